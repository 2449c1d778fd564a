/*
 * Ties a FaceDetectHandler to the lifetime of the current activity. The engine binding, stored on
 * attach, supplies the messenger and texture registry. Each activity attach builds a new handler,
 * and each detach tears it down. Configuration changes go through the same detach and attach path.
 */
package com.briletia.driver.bd_face_detect

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class FaceDetectPlugin : FlutterPlugin, ActivityAware {
    private var flutterBinding: FlutterPlugin.FlutterPluginBinding? = null
    private var handler: FaceDetectHandler? = null
    private var activityBinding: ActivityPluginBinding? = null
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        flutterBinding = binding
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        flutterBinding = null
    }

    // This provides us a reference to the current activity
    override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
        // This needs onAttachedToEngine to have run first, because flutterBinding is
        // force-unwrapped here.
        handler = FaceDetectHandler(activityPluginBinding.activity,
            flutterBinding!!.binaryMessenger,
            flutterBinding!!.textureRegistry)
        activityBinding = activityPluginBinding
    }

    override fun onDetachedFromActivity() {
        // This relies on onAttachedToActivity having stored the activity binding.
        handler?.detach(activityBinding!!)
        handler = null
        activityBinding = null
    }

    override fun onReattachedToActivityForConfigChanges(activityPluginBinding: ActivityPluginBinding) {
        // A re-attach builds a fresh handler, which registers itself again on a new channel.
        onAttachedToActivity(activityPluginBinding)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }
}
