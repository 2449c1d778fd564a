/*
 * Fetches one penalty order's charges through UserRepository.queryPayInfo and hands them to
 * FixChargeListActivity.showCharges, sending non-200 replies and failures to ErrorHandler.
 */
package com.briletia.adriver.module.maintenance.charge;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.FixChargeEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.storage.ErrorHandler;

/**
 * Loads the charges of one penalty order.
 */
public class FixChargeListPresenter extends BasePresenter<FixChargeListActivity> {

    public final UserRepository userRepository;

    @Inject
    public FixChargeListPresenter(FixChargeListActivity view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public void loadCharges(String penaltyOrderNum) {
        userRepository.queryPayInfo(penaltyOrderNum, getLogTag(), new NetCallback<List<FixChargeEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable List<FixChargeEntity> data, String msg) {
                // The response can arrive after the page has gone; it is dropped then.
                if (getView() == null) {
                    return;
                }
                // A reply with a non-200 code takes the same path as a network failure.
                if (code != 200) {
                    onError(tag, code, msg);
                    return;
                }
                // Null data becomes an empty list, so showCharges can iterate it and show the
                // empty view.
                getView().showCharges(data == null ? new ArrayList<>() : data);
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                ErrorHandler.handle(code, msg);
            }
        });
    }
}
