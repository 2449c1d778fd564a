/*
 * Moves the driver's files between the device and the image host. Pictures are re-encoded as JPEG
 * into the cache folder, stepping the quality down until the bytes fit a limit, and the new copy
 * is then sent as a multipart upload with the stored login token. The Rx variants chain
 * compression and upload, so a subscriber sees one result or one error. URL lookups go through the
 * shared client's request, while downloads call OkHttp directly, stream the body into the cache
 * folder on an IO thread and report back on the main thread. The only state is the preferences
 * helper, read for the token.
 */
package com.briletia.lib.data.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.storage.SharedPrefsHelper;

import com.briletia.lib.config.AppConfig;
import com.briletia.lib.config.URLHelper;
import com.briletia.lib.data.CommonNetResponse;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RetrofitRequestTool;
import com.melberen.common.ApplicationKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.NetHeader;
import com.melberen.network.common.OkHttpExtKt;
import com.melberen.network.common.UploadRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Files of the driver: pictures compressed under a size limit and uploaded to the file host,
 * videos uploaded, file urls looked up, and PDFs downloaded to the cache folder.
 */
public class FileRepository {

    /** Size a picture is compressed under when the caller gives no limit. */
    public static final long DEFAULT_IMAGE_LIMIT = 500 * 1024;

    /**
     * Joined to AppConfig.HOST_IMAGE in uploadOb to form the upload url; the callback-style upload
     * methods take their url from the caller instead.
     */
    private static final String UPLOAD_PRIVATE = "file/upload/private";

    /**
     * Read only in uploadOb, to get the login token sent as the upload's token header.
     */
    private final SharedPrefsHelper mSP;

    @Inject
    public FileRepository(SharedPrefsHelper sp) {
        mSP = sp;
    }

    public String upLoadDriverImage(File file, String token, String url, String tag, NetCallback<DriverInfoPicUploadEntity> callback) {
        // Passes null for md5 and path, so the request carries the file alone with no extra parts.
        return upLoadDriverImage(file, token, url, null, null, tag, callback);
    }

    /**
     * Uploads one file (form field "file") with the upload token as the token header; md5 and
     * path go as parts when given.
     */
    public String upLoadDriverImage(File file, String token, String url, String md5, String path, String tag, NetCallback<DriverInfoPicUploadEntity> callback) {
        // The empty braces make an anonymous subclass, which records its type argument in its
        // generic superclass at run time where a plain new would erase it. Returns the request id
        // the client gives for the upload.
        return upload(file, token, url, md5, path, tag, new CommonNetResponse<DriverInfoPicUploadEntity>(callback) {
        });
    }

    /** Compresses the picture under the limit; emits the compressed file's path. */
    public Observable<String[]> compressWithLimit(Context context, String imagePath, long limitedSize) {
        // fromCallable waits for a subscriber and sets no scheduler, so decoding and writing run
        // on the subscribing thread. An IOException from compress reaches the subscriber as
        // onError. The single path is wrapped in a one-element array.
        return Observable.fromCallable(() -> new String[]{compress(context, imagePath, limitedSize)});
    }

    /** Compresses the picture and uploads it into the folder given (path). */
    public Observable<DriverInfoPicUploadEntity> compressAndUploadImage(Context context, String tag, String folder, String imagePath) {
        // Uses the default 512000-byte limit. The compressed copy, not the original, is uploaded,
        // with the folder sent as the path part and no md5.
        return compressWithLimit(context, imagePath, DEFAULT_IMAGE_LIMIT)
                .flatMap(paths -> uploadOb(tag, null, folder, paths[0]));
    }

    public Observable<DriverInfoPicUploadEntity> compressAndUploadImageWithLimit(Context context, String tag, String md5, String imagePath, long limitedSize) {
        // Same chain with a caller-chosen limit, but here md5 is sent and no path part.
        return compressWithLimit(context, imagePath, limitedSize)
                .flatMap(paths -> uploadOb(tag, md5, null, paths[0]));
    }

    /** Uploads a file that must not be larger than the limit. */
    public Observable<DriverInfoPicUploadEntity> uploadFileObWithLimit(String tag, String md5, String filePath, long limit) {
        // Example: with limit 512000 and a 600000-byte file, the result is the error "file too
        // large: 600000 > 512000" and no request is made.
        long size = new File(filePath).length();
        if (size > limit) {
            return Observable.error(new IOException("file too large: " + size + " > " + limit));
        }
        return uploadOb(tag, md5, null, filePath);
    }

    public Observable<DriverInfoPicUploadEntity> uploadFileOb(String tag, String md5, String filePath) {
        // Uploads the file as it is, with no compression and no size check.
        return uploadOb(tag, md5, null, filePath);
    }

    /** The url of a stored file. */
    public Observable<String> fetchUrlFromUuid(String tag, String fileUuid) {
        return Observable.create(emitter -> {
            ModelNetMap map = new ModelNetMap(URLHelper.QUERY_PIC_URL, tag);
            map.put("uuid", fileUuid);
            NetProvider.Default.getClient().request(map, new DownloadListener<String>() {
                @Override
                public void onSuccess(String requestId, int code, String data, String message) {
                    // RxJava 2 does not accept a null item, so a missing url is passed on as an
                    // empty string that subscribers must read as no url.
                    emitter.onNext(data == null ? "" : data);
                    emitter.onComplete();
                }

                @Override
                public void onError(String requestId, int code, String message) {
                    // The code and message are joined into the exception text; for example, code
                    // 500 with message "busy" gives "500: busy".
                    emitter.onError(new IOException(code + ": " + message));
                }
            });
        });
    }

