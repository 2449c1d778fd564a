/*
 * Declares the two sides of the map address picker. The view receives search results, nearby
 * addresses and errors. The presenter handles keyword and nearby searches and the two-step
 * elder-order flow: setting the address, then prepaying.
 */
package com.briletia.car.driver.order.point;

import androidx.core.util.Consumer;

import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.AddressEntity;
import com.briletia.lib.data.entity.OrderPrePayEntity;

import java.util.List;

/**
 * 地图选址合同类
 */
public interface SelectFromMapContract {

    interface View2 {

        /**
         * pageNum is echoed from the searchPoi request so the view knows which page the list
         * belongs to.
         */
        void showSearchResults(List<AddressEntity> models, int pageNum);

        void showSearchError(Throwable error);

        void showNearbyAddresses(List<AddressEntity> models);

        void showLocationError(Throwable error);
    }

    interface Presenter {

        void searchPoi(String keywords, T3LatLng latLng, int pageNum, String city, String cityCode);

        void searchNearby(T3LatLng startLatLng);

        /**
         * In the presenter, the callback receives the prepay entity, null for code 21201, or no
         * call on other failures.
         */
        void setElderOrderAddress(String uuid,
                                  String orderUuid,
                                  int sceneType,
                                  AddressEntity addressEntity,
                                  Consumer<OrderPrePayEntity> callback);

        /**
         * In the presenter, the callback receives true only for code 200 and false for any error.
         */
        void prePayElderOrder(String orderUuid,
                              OrderPrePayEntity prePayEntity,
                              int payType,
                              Consumer<Boolean> callback);
    }


}
