/*
 * Shows the check introduction, with a back button that closes it and a start button that opens
 * the face capture screen by its ARouter path.
 */
package com.briletia.adriver.module.authorize.video;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.lib.config.RoutePath;
import com.briletia.lib.view.HeadView;
import com.t3.adriver.R;

import org.jetbrains.annotations.Nullable;

/**
 * 校验视频介绍页面: tells the driver how the check runs; its button goes on to the face capture
 * (人脸采集页面).
 */
@Route(path = "/app" + RoutePath.TO_VERIFY_VIDEO_ACTIVITY)
public class VerifiedVideoActivity extends BaseMvpActivity<VerifiedVideoPresenter> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified_video);
        HeadView headView = findViewById(R.id.head_view);
        headView.setTitle(R.string.att_verified_video_title);
        headView.setOnLeftClickListener(v -> finish());
        findViewById(R.id.tv_start_verify).setOnClickListener(v -> {
            // The path is built exactly like VerifyingActivity's @Route, "/app" plus
            // RoutePath.TO_VERIFYING_ACTIVITY, so the two must change together or navigation finds
            // no route.
            ARouter.getInstance().build("/app" + RoutePath.TO_VERIFYING_ACTIVITY).navigation(this);
            // Finishing right after navigating removes this intro from the back stack, so pressing
            // back on the capture screen skips it.
            finish();
        });
    }
}
