package audio.codec

import android.media.MediaFormat
import audio.config.AudioEncoderConfig
import audio.source.AudioDataSource

/**
 * One audio encoding: its MIME type, whether it is on, where its samples come from and the
 * MediaFormat an encoder is configured with.
 */
abstract class AudioFormatProvider {
    abstract val mimeType: String
    abstract val isEnabled: Boolean

    /** A null path records from the microphone; otherwise the file at path is read. */
    abstract fun createDataSource(path: String?): AudioDataSource

    abstract fun createFormat(config: AudioEncoderConfig): MediaFormat

    /** The value in values closest to value (the first of two equally close ones). */
    protected fun nearestValue(values: IntArray, value: Int): Int {
        var nearest = values[0]
        for (candidate in values) {
            if (Math.abs(candidate - value) < Math.abs(nearest - value)) {
                nearest = candidate
            }
        }
        return nearest
    }
}
