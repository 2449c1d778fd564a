/*
 * Fetches data for the heat-map screen and pushes it to its fragment view. Repository requests
 * report through anonymous NetCallback classes. Map searches and reverse geocoding run as Rx
 * streams held in one CompositeDisposable, which onDestroy clears. Each path that touches the view
 * checks getView() for null first, so results that arrive after the view is gone are dropped.
 * Load-more flags and navigation codes go back to the view unchanged with their results.
 */
package com.briletia.adriver.module.heatmap;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.storage.CollectionUtils;
import app.storage.ErrorHandler;
import app.storage.RxSchedulers;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.search.T3PoiItem;
import com.briletia.lib.data.entity.DriverStationEntity;
import com.briletia.lib.data.entity.NavigationEntity;
import com.briletia.lib.data.entity.NavigationItemEntity;
import com.briletia.lib.data.entity.PoiTypeEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import poi.PoiPageResult;

/**
 * 热力地图Presenter
 */
public class HeatMapPresenter extends BasePresenter<HeatMapFragment> implements HeatMapContract.Presenter {

    public final UserRepository userRepository;
    public final OrderRepository orderRepository;
    /**
     * Holds the subscriptions from loadPoiItems and reverseGeocode so they can be cancelled
     * together in onDestroy. Repository callbacks are not tracked here.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public static final String TAG = "HeatMapPresenter";

    @Inject
    public HeatMapPresenter(HeatMapFragment view, UserRepository userRepository, OrderRepository orderRepository) {
        super(view);
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
    }

    @Override
    public void loadNavigationTypes(String cityId) {
        // Success needs both a non-null list and code 200. Any other response goes to onError,
        // whose body is empty, so a failure here shows nothing and no loading indicator is
        // involved.
        userRepository.getNavigationType(getLogTag(), cityId, new NetCallback<List<PoiTypeEntity>>() {
            @Override
            public void onSuccess(String tagName, int code, @Nullable List<PoiTypeEntity> navigationTypeEntities, String msg) {
                if (getView() != null) {
                    if (navigationTypeEntities != null && code == 200)
                        getView().showNavigationTypes(navigationTypeEntities);
                    else
                        onError(tagName, code, msg);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
            }
        });
    }

    @Override
    public void loadDriverStations(int typeCode, double lat, double lng, String cityId, boolean isLoadMore) {
        // An exact zero latitude or longitude counts as having no position: the method returns
        // without a request or any callback. For example, lat 0.0 with lng 121.4 is skipped.
        if (lat == 0 || lng == 0) {
            return;
        }
        orderRepository.getDriverStationList(typeCode, lat, lng, cityId, getLogTag(), new NetCallback<List<DriverStationEntity>>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                // The loading indicator is shown on onStart and hidden on onComplete, with the
                // base callback run first in each.
                if (getView() != null) getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) getView().hideLoading();
            }

            @Override
            public void onSuccess(String tag, int code, List<DriverStationEntity> driverStations, String msg) {
                if (getView() != null) {
                    // A null body or a non-200 code is routed to onError, so the view sees no list
                    // in that case.
                    if (driverStations != null && code == 200)
                        getView().showDriverStations(driverStations, isLoadMore);
                    else
                        onError(tag, code, msg);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // ErrorHandler receives both transport errors and the non-200 or empty responses
                // redirected from onSuccess.
                ErrorHandler.handle(code, message);
            }
        });
    }

    @Override
    public void searchChargeStations(ReqChargeStationLatLng northeast, ReqChargeStationLatLng southwest, boolean isLoadMore) {
        orderRepository.searchNearbyChargeStation(getLogTag(), northeast, southwest, new NetCallback<List<ChargeStationEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable List<ChargeStationEntity> chargeStations, String msg) {
                // Here a 200 response passes its list through even when it is null. When the view
                // is missing, the call also takes the else branch, so ErrorHandler is called with
                // code 200.
                if (code == 200 && getView() != null) {
                    getView().showChargeStations(chargeStations, isLoadMore);
                } else {
                    onError(tag, code, msg);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                ErrorHandler.handle(code, message);
            }
        });
    }

    @Override
    public void loadPoiItems(String poiKey, T3LatLng latLng, String searchCity, String queryBound, boolean loadMore, int navigationCode) {
        // The subscription goes into disposables so that onDestroy stops delivery. Errors from
        // this search reach the view through handleSearchError.
        disposables.add(T3MapFactory.searchPoi(poiKey, latLng, 1000, 0, searchCity, queryBound)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        poiPageResult -> handleNavigationResult(loadMore, navigationCode, poiPageResult),
                        throwable -> handleSearchError(throwable)
                ));

    }

    /**
     * Only the item list of the page result is used. It is converted before being handed to the
     * view along with the caller's flags.
     */
    private void handleNavigationResult(boolean isLoadMore, int navigationCode, PoiPageResult poiPageResult) throws Exception {
        if (getView() != null) {
            List<NavigationItemEntity> itemEntities = toNavigationItems(poiPageResult.getPoiItems());
            getView().showNavigationItems(itemEntities, isLoadMore, navigationCode);
        }
    }

