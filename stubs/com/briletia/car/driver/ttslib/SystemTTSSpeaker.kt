package com.briletia.car.driver.ttslib

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.briletia.driver.map.tts.TTSConfig
import com.briletia.driver.map.tts.TTSEngine
import com.briletia.driver.map.tts.TTSSpeaker

/**
 * Stand-in for the device's speech engine: it keeps, in order, every text it was told to say
 * (spokenTexts) and reports each one spoken after the configured poll interval.
 */
@TTSEngine(type = 1, default = true)
open class SystemTTSSpeaker(context: Context) : TTSSpeaker {
    private val handler = Handler(Looper.getMainLooper())
    private var config = TTSConfig()
    private var callback: TTSSpeaker.Callback? = null
    private var speaking: String? = null
    val spokenTexts = mutableListOf<String>()

    private val finish = Runnable {
        speaking = null
        callback?.onSpeakFinished(0)
    }

    override fun init(config: TTSConfig) {
        this.config = config
    }

    override fun setCallback(callback: TTSSpeaker.Callback) {
        this.callback = callback
    }

    override fun speak(text: String) {
        handler.removeCallbacks(finish)
        speaking = text
        spokenTexts.add(text)
        handler.postDelayed(finish, config.pollInterval)
    }

    override fun stopSpeak() {
        handler.removeCallbacks(finish)
        speaking = null
    }

    override fun isSpeaking(): Boolean = speaking != null
}
