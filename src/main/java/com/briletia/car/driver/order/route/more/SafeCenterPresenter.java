/*
 * Sends the one-key alarm for an order on behalf of SafeCenterDialogFragment. sendSafeAlarm posts
 * the route plan id together with the last known location, showing loading while the request runs.
 * On a 200 reply it calls onReportSuccess on the view, and every non-200 reply is routed through
 * onError.
 */
package com.briletia.car.driver.order.route.more;

import app.storage.ErrorHandler;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.CommonDataCenter;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 一键报警
 */
public class SafeCenterPresenter extends BasePresenter<SafeCenterDialogFragment> {
    @Inject
    public SafeCenterPresenter(SafeCenterDialogFragment view) {
        super(view);
    }

    public void sendSafeAlarm(String orderId) {
        ModelNetMap mapModel = new ModelNetMap("api/driver/one/key/alarm", getLogTag());
        mapModel.put("routePlanId", orderId);
        // Latitude and longitude are taken from CommonDataCenter's last location at the moment of
        // the call, and getLastLocation is read once for each coordinate.
        mapModel.put("latitude", CommonDataCenter.INSTANCE.getLastLocation().getLatitude());
        mapModel.put("longitude", CommonDataCenter.INSTANCE.getLastLocation().getLongitude());
        NetProvider.Companion.getHttpClient().send(mapModel, new DownloadListener<String>() {
            @Override
            public void onStart(@NotNull String url) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(@NotNull String url, int code, @Nullable String s, @NotNull String message) {
                // A 200 response with a detached view is dropped quietly.
                if (code == 200) {
                    if (getView() != null) {
                        getView().onReportSuccess();
                    }
                } else {
                    // Non-200 replies take the onError path, so they also dismiss the dialog.
                    onError(url, code, message);
                }
            }

            @Override
            public void onError(@NotNull String url, int code, @Nullable String message) {
                // Every failure dismisses the dialog before the error is shown.
                if (getView() != null){
                    getView().dismissDialog();
                }
                ErrorHandler.handleError(code, message);
            }

            @Override
            public void onComplete(@NotNull String url) {
                // Clears the loading indicator shown in onStart.
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }
}
