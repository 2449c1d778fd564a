package bridge

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * The one Flutter engine of the app and the channels the native side talks to Dart through:
 * [eventSender] asks Dart to open a named page or handle a named event; [currentChannel] answers
 * the Dart page that is showing (success, failure, progress, updates).
 */
object BridgeManager {
    const val EVENT_CHANNEL = "com.briletia.driver.flutter.bridge.event"
    const val RESULT_CHANNEL = "com.briletia.driver.flutter.bridge.result"

    private var engine: FlutterEngine? = null
    private var channel: Channel? = null
    private var sender: EventSender? = null

    /** Starts the engine once; later calls keep the first one. */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        if (engine != null) return
        val started = FlutterEngine(context.applicationContext)
        val messenger = started.dartExecutor.binaryMessenger
        engine = started
        channel = Channel(MethodChannel(messenger, RESULT_CHANNEL))
        sender = EventSender(MethodChannel(messenger, EVENT_CHANNEL))
    }

    @JvmStatic
    fun getEngine(): FlutterEngine? = engine

    /** Null until the engine runs. */
    @JvmStatic
    fun currentChannel(): Channel? = channel

    @JvmStatic
    fun eventSender(): EventSender =
        sender ?: throw IllegalStateException("the Flutter engine is not started")

    class Channel(private val methodChannel: MethodChannel) {
        fun emitSuccess(result: Any?) = methodChannel.invokeMethod("success", result)

        fun emitFailure(result: Any?) = methodChannel.invokeMethod("failure", result)

        fun emitNamedEvent(name: String, arguments: Map<String, Any?>?) =
            methodChannel.invokeMethod("event", mapOf("name" to name, "arguments" to arguments))

        fun emitProgress(name: String) = methodChannel.invokeMethod("progress", name)

        fun emitUpdate(name: String, arguments: Map<String, Any?>?) =
            methodChannel.invokeMethod("update", mapOf("name" to name, "arguments" to arguments))
    }

    class EventSender(private val methodChannel: MethodChannel) {
        fun send(name: String, arguments: Map<String, Any?>?) = methodChannel.invokeMethod(name, arguments)
    }
}
