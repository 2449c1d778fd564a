// Stand-in for the Tencent NaviX SDK's observer registry (the SDK can't be had here): observers called on their own
// looper.
package com.tencent.navix.core.common.observers;

import android.os.Looper;

public interface ObserverRegistry<T> {
    interface Action<T> {
        void call(T observer);
    }

    int size();

    void register(T observer, Looper looper);

    void unregister(T observer);

    void dispatch(Class<T> type, Action<T> action);
}
