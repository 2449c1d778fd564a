/*
 * Hosts a web page in a fragment and acts as the native end of its JavaScript bridge. Requests
 * from the page arrive in receivedMessage as a Message whose what code picks an action and whose
 * obj is a WebResponse carrying a JSON body and a callback. Many actions open a picker, camera,
 * permission prompt, dialog or another screen, and the page's answer comes later, through an
 * activity result, a presenter callback or a listener lambda that completes the stored callback.
 * The response field is shared state that every message replaces, so an asynchronous result
 * completes whichever request arrived last. Flags such as mIsUploadImage, mIsFeedBackImage,
 * isUpLoad, isForWebCommon and type are set before a flow starts and read when its result returns,
 * so they must be set first. Codes this class does not handle, in both messages and activity
 * results, fall through to WebEventHelper.
 */
package com.briletia.adriver.module.web.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.SensorsTracker;

import callback.FragmentViewCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.gtbluesky.fusion.notification.FusionNotificationBinding;
import com.gtbluesky.fusion.notification.FusionNotificationListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.melberen.common.utils.AppExtKt;
import app.storage.DensityUtils;
import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.NetworkUtils;
import com.melberen.network.NetProvider;
import com.t3.pay.R;
import com.t3.webview.DWebView;
import com.t3.webview.WebFragment;
import com.t3.webview.WebResponse;
import com.t3.webview.WebViewConfig;
import com.t3.webview.callback.WebEventCallBack;
import com.t3.webview.entity.NativeMethodObject;
import com.briletia.adriver.module.attendance.image.MultiImageWithDotActivity;
import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.briletia.adriver.module.heatmap.HeatMapActivity;
import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.adriver.module.web.bridge.ApiToJsEntity;
import com.briletia.adriver.module.web.bridge.JsBridgeApi;
import com.briletia.adriver.widget.VideoHelper;
import com.briletia.adriver.widget.videoCompress.VideoCompressor;
import com.briletia.audio.AudioRecordDialog;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.camera.take.CaptureImageNewActivity;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.entity.H5NotificationEntity;
import com.briletia.car.driver.home.entity.activity.DriverActivityEntity;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.order.dispatch.DispatchTaskActivity;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.interf.ProgressCallback;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.share.PosterShareEntity;
import com.briletia.driver.share.ShareDialogHelper;
import com.briletia.driver.share.ShareEntity;
import com.briletia.driver.share.ShareRespModel;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.AddressEntity;
import com.briletia.lib.data.entity.CaptureEntity;
import com.briletia.lib.data.entity.CommonShareEntity;
import com.briletia.lib.data.entity.CommonUploadImageEntity;
import com.briletia.lib.data.entity.DispatchTaskEntity;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;
import com.briletia.lib.data.entity.PayEntity;
import com.briletia.lib.data.entity.PreviewPageInfo;
import com.briletia.lib.data.entity.ScanCodeEntity;
import com.briletia.lib.data.entity.SelectPhotoEntity;
import com.briletia.lib.data.entity.SharePosterEntity;
import com.briletia.lib.data.entity.TakeSourceRspEntity;
import com.briletia.lib.data.entity.WXPayStringEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.AgreementEvent;
import com.briletia.lib.event.ImageUploadEvent;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.event.WebEvent;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.route.IAudioRouteService;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.utils.FileUtil;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.permission.PermissionType;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import android.webkit.WebSettings;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhihu.matisse.MimeType;

import app.storage.AppManager;
import app.storage.AppVersionHelper;
import app.storage.CollectionUtils;
import app.storage.NavigationHelper;
import app.storage.IntentUtils;
import app.storage.Logger;
import common.StudyNavigator;
import app.storage.TimeFormatter;
import common.UriUtils;

import corp.ConfigManager;

import app.databinding.BaseWebBinding;

import dialog.DialogBuilder;


import fence.FenceNaviHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import jsevent.WebJsEventDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.MediaUtils;

import mime.MimeHelper;

import app.events.bus.OrderEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pay.PayManager;

import paypopup.PenaltyPayPopup;

import app.permission.PermissionHelper;
import app.permission.PermissionListenerDefaults;
import app.permission.PermissionRequester;
import app.permission.PermissionResultListener;


import deeplink.UriRouter;

import scanner.plugin.ScanManager;

import app.analytics.EventTracker;

import tts.VoiceRequest;

import app.compliance.ComplianceReporter;

import app.url.UrlConfig;

import app.webevent.WebEventHelper;

import wechat.WechatHelper;
import toast.ToastUtils;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/web/common")
public class WebActivity extends BaseMvpActivity<WebPresenter> implements WebContract.View2, WebEventCallBack, FragmentViewCallback, FusionNotificationListener {

    protected static final String TAG = "WebActivity";
    /**
     * Request codes for launched screens. handleSysPicResult tells results apart by these values
     * and also by derived ones: REQUEST_VIDEO_SYS_LIB + 1 is 5 and + 2 is 6, the same numbers as
     * REQUEST_CODE_PLAY_VIDEO and REQUEST_CODE_VIEW_PDF, so a result with either code takes the
     * branch written for the derived value.
     */
    public static final int REQUEST_CODE_CHOOSE = 7;
    public static final int REQUEST_IMAGE_CAMERA = 1;
    public static final int REQUEST_IMAGE_CAMERA_ID = 10;
    public static final int REQUEST_CODE_SHARE = 11;
    /**
     * 0x127 is 295 in decimal. A result under this code carries a serialized upload entity, which
     * handleSysPicResult turns into JSON and returns to the page.
     */
    private static final int ADD_FACE_OK = 0x127;
    private static final int REQUEST_IMAGE_SYS_LIB = 2;
    public static final int REQUEST_VIDEO_SYS_LIB = 4;
    public static final int REQUEST_CODE_RECORD_VIDEO = 3;
    public static final int REQUEST_CODE_MEDIA_ALBUM = 9;
    public static final int REQUEST_CODE_PLAY_VIDEO = 5;
    public static final int REQUEST_CODE_VIEW_PDF = 6;
    public static final int REQUEST_CODE_SHOOT_MEDIA = 8;
    /**
     * Created in addWebFragment during onCreate. It stays null only when onCreate finished early
     * on an empty URL.
     */
    private WebFragment webFragment;
    /**
     * Read from the common_key_sign extra. signSuccess uses it to choose between opening the
     * recruit page and posting an AgreementEvent.
     */
    private boolean mIsSign = false;
    private boolean isUpDriver;
    @Inject
    UserRepository mUserRepository;
    /**
     * Together with mIsUploadImage this routes a finished pick or capture. When set, handlePic
     * goes to loadAgreement instead of fetchToken, and addImageSuccess answers with only the
     * public URL instead of the whole entity.
     */
    private boolean mIsFeedBackImage = false;
    /**
     * Chooses photo over video in openCameraOrVideo and openSysPicOrAlbum, and saveUserInfo over
     * saveCookie in onTokenSuccess when a token is present.
     */
    private boolean mIsUploadImage = true;
    /**
     * Set by message 39 and cleared by messages 57 and 88. While true, onCompressSuccess stores
     * the compressed file through saveCookie instead of uploading it.
     */
    private boolean isUpLoad;
    /**
     * Set by messages 48, 57 and 88 and never cleared here. From then on onImageUploadSuccess
     * passes the entity straight to addImageSuccess.
     */
    private boolean isForWebCommon;
    /**
     * Shared by openSysCameraPicLib and toPhoto. Whichever of them built the dialog last owns the
     * instance that later clicks and permission callbacks dismiss.
     */
    private AlertDialog mAlertDialog;
    /**
     * Holds the full path of the output file of the last compressVideo() call. The size check and
     * loadAgreement read it once compression succeeds.
     */
    private String mDestinationDirectory;
    /**
     * Path of the video to compress. It is the recording target set in video(), or the resolved
     * path of a pick from the video library.
     */
    private String mVideoName;
    /**
     * Selection from the media picker opened by message 52. onTokenSuccess uploads this list when
     * it receives an empty token.
     */
    private List<Uri> mSelected;
    /**
     * Set to 1 by message 49, 2 by message 41 and 3 by message 54, just before openType reads it.
     */
    private int type;
    /**
     * Gets a check scheduled for each finished page load, and init() is called on it in onDestroy.
     */
    private ComplianceReporter urlChecker = new ComplianceReporter();
    /**
     * Set when a sign-in success notification arrives while a named dialog fragment is visible.
     * onStop then navigates home and finishes, instead of doing so at once.
     */
    private boolean isNeedFinish = false;


    @Override
    public void onJsCallEvent(String eventName, Object extJson, Object jsCallback) {
        // Forwards the event with this activity as context. Nothing here looks at the event name
        // or payload.
        WebJsEventDispatcher.dispatchJsCall(this, eventName, extJson, jsCallback);
    }

    @Override
    public void onProgressChanged(int progress) {
        WebJsEventDispatcher.dispatchProgress(this, progress);
    }

    /**
     * Click handler for the dialog built lazily by openSysCameraPicLib. A fast repeated tap is
     * only tracked and ignored. Otherwise the camera or gallery path is taken with flags set for a
     * plain (non-feedback) image upload, and the dialog is dismissed whichever view was tapped.
     */
    private View.OnClickListener mOnClickListener = view -> {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == com.t3.adriver.R.id.tv_camera) {
            mIsUploadImage = true;
            mIsFeedBackImage = false;
            camera();
        } else if (id == com.t3.adriver.R.id.tv_sys_pic_lib) {
            mIsFeedBackImage = false;
            mIsUploadImage = true;
            sysPicLib();
        }
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        // Tracking runs on the ignored path and on the handled path, so each tap is reported once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };
    /**
     * From the common_key_launch extra. When true, onBackPressedImpl consumes back presses without
     * passing them to the page.
     */
    private boolean mIsFromLaunch;
    /**
     * From the common_key_no_return extra. It blocks back presses like mIsFromLaunch and also
     * hides the fragment's left header group on every onResume.
     */
    private boolean mIsNoReturn;
    private boolean mIsAppJump;//扫描二维码得到的链接，是否以app 方式化跳转

    /**
     * One helper is used by video() for recording and by both compressVideo overloads.
     */
    private VideoHelper mVideoHelper = VideoHelper.Factory.create();
    private WebEventHelper mWebEventHelper;
    /**
     * Stays -1 until the penalty pay popup reports a choice. reqPayStringSuccess pays through
     * Alipay for 1, WeChat for 2, and does nothing for any other value.
     */
    private int mPayWay = -1;

    private PenaltyPayPopup mPopupWindowSelectPayType;
    private BaseWebBinding mBinding;
    /**
     * The request being served. It is replaced at the top of every receivedMessage, even when that
     * call then returns early on a null body.
     */
    private WebResponse response;
    /**
     * Set by message 71, the base64 signature upload. With it set, addImageFailed completes the
     * page callback with an empty object and clears the flag. Without it, a failure only shows a
     * toast.
     */
    private boolean isUploadDriverAutograph;
    /**
     * Extra passed to presenter.compressImage when the pay popup was opened with type 2.
     */
    private String vdrUuid;
    /**
     * Response of message 57. getResponse prefers it, so progress data from addImageSuccess still
     * reaches this request after later messages have replaced response.
     */
    private WebResponse mContinueTakeResponse;
    /**
     * Assigned at the end of onCreate. Handlers that use it run later, in answer to page messages.
     */
    private PermissionRequester mIPermission;
    /**
     * From the common_key_monitor_order_status extra. Decides whether onStart observes the
     * ongoing-order event.
     */
    private boolean isMonitorOrderStatus;
    /**
     * True after recording in video() and false after a library pick. On a successful compression,
     * a true value deletes the original file so only the compressed copy remains.
     */
    private boolean mIsCamera;

