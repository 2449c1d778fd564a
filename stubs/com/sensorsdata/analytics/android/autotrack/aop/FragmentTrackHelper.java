// Stand-in for the Sensors Analytics SDK (analytics service, not available here): the fragment
// page-view hooks its build plugin adds. A fragment's page view is tracked as "$AppViewScreen"
// when it resumes visible, if fragment page views were turned on.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public final class FragmentTrackHelper {
    private FragmentTrackHelper() {
    }

    private static void trackScreen(Object fragment) {
        if (!SensorsDataAPI.sharedInstance().isTrackFragmentAppViewScreenEnabled()) {
            return;
        }
        JSONObject p = new JSONObject();
        try {
            p.put("$screen_name", fragment.getClass().getName());
        } catch (JSONException ignored) {
            // constant key
        }
        SensorsDataAPI.sharedInstance().track("$AppViewScreen", p);
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }

    public static void trackFragmentResume(Object fragment) {
        trackScreen(fragment);
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            trackScreen(fragment);
        }
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden) {
            trackScreen(fragment);
        }
    }
}
