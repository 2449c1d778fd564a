/*
 * Drives the face-capture screen's upload steps: compressAndUpload shrinks a captured image under
 * a size limit and, whether compression succeeds or fails, hands an image path to one of two flows
 * chosen by the view's faceCheckDownGrade flag. The downgrade flow fetches a driver face token and
 * passes image and token back to the view; the normal flow uploads the file and matches it in one
 * request, reporting success or failure with an id. Each callback that touches the view checks
 * getView() first, since the screen may be gone when a reply arrives. The compress subscription
 * lives in disposables and is cleared in onDestroy.
 */
package com.baidu.idl.face.platform.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.storage.ErrorHandler;
import app.storage.Logger;
import app.storage.RxSchedulers;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.FaceMathEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.t3_tracking_report.TrackingReporter;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

public class BdFacePresenter extends BasePresenter<FaceLivenessExpActivity> implements FaceLivenessContract.Presenter {
    public static final String TAG = "BdFacePresenter";
    public final FileRepository fileRepository;
    public final UserRepository userRepository;
    public final ConfigRepository configRepository;
    /**
     * Holds the compress subscription so onDestroy can drop it; clear() disposes what it holds but
     * leaves the container usable for later calls.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public BdFacePresenter(FaceLivenessExpActivity rootView, UserRepository repository,
                           FileRepository fileRepository, ConfigRepository configRepository) {
        super(rootView);
        this.fileRepository = fileRepository;
        this.userRepository = repository;
        this.configRepository = configRepository;
    }

    @Override
    public void uploadDowngradeImage(final String imageUrl) {
        TrackingReporter.trackEvent("FACE_VERIFY", "人脸识别，上传人脸底照，降级：是");
        // Loading is shown in onStart and hidden in onError; the success path hands image and
        // token to the view through onTokenSuccess.
        userRepository.getDriverFaceToken(getLogTag(), new NetCallback<String>() {
            @Override
            public void onStart(String requestFlag) {
                super.onStart(requestFlag);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String requestFlag) {
                super.onComplete(requestFlag);
            }

            @Override
            public void onSuccess(String requestFlag, int code, @Nullable String token, String msg) {
                if (getView() != null) {
                    if (token != null && code == 200) {
                        getView().onTokenSuccess(imageUrl, token);
                    } else {
                        // A reply counts as success only when the token is non-null and code is
                        // 200; for example code 200 with a null token goes through onError, so the
                        // view gets onTokenFailed and loading is hidden.
                        onError(requestFlag, code, msg);
                    }

                }
            }

            @Override
            public void onError(String requestFlag, int code, @Nullable String error) {
                if (getView() != null) {
                    getView().onTokenFailed(imageUrl);
                    getView().hideLoading();
                }
            }
        });
    }

    public final void disposeSubscriptions() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    @Override
    public void startOssUpload(String filePath, String driverId) {
        // The upload target is AppConfig.HOST_IMAGE followed by the private upload path.
        String url = AppConfig.HOST_IMAGE + "file/upload/private";
        fileRepository.upLoadDriverImage(new File(filePath), driverId, url, null, "face_detect_crop/", getLogTag(), new NetCallback<DriverInfoPicUploadEntity>() {

            @Override
            public void onSuccess(String requestFlag, int code, @Nullable DriverInfoPicUploadEntity entity, String tips) {
                if (getView() != null) {
                    // Success needs both a non-null entity and code 200; anything else is sent
                    // through onError, which reports onOssPicLoadFail and hides loading.
                    if (entity != null && code == 200) {
                        getView().onOssPicLoadSuccess(entity.uuid, entity.publicUrl);
                    } else {
                        onError(requestFlag, code, tips);
                    }
                }
            }

            @Override
            public void onComplete(String requestFlag) {
                super.onComplete(requestFlag);
            }

            @Override
            public void onError(String requestFlag, int code, @Nullable String error) {
                if (getView() != null) {
                    getView().onOssPicLoadFail();
                }

                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    public void compressAndUpload(String imagePath, long limitedSize) {
        Logger.log(TAG, "compressAndUploadImage");
        // The subscription is added to disposables so onDestroy can cancel it; once cancelled,
        // neither callback below runs.
        disposables.add(fileRepository.compressWithLimit(getView(), imagePath, limitedSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        (desPath) -> onCompressSuccess(desPath),
                        (error) -> onCompressFailure(imagePath, error)
                )
        );
    }

    private void onCompressSuccess(String[] desPath) throws Exception {
        Logger.log(TAG, "图片压缩成功");
        // Only the first entry of the compressed paths is used. With no view attached the
        // condition is false, so the normal upload-and-match flow still starts, and its callbacks
        // then skip the view.
        if (getView() != null && getView().faceCheckDownGrade) {
            uploadDowngradeImage(desPath[0]);
        } else {
            uploadAndMatchFace(desPath[0]);
        }
    }

    // Compression failed: continue with the original, uncompressed image
    private void onCompressFailure(String imagePath, Throwable throwable) throws Exception {
        Logger.log(TAG, "图片压缩失败");
        if (getView() != null && getView().faceCheckDownGrade) {
            uploadDowngradeImage(imagePath);
        } else {
            uploadAndMatchFace(imagePath);
        }
    }


    public void matchFace(final String imageUrl) {
        userRepository.faceMatch(getLogTag(), imageUrl, new NetCallback<String>() {
            @Override
            public void onComplete(String requestFlag) {
                super.onComplete(requestFlag);
            }

            @Override
            public void onSuccess(String requestFlag, int code, @Nullable String data, String msg) {
                if (getView() != null) {
                    // data must be non-null and code 200; otherwise onError passes the code and
                    // message to ErrorHandler and reports faceCaptureFail with the same URL.
                    if (data != null && code == 200) {
                        getView().faceCaptureSuccess(imageUrl);
                    } else {
                        onError(requestFlag, code, msg);
                    }
                    // Runs after either branch, so loading is hidden on both outcomes of a reply
                    // that reached onSuccess.
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String requestFlag, int code, @Nullable String error) {
                if (getView() != null) {
                    ErrorHandler.handle(code, error);
                    getView().faceCaptureFail(imageUrl);
                }
            }
        });
    }

    public void uploadAndMatchFace(final String filePath) {
        TrackingReporter.trackEvent("FACE_VERIFY", "人脸识别，上传人脸底照，降级：否");
        userRepository.faceUploadAndMatch(getLogTag(), filePath, new NetCallback<FaceMathEntity>() {
            @Override
            public void onStart(String requestFlag) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String requestFlag, int code, @Nullable FaceMathEntity entity, String msg) {
                // Success here rests on code alone: code 200 with a null entity still reports
                // faceCaptureSuccess with an empty id, while a non-200 code reports failure with
                // whatever id the entity carried.
                String faceId = "";
                if (entity != null) {
                    faceId = entity.getFileUuid();
                }
                if (code == 200) {
                    if (getView() != null) {
                        getView().faceCaptureSuccess(faceId);
                    }
                } else if (getView() != null) {
                    ErrorHandler.handle(code, msg);
                    TrackingReporter.trackError("FACE_VERIFY", "人脸识别，人脸底照上传并比对失败",
                            "", "Face_Upload_And_Match_Fail");
                    getView().faceCaptureFail(faceId);
                }
            }

            // Loading shown in onStart is hidden here rather than in the success or error
            // branches.
            @Override
            public void onComplete(String requestFlag) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String requestFlag, int code, @Nullable String error) {
                if (getView() != null) {
                    ErrorHandler.handle(code, error);
                    TrackingReporter.trackError("FACE_VERIFY", "人脸识别，人脸底照上传并比对失败",
                            "", "Face_Upload_And_Match_Fail");
                    // Network errors carry no entity, so failure is reported with an empty id.
                    getView().faceCaptureFail("");
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        // Sends the message to the config repository; both callbacks are empty, so the outcome of
        // this report is ignored.
        configRepository.facefaceRecognizeFail(getLogTag(), msg, new NetCallback<String>() {
            @Override
            public void onSuccess(String requestFlag, int code, @Nullable String data, String tips) {

            }

            @Override
            public void onError(String requestFlag, int code, @Nullable String error) {

            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Clearing after super drops any compression still in flight, so its callbacks cannot
        // start an upload for a destroyed screen.
        disposeSubscriptions();
    }
}
