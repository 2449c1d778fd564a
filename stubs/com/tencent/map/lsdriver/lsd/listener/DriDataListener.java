// Stand-in for the Tencent driver-sync SDK's listeners (the SDK can't be had here): route search results and the
// session's push, pull and passenger route-choice events.
package com.tencent.map.lsdriver.lsd.listener;

import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRoutePlan;

import java.util.List;

public interface DriDataListener {
    interface ISearchCallBack {
        void onInternalError(int code, String message);

        void onResultCallback(NavRoutePlan<?> plan, NavError error);
    }

    interface ITLSDriverListener {
        void onPushPositionSuc();

        void onPushPositionFail(int code, String message);

        void onPullLsInfoSuc(String info);

        void onPullLsInfoSuc(List<TLSBPosition> positions);

        void onPullLsInfoFail(int code, String message);

        void onSelectedRouteNotFoundNotify(String routeId);

        void onSelectedRouteWantToChangeNotify(TLSBRoute route);

        void onPushRouteSuc();

        void onPushRouteFail(int code, String message);

        void onDestinationChangeResult(int code, String message);

        void onNewDestinationNotify(TLSLatlng latLng, long timestamp);
    }
}
