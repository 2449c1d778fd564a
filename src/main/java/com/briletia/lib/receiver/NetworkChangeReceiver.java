/*
 * Tracks whether a network connection is available and announces changes on the default EventBus.
 * When an instance is created, it receives its UserRepository and takes its starting state from
 * NetworkSettings. Each received broadcast re-reads the active network through ConnectivityManager
 * in updateNetworkState. That method logs the reading and posts a NetworkEvent only when
 * availability differs from the stored flag.
 */
package com.briletia.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import storage.NetworkSettings;

import cl.ServiceLocator;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.melberen.common.utils.LogExtKt;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.NetworkEvent;

import javax.inject.Inject;
import org.greenrobot.eventbus.EventBus;


/**
 * desc   : 网络变化广播接收者
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static final String TAG = "NetworkChangeReceiver";
    /**
     * Last known availability. Each new reading is compared against it, so repeated broadcasts
     * reporting the same state post nothing.
     */
    public boolean networkAvailable;


    @Inject
    public UserRepository userRepository;

    {
        // This initializer runs on every instance, so userRepository is injected before any
        // broadcast arrives. The starting state is the connection as it stands now.
        DaggerNetworkChangeComponent.builder()
                .appComponent(ServiceLocator.getInstance().getAppComponent())
                .build()
                .inject(this);
        // 默认有网络
        networkAvailable = !NetworkSettings.INSTANCE.isOffline();
    }


    public final void updateNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as unavailable, and its type is then logged as an empty
        // string.
        boolean newNetwork = activeNetwork != null && activeNetwork.isAvailable();
        final String type = activeNetwork != null ? activeNetwork.getTypeName() : "";
        LogExtKt.log(TAG, "网络状态改变：" + (newNetwork ? ("网络可用 " + type) : ("网络不可用 " + type)));
        // Example: the flag is true and a broadcast finds no network, so the flag becomes false
        // and NetworkEvent(2) is posted. A second identical broadcast stops here.
        if (newNetwork == networkAvailable) {
            return;
        }
        networkAvailable = newNetwork;
        // 1：网络可用，2：网络不可用
        if (networkAvailable) {
            EventBus.getDefault().post(new NetworkEvent(1));
        } else {
            EventBus.getDefault().post(new NetworkEvent(2));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast is handed to PushAutoTrackHelper before any state is read.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        LogExtKt.log(TAG, "action: " + intent.getAction());
        updateNetworkState(context);
    }

}
