// Stand-in for the audio library's voice-recording dialog (the library can't be had here): it
// records with the platform's MediaRecorder into the app's cache.
package com.briletia.audio;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.IOException;

/**
 * A voice recording for a web page: the first tap starts recording into the app's cache, the second
 * stops it, and the callback hears the recording's file and its length in seconds. Closing the
 * dialog while recording drops the recording and tells the callback so with an empty file and 0.
 */
public class AudioRecordDialog extends DialogFragment {

    public interface RecordCallback {
        void onRecorded(String audioId, String audioDuration);
    }

    private RecordCallback recordCallback;
    private MediaRecorder recorder;
    private File output;
    private long startedAt;
    private boolean delivered;

    public static AudioRecordDialog newInstance() {
        return new AudioRecordDialog();
    }

    public void setRecordCallback(RecordCallback callback) {
        this.recordCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView status = new TextView(requireContext());
        status.setText("点击开始录音");
        Button button = new Button(requireContext());
        button.setText("开始");
        button.setOnClickListener(v -> {
            if (recorder == null) {
                if (start()) {
                    status.setText("录音中…");
                    button.setText("结束");
                } else {
                    status.setText("无法录音");
                }
            } else {
                stopAndDeliver();
                dismissAllowingStateLoss();
            }
        });
        layout.addView(status);
        layout.addView(button);
        dialog.setContentView(layout);
        return dialog;
    }

    private boolean start() {
        output = new File(requireContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".aac");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(output.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            return false;
        }
        recorder = mediaRecorder;
        startedAt = SystemClock.elapsedRealtime();
        return true;
    }

    private void stopAndDeliver() {
        long seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000L;
        boolean saved = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            saved = false;
        } finally {
            recorder.release();
            recorder = null;
        }
        if (saved) {
            deliver(output.getAbsolutePath(), String.valueOf(seconds));
        } else {
            deliver("", "0");
        }
    }

    private void deliver(String audioId, String duration) {
        if (delivered) {
            return;
        }
        delivered = true;
        if (recordCallback != null) {
            recordCallback.onRecorded(audioId, duration);
        }
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            if (output != null) {
                output.delete();
            }
        }
        deliver("", "0");
        super.onDestroy();
    }
}
