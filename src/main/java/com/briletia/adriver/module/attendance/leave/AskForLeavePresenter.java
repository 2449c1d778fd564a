/*
 * Carries out the leave screen's requests through UserRepository and FileRepository and reports
 * each result to the AskForLeaveFragment view. Every network call uses a NetCallback whose
 * onSuccess counts status 200 as success, and some calls also require non-null data. Every other
 * reply either goes to the callback's onError or, for supplement leave, straight to showError.
 * Each callback first checks getView() for null, so replies that arrive after the view is gone are
 * dropped. compressAndSave runs Luban compression off the main thread, and uploadImage sends a
 * file using a token obtained through fetchToken.
 */
package com.briletia.adriver.module.attendance.leave;

import app.storage.ErrorHandler;

import com.briletia.adriver.common.T3Application;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.LeaveTypeEntity;
import com.briletia.lib.data.entity.PictureEntity;
import com.briletia.lib.data.entity.SupplementLeaveTypeEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

import top.zibin.luban.Luban;

public class AskForLeavePresenter extends BasePresenter<AskForLeaveFragment>
        implements AskForLeaveContract.Presenter {

    public FileRepository fileRepository;
    /**
     * Holds only compressAndSave subscriptions. clearDisposables empties it without disposing it,
     * so it can still accept new ones.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public final UserRepository userRepository;

    @Inject
    public AskForLeavePresenter(AskForLeaveFragment view, UserRepository userRepository, FileRepository fileRepository) {
        super(view);
        this.userRepository = userRepository;
        this.fileRepository = fileRepository;
    }

    @Override
    public void queryLeaveTypes() {
        userRepository.queryLeaveType(getLogTag(), new NetCallback<List<LeaveTypeEntity>>() {

            @Override
            public void onSuccess(String tag, int statusCode, @Nullable List<LeaveTypeEntity> data, String message) {
                if (getView() != null) {
                    if (200 == statusCode) {
                        getView().showLeaveTypes(data);
                    } else {
                        // Calls this callback's own onError, so a non-200 reply shows the same
                        // load error as a network failure.
                        this.onError(tag, statusCode, message);
                    }

                }
            }

            @Override
            public void onError(String tag, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().showLoadError();
                }
            }
        });
    }

    /**
     * Luban leaves files under the 200 KB ignoreBy threshold uncompressed. The compressed file's
     * absolute path is returned.
     */
    private String compressImage(String requestTag, String path) throws Exception {
        try {
            return Luban.with(T3Application.getInstance())
                    .ignoreBy(200)
                    .load(path)
                    .get(path)
                    .getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            //出错
            // Rethrown so the subscriber's error handler tells the view on the main thread.
            throw e;
        }
    }

    @Override
    public void applyLeave(int leaveTypeId, String leaveStartDate, String leaveEndDate, int leaveHour, List<String> leaveUrls, String reason, List<String> resourceUuid) {
        userRepository.applyForLeave(leaveTypeId, leaveEndDate, leaveStartDate, leaveHour, leaveUrls, reason, resourceUuid, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int statusCode, @Nullable String data, String message) {
                if (getView() != null) {
                    if (200 == statusCode) {
                        getView().onApplyLeaveSuccess();
                    } else {
                        // A non-200 reply goes to onError, which shows the server message through
                        // showApplyError.
                        onError(tag, statusCode, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().showApplyError(errMsg);
                }
            }
        });
    }

    @Override
    public void fetchToken(String requestTag) {
        userRepository.getResourceToken(getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int statusCode, @Nullable String data, String message) {
                if (getView() != null) {
                    // A 200 reply with null data still counts as a failure, so onTokenSuccess
                    // never receives a null token.
                    if (data != null && statusCode == 200) {
                        getView().onTokenSuccess(data, requestTag);
                    } else {
                        onError(tag, statusCode, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    // The requestTag captured from the call goes back to the view.
                    getView().onTokenFailed(requestTag);
                }
            }
        });
    }

    @Override
    public void compressAndSave(String requestTag, String path) {

        // just emits on the calling thread. The first observeOn moves the Luban call onto an I/O
        // thread, and the second brings the result or error back to the main thread. For a tag t
        // and path p, the view then gets onCompressSuccess(compressedPath, t) or
        // onCompressFailed(p).
        disposables.add(Observable.just(path)
                .observeOn(Schedulers.io())
                .map(it -> compressImage(path, it))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onCompressSuccess2(requestTag, it), error -> onCompressFailed(path, error)));

    }


    private void onCompressSuccess2(String requestTag, String dest) throws Exception {
        if (getView() != null) {
            getView().onCompressSuccess(dest, requestTag);
        }

    }

    private void onCompressFailed(String path, Throwable e) throws Exception {
        if (getView() != null) {
            getView().onCompressFailed(path);
        }
    }


    /**
     * clear cancels the held subscriptions but leaves the container usable, unlike dispose. The
     * guard skips a null or already disposed container.
     */
    public void clearDisposables() {
        if (disposables==null||disposables.isDisposed()) return;
        disposables.clear();
    }

    @Override
    public void querySupplementLeaveTypes() {
        userRepository.querySupplementLeaveType(getLogTag(), new NetCallback<List<SupplementLeaveTypeEntity>>() {
            @Override
            public void onSuccess(String tag, int statusCode, @Nullable List<SupplementLeaveTypeEntity> data, String message) {
                if (getView() != null) {
                    if (data != null && statusCode == 200) {

                        getView().showSupplementLeaveTypes(data);
                    } else {
                        onError(tag, statusCode, message);
                    }

                }
            }

            @Override
            public void onError(String tag, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().showLoadError();
                }
            }
        });
    }


    @Override
    public void applySupplementLeave(int supplementLeaveTypeId, String leaveStartDate, String leaveEndDate, int leaveHour, String reason, List<String> resourceUuid) {
        userRepository.applyForSupplementLeave(supplementLeaveTypeId, leaveEndDate, leaveStartDate, leaveHour, reason, resourceUuid
                , getLogTag(), new NetCallback<String>() {


                    @Override
                    public void onSuccess(String tag, int statusCode, @Nullable String data, String message) {
                        if (getView() != null) {
                            // Unlike the other calls, a non-200 reply goes straight to showError
                            // with the server message instead of through onError.
                            if (statusCode == 200) {
                                getView().onApplySuccess();
                            } else {
                                getView().showError(message);
                            }
                        }
                    }

                    @Override
                    public void onError(String tag, int errCode, @Nullable String errMsg) {
                        if (getView() != null) {
                            getView().showError(errMsg);
                        }
                    }
                });
    }

    @Override
    public void applyOffsetLeave(String uuid, String appealReason, List<String> appealUrls) {
        userRepository.applyForOffsetLeave(uuid, appealReason, appealUrls, getLogTag(), new NetCallback<String>() {

            @Override
            public void onSuccess(String tag, int statusCode, @Nullable String data, String message) {
                if (getView() != null) {
                    if (statusCode == 200) {
                        getView().onOffsetSuccess();
                    } else {
                        onError(tag, statusCode, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().showOffsetError(errMsg);
                }
                // Sits outside the view check, so ErrorHandler still receives the code and message
                // after the view is gone.
                ErrorHandler.handle(errCode, errMsg);
            }
        });
    }

    @Override
    public void uploadImage(final String filePath, final int index, String token) {
        // The upload endpoint is HOST_IMAGE plus a fixed path. filePath is used both for the
        // upload and for the reply to the view.
        final String workAppSignPicH5UploadActionApi = AppConfig.HOST_IMAGE + "file/upload/private";
        fileRepository.upLoadDriverImage(new File(filePath),
                token,
                workAppSignPicH5UploadActionApi,
                getLogTag(), new NetCallback<DriverInfoPicUploadEntity>() {
                    @Override
                    public void onSuccess(String tag, int statusCode, @Nullable DriverInfoPicUploadEntity data, String message) {
                        if (getView() != null) {
                            // Success needs status 200 and a body. The server's uuid goes to the
                            // view together with the original path, the index and LOAD_SUCCESS.
                            if (data != null && statusCode == 200) {
                                getView().onUploadSuccess(filePath, data.uuid, index, PictureEntity.Statu.LOAD_SUCCESS);

                            } else {
                                onError(tag, statusCode, message);
                            }
                        }

                    }

                    @Override
                    public void onError(String tag, int errCode, @Nullable String errMsg) {
                        if (getView() != null) {
                            // Only the index is reported on failure, and the error message is
                            // dropped.
                            getView().onUploadFailed(index);
                        }
                    }
                });
    }
}
