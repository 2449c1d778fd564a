/*
 * Keeps the current scene for one view and switches between scenes. Each start method checks its
 * inputs, builds a scene and hands it to setScene, which exits the old scene before entering the
 * new one. The three carpool starters turn the service's sub-orders into typed way points in list
 * order. getSceneType maps the current scene's class to a coarse type, and SceneListener defines
 * the event codes that scenes report back.
 */
package com.briletia.car.driver.order.route.scene;

import android.content.Context;
import android.view.View;

import app.storage.CollectionUtils;

import com.briletia.car.driver.order.entity.CarpoolWayPoint;
import com.briletia.car.driver.order.entity.CarpoolWayPointType;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.SubOrderEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;

import order.scene.CarLocateScene;
import order.scene.CarpoolWaitScene;
import order.scene.OrderWaitScene;
import order.scene.RouteOverviewScene;
import order.scene.Scene;

import route.RoutePath;

import java.util.ArrayList;
import java.util.List;

public class SceneManager {
    public final View view;
    public Scene scene;

    public SceneManager(View v) {
        view = v;
    }

    public void exitScene() {
        if (scene != null) {
            scene.onExit(this);
        }
    }

    public View getView() {
        return view;
    }

    public MapSceneType getSceneType() {
        // Checks run in order, and any unlisted scene class maps to DEFAULT. NAVIGATION is never
        // returned here.
        if (scene instanceof PickUpScene || scene instanceof PickUpSceneImpl) {
            return MapSceneType.PICK_UP;
        } else if (scene instanceof OrderTransportScene || scene instanceof CarpoolOrderTransportScene) {
            return MapSceneType.TRANSPORT;
        } else if (scene instanceof OrderWaitScene || scene instanceof CarpoolWaitScene) {
            return MapSceneType.WAIT;
        } else if (scene instanceof CarLocateScene) {
            return MapSceneType.ROAMING;
        } else if (scene instanceof RouteOverviewScene) {
            return MapSceneType.PREVIEW;
        }
        return MapSceneType.DEFAULT;
    }

    public enum MapSceneType {
        DEFAULT, PICK_UP, TRANSPORT, WAIT, ROAMING, PREVIEW, NAVIGATION
    }

    public Scene getScene() {
        return scene;
    }

    /**
     * Exiting first lets the old scene remove its markers and navigation listeners before the new
     * one adds its own. s must be non-null, and it becomes the current scene only after its
     * onEnter returns.
     */
    public final void setScene(Scene s) {
        if (scene != null) {
            scene.onExit(this);
        }
        s.onEnter(this);
        scene = s;
    }

    /**
     * A null context or service returns without changing the current scene. An empty sub-order
     * list still starts the scene, with no way points.
     */
    public void startPickUpWithCarPool(Context context, CarPoolServiceDetailEntity carPoolService, SceneListener listener) {
        if (context == null || carPoolService == null) {
            return;
        }
        List<CarpoolWayPoint> points = new ArrayList<>();
        if (!CollectionUtils.isEmpty(carPoolService.getSubOrderList())) {
            for (SubOrderEntity subOrder : carPoolService.getSubOrderList()) {
                CarpoolWayPointType type = CarpoolWayPointType.NORMAL;
                // Point type 1 maps to GET_ON, 2 maps to GET_OFF, and anything else maps to
                // NORMAL. Sub-orders with types [1, 2, 0] become GET_ON, GET_OFF, NORMAL, and the
                // first one gets the large origin icon in the pickup scene.
                if (subOrder.getPointType() == 1) {
                    type = CarpoolWayPointType.GET_ON;
                } else if (subOrder.getPointType() == 2) {
                    type = CarpoolWayPointType.GET_OFF;
                }
                // Latitude is passed before longitude, in the order the CarpoolWayPoint
                // constructor takes them.
                points.add(new CarpoolWayPoint(type, subOrder.getLatitude(), subOrder.getLongitude()));
            }
        }
        setScene(new PickUpSceneImpl(context, carPoolService.getOngoingOrderDetail(), listener, points));
    }

