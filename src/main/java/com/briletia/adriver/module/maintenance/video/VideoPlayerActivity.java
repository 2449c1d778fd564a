/*
 * Gathers a list of video sources from one of three start entry points into Intent extras, then
 * plays them in order in a VideoView. A source starting with "http", "file" or "/" goes straight
 * to the view. Any other source goes to the presenter, which calls back play or showLoadFailed.
 * Completion and load failure both advance through playNext, which stops after the last entry. A
 * main-thread Handler reposts progressTask every PROGRESS_INTERVAL milliseconds while playing to
 * update the progress bar and time text. The MediaPlayer captured in onPrepared is where the
 * chosen speed is applied.
 */
package com.briletia.adriver.module.maintenance.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.t3.adriver.R;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.lib.data.entity.ImageEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.databinding.ActivityVideoPlayerBinding;

/**
 * Plays a list of videos one after the other: web addresses play as they are, file ids are first
 * turned into addresses by the presenter. The control bar plays and pauses, shows the progress
 * and sets the speed (1x, 1.5x, 2x).
 */
@Route(path = "/app/preview_video")
public class VideoPlayerActivity extends BaseMvpActivity<VideoPresenter> {

    /**
     * The Intent extra names, written by the private start and read back in onCreate, so both
     * sides must use the same constants.
     */
    public static final String KEY_VIDEOS = "common_key_data";
    public static final String KEY_INDEX = "common_key_extra_data";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SHOW_PROGRESS = "show_progress";
    /**
     * Milliseconds between progress refreshes while a video is playing.
     */
    public static final long PROGRESS_INTERVAL = 500;

    public ActivityVideoPlayerBinding binding;
    public List<String> videos = new ArrayList<>();
    /**
     * Position in videos of the entry on screen, set by the clamp in onCreate and moved forward
     * only by playNext.
     */
    public int index;
    /**
     * Kept in a field so that a player prepared later still gets the speed picked earlier.
     */
    public float speed = 1f;
    /**
     * Null until the first onPrepared; after that it holds the most recently prepared player.
     */
    public MediaPlayer mediaPlayer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so that removeCallbacks can cancel every queued post of it.
     */
    public final Runnable progressTask = this::showProgress;

    public static void start(Activity activity, List<String> videos) {
        // The list is copied because the Intent needs an ArrayList. Playback starts at the first
        // video with progress shown.
        start(activity, new ArrayList<>(videos), 0, null, true);
    }

    public static void start(Activity activity, ImageEntity entity, boolean showProgress) {
        ArrayList<String> videos = new ArrayList<>();
        // A non-empty images list wins over url. When both are empty, the list stays empty and
        // onCreate shows the no-video text.
        if (entity.images != null && !entity.images.isEmpty()) {
            videos.addAll(entity.images);
        } else if (!TextUtils.isEmpty(entity.url)) {
            videos.add(entity.url);
        }
        start(activity, videos, entity.index, entity.title, showProgress);
    }

    /** json is the page's body: {"url": "..."}, or the address itself. */
    public static void start(Activity activity, String json) {
        ArrayList<String> videos = new ArrayList<>();
        String title = null;
        // If the text parses as a JSON object, the url key gives the address. If it does not
        // parse, the whole text is taken as the address.
        try {
            JSONObject body = new JSONObject(json);
            videos.add(body.optString("url"));
            // With a null fallback, a missing title key leaves title null, so onCreate uses the
            // default title.
            title = body.optString("title", null);
        } catch (JSONException e) {
            videos.add(json);
        }
        // Pages started this way hide the progress bar and time text.
        start(activity, videos, 0, title, false);
    }

