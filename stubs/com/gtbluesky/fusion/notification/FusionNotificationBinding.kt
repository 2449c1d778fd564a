// Stand-in for the Fusion hybrid-stack library's notification hub: native listeners register
// here, and a named message sent from a Flutter page reaches every registered listener.
package com.gtbluesky.fusion.notification

import java.util.concurrent.CopyOnWriteArrayList

object FusionNotificationBinding {
    private val listeners = CopyOnWriteArrayList<FusionNotificationListener>()

    fun register(listener: FusionNotificationListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: FusionNotificationListener) {
        listeners.remove(listener)
    }

    fun sendNotification(name: String, data: Map<String, *>? = null) {
        for (listener in listeners) listener.onReceive(name, data)
    }
}
