package navisetting;

import android.app.Activity;
import android.app.AlertDialog;

import com.briletia.driver.map.navi.NaviView;
import com.briletia.t3_tracking_report.TrackingReporter;

/**
 * 导航设置: the look of an order's navigation map, picked from a list and applied to the
 * navigation view (0 heading up, 1 north up, 2 3D); the choice is logged under the order.
 */
public final class NaviSettingDialog {
    private static final String[] MAP_MODES = {"车头朝上", "正北朝上", "3D视图"};

    private NaviSettingDialog() {
    }

    public static void show(Activity activity, String orderUuid, NaviView naviView) {
        if (activity == null || activity.isFinishing() || naviView == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("导航设置")
                .setItems(MAP_MODES, (dialog, which) -> {
                    naviView.setMapMode(which);
                    TrackingReporter.report("TRIP_NAVI", "导航设置:" + MAP_MODES[which], orderUuid);
                })
                .show();
    }
}