    /**
     * Same sub-order conversion as the pickup starter, but the resulting way points go to the
     * transport scene.
     */
    public void startCarPoolTransport(Context context, CarPoolServiceDetailEntity carPoolService, SceneListener listener) {
        if (context == null || carPoolService == null) {
            return;
        }
        List<CarpoolWayPoint> points = new ArrayList<>();
        if (!CollectionUtils.isEmpty(carPoolService.getSubOrderList())) {
            for (SubOrderEntity subOrder : carPoolService.getSubOrderList()) {
                CarpoolWayPointType type = CarpoolWayPointType.NORMAL;
                if (subOrder.getPointType() == 1) {
                    type = CarpoolWayPointType.GET_ON;
                } else if (subOrder.getPointType() == 2) {
                    type = CarpoolWayPointType.GET_OFF;
                }
                points.add(new CarpoolWayPoint(type, subOrder.getLatitude(), subOrder.getLongitude()));
            }
        }
        setScene(new CarpoolOrderTransportScene(context, carPoolService.getOngoingOrderDetail(), listener, points));
    }

    /**
     * Same conversion again; the wait scene is built without a SceneListener.
     */
    public void startCarPoolWait(Context context, CarPoolServiceDetailEntity carPoolService) {
        if (context == null || carPoolService == null) {
            return;
        }
        List<CarpoolWayPoint> points = new ArrayList<>();
        if (!CollectionUtils.isEmpty(carPoolService.getSubOrderList())) {
            for (SubOrderEntity subOrder : carPoolService.getSubOrderList()) {
                CarpoolWayPointType type = CarpoolWayPointType.NORMAL;
                if (subOrder.getPointType() == 1) {
                    type = CarpoolWayPointType.GET_ON;
                } else if (subOrder.getPointType() == 2) {
                    type = CarpoolWayPointType.GET_OFF;
                }
                points.add(new CarpoolWayPoint(type, subOrder.getLatitude(), subOrder.getLongitude()));
            }
        }
        setScene(new CarpoolWaitScene(context, carPoolService.getOngoingOrderDetail(), points));
    }

    /**
     * Single-order pickup, without way points, using PickUpScene rather than the carpool
     * implementation.
     */
    public void startPickUp(Context context, OrderDetailEntity order, SceneListener listener) {
        if (context == null || order == null) {
            return;
        }
        setScene(new PickUpScene(context, order, listener));
    }

    public void startPreview(Context context, OrderDetailEntity order) {
        if (context == null || order == null) {
            return;
        }
        setScene(new RouteOverviewScene(context, order));
    }

    public void startRoaming(Context context, OrderDetailEntity order) {
        if (context == null || order == null) {
            return;
        }
        setScene(new CarLocateScene(context, order));
    }

    public void startTransport(Context context, OrderDetailEntity order, SceneListener listener) {
        if (context == null || order == null) {
            return;
        }
        setScene(new OrderTransportScene(context, order, listener));
    }

    public void startWait(Context context, OrderDetailEntity order) {
        if (context == null || order == null) {
            return;
        }
        setScene(new OrderWaitScene(context, order));
    }

    /**
     * Route events (1, 3, 4) arrive with a RoutePath through onRouteEvent, while the other codes
     * go through onSceneEvent. The carpool pickup scene sends 1 and 3 as route events and 15 as a
     * scene event.
     */
    public interface SceneListener {
        int EVENT_ROUTE_CALCULATED = 1;
        int EVENT_DEVIATION_RECALC = 3;
        int EVENT_TRAFFIC_UPDATE = 4;

        int EVENT_ARRIVAL_NEAR = 11;
        int EVENT_ARRIVAL_CLOSE = 12;


        int EVENT_REMIND_PICK_UP = 15;
        int EVENT_STATE_CHANGE = 17;

        void onSceneEvent(int event, Object params);

        void onRouteEvent(int event, RoutePath routePath, Object params);
    }
}
