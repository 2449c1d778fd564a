/*
 * Turns pushed text into one VoiceEntity that is handed to onCreated. Empty text yields null.
 * Without a config, the text is played as a common voice at the common priority. Otherwise every
 * playback field comes from the config, and a missing code falls back to the common code.
 */
package voice

import android.os.SystemClock
import com.briletia.car.driver.ttslib.VoiceEntity
import com.briletia.car.driver.ttslib.data.TTSLocalVoiceCode
import com.briletia.lib.data.config.SocketTTSConfig

/**
 * A pushed voice: the text played as its voiceConfig says (no config: a common voice now).
 */
open class SocketVoiceEntityCreate(
    private val content: String?,
    private val config: SocketTTSConfig?
) : AbsVoiceEntityCreate() {
    /**
     * onCreated is always called exactly once, with null or with an entity.
     */
    override fun create(onCreated: (VoiceEntity?) -> Unit) {
        if (content.isNullOrEmpty()) return onCreated(null)
        val config = config ?: return onCreated(
            VoiceEntity(code = TTSLocalVoiceCode.COMMON.code, content = content, priority = TTSLocalVoiceCode.COMMON.priority)
        )
        onCreated(
            VoiceEntity(
                code = config.code ?: TTSLocalVoiceCode.COMMON.code,
                content = content,
                priority = config.priority,
                isInterrupt = config.interrupt,
                isReplaceable = config.replaceable,
                playTime = if (config.delay > 0) SystemClock.uptimeMillis() + config.delay else 0,
                broadcastMode = config.broadcastMode
            )
        )
    }
}
