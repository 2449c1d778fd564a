/*
 * Loads one maintenance order through UserRepository.getMaintainRecordDetail and passes it to
 * MaintenanceDetailFragment.showDetail, routing failures to ErrorHandler.
 */
package com.briletia.adriver.module.maintenance.detail;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.MaintenanceEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import app.storage.ErrorHandler;

/**
 * Loads one maintenance order for the detail page.
 */
public class MaintenanceDetailPresenter extends BasePresenter<MaintenanceDetailFragment> {

    public final UserRepository userRepository;

    @Inject
    public MaintenanceDetailPresenter(MaintenanceDetailFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public void loadDetail(String orderId) {
        userRepository.getMaintainRecordDetail(orderId, getLogTag(), new NetCallback<MaintenanceEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable MaintenanceEntity data, String msg) {
                // A reply arriving after the fragment is gone is dropped.
                if (getView() == null) {
                    return;
                }
                // Null data counts as a failure, so showDetail never receives null.
                if (data == null || code != 200) {
                    onError(tag, code, msg);
                    return;
                }
                getView().showDetail(data);
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                ErrorHandler.handle(code, msg);
            }
        });
    }
}
