package tts

import com.briletia.car.driver.ttslib.VoiceEntity2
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
    override fun create(onCreated: (VoiceEntity2?) -> Unit) {
        onCreated(
            VoiceEntity2(
                code = TTSLocalVoiceCode.COMMON.code, content = content, priority = priority,
                isInterrupt = isInterrupt, callback = callback
            )
        )
    }
}
