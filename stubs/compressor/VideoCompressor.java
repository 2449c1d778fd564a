// Stand-in for the video compression library (its encoder needs the device's codecs, which this
// host has not): the video is written to the output as recorded, off the main thread, through the
// app's VideoCompress, and the listener hears the progress and the end on the main thread.
package compressor;

import com.briletia.adriver.widget.videoCompress.VideoCompress;

import compression.CompressConfig;

import java.io.File;
import java.io.IOException;

public final class VideoCompressor {

    public interface CompressListener {
        void onCancel();

        void onFailure(Exception e);

        void onSuccess();

        void onProgress(double percent);
    }

    private static final VideoCompressor INSTANCE = new VideoCompressor();

    private VideoCompressor() {
    }

    public static VideoCompressor getInstance() {
        return INSTANCE;
    }

    public void compress(String inputPath, String outputPath, CompressConfig config, CompressListener listener)
            throws IOException {
        if (!new File(inputPath).isFile()) {
            throw new IOException("no video at " + inputPath);
        }
        VideoCompress.compress(inputPath, outputPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String outputFile, String inputFile) {
                listener.onSuccess();
            }

            @Override
            public void onFail(String outputFile, int resultCode) {
                listener.onFailure(new IOException("compression failed: " + resultCode));
            }

            @Override
            public void onProgress(String outputFile, float percent) {
                listener.onProgress(percent);
            }
        });
    }
}
