/*
 * Holds the two repositories passed to its constructor. uploadFace is its only action, and each
 * callback path ends in exactly one showVerifyResult call, so the screen gets one outcome per
 * upload.
 */
package com.briletia.adriver.module.authorize.verifying;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.FaceMathEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import org.jetbrains.annotations.NotNull;

/**
 * 人脸采集页面: sends the captured face picture to the face match and tells the screen the outcome.
 */
public class VerifingPresenter extends BasePresenter<VerifyingActivity> {
    public final UserRepository userRepository;
    public final FileRepository fileRepository;

    public VerifingPresenter(@NotNull VerifyingActivity view, UserRepository userRepository,
                             FileRepository fileRepository) {
        super(view);
        this.userRepository = userRepository;
        this.fileRepository = fileRepository;
    }

    public void uploadFace(String filePath) {
        userRepository.faceUploadAndMatch(getLogTag(), filePath, new NetCallback<FaceMathEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable FaceMathEntity data, String msg) {
                // The reply is asynchronous and getView() may return null by then, so the view is
                // checked in each callback.
                if (getView() != null) {
                    // Reaching onSuccess counts as a match only when code is 200. Any other code
                    // shows as failed with the server's msg. The data body is not read.
                    getView().showVerifyResult(code == 200, msg);
                }
            }

            @Override
            public void onError(String requestId, int code, String msg) {
                if (getView() != null) {
                    // Request errors also end as a failed result, and msg is passed on for the
                    // toast.
                    getView().showVerifyResult(false, msg);
                }
            }
        });
    }
}
