/*
 * Presenter for the driver home work panel: it sends network requests through the user repository,
 * the dispatch dialog API and the raw NetProvider client, then pushes each result into the
 * WorkPanelFragment view. Every callback checks that getView() is non-null before touching the
 * view, so a reply that arrives after the fragment is gone does not reach it. Most success
 * handlers accept only code 200, usually with non-null data, and pass any other reply to the same
 * callback's onError so that both failure kinds share one path. The contract overrides onStart3,
 * onStop2, onResume2, onPause3, onDestroy2 and onRefresh each fire one request. Going online or
 * offline also writes flags held by ServiceLocator, and observeUserInfo attaches a one-shot
 * LiveData observer.
 */
package com.briletia.car.driver.home.old;

import android.location.Location;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.url.UrlConfig;


import app.storage.ErrorHandler;
import app.storage.Logger;
import app.storage.StringUtils;

import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.entity.CommonDialogEntity;
import com.briletia.car.driver.home.entity.activity.MyActivityEntity;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo;
import com.briletia.lib.data.entity.BackDriverCarInfoEntity;
import com.briletia.lib.data.entity.DismatchEntity;
import com.briletia.lib.data.entity.DiverNormalAgreementEntity;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.HomeIsHaveNotReadNotifyEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.TaskInstanceEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.data.entity.WorkOrderEntity;
import com.briletia.lib.data.entity.WorkStatusEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.provider.UserInfoDataSource;
import com.briletia.t3_tracking_report.TrackingReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;

import cl.ServiceLocator;

import app.di.modules.DispatchDialogApi;
import app.permission.PermissionHelper;
import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;
import com.briletia.lib.utils.permission.PermissionType;

/**
 * The presenter holds no request state of its own beyond the repository and the driver observer
 * field; every result goes straight to the view from the request's own callback.
 */
public class WorkPanelPresenter extends BasePresenter<WorkPanelFragment> implements WorkOnContract.WorkOnPresenter2 {

    /**
     * Log tag used by most log calls in this class; two handlers pass the same literal instead.
     */
    public static final String TAG = "WorkPanelPresenter";

    /**
     * Repository behind most requests here; it is set once in the constructor and every repository
     * call passes getLogTag() as the request tag.
     */
    public UserRepository userRepository;

    /**
     * Built by injection with the fragment that owns it; the fragment goes to BasePresenter as the
     * lifecycle owner, which is also what getView() later returns.
     */
    @Inject
    public WorkPanelPresenter(@NotNull WorkPanelFragment lifecycleOwner, UserRepository userRepository) {
        super(lifecycleOwner);
        this.userRepository = userRepository;

    }

    /**
     * Asks for the driver's latest unread notice and shows it; failures are dropped without
     * logging.
     */
    @Override
    public void onStart3() {
        //获取司机最后一条未阅读消息
        userRepository.getDriverLastUnreadNotice(getLogTag(), new NetCallback<NotifyEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable NotifyEntity data,
                                  String msg) {
                if (getView() != null) {
                    // A notice is shown only for code 200 with a body, so a 200 reply with no
                    // notice leaves the view unchanged.
                    if (null != data && code == 200) {
                        getView().showNotify(data);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String errorMessage) {

            }
        });
    }

