/*
 * Loads the work-on check result for WorkOnVerifyActivity and passes it back, sending data to
 * workOnVerifySuccess and every other outcome to workOnVerifyFailed.
 */
package com.briletia.car.driver.home.workonverify;

import androidx.annotation.Nullable;

import app.storage.Logger;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

public class WorkOnVerifyPresenter extends BasePresenter<WorkOnVerifyActivity> {

    public final UserRepository userRepository;

    @Inject
    public WorkOnVerifyPresenter(WorkOnVerifyActivity view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }


    public void loadWorkOnVerify() {
        userRepository.workOnVerify(getLogTag(), new NetCallback<WorkOnVerifyEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable WorkOnVerifyEntity data, String msg) {
                Logger.logTagged("WorkOnVerifyPresenter", "--workOnVerify" + data);
                // Success needs an attached view, code 200 and non-null data; anything else, such
                // as code 500 or a null body, goes through onError and closes the page.
                if (getView() != null && code == 200 && data != null) {
                    getView().workOnVerifySuccess(data);
                } else {
                    onError(requestId, code, msg);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String msg) {
                // The callback is skipped once the view is gone.
                if (getView() != null) {
                    getView().workOnVerifyFailed();
                }
            }
        });
    }
}
