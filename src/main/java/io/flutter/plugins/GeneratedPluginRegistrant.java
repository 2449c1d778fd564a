package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with an engine; the engine calls it when it is created.
 */
public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.briletia.driver.bd_face_detect.FaceDetectPlugin());
        flutterEngine.getPlugins().add(new scanner.plugin.ScannerPlugin());
        flutterEngine.getPlugins().add(new permission.dialog.PermissionPlugin());
    }
}
