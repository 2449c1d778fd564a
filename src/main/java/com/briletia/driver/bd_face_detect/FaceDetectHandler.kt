/*
 * Connects a Flutter method channel to a FaceDetector. Construction registers this object as the
 * channel's handler and builds the detector with that same channel and the texture registry.
 * onMethodCall then routes each call by name to a private helper that answers the Result. Start
 * replies later, from the detector's success or error callback; the other methods reply at once.
 * Once detach clears the detector, every incoming call gets an error reply.
 */
package com.briletia.driver.bd_face_detect

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.view.TextureRegistry

class FaceDetectHandler(
    val activity: Activity,
    binaryMessenger: BinaryMessenger,
    textureRegistry: TextureRegistry
) : MethodCallHandler {
    private var channel: MethodChannel? = null

    private var detector: FaceDetector? = null

    private var pendingResult: Result? = null

    init {
        val channel = MethodChannel(binaryMessenger, "com.briletia.driver/face_detect/method")
        channel.setMethodCallHandler(this)
        this.channel = channel
        // The detector gets the same channel this handler listens on, so both share one Flutter
        // channel.
        detector = FaceDetector(activity, channel, textureRegistry)
    }

    fun detach(activityPluginBinding: ActivityPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        // With the detector set to null, the guard in onMethodCall rejects any later call instead
        // of reaching a released detector.
        detector = null
    }

    private fun checkPermission(result: Result) {
        result.success(
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    private fun stop(result: Result) {
        try {
            detector?.stop()
            result.success(null)
        } catch (e: AlreadyStopped) {
            result.success(null)
        }
    }

    private fun retry(result: Result) {
        try {
            detector?.resumeLiveness()
            result.success(null)
        } catch (e: AlreadyStopped) {
            result.success(null)
        }
    }

    private fun start(call: MethodCall, result: Result) {
        if (call.argument<Boolean>("torch") != null) {
        }
        // A missing facing argument or a value of 0 selects the front camera, and any other value
        // such as 1 selects the back camera.
        val useFrontCamera = (call.argument<Int>("facing") ?: 0) == 0
        detector?.start(useFrontCamera, {
            // The detector callbacks may run off the main thread, but Flutter channel results must
            // be sent on the platform thread, so the reply is posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                result.success(
                    mapOf(
                        "textureId" to it.textureId,
                        "size" to mapOf(
                            "width" to it.width.toDouble(),
                            "height" to it.height.toDouble()
                        ),
                        "numberOfCameras" to it.cameraCount
                    )
                )
            }
        }, { error ->
            // Report a failed start back to Flutter on the main thread
            Handler(Looper.getMainLooper()).post {
                result.error("faceDetector", error.toString(), null)
            }
        })
    }

    /** 裁剪框参数 */
    private fun updateCaptureWindow(call: MethodCall, result: Result) {
        // Each rect entry may come from Dart as an int or a double and is turned into a Float. A
        // missing rect gives null, which is passed to setScanWindow unchanged.
        val scanWindow: List<Float>? = call.argument<List<Number>>("rect")?.map { it.toFloat() }
        detector?.setScanWindow(scanWindow)
        result.success(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // This guard covers calls that arrive after detach.
        if (detector == null) {
            result.error("faceDetector", "Called ${call.method} before initializing.", null)
            return
        }
        when (call.method) {
            "hasPermission" -> {
                checkPermission(result)
            }
            "stop" -> {
                stop(result)
            }
            "retry" -> {
                retry(result)
            }
            "start" -> {
                start(call, result)
            }
            "updateCaptureWindow" -> {
                updateCaptureWindow(call, result)
            }
            else -> result.notImplemented()
        }
    }

}
