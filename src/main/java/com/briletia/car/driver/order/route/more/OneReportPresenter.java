/*
 * Network side of the report dialog. loadReportTypes fetches the reason groups for the order phase
 * and hands them to the view's showReportTypes, while submitDriverReport posts the chosen entry.
 * Both requests show loading when they start and hide it when they complete, and they check for a
 * detached view before every view call. Non-200 replies go to the same listener's onError, which
 * passes the code and message to ErrorHandler.
 */
package com.briletia.car.driver.order.route.more;

import app.storage.ErrorHandler;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.OneReportNewEntity;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 一键报备
 */
public class OneReportPresenter extends BasePresenter<OneReportDialogFragment> {
    @Inject
    public OneReportPresenter(OneReportDialogFragment view) {
        super(view);
    }

    /**
     * 提交上报
     */
    public void submitDriverReport(OneReportNewEntity.OneReportEntity oneReportBean, String orderId) {
        // The entry's group fields, firstReportType and firstDesc, fill reportType and
        // reportTypeDesc. Its own reportType and reportDesc fill specificType and
        // specificTypeDesc. reportDesc repeats the entry's description, and reportNumFlag is
        // always "1".
        ModelNetMap mapModel =
                new ModelNetMap("api/driver/v2/report/addDriverReport", getLogTag());
        mapModel.put("reportType", oneReportBean.firstReportType + "");
        mapModel.put("reportNumFlag", "1");
        mapModel.put("reportTypeDesc", oneReportBean.firstDesc);
        mapModel.put("specificType", String.valueOf(oneReportBean.reportType));
        mapModel.put("specificTypeDesc", oneReportBean.reportDesc);
        // The dialog's orderId is sent under the key routePlanUuid.
        mapModel.put("routePlanUuid", orderId);
        mapModel.put("reportDesc", oneReportBean.reportDesc);
        NetProvider.Companion.getHttpClient().send(mapModel, new DownloadListener<Object>() {

            @Override
            public void onStart(@NotNull String url) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(@NotNull String url, int code, Object data, @NotNull String message) {
                // Non-200 codes reuse onError, so server rejections reach ErrorHandler in the same
                // way as transport failures.
                if (code == 200) {
                    if (getView() != null) {
                        getView().onReportSuccess(message);
                    }
                } else {
                    onError(url, code, message);
                }

            }

            @Override
            public void onError(@NotNull String url, int code, @Nullable String message) {
                ErrorHandler.handleError(code, message);
            }

            @Override
            public void onComplete(@NotNull String url) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }


    /**
     * 根据订单状态查询上报分类
     *
     * @param ispickup 是否接取
     */
    public void loadReportTypes(boolean ispickup) {
        ModelNetMap mapModel = new ModelNetMap("api/driver/v2/report/queryDriverReportTypeList", getLogTag());
        // A pickup order is sent as orderStatus "1"; any other order is sent as "2".
        if (ispickup) {
            mapModel.put("orderStatus", "1");
        } else {
            mapModel.put("orderStatus", "2");
        }
        NetProvider.Companion.getHttpClient().send(mapModel, new DownloadListener<List<OneReportNewEntity>>() {
            @Override
            public void onStart(@NotNull String url) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(@NotNull String url, int code, List<OneReportNewEntity> oneReportNewEntities, @NotNull String message) {
                if (code == 200) {
                    if (getView() != null) {
                        // A null list is passed through; showReportTypes returns early on it.
                        getView().showReportTypes(oneReportNewEntities);
                    }
                } else {
                    onError(url, code, message);
                }
            }

            @Override
            public void onError(@NotNull String url, int code, @Nullable String message) {
                ErrorHandler.handleError(code, message);
            }

            @Override
            public void onComplete(@NotNull String url) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }
}
