/*
 * Declares the contract for the work-shift component. The view side supplies a Context, dismisses
 * a dialog, and shows expiry-time and unclaimed-enrollment data. The lifecycle side triggers those
 * two loads and handles teardown in onDestroy.
 */
package com.briletia.car.driver.home.old;

import android.content.Context;

import com.briletia.lib.data.entity.ExpiredTimeEntity;
import com.briletia.lib.data.entity.UnclaimedEnrollPopEntity;

public interface WorkOffContract2 {

    /**
     * 上下班模块界面回调
     */
    interface WorkOffView {
        Context getContext();

        void dismissDialog();

        void showExpiredTime(ExpiredTimeEntity expiredTimeEntity);

        void showUnclaimedEnrollPop(UnclaimedEnrollPopEntity unclaimedEnrollPopEntity);
    }

    /**
     * 组件生命周期
     */
    interface WorkOffLifecycle {
        void loadUnclaimedEnrollPop();

        void loadVehicleAgreementExpiredTime();

        void onDestroy();
    }
}
