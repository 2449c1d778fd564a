/*
 * Describes AMR-NB encoding with a fixed 8000 Hz mono format and accepts only a file path as
 * input. createDataSource rejects a null path and works only on API level 26 or higher.
 */
package audio.codec

import android.media.MediaFormat
import android.os.Build
import audio.config.AudioEncoderConfig
import audio.source.AudioDataSource
import audio.source.FileDataSource

/**
 * Support for AMR-NB.
 */
class AmrNbFormatProvider : AudioFormatProvider() {

    private val BITRATES = intArrayOf(4750, 5150, 5900, 6700, 7400, 7950, 10200, 12200)
    private val MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AMR_NB

    var enabled: Boolean = false
    override val mimeType: String get() = MIME_TYPE
    override val isEnabled: Boolean get() = enabled

    override fun createDataSource(path: String?): AudioDataSource =
        if (path == null) {
            // The null path is checked first, so it throws IllegalArgumentException even on
            // devices below API 26; only a non-null path reaches the IllegalAccessException for an
            // API level under 26.
            throw IllegalArgumentException("Path not provided. Stream is not supported.")
        } else if (Build.VERSION.SDK_INT < 26) {
            throw IllegalAccessException("AmrNb requires min API version: 26")
        } else {
            FileDataSource(path, 2)
        }

    override fun createFormat(config: AudioEncoderConfig): MediaFormat {
        val format = MediaFormat()
        format.setString(MediaFormat.KEY_MIME, mimeType)
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 8000)
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1)
        // The requested bitrate is not used as is but replaced by what nearestValue returns for
        // the BITRATES table.
        format.setInteger(MediaFormat.KEY_BIT_RATE, nearestValue(BITRATES, config.bitrate))

        return format
    }
}
