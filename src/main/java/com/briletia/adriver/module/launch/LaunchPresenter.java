/*
 * Fetches the splash ad and the list of driver agreements still to sign, and reports each result
 * to LaunchActivity through its View2 callbacks. For a logged-in user the ad request goes straight
 * out; otherwise it waits for a location so it can send an area code. A successful ad is handed to
 * the view, and its image is warmed in Glide's disk cache. The agreement query counts as a success
 * only with a non-empty agreement list; any other outcome reaches a still-present view as a
 * failure.
 */
package com.briletia.adriver.module.launch;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.ThreadUtils;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.LaunchAdEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

public class LaunchPresenter extends BasePresenter<LaunchActivity>
        implements LaunchContract.Presenter {

    public final UserRepository userRepository;

    @Inject
    public LaunchPresenter(LaunchActivity view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public void loadLaunchAd() {
        NetCallback<LaunchAdEntity> callback = new NetCallback<LaunchAdEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable LaunchAdEntity result, String message) {
                // An empty body is ignored, so the view's ad stays unset and the launch flow
                // routes without an ad.
                if (result == null) {
                    return;
                }
                getView().setLaunchAdEntity(result);
                // On Android M and later the image is preloaded only when WRITE_EXTERNAL_STORAGE
                // is granted; below M it is preloaded without a check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getView(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        preloadImage(result.getImageUrl());
                    }
                } else {
                    preloadImage(result.getImageUrl());
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // Errors are only logged; the view is not told, and it routes without an ad.
                LogExtKt.log("getLaunchAd", "code=" + code + ", msg=" + message);
            }
        };
        if (userRepository.isLogin()) {
            userRepository.getLaunchAd(getLogTag(), null, callback);
        } else {
            // Not logged in: the ad request is sent only once the location callback answers.
            LocationManager2.CurrentLocation.requestLocation(location -> requestLaunchAd(callback, location));
        }
    }

    private void requestLaunchAd(NetCallback<LaunchAdEntity> callback,
                                 T3Location location) {
        // The location may answer after the page is gone (its requests were cancelled on destroy).
        if (getView() == null) {
            return;
        }
        // The area code stays empty when there is no location or no address info, and the request
        // is still sent.
        String cityCode = "";
        if (location != null && location.getAddressInfo() != null) {
            cityCode = location.getAddressInfo().getAreaCode();
        }
        userRepository.getLaunchAd(getLogTag(), cityCode, callback);
    }

    private void preloadImage(String targetUrl) {
        // Uses the application context so the preload is not tied to the activity's Glide
        // lifecycle; the DATA strategy matches showLaunchAd, so that display can read the cached
        // source.
        Glide.with(getView().getApplicationContext())
                .load(targetUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();
    }

    @Override
    public void checkDriverAgreements() {
        userRepository.queryNeedSignAgreements(getLogTag(),
                new NetCallback<DiverAgreementEntity>() {
                    @Override
                    public void onSuccess(String tag, int code, @Nullable DiverAgreementEntity result, String message) {
                        if (getView() == null) {
                            return;
                        }
                        // Success needs code 200 and at least one agreement; a null result, detail
                        // or list falls through to onError with the same tag, code and message.
                        if (code == 200
                                && result != null
                                && result.getDetail() != null
                                && result.getDetail().getAgreements() != null
                                && result.getDetail().getAgreements().size() > 0) {
                            getView().queryDriverAgreementsSuccess();
                        } else {
                            onError(tag, code, message);
                        }
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String message) {
                        if (getView() == null) {
                            return;
                        }
                        // For code -1004 the failure is reported 50 ms later through ThreadUtils,
                        // and notifyFailure checks the view again because the page may be gone by
                        // then.
                        if (code == -1004) {
                            ThreadUtils.postDelayed(() -> notifyFailure(), 50);
                        } else {
                            getView().queryDriverAgreementsFailed();
                        }
                    }

                    private void notifyFailure() {
                        if (getView() != null) {
                            getView().queryDriverAgreementsFailed();
                        }
                    }
                });
    }
}