    /**
     * Every public start funnels into this method, the only place where the Intent is built.
     */
    private static void start(Activity activity, ArrayList<String> videos, int index, String title, boolean showProgress) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putStringArrayListExtra(KEY_VIDEOS, videos);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SHOW_PROGRESS, showProgress);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String title = getIntent().getStringExtra(KEY_TITLE);
        binding.headView.setTitle(TextUtils.isEmpty(title) ? getString(R.string.att_video_player) : title);
        List<String> list = getIntent().getStringArrayListExtra(KEY_VIDEOS);
        if (list != null) {
            videos.addAll(list);
        }
        // Clamps the index into the list. With 3 videos, 5 becomes min(5,2)=2 and -1 becomes 0. An
        // empty list gives max(0,-1)=0, but playCurrent is not reached in that case.
        index = Math.max(0, Math.min(getIntent().getIntExtra(KEY_INDEX, 0), videos.size() - 1));
        // The progress bar is shown when the extra is absent.
        boolean showProgress = getIntent().getBooleanExtra(KEY_SHOW_PROGRESS, true);
        binding.vodControl.bottomProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        binding.vodControl.tvBottomProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        bindControls();
        // Both listeners are set before playCurrent, so the first prepare and completion are seen.
        binding.videoView.setOnPreparedListener(this::onPrepared);
        binding.videoView.setOnCompletionListener(mp -> playNext());
        if (videos.isEmpty()) {
            binding.tvIndex.setText(R.string.accident_no_video);
        } else {
            playCurrent();
        }
    }

    private void bindControls() {
        binding.vodControl.ivVideoPlay.setOnClickListener(v -> {
            if (binding.videoView.isPlaying()) {
                binding.videoView.pause();
            } else {
                binding.videoView.start();
                handler.post(progressTask);
            }
        });
        binding.vodControl.tvSetSpeed.setOnClickListener(v -> binding.vodControl.layoutSetSpeed.setVisibility(View.VISIBLE));
        binding.vodControl.ivSetSpeedClose.setOnClickListener(v -> binding.vodControl.layoutSetSpeed.setVisibility(View.GONE));
        binding.vodControl.tvSetSpeed1.setOnClickListener(v -> setSpeed(1f, binding.vodControl.tvSetSpeed1));
        binding.vodControl.tvSetSpeed1Half.setOnClickListener(v -> setSpeed(1.5f, binding.vodControl.tvSetSpeed1Half));
        binding.vodControl.tvSetSpeed2.setOnClickListener(v -> setSpeed(2f, binding.vodControl.tvSetSpeed2));
    }

    /**
     * Records the speed, copies the chosen option's label onto the speed button, closes the panel,
     * and then applies the speed.
     */
    public void setSpeed(float speed, TextView choice) {
        this.speed = speed;
        binding.vodControl.tvSetSpeed.setText(choice.getText());
        binding.vodControl.layoutSetSpeed.setVisibility(View.GONE);
        applySpeed();
    }

    private void applySpeed() {
        // Before any prepare, the speed waits in the field until onPrepared applies it.
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (IllegalStateException e) {
            // The player is not ready yet; onPrepared applies the speed.
        }
    }

    /** Plays videos[index], asking the presenter for the address of a file id first. */
    public void playCurrent() {
        // The counter is 1-based, so index 0 of 3 videos shows "1/3".
        binding.tvIndex.setText(String.format(Locale.CHINA, "%d/%d", index + 1, videos.size()));
        String video = videos.get(index);
        // The "http" prefix also matches "https". Anything without one of these prefixes is
        // treated as a file id to resolve.
        if (video.startsWith("http") || video.startsWith("file") || video.startsWith("/")) {
            play(video);
        } else {
            getPresenter().loadVideoUrl(video);
        }
    }

    /** The address of the current video. */
    public void play(String url) {
        binding.videoView.setVideoURI(Uri.parse(url));
        binding.videoView.start();
        handler.post(progressTask);
    }

    /**
     * A video whose address could not be resolved is skipped. On the last entry, nothing further
     * plays.
     */
    public void showLoadFailed() {
        playNext();
    }

    private void playNext() {
        // Does not wrap around, so finishing the last video leaves playback stopped.
        if (index + 1 < videos.size()) {
            index++;
            playCurrent();
        }
    }

    private void onPrepared(MediaPlayer mp) {
        // Each prepare replaces the stored player and applies the speed again. Removing queued
        // callbacks before posting keeps a single progress chain running.
        mediaPlayer = mp;
        applySpeed();
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void showProgress() {
        int duration = binding.videoView.getDuration();
        int position = binding.videoView.getCurrentPosition();
        // Before preparation the duration is not positive, so the update is skipped. Progress is
        // in thousandths: 30000 of 120000 ms gives 250. The 1000L keeps long videos from
        // overflowing int, since 3,000,000 ms times 1000 exceeds Integer.MAX_VALUE.
        if (duration > 0) {
            binding.vodControl.bottomProgress.setProgress((int) (position * 1000L / duration));
            binding.vodControl.tvBottomProgress.setText(String.format(Locale.CHINA, "%s/%s",
                    formatTime(position), formatTime(duration)));
        }
        // Reschedules only while playing, so pausing or finishing ends the chain until something
        // posts it again.
        if (binding.videoView.isPlaying()) {
            handler.postDelayed(progressTask, PROGRESS_INTERVAL);
        }
    }

    /**
     * Example: 125400 ms gives 125 s, which prints "02:05". Minutes are not capped, so 3725000 ms
     * gives "62:05".
     */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is not resumed automatically when the activity returns.
        binding.videoView.pause();
    }

    @Override
    public void onDestroy() {
        // Queued progress posts are removed before playback stops, so none of them touches the
        // view afterwards.
        handler.removeCallbacks(progressTask);
        binding.videoView.stopPlayback();
        super.onDestroy();
    }
}
