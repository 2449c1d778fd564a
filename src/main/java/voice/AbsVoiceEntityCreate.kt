package voice

import com.briletia.car.driver.ttslib.VoiceEntity2

/**
 * Makes the voice entity that the broadcast queue plays, and hands it to onCreated (null: nothing
 * to speak).
 */
abstract class AbsVoiceEntityCreate {
    abstract fun create(onCreated: (VoiceEntity2?) -> Unit)
}
