package audio.source

import java.nio.ByteBuffer

/**
 * Where an encoder's PCM or encoded samples come from.
 */
interface AudioDataSource {
    /** Fills buffer; returns the number of bytes read, or -1 at the end. */
    fun read(buffer: ByteBuffer): Int

    fun release()
}
