package com.briletia.driver.flutter.starter;

import com.melberen.common.ApplicationKt;

import bridge.BridgeManager;
import executor.ThreadPools;
import initializer.AppInitializer;

import java.util.concurrent.Executor;

/**
 * Starts the app's Flutter engine (on the main thread, as the engine requires); the push and
 * page bridges wait for it.
 */
public class FlutterInitializer extends AppInitializer {
    @Override
    public Executor executor() {
        return ThreadPools.MAIN;
    }

    @Override
    public void init() {
        BridgeManager.init(ApplicationKt.getAppContext());
    }
}
