/*
 * Resolves a file id through the user repository into an address and passes it to the view's play.
 * On any failure the code and message go to ErrorHandler, and the view's showLoadFailed moves the
 * player to the next video.
 */
package com.briletia.adriver.module.maintenance.video;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.FileInfoEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import app.storage.ErrorHandler;

/**
 * Turns the file id of a private video into an address the player can open.
 */
public class VideoPresenter extends BasePresenter<VideoPlayerActivity> {

    public final UserRepository userRepository;
    public final FileRepository fileRepository;

    @Inject
    public VideoPresenter(VideoPlayerActivity view, UserRepository userRepository, FileRepository fileRepository) {
        super(view);
        this.userRepository = userRepository;
        this.fileRepository = fileRepository;
    }

    public void loadVideoUrl(String fileUuid) {
        userRepository.getInternalImgUrl(fileUuid, getLogTag(), new NetCallback<FileInfoEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable FileInfoEntity data, String msg) {
                // The result is dropped if the activity has already detached.
                if (getView() == null) {
                    return;
                }
                // A success callback with no data, a code other than 200, or a null url is handled
                // as an error through the same onError path, so the player still advances.
                if (data == null || code != 200 || data.url == null) {
                    onError(tag, code, msg);
                    return;
                }
                getView().play(data.url);
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                ErrorHandler.handle(code, msg);
                // The error is handed to ErrorHandler even after the view has detached. Only the
                // skip to the next video needs the view.
                if (getView() != null) {
                    getView().showLoadFailed();
                }
            }
        });
    }
}
