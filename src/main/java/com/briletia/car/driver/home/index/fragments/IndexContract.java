/*
 * Declares the two sides of the home index screen's presenter–view pairing. The presenter side
 * starts loads and reports. The view side receives each result as a typed entity or list that has
 * already been checked. IndexPresenter implements the presenter side and calls these view methods
 * from its network callbacks.
 */
package com.briletia.car.driver.home.index.fragments;

import android.content.Context;

import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo;
import com.briletia.lib.data.entity.DismatchEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;

import java.util.List;

public interface IndexContract {

    interface ViewContract {

        Context getContext();

        /**
         * IndexPresenter.goOnline passes needNav as true, together with the server message from
         * the successful work-on reply.
         */
        void showWorkOnState(WorkOnEntity entity, boolean needNav, String message);

        void showWorkOnVerify(WorkOnVerifyEntity entity);
        void showPreOrders(List<PreOrderEntity> orders);
        void showWorkOnException(WorkOnVerifyEntity entity);
        void showDismatch(DismatchEntity entity);

        /**
         * Receives the raw request code and message from a failed go-online call. A reply that is
         * not 200, or that has an empty payload, arrives here too.
         */
        void showOnlineFailure(int errorCode, String message);

        void showMyTask(MyTaskEntity entity);

        void onOfflineSuccess();

        void showMarquee(List<MarqueeControlEntity> entity);
    }

    interface PresenterContract {

        String getAccount();

        void checkDismatch();

        void reportFaceSpotCheck(String identifyId, FaceSpotCheckEventNo eventNo, String reasonRemark);

        void loadMyTask();

        void verifyWorkOn();

        /**
         * 拉取已接的预约单
         */
        void loadSelfPreOrders();

        void loadMarquee();

        /**
         * The implementation only logs the outcome, so callers get no result back.
         */
        void sendAppEvent();
    }
}
