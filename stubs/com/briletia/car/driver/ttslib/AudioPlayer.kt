package com.briletia.car.driver.ttslib

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.briletia.driver.map.tts.TTSSpeaker

/**
 * Stand-in for the audio player (a device): it keeps, in order, the audio URLs it was told to play
 * (playedUrls) and reports each one played to the callback, as the speech engine does.
 */
class AudioPlayer(context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private var callback: TTSSpeaker.Callback? = null
    private var playing: String? = null
    val playedUrls = mutableListOf<String>()

    private val finish = Runnable {
        playing = null
        callback?.onSpeakFinished(0)
    }

    val isPlaying: Boolean
        get() = playing != null

    fun setCallback(callback: TTSSpeaker.Callback) {
        this.callback = callback
    }

    /** fallbackText is spoken by speaker when the audio cannot be played; the stand-in always plays. */
    fun play(url: String, fallbackText: String, speaker: TTSSpeaker) {
        handler.removeCallbacks(finish)
        playing = url
        playedUrls.add(url)
        handler.post(finish)
    }

    fun stop() {
        handler.removeCallbacks(finish)
        playing = null
    }
}
