/*
 * Answers remote commands: "log_native" zips native crash files and uploads the zip, "env_test"
 * switches the stored host and relaunches the app, and uploadByKey zips matching log files for
 * upload. Zipping runs on the io scheduler. Then, on the main thread, an upload token is fetched,
 * the file is posted as a multipart request with signed parameters, the returned uuid is reported,
 * and the zip is deleted on completion. One static Disposable is shared by both zip pipelines, so
 * only one runs at a time and a second request is dropped.
 */
package app.storage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.FileUtils;
import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.SignUtils;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.NetHeader;
import com.melberen.network.common.OkHttpExtKt;
import com.melberen.network.common.UploadRequest;
import com.t3.upgrade.T3UpgradeManager;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.UploadFileEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.t3_tracking_report.TrackingReporter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collect user's logs and upload them.
 */

public class LogUploader {

    /**
     * Non-null and not disposed while a zip pipeline runs; doFinally disposes and clears it so the
     * next command can start.
     */
    public static Disposable uploadDisposable;

    public static void handleCommand(final String type, final String from) {
        // Empty or null types, and types other than the two handled below, do nothing.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if ("log_native".equals(type)) {
            File dir = FileUtils.createIfAbsent(new File(AppExtKt.getCrashLogPath()), false);
            File[] files = dir.listFiles();
            // listFiles gives null when the path is not a directory or cannot be read; an empty
            // crash folder skips the upload entirely.
            if (files == null || files.length <= 0) {
                return;
            }
            if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
                return;
            }

