/*
 * Feeds the map address picker's fragment. Keyword and nearby searches call
 * T3MapFactory.searchPoi, convert the POIs to AddressEntity lists, and push them to the view.
 * setElderOrderAddress first plans a drive route from the current location, then submits the
 * address with the route's time and distance; prePayElderOrder submits payment separately. Rx
 * subscriptions are collected in disposables and cleared in onDestroy, while the repository calls
 * report through NetCallback and show or hide loading on the view.
 */
package com.briletia.car.driver.order.point;

import android.location.Location;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import app.storage.CollectionUtils;
import app.storage.ErrorHandler;
import app.storage.RxSchedulers;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.search.T3PoiItem;
import com.briletia.lib.data.entity.AddressEntity;
import com.briletia.lib.data.entity.OrderPrePayEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import geo.CoordinateUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import route.RoutePoint;
import route.RoutePath;

import poi.PoiPageResult;

public class SelectFromMapPresenter extends BasePresenter<SelectFromMapFragment>
        implements SelectFromMapContract.Presenter {

    public static final String TAG = "SelectFromMapPresenter";

    public final UserRepository userRepository;

    public final OrderRepository orderRepository;

    /**
     * Every Rx subscription made here is added to this set, so onDestroy can cancel pending
     * searches and route planning in one call.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Tracks only the latest nearby search so a new one can cancel the previous one; keyword
     * searches are not tracked here.
     */
    public Disposable searchDisposable;

    @Inject
    public SelectFromMapPresenter(SelectFromMapFragment view,
                                  UserRepository userRepository,
                                  OrderRepository orderRepository) {
        super(view);
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
    }

    @Override
    public void searchPoi(String keyword, final T3LatLng startLatLng, final int pageNum, String city, String adCode) {
        // Unlike searchNearby, this passes 0 and the caller's page, city and code. Each result
        // reaches the view with its own pageNum via handleSearchResults.
        disposables.add(T3MapFactory.searchPoi(keyword, startLatLng,
                0, pageNum, city, adCode)
                .compose(RxSchedulers.<PoiPageResult>ioToMain())
                .subscribe(result -> {
                    handleSearchResults(startLatLng, pageNum, result);
                }, throwable -> {
                    handleSearchError(throwable);
                }));
    }

    @Override
    public void searchNearby(T3LatLng startLatLng) {

        // Cancels a still-running nearby search, so if the coordinate changes twice quickly only
        // the second search's results reach showNearbyAddresses.
        if(searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        // Uses an empty keyword, 1000, page 0 and no city filter. The error handler is bound to
        // the view fetched here at subscribe time, while the success path re-checks getView().
        searchDisposable = T3MapFactory.searchPoi("", startLatLng,
                1000, 0, null, null)
                .compose(RxSchedulers.<PoiPageResult>ioToMain())
                .subscribe(result -> {
                    handleNearbyResults(startLatLng, result);
                }, ((SelectFromMapFragment) getView())::showLocationError);

        // Also registered in disposables so onDestroy cancels it along with the others.
        disposables.add(searchDisposable);
    }

    @Override
    public void setElderOrderAddress(String uuid,
                              String orderUuid,
                              int sceneType,
                              AddressEntity model,
                              Consumer<OrderPrePayEntity> callback) {
        // Plans a drive from the current location to the chosen address before submitting. If
        // planning fails, the error is printed and shown on the view, and the callback is not called.
        Location location = CommonDataCenter.INSTANCE.getLocation();
        // The destination carries the model's poiID as well as its coordinates; the route result
        // is passed unchanged to submitElderOrderAddress.
        disposables.add(T3MapFactory.calculateDriveRoute(new RoutePoint(location.getLatitude(), location.getLongitude()),
                new RoutePoint(model.lat, model.lng, model.poiID),
                null)
                .compose(RxSchedulers.<RoutePath>ioToMain())
                .subscribe(plan -> submitElderOrderAddress(uuid, orderUuid, sceneType, model, callback, plan), throwable -> {
                    throwable.printStackTrace();
                    if (getView() != null) {
                        getView().showLocationError(throwable);
                    }
                }));
    }

    @Override
    public void prePayElderOrder(String orderUuid, OrderPrePayEntity prePayEntity, int payType, Consumer<Boolean> callback) {
        // The route-plan uuid and prepay number both come from the entity returned by
        // setElderOrderAddress, so that step must finish first.
        orderRepository.elderOrderPrePay(getLogTag(), prePayEntity.getRoutePlanUuid(), orderUuid, prePayEntity.getPrePayNo(), payType,
                new NetCallback<String>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String result, String msg) {
                // Any non-200 code is routed through onError, so the caller sees false and
                // ErrorHandler gets the message.
                if (code == 200) {
                    callback.accept(true);
                } else {
                    onError(tag, code, msg);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String error) {
                ErrorHandler.handle(code, error);
                callback.accept(false);

            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Results that arrive after the view is gone are dropped without conversion.
     */
    private void handleSearchResults(final T3LatLng startLatLng, final int pageNum, PoiPageResult poiList) throws Exception {
        if (getView() != null) {
            List<AddressEntity> models = convertToAddressEntities(poiList.getPoiList(), startLatLng);
            getView().showSearchResults(models, pageNum);
        }
    }

    /**
     * A null or empty POI list returns a new empty list. The address joins city, district and
     * snippet with no separator, e.g. "CityA" + "DistrictB" + "Road 5" gives "CityADistrictBRoad
     * 5".
     */
    public final List<AddressEntity> convertToAddressEntities(List<T3PoiItem> poiList, T3LatLng startLatLng) {
        if (CollectionUtils.isEmpty(poiList)) {
            return new ArrayList<>(0);
        }

        List<AddressEntity> models = new ArrayList<>(poiList.size());
        for (T3PoiItem item : poiList) {
            AddressEntity model = new AddressEntity();
            model.addressTitle = item.getTitle();
            model.adCode = item.getAdCode();
            model.address = item.getCityName() + item.getAdName() + item.getSnippet();
            model.lat = item.getLatLng().getLatitude();
            model.lng = item.getLatLng().getLongitude();
            model.cityCode = item.getCityCode();
            model.cityName = item.getCityName();
            model.poiID = item.getPoiId();
            // A negative distance counts as missing. The computed distance is cast to int, which
            // truncates, e.g. 152.8 becomes 152.
            if (item.getDistance() >= 0) {
                model.distance = item.getDistance();
            } else {
                // 未返回距离时按坐标计算到起点的距离
                model.distance = (int) CoordinateUtils.distance(new T3LatLng(model.lat, model.lng), startLatLng);
            }
            models.add(model);
        }

        return models;
    }

    private void handleSearchError(Throwable error) throws Exception {
        if (getView() != null) {
            getView().showSearchError(error);
        }
    }

    private void handleNearbyResults(T3LatLng startLatLng, PoiPageResult result) throws Exception {
        if (getView() != null) {
            List<AddressEntity> models = convertToAddressEntities(result.getPoiList(), startLatLng);
            getView().showNearbyAddresses(models);
        }
    }

    /**
     * If the view is already gone the address is not submitted and the callback is never called.
     */
    private void submitElderOrderAddress(String uuid, String orderUuid, int sceneType,
                                         AddressEntity addressEntity,
                                         Consumer<OrderPrePayEntity> callback,
                                         RoutePath plan) throws Exception {
        if (getView() != null) {
            // Duration is padded by 30 before dividing by 60, e.g. 570 gives 600 / 60 = 10.0;
            // distance is divided by 1000.
            orderRepository.elderOrderSetAddr(getLogTag(), uuid, orderUuid,
                    sceneType,
                    addressEntity.lat,
                    addressEntity.lng,
                    addressEntity.addressTitle,
                    addressEntity.address,
                    addressEntity.poiID,
                    (plan.getDuration() + 30) / 60F,
                    plan.getDistance() / 1000,
                    new NetCallback<OrderPrePayEntity>() {
                        @Override
                        public void onStart(String tag) {
                            super.onStart(tag);
                            if (getView() != null) {
                                getView().showLoading();
                            }
                        }

                        @Override
                        public void onSuccess(String tag, int code, @Nullable OrderPrePayEntity result, String msg) {
                            // 8005 is accepted like 200, so the callback receives the returned
                            // entity for both codes.
                            if (code == 200 || code == 8005) {
                                callback.accept(result);
                            } else {
                                onError(tag, code, msg);
                            }
                        }

                        @Override
                        public void onError(String tag, int code, @Nullable String error) {
                            // Code 21201 reaches the caller as a null entity without ErrorHandler.
                            // For every other failure ErrorHandler runs and the callback is not
                            // called.
                            if (code == 21201) {
                                callback.accept(null);
                            } else {
                                ErrorHandler.handle(code, error);
                            }
                        }

                        @Override
                        public void onComplete(String tag) {
                            super.onComplete(tag);
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Delegates to the injected user repository.
     */
    public String getCityCode() {
        return userRepository.getCityCode();
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Clearing disposes pending map searches and route planning. The repository network calls
        // are not in this set, which is why their callbacks re-check getView().
        disposables.clear();
    }
}