    /**
     * Builds the page configuration from fixed colours, the remote web-cache switch and the API
     * base URL, then adds the fragment to fragment_container. The toolbar is asked to hide only
     * when the URL contains the home rule URL.
     */
    private void addWebFragment(String title, String url) {
        Logger.d(TAG, "url..." + url.trim());
        LogExtKt.log(TAG, url + " : " + title);
        boolean isHomeWebView = url.contains(UrlConfig.getHomeRuleUrl());
        String baseUrl = UrlConfig.getDriverAppApiUrl();
        NativeMethodObject object = new NativeMethodObject.Builder()
                .toolbarColor(getResources().getColor(R.color.white))
                .titleText(title).titleColor(getResources().getColor(com.t3.adriver.R.color.color_1d2232))
                .backDrawable(com.t3.adriver.R.drawable.sel_head_view_left)
                .progressColor(getResources().getColor(R.color.color_FF8533))
                .useCache(DriverAppStrategy.INSTANCE.getConfig().getEnableWebCache())
                .baseUrl(baseUrl).toolbarHide(false)
                .webUrl(url.trim())
                .toolbarHide(isHomeWebView)
                .bulid();
        // The network provider is installed globally on WebViewConfig before the fragment that
        // uses it is created.
        WebViewConfig.setNetProvider(NetProvider.Default.get());
        webFragment = WebFragment.newInstance(object);
        webFragment.setClickEventListener(new WebClickListener());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(com.t3.adriver.R.id.fragment_container, webFragment);
        // commitAllowingStateLoss lets the add go through after the activity state has been saved,
        // where commit would throw. The cost is that the transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
        if (webFragment != null) {
            // Registers this activity for page events such as receivedMessage, initCompleted and
            // the page-load hooks.
            webFragment.setWebEventCallBack(this);
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Clears the stored session before opening the login screen through the router service, then
     * finishes so this page is not left behind it. Reached from messages 23 and 66 and from
     * logoutSuccess.
     */
    public void gotoLoginActivity() {
        LogExtKt.log(TAG, "gotoLoginActivity user logout");
        mUserRepository.logout();

        ARouter.getInstance().navigation(ILoginRouterService.class)
                .navigateToLogin(this, true);
        finish();
    }

    @Override
    public void initCompleted(DWebView dWebView) {
        // ownPage is computed once, from the launch URL in the intent, so later navigation inside
        // the WebView does not change it.
        JsBridgeApi jsApi = new JsBridgeApi();
        jsApi.ownPage = isOwnPage();
        webFragment.setJavaScript(jsApi);
        dWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
    }

    @Override
    public void logoutSuccess(String message) {
        LogExtKt.log(TAG, "logoutSuccess user logout");
        ToastUtils.showToast(message);
        gotoLoginActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to handleSysPicResult, whose last branch forwards codes it does not
        // know to WebEventHelper.
        handleSysPicResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressedImpl() {

        // Returns true in every case, so the press is always consumed here. It is ignored entirely
        // when the page came from launch or is flagged no-return. Otherwise the fragment's
        // onBackPressed handles it.
        if (!mIsFromLaunch && !mIsNoReturn) {
            if (null != webFragment) {
                webFragment.onBackPressed();
            }
        }

        return true;
    }

    @Override
    public void onCompressFail() {
    }

    @Override
    public void onCompressSuccess(String fileCachePath, String compressCachePath) {
        // Feedback images and message-39 uploads only record the compressed and original paths
        // through saveCookie. Other cases upload the compressed file and pass the original path
        // along.
        if (mIsFeedBackImage || isUpLoad) {
            presenter.saveCookie(compressCachePath, fileCachePath);
        } else {
            presenter.uploadCompressedFile(new File(compressCachePath), fileCachePath);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before the early return below, because setContentView needs
        // it even when the page then closes.
        mBinding = BaseWebBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        DensityUtils.setStatusBar(this, false, true);
        String title = getIntent().getStringExtra("common_key_title");
        String url = getIntent().getStringExtra("common_key_url");
        // An empty or missing URL shows a toast and finishes before any registration, fragment or
        // permission requester is created.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("网页未找到");
            finish();
            return;
        }
        mIsSign = getIntent().getBooleanExtra("common_key_sign", false);
        isUpDriver = getIntent().getBooleanExtra("isUpDriver", false);
        mIsFromLaunch = getIntent().getBooleanExtra("common_key_launch", false);
        mIsNoReturn = getIntent().getBooleanExtra("common_key_no_return", false);
        isMonitorOrderStatus = getIntent().getBooleanExtra("common_key_monitor_order_status", false);
        vdrUuid = getIntent().getStringExtra("common_key_vdr_uuid");
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        FusionNotificationBinding.INSTANCE.register(this);

        mWebEventHelper = new WebEventHelper(this);
        // Receives the picker entity and the chosen paths, but only the first path is used. A path
        // MimeHelper reports as video goes to the three-argument compressVideo with the entity's
        // video size limit and OSS path. An image is uploaded with the image limit. Any other type
        // is only logged, and the page gets no answer from here.
        mWebEventHelper.setUploadCallback((entity, paths) -> {
            if (CollectionUtils.isEmpty(paths)) {
                return;
            }
            String path = paths[0];
            if (path == null) {
                return;
            }

            MimeHelper.Companion mimeHelper = MimeHelper.Companion;
            String mimeType = mimeHelper.getMimeType(path);
            if (mimeHelper.isVideo(mimeType)) {
                //获取视频文件并压缩，然后上传给H5
                compressVideo(paths[0], entity.getMaxVideoSize(), entity.getUploadOssPath());
            } else if (mimeHelper.isImage(mimeType)) {
                showLoading();
                getPresenter().uploadImage(paths[0], entity.getMaxImageSize(), entity.getUploadOssPath());
            } else {
                LogExtKt.log(TAG, "takeSourceToUpload 识别文件类型异常");
            }
        });

        // The permission requester is created after the fragment is added. Message handlers that
        // use mIPermission run only once the page sends a request.
        addWebFragment(title, url);
        mIPermission = PermissionHelper.createRequester(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters from both buses before dropping pending presenter work and resetting the URL
        // checker, and only then calls super.
        EventBus.getDefault().unregister(this);
        FusionNotificationBinding.INSTANCE.unregister(this);
        hideLoading();
        presenter.clearDisposables();
        urlChecker.init();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        // Only UserEvent type 2 closes this page. Any other type is ignored.
        if (event.type != 2) {
            return;
        }

        LogExtKt.log(TAG, "onEvent get LOGOUT");
        finish();
    }

    public void onGeo2AddressResult(T3Address address) {
        // Result of the presenter.geo2Address call started by message 119. A null address, and
        // also a JSON failure below, still completes the callback with an empty string, so the
        // page gets an answer in those cases too.
        if (address == null) {
            response.getCallback().complete("");
            return;
        }
        try {
            JSONObject resultObj = new JSONObject();
            resultObj.put("latitude", address.getLatitude());
            resultObj.put("longitude", address.getLongitude());
            resultObj.put("cityCode", address.getCityCode());
            resultObj.put("adCode", address.getAreaCode());
            resultObj.put("addressTitle", address.getAddress());
            resultObj.put("addressDetail", address.getFullAddress());
            response.getCallback().complete(resultObj);
        } catch (Exception e) {
            Logger.e(TAG, e);
            response.getCallback().complete("");
        }
    }

    @Override
    public void onImageUploadFailed(String message) {
        // Only a toast. The pending page callback is not completed on this failure.
        ToastUtils.showToast(message);
    }

    @Override
    public void onImageUploadSuccess(DriverInfoPicUploadEntity entity) {
        // Without a body nothing happens. For the web-common flows the entity is returned
        // directly. Otherwise the body is reparsed for imageType and backOrFont, and the uploaded
        // uuid is passed to compressPicture with 0 as the second argument.
        if (response.getWebBody() != null) {
            String webBody = response.getWebBody().toString();
            if (isForWebCommon) {
                addImageSuccess(entity);
            } else {
                String imageAddress = entity.uuid;
                DriverInfoPicUploadEntity driverInfoPicUploadEntity = GsonUtils.fromJson(webBody, DriverInfoPicUploadEntity.class);
                presenter.compressPicture(imageAddress, 0, driverInfoPicUploadEntity.imageType, driverInfoPicUploadEntity.backOrFont);
            }
        }
    }

    @Override
    public void onMultipleImageUploadFailed(String message) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogExtKt.log(TAG, "onNewIntent");
    }

    @Override
    public void onPageFinished(String url) {
        Logger.d(TAG, "onPageFinished: " + url);
        // Each finished URL, including in-page navigations the fragment reports, is scheduled for
        // checking.
        urlChecker.scheduleVerify(url);
    }

    @Override
    public void onPageStarted(String url) {
        // Only reports loads whose URL is a WeChat pay URL, an alipay, wechat or cmbmobilebank
        // scheme, or an APK download; the load itself is left unchanged. A URL ending in '.apk' or
        // containing '.apk?' is reported, one with '.apk#' is not.
        if (url.startsWith("weixin://wap/pay?")
                || url.startsWith("alipay") || url.startsWith("wechat")
                || url.endsWith(".apk") || url.contains(".apk?")
                || url.startsWith("cmbmobilebank://")
        ) {
            SensorsTracker.INSTANCE.putEventParam("B_109900100100123", "URL", url).flushEvents();
        }
    }

    @Override
    public void onPaymentResult(int errCode, String msg) {
        LogExtKt.log(TAG, "onPaymentResult:" + errCode + " msg:" + msg);
        String resultCb;
        // Maps the pay result code to a toast and a JSON result. For example, -2 shows the cancel
        // toast and answers {"result":"cancel"}, and a code such as 5 shows no toast and answers
        // "unknown".
        switch (errCode) {
            case -1:
                ToastUtils.showToast("支付失败");
                resultCb = "{\"result\":\"fail\"}";
                break;
            case 0:
                ToastUtils.showToast("支付成功");
                resultCb = "{\"result\":\"success\"}";
                break;
            case -2:
                ToastUtils.showToast("司机取消支付");
                resultCb = "{\"result\":\"cancel\"}";
                break;
            default:
                resultCb = "{\"result\":\"unknown\"}";
                break;
        }
        try {
            // The strings are fixed literals. The catch exists only because the JSONObject
            // constructor declares JSONException.
            JSONObject resultObj = new JSONObject(resultCb);
            response.getCallback().complete(resultObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(@NonNull String name, @androidx.annotation.Nullable Map<String, ?> data) {
        // Only the faceDetectResult notification with a non-null map is forwarded, and the map
        // becomes the JSON answer to the current response. Other notifications are ignored.
        if ("faceDetectResult".equals(name) && data != null) {
            JSONObject resultObj = new JSONObject(data);
            response.getCallback().complete(resultObj);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(WebEvent event) {
        switch (event.getType()) {
            // Clearing mIsCompleteDelete before handlePic makes the next addImageSuccess stream
            // the image with setProgressData instead of completing the callback. The flag goes
            // back to true at the end of the next receivedMessage.
            case 0:
                mIsCompleteDelete = false;
                handlePic(event.getUploadPhotoPath());
                break;
            case 1:
                try {
                    // Tells the page to move to its next shot after a capture screen reports an
                    // event of type 1.
                    webFragment.mWebView.evaluateJavascript("javascript:clickedShootButtonNext()");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the header group stays hidden after
        // returning from other screens.
        if (mIsNoReturn) {
            if (webFragment != null) {
                webFragment.hideLeftViewGroup();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isMonitorOrderStatus) {
            // Removing earlier observers first keeps repeated onStart calls from stacking
            // duplicate observers on the same lifecycle owner.
            OrderEventBus.ongoingOrderEvent().removeObservers(this);
            OrderEventBus.ongoingOrderEvent().observe(this, orderEvent -> {
                if (orderEvent.shouldClosePage()) {
                    // 关闭页面
                    if (webFragment != null) {
                        // When the order event asks for it, the page first gets an inner.pop call
                        // through the bridge, and then the fragment handles a back press.
                        webFragment.mWebView.callHandler("inner.pop", null, null);
                        webFragment.onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.w(TAG, "onStop， isNeedFinish = " + isNeedFinish);
        // The deferred exit from a sign-in success happens here, once the activity is no longer
        // visible.
        if (isNeedFinish) {
            ARouter.getInstance().build("/home/index").navigation();
            finish();
        }
    }

    @Override
    public void onTokenFailed(String message) {
        hideLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onTokenSuccess(String key, String token) {
        // An empty token means the multi-image flow: the selection kept in mSelected is uploaded
        // with the key and an empty result list that collects each uploaded entity. Otherwise
        // mIsUploadImage chooses saveUserInfo or saveCookie.
        if (TextUtils.isEmpty(token)) {
            ((WebPresenter) presenter).uploadMultipleImages(mSelected, key, new ArrayList<>());
        } else {
            if (mIsUploadImage) {
                presenter.saveUserInfo(key, token);
            } else {
                getPresenter().saveCookie(token, key);
            }
        }
    }

    @Override
    public void onUploadImageFailed(Throwable throwable) {
        hideLoading();
        ToastUtils.showToast("文件上传失败，请重新选择");
    }

    @Override
    public void onUploadImageSuccess(DriverInfoPicUploadEntity uploadEntity) {
        hideLoading();
        WebEventHelper helper = mWebEventHelper;
        if (helper != null) {
            // The MIME type passed on is fixed as image/jpg whatever the uploaded file's format.
            // The video path below passes video/mp4 the same way.
            helper.completeUpload(uploadEntity, "image/jpg");
        }
    }

    @Override
    public void onUploadVideoFailed(Throwable throwable) {
        hideLoading();
        ToastUtils.showToast(throwable.getMessage());
    }

    @Override
    public void onUploadVideoSuccess(DriverInfoPicUploadEntity uploadEntity) {
        hideLoading();
        WebEventHelper helper = mWebEventHelper;
        if (helper != null) {
            helper.completeUpload(uploadEntity, "video/mp4");
        }
    }

    public void openWechat(WebResponse response) {
        // The body is only logged. Opening WeChat needs nothing from the page.
        if (response != null) {
            Logger.d(TAG, "shareResponse=" + response.getWebBody());
        }
        // Checks for WeChat before creating the API, so a missing install shows a different toast
        // from a failed open.
        if (WechatHelper.isInstalled(this)) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APPID);
            if (!api.openWXApp()) {
                ToastUtils.showToast("打开微信失败了，请手动打开微信~");
            }
        } else {
            ToastUtils.showToast("您的手机未安装微信应用~");
        }
    }

    @Override
    public void receivedMessage(Message msg) {
        WebResponse webResponse = (WebResponse) msg.obj;
        // Stored before the null checks, so even an empty message replaces the previous response
        // and the asynchronous callbacks that would have answered it.
        response = webResponse;
        if (response == null) {
            return;
        }
        if (response.getWebBody() == null) {
            return;
        }
        // The log prints the code in hex while the case labels are decimal. For example, message
        // 33 is logged as 21 and message 290 as 122.
        LogExtKt.log(TAG, "WebActivity receivedMessage msg.what = " + Integer.toHexString(msg.what));
        LogExtKt.log(TAG, "WebActivity receivedMessage response.getWebBody().toString() = " + response.getWebBody().toString());
        switch (msg.what) {
            case 21:
                Logger.d(TAG, "shareResponse=" + response.getWebBody());
                showFlutterShareDialog(response);
                break;
            case 22:
                jumpToHome(response);
                break;
            // Messages 23 and 66 both log out and open the login screen.
            case 23:
            case 66:
                gotoLoginActivity();
                break;
            case 24:
                signSuccess();
                break;
            // Message 25 is received and ignored.
            case 25:
                break;
            case 33:
                // Messages 33 and 34 both open the feedback upload dialog and differ only in
                // mIsUploadImage. Message 33 offers photos and message 34 offers videos.
                mIsUploadImage = true;
                mIsFeedBackImage = true;
                openSysFeedBackCameraPicLib();
                break;
            case 34:
                mIsUploadImage = false;
                mIsFeedBackImage = true;
                openSysFeedBackCameraPicLib();
                break;
            case 35:
                playVideoWithProgress(response.getWebBody().toString());
                break;
            /*多张图片浏览*/
            case 36:
                MultiImageWithDotActivity.start(this, GsonUtils.fromJson(response.getWebBody().toString(), ImageEntity.class));
                break;
            /*
            获取当前位置信息
             */
            case 37:
                // Requests location permission first. Both outcomes still query the location, so
                // the page always gets an answer.
                uploadLocation(response);
                break;
            /*返回主页面*/
            case 38:
                ARouter.getInstance().build("/home/index").navigation();
                finish();
                break;
            case 39:
                // Upload without the feedback flag but with isUpLoad set, so a compressed result
                // is stored through saveCookie rather than uploaded.
                mIsUploadImage = true;
                isUpLoad = true;
                openSysFeedBackCameraPicLib();
                break;
            case 40:
                Logger.d(TAG, response.getWebBody().toString());
                DiverAgreementEntity.DetailBean agreement = GsonUtils.fromJson(response.getWebBody().toString(),
                        DiverAgreementEntity.DetailBean.class);
                presenter.signAgreement(agreement);
                break;
            case 41:
                // type must be set before openType, which reads it to choose between saving
                // pictures and opening a document or image preview.
                type = 2;
                openType();
                break;
            case 48:
                // Sets isForWebCommon before commonUploadImage, so the later upload result goes
                // straight to addImageSuccess.
                isForWebCommon = true;
                commonUploadImage(response);
                break;
            case 49:
                type = 1;
                openType();
                break;
            case 50:
                SelectFromMapActivity.start(this, GsonUtils.fromJson(response.getWebBody().toString(), AddressEntity.class));
                break;
            /*h5 获取nps token */
            case 51:
                npsToken();
                break;
            case 52:
                String bodyStr = response.getWebBody().toString();
                if (response.getWebBody() != null) {
                    SelectPhotoEntity selectPhotoEntity = GsonUtils.fromJson(bodyStr, SelectPhotoEntity.class);
                    Logger.d(TAG, "receivedMessage: selectPhotoEntity" + selectPhotoEntity.maxSelect);
                    // The picker result returns under REQUEST_CODE_CHOOSE and starts the
                    // multi-image upload through fetchToken with an empty path.
                    mWebEventHelper.openMediaPicker(this, selectPhotoEntity.maxSelect, MimeType.ofAll(), REQUEST_CODE_CHOOSE);
                }
                break;
            /* 埋点需求*/
            case 53:
                webTrack(response.getWebBody().toString());
                break;
            case 54:
                type = 3;
                openType();
                break;
            case 55:
                jumpToOrderDetail(response.getWebBody().toString());
                break;
            /* 播放视频*/
            case 56:
                playVideoWithUrl(response.getWebBody().toString());
                break;
            case 57:
                // Continuous capture: the response is also stored in mContinueTakeResponse, so
                // each captured image can be streamed back through getResponse.
                mIsUploadImage = true;
                isUpLoad = false;
                isForWebCommon = true;
                mContinueTakeResponse = response;
                jumpToCaptureImage(mContinueTakeResponse.getWebBody().toString());
                break;
            case 64:
                showPopupMenu(response.getWebBody().toString());
                break;
            case 65:
                try {
                    // Only driverType 2 opens the agreement signing screen as an up-driver. A
                    // missing key is caught and opens nothing.
                    jumpAgreement(GsonUtils.parseObject(response.getWebBody().toString()).getInt("driverType"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            /* toast弹框提示 */
            case 67:
                try {
                    JSONObject object = GsonUtils.parseObject(response.getWebBody().toString());
                    String message = object.getString("message");
                    ToastUtils.showToast(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 71:
                mIsFeedBackImage = false;
                isUploadDriverAutograph = true;
                try {
                    // The page sends the signature as base64. It is written to a local PNG and
                    // uploaded like a picked image, with the flag that lets a failure answer with
                    // an empty object.
                    String imageData = GsonUtils.parseObject(response.getWebBody().toString()).getString("imageData");
                    String imagePath = MediaUtils.saveBase64Image(imageData, "base64_upload.png");
                    presenter.uploadImage(imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 72:
                DispatchTaskEntity dispatchTaskEntity = GsonUtils.fromJson(response.getWebBody().toString(), DispatchTaskEntity.class);
                // Only task type 1 with index type 99 opens the dispatch-task screen. Every other
                // entity starts navigation to its latitude and longitude.
                if (dispatchTaskEntity.getTaskType() == 1 && dispatchTaskEntity.getIndexType() == 99) {
                    gotoDispatchTask(dispatchTaskEntity);
                    break;
                }
                T3LatLng endPoint = new T3LatLng(dispatchTaskEntity.getLatitude(), dispatchTaskEntity.getLongitude());
                ARouter.getInstance().build("/navi/normal").withParcelable("naviEndPoint", endPoint).navigation();
                break;
            case 73:
                JSONObject phoneObj = GsonUtils.parseObject(response.getWebBody().toString());
                String phone = null;
                if (phoneObj != null) {
                    try {
                        phone = phoneObj.getString("phone");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A missing or empty phone field opens customer service instead of the dialer.
                if (TextUtils.isEmpty(phone)) {
                    NavigationHelper.openCustomerService();
                    break;
                }
                IntentUtils.dial(this, phone);
                break;
            case 80:
                // Tells listeners to refresh with type 4 before closing the page.
                EventBus.getDefault().post(new RefreshEvent(4));
                finish();
                break;
            case 81:
                String url = GsonUtils.getValue(response.getWebBody().toString(), "url");
                String flutterTitle = GsonUtils.getValue(response.getWebBody().toString(), "title");
                // Opens another instance of this page with the sign flag false, so signSuccess in
                // that instance posts an AgreementEvent instead of opening the recruit page.
                WebActivity.start(getContext(), url, flutterTitle, false);
                break;
            case 82:
                UriRouter.INSTANCE.route(Uri.parse("t3driver://app/orderDetectDialog"));
                break;
            case 83:
                startActivity(new Intent(getContext(), HeatMapActivity.class));
                break;
            /*开启麦克风权限*/
            case 84:
                // The callback gets TRUE only after permission is granted, and the audio service
                // is initialized after the answer is sent. A denial answers FALSE; the settings
                // route answers nothing.
                mIPermission.requestPermission(PermissionType.AUDIO, new PermissionResultListener() {

                    @Override
                    public void onDenied(PermissionType type) {
                        response.getCallback().complete(Boolean.FALSE);
                    }

                    @Override
                    public void onGoSettings(PermissionType type) {
                        PermissionListenerDefaults.onGoSettings(this, type);
                    }

                    @Override
                    public void onSuccess() {
                        response.getCallback().complete(Boolean.TRUE);
                        ARouter.getInstance().navigation(IAudioRouteService.class).initialize();
                    }

                });
                break;
            /*结束录音并返回参数*/
            case 85:
                showLoading();
                // Loading stays visible until the audio service returns the recording, which then
                // goes back to the page as is. Message 86 stops the same way but discards the
                // result.
                ARouter.getInstance().navigation(IAudioRouteService.class).stopAndCallback(voiceBean -> {
                    hideLoading();
                    response.getCallback().complete(voiceBean);
                }, false);
                break;
            /*停止录音*/
            case 86:
                ARouter.getInstance().navigation(IAudioRouteService.class).stopAndCallback(null, false);
                break;
            /*开始录音*/
            case 87:
                mIPermission.requestPermission(PermissionType.AUDIO, new PermissionResultListener() {
                    // Packs the recorder's two values into the JSON answer: the first as audioId
                    // and the second as audioDuration.
                    private void sendAudioResult(String str, String code) {
                        JSONObject audioResultObject = new JSONObject();
                        try {
                            audioResultObject.put("audioId", str);
                            audioResultObject.put("audioDuration", code);
                            response.getCallback().complete(audioResultObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(PermissionType type) {
                        // A denied permission answers with an empty audioId and a duration of 0,
                        // so the page can tell a refusal from a recording.
                        JSONObject audioResultObject = new JSONObject();
                        try {
                            audioResultObject.put("audioId", "");
                            audioResultObject.put("audioDuration", 0);
                            response.getCallback().complete(audioResultObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onGoSettings(PermissionType type) {
                        PermissionListenerDefaults.onGoSettings(this, type);
                    }

                    @Override
                    public void onSuccess() {
                        // The dialog is shown before the callback is attached; the result arrives
                        // through sendAudioResult above.
                        AudioRecordDialog instance = AudioRecordDialog.newInstance();
                        instance.show(getSupportFragmentManager(), "WebActivity");
                        instance.setRecordCallback(this::sendAudioResult);
                    }

                });
                break;
            case 88:
                mIsUploadImage = true;
                isUpLoad = false;
                isForWebCommon = true;
                // A body that fails to parse leaves photographInfo null, and the capture screen is
                // still opened with it.
                PreviewPageInfo photographInfo = null;
                try {
                    photographInfo = GsonUtils.fromJson(response.getWebBody().toString(), PreviewPageInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CaptureImageNewActivity.start(this, 20, true, photographInfo);
                break;
            case 89:
                ARouter.getInstance().build("/home/recruit_home").navigation();
                finish();
                break;
            case 96:
                ScanCodeEntity scanCodeEntity = GsonUtils.fromJson(response.getWebBody().toString(), ScanCodeEntity.class);
                if (scanCodeEntity != null) {
                    // The flag changes only when the body parses, so a bad body keeps the value
                    // from the previous scan request.
                    mIsAppJump = scanCodeEntity.isAppJump();
                }
                // The scan result is passed on only when the scan succeeded. A failed or cancelled
                // scan sends nothing to the page.
                ScanManager.startScan(null, Boolean.TRUE, scanResultEntity -> {
                    Logger.info("scan result: " + scanResultEntity.getScanResultUrl());
                    if (scanResultEntity.getSuccess()) {
                        handleScanResult(scanResultEntity.getScanResultUrl());
                    }
                    return null;
                });
                break;
            case 98:
                showCashier(response.getWebBody().toString());
                break;
            case 99:
                LogExtKt.log(TAG, "堵车无忧任务详情进入接单设置页面");
                ARouter.getInstance().navigation(IOrderRouteService.class)
                        .showOrderPanel(getSupportFragmentManager());
                break;
            case 100:
                LogExtKt.log(TAG, "打开助手页面");
                openHelpPage(response.getWebBody().toString());
                break;
            case 101:
                LogExtKt.log(TAG, "打开司机学堂页面");
                openDriverStudy(response.getWebBody().toString());
                break;
            case 102:
                openCarpoolOrderDetailList(response.getWebBody().toString());
                break;
            /*结束当前native界面*/
            case 104:
                // Closes with result code 291 so the screen that opened this page can tell a
                // page-requested close apart.
                setResult(291);
                finish();
                break;
            /*微信授权登录*/
            case 105:
                authWechat(response);
                break;
            case 106:
                launchWechatMini(response);
                break;
            case 112:
                openWechat(response);
                break;
            /*语音播放*/
            case 113:
                try {
                    JSONObject object = GsonUtils.parseObject(response.getWebBody().toString());
                    if (object != null) {
                        String voiceContent = object.optString("content");
                        // Defaults when the page omits them: priority 7.5 and interruption on.
                        // Empty content speaks nothing and never answers.
                        double priority = object.optDouble("priority", 7.5);
                        boolean isInterrupt = object.optBoolean("isInterrupt", true);
                        if (!TextUtils.isEmpty(voiceContent)) {
                            T3TTSManager.INSTANCE.speakVoice(new VoiceRequest(voiceContent, (float) priority, isInterrupt, new ProgressCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFinish(ProgressCallback.VoiceFinishStatus status) {
                                    // Uses the message's own webResponse instead of the shared
                                    // field, so the finish status reaches this request even if
                                    // later messages have replaced response.
                                    webResponse.callback.complete(Integer.valueOf(status.code));
                                }
                            }));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            /*语音停止*/
            case 114:
                try {
                    T3TTSManager.INSTANCE.stopCurrentVoice();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 115:
                openDeeplink(response.getWebBody().toString());
                break;
            case 117:
                openFenceNaviDialog(response.getWebBody().toString());
                break;
            case 118:
                notificationPush(response.getWebBody().toString());
                break;
            case 119:
                geo2Address(response.getWebBody().toString());
                break;
            /*打开系统浏览器*/
            case 120:
                openSysBrowser(response.getWebBody().toString());
                break;
            /*采集客户端基本信息*/
            case 121:
                collectClientInfo();
                break;
            case 122:
                EventTracker.logEvent("faceCapturePage");
                break;
            case 128:
                try {
                    JSONObject bodyObj = GsonUtils.parseObject(response.getWebBody().toString());
                    if (bodyObj != null) {
                        String corpid = bodyObj.optString("corpid");
                        String bindUrl = bodyObj.optString("url");
                        // The mapping is stored only when both corpid and url are non-empty; the
                        // page gets no answer either way.
                        if (!TextUtils.isEmpty(corpid) && !TextUtils.isEmpty(bindUrl)) {
                            ConfigManager.INSTANCE.putCorpUrl(corpid, bindUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 290:
                // Opens the lazily built camera or gallery dialog whose clicks are handled by
                // mOnClickListener.
                openSysCameraPicLib();
                break;
            default:
                // Any code not listed above goes to WebEventHelper with the same Message.
                mWebEventHelper.receivedMessage(msg);
                break;
        }
        // Reset after every dispatched message, so only uploads started by a WebEvent of type 0
        // stream their results as progress data.
        mIsCompleteDelete = true;
    }

    private void uploadLocation(WebResponse response) {
        // Creates its own requester instead of using mIPermission. Denial and grant both fall
        // through to the location query.
        PermissionRequester permissionRequester = PermissionHelper.createRequester(this);
        permissionRequester.requestPermission(PermissionType.LOCATION, new PermissionResultListener() {
            @Override
            public void onDenied(@NonNull PermissionType type) {
                getCurLocation(response);
            }

            @Override
            public void onGoSettings(@NonNull PermissionType type) {
                PermissionListenerDefaults.onGoSettings(this, type);
            }

            @Override
            public void onSuccess() {
                getCurLocation(response);
            }
        });
    }

    // Called once the camera permission is granted from the upload dialog
    public static void capturePhotoOrVideo(WebActivity webActivity) {
        // Forwards to the instance's private method from outside this class.
        webActivity.openCameraOrVideo();
    }

    private void openCameraOrVideo() {
        // Takes a photo or records a video according to mIsUploadImage, then dismisses the upload
        // dialog that led here.
        if (mIsUploadImage) {
            camera();
        } else {
            video();
        }

        mAlertDialog.dismiss();
    }

    private void camera() {
        // The camera result returns under REQUEST_IMAGE_CAMERA, and its path is read from
        // CameraPreviewActivity.VIDEO_URI.
        CameraPreviewActivity.start(this, true, REQUEST_IMAGE_CAMERA);
    }

    private void video() {
        // Marks the video as recorded here, so the original file is deleted once a compressed copy
        // exists.
        mIsCamera = true;
        String currentTime = TimeFormatter.formatDate(System.currentTimeMillis());
        // Names the output after the formatted current time, for example
        // <BASE_DIR>T3_images/<time>T3Apply.mp4. The result comes back under
        // REQUEST_CODE_RECORD_VIDEO.
        mVideoName = FileUtil.BASE_DIR + "T3_images" + File.separator + currentTime + "T3Apply.mp4";
        VideoHelper.RecordConfig config = new VideoHelper.RecordConfig();
        config.setOutputPath(mVideoName);
        mVideoHelper.startRecord(this, config, REQUEST_CODE_RECORD_VIDEO);
    }

    // Called once the storage permission is granted from the upload dialog
    public static void pickPhotoOrAlbum(WebActivity webActivity) {
        webActivity.openSysPicOrAlbum();
    }

    private void openSysPicOrAlbum() {
        // Photos use the image picker with REQUEST_IMAGE_SYS_LIB. Videos use a video picker whose
        // result arrives under REQUEST_VIDEO_SYS_LIB.
        if (mIsUploadImage) {
            sysPicLib();
        } else {
            openMediaAlbum("video/*", REQUEST_VIDEO_SYS_LIB);
        }
        mAlertDialog.dismiss();
    }

    public static void startCaptureImage(WebActivity webActivity, CaptureEntity captureEntity) {
        // Static entry for callers outside this class. Both this and launchCaptureImage open the
        // capture screen the same way.
        webActivity.doStartCaptureImage(captureEntity);
    }

    public static void launchCaptureImage(WebActivity webActivity, CaptureEntity captureEntity) {
        webActivity.doLaunchCaptureImage(captureEntity);
    }

    private void doStartCaptureImage(CaptureEntity captureEntity) {
        // The captured image returns under REQUEST_IMAGE_CAMERA_ID, where handleSysPicResult reads
        // its saved path.
        CaptureImageNewActivity.startForResult(this, captureEntity.getImageType(), false,
                REQUEST_IMAGE_CAMERA_ID, captureEntity.getPhotographInfo());
    }

    private void doLaunchCaptureImage(CaptureEntity captureEntity) {
        CaptureImageNewActivity.startForResult(this, captureEntity.getImageType(), false,
                REQUEST_IMAGE_CAMERA_ID, captureEntity.getPhotographInfo());
    }

    private void openSysFeedBackCameraPicLib() {
        // Always builds a fresh dialog in toPhoto, unlike openSysCameraPicLib, which reuses its
        // dialog.
        toPhoto();
    }

    private void uploadLocation(WebResponse response, T3Address address) {
        // Answer to request code 261. Coordinates are sent as strings, and a failed put still
        // sends whatever fields were added before it.
        String latitude = String.valueOf(address.getLatitude());
        String longitude = String.valueOf(address.getLongitude());
        JSONObject object = new JSONObject();
        try {
            object.put("latitude", latitude);
            object.put("longitude", longitude);
            object.put("address", address.getAddress());
            object.put("cityCode", address.getCityCode());
            object.put("adCode", address.getAreaCode());
            object.put("cityName", address.getCity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        response.getCallback().complete(object);
    }

    @Override
    public void signAgreementFailed() {

    }

    @Override
    public void signAgreementSuccess() {
        finish();
    }

    // Used by the web fragment's click listener
    public static boolean alwaysFalse() {
        return returnFalse();
    }

    private static boolean returnFalse() {
        return false;
    }

    private void handleSysPicResult(int requestCode, int resultCode, Intent data) {
        // Each branch answers one request code with RESULT_OK, checked in order. The first match
        // wins, and anything else, including cancellations, falls to WebEventHelper.
        Logger.log("requestCode : " + requestCode + " ;resultCode = " + resultCode + " ;data!= null : " + (data != null));
        if (requestCode == REQUEST_IMAGE_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera screen leaves its output path in a static field, not in the result
            // intent, so the intent may be null here.
            handlePic(CameraPreviewActivity.VIDEO_URI);
        } else if (requestCode == REQUEST_IMAGE_SYS_LIB && resultCode == Activity.RESULT_OK
                && data != null) {
            Uri selectedImage = data.getData();
            // The picked content URI is resolved to a file path; a path that cannot be resolved is
            // dropped by handlePic.
            String realPicPath = UriUtils.getPath(getContext(), selectedImage);
            handlePic(realPicPath);
        } else if (requestCode == ADD_FACE_OK && resultCode == Activity.RESULT_OK
                && data != null) {
            // Without a pending response the result is dropped, since there is no callback to
            // complete.
            if (response == null) {
                return;
            }
            DriverInfoPicUploadEntity parseObject = (DriverInfoPicUploadEntity) data.getSerializableExtra("intent_photo_rntity");
            String result = GsonUtils.toJson(parseObject);
            try {
                JSONObject obj = new JSONObject(result);
                response.getCallback().complete(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_RECORD_VIDEO && resultCode == Activity.RESULT_OK) {
            // Loading is shown before compression, and the compression callbacks hide it.
            showLoading();
            compressVideo();
        } else if (requestCode == REQUEST_CODE_SHOOT_MEDIA && resultCode == Activity.RESULT_OK) {
            // A shot from the media capture flow is compressed and uploaded with no size limit and
            // an empty OSS path.
            compressVideo(mVideoName, 0L, "");
        } else if (requestCode == REQUEST_VIDEO_SYS_LIB && resultCode == Activity.RESULT_OK
                && data != null) {
            Uri selectedVideo = data.getData();
            showLoading();
            // A library video whose path cannot be resolved only hides the loading indicator, and
            // the page is not answered.
            mVideoName = UriUtils.getPath(getContext(), selectedVideo);
            if (TextUtils.isEmpty(mVideoName)) {
                hideLoading();
                return;
            }
            // A picked video belongs to the user's library, so it must not be deleted after
            // compression.
            mIsCamera = false;
            compressVideo();

        } else if (requestCode == REQUEST_VIDEO_SYS_LIB + 1 && resultCode == Activity.RESULT_OK && data != null) {
            if (response == null) {
                return;
            }
            // Code 5: the recorded and total playing times go back as a JSON string, not a
            // JSONObject.
            int recordTime = data.getIntExtra("intent_time", 0);
            int totalTime = data.getIntExtra("intent_total_time", 0);
            data.getBooleanExtra("isNeedRefresh", false);
            try {
                JSONObject jsonOjb = new JSONObject();
                jsonOjb.put("time", recordTime);
                jsonOjb.put("isNeedRefresh", true);
                jsonOjb.put("totalTime", totalTime);
                String jsonStr = jsonOjb.toString();
                response.getCallback().complete(jsonStr);
                Logger.d(TAG, "video:time=" + recordTime + " total=" + totalTime + "jsonStr=" + jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (((requestCode == REQUEST_VIDEO_SYS_LIB + 2) || (requestCode == 0x120)) && resultCode == Activity.RESULT_OK && data != null) {
            // Codes 6 and 0x120 (288) send only a refresh hint back to the page, also as a string.
            if (response == null) {
                return;
            }
            data.getBooleanExtra("isNeedRefresh", false);
            try {
                JSONObject object = new JSONObject();
                object.put("isNeedRefresh", true);
                String jsonStr = object.toString();
                Logger.d(TAG, "jsonStr=" + jsonStr);
                response.getCallback().complete(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 261 && resultCode == Activity.RESULT_OK
                && data != null) {
            // Location picked on a map screen; the address comes as a serializable extra and is
            // reported by the two-argument uploadLocation.
            T3Address t3Address = (T3Address) data.getSerializableExtra("intent_get_location_ok");
            uploadLocation(response, t3Address);
        } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK && data != null) {
            mSelected = gp.b.i(data);
            // Only the first selected item is checked. If it resolves to an existing file, an
            // empty path is passed to fetchToken, which leads onTokenSuccess to upload the whole
            // selection.
            String realPicPath = UriUtils.getPath(getContext(), mSelected.get(0));
            if (TextUtils.isEmpty(realPicPath)) {
                return;
            }
            if (new File(realPicPath).exists()) {
                presenter.fetchToken("");
            }
        } else if (requestCode == REQUEST_IMAGE_CAMERA_ID && resultCode == Activity.RESULT_OK && data != null) {
            // The capture screen returns the saved image path as an extra, and it follows the same
            // upload path as a camera photo.
            String path = data.getStringExtra("capture_image_save_path_folder");
            handlePic(path);
        } else if (requestCode == 281) {
            // Code 281 is handled even without RESULT_OK, but only when an intent carries data.
            if (data != null) {
                String scanResultUrl = data.getStringExtra("capture_qr_code_data");
                handleScanResult(scanResultUrl);
            }
        } else {
            // Unknown codes, and known ones that failed their result or data checks, are left to
            // WebEventHelper.
            mWebEventHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleScanResult(String scanResultUrl) {
        Logger.w(TAG, "handleScanResult: " + scanResultUrl);
        // An empty scan result is ignored, and the page receives no answer.
        if (TextUtils.isEmpty(scanResultUrl)) {
            return;
        }

        // With app jump set, the scanned text is routed as an in-app deep link. Otherwise it is
        // returned to the page as scanUrlStr.
        if (mIsAppJump) {
            Uri uri = Uri.parse(scanResultUrl);
            UriRouter.INSTANCE.route(uri);
        } else {
            try {
                JSONObject jsonOjb = new JSONObject();
                jsonOjb.put("scanUrlStr", scanResultUrl);
                response.getCallback().complete(jsonOjb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openMediaAlbum(String type, int lib) {
        // Intent.setType clears the data URI given to the constructor, so the picker is resolved
        // from ACTION_PICK and the MIME type alone.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(type);
        // Checking for a handler first avoids ActivityNotFoundException on devices without a
        // matching picker and shows a hint instead.
        if (isIntentExist(intent)) {
            startActivityForResult(intent, lib);
        } else {
            ToastUtils.showToastRes(com.t3.adriver.R.string.feedback_no_sys_lib_hint);
        }
    }

    private boolean isIntentExist(Intent intent) {
        if (intent == null) {
            return false;
        }

        // resolveActivity returns null when no installed activity can handle the intent.
        return intent.resolveActivity(getPackageManager()) != null;
    }

    private void sysPicLib() {
        // Same as openMediaAlbum with an image type, and the result returns under
        // REQUEST_IMAGE_SYS_LIB.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (isIntentExist(intent)) {
            startActivityForResult(intent, REQUEST_IMAGE_SYS_LIB);
        } else {
            ToastUtils.showToastRes(com.t3.adriver.R.string.feedback_no_sys_lib_hint);
        }
    }

    private void openSysCameraPicLib() {
        // Built only on the first call and reused afterwards. If toPhoto has already set
        // mAlertDialog, its dialog is shown here instead.
        if (mAlertDialog == null) {
            View v = getLayoutInflater().inflate(com.t3.adriver.R.layout.dialog_feedback_pic_upload, null);
            v.findViewById(com.t3.adriver.R.id.tv_camera).setOnClickListener(mOnClickListener);
            v.findViewById(com.t3.adriver.R.id.tv_sys_pic_lib).setOnClickListener(mOnClickListener);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true).setCustomTitle(v);
            mAlertDialog = builder.create();
        }
        mAlertDialog.show();
    }

    private void gotoDispatchTask(DispatchTaskEntity entity) {
        // A task without a fence list only shows a toast, because the dispatch screen is given the
        // entity as is.
        if (entity.getFenceList() == null) {
            ToastUtils.showToast("无围栏数据");
            return;
        }
        Intent intent = new Intent(this, DispatchTaskActivity.class);
        intent.putExtra("vipDispatchTask", entity);
        startActivity(intent);
    }

    private void openType() {
        // 1 saves a base64 picture to the gallery. 2 and 3 open a preview through the presenter,
        // with true passed only for 3. Any other value does nothing.
        switch (type) {
            case 1:
                savePics();
                break;
            case 2:
            case 3:
                ImageEntity imageEntity = GsonUtils.fromJson(response.getWebBody().toString(), ImageEntity.class);
                Logger.d(TAG, "PDFurl==" + imageEntity.url + "title=" + imageEntity.title);
                LogExtKt.log(TAG, "PDFurl==" + imageEntity.url + "title=" + imageEntity.title);
                // The entity title is stored on the presenter before onImageSelected runs.
                presenter.placeholder = imageEntity.title;
                presenter.onImageSelected(imageEntity, type == 3);
                break;
            default:
        }
    }

    public void compressVideo() {
        // The output name uses the formatted current time, so the compressed file does not
        // overwrite an earlier one.
        String currentTime = TimeFormatter.formatDate(System.currentTimeMillis());
        mDestinationDirectory = Environment.getExternalStorageDirectory() + File.separator + "T3_images" + File.separator + currentTime + "T3Compressed.mp4";
        mVideoHelper.compressToFile(this, mVideoName,
                mDestinationDirectory,
                VideoHelper.VideoQuality.MEDIUM,
                new VideoCompressor.Listener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String originPath, String outputPath) {

                        // Deletes the original only when it was recorded by this page, never a
                        // library pick.
                        if (mIsCamera) {
                            FileUtil.deleteFile(originPath);
                        }
                        // When MediaUtils.getFileSize with argument 3 reports more than 30 for the
                        // output, a dialog offers to pick again or cancel. Otherwise the
                        // compressed file goes to loadAgreement.
                        if (MediaUtils.getFileSize(mDestinationDirectory, 3) > 30.0) {
                            DialogBuilder.Builder builder = new DialogBuilder.Builder(WebActivity.this);
                            builder.setContent(getString(com.t3.adriver.R.string.compensation_more));
                            builder.setConfirmText(getString(com.t3.adriver.R.string.upload_again));
                            builder.setConfirmListener(text -> openFeedbackPicker(text));
                            builder.setCancelListener(text -> hideLoadingOnCancel(text));
                            builder.setCancelText(getString(com.t3.adriver.R.string.dlg_offline_btn_cancel));
                            builder.show();

                        } else {
                            getPresenter().loadAgreement(mDestinationDirectory);
                        }
                    }

                    @Override
                    public void onFailure(String originPath, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void onProgress(String originPath, float percent) {
                    }

                    // The text from the dialog is not used; choosing to retry reopens the feedback
                    // upload dialog.
                    private void openFeedbackPicker(String text) {
                        openSysFeedBackCameraPicLib();
                    }

                    private void hideLoadingOnCancel(String text) {
                        hideLoading();
                    }
                });
    }

    private void compressVideo(String videoPath, long maxVideoSize, String uploadOssPath) {
        // Start time for the logged compression duration. Loading stays up until the upload
        // callbacks or a failure hide it.
        long startTime = System.currentTimeMillis();
        showLoading();
        mVideoHelper.compress(this, videoPath, VideoHelper.VideoQuality.MEDIUM, new VideoCompressor.Listener() {
            @Override
            public void onSuccess(String originPath, String outputPath) {
                LogExtKt.log(TAG, "压缩成功：" + originPath + "\n" + outputPath + ", costTime:"
                        + TimeFormatter.formatDuration((System.currentTimeMillis() - startTime) / 1000L));
                // As in compressVideo(), only originals recorded here are deleted after a
                // successful compression.
                if (mIsCamera) {
                    FileUtil.deleteFile(originPath);
                }
                getPresenter().uploadVideo(outputPath, maxVideoSize, uploadOssPath);
            }

            @Override
            public void onFailure(String originPath, int errorCode) {
                LogExtKt.log(TAG, "压缩失败：" + originPath + ",errorCode:" + errorCode + ", costTime:"
                        + TimeFormatter.formatDuration((System.currentTimeMillis() - startTime) / 1000L));
                // With error code -2 the original file is uploaded without compression under the
                // same limits. Any other error hides loading and answers the page with just the
                // MIME type.
                if (errorCode == -2) {
                    getPresenter().uploadVideo(originPath, maxVideoSize, uploadOssPath);
                } else {
                    hideLoading();
                    // A null origin path ends the failure with no answer to the page.
                    if (originPath == null) {
                        return;
                    }
                    String mimeType = MimeHelper.Companion.getMimeType(originPath);
                    TakeSourceRspEntity rspEntity = new TakeSourceRspEntity();
                    rspEntity.setMimeType(mimeType);
                    mWebEventHelper.completeCallback(GsonUtils.toJson(rspEntity));
                }
            }

            @Override
            public void onProgress(String originPath, float percent) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void handlePic(String picPath) {
        // Empty paths and files that do not exist are ignored silently, so loading is not shown
        // for them.
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        if (new File(picPath).exists()) {
            showLoading();
            // Feedback images go to loadAgreement, other images to fetchToken. Their results reach
            // the page through the presenter callbacks.
            if (mIsFeedBackImage) {
                presenter.loadAgreement(picPath);
            } else {
                presenter.fetchToken(picPath);
            }
        }
    }

    private void toPhoto() {
        // Any showing dialog is dismissed and a new one always replaces mAlertDialog, so the
        // permission callbacks dismiss this new instance.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        View v = getLayoutInflater().inflate(com.t3.adriver.R.layout.dialog_feedback_pic_upload, null);
        ((TextView) v.findViewById(com.t3.adriver.R.id.tv_camera)).setText("拍摄上传");
        ((TextView) v.findViewById(com.t3.adriver.R.id.tv_sys_pic_lib)).setText("从相册上传");
        v.findViewById(com.t3.adriver.R.id.tv_camera).setOnClickListener(view -> {
            if (AppExtKt.isFastClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The camera needs CAMERA permission. The callback object continues the flow once
            // permission is granted.
            mIPermission.requestPermission(PermissionType.CAMERA, new WebActivityDelegatePermissionCallback(this));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        v.findViewById(com.t3.adriver.R.id.tv_sys_pic_lib).setOnClickListener(view -> {
            if (AppExtKt.isFastClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The gallery needs storage permission, and its callback object continues the flow in
            // the same way.
            mIPermission.requestPermission(PermissionType.SDCARD, new WebActivityPermissionCallback(this));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true).setCustomTitle(v);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    private void savePics() {
        // Expects a base64 image under the url key. A missing key passes null to the decoder.
        JSONObject jsonOjb = GsonUtils.parseObject(response.webBody.toString());
        String base64 = null;
        try {
            base64 = jsonOjb.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The file is named after the current time in milliseconds. The page receives whether
        // saving succeeded as a boolean.
        boolean isSaveOk = IntentUtils.saveImage(this, MediaUtils.decodeBase64ToBitmap(base64), String.valueOf(System.currentTimeMillis()));
        response.callback.complete(Boolean.valueOf(isSaveOk));
    }


    private void playVideoWithProgress(String jsonStr) {
        // Reads the stored response body instead of the jsonStr argument; the caller passes that
        // same body.
        String bodyStr = response.getWebBody().toString();
        ImageEntity imageEntity = GsonUtils.fromJson(bodyStr, ImageEntity.class);
        VideoPlayerActivity.start(WebActivity.this, imageEntity, true);
    }

    private void playVideoWithUrl(String jsonStr) {
        // The raw body string is passed to the player as is.
        VideoPlayerActivity.start(WebActivity.this, response.getWebBody().toString());
    }

    private void webTrack(String jsonStr) {
        // Only logs the tracking payload; nothing is sent elsewhere.
        LogExtKt.log(TAG, "webTrackBodyStr:" + jsonStr);
    }

    private void commonUploadImage(WebResponse response) {
        mIsUploadImage = true;

        if (response.getWebBody() != null) {
            String webBody = response.getWebBody().toString();
            CommonUploadImageEntity entity = GsonUtils.fromJson(webBody, CommonUploadImageEntity.class);
            // An empty OSS path is replaced by an empty biz token, so a value left over from an
            // earlier upload is not reused.
            if (!TextUtils.isEmpty(entity.uploadOssPath)) {
                presenter.setBizToken(entity.uploadOssPath);
            } else {
                presenter.setBizToken("");
            }
            if (entity.uploadType == 2) {
                mIsUploadImage = true;
            }
            // 0 opens the upload choice dialog, 1 the camera and 2 the gallery. Any other type
            // does nothing and leaves the page waiting.
            switch (entity.getUploadType()) {
                case 0:
                    openSysFeedBackCameraPicLib();
                    break;
                case 1:
                    camera();
                    break;
                case 2:
                    sysPicLib();
                    break;
                default:
            }
        }
    }

    private void geo2Address(String jsonStr) {
        T3LatLng latLng = GsonUtils.fromJson(jsonStr, T3LatLng.class);
        // The presenter answers through onGeo2AddressResult. A body that does not parse sends no
        // request and no answer.
        if (latLng != null) {
            presenter.geo2Address(latLng);
        }
    }

    private void jumpToOrderDetail(String jsonStr) {
        JSONObject object = GsonUtils.parseObject(jsonStr);
        // A missing orderUuid is only logged, and null is passed on to openNormalOrder.
        String orderUuid = null;
        try {
            orderUuid = object.getString("orderUuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((IOrderRouteService) ARouter.getInstance().build("/order/service").navigation())
                .openNormalOrder(orderUuid);
    }

    private void openCarpoolOrderDetailList(String jsonStr) {
        JSONObject object = GsonUtils.parseObject(jsonStr);
        // A missing orderUuid becomes an empty string, which is appended as driverServiceId to the
        // carpool detail deep link and routed.
        String orderUuid;
        try {
            orderUuid = object.getString("orderUuid");
        } catch (JSONException e) {
            e.printStackTrace();
            orderUuid = "";
        }
        String deeplink = "t3driver://flutter/carpool_order_detail?driverServiceId=" + orderUuid;
        UriRouter.INSTANCE.route(Uri.parse(deeplink));
    }

    private void npsToken() {
        // The login token goes only to pages whose launch URL is on a configured host. Every other
        // page receives an empty string.
        response.callback.complete(isOwnPage() ? mUserRepository.getToken() : "");
    }

    /**
     * Whether the page (the address this page opened; it follows no link) is on one of the web
     * hosts the app is configured with (scheme and host:port of its API, H5 or customer-service
     * host): only those pages get the driver's login token.
     */
    private boolean isOwnPage() {
        Uri page = Uri.parse(getIntent().getStringExtra("common_key_url").trim());
        // A configured entry matches only when both scheme and host:port match, ignoring case. The
        // same host on another port, or over http instead of https, does not match.
        for (String configured : new String[]{AppConfig.HOST, AppConfig.H5_HOST, AppConfig.CUSTOMER_HOST}) {
            Uri own = Uri.parse(configured);
            if (own.getAuthority() != null && own.getAuthority().equalsIgnoreCase(page.getAuthority())
                    && own.getScheme().equalsIgnoreCase(page.getScheme())) {
                return true;
            }
        }
        return false;
    }


    private void jumpAgreement(int driverType) {
        // Only driverType 2 opens the signing screen in up-driver mode. Every other type opens it
        // in normal mode.
        boolean isUpDriver = false;
        if (driverType == 2) {
            isUpDriver = true;
        }
        ARouter.getInstance().build("/app/sign").withBoolean("isUpDriver", isUpDriver).navigation();
    }

    private void jumpToHome(WebResponse response) {
        // Opens home with its home tab selected, then closes this page. The response argument is
        // not read.
        ARouter.getInstance().build("/home/index").withBoolean("select_home_tab_key", true).navigation();
        finish();
    }

    private void signSuccess() {

        // Signing pages refresh the shared request headers, then open the recruit page. Only
        // up-drivers also close this page. Other pages post an AgreementEvent with 0 and close.
        if (mIsSign) {
            Map<String, Object> commonHead = RequestUtil.getCommonHead();
            NetProvider.Default.get().setCommonHead(commonHead);
            if (isUpDriver) {
                ARouter.getInstance().build("/web/common").withString("common_key_url", UrlConfig.getRecruitRedirectUrl()).navigation();
                finish();
            } else {
                ARouter.getInstance().build("/web/common").withString("common_key_url", UrlConfig.getRecruitRedirectUrl()).navigation();
            }
        } else {
            EventBus.getDefault().post(new AgreementEvent(0));
            finish();
        }
    }


    private void showCashier(String jsonStr) {
        String money = "";
        String orderId = "";
        String title = "";
        int bizType = 0;
        // Values parsed before a failure are kept. For example, an unparsable bizType leaves
        // money, orderId and title set and bizType at 0.
        try {
            money = GsonUtils.getValue(jsonStr, "money");
            orderId = GsonUtils.getValue(jsonStr, "orderId");
            title = GsonUtils.getValue(jsonStr, "title");
            String service = GsonUtils.getValue(jsonStr, "bizType");
            bizType = Integer.parseInt(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first callback answers {"result":"success"} and the second {"result":"fail"}. Both
        // complete the response stored when the callback runs.
        ARouter.getInstance().navigation(IAppRouteService.class).showPayDialog(
                this, orderId, money, bizType, title, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        try {
                            JSONObject resultObject = new JSONObject("{\"result\":\"success\"}");
                            response.getCallback().complete(resultObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        try {
                            JSONObject resultObject = new JSONObject("{\"result\":\"fail\"}");
                            response.getCallback().complete(resultObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    private void showFlutterShareDialog(WebResponse response) {
        // A missing body or an entity that does not parse completes the callback with no value, so
        // the page is not left waiting.
        if (response.getWebBody() == null) {
            response.getCallback().complete();
            return;
        }
        CommonShareEntity entity = GsonUtils.fromJson(response.getWebBody().toString(), CommonShareEntity.class);
        if (entity == null) {
            response.getCallback().complete();
            return;
        }
        ShareDialogHelper.INSTANCE.show(getShareOptions(entity),
                medium -> {
                    // Media that toShareType maps to -1 are not reported. Others report status 0
                    // as progress, which keeps the callback open.
                    int shareType = WechatHelper.toShareType(medium);
                    if (shareType != -1) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("type", shareType);
                            object.put("status", 0);
                            response.getCallback().setProgressData(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                },
                (medium, code, message) -> {
                    int shareType = WechatHelper.toShareType(medium);
                    if (shareType != -1) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("type", shareType);
                            // Status 1 is sent for a success code and 2 for any other code, again
                            // as progress data.
                            if (code.intValue() == ShareRespModel.RespCode.SUCCESS.getValue()) {
                                object.put("status", 1);
                            } else {
                                object.put("status", 2);
                            }
                            response.getCallback().setProgressData(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                },
                () -> {
                    // Only a cancel completes the callback, with type -1 and status -1.
                    ToastUtils.showToastRes(com.t3.adriver.R.string.share_cancel);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("type", -1);
                        object.put("status", -1);
                        response.getCallback().complete(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                });
    }

    private ShareDialogHelper.ShareOptions getShareOptions(CommonShareEntity entity) {
        // With a poster block, each target is set up from its own share way. Without one, the same
        // link share is used for friends and moments.
        ShareDialogHelper.ShareOptions options = new ShareDialogHelper.ShareOptions();
        SharePosterEntity post = entity.getPost();
        if (post != null) {
            SharePosterEntity.ShareFriendBean shareFriend = post.getShareFriend();
            SharePosterEntity.ShareFriendMomentsBean shareFriendMoments = post.getShareFriendMoments();
            // posterSwitch 1 adds a poster built from the moments data, but only when it has a
            // poster image URL. A QR image is kept only for old-style posters.
            if (post.getPosterSwitch() == 1) {
                String posterImageUrl = shareFriendMoments.getPosterImageUrl();
                if (posterImageUrl != null && !posterImageUrl.isEmpty()) {
                    String qrImageUrl = !shareFriendMoments.newPoster ? shareFriendMoments.getQrImageUrl() : null;
                    options.setPoster(new PosterShareEntity(posterImageUrl, qrImageUrl, shareFriendMoments.width,
                            shareFriendMoments.height, shareFriendMoments.qrCodeWidth, shareFriendMoments.qrCodeHeight,
                            shareFriendMoments.qrCodeOffsetX, shareFriendMoments.qrCodeOffsetY, false));
                }
            }
            if (shareFriend != null) {
                String h5ShortUrl;
                String shareImageUrl;
                String posterImageUrl;
                // Friend share way 1 or 2 shares a link card with the short URL and image. Any
                // other way shares the poster image. The last argument is true only when a QR
                // image URL is kept.
                if (post.getShareWayFriend() != 1 && post.getShareWayFriend() != 2) {
                    posterImageUrl = shareFriend.getPosterImageUrl();
                    h5ShortUrl = null;
                    shareImageUrl = null;
                } else {
                    shareImageUrl = shareFriend.getShareImageUrl();
                    h5ShortUrl = shareFriend.getH5ShortUrl();
                    posterImageUrl = null;
                }
                String qrImageUrl = shareFriend.newPoster ? null : shareFriend.getQrImageUrl();
                options.setFriend(new ShareEntity(shareFriend.getTitle(), shareFriend.getSubTitle(), h5ShortUrl,
                        shareImageUrl, posterImageUrl, qrImageUrl, post.getUniId(),
                        shareFriend.getMiniProgramPageUrl(), qrImageUrl != null));
            }
            if (shareFriendMoments != null) {
                String shareImageUrl;
                String h5ShortUrl;
                String posterImageUrl;
                // Moments use the link card only for share way 1 and the poster for every other
                // value. Unlike friends, no unique id or mini-program page is passed.
                if (post.getShareWayFriendMoments() == 1) {
                    shareImageUrl = shareFriendMoments.getShareImageUrl();
                    h5ShortUrl = shareFriendMoments.getH5ShortUrl();
                    posterImageUrl = null;
                } else {
                    posterImageUrl = shareFriendMoments.getPosterImageUrl();
                    h5ShortUrl = null;
                    shareImageUrl = null;
                }
                String qrImageUrl = !shareFriendMoments.newPoster ? shareFriendMoments.getQrImageUrl() : null;
                options.setMoments(new ShareEntity(shareFriendMoments.getTitle(), shareFriendMoments.getSubTitle(),
                        h5ShortUrl, shareImageUrl, posterImageUrl, qrImageUrl, null, null, qrImageUrl != null));
            }
        } else {
            ShareEntity linkShare = ShareEntity.Companion.createLink(entity.getLinkUrl(), entity.getLinkTitle(),
                    entity.getLinkContent(), entity.getLinkImg());
            options.setMoments(linkShare);
            options.setFriend(linkShare);
        }
        return options;
    }

    private void showPopupMenu(String jsonStr) {
        JSONObject object = GsonUtils.parseObject(jsonStr);
        String money = null;
        int type = 0;
        try {
            // If money or type is missing, the defaults stay: null money and type 0, so a
            // selection then triggers neither presenter call.
            money = object.getString("money");
            type = object.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A popup that is still showing is left alone, so repeated messages do not stack popups.
        if (mPopupWindowSelectPayType != null &&
                mPopupWindowSelectPayType.isShowing()) {
            return;
        }
        mPopupWindowSelectPayType = new PenaltyPayPopup(this);
        mPopupWindowSelectPayType.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowSelectPayType.setOutsideTouchable(true);
        mPopupWindowSelectPayType.setMoney(money);
        final int finalType = type;
        // Remembers the chosen pay way for reqPayStringSuccess. Type 1 reports the result and type
        // 2 starts the payment with vdrUuid.
        mPopupWindowSelectPayType.setOnPaySelectListener((payType, result) -> {
            mPayWay = payType;
            if (finalType == 1) {
                presenter.reportCompressResult(payType, result);
            } else if (finalType == 2) {
                presenter.compressImage(payType, vdrUuid);
            }
        });
        mPopupWindowSelectPayType.showAtLocation(mBinding.headPopView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    public void setUploadDriverAutograph(boolean uploadDriverAutograph) {
        isUploadDriverAutograph = uploadDriverAutograph;
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // Loads WebEventHelper claims as deep links are handled natively, and the rest load in the
        // WebView.
        boolean isDeeplink = mWebEventHelper.shouldOverrideUrlLoading(url);

        return isDeeplink;
    }

    public void reqPayStringSuccess(PayEntity entity) {
        // Pays with Alipay when mPayWay is 1 and with WeChat when it is 2. When no way was chosen
        // (still -1), the pay string is ignored.
        if (mPayWay == 1) {
            PayManager.INSTANCE.payByAlipay(this, entity.data, this);
        } else if (mPayWay == 2) {

            try {
                WXPayStringEntity wxPayEntity = JSON.parseObject(entity.data, WXPayStringEntity.class);
                PayReq request = new PayReq();
                request.appId = wxPayEntity.appid;
                request.partnerId = wxPayEntity.mch_id;
                request.prepayId = wxPayEntity.prepay_id;
                request.packageValue = wxPayEntity.mpackage;
                // The nonce and signature are upper-cased before the request is built. A parse
                // failure is only logged, and no result reaches the page.
                request.nonceStr = wxPayEntity.nonce_str.toUpperCase();
                request.timeStamp = wxPayEntity.timestamp;
                request.sign = wxPayEntity.sign.toUpperCase();
                PayManager.INSTANCE.payByWechat(request, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void uploadMultipleImageSuccess(List<Uri> succeedPath, String failPath, List<DriverInfoPicUploadEntity> driverInfoPicUploadEntity) {
        // While paths remain, the presenter is called again with them and the entities collected
        // so far. Once the list is empty, loading is hidden and every entity goes back to the page
        // as one JSON array.
        if (succeedPath.size() > 0) {
            ((WebPresenter) presenter).uploadMultipleImages(succeedPath, failPath, driverInfoPicUploadEntity);
        } else {
            hideLoading();
            JSONArray jsonArray = new JSONArray();
            for (DriverInfoPicUploadEntity uploadEntity : driverInfoPicUploadEntity) {
                try {
                    String picString = GsonUtils.toJson(uploadEntity);
                    Logger.d("picString", "======picString:" + picString);
                    try {
                        JSONObject driverInfoPicUploadJson = new JSONObject(picString);
                        Logger.d("DriverInfoPicUploadEntity", "======DriverInfoPicUploadEntity:" + driverInfoPicUploadJson);
                        jsonArray.put(driverInfoPicUploadJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    response.getCallback().complete(ApiToJsEntity.create("", false));
                }
            }
            response.getCallback().complete(jsonArray);
        }
    }

    private void jumpToCaptureImage(String wbBody) {
        // showGuild false asks for camera permission before opening the capture screen. Otherwise
        // image type 8 also goes through a permission callback, and every other type opens the
        // capture screen directly under REQUEST_IMAGE_CAMERA_ID.
        CaptureEntity captureEntity = GsonUtils.fromJson(wbBody, CaptureEntity.class);
        Boolean isShowGuide = captureEntity.getShowGuild();
        if (isShowGuide != null && !isShowGuide) {
            mIPermission.requestPermission(PermissionType.CAMERA, new WebPermissionListener(this, captureEntity));
        } else {
            if (captureEntity.getImageType() != 8) {
                CaptureImageNewActivity.startForResult(this, captureEntity.getImageType(), true,
                        REQUEST_IMAGE_CAMERA_ID, captureEntity.getPhotographInfo());
            } else {
                mIPermission.requestPermission(PermissionType.CAMERA, new WebActivityCapturePermissionCallback(this, captureEntity));
            }

        }
    }

    @Override
    public void addImageFailed(String error) {
        // Only signature uploads answer the page on failure. Other failures leave the callback
        // open and only show a toast.
        if (isUploadDriverAutograph) {
            response.getCallback().complete(new JSONObject());
            setUploadDriverAutograph(false);
        }
        hideLoading();
        ToastUtils.showToast(error);
    }


    @Override
    public void addImageSuccess(DriverInfoPicUploadEntity picUploadEntity) {
        hideLoading();
        // Feedback uploads answer only the public URL string. Other uploads send the whole entity
        // as JSON, completed normally or streamed as progress depending on mIsCompleteDelete.
        if (mIsFeedBackImage) {
            response.getCallback().complete(picUploadEntity.publicUrl);
        } else {
            try {
                String picString = GsonUtils.toJson(picUploadEntity);
                JSONObject jsonObject = new JSONObject(picString);
                Logger.d(TAG, "dataJson:" + jsonObject.toString());
                if (mIsCompleteDelete) {
                    response.getCallback().complete(jsonObject);
                } else {
                    getResponse().getCallback().setProgressData(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Listeners get an ImageUploadEvent with 0 after every successful upload.
        EventBus.getDefault().post(new ImageUploadEvent(0));
    }

    private WebResponse getResponse() {
        // Prefers the continuous-capture response from message 57 when there is one, and otherwise
        // uses the latest response.
        return mContinueTakeResponse == null ? response : mContinueTakeResponse;
    }

    /**
     * True except while an image flow started by a WebEvent of type 0 is in progress; see
     * onRefreshEvent and the end of receivedMessage.
     */
    private boolean mIsCompleteDelete = true;


    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        // NEW_TASK lets callers without an activity, such as an application context, start this
        // page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("common_key_url", url);
        intent.putExtra("common_key_title", title);
        context.startActivity(intent);
    }

    /**
     * Unlike the three-argument start, this adds no task flag, so the context should be an
     * activity. It also sets the sign flag.
     */
    public static void start(Context context, String url, String title, boolean active) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("common_key_url", url);
        intent.putExtra("common_key_title", title);
        intent.putExtra("common_key_sign", active);
        context.startActivity(intent);
    }

    private void openFenceNaviDialog(String body) {
        try {
            DriverActivityEntity activityNaviEntity = GsonUtils.fromJson(body, DriverActivityEntity.class);
            // Shown on the app's current foreground activity. Navigate, detail and close answer
            // types 1, 2 and 3; being out of the fence only shows a toast and does not answer.
            FenceNaviHelper.showFenceNaviDialog(AppManager.getInstance().currentActivity(),
                    activityNaviEntity.getSingleActivityList(), new FenceNaviHelper.FenceNaviListener() {
                        @Override
                        public void onNavigate() {
                            try {
                                JSONObject resultObject = new JSONObject();
                                resultObject.put("type", 1);
                                resultObject.put("description", "跳转导航");
                                resultObject.put("linkUrl", "");
                                response.getCallback().complete(resultObject);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onDetail() {
                            try {
                                JSONObject resultObject = new JSONObject();
                                resultObject.put("type", 2);
                                resultObject.put("description", "查看详情");
                                resultObject.put("linkUrl", "");
                                response.getCallback().complete(resultObject);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onClose() {
                            try {
                                JSONObject resultObject = new JSONObject();
                                resultObject.put("type", 3);
                                resultObject.put("description", "关闭弹框");
                                resultObject.put("linkUrl", "");
                                response.getCallback().complete(resultObject);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onOutOfFence() {
                            ToastUtils.showToast("您目前不在签到围栏内，请导航至围栏区域内进行签到");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openHelpPage(String body) {
        try {
            // Routes the router string from the body as a deep link. A missing key is caught and
            // only logged.
            String router = GsonUtils.parseObject(body).getString("router");
            UriRouter.INSTANCE.route(Uri.parse(router));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDriverStudy(String body) {
        try {
            JSONObject object = GsonUtils.parseObject(body);
            if (object != null) {
                String taskId = GsonUtils.optString(object, "taskId");
                String recordId = GsonUtils.optString(object, "recordId");
                String taskType = GsonUtils.optString(object, "taskType");
                String parentCataId = GsonUtils.optString(object, "parentCataId");
                String statusType = GsonUtils.optString(object, "statusType");
                // With neither taskId nor recordId the catalog opens, using parentCataId and
                // statusType. Otherwise the given task opens.
                if (TextUtils.isEmpty(taskId) && TextUtils.isEmpty(recordId)) {
                    StudyNavigator.INSTANCE.openCatalog(parentCataId, statusType);
                } else {
                    StudyNavigator.INSTANCE.openTask(taskId, recordId, taskType);
                }
            } else {
                LogExtKt.log(TAG, "打开司机学堂页面失败，解析json异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDeeplink(String body) {
        try {
            JSONObject jsonObject = GsonUtils.parseObject(body);
            String url = jsonObject.getString("url");
            // A URL under the fixed static-site prefix becomes the same path under the app's
            // deep-link scheme. Any other URL is routed unchanged.
            String deeplink = url.replace("https://static.mobility.example/carDriver/", "t3driver://");
            UriRouter.INSTANCE.route(Uri.parse(deeplink));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openSysBrowser(String body) {
        try {
            JSONObject jsonObject = GsonUtils.parseObject(body);
            String url = jsonObject.getString("url");
            // When a certain companion package is installed, static-site deeplink URLs are
            // rewritten to that package's scheme before the system browser or app is asked to open
            // them.
            if (!TextUtils.isEmpty(url) && url.contains("static.mobility.example") && AppVersionHelper.isInstalled(this, "com.briletia.passenger")) {
                url = url.replace("https://static.mobility.example/deeplink", "t3passenger:" + "/");
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void collectClientInfo() {
        // Version and device fields are always included. Device id, client id, IP, MAC and the
        // last known location are added only when available, so the page must allow for missing
        // keys.
        JSONObject object = new JSONObject();
        try {
            object.put("appVersion", AppExtKt.getVersionName());
            object.put("build", AppExtKt.getVersionCode());
            object.put("osVersion", Build.VERSION.RELEASE); //系统版本
            object.put("deviceModel", Build.MODEL);  //设备型号
            object.put("deviceName", Build.BRAND); //手机厂商
            String deviceId = AppExtKt.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                object.put("imei", deviceId);
            }
            String clientId = AppExtKt.getClientId();
            if (!TextUtils.isEmpty(clientId)) {
                object.put("clientID", clientId);
            }
            String ip = NetworkUtils.getIpAddress();
            if (!TextUtils.isEmpty(ip)) {
                object.put("clientIP", ip);
            }
            String mac = AppExtKt.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                object.put("mac", mac);
            }

            com.briletia.driver.map.bean.T3Location currentLoc = LocationManager2.lastLocation();
            if (currentLoc != null) {
                object.put("longitude", currentLoc.getLongitude());
                object.put("latitude", currentLoc.getLatitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        response.getCallback().complete(object);
    }


    private static void getCurLocation(WebResponse response) {
        // Shared by both permission outcomes. A null location answers with an empty object. A
        // missing address adds only the coordinates, as strings. An unexpected error answers with
        // a failure entity.
        LocationManager2.CurrentLocation.requestLocation(location -> {
            try {
                JSONObject object = new JSONObject();
                if (location == null) {
                    response.getCallback().complete(object);
                    return;
                }
                try {
                    object.put("latitude", String.valueOf(location.getLatitude()));
                    object.put("longitude", String.valueOf(location.getLongitude()));
                    if (location.getAddressInfo() != null) {
                        object.put("cityCode", location.getAddressInfo().getCityCode());
                        object.put("adCode", location.getAddressInfo().getAreaCode());
                        object.put("address", location.getAddressInfo().getAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                response.getCallback().complete(object);
            } catch (Exception e) {
                response.getCallback().complete(ApiToJsEntity.create("", false));
            }
        }, true);
    }


    /*授权登录*/
    private void authWechat(WebResponse response) {

        // Without WeChat the page gets errCode 9996 and no login starts. An error answers 2000 and
        // a cancel 2009.
        if (!WechatHelper.isInstalled(this)) {
            Map<String, Integer> map = new HashMap<>();
            map.put("errCode", 9996);
            JSONObject jsonObject = new JSONObject(map);
            try {
                response.getCallback().complete(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Whether user info needs authorization is taken from the remote driver config before the
        // platform request.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(DriverAppStrategy.INSTANCE.getConfig().isNeedAuthOnGetUserInfo());
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                // On success, the platform's user info map is returned to the page as JSON.
                JSONObject jsonObject = new JSONObject(map);
                try {
                    response.getCallback().complete(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Map<String, Integer> map = new HashMap<>();
                map.put("errCode", 2000);
                JSONObject jsonObject = new JSONObject(map);
                try {
                    response.getCallback().complete(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Map<String, Integer> map = new HashMap<>();
                map.put("errCode", 2009);
                JSONObject jsonObject = new JSONObject(map);
                try {
                    response.getCallback().complete(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*申请打开微信小程序*/

    private void launchWechatMini(WebResponse response) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APPID);
        // A missing WeChat only shows a toast, and the page receives nothing.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("请安装微信后操作");
            return;
        }
        try {
            JSONObject object = GsonUtils.parseObject(response.getWebBody().toString());
            if (object != null) {
                String username = GsonUtils.optString(object, "userName");
                String path = GsonUtils.optString(object, "path");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = username;
                req.path = path;
                // The mini-program type comes from the remote config, and the user name and path
                // come from the body.
                req.miniprogramType = DriverAppStrategy.INSTANCE.getConfig().getWxMiniType();
                api.sendReq(req);
            } else {
                LogExtKt.log(TAG, "launchWechatMini()参数解析异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notificationPush(String webBody) {
        H5NotificationEntity entity = GsonUtils.fromJson(webBody, H5NotificationEntity.class);
        // A null entity or notification becomes an empty string, which matches no case and is
        // ignored.
        String notification = entity != null && entity.getNotification() != null ? entity.getNotification() : "";
        switch (notification) {
            case "workOnAndToSign":
                // Opens home and closes this page before posting WorkEvent 1002.
                ARouter.getInstance().build("/home/index").navigation();
                finish();
                EventBus.getDefault().post(new WorkEvent(1002));
                break;
            case "signinAnxinSuccess":
                ToastUtils.showToast("签到成功");
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("RalvaToTaskDetailDialogFragment");
                // If the named dialog fragment is visible, closing is left to onStop through
                // isNeedFinish. Otherwise home opens at once. A refresh of type 6 is posted in
                // both cases.
                if (fragment != null && fragment.isVisible()) {
                    Logger.d(TAG, "智慧巡游弹框，延后退出页面");
                    isNeedFinish = true;
                } else {
                    ARouter.getInstance().build("/home/index").navigation();
                    finish();
                }
                EventBus.getDefault().post(new RefreshEvent(6));
                break;
            case "receiveAnxinSuccess":
                EventBus.getDefault().post(new RefreshEvent(6));
                break;
            default:
                break;
        }
    }
}
