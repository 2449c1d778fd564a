package voice

import com.briletia.car.driver.ttslib.VoiceEntity
import com.briletia.car.driver.ttslib.data.TTSVoiceCode

/**
 * A voice for an event code (order, trip, home, spot check). The text is the caller's content,
 * else the code's own, else the back end's voice config for the code (SoundRuleProvider); "{key}"
 * in it is filled from tags and "%s" from placeholders. A voice of the same code still waiting is
 * replaced.
 */
class EventVoiceEntityCreate(
    private val code: String,
    private val content: String?,
    private val tags: Map<String, Any>? = null,
    private vararg val placeholders: String
) : AbsVoiceEntityCreate() {
    override fun create(onCreated: (VoiceEntity?) -> Unit) {
        val voiceCode = TTSVoiceCode.of(code)
        if (content.isNullOrEmpty() && voiceCode == null) {
            SoundRuleProvider.fetchRule(code) { rule -> onCreated(voice(rule?.content.orEmpty(), null)) }
            return
        }
        onCreated(voice(if (content.isNullOrEmpty()) voiceCode?.text.orEmpty() else content, voiceCode))
    }

    private fun voice(template: String, voiceCode: TTSVoiceCode?): VoiceEntity? {
        var text = template
        tags?.forEach { (key, value) -> text = text.replace("{$key}", value.toString()) }
        if (placeholders.isNotEmpty()) text = String.format(text, *placeholders)
        if (text.isEmpty()) return null
        return VoiceEntity(
            code = code, content = text, priority = voiceCode?.priority ?: 0f,
            isInterrupt = voiceCode?.isInterrupt ?: false, isReplaceable = true
        )
    }
}
