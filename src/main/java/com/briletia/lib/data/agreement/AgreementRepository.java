/*
 * Wraps the online-contract endpoints of the driver resource API. Each public method builds a
 * ModelNetMap from the base URL given by UrlConfig.getResourceDriverAppApiUrl() plus an endpoint
 * path, hands it to the shared NetProvider.Default instance, and returns the String that the
 * request call yields. Each anonymous DownloadListener is a plain adapter: it forwards onStart,
 * onSuccess, onError and onComplete to the caller's NetCallback with the same arguments, so
 * callers see the network library's events through the app's own callback type. Only
 * agreementCreate reads the SharedPrefsHelper injected at construction, to fetch the token for its
 * explicit headers. The methods keep no other state and need no call order.
 */
package com.briletia.lib.data.agreement;

import app.storage.SharedPrefsHelper;

import app.url.UrlConfig;

import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.NetHeader;
import com.melberen.network.common.NetMethod;
import com.briletia.lib.data.entity.ExpiredTimeEntity;
import com.briletia.lib.data.entity.FileInfoEntity;
import com.briletia.lib.data.entity.RenewEntity;
import com.briletia.lib.data.entity.VehicleAgreementInfoEntity;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.network.RetrofitRequestTool;

import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AgreementRepository {
    /**
     * Injected preference store. It is read only in agreementCreate's non-cbtEnv branch, through
     * RetrofitRequestTool.getToken, when that branch builds the request headers.
     */
    private final SharedPrefsHelper mSP;

    @Inject
    public AgreementRepository(SharedPrefsHelper sp) {
        mSP = sp;
    }

    /**
     * Creates a contract, and the cbtEnv flag chooses how the request is described. With true, the
     * two-argument ModelNetMap constructor is used, leaving the method and headers to that class's
     * defaults. With false, the method builds an explicit POST carrying the common headers plus
     * the token.
     */
    public String agreementCreate(boolean cbtEnv, String tag, NetCallback<VehicleAgreementInfoEntity> callback){
        String path = UrlConfig.getResourceDriverAppApiUrl()+"resource/driver/api/v1/onlineContract/create";
        ModelNetMap mm;
        if (cbtEnv) {
            mm = new ModelNetMap(path, tag);
        } else {
            // Starts from RequestUtil.getCommonHead() and adds the token under two keys,
            // "Authorization" and "token". Both are filled by the same getToken(mSP) call, so a
            // server that reads either header gets the same value.
            Map<String, Object> commonHead = RequestUtil.getCommonHead();
            commonHead.put("Authorization", RetrofitRequestTool.getToken(mSP));
            commonHead.put("token", RetrofitRequestTool.getToken(mSP));
            // NetHeader(false) wraps the merged map, and only this branch sets the method to POST
            // explicitly.
            mm = new ModelNetMap(path, tag, NetMethod.POST, new NetHeader(false).putAllHeader(commonHead));
        }
        // The returned String comes straight from NetProvider's request call. The listener passes
        // each event through untouched, including a null response on success, so null handling is
        // left to the caller's callback.
        return NetProvider.Default.getInstance().request(mm, new DownloadListener<VehicleAgreementInfoEntity>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable VehicleAgreementInfoEntity response, @NotNull String headersResponse) {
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
     * Renews the contract using the default two-argument ModelNetMap form with no parameters
     * beyond the tag, so unlike the non-cbtEnv create branch it adds no token headers itself.
     */
    public String agreementRenew(String tag, NetCallback<RenewEntity> callback){
        String path = UrlConfig.getResourceDriverAppApiUrl()+"resource/driver/api/v1/onlineContract/renew";
        ModelNetMap mm = new ModelNetMap(path, tag);
        return NetProvider.Default.getInstance().request(mm, new DownloadListener<RenewEntity>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable RenewEntity response, @NotNull String headersResponse) {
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
     * Uses VehicleAgreementInfoEntity, the same response type as agreementCreate, so one
     * NetCallback type can serve both the create result and the current-contract query.
     */
    public String getCurrentContract(String tag, NetCallback<VehicleAgreementInfoEntity> callback){
        String path = UrlConfig.getResourceDriverAppApiUrl()+"resource/driver/api/v1/onlineContract/queryCurrentContract";
        ModelNetMap mm = new ModelNetMap(path, tag);
        return NetProvider.Default.getInstance().request(mm, new DownloadListener<VehicleAgreementInfoEntity>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable VehicleAgreementInfoEntity response, @NotNull String headersResponse) {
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

    public String getVehicleAgreementExpiredTime(String tag, NetCallback<ExpiredTimeEntity> callback){
        // This endpoint sits under api/v2, while the other contract endpoints in this class use
        // api/v1; all of them share the same UrlConfig base URL.
        String path = UrlConfig.getResourceDriverAppApiUrl()+"resource/driver/api/v2/onlineContract/getExpiredTime";
        ModelNetMap mm = new ModelNetMap(path, tag);
        return NetProvider.Default.getInstance().request(mm, new DownloadListener<ExpiredTimeEntity>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable ExpiredTimeEntity response, @NotNull String headersResponse) {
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
     * 根据id获取上传的文件的具体地址,合同使用
     * @param id 文件id
     */
    public String queryUrlById(String id,String tag,NetCallback<FileInfoEntity> callback){
        String path = UrlConfig.getResourceDriverAppApiUrl()+"resource/driver/api/v1/onlineContract/queryUrlById";
        ModelNetMap mm = new ModelNetMap(path,tag);
        // The id is the only request parameter, stored under the key "id". It is passed as given,
        // with no check for null or empty.
        mm.put("id",id);
        return NetProvider.Default.getInstance().request(mm, new DownloadListener<FileInfoEntity>() {
            @Override
            public void onSuccess(@NotNull String tag, int statusCode, @Nullable FileInfoEntity response, @NotNull String headersResponse) {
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
