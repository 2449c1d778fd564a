// Stand-in for Flutter's ActivityPluginBinding: the attached activity and its result listeners.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Flutter's also has new-intent, save-state listeners and a lifecycle.
 */
public interface ActivityPluginBinding {
    Activity getActivity();

    void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener);

    void removeRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener);

    void addActivityResultListener(PluginRegistry.ActivityResultListener listener);

    void removeActivityResultListener(PluginRegistry.ActivityResultListener listener);
}
