package com.briletia.car.driver.ttslib.data

/**
 * A voice-prompt rule from the back end's voice config: [destMile] is the distance (m) to the
 * destination at which the arrive / in-trip prompt is spoken, [orderMile] the route length (km)
 * below which the in-trip prompt is skipped.
 */
data class SoundRule(
    val status: Int,
    val destMile: Float,
    val content: String?,
    val orderMile: Float,
    val startTime: Long,
    val endTime: Long,
    val interval: Int,
    val times: Int,
    val voiceUrl: String?,
    val priority: Int
)
