/*
 * Runs native work for a Flutter page hosted in FlutterActivity: logout, generic network calls,
 * file and image uploads, image compression, video-frame extraction, upgrade checks and order
 * reassignment. Results go back either through callback methods on the held activity or through a
 * BasicMessageChannel reply handed in by the caller. All repository and client requests use one
 * tag taken from this bridge's hash code. The Rx pipelines move work to the io scheduler and back
 * to the main thread, and they add their subscriptions to the shared CompositeDisposable. Most
 * network callbacks check the activity field for null first, so clearing it stops late responses
 * from reaching the UI.
 */
package com.briletia.driver.flutter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.storage.ErrorHandler;
import app.url.UrlConfig;

import cl.ServiceLocator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.NetHeader;
import com.melberen.network.common.OkHttpExtKt;
import com.melberen.network.common.UploadRequest;
import com.t3.upgrade.T3UpgradeManager;
import com.t3.upgrade.callback.ICheckUpgradeListener;
import com.t3.upgrade.entity.UpgradeEntity;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.event.UpdateEvent;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.utils.gson.GsonUtils;


import io.flutter.plugin.common.BasicMessageChannel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import toast.ToastUtils;

import media.MediaUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class FlutterBridge implements FlutterChannel.MethodHandler {
    public final UserRepository userRepository;
    public final FileRepository fileRepository;
    /**
     * Holds the subscriptions from compressAndSend and decodeAndReply, so disposing it cancels
     * compression or frame extraction that is still pending.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Receives every UI callback; callbacks that test it for null drop the response when it is
     * null.
     */
    public FlutterActivity activity;

    public FlutterBridge(FlutterActivity activity) {
        this.activity = activity;
        // Both repositories are looked up once here and kept for the bridge's lifetime.
        userRepository = ServiceLocator.getInstance().getRepositories().getUserRepository();
        fileRepository = ServiceLocator.getInstance().getRepositories().getFileRepository();
    }

    public void onAttach(Context context) {
    }

    @Override
    public void onPageDispose(String storyId) {

    }

    public void logout() {
        // A current location is required: its longitude and latitude go with the logout request,
        // and a null location would throw before any request is made.
        Location location = CommonDataCenter.INSTANCE.getLocation();
        userRepository.logout(location.getLongitude(), location.getLatitude(), getRequestTag(), new NetCallback<Object>() {
            @Override
            public void onStart(String requestTag) {
                // Loading is shown here and hidden in onComplete, so the two must stay paired or
                // the spinner stays up.
                super.onStart(requestTag);
                if (activity != null) {
                    activity.showLoading();
                }
            }

            @Override
            public void onSuccess(String requestTag, int code, @Nullable Object data, String message) {
                // Only code 200 with an attached activity counts as a logout; anything else goes
                // to onError, which does nothing when the activity is gone.
                if (activity != null && code == 200) {
                    activity.logoutSuccess(null);
                } else {
                    onError(requestTag, code, message);
                }
            }

            @Override
            public void onError(String requestTag, int code, @Nullable String message) {
                if (activity != null) {
                    ErrorHandler.handle(code, message);
                }
            }

            @Override
            public void onComplete(String requestTag) {
                super.onComplete(requestTag);
                if (activity != null) {
                    activity.hideLoading();
                }
            }
        });
    }

    /**
     * Compresses the image at localUri on the io scheduler, then reports the compressed path with
     * storyId on the main thread; storyId is passed through unchanged so the activity can match
     * the result to its request.
     */
    @Override
    public void compressAndSend(final String storyId, String localUri) {
        disposables.add(Observable.just(localUri).observeOn(Schedulers.io())
                .map(FlutterBridge.this::compressImage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(headImageUri -> FlutterBridge.this.notifyCompressSuccess(storyId, headImageUri),
                        throwable -> FlutterBridge.this.notifyCompressFailure(throwable)));
    }

    /**
     * requestId is passed through unchanged to onTokenSuccess so the caller can match the token to
     * its request.
     */
    @Override
    public void fetchResourceToken(final String requestId) {
        userRepository.getResourceToken(getRequestTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String requestTag, int code, @Nullable String data, String message) {
                if (activity != null) {
                    // A 200 response with null data is treated as a failure and reported through
                    // onTokenFailed.
                    if (data != null && code == 200) {
                        activity.onTokenSuccess(data, requestId);
                    } else {
                        onError(requestTag, code, message);
                    }
                }
            }

            @Override
            public void onError(String requestTag, int code, @Nullable String message) {
                if (activity != null) {
                    activity.onTokenFailed(message);
                }
            }
        });
    }

    @Override
    public void uploadDriverImage(File file, String key, int imageFlag) {
        final String imageUrl = AppConfig.HOST_IMAGE + "file/upload/public";
        String imageUrl2 = AppConfig.HOST_IMAGE + "file/upload/image/private";
        // An imageFlag of exactly 1 selects the private upload endpoint; any other value, such as
        // 0 or 2, uses the public one.
        final String url = imageFlag == 1 ? imageUrl2 : imageUrl;
        fileRepository.upLoadDriverImage(file, key, url, getRequestTag(), new NetCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onSuccess(String requestTag, int code, @Nullable DriverInfoPicUploadEntity data, String message) {
                if (activity != null) {
                    if (data != null && code == 200) {
                        // The URL returned follows the same flag: privateUrl for flag 1, publicUrl
                        // otherwise, always sent along with the uuid.
                        activity.onImageUploadSuccess(imageFlag == 1 ? data.privateUrl : data.publicUrl, data.uuid);
                    } else {
                        onError(requestTag, code, message);
                    }
                }
            }

            @Override
            public void onError(String requestTag, int code, @Nullable String message) {
                if (activity != null) {
                    activity.onImageUploadFailed(message);
                }
            }
        });
    }

    @Override
    public void uploadFile(Map<String, Object> map, BasicMessageChannel.Reply reply) {
        Map<String, String> headers = new HashMap<>();
        // The map must hold non-null "url", "token" and "path" entries, or toString throws before
        // any request is built.
        String urlStr = map.get("url").toString();
        String token = map.get("token").toString();
        String filePath = map.get("path").toString();
        headers.put("token", token);
        //构建文件
        File file = new File(filePath);
        //文件的MediaType
        MediaType multipartMediaType = OkHttpExtKt.getMultipartMediaType();
        //构建文件body
        RequestBody requestBody = RequestBody.create(multipartMediaType, file);
        //文件上传的请求
        UploadRequest uploadRequest = new UploadRequest(AppConfig.HOST_IMAGE + urlStr, getRequestTag(), new NetHeader(false).putAllHeader(headers), requestBody, file.getName());
        // The "url" entry is a path relative to AppConfig.HOST_IMAGE, and upload progress is
        // written to the log by logUploadProgress.
        uploadRequest.setResumeTask((currentRead, totalSize) -> logUploadProgress(currentRead, totalSize));

        NetProvider.Default.getClient().upload(uploadRequest, new DownloadListener<String>() {
            @Override
            public void onStart(@NonNull String tag) {

            }

            @Override
            public void onSuccess(@NonNull String tag, int code, @androidx.annotation.Nullable String data, @NonNull String message) {
                // The reply is a JSON string, unlike loadNetworkData, which replies with a Map;
                // the error reply below has the same shape but carries no "data" key.
                Map<String, Object> result = new HashMap<>();
                result.put("code", code);
                result.put("message", message);
                result.put("data", data);
                result.put("success", true);
                reply.reply(new JSONObject(result).toString());
            }

            @Override
            public void onError(@NonNull String tag, int code, @NonNull String message) {
                Map<String, Object> result = new HashMap<>();
                result.put("code", code);
                result.put("message", message);
                result.put("success", false);
                reply.reply(new JSONObject(result).toString());
            }

            @Override
            public void onComplete(@NonNull String tag) {

            }
        });
    }

    public static void logUploadProgress(long currentRead, long totalSize) {
        // Multiplying before dividing keeps whole percentages: 512 of 2048 bytes gives 51200 /
        // 2048 = 25, logged as "25%"; a totalSize of 0 throws ArithmeticException.
        Log.i("upload file progress:", currentRead * 100 / totalSize + "%");
    }

    @Override
    public void loadNetworkData(String url, String interfacePath, Map<String, Object> networkParams, int[] codes, BasicMessageChannel.Reply reply) {
        if (url.endsWith("/") && interfacePath.startsWith("/")) {
            //去掉域名末尾的/，避免与接口路径开头的/重复
            url = url.replaceAll("[/]$", "");
        }
        url += interfacePath;
        userRepository.flutterLoadNetWork(url, networkParams, getRequestTag(), codes, new NetCallback<String>() {
            @Override
            public void onStart(String requestTag) {
                super.onStart(requestTag);
            }

            @Override
            public void onSuccess(String requestTag, int code, @Nullable String data, String message) {
                // Only code 200 is a success here; other codes reaching onSuccess are sent through
                // onError, so Flutter always gets the same map shape.
                if (code == 200) {
                    Map<String, Object> result = new HashMap<>();
                    // The JSON text is parsed into an object so the reply carries structured data
                    // rather than a raw string.
                    Object gsonObject = GsonUtils.jsonToObject(data);
                    result.put("data", gsonObject);
                    result.put("success", true);
                    // An exception thrown by reply is swallowed so the network callback still
                    // finishes normally.
                    try {
                        reply.reply(result);
                    } catch (Exception ignored) {
                    }
                } else {
                    onError(requestTag, code, message);
                }
            }

            @Override
            public void onError(String requestTag, int code, @Nullable String message) {
                // On failure, "data" holds a nested map with errorMessage and errorCode, and
                // "success" is false.
                Map<String, Object> result = new HashMap<>();
                Map<String, Object> errorParams = new HashMap<>();
                errorParams.put("errorMessage", message);
                errorParams.put("errorCode", code);
                result.put("success", false);
                result.put("data", errorParams);
                try {
                    reply.reply(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete(String requestTag) {
                super.onComplete(requestTag);
            }
        });
    }

    @Override
    public void loadNetworkJson(String url, String interfacePath, Map<String, Object> networkParams, int[] codes, BasicMessageChannel.Reply reply) {
        if (url.endsWith("/") && interfacePath.startsWith("/")) {
            //去掉域名末尾的/，避免与接口路径开头的/重复
            url = url.replaceAll("[/]$", "");
        }
        url += interfacePath;
        userRepository.flutterLoadNetWork(url, networkParams, getRequestTag(), codes, new NetCallback<String>() {
            @Override
            public void onStart(String requestTag) {
                super.onStart(requestTag);
            }

            @Override
            public void onSuccess(String requestTag, int code, @Nullable String data, String message) {
                // Unlike loadNetworkData, any code that reaches onSuccess is reported with success
                // true, and the raw data string is returned inside a JSON string reply.
                Map<String, Object> result = new HashMap<>();
                result.put("code", code);
                result.put("message", message);
                result.put("data", data);
                result.put("success", true);
                reply.reply(new JSONObject(result).toString());
            }

            @Override
            public void onError(String requestTag, int code, @Nullable String message) {
                Map<String, Object> result = new HashMap<>();
                result.put("code", code);
                result.put("message", message);
                result.put("success", false);
                reply.reply(new JSONObject(result).toString());
            }

            @Override
            public void onComplete(String requestTag) {
                super.onComplete(requestTag);
            }
        });
    }

    public void logoutUniversal(String json) {
        Location location = CommonDataCenter.INSTANCE.getLocation();
        // With no stored token, logout is reported at once without a server call; the location
        // read above is used only by the request branch.
        if (TextUtils.isEmpty(userRepository.getToken())) {
            if (activity != null) {
                activity.logoutSuccess(json);
            }
        } else {
            userRepository.logoutUniversal(location.getLongitude(), location.getLatitude(), getRequestTag(), new NetCallback<Object>() {
                @Override
                public void onStart(String requestTag) {
                    super.onStart(requestTag);
                    if (activity != null) {
                        activity.showLoading();
                    }
                }

                @Override
                public void onSuccess(String requestTag, int code, @Nullable Object data, String message) {
                    // Code 50010 is accepted as a successful logout alongside 200.
                    if (activity != null && (code == 200 || code == 50010)) {
                        activity.logoutSuccess(json);
                    } else {
                        onError(requestTag, code, message);
                    }
                }

                @Override
                public void onError(String requestTag, int code, @Nullable String message) {
                    if (activity != null) {
                        ErrorHandler.handle(code, message);
                    }
                }

                @Override
                public void onComplete(String requestTag) {
                    super.onComplete(requestTag);
                    if (activity != null) {
                        activity.hideLoading();
                    }
                }
            });
        }
    }

    /**
     * Asks the server to reassign the order and replies through the activity on success; some
     * outcomes only show a toast or open the order detail.
     */
    public void reassignOrder(String orderId, BasicMessageChannel.Reply reply) {
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/reassign";
        ModelNetMap map = new ModelNetMap(url, getRequestTag());
        map.put("orderUuid", orderId);
        // Code 10026 is registered as a success code for this request, and onSuccess handles it by
        // opening the order detail through the routed IOrderRouteService instead of calling the
        // activity's reassignment callback.
        map.setSuccessCode(10026);
        NetProvider.Default.getClient().request(map, new DownloadListener<String>() {

            @Override
            public void onSuccess(@NotNull String tag, int code, String data, @NotNull String message) {
                // With no activity, the response goes to onError, which also checks the activity
                // and so does nothing; codes other than 200 and 10026 are ignored when an activity
                // is present.
                if (activity != null) {
                    if (code == 200) {
                        activity.onOrderRessignmentSuccess(reply);
                    } else if (code == 10026) {
                        IOrderRouteService service = ARouter.getInstance().navigation(IOrderRouteService.class);
                        service.showOrderDetail(orderId);
                    }
                } else {
                    onError(tag, code, message);
                }

            }

            @Override
            public void onStart(@NotNull String tag) {

            }

            @Override
            public void onError(@NotNull String tag, int code, @androidx.annotation.Nullable String message) {
                if (activity != null) {
                    // Only codes 10022, 10023 and 500 produce a toast with the server message; all
                    // other error codes are silent.
                    switch (code) {
                        case 10022:
                        case 10023:
                        case 500:
                            ToastUtils.show(message);
                            break;
                    }
                }
            }

            @Override
            public void onComplete(@NotNull String tag) {

            }
        });
    }

    public void checkUpgrade() {
        // The upgrade check is tied to the driver uuid only when a token exists; otherwise an
        // empty uuid is sent.
        String uuid = (userRepository == null || TextUtils.isEmpty(userRepository.getToken())) ? "" : userRepository.getLocalDriverUuid();
        T3UpgradeManager.getInstance().checkUpgradeWithCustomView(uuid, new ICheckUpgradeListener() {
            @Override
            public void startCheckUpgrade() {

            }

            @Override
            public void checkUpgradeSuccess(boolean isUpgrade, UpgradeEntity upgradeInfo) {
                // Passes straight to the interface's default method; the outcome is reported by
                // the three-argument overload below.
                ICheckUpgradeListener.super.checkUpgradeSuccess(isUpgrade, upgradeInfo);
            }

            @Override
            public void checkUpgradeFailure(int code, String msg) {
                if (activity != null) {
                    // A failed check is reported as UpdateEvent(3), the same event used when no
                    // upgrade is needed.
                    activity.checkUpgradeResult(new UpdateEvent(3));
                }
            }

            @Override
            public void checkUpgradeSuccess(final UpgradeEntity upgradeInfo, boolean isUpgrade, String msg) {
                if (activity == null) {
                    return;
                }
                // Both flags must be true; upgradeInfo is read only after isUpgrade passes. A
                // forced upgrade maps to event 0, an optional one to event 1, and no upgrade to
                // event 3.
                if (isUpgrade && upgradeInfo.upgrade) {
                    if (upgradeInfo.isForceUpgrade()) {
                        activity.checkUpgradeResult(new UpdateEvent(0, upgradeInfo));
                    } else {
                        activity.checkUpgradeResult(new UpdateEvent(1, upgradeInfo));
                    }
                } else {
                    activity.checkUpgradeResult(new UpdateEvent(3));
                }
            }

        });
    }

    /**
     * Every request from one bridge shares this tag, since the hash code of the bridge does not
     * change; checkReassign builds the same value inline.
     */
    public final String getRequestTag() {
        return String.valueOf(hashCode());
    }

    public void decodeAndReply(String filePointer, BasicMessageChannel.Reply reply) {
        // Frame extraction and Base64 encoding run off the main thread. Errors go to ignoreError,
        // and Flutter then gets a reply with a null image.
        disposables.add(Observable.just(filePointer)
                .observeOn(Schedulers.io())
                .map(fp -> FlutterBridge.convertPayload(fp))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(backedFilePointer -> FlutterBridge.replyImage(reply, backedFilePointer),
                        e -> {
                            // convertPayload returns null on its own failures, and RxJava's map
                            // turns a null result into an error, so a failed extraction also ends
                            // here and replies with a null image.
                            FlutterBridge.ignoreError(e);
                            FlutterBridge.replyImage(reply, null);
                        }));
    }

    /**
     * Flutter receives a map with a single "image" key holding the Base64 frame or null.
     */
    public static void replyImage(BasicMessageChannel.Reply reply, String image) throws Exception {
        io.flutter.Log.e("test", "========= data:" + image);
        Map<String, String> params = new HashMap<>();
        params.put("image", image);
        reply.reply(params);
    }

    /**
     * Errors are dropped on purpose; the caller still sends a reply after this returns.
     */
    public static void ignoreError(Throwable throwable) throws Exception {
        //do nothing
    }

    /**
     * Runs on the io scheduler. An IOException is rethrown so the chain reports it to the
     * activity on the main thread.
     */
    private String compressImage(String uri) throws Exception {
        String outPath = null;
        try {
            // Luban compresses the image at uri; the ignoreBy threshold of 200 lets smaller files
            // through without compression.
            File file = Luban.with(ServiceLocator.getAppContext())
                    .ignoreBy(200)
                    .load(uri)
                    .get(uri);
            outPath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrowing sends the failure down the Rx chain to notifyCompressFailure on the main
            // thread.
            throw e;
        }
        return outPath;
    }

    /**
     * Neither notify method checks activity for null, so the activity must still be set when the
     * compression pipeline completes.
     */
    private void notifyCompressSuccess(final String storyId, final String path) throws Exception {
        activity.onCompressSuccess(storyId, path);
    }

    private void notifyCompressFailure(Throwable throwable) throws Exception {
        activity.onCompressFail();
    }

    public static String convertPayload(String originalVideoPath) throws Exception {
        String imagePath = null;
        try {
            // Grabs a video frame, encodes it as Base64 and returns the text; any exception is
            // logged and turned into a null result.
            imagePath = MediaUtils.bitmapToBase64(MediaUtils.getVideoFrameWithHeaders(originalVideoPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Always uploads to the public endpoint and passes the whole response entity to the activity,
     * unlike uploadDriverImage, which passes only the URL and uuid.
     */
    @Override
    public void addImage(String path, String key) {
        String imageUrl = AppConfig.HOST_IMAGE + "file/upload/public";
        fileRepository.upLoadDriverImage(new File(path), key, imageUrl, getRequestTag(), new NetCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onSuccess(String requestTag, int code, @Nullable DriverInfoPicUploadEntity data, String message) {
                if (activity != null) {
                    if (data != null && code == 200) {
                        activity.addImageSuccess(data);
                    } else {
                        onError(requestTag, code, message);
                    }
                }
            }

            @Override
            public void onError(String requestTag, int code, @Nullable String message) {
                if (activity != null) {
                    activity.addImageFailed(message);
                }
            }
        });
    }

    public void checkReassign(String orderId, BasicMessageChannel.Reply reply) {
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/checkIsReassign";
        // The tag equals getRequestTag(), so this request is grouped with the bridge's other
        // requests.
        ModelNetMap map = new ModelNetMap(url, String.valueOf(this.hashCode()));
        map.put("orderUuid", orderId);
        NetProvider.Default.getClient().request(map, new DownloadListener<ReAssignCheckEntity>() {

            @Override
            public void onSuccess(@NotNull String tag, int code, @Nullable ReAssignCheckEntity data, @NotNull String message) {
                // Any missing activity, non-200 code or null data goes to onError, which calls
                // ErrorHandler without checking activity.
                if (activity != null && code == 200 && data != null) {
                    activity.checkReassignSuccess(orderId, data, reply);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onStart(@NotNull String tag) {
                // Loading shown here is hidden in onComplete.
                if (activity != null) {
                    activity.showLoading();
                }
            }

            @Override
            public void onError(@NotNull String tag, int code, @androidx.annotation.Nullable String message) {
                ErrorHandler.handle(code, message);
            }

            @Override
            public void onComplete(@NotNull String tag) {
                if (activity != null) {
                    activity.hideLoading();
                }
            }
        });
    }

    /**
     * Static accessor for a bridge's current activity, which may be null.
     */
    public static FlutterActivity getActivity(FlutterBridge bridge) {
        return bridge.activity;
    }
}
