/*
 * Lets web pages call into the native app by name through the WebView JavaScript bridge. Most
 * methods do no work of their own: each hands its argument and callback to sendMessageToWeb with a
 * fixed request code, and that call posts them as a Message to the Handler the base class exposes.
 * The receiving Handler tells requests apart only by that code, and no two methods here share one.
 * A few methods answer at once on the calling thread instead: isT3App, trackH5, log, getVerifyInfo
 * and getAppVersion. The host sets ownPage, which decides whether getVerifyInfo hands out the
 * login token.
 */
package com.briletia.adriver.module.web.bridge;

import android.os.Message;
import android.webkit.JavascriptInterface;

import app.storage.AppVersionHelper;
import app.storage.PreferenceStore;

import com.melberen.common.utils.LogExtKt;
import com.t3.webview.BaseJsApi;
import com.t3.webview.WebResponse;
import com.t3.webview.callback.CompletionHandler;
import com.briletia.lib.network.RetrofitRequestTool;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeApi extends BaseJsApi {
    /**
     * Public tag string for this bridge; log below builds its tag from getClass().getSimpleName()
     * rather than from this field.
     */
    public static final String TAG = "JsBridgeApi";
    /** Whether the page is one of the app's own (its host sets it): only those get the login token. */
    public volatile boolean ownPage;

    /**
     * Returns the argument itself when it is a String; a JSONObject, null or any other type all
     * give an empty string.
     */
    private String toStr(Object object) {
        if (object instanceof String) {
            return (String) object;
        } else if (object instanceof JSONObject) {
            return "";
        }
        return "";
    }

    /**
     * Shared path for forwarded calls. Posting to the Handler moves the work onto that Handler's
     * Looper thread, since bridge methods run on a WebView-owned thread rather than the UI thread.
     */
    private void sendMessageToWeb(Object params, int requestCode, CompletionHandler handler) {
        // With no Handler the request is dropped silently and completionHandler is never called
        // from here, so the page waits for a reply that does not come.
        if (getHandler() == null) {
            return;
        }
        // Message.obtain reuses a pooled Message where it can instead of allocating one for every
        // bridge call.
        Message message = Message.obtain();
        // what carries the request code, and the receiver dispatches on it; changing a code here
        // without changing the receiver sends the request to the wrong action.
        message.what = requestCode;
        // Wraps the raw page argument and the callback together so the receiver can answer the
        // page later, after the bridge method has returned.
        message.obj = new WebResponse(params, handler);
        getHandler().sendMessage(message);
    }

    /**
     * 是否是t3app
     */
    @JavascriptInterface
    public boolean isT3App(Object object) throws JSONException {
        // Answered synchronously: the boolean goes straight back to script, the argument is
        // ignored and no Handler message is sent.
        return AppVersionHelper.isT3App();
    }

    /**
     * 触发埋点
     */
    @JavascriptInterface
    public void track(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a tracking event with code 53; any reply comes later through completionHandler.
        sendMessageToWeb(object, 53, completionHandler);
    }

    /**
     * 参数非空时返回true
     */
    @JavascriptInterface
    public boolean trackH5(Object object) throws JSONException {
        // Does nothing but test for null: any non-null argument, an empty string included, gives
        // true, and nothing is recorded or forwarded.
        if (object != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 日志记录
     */
    @JavascriptInterface
    public void log(Object object, CompletionHandler completionHandler) throws JSONException {
        // A null argument is dropped before toString is called on it; completionHandler is never
        // invoked by this method, whatever the input.
        if(object == null) return;
        // toString gives the JSON text for a JSONObject and the text itself for a String; an empty
        // result is not logged.
        String log = object.toString();
        if (!log.isEmpty())
            LogExtKt.log(getClass().getSimpleName(), log);
    }

    /**
     * 用户选择位置
     */
    @JavascriptInterface
    public void userSelectLocation(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a location-selection request with code 50.
        sendMessageToWeb(object, 50, completionHandler);
    }

    /**
     * 获取原生的信息
     */
    @JavascriptInterface
    public void nativeInfo(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards with code 51; the native details come back asynchronously through the callback,
        // not as a return value.
        sendMessageToWeb(object, 51, completionHandler);
    }

    /**
     * 调用相册，并且支持进度回调
     */
    @JavascriptInterface
    public void studyImageByProgress(Object object, CompletionHandler completionHandler) throws JSONException {
        // Code 97 covers the album request with progress callbacks, so the receiver may complete
        // the handler more than once.
        sendMessageToWeb(object, 97, completionHandler);
    }

    /**
     * 用户选中图片上传base64给原生
     */
    @JavascriptInterface
    public void customUploadImage(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a base64 image upload with code 48.
        sendMessageToWeb(object, 48, completionHandler);
    }

    /**
     * 保存图片到相册
     */
    @JavascriptInterface
    public void saveImageToLibrary(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a save-to-album request with code 49.
        sendMessageToWeb(object, 49, completionHandler);
    }

    /**
     *  上传多张图片
     */
    @JavascriptInterface
    public void customUploadMutitudeImage(Object object, CompletionHandler completionHandler) {
        // Multi-image upload uses code 52, distinct from the single-image codes 33, 39 and 48.
        sendMessageToWeb(object, 52, completionHandler);
    }

    /**
     *  预览图片
     */
    @JavascriptInterface
    public void previewImage(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards an image preview request with code 36.
        sendMessageToWeb(object, 36, completionHandler);
    }


    /**
     * 视频预览
     */
    @JavascriptInterface
    public void playVideoByTime(Object object, CompletionHandler completionHandler) throws JSONException {
        // Video preview at a time uses code 35; playVideo uses 56, so the receiver treats them as
        // separate requests.
        sendMessageToWeb(object, 35, completionHandler);
    }


    /**
     * 原生用户获取位置信息
     */
    @JavascriptInterface
    @Deprecated
    public void userLocation(Object object, CompletionHandler completionHandler) throws JSONException {
        // Still reachable from script despite @Deprecated; forwards with code 37, separate from
        // getUserLocation's 116.
        sendMessageToWeb(object, 37, completionHandler);
    }

    /**
     * 返回到前台
     */
    @JavascriptInterface
    public void backHome(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a back-to-home request with code 38.
        sendMessageToWeb(object, 38, completionHandler);
    }


    /**
     * 上传通用图片
     */
    @JavascriptInterface
    public void uploadCommonImage(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a general image upload with code 39.
        sendMessageToWeb(object, 39, completionHandler);
    }

    /**
     * 同意司机协议
     */
    @JavascriptInterface
    public void agreeDriverProtocol(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards protocol agreement with code 40.
        sendMessageToWeb(object, 40, completionHandler);
    }

    /**
     * 打开订单检测
     */
    @JavascriptInterface
    public void openOrderDetect(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards an order-detection request with code 82.
        sendMessageToWeb(object, 82, completionHandler);
    }



    /**
     * 显示围栏导航弹窗
     */
    @JavascriptInterface
    public void showFenceNaviDialog(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards the fence navigation dialog request with code 117.
        sendMessageToWeb(object, 117, completionHandler);
    }

    /**
     * 调用系统相册，该回调会返回base64
     */
    @JavascriptInterface
    public void uploadImage(Object object, CompletionHandler completionHandler) throws JSONException {
        // Code 33; the base64 result goes back to the page through the callback.
        sendMessageToWeb(object, 33, completionHandler);
    }

    /**
     * Forwards a video upload with code 34, next to uploadImage's 33.
     */
    @JavascriptInterface
    public void uploadVideo(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 34, completionHandler);
    }


    /**
     * 订单详情
     */
    @JavascriptInterface
    public void orderDetail(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards an order-detail request with code 55.
        sendMessageToWeb(object, 55, completionHandler);
    }

    /**
     * 播放视频
     */
    @JavascriptInterface
    public void playVideo(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 56, completionHandler);
    }

    /**
     * 浏览pdf，支持进度回调
     */
    @JavascriptInterface
    public void scanPdfByProgress(Object object, CompletionHandler completionHandler) throws JSONException {
        // The PDF view with progress uses code 54, and the plain one below uses 41.
        sendMessageToWeb(object, 54, completionHandler);
    }
    
    /**
     * 浏览pdf
     */
    @JavascriptInterface
    public void scanPdf(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 41, completionHandler);
    }

    /**
     * 跳转登录
     */
    @JavascriptInterface
    public void toLogin(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a jump to login with code 23.
        sendMessageToWeb(object, 23, completionHandler);
    }


    /**
     * 签署成功
     */
    @JavascriptInterface
    public void signSuccess(Object object, CompletionHandler completionHandler) throws JSONException {
        // Signing success and failure use the neighbouring codes 24 and 25.
        sendMessageToWeb(object, 24, completionHandler);
    }

    /**
     * 签署失败
     */
    @JavascriptInterface
    public void signFailed(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 25, completionHandler);
    }

    /**
     * 弹出接单
     */
    @JavascriptInterface
    public void popTakeOrder(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards the take-order popup request with code 22.
        sendMessageToWeb(object, 22, completionHandler);
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void share(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a share request with code 21.
        sendMessageToWeb(object, 21, completionHandler);
    }

    /**
     * 获取token
     */
    @JavascriptInterface
    public void getVerifyInfo(Object object, CompletionHandler completionHandler) throws JSONException {
        // Answered on the bridge thread without the Handler. The reply always holds a token key:
        // the stored token when ownPage is true, otherwise an empty string. For example, a page
        // with ownPage false receives {"token":""}.
        JSONObject mokObject = new JSONObject();
        // JSONObject.put declares JSONException, which is why this method's throws clause matters
        // here.
        mokObject.put("token", ownPage ? RetrofitRequestTool.getToken(PreferenceStore.getInstance()) : "");
        completionHandler.complete(mokObject);
    }


    /**
     * 跳过协议
     */
    @JavascriptInterface
    public void skipAgreement(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a skip-agreement request with code 104.
        sendMessageToWeb(object, 104, completionHandler);
    }

    /**
     * 打开招募页面的h5
     */
    @JavascriptInterface
    public void recruitHome(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards the recruitment page request with code 89.
        sendMessageToWeb(object, 89, completionHandler);
    }


    /**
     * 直接拍照
     */
    @JavascriptInterface
    public void shootNextCallback(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a direct photo capture with code 88.
        sendMessageToWeb(object, 88, completionHandler);
    }

    /**
     * 开始录音上报
     */
    @JavascriptInterface
    public void reportAudioStart(Object object, CompletionHandler completionHandler) throws JSONException {
        // Start, stop and dismiss for audio reporting use codes 84, 85 and 86; the receiver gets
        // them in whatever order the page sends them.
        sendMessageToWeb(object, 84, completionHandler);
    }

    /**
     * 停止录音上报
     */
    @JavascriptInterface
    public void reportAudioStop(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 85, completionHandler);
    }


    /**
     * 关闭录音上报页面
     */
    @JavascriptInterface
    public void dismissReportAudioPage(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 86, completionHandler);
    }

    /**
     * 创建一个新的h5页面
     */
    @JavascriptInterface
    public void createNewWebView(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a request to open a new web page with code 81.
        sendMessageToWeb(object, 81, completionHandler);
    }

    /**
     * 打开接单设置
     */
    @JavascriptInterface
    public void openOrderSetting(Object object, CompletionHandler completionHandler) throws JSONException {
        // Order settings, help and driver study use codes 99, 100 and 101.
        sendMessageToWeb(object, 99, completionHandler);
    }

    /**
     * 打开帮助页面
     */
    @JavascriptInterface
    public void openHelpPage(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 100, completionHandler);
    }


    /**
     * 打开司机学习
     */
    @JavascriptInterface
    public void openDriverStudy(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 101, completionHandler);
    }

    /**
     * 拼车订单明细列表
     */
    @JavascriptInterface
    public void carpoolorderDetailList(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards the carpool order list request with code 102.
        sendMessageToWeb(object, 102, completionHandler);
    }
    /**
     * 进入充电主页
     */
    @JavascriptInterface
    public void gotoChargeHome(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards the charging home request with code 103.
        sendMessageToWeb(object, 103, completionHandler);
    }

    /**
     * 跳转到微信小程序
     */
    @JavascriptInterface
    public void launchWechatMini(Object object, CompletionHandler completionHandler) throws JSONException {
        // Mini-program launch is 106 and authorisation is 105, the reverse of their order in this
        // class.
        sendMessageToWeb(object, 106, completionHandler);
    }

    /**
     * 微信授权
     */
    @JavascriptInterface
    public void authWechat(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 105, completionHandler);
    }

    /**
     * 打开微信
     */
    @JavascriptInterface
    public void openWechat(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards an open-WeChat request with code 112.
        sendMessageToWeb(object, 112, completionHandler);
    }


    /**
     * 获取当前版本号
     */
    @JavascriptInterface
    public void getAppVersion(Object object, CompletionHandler completionHandler) {

        // Completes at once with a fixed version string, through a WebResponse built only to reach
        // its callback; no Handler message is sent.
        new WebResponse(object, completionHandler).getCallback().complete("V2.9.9.5");
    }

    /**
     * 未实现
     */
    @JavascriptInterface
    public void openWxCustomerService(Object object, CompletionHandler completionHandler) throws JSONException {

    }


    /**
     * 播放TTS
     */
    @JavascriptInterface
    public void playTTS(Object object, CompletionHandler completionHandler) throws JSONException {
        // Start and stop of TTS use codes 113 and 114.
        sendMessageToWeb(object, 113, completionHandler);
    }

    /**
     * 停止TTS
     */
    @JavascriptInterface
    public void stopTTS(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 114, completionHandler);
    }


    /**
     * 通知推送
     */
    @JavascriptInterface
    public void notificationPush(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a notification push request with code 118.
        sendMessageToWeb(object, 118, completionHandler);
    }

    /**
     * 去打开deeplink页面
     */
    @JavascriptInterface
    public void openDeeplink(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a deeplink request with code 115.
        sendMessageToWeb(object, 115, completionHandler);
    }


    /**
     * 获取用户定位
     */
    @JavascriptInterface
    public void getUserLocation(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards a user location request with code 116; the location itself arrives through the
        // callback.
        sendMessageToWeb(object, 116, completionHandler);
    }

    /**
     * 经纬度转地址
     */
    @JavascriptInterface
    public void geo2Address(Object object, CompletionHandler completionHandler) throws JSONException {
        // Forwards coordinate-to-address conversion with code 119.
        sendMessageToWeb(object, 119, completionHandler);
    }


    /**
     * 获取客户端定制化信息
     */
    @JavascriptInterface
    public void getClientInfo( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Client info uses 121 and the system browser uses 120, the reverse of their order here.
        sendMessageToWeb( object ,121,completionHandler );
    }

    /**
     * 打开系统浏览器
     */
    @JavascriptInterface
    public void openSysBrowser( Object object, CompletionHandler completionHandler ) throws JSONException {
        sendMessageToWeb( object ,120,completionHandler );
    }


    /**
     * 打开扫码
     */
    @JavascriptInterface
    public void openScanCode( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Forwards a scan-code request with code 96.
        sendMessageToWeb( object ,96,completionHandler );
    }


    /**
     * 调起人脸识别，获取人脸id
     */
    @JavascriptInterface
    public void liveFaceDetect( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Forwards face liveness detection with code 122, separate from faceDetect's 292.
        sendMessageToWeb( object ,122,completionHandler );
    }

    /**
     * 乘客健康结果
     */
    @JavascriptInterface
    public void passengerHealthyResult( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Forwards the passenger health result with code 68.
        sendMessageToWeb( object ,68,completionHandler );
    }

    /**
     * 上传base64图片
     */
    @JavascriptInterface
    public void driverUploadBase64Image( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Forwards a base64 image upload with code 71, distinct from customUploadImage's 48.
        sendMessageToWeb( object ,71,completionHandler );
    }

    /**
     * 从地图选择地址
     */
    @JavascriptInterface
    public void selectAddressFromMap( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Forwards a map address selection with code 70.
        sendMessageToWeb( object ,70,completionHandler );
    }

    /**
     * 拍摄素材并上传
     */
    @JavascriptInterface
    public void takeSourceToUpload( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Forwards a capture-and-upload request with code 69.
        sendMessageToWeb( object ,69,completionHandler );
    }


    /**
     * 员工签到
     */
    @JavascriptInterface
    public void driverLogin( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Check-in, check-out, contract signing and toast use codes 66, 64, 65 and 67.
        sendMessageToWeb( object ,66,completionHandler );
    }
    /**
     * 员工（签退）
     */
    @JavascriptInterface
    public void driverCheckOut( Object object, CompletionHandler completionHandler ) throws JSONException {
        sendMessageToWeb( object ,64,completionHandler );
    }
    /**
     * 员工合同前签
     */
    @JavascriptInterface
    public void driverContractSign( Object object, CompletionHandler completionHandler ) throws JSONException {
        sendMessageToWeb( object ,65,completionHandler );
    }
    /**
     * 原生显示吐司
     */
    @JavascriptInterface
    public void driverShowToast( Object object, CompletionHandler completionHandler ) throws JSONException {
        sendMessageToWeb( object ,67,completionHandler );
    }

    @JavascriptInterface
    public void onlineAgreementSuccess( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Forwards online agreement success with code 80.
        sendMessageToWeb( object ,80,completionHandler );
    }

    /**
     * 获取场站导航
     */
    @JavascriptInterface
    public void getStationNav( Object object, CompletionHandler completionHandler ) {
        // Forwards a station navigation request with code 72.
        sendMessageToWeb( object ,72,completionHandler );
    }

    /**
     * 司机在线客服
     */
    @JavascriptInterface
    public void driverOnlineService( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Forwards the driver online service request with code 73.
        sendMessageToWeb( object ,73,completionHandler );
    }

    /**
     * 底层人脸识别接口
     */
    @JavascriptInterface
    public void faceDetect( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Uses code 292, well above most codes here, so receivers written for the lower range will
        // not see it.
        sendMessageToWeb( object ,292,completionHandler );
    }

    @JavascriptInterface
    public void uploadFile( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Forwards a file upload with code 290.
        sendMessageToWeb( object ,290,completionHandler );
    }

    /**
     * 司机录用户信息的上传
     */
    @JavascriptInterface
    public void driverInfoUploadImage( Object object, CompletionHandler completionHandler ) throws JSONException {
        // Forwards the driver info image upload with code 57.
        sendMessageToWeb( object ,57,completionHandler );
    }




}
