/*
 * Contract between the launch screen and its presenter: the presenter's agreement check and the
 * results the view receives back.
 */
package com.briletia.adriver.module.launch;

import com.briletia.lib.data.entity.LaunchAdEntity;

public interface LaunchContract {

    interface Presenter {
        void checkDriverAgreements();
    }

    interface View2 {
        void queryDriverAgreementsFailed();

        void queryDriverAgreementsSuccess();

        void setLaunchAdEntity(LaunchAdEntity launchAd);

        void loginWithoutPwdSuccess();
    }
}
