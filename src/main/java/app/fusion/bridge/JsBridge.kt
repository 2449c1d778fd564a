/*
 * Static helpers that answer and signal the web side through BridgeManager and push routes through
 * FusionStackManager. @JvmStatic and @JvmOverloads let Java call each helper as a static method,
 * with or without the optional argument. The result, progress, update and named-event helpers go
 * through the current channel and do nothing when there is none. sendEvent goes through
 * eventSender instead.
 */
package app.fusion.bridge

import bridge.BridgeManager
import com.gtbluesky.fusion.container.FusionStackManager

object JsBridge {
    @JvmStatic
    fun <T> emitSuccess() {
        // Emits a success whose result is null, typed as Any.
        emitSuccessResult<Any>()
    }

    @JvmStatic
    @JvmOverloads
    fun <T> emitSuccessResult(result: T? = null) {
        BridgeManager.currentChannel()?.emitSuccess(result)
    }

    @JvmStatic
    fun sendEvent(name: String) {
        sendEventWithArgs(name)
    }

    @JvmStatic
    @JvmOverloads
    fun sendEventWithArgs(name: String, arguments: Map<String, Any?>? = null) {
        // Unlike the emit helpers, this does not depend on currentChannel, so a missing current
        // channel does not skip the event.
        BridgeManager.eventSender().send(name, arguments)
    }

    @JvmStatic
    fun <T> emitFailure() {
        emitFailureResult<Any>()
    }

    @JvmStatic
    @JvmOverloads
    fun <T> emitFailureResult(result: T? = null) {
        BridgeManager.currentChannel()?.emitFailure(result)
    }

    @JvmStatic
    fun emitNamedEvent(name: String) {
        emitNamedEventWithArgs(name)
    }

    @JvmStatic
    @JvmOverloads
    fun emitNamedEventWithArgs(name: String, arguments: Map<String, Any?>? = null) {
        BridgeManager.currentChannel()?.emitNamedEvent(name, arguments)
    }

    @JvmStatic
    fun emitProgress(name: String) {
        BridgeManager.currentChannel()?.emitProgress(name)
    }

    @JvmStatic
    fun emitUpdate(name: String) {
        emitUpdateWithArgs(name)
    }

    @JvmStatic
    @JvmOverloads
    fun emitUpdateWithArgs(name: String, arguments: Map<String, Any?>? = null) {
        BridgeManager.currentChannel()?.emitUpdate(name, arguments)
    }

    @JvmStatic
    fun pushRoute(name: String) {
        pushRouteWithBody(name)
    }

    @JvmStatic
    @JvmOverloads
    fun pushRouteWithBody(name: String, body: Map<String, Any?>? = null) {
        // name and body are handed to FusionStackManager.m unchanged, and a missing body is passed
        // as null.
        FusionStackManager.m(name, body)
    }
}
