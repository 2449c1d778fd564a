/*
 * Sends dispatch-task reports to the server on behalf of RalvaToTaskFragment. onNavFinish posts
 * the two distance differences and, for taskType 3, broadcasts a refresh event when the request
 * completes. onDispatchArrive hands the arrival data to UserRepository and then reacts to the
 * result code. Depending on the code, it shows a toast, shows a failure dialog, or stores a
 * compensation deadline in shared preferences. requestReport sends a report request with no extra
 * parameters and returns whatever the network client's request returns.
 */
package com.briletia.car.driver.home.smartcruise;

import app.storage.ErrorHandler;
import app.storage.SharedPrefsHelper;

import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.home.R;
import com.briletia.lib.data.CommonNetResponse;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RalvaToTaskPresenter extends BasePresenter<RalvaToTaskFragment> implements RalvaToTaskContract.Presenter {
    /**
     * This field is injected, so it is set only after Dagger has built the presenter.
     * onDispatchArrive depends on it.
     */
    @Inject
    public UserRepository userRepository;

    @Inject
    public RalvaToTaskPresenter(RalvaToTaskFragment iView) {
        super(iView);
    }

    public String requestReport() {
        ModelNetMap map = new ModelNetMap("api/driver/v1/report/sheer", getLogTag());
        return NetProvider.INSTANCE.getClient().request(map, new CommonNetResponse(null));
    }

    @Override
    public void onNavFinish(String taskId, int taskType, double directDistanceDiff, double realDistanceDiff) {
        // The empty second argument means no log tag is passed, whereas requestReport and
        // onDispatchArrive use getLogTag().
        ModelNetMap netMap = new ModelNetMap("api/driver/smarttour/dispatch/navFinish","");
        netMap.put("taskId",taskId);
        netMap.put("taskType",taskType);
        netMap.put("directDistanceDiff",directDistanceDiff);
        netMap.put("realDistanceDiff",realDistanceDiff);
        NetProvider.INSTANCE.getClient().request(netMap, new DownloadListener<String>() {
            @Override
            public void onStart(@NotNull String code) {
            }

            @Override
            public void onSuccess(@NotNull String result, int code, @Nullable String msg, @NotNull String realResponse) {
            }

            @Override
            public void onError(@NotNull String errorResult, int errorCode, @Nullable String error) {
            }

            @Override
            public void onComplete(@NotNull String code) {
                // Only taskType 3 posts the refresh. It is posted from onComplete, not from
                // onSuccess or onError.
                if(taskType == 3){
                    EventBus.getDefault().post(new RefreshEvent(6));
                }
            }
        });
    }

    @Override
    public void onDispatchArrive(String taskId, int taskType, long arriveTime, long compensateMillis, String taskExecuteId, int taskExecuteType) {
        // compensateMillis is not sent to the server. It is used only locally on success, to
        // compute the compensation end time.
        userRepository.dispatchArrive(taskId, taskType, arriveTime, taskExecuteId, taskExecuteType, getLogTag(), new NetCallback<String>() {
            @Override
            public void onError(String errorResult, int errorCode, @Nullable String error) {
                // Errors are passed to the shared ErrorHandler, and no toast or dialog is shown
                // here.
                ErrorHandler.handleError(errorCode, error);
            }

            @Override
            public void onSuccess(String result, int code, @Nullable String msg, String realResponse) {
                // taskType 3 returns before the code is checked, so it gets no toast, dialog or
                // stored deadline, whatever the code is.
                if (taskType == 3) {//没有任务补偿 也不需要弹窗
                    return;
                }
                if (code == 200) {
                    if (taskType == 4) {
                        ToastUtils.show(R.string.cold_zone_des_success);
                    } else {
                        //开始计算补偿
                        SharedPrefsHelper.getInstance().put("key_ai_order_task_compensate_end_time", System.currentTimeMillis() + compensateMillis);
                        ToastUtils.show(R.string.ralvato_des_success);
                    }
                } else if (code == 10001) {
                    // Code 10001 is the only case that shows the failure dialog, and the dialog
                    // appears on the top activity.
                    RalvaToTaskFailDialogFragment.Companion.showOnTopActivity();
                } else if (taskType == 4) {
                    ToastUtils.show(R.string.cold_zone_des_success);
                } else {
                    ToastUtils.show(R.string.ralvato_des_success);
                }
            }
        });
    }
}
