package com.briletia.car.driver.ttslib

import com.briletia.car.driver.ttslib.interf.ProgressCallback

/**
 * One voice in the broadcast queue. playTime is on the SystemClock.uptimeMillis clock (0 = now);
 * a higher priority plays first; broadcastMode 0 sends the text to the vehicle's speaker.
 */
class VoiceEntity(
    val code: String,
    val content: String,
    val priority: Float = 0f,
    val isInterrupt: Boolean = false,
    val isReplaceable: Boolean = false,
    val playTime: Long = 0,
    val broadcastMode: Int = 1,
    val callback: ProgressCallback? = null
)
