package voice

import com.briletia.car.driver.ttslib.VoiceEntity
import com.briletia.car.driver.ttslib.data.TTSLocalVoiceCode

/**
 * A voice the app makes from a text under one of its local codes; without a priority it takes the
 * code's own.
 */
class CodeVoiceEntityCreate @JvmOverloads constructor(
    private val code: String,
    private val content: String?,
    private val priority: Float? = null
) : AbsVoiceEntityCreate() {
    override fun create(onCreated: (VoiceEntity?) -> Unit) {
        if (content.isNullOrEmpty()) return onCreated(null)
        val defaultPriority = TTSLocalVoiceCode.values().firstOrNull { it.code == code }?.priority ?: 0f
        onCreated(VoiceEntity(code = code, content = content, priority = priority ?: defaultPriority))
    }
}
