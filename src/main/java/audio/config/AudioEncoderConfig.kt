package audio.config

/**
 * What the caller asks of an audio encoder: the bit rate and, for AAC, the profile name
 * ("aacLc", "aacHe" or "aacEld").
 */
data class AudioEncoderConfig(val bitrate: Int, val profile: String? = null)
