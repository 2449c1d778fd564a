/*
 * Records lazily: the first read creates and starts an AudioRecord on the microphone, each read
 * fills the buffer's remaining space, and release stops the recorder so a later read starts a new
 * one.
 */
package audio.source

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.nio.ByteBuffer

/**
 * 16-bit PCM from the microphone at the given rate and channel count; the AAC profile travels with
 * it for the encoder.
 */
@SuppressLint("MissingPermission")
class MicDataSource(val sampleRate: Int, val channelCount: Int, val aacProfile: Int) : AudioDataSource {
    private val channelMask = if (channelCount == 1) AudioFormat.CHANNEL_IN_MONO else AudioFormat.CHANNEL_IN_STEREO
    private val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT)
    private var record: AudioRecord? = null

    override fun read(buffer: ByteBuffer): Int {
        val recorder = record ?: AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelMask,
            AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, buffer.remaining())).also {
            it.startRecording()
            record = it
        }
        val read = recorder.read(buffer, buffer.remaining())
        // Any negative AudioRecord error code becomes -1, the interface's end value.
        return if (read < 0) -1 else read
    }

    override fun release() {
        record?.let {
            it.stop()
            it.release()
        }
        record = null
    }
}
