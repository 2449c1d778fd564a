package com.briletia.car.driver.ttslib

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.lib.data.config.SocketTTSConfig
import com.briletia.lib.route.ITTSRouteService

/**
 * The voice broadcast service other modules reach through ARouter: every call goes to the
 * T3TTSManager queue. speakNow stops the current voice and plays ahead of the queue.
 */
@Route(path = "/tts/service")
class TTSRouteService : ITTSRouteService {
    override fun init(context: Context?) {
    }

    override fun clear() {
        T3TTSManager.release()
    }

    override fun speak(content: String?) {
        T3TTSManager.speakCommonVoice(content)
    }

    override fun speakNow(content: String?) {
        if (content.isNullOrEmpty()) return
        T3TTSManager.stopCurrentVoice()
        T3TTSManager.speakCommonVoice(content, Float.MAX_VALUE)
    }

    override fun speakWithConfig(content: String?, config: SocketTTSConfig?) {
        T3TTSManager.speakSocketVoice(content, config)
    }

    override fun speakWithCode(code: String?, content: String?) {
        T3TTSManager.speakCodeWithContent(code, content)
    }

    override fun enqueue(content: String?) {
        T3TTSManager.speakCommonVoice(content)
    }

    override fun stopSpeaking() {
        T3TTSManager.stopCurrentVoice()
    }

    override fun playCode(code: String?) {
        T3TTSManager.speakCode(code)
    }

    /** A fresh login drops what was queued for the previous session. */
    override fun onLoginChanged(fromLogin: Boolean?) {
        if (fromLogin == true) T3TTSManager.release()
        T3TTSManager.ensureInitialized()
    }
}
