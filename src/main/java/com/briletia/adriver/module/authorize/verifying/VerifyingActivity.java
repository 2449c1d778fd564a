/*
 * Starts CameraPreviewActivity for a result. When it returns RESULT_OK, the captured file location
 * goes to VerifingPresenter.uploadFace, whose answer arrives through showVerifyResult. A match
 * closes the screen with RESULT_OK; a failure keeps it open and shows the message.
 */
package com.briletia.adriver.module.authorize.verifying;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.lib.config.RoutePath;
import com.briletia.lib.view.HeadView;
import com.t3.adriver.R;

import org.jetbrains.annotations.Nullable;

import toast.ToastUtils;

/**
 * 人脸采集页面: takes the driver's face picture with the camera page and has it matched; a match
 * ends the screen with RESULT_OK.
 */
@Route(path = "/app" + RoutePath.TO_VERIFYING_ACTIVITY)
public class VerifyingActivity extends BaseMvpActivity<VerifingPresenter> {
    /**
     * Ties the camera result to this screen. Any other request code, or a cancelled capture, is
     * ignored in onActivityResult.
     */
    public static final int REQUEST_FACE_PICTURE = 1;

    public TextView statusText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying);
        HeadView headView = findViewById(R.id.head_view);
        headView.setTitle(R.string.att_verifying_title);
        headView.setOnLeftClickListener(v -> finish());
        statusText = findViewById(R.id.tv_verify_status);
        findViewById(R.id.tv_take_face).setOnClickListener(v ->
                CameraPreviewActivity.start(this, true, REQUEST_FACE_PICTURE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FACE_PICTURE && resultCode == Activity.RESULT_OK) {
            // The status switches to the uploading text before the request, and showVerifyResult
            // replaces it when the presenter answers.
            statusText.setText(R.string.att_verifying_uploading);
            // The path comes from the static CameraPreviewActivity.VIDEO_URI, not from the result
            // intent.
            getPresenter().uploadFace(CameraPreviewActivity.VIDEO_URI);
        }
    }

    public void showVerifyResult(boolean matched, String msg) {
        statusText.setText(matched ? R.string.att_verifying_passed : R.string.att_verifying_failed);
        if (matched) {
            // RESULT_OK must be set before finish so that the screen that opened this one for a
            // result receives it.
            setResult(Activity.RESULT_OK);
            finish();
        } else if (msg != null) {
            ToastUtils.show(msg);
        }
    }
}
