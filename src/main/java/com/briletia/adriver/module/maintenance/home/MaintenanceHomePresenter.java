/*
 * Looks up the logged-in driver's vehicle VIN and asks the server for the maintenance rule
 * matching it. Success goes to MaintenanceHomeFragment.showRule and any failure to showLoadError.
 */
package com.briletia.adriver.module.maintenance.home;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

/**
 * Loads the maintenance rule that matches the vehicle of the logged-in driver.
 */
public class MaintenanceHomePresenter extends BasePresenter<MaintenanceHomeFragment> {

    public final UserRepository userRepository;

    @Inject
    public MaintenanceHomePresenter(MaintenanceHomeFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public void loadRule() {
        DriverEntity driver = userRepository.getDriverEntity();
        // With no stored driver the VIN is null and is still sent.
        String vin = driver == null ? null : driver.vin;
        userRepository.marryRuleByVin(vin, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String rule, String msg) {
                if (getView() == null) {
                    return;
                }
                // A 200 reply with a null rule still shows the entries, without a rule row.
                if (code == 200) {
                    getView().showRule(rule);
                } else {
                    // A non-200 reply is treated like a network failure and shows the error state.
                    onError(tag, code, msg);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                // Skips the update if the fragment has gone before the reply.
                if (getView() != null) {
                    getView().showLoadError();
                }
            }
        });
    }
}
