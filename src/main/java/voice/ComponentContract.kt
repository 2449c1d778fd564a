package voice

import com.briletia.car.driver.ttslib.VoiceEntity2
import com.briletia.car.driver.ttslib.data.TTSVoiceCode

/**
 * A voice for an order or trip event code. The text is the caller's content, else the code's own;
 * "{key}" in it is filled from tags and "%s" from placeholders. A voice of the same code still
 * waiting is replaced.
 */
class ComponentContract(
    private val code: String,
    private val content: String?,
    private val tags: Map<String, Any>? = null,
    private vararg val placeholders: String
) : AbsVoiceEntityCreate() {
    override fun create(onCreated: (VoiceEntity2?) -> Unit) {
        val voiceCode = TTSVoiceCode.of(code)
        var text = if (content.isNullOrEmpty()) voiceCode?.text.orEmpty() else content
        tags?.forEach { (key, value) -> text = text.replace("{$key}", value.toString()) }
        if (placeholders.isNotEmpty()) text = String.format(text, *placeholders)
        if (text.isEmpty()) return onCreated(null)
        onCreated(
            VoiceEntity2(
                code = code, content = text, priority = voiceCode?.priority ?: 0f,
                isInterrupt = voiceCode?.isInterrupt ?: false, isReplaceable = true
            )
        )
    }
}
