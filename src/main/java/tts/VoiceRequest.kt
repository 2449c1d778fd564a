package tts

import com.briletia.car.driver.ttslib.VoiceEntity
import com.briletia.car.driver.ttslib.data.TTSLocalVoiceCode
import com.briletia.car.driver.ttslib.interf.ProgressCallback
import voice.AbsVoiceEntityCreate

/**
 * A voice a web page asks for: its text, priority and whether it interrupts, with a callback that
 * follows it through the queue.
 */
class VoiceRequest(
    private val content: String,
    private val priority: Float,
    private val isInterrupt: Boolean,
    private val callback: ProgressCallback?
) : AbsVoiceEntityCreate() {
    override fun create(onCreated: (VoiceEntity?) -> Unit) {
        onCreated(
            VoiceEntity(
                code = TTSLocalVoiceCode.COMMON.code, content = content, priority = priority,
                isInterrupt = isInterrupt, callback = callback
            )
        )
    }
}
