/*
 * Pairs the heat-map view callbacks with the presenter requests that feed them. Presenter methods
 * take a city id, coordinates, two bounding corners or a search key and start a load. View2
 * methods receive the resulting lists or an error. An isLoadMore flag passed to a request comes
 * back unchanged in the matching show call, so the view can tell whether to append or replace.
 */
package com.briletia.adriver.module.heatmap;

import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.DriverStationEntity;
import com.briletia.lib.data.entity.NavigationItemEntity;
import com.briletia.lib.data.entity.PoiTypeEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;

import java.util.List;

public interface HeatMapContract {
    interface View2 {
        /**
         * navigationCode repeats the code the request was made with, so the view can match a list
         * to the category that asked for it.
         */
        void showNavigationItems(List<NavigationItemEntity> navigationItems, boolean isLoadMore, int navigationCode);

        void showNavigationTypes(List<PoiTypeEntity> typeEntities);

        void showDriverStations(List<DriverStationEntity> stationEntities, boolean isLoadMore);

        void showChargeStations(List<ChargeStationEntity> chargeStationEntities, boolean isLoadMore);

        void showError(Throwable throwable);
    }

    interface Presenter {
        void loadNavigationTypes(String cityId);

        void loadDriverStations(int typeCode, double lat, double lng, String cityId, boolean isLoadMore);

        /**
         * The northeast and southwest corners bound the rectangular area searched for stations.
         */
        void searchChargeStations(ReqChargeStationLatLng northeast, ReqChargeStationLatLng southwest, boolean isLoadMore);

        void loadPoiItems(String poiKey, T3LatLng latLng, String searchCity, String queryBound, boolean loadMore, int navigationCode);

        void reverseGeocode(T3LatLng latLng);

        void loadNavigationList(int typeCode, double lat, double lng, String cityId, boolean isLoadMore);
    }
}
