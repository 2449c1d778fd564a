/*
 * Serves the order-route activity with two network calls through the shared NetProvider.
 * loadHomeOrderSetting picks a settings endpoint from the driver's common config and hands a
 * successful result to the activity. stopOrRecoverReceipt posts a receipt stop or recovery request
 * and ignores the reply. The user repository comes from the ServiceLocator at construction, and
 * the disposable container is cleared in onDestroy before the base class runs.
 */
package com.briletia.car.driver.order.route;

import androidx.lifecycle.LifecycleOwner;

import cl.ServiceLocator;

import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.HomeOrderSettingEntity;
import com.briletia.lib.data.user.UserRepository;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderRoutePresenter extends BasePresenter<OrderRouteActivity> {
    /**
     * Taken from the app component rather than injected, so it is usable as soon as the
     * constructor returns.
     */
    public UserRepository userRepository;
    public CompositeDisposable disposables;

    @Inject
    public OrderRoutePresenter(OrderRouteActivity view) {
        super(view);
        this.disposables = new CompositeDisposable();
        this.userRepository = ServiceLocator.getInstance().getAppComponent().getUserRepository();

    }

    public void loadHomeOrderSetting() {
        String path;
        // Drivers with byway orders enabled read their settings from a separate endpoint.
        if (DriverCommonConfigEntity.bywayOrderSwitch(userRepository.getDriverCommonConfigInfo())) {
            path = "api/driver/v1/account/setting/bywayHomeInfo";
        } else {
            path = "api/driver/v1/account/setting/onlyHomeInfo";
        }
        ModelNetMap map = new ModelNetMap(path, getLogTag());
        NetProvider.Default.getInstance().request(map, new DownloadListener<HomeOrderSettingEntity>() {

            @Override
            public void onStart(@NotNull String method) {

            }

            @Override
            public void onSuccess(@NotNull String method, int ret, @Nullable HomeOrderSettingEntity data, @NotNull String msg) {

                // The activity may already be gone when the response arrives; the result is then
                // dropped.
                if (getView() == null) {
                    return;
                }
                // Only a ret of 200 with non-null data reaches the view; other results and all
                // errors are ignored.
                if (ret == HttpsURLConnection.HTTP_OK) {
                    if (data != null) {
                        getView().queryHomeOrderSettingSuccess(data);
                    }
                }
            }

            @Override
            public void onError(@NotNull String method, int code, @Nullable String errorMsg) {

            }

            @Override
            public void onComplete(@NotNull String method) {

            }
        });
    }

    public void stopOrRecoverReceipt(int type, String orderUuid){
        ModelNetMap map = new ModelNetMap("api/driver/v2/route/stopOrRecoveryReceipt", getLogTag());
        // type is sent unchanged as "operType", alongside a fixed "type" of 1 and the orderUuid.
        map.put("operType",type);
        map.put("type",1);
        map.put("orderUuid",orderUuid);
        NetProvider.Default.getInstance().request(map, new DownloadListener<String>() {
            @Override
            public void onStart(@NotNull String method) {

            }

            @Override
            public void onSuccess(@NotNull String method, int ret, @Nullable String data, @NotNull String msg) {

            }

            @Override
            public void onError(@NotNull String method, int code, @Nullable String errorMsg) {

            }

            @Override
            public void onComplete(@NotNull String method) {

            }
        });
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // clear disposes the held subscriptions but keeps the container usable; the size check
        // skips it when nothing was added.
        if (disposables.size() > 0) {
            disposables.clear();
        }
        super.onDestroy(owner);
    }
}
