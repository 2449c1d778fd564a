/*
 * Presenter for the web screen that turns view requests into repository calls and reports the
 * outcomes through view callbacks. Rx-based work (image and video uploads, reverse geocoding,
 * local compression) is held in a shared CompositeDisposable that clearDisposables empties. Token,
 * payment, agreement, direct upload and PDF requests go through NetCallback listeners instead.
 * Every callback re-reads getView() and skips the view when it is null, because results may arrive
 * after the screen is gone. bizToken, set through setBizToken, travels with the direct
 * driver-image uploads in saveCookie and uploadCompressedFile.
 */
package com.briletia.adriver.module.web.common;

import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.storage.ErrorHandler;
import app.storage.RxSchedulers;
import app.storage.PathResolver;

import com.melberen.common.utils.LogExtKt;
import com.briletia.adriver.common.T3Application;
import com.briletia.adriver.module.agreement.PDFActivity;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.deposit.PayDepositRepository;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;
import com.briletia.lib.data.entity.PayEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.ImageUploadEvent;
import com.briletia.lib.network.NetCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;
import org.greenrobot.eventbus.EventBus;

public class WebPresenter extends BasePresenter<WebActivity> implements WebContract.Presenter {
    public static final String TAG = "WebPresenter";
    public final UserRepository userRepository;
    public final PayDepositRepository payDepositRepository;
    public final FileRepository fileRepository;
    /**
     * Marker that getOssUrl cuts the input after.
     */
    public final String base64Prefix = "base64,";
    public String placeholder = "";
    /**
     * Sent as the business token on driver-image uploads; it stays empty until setBizToken is
     * called.
     */
    public String bizToken="";

    /**
     * Owns every Rx subscription started here; clearDisposables clears it once the results are no
     * longer wanted.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public WebPresenter(
            WebActivity mvpView,
            UserRepository userRepository,
            PayDepositRepository payDepositRepository,
            FileRepository fileRepository) {
        super(mvpView);

        this.userRepository = userRepository;
        this.payDepositRepository = payDepositRepository;
        this.fileRepository = fileRepository;
    }

    private void notifyGeo2AddressSuccess(T3Address address) throws Exception {
        if (getView() != null) {
            getView().onGeo2AddressResult(address);
        }
    }

    /**
     * Failure is reported as a null address, so the view's geocode handler must accept null.
     */
    private void notifyGeo2AddressFailed(Throwable throwable) throws Exception {
        LogExtKt.log(TAG, "--逆地址解析失败--");
        if (getView() != null) {
            getView().onGeo2AddressResult(null);
        }
    }

    private void notifyUploadVideoSuccess(DriverInfoPicUploadEntity result) throws Exception {
        if (getView() != null) {
            getView().onUploadVideoSuccess(result);
        }
    }

