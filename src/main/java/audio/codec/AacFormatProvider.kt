/*
 * Builds the MediaFormat for AAC encoding and picks where the audio comes from: the microphone
 * when no path is given, otherwise a file. createFormat writes the sample rate, channel count and
 * profile it settles on back into the mutable fields. Calling it before createDataSource(null)
 * therefore makes the microphone capture with those same settings.
 */
package audio.codec

import android.media.MediaCodecInfo
import android.media.MediaFormat
import audio.config.AudioEncoderConfig
import audio.source.AudioDataSource
import audio.source.FileDataSource
import audio.source.MicDataSource

/**
 * Support for AAC.
 */
class AacFormatProvider : AudioFormatProvider() {

    private val SAMPLE_RATES = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
        16000, 12000, 11025, 8000)
    private val MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC


    var enabled: Boolean = false
    override val mimeType: String get() = MIME_TYPE
    override val isEnabled: Boolean get() = enabled

    var sampleRate = 44100
    var channelCount = 2
    var aacProfile: Int = MediaCodecInfo.CodecProfileLevel.AACObjectLC

    /**
     * A null path selects live microphone capture using the current sampleRate, channelCount and
     * aacProfile fields; any other path reads that file.
     */
    override fun createDataSource(path: String?): AudioDataSource =
        if (path == null) {
            MicDataSource(sampleRate, channelCount, aacProfile)
        } else {
            FileDataSource(path, 0)
        }


    override fun createFormat(config: AudioEncoderConfig): MediaFormat {
        val format = MediaFormat()
        format.setString(MediaFormat.KEY_MIME, mimeType)
        // The stored rate is not set directly: it is replaced by what nearestValue returns for the
        // SAMPLE_RATES table, and that value is copied back into the field below.
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, nearestValue(SAMPLE_RATES, sampleRate))
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount)
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate)
        // An unmatched profile string sets no profile key, so the read-back below keeps the
        // current aacProfile; "aacHe", for example, turns aacProfile into AACObjectHE.
        when (config.profile) {
            "aacLc" -> format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            "aacHe" -> format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectHE)
            "aacEld" -> format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectELD)
        }

        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        aacProfile = format.getInteger(MediaFormat.KEY_AAC_PROFILE, aacProfile)

        return format
    }
}
