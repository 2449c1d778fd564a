/*
 * Plays the video named by the "url" extra in a MyVideoView. A loading indicator follows the
 * player's info events.
 */
package com.briletia.adriver.module.attendance.image;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import statusbar.StatusBarUtils;

import org.jetbrains.annotations.Nullable;

public class VideoActivity extends BaseDaggerV1Activity {

    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url", videoUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_video);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.header_view_color));

        // The layout's videoView must be a MyVideoView for this cast to succeed.
        VideoView videoView = (MyVideoView) findViewById(R.id.videoView);
        String url = getIntent().getStringExtra("url");
        // With no url nothing is loaded, but the info listener below is still attached.
        if (url != null) {
            videoView.setVideoPath(url);
            videoView.start();
        }
        videoView.setOnInfoListener(this::onVideoInfo);

    }

    /**
     * Any info code other than buffering start hides the indicator, including buffering end.
     * Returning true marks the event as handled.
     */
    private boolean onVideoInfo(MediaPlayer mp, int what, int extra) {
        // 701: buffering started
        if (what == 701) {
            showLoading();
        } else {
            hideLoading();
        }
        return true;
    }
}
