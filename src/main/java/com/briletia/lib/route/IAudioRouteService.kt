/*
 * ARouter IProvider contract for order audio playback, where stopAndCallback passes a String
 * result to an optional Consumer.
 */
package com.briletia.lib.route

import androidx.core.util.Consumer
import com.alibaba.android.arouter.facade.template.IProvider

interface IAudioRouteService : IProvider {
    fun initialize()
    fun stopAndCallback(callback: Consumer<String>?, stopNow: Boolean)
    fun stop(stopNow: Boolean)
    fun playOrderAudio(orderUuid: String?, bizLine: Int)
    fun resume()
    fun isPlaying(): Boolean
}