    /**
     * Sends the app event report; both outcomes only log, because nothing in the view depends on
     * it.
     */
    @Override
    public void onStop2() {
        //上报APP的事件
        userRepository.sendAppEvent(getLogTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable
                    String errorMessage) {

                LogExtKt.log(TAG, "app event send error:" + errorMessage);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable
                    String errorMessage, String data) {

                // On success the logged value is the callback's third argument, which this
                // override names errorMessage.
                LogExtKt.log(TAG, "app event send result:" + errorMessage);
            }

        });
    }

    /**
     * 回归司机绑定原车
     */
    public void bindBackDriverCar() {

        // Loading is shown in onStart and hidden in onComplete, so the spinner covers the whole
        // request whichever branch runs in between.
        userRepository.bindBackDriverCar(getLogTag(), new NetCallback<String>() {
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
            public void onSuccess(String tag, int code, @Nullable
                    String errorMessage, String data) {
                // Success needs an attached view, code 200 and a non-null third argument together;
                // any other reply falls through to onError with the fourth argument as the
                // message.
                if (getView() != null && code == 200 && errorMessage != null) {
                    TrackingReporter.log("ONLINE_CHECK", "出车检查，回归司机绑原车成功");
                    ToastUtils.show("绑定成功");
                } else {
                    onError(tag,code,data);
                }
            }
            @Override
            public void onError(String tag, int code, @Nullable
                    String errorMessage) {
                // ErrorHandler receives the code and message, and a tracking log records the
                // failure reason for the online check.
                ErrorHandler.handle(code,errorMessage);
                TrackingReporter.log("ONLINE_CHECK","出车检查，回归司机绑原车失败，原因：" + errorMessage);

            }

        });
    }

    /**
     * Acknowledges a popup notification by id through the dispatch dialog API; the reply is
     * ignored in both branches.
     */
    public void requestWithId(String notificaitonId) {
        DispatchDialogApi.INSTANCE.acknowledgePopup(notificaitonId,getLogTag(),new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable
                        String errorMessage) {

            }

            @Override
            public void onSuccess(String tag, int code, @Nullable
                        String errorMessage, String s) {

            }
        });
    }
    /**
     *  下线
     */
    public void offWork() {
        TrackingReporter.log("OFFLINE_ACTION", "点击下线按钮，开始下线检查");
        // The base callbacks run before the view work, and the offline flag in ServiceLocator
        // stays true from onStart until onComplete, so other code can tell a work-off request is
        // in flight.
        userRepository.workOff(getLogTag(), new NetCallback<String>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() != null) {
                    getView().showLoading();
                }

                ServiceLocator.setOfflineInProgress(true);
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) {
                    getView().hideLoading();
                }
                // The flag is cleared in onComplete rather than in onSuccess or onError, so it is
                // reset on either outcome.
                ServiceLocator.setOfflineInProgress(false);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable
                    String errorMessage, String data) {
                // Only code 200 with an attached view counts as success; a 200 that arrives after
                // the view is gone is also sent to onError and logged as a failure.
                if (getView() != null && code == 200) {
                    getView().onWorkOffSuccess();
                } else {
                    onError(tag,code,data);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable
                    String errorMessage) {
                // Failures go to the shared ErrorHandler and a tracking event tagged Offline_Fail
                // that carries the reason.
                ErrorHandler.handle(code,errorMessage);
                TrackingReporter.logEvent("OFFLINE_CHECK",
                        "下线检查，下线失败，原因：" + errorMessage,"",
                        "Offline_Fail");

            }
        });
    }
    /**
     *  接单
     */
    public void acceptTask(String taskId, boolean showFetchTask) {
        // Posts the task id to the accept endpoint through the raw NetProvider client; onStart and
        // onComplete do nothing, so no spinner is shown.
        ModelNetMap map = new ModelNetMap("api/driverTask/v1/task/accept", getLogTag());
        map.put("taskId", taskId);
        NetProvider.Default.getInstance().request(map, new DownloadListener<TaskInstanceEntity>() {
            @Override
            public void onStart(@NotNull String tag) {
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable
                    TaskInstanceEntity data, String errorMessage) {
                if (getView() != null && code == 200) {
                    // When showFetchTask is true an accepted task opens nothing; otherwise the
                    // view opens the detail for the same taskId that was sent.
                    if (!showFetchTask) {
                        getView().showTaskDetail(taskId);
                    }
                } else {
                    onError(tag, code, errorMessage);
                }
            }

            @Override
            public void onError(@NotNull String tag, int code, String errorMessage) {
                LogExtKt.log(TAG, "code..." + code + "message...." + errorMessage);
            }

            @Override
            public void onComplete(@NotNull String tag) {

            }
        });
    }

    /**
     * Fetches the car a returning driver was bound to and offers it in a dialog.
     */
    public void loadBackDriverBindCarInfo() {
        userRepository.getBackDriverBindCarInfo(getLogTag(), new NetCallback<BackDriverCarInfoEntity>() {
            @Override
            public void onSuccess(String s, int i, @Nullable BackDriverCarInfoEntity backDriverCarInfoEntity, String s1) {
                // A dialog needs an attached view, code 200 and a non-null entity; a missing
                // entity is handled as an error and reaches ErrorHandler.
                if (getView() != null && i == 200 && backDriverCarInfoEntity != null) {
                    getView().showBackDriverBindDialog(backDriverCarInfoEntity);
                } else {
                    onError(s,i,s1);
                }
            }

            @Override
            public void onError(String s, int i, @Nullable String s1) {
                ErrorHandler.handle(i, s1);
            }
        });
    }


    /**
     * Fetches the shared driver config and hands it to the view; there is no error path, so a
     * failed fetch leaves the view as it was.
     */
    public void loadCommonDriverConfig() {
        userRepository.getCommonDriverConfig(getLogTag(), new NetCallback<DriverCommonConfigEntity>() {
            @Override
            public void onSuccess(String s, int i, @org.jetbrains.annotations.Nullable DriverCommonConfigEntity driverCommonConfigEntity, String s1) {
                if (getView() != null && driverCommonConfigEntity != null && i == 200) {
                    getView().handleCommonConfig(driverCommonConfigEntity);
                }
            }

            @Override
            public void onError(String s, int i, @org.jetbrains.annotations.Nullable String s1) {

            }
        });
    }

    /**
     * Loads one task instance by id, with the spinner shown in onStart and hidden in onComplete.
     */
    public void loadTaskDetail(String id) {
        ModelNetMap map = new ModelNetMap("api/driverTask/v1/task/detailByBasicUuid", getLogTag());
        map.put("taskId", id);
        NetProvider.Default.getInstance().request(map, new DownloadListener<TaskInstanceEntity>() {
            @Override
            public void onStart(@NotNull String tag) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable TaskInstanceEntity data, String errorMessage) {
                if (getView() != null && code == 200) {
                    // Only the code is checked here, so data may still be null when it is handed
                    // to openTaskInstance.
                    getView().openTaskInstance(data);
                } else {
                    onError(tag, code, errorMessage);
                }
            }

            @Override
            public void onError(@NotNull String tag, int code, String errorMessage) {
                LogExtKt.log(TAG, "code..." + code + "message...." + errorMessage);
            }

            @Override
            public void onComplete(@NotNull String tag) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * The face-check token is the repository's account value.
     */
    @Override
    public String getFaceCheckToken() {
        return userRepository.getAccount();
    }

    /**
     * Requires an attached view and a registered userInfo service, otherwise it does nothing; the
     * observer is tied to the view's lifecycle.
     */
    public void observeUserInfo() {
        UserInfoDataSource userInfo = (UserInfoDataSource) ServiceLocator.INSTANCE.getService("userInfo");
        if (getView() != null && userInfo != null) {
            // The pending-refresh mark is set before observing and before refreshIfNeeded, so the
            // refresh that call triggers is one the observer will see.
            userInfo.setPendingRefresh(true);
            userInfo.getDriverLiveData().observe(getView(), driverObserver);
            userInfo.refreshIfNeeded();
        }
    }

    /**
     * One-shot observer: once it handles a change it removes itself, so later LiveData updates no
     * longer reach the view.
     */
    public Observer<DriverEntity> driverObserver = new Observer<DriverEntity>() {
        @Override
        public void onChanged(DriverEntity driverEntity) {
            UserInfoDataSource userInfo = (UserInfoDataSource) ServiceLocator.INSTANCE.getService("userInfo");
            // Changes are acted on only while the data source reports a silent update and the view
            // is attached; otherwise the observer stays registered and waits for the next change.
            if (getView() != null && userInfo.isSilentUpdate()) {
                if (driverEntity != null) {
                    getView().onDriverInfoSuccess(driverEntity);
                }
                // Scopes are marked even when driverEntity is null; a null entity or null fields
                // become empty strings, for example a driver with a uuid but no cityCode marks
                // that uuid with "".
                DriverAppStrategy.INSTANCE.markScopes(driverEntity == null ? "" : StringUtils.orEmpty(driverEntity.uuid), driverEntity != null ? StringUtils.orEmpty(driverEntity.cityCode) : "");
                userInfo.getDriverLiveData().removeObserver(this);
            }
        }
    };

    /**
     * Fetches a common dialog and shows it as the rent-car dialog; a missing body or non-200 code
     * is ignored.
     */
    public void loadCommonDialog() {
        DispatchDialogApi.INSTANCE.fetchToast(getLogTag(), new NetCallback<CommonDialogEntity>() {
            @Override
            public void onSuccess(String s, int i, @Nullable CommonDialogEntity mTolastEntity, String s1) {
                if (mTolastEntity != null && i == 200 && getView() != null) {
                    getView().showRentCarDialog(mTolastEntity);
                } else {
                    onError(s, i, s1);
                }
            }

            @Override
            public void onError(String s, int i, @Nullable String s1) {

            }
        });
    }

    /**
     * On this contract hook the presenter checks for face-mismatch data and shows it when present;
     * failures are only logged.
     */
    @Override
    public void onResume2() {
        userRepository.queryDismatchInfo(getLogTag(), new NetCallback<DismatchEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable DismatchEntity data, String errorMessage) {
                if (getView() != null && code == 200 && data != null) {
                    getView().showDismatch(data);
                } else {
                    onError(tag, code, errorMessage);
                }
            }

            @Override
            public void onError(String s, int code, @Nullable String s1) {
                LogExtKt.log("WorkPanelPresenter", "==多次人脸不符执行封号请求 失败==" + code);
            }
        });
    }

    /**
     * Asks whether unread notices exist and passes the unread count to setWorkStatus.
     */
    public void loadUnreadNotifyStatus() {
        userRepository.getHomeIsHaveNotReadNotify(getLogTag(), new NetCallback<HomeIsHaveNotReadNotifyEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable HomeIsHaveNotReadNotifyEntity
                    data, String errorMessage) {
                // With no view attached, nothing happens at all, not even the error log.
                if (getView() != null) {
                    if (data != null && code == 200) {
                        getView().setWorkStatus(data.unReadNum);
                    } else {
                        onError(tag, code, errorMessage);
                    }
                }
            }

            @Override
            public void onError(String s, int code, @Nullable String errorMessage) {
                Logger.log("WorkPanelPresenter", errorMessage);
            }
        });
    }

    /**
     * Unlike the other raw requests, this URL is built from the gateway base URL plus the activity
     * path.
     */
    public void loadMyActivity() {
        ModelNetMap map = new ModelNetMap(UrlConfig.getDriverAppGatewayUrl() + "driver-grow-core/driver/entrust/my/activity",
                getLogTag());
        NetProvider.Default.getInstance().request(map, new DownloadListener<MyActivityEntity>() {
            @Override
            public void onSuccess(@NotNull String tag, int code, @Nullable MyActivityEntity data, @NotNull String errorMessage) {
                // A 200 with no data leaves the current activity shown, while any non-200 clears
                // it through onError.
                if (code == 200) {
                    if (getView() != null && data != null) {
                        getView().setMyActivityData(data);
                    }
                } else {
                    onError(tag, code, errorMessage);
                }
            }

            @Override
            public void onError(@NotNull String tag, int code, @Nullable String errorMessage) {
                if (getView() != null) {
                    getView().clearMyActivity();
                }
            }

            @Override
            public void onComplete(@NotNull String tag) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onStart(@NotNull String tag) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }
        });
    }

    /**
     * Fetches one new order for the driver.
     */
    public void loadOneNewOrder() {
        userRepository.getOneNewDriverOrder(getLogTag(), new NetCallback<WorkOrderEntity>() {
            @Override
            public void onSuccess(String s, int i, @Nullable WorkOrderEntity workOrderEntity, String s1) {
                // On 200 the entity is passed even when null, so the view must accept a null
                // order.
                if (getView() != null && i == 200) {
                    getView().getWorkOrderSuccess(workOrderEntity);
                } else {
                    onError(s, i, s1);
                }
            }

            // Failure also reports through getWorkOrderSuccess, with null, so the view uses one
            // method for both outcomes.
            @Override
            public void onError(String s, int i, @Nullable String s1) {
                if (getView() != null) {
                    getView().getWorkOrderSuccess(null);
                }
            }
        });
    }

    /**
     * Reports a face spot-check event stamped with the current time; the event number is sent by
     * its enum constant name.
     */
    @Override
    public void submitFaceCheck(String uuid, FaceSpotCheckEventNo eventNo, String eventValue) {
        // The timestamp is epoch milliseconds turned into a decimal string, for example
        // 1700000000000 becomes "1700000000000".
        long currentTimeMillis = System.currentTimeMillis();
        userRepository.reportFaceSpotCheck(getLogTag(), uuid, String.valueOf(currentTimeMillis),
                eventNo.name(), eventValue, new NetCallback<String>() {
                    @Override
                    public void onSuccess(String tag, int code, @org.jetbrains.annotations.Nullable String data, String errorMessage) {
                        LogExtKt.log(TAG, "reportFaceSpotCheck OK result:" + data);
                    }

                    @Override
                    public void onError(String tag, int code, @org.jetbrains.annotations.Nullable String errorMessage) {
                        LogExtKt.log(TAG, "reportFaceSpotCheck error msg:" + errorMessage);
                    }


                });
    }

    /**
     * While audio is playing, listening for orders by voice needs the microphone: it is asked for
     * when not yet granted.
     */
    public void checkAudioPermission() {
        // Returns early when there is no view or activity to request from, or when the audio
        // permission is already granted, so the dialog is shown only when the permission is
        // missing.
        if (getView() == null || getView().getActivity() == null || PermissionHelper.isTypeGranted(PermissionType.AUDIO)) {
            return;
        }
        PermissionHelper.createRequester(getView().getActivity()).requestPermission(PermissionType.AUDIO,
                new PermissionResultListener() {
                    @Override
                    public void onDenied(PermissionType type) {
                        LogExtKt.log(TAG, "audio permission denied");
                    }

                    @Override
                    public void onGoSettings(PermissionType type) {
                        // The go-to-settings case is delegated to the shared default handler; a
                        // denial is only logged and a grant needs no action.
                        PermissionListenerDefaults.onGoSettings(this, type);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
    }

    /**
     * Fetches the security remain data for the view; failures are logged only.
     */
    public void loadSecurityRemain() {
        userRepository.getSecurityRemain(getLogTag(), new NetCallback<SecurityRemainEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable SecurityRemainEntity data, String errorMessage) {
                if (getView() != null && code == 200 && data != null) {
                    getView().setSecurityRemain(data);
                } else {
                    onError(tag, code, errorMessage);
                }
            }

            @Override
            public void onError(String s, int code, @Nullable String errorMessage) {
                LogExtKt.log(TAG, "getSecurityRemain error,code:" + code + " message:" + errorMessage);
            }
        });
    }

    /**
     * Loads setting info; with no view attached, both the result and any error are dropped.
     */
    public void loadSettingInfo() {
        userRepository.getSettingInfo(getLogTag(), new NetCallback<SettingInfoVO>() {

            @Override
            public void onSuccess(String tag, int code, @Nullable SettingInfoVO data, String errorMessage) {
                if (getView() != null) {
                    if (code == 200 && data != null) {
                        getView().getSettingInfoSuccess(data);
                    } else {
                        onError(tag, code, errorMessage);
                    }
                }
            }

            @Override
            public void onError(String s, int code, @Nullable String errorMessage) {

            }
        });
    }

    /**
     * Loads the agreements the driver normally signs and keeps them as face agreements.
     */
    public void loadNormalSignAgreements() {
        userRepository.queryNormalSignAgreements(getLogTag(), new NetCallback<List<DiverNormalAgreementEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable List<DiverNormalAgreementEntity> data, String errorMessage) {
                // An empty list counts as failure, so the stored face agreements are cleared when
                // none come back.
                if (getView() != null && code == 200 && (data != null && data.size() > 0)) {
                    ((WorkPanelFragment) getView()).saveFaceAgreement(data);
                } else {
                    onError(tag, code, errorMessage);
                }
            }

            @Override
            public void onError(String s, int code, @Nullable String errorMessage) {
                if (getView() != null) {
                    getView().clearFaceAgreement();
                }
            }
        });
    }

    /**
     * Looks up the current work status and returns it through the supplied callback instead of the
     * view.
     */
    public void queryWorkStatus(final Consumer<WorkStatusEntity> callback) {
        userRepository.queryWorkStatus(getLogTag(), new NetCallback<WorkStatusEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable WorkStatusEntity data, String errorMessage) {
                if (null != data && code == 200) {
                    // Any offType other than -1 is logged as a work-off tracking event with the
                    // offType and its text.
                    if (data.getOffType() != -1) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("offType", data.getOffType());
                        params.put("event", "work_off");
                        TrackingReporter.logEventWithParams("WorkOff", "司机下线-[下线原因：" + data.getOffTypeStr() + "]",
                                "", "", params);
                    }
                    // The callback receives the status whether or not a view is attached.
                    callback.accept(data);
                } else {
                    onError(tag, code, errorMessage);
                }
            }

            @Override
            public void onError(String s, int code, @Nullable String errorMessage) {
                // The null result goes to the callback only while a view is attached; with no view
                // the caller is not notified, and the error is just logged.
                if (getView() != null) {
                    callback.accept(null);
                }
                LogExtKt.log(TAG, "queryWorkStatus error,code:" + code + ",msg:" + errorMessage);
            }
        });
    }

    /**
     * Hides any loading indicator while the view can still be reached, then hands the rest of
     * teardown to the base class.
     */
    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        if (getView() != null) {
            getView().hideLoading();
        }
        super.onDestroy(owner);
    }

    /**
     * Marks a notice as read, then re-queries the unread count so the status shown matches the
     * server.
     */
    public void markNoticeRead(String id, String msgType) {
        userRepository.setNoticeReadStatus(id, msgType, getLogTag(), new NetCallback<Object>() {

            @Override
            public void onSuccess(String tag, int code, @Nullable Object data, String errorMessage) {
                if (code == 200) {
                    // The refresh runs only after the server confirms code 200; a failed mark
                    // leaves the count unchanged.
                    loadUnreadNotifyStatus();
                } else {
                    onError(tag, code, errorMessage);
                }
            }

            @Override
            public void onError(String s, int code, @Nullable String errorMessage) {

            }


        });
    }

    //点击上线业务
    public void goOnline() {

        TrackingReporter.log("ONLINE_CHECK", "出车检查，请求上线");
        // Asks the server to put the driver online; there is no loading indicator for this
        // request.
        userRepository.workOn(getLogTag(), new NetCallback<WorkOnEntity>() {

            @Override
            public void onSuccess(String tag, int code, @Nullable WorkOnEntity data, String errorMessage) {
                if (getView() != null) {
                    if (data != null && code == 200) {
                        // The tracking event carries the latitude and longitude from
                        // CommonDataCenter at the moment the reply arrives, not when the request
                        // was sent.
                        Map<String, Object> params = new HashMap<>();
                        Location location = CommonDataCenter.INSTANCE.getLocation();
                        params.put("lat", location.getLatitude());
                        params.put("lng", location.getLongitude());
                        TrackingReporter.logEventWithParams("ONLINE_CHECK", "出车检查，上线成功", "",
                                "Online_Success", params);
                        // Stored before showWorkOn, so anything the fragment reads from
                        // ServiceLocator while showing the result already has the new value.
                        ServiceLocator.setHasOpenHomeOrder(data.hasOpenHomeOrder());
                        getView().showWorkOn(data, true, errorMessage);
                    } else {

                        // A non-200 code or missing data is reported the same way as a network
                        // failure: an Online_Fail event and showError with the code and message.
                        onError(tag, code, errorMessage);
                    }
                }

            }

             @Override
             public void onError(String s, int code, @Nullable String errorMessage) {
                 TrackingReporter.uploadEvent("ONLINE_CHECK", "出车检查，上线失败，原因：" + errorMessage,
                     "", "Online_Fail");
                 if (getView() != null) {
                     getView().showError(code, errorMessage);
                 }
             }
         });
    }

    /**
     * Reloads the driver's task list through the raw NetProvider client, with loading shown in
     * onStart and hidden in onComplete.
     */
    @Override
    public void onRefresh() {
        ModelNetMap map = new ModelNetMap("api/driverTask/v2/queryMyTasks", getLogTag());
        NetProvider.Default.getInstance().request(map, new DownloadListener<MyTaskEntity>() {
            @Override
            public void onStart(@NotNull String tag) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(@NotNull String tag, int code, @Nullable MyTaskEntity data, @NotNull String errorMessage) {
                // A 200 with no data leaves the list as it was, while any non-200 shows the empty
                // task state through onError.
                if (code == 200) {
                    if (getView() != null && data != null) {
                        getView().showTask(data);
                    }
                } else {
                    onError(tag, code, errorMessage);
                }
            }

            @Override
            public void onError(@NotNull String tag, int code, @Nullable String errorMessage) {
                if (getView() != null) {
                    getView().showEmptyTask();
                }
            }

            @Override
            public void onComplete(@NotNull String tag) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * On this contract hook the presenter runs the work-on verify request and shows its result,
     * with loading shown for its whole span.
     */
    @Override
    public void onDestroy2() {

        userRepository.workOnVerify(getLogTag(), new NetCallback<WorkOnVerifyEntity>() {
            @Override
            public void onStart(String s) {
                super.onStart(s);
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
            public void onSuccess(String tag, int code, @Nullable WorkOnVerifyEntity data, String errorMessage) {
                LogExtKt.log(TAG, "--workOnVerify" + data);
                // Verification is shown only with an attached view, code 200 and data; otherwise
                // the error goes to ErrorHandler and an Online_Check_Fail tracking event.
                if (getView() != null && code == 200 && data != null) {
                    getView().showVerify(data);
                } else {
                    onError(tag, code, errorMessage);
                }
            }

            @Override
            public void onError(String s, int code, @Nullable String errorMessage) {
                ErrorHandler.handle(code, errorMessage);
                TrackingReporter.uploadEvent("ONLINE_CHECK", "出车检查，请求失败，原因:" + errorMessage,
                        "", "Online_Check_Fail");

            }
        });

    }

    /**
     * On this contract hook the presenter fetches the marquee entries for the panel.
     */
    @Override
    public void onPause3() {
        userRepository.getDrawMarquee(getLogTag(), new NetCallback<List<MarqueeControlEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable
            List<MarqueeControlEntity> data				, String errorMessage) {
                // Only the code is checked, so a null list is still passed to showMarquee.
                if (getView() != null && code == 200) {
                    ((WorkPanelFragment)getView()).showMarquee(data);
                } else {
                    onError(tag, code, errorMessage);
                }
            }

            @Override
            public void onError(String s, int code, @Nullable String errorMessage) {
                LogExtKt.log(TAG, "getDrawMarquee error,code:" + code + " message:" + errorMessage);
            }
        });
    }

}
