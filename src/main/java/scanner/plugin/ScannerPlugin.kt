/*
 * Registers the "t3_scanner" method channel and answers calls from Flutter. The base URL and
 * headers come from ScanManager.listener. Scan results are turned into a ScanResultEntity and
 * handed to ScanManager.resultListener.
 */
package scanner.plugin

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ScannerPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "t3_scanner")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when {
            call.method == "t3go.com.scanner.baseUrl" -> {
                // With no config provider set, Flutter receives null.
                result.success(ScanManager.listener?.getBaseUrl())
            }
            call.method == "t3go.com.scanner.headers" -> {
                result.success(ScanManager.listener?.getHeaders())
            }
            call.method == "t3go.com.scanner.result" -> {
                call.arguments?.let {
                    try {
                        // An argument that is not a map throws ClassCastException, which is caught
                        // and logged, so no result reaches the listener.
                        val args = it as Map<String, Any>

                        // Missing or wrongly typed keys fall back to defaults: {"success": true,
                        // "result": "u"} yields ScanResultEntity(true, "u", 200, "").
                        val success = args["success"] as? Boolean ?: false
                        val url = args["result"] as? String ?: ""
                        val statusCode = args["scanCode"] as? Int ?: 200
                        val message = args["message"] as? String ?: ""
                        ScanManager.resultListener?.invoke(ScanResultEntity(success, url, statusCode, message))
                    } catch (e: Exception) {
                        Log.e("T3ScannerPlugin", e.toString())
                    }
                }
                // Flutter always gets a null success for this method, even when the arguments are
                // absent or could not be parsed.
                result.success(null)
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