    /**
     * An input that CollectionUtils.isEmpty rejects gives a new empty list, so the view always
     * receives a list rather than null. Otherwise each POI maps to one entity, in the same order.
     */
    public final List<NavigationItemEntity> toNavigationItems(List<T3PoiItem> poiItems) {
        if (CollectionUtils.isEmpty(poiItems)) {
            return new ArrayList<>(0);
        }
        List<NavigationItemEntity> itemEntities = new ArrayList<>(poiItems.size());
        for (T3PoiItem t3PoiItem : poiItems) {
            NavigationItemEntity entity = new NavigationItemEntity();
            entity.setName(t3PoiItem.getName());
            entity.setCity(t3PoiItem.getCity());
            // The parts are joined with no separator, for example "Nanjing" + "Gulou" + "1 Road"
            // becomes "NanjingGulou1 Road". Java string concatenation writes a null part as the
            // text "null".
            entity.setAddress(t3PoiItem.getCity() + t3PoiItem.getDistrict() + t3PoiItem.getDetail());
            // Each item must carry a location, because its coordinates are read without a check.
            entity.setLat(t3PoiItem.getLocation().getLatitude());
            entity.setLng(t3PoiItem.getLocation().getLongitude());
            itemEntities.add(entity);
        }
        return itemEntities;
    }

    /**
     * Shared by both Rx streams, so a failed POI search and a failed reverse geocode reach the
     * view the same way.
     */
    private void handleSearchError(Throwable throwable) throws Exception {
        if (getView() != null) getView().showError(throwable);
    }

    @Override
    public void reverseGeocode(T3LatLng latLng) {
        // Loading is shown when the stream is subscribed and hidden after it terminates, so the
        // indicator clears after either an address or an error.
        disposables.add(T3MapFactory.reverseGeocode(latLng)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(disposable -> showLoadingState(disposable))
                .doAfterTerminate(() -> hideLoadingState())
                .subscribe(t3Address -> showAddress(t3Address), throwable -> handleSearchError(throwable)));

    }

    private void showLoadingState(Disposable disposable) throws Exception {
        if (getView() != null) getView().showLoading(true);
    }

    private void hideLoadingState() throws Exception {
        if (getView() != null) getView().hideLoading();
    }

    private void showAddress(T3Address address) throws Exception {
        // The resolved address goes to the view's onAddressSelected handler rather than through
        // the contract's show methods.
        if (getView() != null) getView().onAddressSelected(address);
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // clear() disposes the current Rx subscriptions but keeps the container usable. Repository
        // requests started with NetCallback are not cancelled here.
        disposables.clear();
    }

    @Override
    public void loadNavigationList(int typeCode, double lat, double lng, String cityId, boolean isLoadMore) {
        // Uses the same zero-coordinate guard as loadDriverStations. A skipped call produces no
        // loading indicator and no result.
        if (lat == 0 || lng == 0) {
            return;
        }
        orderRepository.getNavigationList(typeCode, lat, lng, cityId, getLogTag(), new NetCallback<NavigationEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable NavigationEntity navigation, String msg) {
                if (getView() != null) {
                    // typeCode is passed as the navigationCode, so lists from this call and from
                    // loadPoiItems reach showNavigationItems the same way. The entity's inner list
                    // is forwarded as it is.
                    if (navigation != null && code == 200)
                        getView().showNavigationItems(navigation.getList(), isLoadMore, typeCode);
                    else
                        onError(tag, code, msg);
                }
            }

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null) getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) getView().hideLoading();
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                ErrorHandler.handle(code, message);
            }
        });
    }
}
