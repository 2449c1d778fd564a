/*
 * Hosts a Flutter screen and acts as its native side: two platform channels are registered on the
 * engine's messenger, and each incoming message is routed by method name to device features
 * (location, camera, gallery, dialer, maps, payment, login storage, preferences, push, WeChat
 * auth) or to the FlutterBridge helper. Most requests answer through the Reply handed in with the
 * message. Image and video uploads park it in the single pendingReply slot, and address pickers,
 * face comparison and the float button park it in pendingReplies under the method name;
 * onActivityResult or the FlutterChannel.Callback methods later answer it. An upload runs capture
 * or pick, then onActivityResult, then handlePic or processVideoPath (compressing large videos),
 * then a resource token, then the upload. The imageUpload flag set when a request starts steers
 * both the picker dialogs and onTokenSuccess. EventBus registration, the RxJava disposables and
 * the call helper live from onCreate to onDestroy.
 */
package com.briletia.driver.flutter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.storage.AppManager;
import app.storage.AppVersionHelper;
import app.storage.CollectionUtils;
import app.storage.FloatPermissionHelper;
import app.storage.IntentUtils;
import app.storage.LoadingDialog;
import app.storage.Logger;
import app.storage.NumberParser;
import app.storage.RxSchedulers;
import app.storage.SharedPrefsHelper;
import common.UriUtils;

import flutterhost.FlutterChannelHost;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.gtbluesky.fusion.container.FusionFragmentActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.faceauth.FaceAuthActivity;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.order.point.SelectAddressActivity;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.event.UpdateEvent;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.FlutterEventMessage;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.provider.UserInfoDataSource;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.route.IPushRouteService;
import com.briletia.lib.route.ITTSRouteService;
import com.briletia.lib.utils.FileUtil;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.t3_tracking_report.TrackingReporter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import compression.CompressConfig;

import compressor.VideoCompressor;

import dialog.DialogBuilder;
import dialog.ReassignDialog;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;

import toast.ToastUtils;

import listener.CameraCaptureListener;
import listener.CameraPermissionListener;
import listener.AlbumPermissionListener;
import listener.LocationReplyListener;
import listener.VideoPermissionListener;
import listener.SdCardPickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import app.url.UrlConfig;
import analytics.SensorsTracker;
import media.MediaUtils;
import app.analytics.EventTracker;
import app.permission.PermissionHelper;
import app.permission.PermissionListenerDefaults;
import app.permission.PermissionRequester;
import app.permission.PermissionResultListener;
import org.greenrobot.eventbus.EventBus;
import cl.ServiceLocator;
import app.share.ShareHelper;
import app.telephony.CallHelper;
import app.upgrade.UpgradeHelper;
import wechat.WechatHelper;

public class FlutterActivity extends FusionFragmentActivity implements FlutterChannel.Callback, FlutterChannelHost {

    public static final String LOG_TAG = "FlutterActivity";
    public static final String CAPTURE_QR_CODE_DATA = "capture_qr_code_data";
    /**
     * Request codes for startActivityForResult and ARouter navigation, matched in
     * onActivityResult: 1 camera photo, 2 gallery image, 3 recorded video, 4 gallery video. 6
     * opens the heat map, and 6 + 257 = 263 is the code used to launch face authentication.
     */
    public final int REQUEST_IMAGE_CAMERA = 0x01;
    public final int REQUEST_SYS_PIC_LIB = 0x02;
    public final int REQUEST_VIDEO_SYS_LIB = 0x04;
    public static int REQUEST_CODE_RECORD_VIDEO = 0x03;
    public final int REQUEST_SERVICE_MAP = 0x06;

    /**
     * Looked up lazily by playTtsAudio on first use and then reused.
     */
    public ITTSRouteService ttsRouteService;
    /**
     * True while the current upload is an image, false for a video. The uploadImage and
     * uploadVideo handlers set it, and the dialog click handlers and onTokenSuccess read it to
     * choose the image or the video path, so it must keep its value until that upload is answered.
     */
    public boolean imageUpload = true;
    /**
     * Taken from the uploadImage message when its pathType is an Integer, otherwise reset to 0. It
     * is passed to uploadDriverImage once image compression succeeds.
     */
    public int pathType = 0;
    /**
     * Both channels are created in configureFlutterChannel and set back to null in
     * releaseFlutterChannel.
     */
    public BasicMessageChannel<Object> driverChannel;
    public MethodChannel methodChannel;
    public UserRepository userRepository;
    public FileRepository fileRepository;
    /**
     * Single slot holding the reply of the latest upload or service-map request. A new request
     * overwrites it, and replyPendingReply answers whatever reply it holds at that moment.
     */
    @Nullable
    public BasicMessageChannel.Reply pendingReply;
    /**
     * Replies waiting for an activity result, keyed by Flutter method name. Every consumer takes
     * them out with remove(), so each stored reply is handed out at most once; storing a second
     * request under the same key replaces the first.
     */
    public final WeakHashMap<String, BasicMessageChannel.Reply> pendingReplies = new WeakHashMap<>();

    public SharedPrefsHelper preferenceHelper;
    public FlutterBridge flutterBridge;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    public LoadingDialog loadingHelper = null;
    /**
     * Source list of the last uploadVideo request, where 0 means record. The oversize-video dialog
     * reads it to reopen the same choices.
     */
    public List<Integer> sourceTypes;

