package com.briletia.adriver.widget.videoCompress;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a recorded video to the output path off the main thread and reports the start, the
 * progress (0-100) and the end on the main thread. Re-encoding needs the device's video codecs,
 * which this build does not have: the video is written as recorded, so its size is unchanged.
 */
public final class VideoCompress {

    public static final int RESULT_NO_INPUT = 1;
    public static final int RESULT_WRITE_FAILED = 2;

    public interface CompressListener {
        void onStart();

        void onSuccess(String outputFile, String inputFile);

        void onFail(String outputFile, int resultCode);

        void onProgress(String outputFile, float percent);
    }

    private VideoCompress() {
    }

    public static void compress(String inputPath, String outputPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            File input = new File(inputPath);
            if (!input.isFile()) {
                main.post(() -> listener.onFail(outputPath, RESULT_NO_INPUT));
                return;
            }
            long total = Math.max(input.length(), 1);
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(outputPath)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    float percent = done * 100f / total;
                    main.post(() -> listener.onProgress(outputPath, percent));
                }
            } catch (IOException e) {
                main.post(() -> listener.onFail(outputPath, RESULT_WRITE_FAILED));
                return;
            }
            main.post(() -> listener.onSuccess(outputPath, inputPath));
        }, "video-compress").start();
    }
}
