package routedetail;

import android.app.Activity;

import com.briletia.driver.map.navi.NaviView;
import com.briletia.t3_tracking_report.TrackingReporter;

/**
 * 行程详情: the carpool service's whole route at a glance, the navigation view's camera fitted
 * to the route it shows; the tap is logged under the service.
 */
public final class RouteDetailLauncher {
    private RouteDetailLauncher() {
    }

    public static void openRouteDetail(Activity activity, String driverServiceId, NaviView naviView) {
        if (activity == null || activity.isFinishing() || naviView == null) {
            return;
        }
        naviView.showRouteOverview();
        TrackingReporter.report("TRIP_NAVI", "查看行程全程", driverServiceId);
    }
}
