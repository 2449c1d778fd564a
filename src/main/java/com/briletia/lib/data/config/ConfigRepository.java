/*
 * Holds one local setting and a group of message, IM and QR-code requests for the driver app. The
 * emulator-navigation switch is read and written through the injected SharedPrefsHelper under a
 * single key. Every other method builds a ModelNetMap from a fixed path and the caller's tag, adds
 * its parameters with put, sends it through NetProvider.Default, and returns the String that the
 * request gives back. Each anonymous DownloadListener forwards all four events to the caller's
 * NetCallback unchanged. The class is marked @Singleton, so within the injecting scope all callers
 * share one instance and its preference store.
 */
package com.briletia.lib.data.config;

import androidx.annotation.NonNull;

import app.storage.SharedPrefsHelper;

import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.briletia.lib.data.entity.ConversationMsgModelEntity;
import com.briletia.lib.data.entity.OrderNotifyEntity;
import com.briletia.lib.data.entity.QrCodeScanEntity;
import com.briletia.lib.data.entity.TimUserSigEntity;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Singleton
public class ConfigRepository {

    /**
     * Used only by the emulator-navigation getter and setter; the network methods never read it.
     */
    private final SharedPrefsHelper mSP;

    @Inject
    public ConfigRepository(SharedPrefsHelper sp) {
        mSP = sp;
    }

    /**
     * Reads the "switch_emulator_navi" flag and returns false when it has never been written.
     * enableEmulatorNavi writes the same key, so the two key strings must stay identical or the
     * setting will appear lost.
     */
    public boolean isEnableEmulatorNavi() {
        return mSP.getBoolean("switch_emulator_navi", false);
    }

    public void enableEmulatorNavi(boolean enable) {
        mSP.putBoolean("switch_emulator_navi", enable);
    }


