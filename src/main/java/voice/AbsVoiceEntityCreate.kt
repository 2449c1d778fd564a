package voice

import com.briletia.car.driver.ttslib.VoiceEntity

/**
 * Makes the voice entity that the broadcast queue plays, and hands it to onCreated (null: nothing
 * to speak).
 */
abstract class AbsVoiceEntityCreate {
    abstract fun create(onCreated: (VoiceEntity?) -> Unit)
}
