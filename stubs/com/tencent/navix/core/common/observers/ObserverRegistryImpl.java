// Stand-in for the Tencent NaviX SDK's observer registry (the SDK can't be had here): each observer is called on the
// looper it was registered with (the main looper when none).
package com.tencent.navix.core.common.observers;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObserverRegistryImpl<T> implements ObserverRegistry<T> {
    private final Map<T, Handler> observers = new ConcurrentHashMap<>();

    @Override
    public int size() {
        return observers.size();
    }

    @Override
    public void register(T observer, Looper looper) {
        observers.put(observer, new Handler(looper != null ? looper : Looper.getMainLooper()));
    }

    @Override
    public void unregister(T observer) {
        observers.remove(observer);
    }

    @Override
    public void dispatch(Class<T> type, Action<T> action) {
        for (Map.Entry<T, Handler> e : observers.entrySet()) {
            T observer = e.getKey();
            e.getValue().post(() -> action.call(observer));
        }
    }
}
