/*
 * Tracks phone call state from system broadcasts and reports answered or dialed calls to
 * SecurityMonitor, together with the current audio output type. onReceive first resolves the
 * output type, then handles two actions. An outgoing-call intent only records STATE_OUTGOING. A
 * phone-state intent reads the TelephonyManager call state and updates lastCallState and the
 * static callInProgress flag. In the off-hook case, lastCallState left by an earlier ringing
 * broadcast separates an answered incoming call from a dialed one. callInProgress is cleared one
 * second after the idle state through a posted resetCallInProgress.
 */
package com.briletia.car.driver.home.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRouter;
import android.os.Handler;
import android.telephony.TelephonyManager;

import app.storage.Logger;
import app.security.SecurityMonitor;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PhoneReceiver extends BroadcastReceiver {
    public static final String TAG = "SecurityMonitor";
    public static final int STATE_NONE = 0x00;
    public static final int STATE_RINGING = STATE_NONE + 1;
    public static final int STATE_OFFHOOK = STATE_NONE + 2;
    public static final int STATE_OUTGOING = STATE_NONE + 3;
    /**
     * Static, so it is shared by every receiver instance; set true on ringing or on a dialed
     * off-hook, and cleared only by resetCallInProgress.
     */
    public static boolean callInProgress;
    /**
     * Per instance, so the ringing-then-off-hook check only works when the same instance receives
     * both broadcasts.
     */
    public int lastCallState = 0;

    public static void resetCallInProgress(){
        callInProgress = false;
    }
    /**
     * 获取正在使用的设备类型
     * 1 ：手机的扬声器；2：外接设备
     */
    public final int getAudioOutputType(Context context) {
        MediaRouter mr = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        int routeCount = mr.getRouteCount();
        for (int i = 0; i < routeCount; i++) {
            Logger.log(TAG, mr.getRouteAt(i).toString());
        }
        // Only the selected live-audio route decides the result; the loop above just logs every
        // route.
        MediaRouter.RouteInfo selectedRoute = mr.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_AUDIO);
        Logger.log(TAG, selectedRoute.getName().toString());
        // Exact name match: a selected route named "手机" gives 1, and any other route name gives 2.
        return "手机".equals(selectedRoute.getName().toString()) ? 1 : 2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Computed before the action is checked, so every broadcast queries MediaRouter, including
        // those that report nothing.
        int audioOutputType = getAudioOutputType(context);
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            lastCallState = STATE_OUTGOING;
        } else if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // The Handler binds to the calling thread's looper, so the flag is cleared on
                    // that thread one second after the call ends.
                    new Handler().postDelayed(PhoneReceiver::resetCallInProgress, 1000L);
                    lastCallState = STATE_NONE;
                    Logger.log(TAG, "**********************监测到挂断电话!!!!*******************");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    callInProgress = true;
                    lastCallState = STATE_RINGING;
                    Logger.log(TAG, "**********************监测到电话呼入!!!!*****");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Ringing was seen first, so this is an answered incoming call; callInProgress
                    // is already true from the ringing branch.
                    if (lastCallState == STATE_RINGING) {
                        Logger.log(TAG, "**********************监测到接听电话呼入!!!!*****");
                        lastCallState = STATE_OFFHOOK;
                        SecurityMonitor.reportEvent("A002", "打电话", audioOutputType);
                    } else {
                        callInProgress = true;
                        Logger.log(TAG, "**********************监测到拨出电话!!!!*****");
                        lastCallState = STATE_OUTGOING;
                        SecurityMonitor.reportEvent("A002", "打电话", audioOutputType);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
