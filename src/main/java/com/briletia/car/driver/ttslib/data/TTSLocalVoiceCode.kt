package com.briletia.car.driver.ttslib.data

/**
 * Codes of the voices the app makes up itself from a text, with their default priority.
 */
enum class TTSLocalVoiceCode(val code: String, val priority: Float) {
    COMMON("local_common", 5f),
    RESERVATION_ORDER("local_reservation_order", 6f)
}
