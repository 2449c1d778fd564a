// Stand-in for Huawei's push messaging (Huawei Mobile Services can't be had here): turning push
// on fails, as on a device without HMS.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public final class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public Task<Void> turnOnPush() {
        return new Task<>(false, new IllegalStateException("Huawei Mobile Services unavailable"));
    }
}