    /** Downloads a public PDF to the cache folder; the callback gets its path. */
    public void downloadPublicPDF(String url, NetCallback<String> callback) {
        // The cache file name comes from the url's hash, so downloading the same url again writes
        // over the same file. The url itself is the request id given to the callback.
        download(new Request.Builder().url(url).build(), "public_" + Math.abs(url.hashCode()) + ".pdf", url, callback);
    }

    /** Downloads a private file with its file token; the callback gets the saved file's path. */
    public void downloadPrivateFile(String token, String fileName, String suffix, String tag, NetCallback<String> callback) {
        // Built here rather than by the shared client so that the file token, not the login token,
        // goes in the token header.
        Request request = new Request.Builder()
                .url(AppConfig.HOST_IMAGE + URLHelper.PATH_DOWNLOAD_FILE + fileName)
                .header("token", token)
                .build();
        // The saved name is fileName plus suffix; for example, "abc" and ".pdf" give "abc.pdf".
        // The caller's tag is the request id.
        download(request, fileName + suffix, tag, callback);
    }

    private Observable<DriverInfoPicUploadEntity> uploadOb(String tag, String md5, String folder, String filePath) {
        // Observable.create runs this lambda on subscribe, so the login token is read at
        // subscription time, not when the Observable is built.
        return Observable.create(emitter -> upload(new File(filePath), RetrofitRequestTool.getToken(mSP),
                AppConfig.HOST_IMAGE + UPLOAD_PRIVATE, md5, folder, tag, new DownloadListener<DriverInfoPicUploadEntity>() {
                    @Override
                    public void onSuccess(String requestId, int code, DriverInfoPicUploadEntity data, String message) {
                        // A success that has no body becomes an error, because RxJava 2 would
                        // reject a null item.
                        if (data == null) {
                            emitter.onError(new IOException("no upload result"));
                            return;
                        }
                        emitter.onNext(data);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(String requestId, int code, String message) {
                        emitter.onError(new IOException(code + ": " + message));
                    }
                }));
    }

    /**
     * Returns the client's request id. The whole file is the body, with the multipart media type
     * and the file's own name. md5 and path are added only when they are non-null, so the parts
     * map may be empty.
     */
    private String upload(File file, String token, String url, String md5, String path, String tag, DownloadListener<DriverInfoPicUploadEntity> listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        RequestBody body = RequestBody.create(OkHttpExtKt.getMultipartMediaType(), file);
        UploadRequest request = new UploadRequest(url, tag, new NetHeader(false).putAllHeader(headers), body, file.getName());
        Map<String, RequestBody> parts = new HashMap<>();
        if (md5 != null) {
            parts.put("md5", RequestBody.create(null, md5));
        }
        if (path != null) {
            parts.put("path", RequestBody.create(null, path));
        }
        request.setParts(parts);
        return NetProvider.Default.getClient().upload(request, listener);
    }

    /**
     * Writes the picture as JPEG into the cache folder, lowering the quality until it is not
     * larger than the limit (or the quality reaches 10).
     */
    private static String compress(Context context, String imagePath, long limit) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // decodeFile gives null for a missing or unreadable picture. Turning that into an
        // IOException makes the Rx chain fail instead of writing an empty file.
        if (bitmap == null) {
            throw new IOException("not a picture: " + imagePath);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Example with limit 512000: quality 90 gives 800000 bytes, 80 gives 600000 and 70 gives
        // 450000, so the loop stops at 70 and that encoding is written.
        while (out.size() > limit && quality > 10) {
            quality -= 10;
            // The reset is needed so that out.size() measures only the newest encoding, not the
            // total of all attempts.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Each call writes a new file named by the current time, and nothing here deletes it.
        File target = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream file = new FileOutputStream(target)) {
            out.writeTo(file);
        }
        return target.getAbsolutePath();
    }

    private void download(Request request, String fileName, String requestId, NetCallback<String> callback) {
        // Runs at once on the caller's thread, before any I/O starts.
        callback.onStart(requestId);
        // A cache file of the same name is overwritten.
        File target = new File(ApplicationKt.getAppContext().getCacheDir(), fileName);
        Observable.fromCallable(() -> {
            // execute() blocks, which is why this work sits in fromCallable on the IO scheduler.
            // Try-with-resources closes the response on every path.
            try (Response response = NetProvider.Default.getClient().getOkHttpClient().newCall(request).execute()) {
                // A non-2xx reply or a missing body becomes an error such as "HTTP 404", which is
                // reported through the error branch below.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read signals the end of the stream.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                return target.getAbsolutePath();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // Success carries code 200 and an empty message. onComplete follows both
                    // success and error, so callers can clear loading state there.
                    callback.onSuccess(requestId, 200, path, "");
                    callback.onComplete(requestId);
                }, error -> {
                    // Every failure, whether network, HTTP or file, reaches the callback as code
                    // -1002 with the exception's message.
                    callback.onError(requestId, -1002, error.getMessage());
                    callback.onComplete(requestId);
                });
    }
}