    /**
     * Reports a failed face check. The faceId argument is sent under the key "result", not under
     * an id key, so the request field name and this parameter name differ.
     */
    public String facefaceRecognizeFail(String tag, String faceId, NetCallback<String> callback) {
        // Unlike AgreementRepository, this class passes bare paths with no UrlConfig prefix. Some
        // begin with "/driver-app-api/" and others with "api/" and no leading slash, so keep each
        // path's form when editing it.
        ModelNetMap mm = new ModelNetMap("/driver-app-api/api/driver/v1/pickcheck/recordCheckFail", tag);
        mm.put("result", faceId);
        return NetProvider.Default.getInstance().request(mm, new DownloadListener<String>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable String response, @NotNull String headersResponse) {
                callback.onSuccess(tag, statusCode, response, headersResponse);
            }

            @Override
            public void onStart(@NotNull String tag) {
                callback.onStart(tag);
            }

            @Override
            public void onError(@NotNull String tag, int error, @Nullable String exception) {
                callback.onError(tag, error, exception);
            }

            @Override
            public void onComplete(@NotNull String tag) {
                callback.onComplete(tag);

            }
        });
    }


    /**
     * Registers for IM and returns the user signature entity; userType is sent as given under
     * "userType".
     */
    public String getTimUserSig(String userType, String tag, NetCallback<TimUserSigEntity> callback) {
        ModelNetMap md = new ModelNetMap("api/im/v1/register", tag);
        md.put("userType", userType);
        return NetProvider.Default.getInstance().request(md, new DownloadListener<TimUserSigEntity>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable TimUserSigEntity response, @NotNull String headersResponse) {
                callback.onSuccess(tag, statusCode, response, headersResponse);
            }

            @Override
            public void onStart(@NotNull String tag) {
                callback.onStart(tag);
            }

            @Override
            public void onError(@NotNull String tag, int errorType, @Nullable String exceptionMessage) {
                callback.onError(tag, errorType, exceptionMessage);
            }

            @Override
            public void onComplete(@NotNull String tag) {
                callback.onComplete(tag);
            }
        });
    }

    /**
     * 获得tim会话消息列表
     */
    public String getConversationMsgModel(boolean orderScene, String tag,
                                          NetCallback<PageResponse<ConversationMsgModelEntity>> callback) {
        ModelNetMap md = new ModelNetMap("api/im/v1/selectDriverIm", tag);
        // The boolean becomes a numeric scene code: true sends orderScene=2 and false sends
        // orderScene=1. The server therefore never receives 0 or a boolean value here.
        md.put("orderScene", orderScene?2:1);
        return NetProvider.Default.getInstance().request(md, new DownloadListener<PageResponse<ConversationMsgModelEntity>>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable PageResponse<ConversationMsgModelEntity> response, @NotNull String headersResponse) {
                callback.onSuccess(tag, statusCode, response, headersResponse);
            }

            @Override
            public void onStart(@NotNull String tag) {
                callback.onStart(tag);
            }

            @Override
            public void onError(@NotNull String tag, int errorType, @Nullable String exceptionMessage) {
                callback.onError(tag, errorType, exceptionMessage);
            }

            @Override
            public void onComplete(@NotNull String tag) {
                callback.onComplete(tag);
            }
        });
    }

    /**
     * 获取订单通知列表
     */
    public String getOrderNotifyList(int page, String tag, NetCallback<PageResponse<OrderNotifyEntity>> callback) {
        ModelNetMap md = new ModelNetMap("api/driver/v1/message/searchOrderNoticePage", tag);
        // The page number is sent under "currPage" exactly as passed, with no check that it is
        // positive. The result comes wrapped in a PageResponse of OrderNotifyEntity.
        md.put("currPage", page);
        return NetProvider.Default.getInstance().request(md, new DownloadListener<PageResponse<OrderNotifyEntity>>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable PageResponse<OrderNotifyEntity> response, @NotNull String headersResponse) {
                callback.onSuccess(tag, statusCode, response, headersResponse);
            }

            @Override
            public void onStart(@NotNull String tag) {
                callback.onStart(tag);
            }

            @Override
            public void onError(@NotNull String tag, int errorType, @Nullable String exceptionMessage) {
                callback.onError(tag, errorType, exceptionMessage);
            }

            @Override
            public void onComplete(@NotNull String tag) {
                callback.onComplete(tag);
            }
        });
    }

    /**
     * 批量删除订单通知
     */
    public String deleteOrderNotifyByIds(String ids, String tag, NetCallback<String> callback) {
        ModelNetMap md = new ModelNetMap("api/driver/v1/message/deleteOrderNotice", tag);
        // All ids travel as one String under "uuidArray". This method does not split or format the
        // value, so any joining of several ids must be done by the caller.
        md.put("uuidArray", ids);
        return NetProvider.Default.getInstance().request(md, new DownloadListener<String>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable String response, @NotNull String headersResponse) {
                callback.onSuccess(tag, statusCode, response, headersResponse);
            }

            @Override
            public void onStart(@NotNull String tag) {
                callback.onStart(tag);
            }

            @Override
            public void onError(@NotNull String tag, int errorType, @Nullable String exceptionMessage) {
                callback.onError(tag, errorType, exceptionMessage);
            }

            @Override
            public void onComplete(@NotNull String tag) {
                callback.onComplete(tag);
            }
        });
    }

    /**
     * 更新订单通知状态
     */
    public String updateNoticeUnreadStatus(String tag, int noticeType, String uuid, int
            operateType, NetCallback<String> callback) {
        // Here tag is the first parameter, while the other request methods in this class take it
        // after their data arguments; callers passing values by position must follow this order.
        ModelNetMap md = new ModelNetMap("api/driver/v1/message/updateNoticeUnReadStatus", tag);
        // noticeType, uuid and operateType are sent under their own names as given; none of their
        // values is range-checked here.
        md.put("noticeType", noticeType);
        md.put("uuid", uuid);
        md.put("operateType", operateType);

        return NetProvider.Default.getInstance().request(md, new DownloadListener<String>() {
            @Override
            public void onSuccess(@NonNull String tag, int statusCode, @androidx.annotation.Nullable String response, @NonNull String headersResponse) {
                callback.onSuccess(tag, statusCode, response, headersResponse);
            }

            @Override
            public void onStart(@NonNull String tag) {
                callback.onStart(tag);
            }

            @Override
            public void onError(@NonNull String tag, int errorType, @NonNull String exceptionMessage) {
                callback.onError(tag, errorType, exceptionMessage);
            }

            @Override
            public void onComplete(@NonNull String tag) {
                callback.onComplete(tag);
            }
        });
    }

    public String getQrCodeScanResult(String tag, String key, NetCallback<QrCodeScanEntity> callback) {
        // Looks up a QR-code result by key. vehicleLogin sends the same "key" parameter name to a
        // sibling path under /driver-app-api/api/qrcode/.
        ModelNetMap md = new ModelNetMap("/driver-app-api/api/qrcode/queryQrResult", tag);
        md.put("key", key);
        return NetProvider.Default.getInstance().request(md, new DownloadListener<QrCodeScanEntity>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable QrCodeScanEntity response, @NotNull String headersResponse) {
                callback.onSuccess(tag, statusCode, response, headersResponse);
            }

            @Override
            public void onStart(@NotNull String tag) {
                callback.onStart(tag);
            }

            @Override
            public void onError(@NotNull String tag, int errorType, @Nullable String exceptionMessage) {
                callback.onError(tag, errorType, exceptionMessage);
            }

            @Override
            public void onComplete(@NotNull String tag) {
                callback.onComplete(tag);
            }
        });

    }

    /**
     * Sends the key to the QR-code app login path and hands back the response as a plain String,
     * with no entity type to parse it into.
     */
    public String vehicleLogin(String tag, String key, NetCallback<String> callback) {
        ModelNetMap md = new ModelNetMap("/driver-app-api/api/qrcode/app/login", tag);
        md.put("key", key);
        return  NetProvider.Default.getInstance().request(md, new DownloadListener<String>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable String response, @NotNull String headersResponse) {
                callback.onSuccess(tag, statusCode, response, headersResponse);
            }

            @Override
            public void onStart(@NotNull String tag) {
                callback.onStart(tag);
            }

            @Override
            public void onError(@NotNull String tag, int errorType, @Nullable String exceptionMessage) {
                callback.onError(tag, errorType, exceptionMessage);
            }

            @Override
            public void onComplete(@NotNull String tag) {
                callback.onComplete(tag);
            }
        });

    }

}
