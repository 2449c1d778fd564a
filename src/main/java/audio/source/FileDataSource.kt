/*
 * The extractor opens on the first read and is reused until release; after release, a later read
 * opens the file again from the start.
 */
package audio.source

import android.media.MediaExtractor
import java.nio.ByteBuffer

/**
 * The samples of one track of an audio file.
 */
class FileDataSource(val path: String, val trackIndex: Int) : AudioDataSource {
    private var extractor: MediaExtractor? = null

    override fun read(buffer: ByteBuffer): Int {
        val source = extractor ?: MediaExtractor().also {
            it.setDataSource(path)
            it.selectTrack(trackIndex)
            extractor = it
        }
        val read = source.readSampleData(buffer, buffer.position())
        // Advance only after a sample was read; at the end readSampleData returns a negative
        // count, which is passed on as is.
        if (read >= 0) {
            source.advance()
        }
        return read
    }

    override fun release() {
        extractor?.release()
        extractor = null
    }
}
