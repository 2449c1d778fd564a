package voice

import com.briletia.lib.data.config.SocketTTSConfig

/**
 * A pushed voice whose text is in its voiceConfig.
 */
class VoiceConfigData(config: SocketTTSConfig?) : SocketVoiceEntityCreate(config?.content, config)
