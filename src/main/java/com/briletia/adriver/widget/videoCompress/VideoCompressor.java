package com.briletia.adriver.widget.videoCompress;

/**
 * Compresses a video from one file into another through {@link VideoCompress} and reports to a
 * {@link Listener} with the original's path first: the start, the progress (0-100), and the end
 * (the output's path, or the failure's code).
 */
public final class VideoCompressor {

    public interface Listener {
        void onStart();

        void onSuccess(String originPath, String outputPath);

        void onFailure(String originPath, int errorCode);

        void onProgress(String originPath, float percent);
    }

    private VideoCompressor() {
    }

    public static void compress(String originPath, String outputPath, Listener listener) {
        VideoCompress.compress(originPath, outputPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String outputFile, String inputFile) {
                listener.onSuccess(inputFile, outputFile);
            }

            @Override
            public void onFail(String outputFile, int resultCode) {
                listener.onFailure(originPath, resultCode);
            }

            @Override
            public void onProgress(String outputFile, float percent) {
                listener.onProgress(originPath, percent);
            }
        });
    }
}