    private void notifyUploadVideoFailed(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().onUploadVideoFailed(throwable);
        }
    }

    @Override
    public void uploadImage(String path, long lastFileSize, String md5) {
        // Compresses and uploads with the size limit and md5 given by the view, then routes the
        // outcome to the upload-image notifiers. The subscription is kept in disposables so it can
        // be cancelled.
        disposables.add(fileRepository.compressAndUploadImageWithLimit(this.getView(), getLogTag(), md5, path, lastFileSize).compose(RxSchedulers.ioToMain()).subscribe((result) -> {
            this.notifyUploadImageSuccess(result);
        }, (throwable) -> {
            this.notifyUploadImageFailed(throwable);
        }));
    }

    @Override
    public void uploadVideo(String path, long limit, String md5) {
        // Only the last observeOn decides where the subscribe callbacks run, so success and
        // failure are delivered on the Android main thread.
        disposables.add(fileRepository.uploadFileObWithLimit(getLogTag(), md5, path, limit).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            this.notifyUploadVideoSuccess(result);
        }, (throwable) -> {
            this.notifyUploadVideoFailed(throwable);
        }));
    }

    private void notifyUploadImageSuccess(DriverInfoPicUploadEntity result) throws Exception {
        if (getView() != null) {
            getView().onUploadImageSuccess(result);
        }
    }

    private void notifyUploadImageFailed(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().onUploadImageFailed(throwable);
        }
    }


    public void geo2Address(T3LatLng latLng) {
        // Reverse-geocodes the coordinates; a result reaches onGeo2AddressResult as an address,
        // and an error reaches it as null.
        disposables.add(T3MapFactory.reverseGeocode(latLng.getLatitude(), latLng.getLongitude()).compose(RxSchedulers.ioToMain()).subscribe((entity) -> {
            this.notifyGeo2AddressSuccess(entity);
        }, (throwable) -> {
            this.notifyGeo2AddressFailed(throwable);
        }));
    }

    @Override
    public void saveUserInfo(String url, String path) {
        // The path is emitted as given, compressed on an io thread and delivered on the main
        // thread. Under RxJava 2 a null returned from map becomes a NullPointerException, so an
        // IOException inside compressImage still ends in notifyCompressFailed.
        Disposable disposable = Observable.just(path).observeOn(Schedulers.io()).map((it) -> {
            return this.compressImage(it);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe((it) -> {
            this.notifyCompressSuccess(url, it);
        }, (throwable) -> {
            this.notifyCompressFailed(throwable);
        });
        this.disposables.add(disposable);
    }


    /**
     * 压缩图片后回调
     *
     * @param image 压缩后的地址
     */
    private void notifyCompressSuccess(String url, String image) throws Exception {
        if (getView() != null) {
            getView().onCompressSuccess(url, image);
        }
    }

    private void notifyCompressFailed(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().onCompressFail();
        }
    }

    /**
     * ignoreBy(200) sets Luban's size threshold below which a file is returned uncompressed, and
     * get(paths) compresses the single loaded path synchronously and returns the output file. An
     * IOException is swallowed into a null result, while other exceptions propagate to the Rx
     * error path.
     */
    private String compressImage(String paths) throws Exception {
        String compressedPath = null;
        try {
            compressedPath = Luban.with(T3Application.getInstance())
                    .ignoreBy(200)
                    .load(paths)
                    .get(paths).getAbsolutePath();
            return compressedPath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void saveCookie(String oss_url, String token) {
        // Uploads the local file at oss_url to the public upload endpoint with the current
        // bizToken. A 200 code with data reaches addImageSuccess; a non-200 code or missing data
        // is re-routed to onError, so the view sees addImageFailed with the server message.
        fileRepository.upLoadDriverImage(new File(oss_url), token, AppConfig.HOST_IMAGE + "file/upload/public", null,
                bizToken, getLogTag(), new NetCallback<DriverInfoPicUploadEntity>() {


                    @Override
                    public void onSuccess(String tag, int code, @Nullable DriverInfoPicUploadEntity data, String message) {
                        if (getView() != null) {
                            if (data != null && code == 200) {
                                getView().addImageSuccess(data);
                            } else {
                                onError(tag, code, message);
                            }
                        }
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String message) {
                        if (getView() != null) {
                            getView().addImageFailed(message);
                        }
                    }
                });
    }

    @Override
    public void logout() {
        // The cached location must be non-null here; longitude is passed before latitude.
        Location location = CommonDataCenter.INSTANCE.getLocation();
        userRepository.logout(location.getLongitude(), location.getLatitude(), getLogTag(), new NetCallback<Object>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }


            @Override
            public void onSuccess(String tag, int code, @Nullable Object data, String message) {
                // With the view gone, even a 200 code falls through to onError, which then does
                // nothing because it checks the view again.
                if (getView() != null && code == 200) {
                    getView().logoutSuccess(message);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    ErrorHandler.handleError(code, message);
                }
            }
        });
    }

    @Override
    public void reportCompressResult(int bizToken, String type) {
        // The int bizToken parameter shadows the String field, so the field is not sent here.
        // Errors go to ErrorHandler whether or not the view is still attached, and a good response
        // hands the PayEntity to reqPayStringSuccess.
        payDepositRepository.rechargePay(bizToken, type, getLogTag(), new NetCallback<PayEntity>() {

            @Override
            public void onSuccess(String tag, int code, @Nullable PayEntity data, String message) {
                if (getView() != null) {
                    if (data != null && code == 200) {
                        getView().reqPayStringSuccess(data);
                    } else {
                        onError(tag, code, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                ErrorHandler.handleError(code, message);
            }
        });
    }

    @Override
    public void compressImage(int bizToken, String type) {
        // Same handling as reportCompressResult, but the pay string comes from reqVdrPayString.
        payDepositRepository.reqVdrPayString(bizToken, type, getLogTag(), new NetCallback<PayEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PayEntity data, String message) {
                if (getView() != null) {
                    if (data != null && code == 200) {
                        getView().reqPayStringSuccess(data);
                    } else {
                        onError(tag, code, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                ErrorHandler.handleError(code, message);
            }
        });
    }

    @Override
    public void compressPicture(String type, int fileType, int imgType, int backOrFont) {
        // Passes the literal key "backOrFont" alongside its value. On success the request's
        // backOrFont and imgType are copied onto the returned entity, so the view receives them
        // together with the server data.
        userRepository.checkDriverImage(type, fileType, imgType, "backOrFont", backOrFont, getLogTag(), new NetCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable DriverInfoPicUploadEntity data, String message) {
                if (getView() != null) {
                    if (data != null && code == 200) {
                        data.backOrFont = backOrFont;
                        data.imageType = imgType;
                        getView().addImageSuccess(data);
                    } else {
                        onError(tag, code, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().addImageFailed(message);
                }
            }
        });

    }


    @Override
    public void loadAgreement(String type) {
        // The type is echoed back in both onTokenSuccess and onTokenFailed, so the view can match
        // the result to the request that asked for it.
        userRepository.getResourceToken(getLogTag(), new NetCallback<String>() {

            @Override
            public void onSuccess(String tag, int code, @Nullable String token, String message) {
                if (getView() != null) {
                    if (token != null && code == 200) {
                        getView().onTokenSuccess(token, type);
                    } else {
                        onError(tag, code, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    ErrorHandler.handleError(code, message);
                    getView().onTokenFailed(type);
                }
            }
        });
    }

    @Override
    public void fetchToken(String type) {
        userRepository.getDriverFileToken(getLogTag(), new NetCallback<String>() {

            @Override
            public void onSuccess(String tag, int code, @Nullable String token, String message) {
                if (getView() != null) {
                    if (token != null && code == 200) {
                        getView().onTokenSuccess(token, type);
                    } else {
                        onError(tag, code, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().addImageFailed(message);
                }
                // Posted on every failure, even when the view is gone, so EventBus subscribers are
                // told of the failure without a view.
                EventBus.getDefault().post(new ImageUploadEvent(1));
            }
        });
    }

    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            // clear, unlike dispose, cancels the held subscriptions but leaves the container
            // usable, so later uploads can still be added.
            disposables.clear();
        }
    }

    @Override
    public void uploadCompressedFile(File compressedFile, String token) {
        // Same upload as saveCookie but to the private image endpoint. Success goes to
        // onImageUploadSuccess, and failure also posts ImageUploadEvent(1).
        fileRepository.upLoadDriverImage(compressedFile, token, AppConfig.HOST_IMAGE + "file/upload/image/private", null,
                bizToken, getLogTag(), new NetCallback<DriverInfoPicUploadEntity>() {

                    @Override
                    public void onSuccess(String tag, int code, @Nullable DriverInfoPicUploadEntity data, String message) {
                        if (getView() != null) {
                            if (data != null && code == 200) {
                                getView().onImageUploadSuccess(data);
                            } else {
                                onError(tag, code, message);
                            }
                        }
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String message) {
                        if (getView() != null) {
                            getView().addImageFailed(message);
                        }
                        EventBus.getDefault().post(new ImageUploadEvent(1));
                    }
                });

    }

    private void notifyAddImageSuccess(DriverInfoPicUploadEntity result) throws Exception {
        if (getView() != null) {
            // Sets the view's upload-driver-autograph flag to false before reporting the new
            // image.
            getView().setUploadDriverAutograph(false);
            getView().addImageSuccess(result);
        }
    }

    private void notifyAddImageFailed(Throwable ex) throws Exception {
        if (getView() != null) {
            getView().addImageFailed(ex.getMessage());
        }
    }

    public void uploadImage(String part) {
        // Uploads the given path and reports through notifyAddImageSuccess or
        // notifyAddImageFailed; the failure path passes only the throwable's message.
        disposables.add(fileRepository.uploadFileOb(getLogTag(), "", part)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    this.notifyAddImageSuccess(result);
                }, (throwable) -> {
                    this.notifyAddImageFailed(throwable);
                }));
    }

    @Override
    public void uploadMultipleImages(List<Uri> mUriList, String ossToken, List<DriverInfoPicUploadEntity> result) {
        // Uploads only the first URI per call. The list must be non-empty and mutable, because
        // get(0) needs an element and success removes it. If the URI resolves to no path, the
        // method returns without any callback. Example: with three URIs, one success leaves two
        // URIs and one entity in result, and both lists go back to the view through
        // uploadMultipleImageSuccess. A failure leaves both lists unchanged.
        String SERVER_ADDRESS = AppConfig.HOST_IMAGE + "file/upload/image/private";
        Uri mUri = mUriList.get(0);
        String path = PathResolver.getRealPathFromUri(getView(),mUri);
        if (TextUtils.isEmpty(path)) return;

        fileRepository.upLoadDriverImage(new File(path), ossToken, SERVER_ADDRESS,
                getLogTag(), new NetCallback<DriverInfoPicUploadEntity>() {

                    @Override
                    public void onSuccess(String tag, int code, @Nullable DriverInfoPicUploadEntity data, String message) {
                        if (getView() != null) {
                            if (data != null && code == 200) {
                                mUriList.remove(0);
                                result.add(data);
                                getView().uploadMultipleImageSuccess(mUriList, ossToken, result);
                            } else {
                                onError(tag, code, message);
                            }
                        }
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String message) {
                        if (getView() != null) {
                            getView().addImageFailed(message);
                        }
                    }
                });
    }

    @Override
    public void signAgreement(DiverAgreementEntity.DetailBean detailBean) {
        userRepository.signAgreement(detailBean, getLogTag(), new NetCallback<String>() {

            @Override
            public void onSuccess(String tag, int code, @Nullable String token, String message) {
                if (getView() != null) {
                    // Success depends only on the 200 code; the returned string is not used.
                    if (code == 200) {
                        getView().signAgreementSuccess();
                    } else {
                        onError(tag, code, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // Failures are reported through ErrorHandler even after the view is gone.
                ErrorHandler.handleError(code, message);
            }
        });
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    @Override
    public String getOssUrl(String url) {
        // Returns what follows the first base64 prefix after trimming. Example: "  abc base64,XYZ
        // " trims to "abc base64,XYZ", the prefix starts at 4, the cut falls at 4 + 7 = 11, and
        // "XYZ" is returned. Without the prefix, indexOf gives -1, substring throws, and the catch
        // returns an empty string; a null url ends the same way.
        try {
            url = url.trim();
            int ossIndex = url.indexOf(base64Prefix);
            String replaceStr = url.substring(0, ossIndex);
            int base64Index = replaceStr.length() + base64Prefix.length();
            url = url.substring(base64Index, url.length());
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    @Override
    public boolean isAgreementSigned() {
        // Answers with the user repository's login state.
        return userRepository.isLogin();
    }

    @Override
    public void onImageSelected(ImageEntity item, boolean jump) {
        // Downloads the PDF at item.url. On a 200 response the local path is stored in item.data
        // before PDFActivity opens it, with jump passed through. As in logout, a success without a
        // view falls into onError, which then does nothing.
        fileRepository.downloadPublicPDF(item.url, new NetCallback<String>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    LogExtKt.log(TAG, "下载pdf失败 code= " + code + " message= " + message);
                    getView().hideLoading();
                    ErrorHandler.handleError(code, message);
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (getView() != null && code == 200) {
                    LogExtKt.log(TAG, "下载pdf成功 path=" + data);
                    item.data = data;
                    PDFActivity.start(getView(), item, jump);
                } else {
                    onError(tag, code, message);
                }
            }
        });
    }

}
