/*
 * Drives the compensation form: loads compensation types, gets an upload token, compresses a
 * picture off the main thread, uploads it, and submits the application. onPictureCompressed
 * fetches a token and hands it with the path to the view's onTokenSuccess. onTokenRequested
 * compresses on an io thread and delivers the compressed path and token to onCompressSuccess on
 * the main thread. uploadPicture sends a file and reports the returned uuid with its slot index
 * through onPictureStatusChanged. Compression subscriptions collect in disposables, which
 * clearDisposables empties.
 */
package com.briletia.adriver.module.attendance.compensation;

import app.storage.ErrorHandler;

import com.melberen.common.utils.LogExtKt;
import com.briletia.adriver.common.T3Application;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.CompensationTypeEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.PictureEntity;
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

public class ApplyCompensationPresenter extends BasePresenter<ApplyCompensationFragment> implements CompensationContract.CompensationPresenter2 {
    public final UserRepository userRepository;
    /**
     * Holds the compression subscriptions from onTokenRequested; clear() disposes them but keeps
     * the container usable for later subscriptions.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public FileRepository fileRepository;

    @Inject
    public ApplyCompensationPresenter(ApplyCompensationFragment view, UserRepository userRepository, FileRepository fileRepository) {
        super(view);
        this.userRepository = userRepository;
        this.fileRepository = fileRepository;
    }

    @Override
    public void loadCompensationTypes() {
        userRepository.queryCompensationType(getLogTag(), new NetCallback<List<CompensationTypeEntity>>() {
            @Override
            public void onSuccess(String logTag,int code, @Nullable List<CompensationTypeEntity> data, String msg) {
                if (getView() == null) {
                    return;
                }
              // Types reach the view only for code 200 with non-null data; anything else passes
              // the code and message to ErrorHandler.
              if (data != null && code == 200 ) {
                   getView().showCompensationTypes(data);
                } else {
                  this.onError(logTag,code, msg);
                }
            }

            @Override
            public void onError(String logTag,int code,@Nullable String msg) {
                ErrorHandler.handle(code,msg);
            }
        });
    }

    /**
     * 获取上传图片的token
     *
     * @param picturePath     图片路径
     */
    @Override
    public void onPictureCompressed(final String picturePath) {
        // The callback captures picturePath, so the token success and failure can both name which
        // picture the token was for.
        userRepository.getResourceToken(getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String logTag,int code, @Nullable String data, String msg) {
                if (getView() == null) {
                    return;
                }
                if (data != null && code == 200 ) {
                    getView().onTokenSuccess(data, picturePath);
                } else {
                    this.onError(logTag,code, msg);
                }
            }

            @Override
            public void onError(String logTag, int code,@Nullable String msg) {
                if (getView() != null) {
                    getView().onTokenFailed(picturePath);
                }
            }
        });
    }

    /**
     * Rethrows an IOException, so the subscriber's error path notifies the view on the main
     * thread.
     */
    private String compressImage(String picturePath, String token) throws Exception {
        String compressedPath;
        try {
            // Luban's get() runs synchronously and ignoreBy(200) leaves files under 200 KB
            // uncompressed, which is why this runs only inside the io-scheduled map.
            compressedPath = Luban.with(T3Application.getContext())
                    .ignoreBy(200)
                    .load(token)
                    .get(token)
                    .getAbsolutePath();
            return compressedPath;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

    }

    @Override
    public void onTokenRequested(String token, String picturePath) {
        // Observable.just emits the single path, so map runs once on an io thread; the second
        // observeOn returns the result to the main thread before the view is called, and the token
        // goes along to the success handler.
        disposables.add(Observable.just(picturePath)
                .observeOn(Schedulers.io())
                .map(item -> compressImage(picturePath, item))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item ->
                                notifyCompressSuccess(token,item),
                        error ->
                                notifyCompressFailed(picturePath, error)
                )
        );
    }

    private void notifyCompressFailed(String picturePath, Throwable error) throws Exception {
        if (getView() != null) {
            // A compression failure is reported with the original picture path, not a compressed
            // one.
            getView().showUploadError(picturePath);
        }
    }

    private void notifyCompressSuccess(String token, String item) throws Exception {
        getView().onCompressSuccess(item, token);
    }

    /**
     * The null and isDisposed checks make repeated calls harmless, and clearing leaves disposables
     * reusable.
     */
    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }


    @Override
    public void submitCompensation(String applyType, String adjustDateTime, String applyReason,String endTime, List<String> photoList, List<String> uuidList) {

        // Submits the type, adjusted time, reason, end time, photo list and uuid list in one
        // request.
        userRepository.applyForTimeCompensation( applyType, adjustDateTime, applyReason,endTime,photoList, uuidList, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String logTag,int code, @Nullable String data, String msg) {
                if (getView() == null) {
                    return;
                }
                // Code 200 passes the response data to showCompressing; other codes pass msg to
                // showTokenFailure, as onError does.
                if (code == 200) {
                    getView().showCompressing(data);
                } else {
                    getView().showTokenFailure(msg);
                }
            }

            @Override
            public void onError(String logTag,int code,@Nullable String msg) {
                if (getView() != null) {
                    getView().showTokenFailure(msg);
                }
            }

        });
    }

    @Override
    public void uploadPicture(String picturePath, int index, String token) {
        // The upload endpoint is AppConfig.HOST_IMAGE followed by the private file upload path.
        String url = AppConfig.HOST_IMAGE + "file/upload/private";
        fileRepository.upLoadDriverImage(new File(picturePath), token, url, getLogTag(), new NetCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onSuccess(String logTag,int code, @Nullable DriverInfoPicUploadEntity data, String msg) {
                if (getView() == null) {
                    return;
                }
                if (data != null && code == 200 ) {

                    // The server's uuid and the caller's index tell the view which slot now holds
                    // an uploaded picture, marked LOAD_SUCCESS.
                    getView().onPictureStatusChanged(picturePath, data.uuid, index, PictureEntity.Statu.LOAD_SUCCESS);
                } else {
                    this.onError(logTag,code, msg);
                }
            }

            @Override
            public void onError(String logTag,int code,@Nullable String msg) {
                if (getView() != null) {
                    // Failures, including code 200 with null data, call showProgress with only the
                    // slot index.
                    getView().showProgress(index);
                }
            }

            @Override
            public void onProgress(long progress, long total) {
                super.onProgress(progress, total);
                // Percent from the byte counts: progress 512 of total 2048 gives 0.25 × 100 = 25.
                // The double multiply avoids integer division, which would truncate to 0 before
                // scaling; the value is only logged.
                int per = (int) ((progress * 1.0 / total) * 100);
                LogExtKt.log(
                        "orion",
                        "onSuccess: " +
                                "---当前进度： " + per);
            }
        });
    }
}