            // The single item only starts the chain, so that zipNativeCrashes runs on the io
            // scheduler and the upload starts on the main thread.
            uploadDisposable = Observable.just(1)
                    .flatMap(integer -> zipNativeCrashes(files, integer))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(LogUploader::releaseNativeSubscription)
                    .subscribe(file -> {
                        uploadNativeFile(type, from, file);
                    }, throwable -> LogExtKt.log("LogUploader", throwable + ""));
        } else if ("env_test".equals(type)) {
            Context context = ApplicationKt.getAppContext();
            SharedPrefsHelper shareHelper = new SharedPrefsHelper(context);
            // Stores "TEST" under "host_service" and logs the user out. One second later on the
            // main looper, it starts the launcher intent with CLEAR_TOP and kills the process;
            // without a launch intent nothing is relaunched or killed.
            shareHelper.putString("host_service", "TEST");
            UserRepository userRep = new UserRepository(shareHelper);
            userRep.logout();
            final Context finalContext = context;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = finalContext.getPackageManager().getLaunchIntentForPackage(finalContext.getPackageName());
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finalContext.startActivity(intent);
                        android.os.Process.killProcess(android.os.Process.myPid());   //获取PID
                        System.exit(1);
                    }
                }
            }, 1000);
        }
    }

    public static Map<String, RequestBody> buildUploadParams(String logKey, String mobile) {
        // The nonce is the current time in milliseconds, and the same string is signed, so sign
        // always belongs to noncestr. The logKey and mobile parts are left out when empty, and
        // every part is sent with the JSON media type.
        String noncestr = "" + System.currentTimeMillis();
        Map<String, RequestBody> params = new HashMap<>();
        if (!TextUtils.isEmpty(logKey)) {
            params.put("logKey", RequestBody.create(OkHttpExtKt.getJsonMediaType(), logKey));
        }
        params.put("noncestr", RequestBody.create(OkHttpExtKt.getJsonMediaType(), noncestr));
        params.put("appid", RequestBody.create(OkHttpExtKt.getJsonMediaType(), RetrofitRequestTool.getAppid()));
        params.put("sign", RequestBody.create(OkHttpExtKt.getJsonMediaType(), SignUtils.sign(noncestr)));
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", RequestBody.create(OkHttpExtKt.getJsonMediaType(), mobile));
        }
        params.put("device", RequestBody.create(OkHttpExtKt.getJsonMediaType(), "Android"));
        return params;
    }

    public static void uploadFile(final File file, String logType, final String mobile,
                                  final String type, final String from, boolean logEncrypt) {
        // bizCode is "driver" unless logType contains "driver_app": a key "x:m1:driver_app" gives
        // "driver_app", and "log_native" gives "driver".
        String bizCode = "driver";
        if (!TextUtils.isEmpty(logType)) {
            bizCode = logType.contains("driver_app") ? "driver_app" : "driver";
        }
        String finalBizCode = bizCode;
        // The upload waits for the token callback, and logEncrypt is passed on as doUpload's
        // reportLog flag.
        T3UpgradeManager.getInstance().getFileUploadToken(from, 0, bizCode, token -> uploadWithToken(file, logType, mobile, type, from, finalBizCode, logEncrypt, token));
    }


    public static void doUpload(final File file, String token, String logType, final String mobile,
                                final String type, final String from, final String bizCode, boolean reportLog) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        NetHeader header = new NetHeader(false).putAllHeader(params);
        // The token travels as a request header and the zip as the multipart body under its own
        // file name, while logType becomes the logKey part.
        UploadRequest uploadRequest = new UploadRequest(AppConfig.HOST_IMAGE + "file/upload/private", null, header, RequestBody.create(OkHttpExtKt.getMultipartMediaType(), file), file.getName());
        uploadRequest.setParts(buildUploadParams(logType, mobile));
        uploadRequest.setResumeTask((bytesWritten, contentLength) -> {
            logProgress(bytesWritten, contentLength);
        });
        NetProvider.Default.getInstance().upload(uploadRequest, new DownloadListener<UploadFileEntity>() {
            @Override
            public void onStart(@NotNull String url) {
            }

            @Override
            public void onSuccess(@NotNull String url, int statusCode, @org.jetbrains.annotations.Nullable UploadFileEntity userBean, @NotNull String responseBody) {
                LogExtKt.log("LogUploader", responseBody);
                // The uuid is reported only for status 200 with a parsed body. It goes through the
                // upgrade manager's reportLog when reportLog is true (the uploadByKey path), and
                // as a tracking event otherwise (the native crash path).
                if (statusCode == 200) {
                    if (userBean != null) {
                        if (reportLog) {
                            T3UpgradeManager.getInstance().reportLog(from, mobile, type, bizCode, userBean.uuid);
                        } else {
                            TrackingReporter.report("REPORT", "file uuid:" + userBean.uuid);
                        }
                    }
                }
            }

            @Override
            public void onComplete(@NotNull String url) {
                //删除掉上传完成的日志文件
                FileUtils.delete(file);
            }

            @Override
            public void onError(@NotNull String url, int statusCode, @org.jetbrains.annotations.Nullable String errorInfo) {
                LogExtKt.log("LogUploader", errorInfo + "");
            }
        });
    }

    public static void logProgress(long bytesWritten, long contentLength) {
        // The percentage uses integer division, so 512 of 2048 bytes logs 25%; a contentLength of
        // 0 makes the division throw ArithmeticException.
        Log.i("upload file progress:", (bytesWritten * 100 / contentLength) + "%");
    }

    public static void uploadWithToken(File file, String logType, String mobile, String type, String from, String finalBizCode, boolean logEncrypt, String token) {
        doUpload(file, token, logType, mobile, type, from, finalBizCode, logEncrypt);
    }


    public static ObservableSource<File> zipLogs(File[] files, String type, String mobile, Integer
            integer) throws Exception {
        List<File> src = new ArrayList<>();
        for (File file : files) {
            // Takes files whose name contains type but skips the output name itself, so a zip left
            // from an earlier run is not packed into the new one. For type "log" and mobile "m1"
            // the output is "m1_log.zip".
            if (file.getName().contains(type) && !file.getName().equals(mobile + "_" + type + ".zip")) {
                src.add(file);
            }
        }
        File out = new File(AppExtKt.getLogPath(), mobile + "_" + type + ".zip");
        // With no match, text is appended to a placeholder file, which is zipped alone and then
        // deleted, so the caller always gets a zip to upload.
        if (src.isEmpty()) {
            File placeholder = new File(AppExtKt.getLogPath(), "nolog.txt");
            if (!placeholder.exists()) {
                FileUtils.createIfAbsent(placeholder, true);
            }

            try {
                FileOutputStream fos = new FileOutputStream(placeholder, true);
                fos.write("找不到需要上传的日志文件".getBytes());
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            src.add(placeholder);
            FileUtils.zip(src, out);
            FileUtils.delete(placeholder);
        } else {
            FileUtils.zip(src, out);
        }
        return Observable.just(out);
    }

    public static void releaseLogSubscription() throws Exception {
        uploadDisposable.dispose();
        uploadDisposable = null;
    }

    public static void uploadLogFile(String logType, String mobile, String type, String from
            , File file) throws Exception {
        uploadFile(file, logType, mobile, type, from, true);
    }

    public static ObservableSource<File> zipNativeCrashes(File[] files, Integer integer) throws Exception {
        List<File> src = new ArrayList<>();
        for (File file : files) {
            // Only names ending in ".native.xcrash" are packed; zip files in the same folder do
            // not match.
            if (file.getName().endsWith(".native.xcrash")) {
                src.add(file);
            }
        }
        // The millisecond timestamp gives each crash zip its own name.
        File out = new File(AppExtKt.getCrashLogPath(), "crash_" + System.currentTimeMillis() + ".zip");
        // handleCommand only checks that the folder has files, so a folder holding none that match
        // still produces a zip of the placeholder.
        if (src.isEmpty()) {
            File placeholder = new File(AppExtKt.getCrashLogPath(), "crash_no.txt");
            if (!placeholder.exists()) {
                FileUtils.createIfAbsent(placeholder, true);
            }

            try {
                FileOutputStream fos = new FileOutputStream(placeholder, true);
                fos.write("找不到需要上传的崩溃文件".getBytes());
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            src.add(placeholder);
            FileUtils.zip(src, out);
            FileUtils.delete(placeholder);
        } else {
            FileUtils.zip(src, out);
        }
        return Observable.just(out);
    }

    public static void releaseNativeSubscription() throws Exception {
        uploadDisposable.dispose();
        uploadDisposable = null;
    }

    public static void uploadNativeFile(String type, String from, File file) throws Exception {
        // The command type doubles as logType, so it becomes the logKey part and selects bizCode;
        // mobile and type are null, and reportLog is false.
        uploadFile(file, type, null, null, from, false);
    }

    public static void uploadByKey(String key, String from) {
        // Needs at least three colon-separated parts and a non-empty from. The last part is the
        // type and the one before it the mobile, so "a:m1:log" gives type "log" and mobile "m1". A
        // null key throws from split.
        String[] keys = key.split(":");
        if (keys.length < 3 || TextUtils.isEmpty(from)) {
            return;
        }

        String type = keys[keys.length - 1];
        String mobile = keys[keys.length - 2];
        //upload file
        File dir = FileUtils.createIfAbsent(new File(AppExtKt.getLogPath()), false);
        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            return;
        }

        uploadDisposable = Observable.just(1)
                .flatMap(integer -> zipLogs(files, type, mobile, integer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LogUploader::releaseLogSubscription)
                .subscribe(file -> {
                    // The whole key, not just its type, goes on as logType, so it is sent as
                    // logKey and checked for "driver_app".
                    uploadLogFile(key, mobile, type, from, file);
                }, throwable -> LogExtKt.log("LogUploader", throwable + ""));
    }
}
