package com.briletia.driver.map.tts

/**
 * Marks a TTSSpeaker class with its engine type (the value of the remote setting localTTSEngine)
 * and whether it is the speaker used when no type matches.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TTSEngine(val type: Int, val default: Boolean = false)