    /**
     * videoPath is the recorded or picked source file, and compressedVideoPath is the temp file
     * written by compressVideo.
     */
    public String compressedVideoPath;
    public String videoPath;
    public CompositeDisposable disposables;
    public CallHelper virtualPhoneHelper;
    public PermissionRequester permissionRequester;
    public AlertDialog feedbackDialog;
    /**
     * True for freshly recorded videos and false for gallery picks, so only a recording is deleted
     * after it has been compressed.
     */
    public boolean deleteSourceAfterCompress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterBridge = new FlutterBridge(this);
        // Pairs with the unregister call in onDestroy; without it onEvent would never receive the
        // user event.
        EventBus.getDefault().register(this);
        disposables = new CompositeDisposable();
        virtualPhoneHelper = new CallHelper(this);
        virtualPhoneHelper.setEnabled(false);
        userRepository = ServiceLocator.getInstance().getRepositories().getUserRepository();
        fileRepository = ServiceLocator.getInstance().getRepositories().getFileRepository();
        preferenceHelper = new SharedPrefsHelper(this);
        permissionRequester = PermissionHelper.createRequester(this);
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate acquired: the EventBus subscription, the Rx subscriptions and the
        // call helper.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing disposes any pending reverse-geocode or file-URL subscription, so those
        // callbacks cannot reply after the screen is gone.
        if (disposables != null && disposables.size() > 0) {
            disposables.clear();
        }
        if (virtualPhoneHelper != null) {
            virtualPhoneHelper.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        switch (event.type) {
            case 2:
                LogExtKt.log(LOG_TAG, "onEvent get LOGOUT");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the in-app camera with file_type 1, a max_video_duration of 30 and the chosen lens.
     * The result comes back under REQUEST_IMAGE_CAMERA.
     */
    private void openPhotographCamera(boolean frontCamera) {
        ARouter.getInstance().build("/app/photograph_camera")
                .withInt("file_type", 1)
                .withInt("max_video_duration", 30)
                .withBoolean("front_camera", frontCamera)
                .navigation(this, REQUEST_IMAGE_CAMERA);

    }

    /**
     * Positive action of the oversize-video dialog. It replays the source choice of the last
     * uploadVideo from sourceTypes: two entries reopen the camera-or-album dialog, a lone 0
     * records a new video, and any other lone value opens the gallery video picker. A null list or
     * any other size does nothing.
     */
    private void onPicSourceSelected(String tag) {
        if (sourceTypes != null) {
            if (sourceTypes.size() == 2) {
                openSysFeedBackCameraPicLib();
            } else if ((sourceTypes.size() == 1)) {
                if (sourceTypes.get(0) == 0) {
                    video();
                } else {
                    pickVideoFromLibrary();
                }
            }
        }
    }

    /**
     * Negative action of the same dialog. It only hides the loading indicator and leaves
     * pendingReply untouched.
     */
    private void onPicSelectionCancelled(String tag) {
        hideLoading();
    }

    /**
     * Runs when the reassign confirm dialog is accepted, and passes the order and reply on to the
     * bridge.
     */
    private void replyAfterReassignCheck(String orderId, BasicMessageChannel.Reply reply) {
        flutterBridge.reassignOrder(orderId, reply);
    }

    /**
     * The JSON codec decodes the payload into JSON objects whose toString gives JSON text again,
     * which dispatchFlutterMessage parses a second time with fastjson.
     */
    private void onFlutterMessage(Object message, BasicMessageChannel.Reply reply) {
        dispatchFlutterMessage(message.toString(), reply);
    }

    /**
     * The method channel handles only share; any other method name leaves result without an
     * answer.
     */
    private void onMethodCall(MethodCall call, MethodChannel.Result result) {
        handleShareMethod(call, result);
    }

    private void requestCameraFromChannel(boolean frontCamera) {
        requestCameraPermission(frontCamera);
    }

    /**
     * These static helpers return kotlin.Unit so they can serve as Kotlin function-type callbacks;
     * each returns null instead of a Unit instance.
     */
    public static Unit replyWithMap(BasicMessageChannel.Reply reply, Map map) {
        reply.reply(map);
        return null;
    }

    public static Unit replyWithNull(BasicMessageChannel.Reply reply) {
        reply.reply(null);
        return null;
    }

    /**
     * Handles the push service's online check for updateIMMsgInfo. When online, it asks the
     * service for the users in data and replies with the map it yields, or with null from the
     * failure callback. When offline, it replies null straight away.
     */
    public static Unit onLoginCheckResult(IPushRouteService pushService, List data, BasicMessageChannel.Reply reply, Boolean success) {
        LogExtKt.log(LOG_TAG, "checkIsLogin, isSuccess : " + success);
        if (success) {
            pushService.queryUsers(data, (map) -> replyWithMap(reply, map), () -> replyWithNull(reply));
        } else {
            reply.reply(null);
        }
        return null;
    }

    /**
     * Enable callback of setPushSwitch; it only dismisses the loading dialog shown before the push
     * call.
     */
    private Unit hideLoadingOnEnabled() {
        hideLoading();
        return null;
    }

    /**
     * Disable callback of setPushSwitch, with the same effect as the enable callback.
     */
    private Unit hideLoadingOnDisabled() {
        hideLoading();
        return null;
    }

    /**
     * Observer for requestForDriverBasicInfo. It first removes this activity's observers from the
     * driver LiveData, so the reply goes out once, for the first value emitted. A null entity
     * replies null. Otherwise the listed driver fields go out under their keys, with carEnergyType
     * exposed as carGaoDeEnergyType.
     */
    private void replyDriverBasicInfo(UserInfoDataSource dataSource, BasicMessageChannel.Reply reply, DriverEntity entity) {
        dataSource.getDriverLiveData().removeObservers(this);
        if (null == entity) {
            reply.reply(null);
        } else {
            Map map = new HashMap();
            map.put("name", entity.name);
            map.put("sex", entity.sex);
            map.put("mobile", entity.mobile);
            map.put("plateNum", entity.plateNum);
            map.put("driverNo", entity.driverNo);
            map.put("face", entity.face);
            map.put("headImageUrl", entity.headImageUrl);
            map.put("driverAuthState", entity.driverAuthState);
            map.put("uuid", entity.uuid);
            map.put("cityCode", entity.cityCode);
            map.put("city", entity.city);
            map.put("vin", entity.vin);
            map.put("carGaoDeEnergyType", entity.carEnergyType);
            map.put("driverType", entity.driverType);
            map.put("dcpDriverUrl", entity.dcpDriverUrl);
            map.put("agentName", entity.agentName);
            map.put("headImageUrl", entity.headImageUrl);
            reply.reply(map);
        }
    }

    /**
     * Callbacks handed to the pay dialog: the first replies true and the second replies false.
     */
    public static Unit replyTrue(BasicMessageChannel.Reply reply) {
        reply.reply(true);
        return null;
    }

    public static Unit replyFalse(BasicMessageChannel.Reply reply) {
        reply.reply(false);
        return null;
    }

    /**
     * Success branch of the reverse geocode in replyWithLocation. It adds the city code, the area
     * code (as adCode) and the address to the partly filled map, then replies. It declares
     * Exception to fit the RxJava Consumer signature.
     */
    public static void fillAddressAndReply(Map map, BasicMessageChannel.Reply reply, T3Address t3Address) throws Exception {
        map.put("cityCode", t3Address.getCityCode());
        map.put("adCode", t3Address.getAreaCode());
        map.put("address", t3Address.getAddress());
        reply.reply(map);
    }

    /**
     * Error branch of the same geocode. It replies with the coordinates already in the map plus an
     * empty address; cityCode and adCode are left out.
     */
    public static void onReverseGeocodeError(Map map, BasicMessageChannel.Reply reply, Throwable throwable) throws Exception {
        LogExtKt.log(LOG_TAG, "--逆地址解析失败--");
        map.put("address", "");
        reply.reply(map);
    }

    /**
     * Every number is sent as a string, so a latitude of 30.5 becomes "30.5". If the fix already
     * carries address info, the reply goes out at once. Otherwise a reverse geocode runs on the IO
     * scheduler and replies on the main thread, and its subscription joins disposables so
     * onDestroy can cancel it. A null location replies null.
     */
    private void replyWithLocation(BasicMessageChannel.Reply reply, T3Location location) {
        Map map = new HashMap();
        if (null == location) {
            reply.reply(null);
        } else {
            map.put("latitude", String.valueOf(location.getLatitude()));
            map.put("longitude", String.valueOf(location.getLongitude()));
            map.put("speed", String.valueOf(location.getSpeed()));
            map.put("bearing", String.valueOf(location.getBearing()));
            map.put("accuracy", String.valueOf(location.getAccuracy()));
            if (null != location.getAddressInfo()) {
                map.put("cityCode", location.getAddressInfo().getCityCode());
                map.put("adCode", location.getAddressInfo().getAreaCode());
                map.put("address", location.getAddressInfo().getAddress());
                reply.reply(map);
            } else {
                disposables.add(T3MapFactory
                        .reverseGeocode(location.getLatitude(), location.getLongitude())
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(t3Address -> fillAddressAndReply(map, reply, t3Address), throwable -> onReverseGeocodeError(map, reply, throwable)));
                // Records an analytics event marking that this geocode request came from the
                // Flutter method.
                SensorsTracker.instance.putEventParam("B_GeocodeSearch", "ext0", "Flutter方法").flushEvents();
            }
        }
    }

    /**
     * Asks the location manager for the current fix and hands it to replyWithLocation. Reached
     * through invokeRequestCurrentLocation.
     */
    private void requestCurrentLocation(BasicMessageChannel.Reply reply) {
        LocationManager2.CurrentLocation.requestLocation((location) -> replyWithLocation(reply, location));
    }

    /**
     * Answers pendingReply with the fetched URL. The getFileUrl case uses its own inline handlers
     * instead.
     */
    private void onFileUrlFetched(String s) throws Exception {
        Logger.debug(LOG_TAG, "文件url：" + s);
        replyPendingReply(s);
    }

    /**
     * Answers pendingReply with an empty string when the URL lookup fails, guarding against a null
     * throwable in the log.
     */
    private void onFileUrlError(Throwable throwable) throws Exception {
        Logger.error(LOG_TAG, "获取文件url异常  " + (throwable != null ? throwable.getMessage() : ""));
        replyPendingReply("");
    }

    /**
     * Opens the page provided by the app route service. It is used when face authentication is not
     * yet agreed to, and for the 263/265 activity result.
     */
    public final void navigateToAppRoute() {
        IAppRouteService appRouteService = ARouter.getInstance().navigation(IAppRouteService.class);
        appRouteService.launchPage(this);
    }

    @Override
    public void configureFlutterChannel(@NonNull BinaryMessenger binaryMessenger) {
        driverChannel = new BasicMessageChannel<>(binaryMessenger, "driverMethodChannel", JSONMessageCodec.INSTANCE);
        driverChannel.setMessageHandler((message, reply) -> {
            onFlutterMessage(message, reply);
        });
        methodChannel = new MethodChannel(binaryMessenger, "com.flutter.methodChannel");
        methodChannel.setMethodCallHandler((call, result) -> {
            onMethodCall(call, result);
        });
    }

    @Override
    public void releaseFlutterChannel() {
        driverChannel.setMessageHandler(null);
        driverChannel = null;
        methodChannel.setMethodCallHandler(null);
        methodChannel = null;
    }

    /**
     * For share, serializes the data argument to JSON and passes it to ShareHelper. Every outcome
     * except onStart answers result once, with success and message keys: the error text on
     * failure, and fixed texts when the content is empty or the share is cancelled.
     */
    public final void handleShareMethod(MethodCall call, MethodChannel.Result result) {
        Map arguments = (Map) call.argument("data");
        switch (call.method) {
            case "share":
                Map shareResult = new HashMap<>();
                String shareContentJson = JSON.toJSONString(((Map) call.argument("data")));
                if (TextUtils.isEmpty(shareContentJson)) {
                    shareResult.put("success",false);
                    shareResult.put("message","分享内容为空");
                    result.success(shareResult);
                } else {
                    ShareHelper.share2(shareContentJson, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            Logger.debug(LOG_TAG, "share start");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            Logger.debug(LOG_TAG, "share success");
                            shareResult.put("success",true);
                            shareResult.put("message","success");
                            result.success(shareResult);
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable throwable) {
                            Logger.debug(LOG_TAG, "share error");
                            shareResult.put("success",false);
                            shareResult.put("message",throwable.getMessage());
                            result.success(shareResult);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            Logger.debug(LOG_TAG, "share cancel");
                            shareResult.put("success",false);
                            shareResult.put("message","分享取消");
                            result.success(shareResult);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the message into a method name and a data string that is itself JSON, then switches
     * on the name. Handlers answer in different ways: some reply at once, some pass the reply to
     * another component, and some park it for a later activity result. Some, such as playAudio,
     * openUrl, updateDriverStatus, closeFlutterPage and clearDriverDataBeforeLogin, never call
     * reply.
     */
    public final void dispatchFlutterMessage(String message, BasicMessageChannel.Reply reply) {
        FlutterEventMessage msg = JSON.parseObject(message, FlutterEventMessage.class);
        switch (msg.methodName) {
            case "playAudio":
                // Speaks the report text through the TTS service; null data is ignored.
                HashMap<String, Object> data = GsonUtils.jsonToMap(msg.data);
                if (null != data) {
                    playTtsAudio((String) data.get("report"));
                }

                break;
            case "openCallPhone":
                Map jsonObject = GsonUtils.jsonToMap(msg.data);
                // Opens the dialer with the given number and replies null right away.
                IntentUtils.dial(this, (String) jsonObject.get("phoneNum"));
                reply.reply(null);
                break;
            case "openUrl":
                Map jsonObject2 = GsonUtils.jsonToMap(msg.data);
                // Opens the URL only when the key is present; openUrlInBrowser may rewrite it
                // first.
                if (jsonObject2.containsKey("openUrl")) {
                    openUrlInBrowser(jsonObject2.get("openUrl").toString());
                }
                break;
            case "updateDriverStatus":
                Map jsonObject3 = GsonUtils.jsonToMap(msg.data);
                // The value is turned into a string first, so a missing key becomes the text
                // "null" before parsing. -1 is given as the fallback.
                int driverStatus = NumberParser.parseIntOr(String.valueOf(jsonObject3.get("driverStatus")), -1);
                Logger.debug(LOG_TAG, "updateDriverStatus :  " + driverStatus);
                userRepository.saveDriverStatus(driverStatus);
                break;
            case "clearCache":
                flutterBridge.onAttach(FlutterActivity.this);
                reply.reply(null);
                break;
            case "updateApp":
                flutterBridge.checkUpgrade();
                reply.reply(null);
                break;
            case "logout":
                flutterBridge.logout();
                reply.reply(null);
                break;
            case "closeFlutterPage":
                finish();
                break;
            case "uploadImage":
                // Parks the reply and marks this as an image upload before any picker opens,
                // because the result callbacks read both later. sourceType picks the source: two
                // entries show the camera-or-album dialog, [0] requests camera permission for
                // direct capture, and any other single value requests storage permission for the
                // gallery. A missing list or any other size opens nothing and leaves the reply
                // parked.
                pendingReply = reply;
                imageUpload = true;
                Map<String, Object> parseObject = JSON.parseObject(msg.data, Map.class);
                if (null != parseObject) {
                    List sourceType = (List) parseObject.get("sourceType");
                    Object cameraObject = parseObject.get("frontCamera");
                    Object pathTypeObject = parseObject.get("pathType");
                    // A non-Integer value, such as the string "2" or a missing key, resets
                    // pathType to 0 rather than keeping the previous upload's value.
                    if (pathTypeObject instanceof Integer) {
                        pathType = (int) pathTypeObject;
                    } else {
                        pathType = 0;
                    }
                    boolean frontCamera = false;
                    // frontCamera defaults to the rear lens unless a real Boolean true is sent.
                    if (cameraObject instanceof Boolean) {
                        frontCamera = (boolean) cameraObject;
                    }
                    if (sourceType != null) {
                        if (sourceType.size() == 2) {
                            openFeedbackPicDialog(frontCamera);
                        } else if (sourceType.size() == 1) {
                            if ((int) sourceType.get(0) == 0) {
                                permissionRequester.requestPermission(PermissionType.CAMERA, new CameraCaptureListener(this, frontCamera));
                            } else {
                                permissionRequester.requestPermission(PermissionType.SDCARD, new SdCardPickListener(this));
                            }
                        }
                    }
                }
                break;
            case "uploadVideo":
                // Parks the reply like uploadImage, but flags a video upload and keeps the source
                // list in sourceTypes so the oversize dialog can retry. Here two entries open the
                // dialog from openSysFeedBackCameraPicLib, [0] starts recording through video(),
                // and any other single value opens the gallery video picker. The data must parse
                // to a map, because jsonObjectV is dereferenced without a check.
                pendingReply = reply;
                imageUpload = false;
                Map<String, Object> jsonObjectV = JSON.parseObject(msg.data, Map.class);
                List sourceTypeList = (List) jsonObjectV.get("sourceType");
                sourceTypes = sourceTypeList;
                if (sourceTypeList != null) {
                    if (sourceTypeList.size() == 2) {
                        openSysFeedBackCameraPicLib();
                    } else if ((sourceTypeList.size() == 1)) {
                        if ((int) sourceTypeList.get(0) == 0) {
                            video();
                        } else {
                            pickVideoFromLibrary();
                        }
                    }
                }
                break;
            case "getCurrentLocation":
                // The reply goes to LocationReplyListener together with this activity, which
                // handles the permission outcome.
                permissionRequester.requestPermission(PermissionType.LOCATION, new LocationReplyListener(this, reply));
                break;
            case "setFloatButton":
                Map<String, Object> floatConfig = GsonUtils.jsonToMap(msg.data);
                // Only a Boolean newValue is acted on. Turning the overlay on without permission
                // requests it, parks the reply under setFloatButton and returns; the
                // request-code-293 branch of onActivityResult removes a reply under this same key.
                // Otherwise the visibility is applied directly and isSuccess echoes the requested
                // value.
                if (floatConfig != null && floatConfig.get("newValue") != null && floatConfig.get("newValue") instanceof Boolean) {
                    final boolean isVisible = (boolean) floatConfig.get("newValue");
                    if (isVisible && !FloatPermissionHelper.hasPermission(this)) {
                        FloatPermissionHelper.requestPermission(FlutterActivity.this);
                        pendingReplies.put("setFloatButton", reply);
                        return;
                    }

                    IOrderRouteService orderService = ARouter.getInstance().navigation(IOrderRouteService.class);
                    orderService.setFloatViewVisible(isVisible);

                    HashMap<String, Object> result = new HashMap<>(1);
                    result.put("isSuccess", isVisible);
                    reply.reply(result);
                }

                break;
            case "getFileUrl":
                // Resolves a file uuid to a URL on the IO scheduler, passing an empty string as
                // the first argument. It replies with the URL, or with an empty string on failure,
                // and the subscription is disposed with the activity.
                String fileUuid = (String) GsonUtils.jsonToMap(msg.data).get("fileUuid");
                disposables.add(fileRepository
                        .fetchUrlFromUuid("", fileUuid)
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(s -> {
                            Logger.debug(LOG_TAG, "文件url：" + s);
                            reply.reply(s);
                        }, t -> {
                            Logger.error(LOG_TAG, "获取文件url异常  " + (t != null ? t.getMessage() : ""));
                            reply.reply("");
                        }));
                break;
            case "requestNetwork":
                // url is required, since a missing key makes toString throw. The gateway defaults
                // to "/driver-app-api" and params is optional. The codes list becomes an int
                // array, for example [200, 401] becomes {200, 401}, or null when absent. The
                // bridge makes the request and receives the reply.
                Map<String, Object> params = GsonUtils.jsonToMap(msg.data);
                String networkUrl = params.get("url").toString();
                String gateway = "/driver-app-api";
                if (params.containsKey("gateway")) {
                    gateway = params.get("gateway").toString();
                }
                Map netParams = null;
                if (params.containsKey("params")) {
                    netParams = (Map) params.get("params");
                }
                List<Integer> codes = (List<Integer>) params.get("codes");
                int[] recicodes = null;
                if (codes != null) {
                    recicodes = new int[codes.size()];
                    for (int i = 0; i < codes.size(); i++) {
                        recicodes[i] = codes.get(i);
                    }
                }
                flutterBridge.loadNetworkJson(gateway, networkUrl, netParams, recicodes, reply);

                break;
            // Works like requestNetwork, but a host of "gis" prefixes the gateway with the GIS
            // host, so the default becomes getGisHost() + "/driver-app-api". The call goes through
            // loadNetworkData.
            case "netWork":
                Map<String, Object> jsonObject4 = GsonUtils.jsonToMap(msg.data);
                String url = jsonObject4.get("url").toString();
                String gateway2 = "/driver-app-api";
                if (jsonObject4.containsKey("gateway")) {
                    gateway2 = jsonObject4.get("gateway").toString();
                }
                if (jsonObject4.containsKey("host")) {
                    if ("gis".equals(jsonObject4.get("host"))) {
                        gateway2 = UrlConfig.getGisHost() + gateway2;
                    }
                }
                List<Integer> codes2 = (List<Integer>) jsonObject4.get("codes");
                int[] recicodes2 = null;
                if (codes2 != null) {
                    recicodes2 = new int[codes2.size()];
                    for (int i = 0; i < codes2.size(); i++) {
                        recicodes2[i] = codes2.get(i);
                    }
                }
                Map map = (Map) jsonObject4.get("params");
                flutterBridge.loadNetworkData(gateway2, url, map, recicodes2, reply);

                break;

            case "getCurrentLocationOnlyLatLon":
                // Inline listener. When permission is granted, it replies with latitude and
                // longitude only, as strings, without any address lookup. When permission is
                // denied, it replies null.
                permissionRequester.requestPermission(PermissionType.LOCATION, new PermissionResultListener() {
                    @Override
                    public void onSuccess() {
                        LocationManager2.CurrentLocation.requestLocation((location) -> replyLocation(reply, location));
                    }

                    @Override
                    public void onDenied(PermissionType permission) {
                        reply.reply(null);
                    }

                    @Override
                    public void onGoSettings(PermissionType permission) {
                        // Inside this anonymous class, this is the listener, not the activity.
                        PermissionListenerDefaults.onGoSettings(this, permission);
                    }

                    private void replyLocation(BasicMessageChannel.Reply reply, T3Location location) {
                        Map map = new HashMap();
                        if (null == location) {
                            reply.reply(null);
                        } else {
                            map.put("latitude", String.valueOf(location.getLatitude()));
                            map.put("longitude", String.valueOf(location.getLongitude()));
                            reply.reply(map);
                        }
                    }
                });
                break;
            case "updateIMMsgInfo":
                Map<String, Object> imParams = GsonUtils.jsonToMap(msg.data);
                // When the list is empty or the push service is missing, nothing happens and no
                // reply is sent. Otherwise the online check result goes to onLoginCheckResult.
                List passengerIDList = (List) imParams.get("passengerIDList");
                if (!CollectionUtils.isEmpty(passengerIDList)) {
                    IPushRouteService pushService = ARouter.getInstance().navigation(IPushRouteService.class);
                    if (pushService != null) {
                        pushService.checkOnline(success -> onLoginCheckResult(pushService, passengerIDList, reply, success));
                    }
                }
                break;
            case "openFaceCompare":
                // Parks the reply first. If the face agreement is accepted, face authentication
                // starts with request code 6 + 257 = 263 and mode 1; otherwise the app route page
                // opens. The 257 branch of onActivityResult answers this key with isSamePeople
                // true.
                pendingReplies.put("openFaceCompare", reply);
                boolean isDriverCheck = userRepository.getFaceAgreementStatus();
                if (isDriverCheck) {
                    FaceAuthActivity.start(FlutterActivity.this, REQUEST_SERVICE_MAP + 257, 1);
                } else {
                    navigateToAppRoute();
                }
                break;

            case "uploadFile":
                HashMap<String, Object> datad = GsonUtils.jsonToMap(msg.data);
                // The whole data map and the reply go to the bridge, which performs the upload.
                flutterBridge.uploadFile(datad, reply);
                break;
            case "clearDriverDataBeforeLogin":
                // Clears the stored user data, then rebuilds the network layer's common headers
                // from RequestUtil so they are computed after the clear.
                userRepository.clearAllUserData();
                NetProvider.Default.getInstance().setCommonHead(RequestUtil.getCommonHead());
                break;
            case "driverLoginSuccess":
                // Any missing field becomes the text "null" through String.valueOf. The status,
                // tokens and uuid are saved before RequestUtil.getCommonHead is called, so the
                // rebuilt headers are computed after the new values are stored. The analytics
                // login and the two EventBus string posts follow.
                HashMap<String, Object> jsonDataLogin = GsonUtils.jsonToMap(msg.data);
                int loginStatus = NumberParser.parseIntOr(String.valueOf(jsonDataLogin.get("driverStatus")), -1);
                String mobile = String.valueOf(jsonDataLogin.get("mobile"));
                String accessToken = String.valueOf(jsonDataLogin.get("accessToken"));
                String refreshToken = String.valueOf(jsonDataLogin.get("refreshToken"));
                String uuid = String.valueOf(jsonDataLogin.get("uuid"));
                userRepository.saveDriverStatus(loginStatus);
                userRepository.saveToken(accessToken);
                userRepository.saveRefreshToken(refreshToken);
                userRepository.saveDriverUuid(uuid);
                Map<String, Object> commonHead = RequestUtil.getCommonHead();
                NetProvider.Default.getInstance().setCommonHead(commonHead);
                SensorsTracker.instance.loginDriver(uuid);
                TrackingReporter.trackEvent("PHONE_LOGIN", "登录成功", "");

                EventBus.getDefault().post("HIDE_LOGIN_LOADING");
                EventBus.getDefault().post("CLOSE_LOGIN");

                // Status 0 saves the account, opens the recruit URL in the web container and
                // closes this screen. Status 11 only logs an analytics event and keeps the screen
                // open. Any other status continues below as the operating case.
                if (loginStatus == 0) {
                    LogExtKt.log(LOG_TAG, "非运营状态");
                    userRepository.saveAccount(mobile);
                    ARouter.getInstance().build("/web/common").withString("common_key_url", UrlConfig.getRecruitRedirectUrl()).navigation();
                    finish();
                    return;
                } else if (loginStatus == 11) {
                    LogExtKt.log(LOG_TAG, "账号注销状态");
                    EventTracker.logEvent("cancelAccountResultPage");
                    return;
                }

                LogExtKt.log(LOG_TAG, "运营状态");
                userRepository.saveAccount(mobile);
                ARouter.getInstance().navigation(ILoginRouterService.class).clearLoginInfo();
                // The agreement query is asynchronous and finish() runs right after it, so the
                // callback can fire after this screen has closed. It opens the agreement page only
                // for code 200 with a non-empty agreement list, and onError does nothing.
                userRepository.queryNeedSignAgreements("FlutterLoginEntity", new NetCallback<DiverAgreementEntity>() {
                    @Override
                    public void onSuccess(String tag, int code, @Nullable DiverAgreementEntity entity, String message) {
                        if (code == 200 && entity != null && null != entity.getDetail() && null != entity.getDetail().getAgreements() && entity.getDetail().getAgreements().size() > 0) {
                            ARouter.getInstance().build("/web/common").withString("common_key_url", UrlConfig.getHomeRuleUrl()).withString("common_key_title", "用户服务协议").withBoolean("common_key_launch", true).navigation();
                        } else {
                            onError(tag, code, message);
                        }
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String message) {

                    }
                });
                finish();
                break;
            case "openHomePage":
                HashMap<String, Object> jsoonObject5 = GsonUtils.jsonToMap(msg.data);
                // isRecruit must be present and Boolean, because the unboxing cast throws on null.
                // It picks the recruit home page or the main home page with its home tab selected.
                boolean isRecruit = (boolean) jsoonObject5.get("isRecruit");
                Logger.debug(LOG_TAG, "openHomePage, isRecruit :  " + isRecruit);
                if (isRecruit) {
                    ARouter.getInstance().build("/home/recruit_home").navigation();
                } else {
                    ARouter.getInstance().build("/home/index").withBoolean("select_home_tab_key", true).navigation();
                }
                break;
            case "setSharedData":
                // key must be present, because key.equals throws on null. pushSwitch is stored as
                // switch_push_notificaiton, navigationModeKey as an int in the shared instance
                // with fallback 0, homePageSwitchKey is ignored, and float_switch is stored as a
                // boolean. Unknown keys are ignored, and every path replies null.
                HashMap<String, Object> jsoonObject = GsonUtils.jsonToMap(msg.data);
                String key = (String) jsoonObject.get("key");
                if (key.equals("pushSwitch")) {
                    boolean value = (boolean) jsoonObject.get("value");
                    preferenceHelper.putBoolean("switch_push_notificaiton", value);
                } else if ("navigationModeKey".equals(key)) {
                    int value = NumberParser.parseIntOr(String.valueOf(jsoonObject.get("value")), 0);
                    SharedPrefsHelper.getInstance().putInt(key, value);
                } else if ("homePageSwitchKey".equals(key)) {
                    // the home page switch is not stored
                } else if ("float_switch".equals(key)) {
                    boolean value = (boolean) jsoonObject.get("value");
                    preferenceHelper.putBoolean("float_switch", value);
                }
                reply.reply(null);

                break;

            case "getSharedData":
                HashMap<String, Object> jsoonDataObject = GsonUtils.jsonToMap(msg.data);
                // Mirrors setSharedData, with defaults true, 0, 0 and false; unknown keys reply
                // null. It reuses the key variable declared in the setSharedData case, which is
                // legal because all switch cases share one scope.
                key = (String) jsoonDataObject.get("key");
                if (key.equals("pushSwitch")) {
                    reply.reply(preferenceHelper.getBoolean("switch_push_notificaiton", true));
                } else if ("navigationModeKey".equals(key)) {
                    int value = SharedPrefsHelper.getInstance().getInt(key, 0);
                    reply.reply(value);
                } else if ("homePageSwitchKey".equals(key)) {
                    reply.reply(0);
                } else if ("float_switch".equals(key)) {
                    reply.reply(preferenceHelper.getBoolean(key, false));
                } else {
                    reply.reply(null);
                }
                break;
            case "authWechat":
                authorizeWechat(reply);
                break;
            case "getDriverStatus":
                // Replies with the status saved by updateDriverStatus or driverLoginSuccess,
                // wrapped under driverStatus.
                int driverStatus1 = userRepository.getDriverStatus();
                Logger.debug(LOG_TAG, "getDriverStatus :  " + driverStatus1);
                Map<String, Integer> jsonObject1 = new HashMap<>();
                jsonObject1.put("driverStatus", driverStatus1);
                reply.reply(jsonObject1);
                break;
            case "checkOrderReassign":
                Map jsonDataCheck = GsonUtils.jsonToMap(msg.data);
                String orderUuid = (String) jsonDataCheck.get("orderUuid");
                // The bridge runs the reassign check with the order uuid and reply.
                flutterBridge.checkReassign(orderUuid, reply);
                break;
            case "logoutUniversal":
                Map<String, Object> dataMap = GsonUtils.jsonToMap(msg.data);
                String newMobilePhone = null;
                // The toast shows only when newMobilePhone is a String and toastMsg is a non-empty
                // String. Otherwise the bridge is called with a null phone.
                if (dataMap != null && (dataMap.get("newMobilePhone") instanceof String)) {
                    newMobilePhone = (String) dataMap.get("newMobilePhone");
                    Object obToast = dataMap.get("toastMsg");
                    if (obToast instanceof String) {
                        String toast = (String) obToast;
                        if (!toast.isEmpty()) {
                            ToastUtils.showToast(obToast.toString());
                        }
                    }
                }
                flutterBridge.logoutUniversal(newMobilePhone);
                reply.reply(null);
                break;
            //获取app相关配置项，比如抢单的倒计时、提前出发倒计时
            case "getAppStrategy":
                Map<String, Integer> jsonObjectAppStrategy = new HashMap<>();
                // Both values are read from the strategy singleton's config at the time of the
                // call.
                DriverAppStrategy driverAppStrategy = DriverAppStrategy.INSTANCE;
                jsonObjectAppStrategy.put("grabOrderCountdown", driverAppStrategy.getConfig().getGrabOrderCountdown());
                jsonObjectAppStrategy.put("appointGrabRemindTime", driverAppStrategy.getConfig().getAppointGrabRemindTime());
                reply.reply(jsonObjectAppStrategy);
                break;
            case "setPushSwitch":
                Map jsonDataSwitch = GsonUtils.jsonToMap(msg.data);
                // Shows a non-cancelable loading dialog. true runs the push service's onInit and
                // false runs its login, and each callback hides the loading dialog. The reply is
                // sent right away, not after the callback.
                boolean switchVal = (boolean) jsonDataSwitch.get("value");
                showLoading(Boolean.FALSE);
                IPushRouteService pushService = ARouter.getInstance().navigation(IPushRouteService.class);
                if (null != pushService) {
                    if (switchVal) {
                        pushService.onInit(() -> hideLoadingOnEnabled());
                    } else {
                        pushService.login(() -> hideLoadingOnDisabled());
                    }
                }
                reply.reply(null);
                break;
            case "requestForDriverBasicInfo":
                Map jsonData = GsonUtils.jsonToMap(msg.data);
                // isGetFromLocal false sets pending refresh to true, and true sets it to false,
                // before observing. The observer answers on the first value and then removes
                // itself.
                boolean isGetFromLocal = ((boolean) jsonData.get("isGetFromLocal"));
                UserInfoDataSource dataSource = (UserInfoDataSource) ServiceLocator.instance.getService("userInfo");
                if (null == dataSource) {
                    reply.reply(null);
                } else {
                    dataSource.setPendingRefresh(isGetFromLocal ? false : true);
                    dataSource.getDriverLiveData().observe(this, (entity) -> replyDriverBasicInfo(dataSource, reply, (DriverEntity) entity));
                }
                break;
            case "getVideoThumailImage":
                HashMap<String, Object> jsoonThumailObject = GsonUtils.jsonToMap(msg.data);
                String videoUrl = (String) jsoonThumailObject.get("videoUrl");
                // The bridge decodes a thumbnail for the video URL and receives the reply.
                flutterBridge.decodeAndReply(videoUrl, reply);
                break;
            case "pay":
                HashMap<String, Object> payDataMap = GsonUtils.jsonToMap(msg.data);
                // money is passed on as a string, and bizType falls back to 0. The dialog's two
                // callbacks reply true and false.
                String amountCent = (String) payDataMap.get("money");
                int payBizType = NumberParser.parseIntOr(String.valueOf(payDataMap.get("bizType")), 0);
                String orderId = (String) payDataMap.get("orderId");
                String pageTitle = (String) payDataMap.get("title");

                IAppRouteService appRouteService = ARouter.getInstance().navigation(IAppRouteService.class);
                appRouteService.showPayDialog(this, orderId, amountCent, payBizType, pageTitle, () -> replyTrue(reply), () -> replyFalse(reply));
                break;
            case "cancelOrderForPickup":
                Map cancelOrderData = GsonUtils.jsonToMap(msg.data);
                String orderUUid = (String) cancelOrderData.get("orderId");
                // The order service is obtained by route path, and no reply is sent.
                IOrderRouteService orderService = (IOrderRouteService) ARouter.getInstance().build("/order/service").navigation();
                orderService.finishOrder(orderUUid);
                break;
            case "openVirtualPhonePage":
                Map jsonDataPhone = GsonUtils.jsonToMap(msg.data);
                String orderVirtualU = (String) jsonDataPhone.get("orderUuid");
                // A null isInstead counts as false, and the helper gets the value and its negation
                // as its first two arguments. Nothing happens when the helper is null.
                Boolean isInstead = (Boolean) jsonDataPhone.get("isInstead");
                if (null != virtualPhoneHelper) {
                    if (null == isInstead) isInstead = false;
                    virtualPhoneHelper.call(isInstead, !isInstead, orderVirtualU);
                }
                break;
            case "chooseHomeAddress":
                // Navigates with request code 261 and parks the reply; the 261 branch of
                // onActivityResult reads the chosen address.
                ARouter.getInstance().build("/order/search").navigation(this, 261);
                pendingReplies.put("chooseHomeAddress", reply);
                break;
            case "chooseBywayAddress":
                // Same pattern with SelectAddressActivity.REQUEST_CODE and the chooseBywayAddress
                // key.
                ARouter.getInstance().build("/order/address_search").navigation(this, SelectAddressActivity.REQUEST_CODE);
                pendingReplies.put("chooseBywayAddress", reply);
                break;
            case "openMapNavigator":
                HashMap<String, Object> jsoonDataNavi = GsonUtils.jsonToMap(msg.data);
                if (null == jsoonDataNavi) {
                    Logger.error(LOG_TAG, "MAP_NAVIGATOR data is null");
                    return;
                }

                // A missing key leaves -1. Any coordinate below 0, including that -1, stops the
                // handler with a log. For example, "30.6" and "114.3" open navigation to that
                // point. No reply is sent on any path.
                double desLat = -1;
                if (!jsoonDataNavi.containsKey("desLat")) {
                    desLat = -1;
                } else {
                    desLat = NumberParser.parseDouble(String.valueOf(jsoonDataNavi.get("desLat")));
                }

                double desLng = -1;
                if (!jsoonDataNavi.containsKey("desLng")) {
                    desLng = -1;
                } else {
                    desLng = NumberParser.parseDouble(String.valueOf(jsoonDataNavi.get("desLng")));
                }
                if (desLat < 0 || desLng < 0) {
                    Logger.error(LOG_TAG, "MAP_NAVIGATOR data is illegal");
                    return;
                }
                ARouter.getInstance().build("/navi/normal").withParcelable("naviEndPoint", new T3LatLng(desLat, desLng)).navigation();
                break;
            case "openNativeServiceMap":
                pendingReply = reply;
                HashMap<String, Object> jsoonMapObject = GsonUtils.jsonToMap(msg.data);
                // type defaults to 0. "4" parses directly; "4.0" fails Integer.parseInt but
                // Double.parseDouble gives 4.0, which is truncated to 4. A value such as "abc"
                // fails both, so 0 remains and only the first exception is logged.
                int type = 0;
                if (null != jsoonMapObject && jsoonMapObject.get("type") != null) {
                    String stringvalue = jsoonMapObject.get("type").toString();
                    try {
                        type = Integer.parseInt(stringvalue);
                    } catch (Exception e) {
                        try {
                            type = (int) Double.parseDouble(stringvalue);
                        } catch (Exception e1) {
                            Logger.error(LOG_TAG, e.getMessage());
                        }
                    }
                }
                // Only type 4 opens the heat map, with tag_type 1 and request code 6; other types
                // do nothing further.
                if (type == 4) {
                    ARouter.getInstance().build("/app/heat_map")
                            .withInt("tag_type", 1)
                            .navigation(this, REQUEST_SERVICE_MAP);
                }

                break;
            case "floatButtonPermission":
                HashMap<String, Object> hasPermissionData = new HashMap<>(1);
                // Reports the current overlay permission without requesting it.
                hasPermissionData.put("hasPermission", FloatPermissionHelper.hasPermission(this));
                reply.reply(hasPermissionData);
                break;
            default:
                break;
        }
    }

    /**
     * Answers whatever reply is in the slot without clearing it, so a later call answers the same
     * reply again; a null slot is skipped.
     */
    public final void replyPendingReply(Object obj) {
        if (null != pendingReply) pendingReply.reply(obj);
    }

    /**
     * Requests camera and audio together; VideoPermissionListener receives this activity.
     */
    public final void video() {
        permissionRequester.requestPermissions(Arrays.asList(PermissionType.CAMERA, PermissionType.AUDIO), new VideoPermissionListener(this));
    }

    /**
     * Public static entry to the private recordVideo, for code that holds only the activity
     * instance.
     */
    public static void invokeRecordVideo(FlutterActivity aty) {
        aty.recordVideo();
    }

    /**
     * Opens the in-app camera with file_type 2, the rear lens and a max_video_duration of 30; the
     * result comes back under code 3.
     */
    private void recordVideo() {
        ARouter.getInstance().build("/app/photograph_camera")
                .withInt("file_type", 2)
                .withInt("max_video_duration", 30)
                .withBoolean("front_camera", false)
                .navigation(this, REQUEST_CODE_RECORD_VIDEO);
    }

    /**
     * Replies errCode 9996 when WeChat is not installed, 2000 on an auth error and 2009 on cancel.
     * On success, it replies with the user-info map from the share SDK unchanged.
     */
    public final void authorizeWechat(BasicMessageChannel.Reply reply) {
        if (!WechatHelper.isInstalled(this)) {
            Map json = new HashMap<>();
            json.put("errCode", 9996);
            reply.reply(json);
        } else {
            final Map jsonObject = new HashMap<>();
            final UMShareConfig umShareConfig = new UMShareConfig();
            // The auth-on-get-user-info setting comes from the app strategy and is applied before
            // the request.
            umShareConfig.isNeedAuthOnGetUserInfo(DriverAppStrategy.INSTANCE.getConfig().isNeedAuthOnGetUserInfo());
            UMShareAPI.get(this).setShareConfig(umShareConfig);

            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    reply.reply(map);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    jsonObject.put("errCode", 2000);
                    reply.reply(jsonObject);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    jsonObject.put("errCode", 2009);
                    reply.reply(jsonObject);
                }
            });
        }
    }

    /**
     * True only when some installed activity resolves the intent; a null intent gives false.
     */
    public final boolean isIntentExist(Intent intent) {
        if (intent == null) return false;
        return intent.resolveActivity(getPackageManager()) != null;
    }

    public final void requestCameraPermission(boolean arg) {
        // CameraPermissionListener receives this activity and the lens flag.
        permissionRequester.requestPermission(PermissionType.CAMERA, new CameraPermissionListener(FlutterActivity.this, arg));
    }

    /**
     * Public static entry to sysPicLib for code that holds only the activity instance.
     */
    public static void invokeSysPicLib(FlutterActivity aty) {
        aty.sysPicLib();
    }

    @SensorsDataInstrumented
    private void onFeedbackCameraClick(boolean frontCamera, View v) {

        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (imageUpload) {
            requestCameraPermission(frontCamera);
        } else {
            video();
        }
        // The tracking call comes after dismiss, so both the normal and the fast-tap paths record
        // the click.
        feedbackDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Picks the gallery for images or videos from imageUpload; reached through invokeLaunchPicker.
     */
    private void launchPicOrVideoPicker() {
        if (imageUpload) {
            sysPicLib();
        } else {
            pickVideoFromLibrary();
        }
    }

    /**
     * Public static entry to the private openPhotographCamera.
     */
    public static void invokeOpenPhotographCamera(FlutterActivity aty, boolean arg) {
        aty.openPhotographCamera(arg);
    }

    @SensorsDataInstrumented
    private void onSysPicLibSdCardClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        permissionRequester.requestPermission(PermissionType.SDCARD, new AlbumPermissionListener(this));

        feedbackDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Public static entry to the private launchPicOrVideoPicker.
     */
    public static void invokeLaunchPicker(FlutterActivity aty) {
        aty.launchPicOrVideoPicker();
    }

    @SensorsDataInstrumented
    private void onCameraOptionClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (imageUpload) {
            requestCameraPermission(false);
        } else {
            video();
        }
        feedbackDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Public static entry to the private requestCurrentLocation.
     */
    public static void invokeRequestCurrentLocation(FlutterActivity aty, BasicMessageChannel.Reply reply) {
        aty.requestCurrentLocation(reply);
    }

    /**
     * Builds the picker dialog once and caches it in feedbackDialog, which it shares with
     * openFeedbackPicDialog. Whichever method builds it first fixes its labels and click handlers,
     * and later calls only show it again.
     */
    public final void openSysFeedBackCameraPicLib() {
        if (feedbackDialog == null) {
            View v = getLayoutInflater().inflate(R.layout.dialog_feedback_pic_upload, null);
            ((TextView) v.findViewById(R.id.tv_camera)).setText("拍摄上传");
            ((TextView) v.findViewById(R.id.tv_sys_pic_lib)).setText("从相册上传");
            v.findViewById(R.id.tv_camera).setOnClickListener((v1) -> onCameraOptionClick(v1));
            v.findViewById(R.id.tv_sys_pic_lib).setOnClickListener((v1) -> onPicLibOptionClick(v1));
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true).setCustomTitle(v);

            feedbackDialog = builder.create();
        }
        feedbackDialog.show();
    }

    /**
     * When no app handles the pick intent, a toast appears and pendingReply stays parked.
     * Otherwise the result returns under REQUEST_SYS_PIC_LIB.
     */
    public final void sysPicLib() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("image/*");
        boolean isIntentExist = isIntentExist(i);
        if (!isIntentExist) {
            ToastUtils.showToastRes(R.string.feedback_no_sys_lib_hint);
        } else {
            startActivityForResult(i, REQUEST_SYS_PIC_LIB);
        }
    }

    @SensorsDataInstrumented
    private void onPicLibOptionClick(View v) {

        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (imageUpload) {
            sysPicLib();
        } else {
            pickVideoFromLibrary();
        }
        feedbackDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Public static entry to the private requestCameraFromChannel.
     */
    public static void invokeRequestCameraFromChannel(FlutterActivity aty, boolean arg) {
        aty.requestCameraFromChannel(arg);
    }

    /**
     * Same shape as sysPicLib, with a video type and the REQUEST_VIDEO_SYS_LIB result code.
     */
    public final void pickVideoFromLibrary() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("video/*");
        boolean isIntentExist = isIntentExist(i);
        if (!isIntentExist) {
            ToastUtils.showToastRes(R.string.feedback_no_sys_lib_hint);
        } else {
            startActivityForResult(i, REQUEST_VIDEO_SYS_LIB);
        }
    }

    /**
     * If the URL contains the static host tested below and the passenger package is installed, the
     * deep-link prefix is replaced with that app's scheme. The resulting URL is then opened with
     * ACTION_VIEW.
     */
    public final void openUrlInBrowser(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("static.rides.example")) {
            if (AppVersionHelper.isAppInstalled(this, "com.briletia.passenger")) {
                url = url.replace("https://static.rides.example/deeplink", "t3passenger:/");
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Shares the cached feedbackDialog with openSysFeedBackCameraPicLib, so frontCamera takes
     * effect only if this method builds the dialog first.
     */
    public final void openFeedbackPicDialog(boolean frontCamera) {
        if (feedbackDialog == null) {
            View v = getLayoutInflater().inflate(R.layout.dialog_feedback_pic_upload, null);
            v.findViewById(R.id.tv_camera).setOnClickListener((v1) -> onFeedbackCameraClick(frontCamera, v1));
            v.findViewById(R.id.tv_sys_pic_lib).setOnClickListener((v1) -> onSysPicLibSdCardClick(v1));
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true).setCustomTitle(v);

            feedbackDialog = builder.create();
        }
        feedbackDialog.show();
    }

    /**
     * An empty path answers null. An existing file shows the loading dialog and asks the bridge
     * for a resource token, continuing in onTokenSuccess. A non-empty path to a missing file does
     * nothing.
     */
    public final void handlePic(String pic) {
        if (TextUtils.isEmpty(pic)) {
            replyPendingReply(null);
        } else {
            File f = new File(pic);
            if (f.exists()) {
                showLoading();
                flutterBridge.fetchResourceToken(pic);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.print("requestCode : " + requestCode + " ;resultCode = " + resultCode + " ;data!= null : " + (data != null));
        if (requestCode == REQUEST_IMAGE_CAMERA) {
            // On OK, the string returned by the app route service's getDeviceId is passed to
            // handlePic as the photo path; any other result answers null.
            if (resultCode == Activity.RESULT_OK) {
                IAppRouteService appRouteService = ARouter.getInstance().navigation(IAppRouteService.class);
                handlePic(appRouteService.getDeviceId());
            } else {
                replyPendingReply(null);
            }
        } else if (requestCode == REQUEST_SYS_PIC_LIB) {
            // A cancelled gallery pick returns without answering pendingReply.
            if (resultCode == Activity.RESULT_OK && data != null) {
                handlePic(UriUtils.getPath(this, data.getData()));
            }
        } else if (requestCode == REQUEST_CODE_RECORD_VIDEO && resultCode == Activity.RESULT_OK) {
            IAppRouteService appRouteService = ARouter.getInstance().navigation(IAppRouteService.class);
            // The recording is marked for deletion after compression, then goes through the size
            // check with compression allowed.
            videoPath = appRouteService.getDeviceId();
            deleteSourceAfterCompress = true;
            showLoading();
            processVideoPath(true, videoPath);
        } else if (requestCode == REQUEST_VIDEO_SYS_LIB && resultCode == Activity.RESULT_OK && data != null) {
            // A picked gallery video is kept after compression and follows the same size check.
            Uri uri = data.getData();
            showLoading();
            deleteSourceAfterCompress = false;
            videoPath = UriUtils.getPath(this, uri);
            processVideoPath(true, videoPath);
        } else if (requestCode == 256 + 7 && resultCode == 256 + 9) {
            navigateToAppRoute();
        } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            // Answers a parked openFaceCompare reply with isSamePeople true; a missing reply is
            // skipped.
            BasicMessageChannel.Reply reply = pendingReplies.remove("openFaceCompare");
            final Map result = new HashMap();
            result.put("isSamePeople", true);
            if (reply != null) {
                reply.reply(result);
            }
        } else if (requestCode == 261 && resultCode == Activity.RESULT_OK) {//设置家
            // A null address extra returns without answering, even though the reply has already
            // been removed. The map carries the area code, full address, short title, latitude and
            // longitude.
            BasicMessageChannel.Reply reply = pendingReplies.remove("chooseHomeAddress");
            if (reply != null && data != null) {
                T3Address t3Address = (T3Address) data.getSerializableExtra("intent_get_location_ok");

                if (null == t3Address) {
                    return;
                }
                HashMap<String, Object> map = new HashMap<>(5);
                map.put("adCode", t3Address.getAreaCode());
                map.put("address", t3Address.getFullAddress());
                map.put("addressTitle", t3Address.getAddress());
                map.put("lat", t3Address.getLatitude());
                map.put("lng", t3Address.getLongitude());
                reply.reply(map);
            }

        } else if (requestCode == SelectAddressActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {//设置途经点
            // Same as the home-address branch, but for the byway key and the intent_get_address_ok
            // extra.
            BasicMessageChannel.Reply reply = pendingReplies.remove("chooseBywayAddress");
            if (reply != null && data != null) {
                T3Address t3Address = (T3Address) data.getSerializableExtra("intent_get_address_ok");

                if (null == t3Address) {
                    return;
                }
                HashMap<String, Object> map = new HashMap<>(5);
                map.put("adCode", t3Address.getAreaCode());
                map.put("address", t3Address.getFullAddress());
                map.put("addressTitle", t3Address.getAddress());
                map.put("lat", t3Address.getLatitude());
                map.put("lng", t3Address.getLongitude());
                reply.reply(map);
            }

        } else if (requestCode == 293) {
            // hasPermission is true only on API 23 or later with the overlay permission granted.
            // The float view is set to match, and the value is reported as isSuccess.
            BasicMessageChannel.Reply reply = pendingReplies.remove("setFloatButton");
            if (reply == null) {
                return;
            }
            boolean hasPermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FloatPermissionHelper.hasPermission(this)) {
                hasPermission = true;
            }
            IOrderRouteService orderService = ARouter.getInstance().navigation(IOrderRouteService.class);
            orderService.setFloatViewVisible(hasPermission);

            HashMap<String, Object> result = new HashMap<>(1);
            result.put("isSuccess", hasPermission);
            reply.reply(result);
        }
    }

    /**
     * An empty path answers null. A file whose size, measured with unit argument 3, is at most 100
     * goes straight to the token request. A larger file is compressed on the first pass; the
     * second pass, with isNeedComress false, shows a retry dialog if the file is still above 100.
     * For example, 150 compresses to 80 and uploads, while 150 compressing to 120 shows the
     * dialog. Compression therefore runs at most once per file.
     */
    public final void processVideoPath(boolean isNeedComress, String videoPath) {

        if (TextUtils.isEmpty(videoPath)) {
            replyPendingReply(null);
        } else {
            if (MediaUtils.getFileSize(videoPath, 3) > 100) {
                if (isNeedComress) {
                    compressVideo();
                } else {
                    DialogBuilder.Builder dialogBuilder = new DialogBuilder.Builder(this);
                    dialogBuilder.setMessage(getString(R.string.compensation_100_more));
                    dialogBuilder.setPositiveText(getString(R.string.upload_again));
                    dialogBuilder.setPositiveListener((tag) -> onPicSourceSelected(tag));
                    dialogBuilder.setNegativeListener((tag) -> onPicSelectionCancelled(tag));
                    dialogBuilder.setNegativeText(getString(R.string.dlg_offline_btn_cancel));
                    dialogBuilder.show();
                }
            } else {
                flutterBridge.fetchResourceToken(videoPath);
            }
        }
    }

    /**
     * Compresses videoPath into a new temp file under the T3Video folder of BASE_DIR. On success
     * it feeds the result back into processVideoPath with compression disabled; on cancel or
     * failure it only hides the loading dialog.
     */
    public void compressVideo() {

        File temp = null;
        try {
            final File dir = new File(FileUtil.BASE_DIR, "T3Video");
            dir.mkdir();
            temp = File.createTempFile("compress", ".mp4", dir);
            // createTempFile reserves a unique name in the folder; the empty file is deleted so
            // the compressor writes its output at that path.
            if (temp.exists()) {
                temp.delete();
            }
        } catch (IOException e) {
            ToastUtils.showToast("Failed to create temporary file.");
            return;
        }

        final File tempFile = temp;
        VideoCompressor.CompressListener listener = new VideoCompressor.CompressListener() {
            @Override
            public void onCancel() {
                hideLoading();
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showToast("视频格式不支持压缩");
                hideLoading();
            }

            @Override
            public void onSuccess() {
                // The compressed file is logged at error level with its size measured in unit 3.
                compressedVideoPath = tempFile.getAbsolutePath();
                Logger.error(LOG_TAG, "开始压缩，压缩后文件大小：" + MediaUtils.getFileSize(compressedVideoPath, 3));
                //压缩成功，删除原文件
                if (deleteSourceAfterCompress) {
                    FileUtil.deleteFile(videoPath);
                }
                // Passing false makes this second size check final, so the compressed file is
                // either uploaded or triggers the retry dialog.
                processVideoPath(false, compressedVideoPath);
            }

            @Override
            public void onProgress(double v) {
            }
        };

        try {
            VideoCompressor.getInstance().compress(videoPath, tempFile.getAbsolutePath(), CompressConfig.defaultConfig(), listener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Cancelable by default; the Boolean overload below lets callers such as setPushSwitch prevent
     * cancelling.
     */
    public void showLoading() {
        if (loadingHelper == null) {
            loadingHelper = new LoadingDialog();
        }
        loadingHelper.show(FlutterActivity.this, true);
    }

    public void showLoading(Boolean isCancelable) {
        if (loadingHelper == null) {
            loadingHelper = new LoadingDialog();
        }
        loadingHelper.show(FlutterActivity.this, isCancelable);
    }

    /**
     * Safe to call before any showLoading, since it checks for null.
     */
    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    @Override
    public void onCompressSuccess(String s, String absolutePath) {
        // Image compression has finished: uploads the compressed file with token s and the
        // pathType from the uploadImage request.
        flutterBridge.uploadDriverImage(new File(absolutePath), s, pathType);
    }

    @Override
    public void addImageSuccess(DriverInfoPicUploadEntity driverInfoPicUploadEntity) {
        hideLoading();
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("publicUrl", driverInfoPicUploadEntity.publicUrl);
        entity.put("uuid", driverInfoPicUploadEntity.uuid);
        replyPendingReply(entity);
    }

    @Override
    public void onCompressFail() {
        hideLoading();
        replyPendingReply(null);
    }

    @Override
    public void logoutSuccess(String toastMsg) {
        userRepository.logout();
        ILoginRouterService routeService = ARouter.getInstance().navigation(ILoginRouterService.class);
        routeService.tryLogin(this, toastMsg, true);
    }

    @Override
    public void addImageFailed(String errorMsg) {
        hideLoading();
    }

    @Override
    public void onTokenSuccess(String url, String value) {
        if (imageUpload) {
            flutterBridge.compressAndSend(url, value);
        } else {
            flutterBridge.addImage(value, url);
        }
    }

    @Override
    public void onTokenFailed(String s) {
        hideLoading();
        ToastUtils.showToast(s);
        replyPendingReply(null);
    }

    /**
     * Finishes every tracked activity, then starts the package's launch intent with CLEAR_TOP.
     */
    public final void restartApp() {
        AppManager.getInstance().finishAll();
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
    }

    /**
     * Resolves the TTS service once and reuses it; speech is skipped if the lookup gives null.
     */
    public final void playTtsAudio(String audio) {
        if (ttsRouteService == null) {
            ttsRouteService = (ITTSRouteService) ARouter.getInstance().build("/tts/service").navigation();
        }
        if (ttsRouteService != null) {
            ttsRouteService.speakNow(audio);
        }
    }

    @Override
    public void onImageUploadSuccess(String value, String key) {
        hideLoading();
        Map entity = new HashMap();
        entity.put("publicUrl", value);
        entity.put("privateUrl", value);
        entity.put("uuid", key);
        replyPendingReply(entity);
    }

    @Override
    public void onImageUploadFailed(String errorMsg) {
        hideLoading();
        replyPendingReply(null);
    }

    @Override
    public void checkUpgradeResult(UpdateEvent updateEvent) {
        switch (updateEvent.type) {
            case 0: {
                UpgradeHelper.getInstance().showForceUpgradeDialog(updateEvent.upgradeEntity, this);
                break;
            }
            case 3: {
                ToastUtils.showToastRes(R.string.no_deed_update);
                break;
            }
            case 1: {
                UpgradeHelper.getInstance().showUpgradeDialog(updateEvent.upgradeEntity, this);
                break;
            }
        }
    }

    /**
     * reassignType 1 shows a confirm dialog with the remaining time on the current foreground
     * activity, and the reassignment runs only if the dialog is confirmed. Any other type
     * reassigns at once.
     */
    public void checkReassignSuccess(String orderUuid, @NonNull ReAssignCheckEntity reAssignCheckData, BasicMessageChannel.Reply reply) {
        if (reAssignCheckData.reassignType == 1) {
            ReassignDialog dialog = new ReassignDialog(reAssignCheckData.leftTime, AppManager.getInstance().currentActivity());
            dialog.setOnConfirm(() -> replyAfterReassignCheck(orderUuid, reply)).show();
        } else {
            flutterBridge.reassignOrder(orderUuid, reply);
        }
    }

    /**
     * Tells Flutter to refresh with isNeedRefresh true; a null reply is skipped.
     */
    public void onOrderRessignmentSuccess(BasicMessageChannel.Reply reply) {
        final Map map = new HashMap();
        map.put("isNeedRefresh", true);
        if (reply != null) {
            reply.reply(map);
        }
    }
}
