package com.briletia.adriver.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.briletia.adriver.widget.videoCompress.VideoCompressor;

import java.io.File;
import java.io.IOException;

/**
 * Records a video with the system camera into a given file, and compresses videos into a file
 * (compressToFile) or into the app's cache (compress). The quality is the one asked for; the
 * compressor writes the video as recorded (see VideoCompress).
 */
public class VideoHelper {

    public enum VideoQuality {
        LOW,
        MEDIUM,
        HIGH
    }

    public static final class Factory {
        private Factory() {
        }

        public static VideoHelper create() {
            return new VideoHelper();
        }
    }

    public static class RecordConfig {
        private String outputPath;

        public String getOutputPath() {
            return outputPath;
        }

        public void setOutputPath(String outputPath) {
            this.outputPath = outputPath;
        }
    }

    /** Opens the system's video recorder; the video is written to the config's output path. */
    public void startRecord(Activity activity, RecordConfig config, int requestCode) {
        File videoFile = new File(config.getOutputPath());
        File parent = videoFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            videoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri videoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            videoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", videoFile);
        } else {
            videoUri = Uri.fromFile(videoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Compresses into the output path; its folder is made when missing, as startRecord makes the recording's. */
    public void compressToFile(Context context, String originPath, String outputPath, VideoQuality quality,
                               VideoCompressor.Listener listener) {
        File parent = new File(outputPath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        VideoCompressor.compress(originPath, outputPath, listener);
    }

    /** Compresses into the app's cache; the listener hears the output's path. */
    public void compress(Context context, String originPath, VideoQuality quality, VideoCompressor.Listener listener) {
        File output = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".mp4");
        VideoCompressor.compress(originPath, output.getAbsolutePath(), listener);
    }
}
