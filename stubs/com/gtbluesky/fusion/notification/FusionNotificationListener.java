// Stand-in for the Fusion hybrid-stack library's notification receiver: a named message with
// its data, sent from a Flutter page to native listeners.
package com.gtbluesky.fusion.notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface FusionNotificationListener {
    void onReceive(@NonNull String name, @Nullable Map<String, ?> data);
}
