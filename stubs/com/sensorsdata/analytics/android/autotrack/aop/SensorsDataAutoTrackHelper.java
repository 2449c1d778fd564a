// Stand-in for the Sensors Analytics SDK (analytics service, not available here): the hooks its
// build plugin adds to click handlers. Clicks are tracked as "$AppClick" when the SDK was started
// with APP_CLICK auto-tracking.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    /**
     * Records only $element_type and $element_id and sends nothing, while the SDK's $AppClick also
     * carries properties such as $element_content and $screen_name.
     */
    private static void trackClick(String elementType, String elementId) {
        SAConfigOptions options = SensorsDataAPI.sharedInstance().getConfigOptions();
        if (options == null || (options.autoTrackEventType & SensorsAnalyticsAutoTrackEventType.APP_CLICK) == 0) {
            return;
        }
        JSONObject p = new JSONObject();
        try {
            p.put("$element_type", elementType);
            p.put("$element_id", elementId);
        } catch (JSONException ignored) {
            // constant keys
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", p);
    }

    private static String idOf(View view) {
        if (view == null || view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    public static void trackViewOnClick(View view) {
        trackClick(view == null ? "" : view.getClass().getSimpleName(), idOf(view));
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        trackClick("Dialog", String.valueOf(which));
    }

    public static void trackListView(android.widget.AdapterView<?> parent, View view, int position) {
        trackClick("ListView", idOf(parent) + ":" + position);
    }
}
