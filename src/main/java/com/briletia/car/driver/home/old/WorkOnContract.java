/*
 * Two interfaces for the on-duty screen. WorkOnView lists what the presenter can show: work
 * status, notifications, verification, errors, mismatches, a task, marquee items and an empty task
 * state; it also supplies a Context. WorkOnPresenter2 lists the lifecycle hooks and refresh the
 * screen can call, plus face check token retrieval and submission.
 */
package com.briletia.car.driver.home.old;

import android.content.Context;

import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo;
import com.briletia.lib.data.entity.DismatchEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;

import java.util.List;

public interface WorkOnContract {

    interface WorkOnView {

        Context getContext();

        void setWorkStatus(int loading);

        void showNotify(NotifyEntity notifyEntity);

        void showVerify(WorkOnVerifyEntity verifyEntity);

        void onWorkOffSuccess();

        /**
         * Takes a numeric error code together with its text description.
         */
        void showError(int errCode, String errDesc);

        void showDismatch(DismatchEntity dismatchEntity);

        void showTask(MyTaskEntity myTaskEntity);

        /**
         * Along with the entity, the screen is told whether to show the success popup and receives
         * the announcement text.
         */
        void showWorkOn(WorkOnEntity workOnEntity, boolean isShowSuccessPopup, String announcementContent);

        void showMarquee(List<MarqueeControlEntity> marquees);

        void showEmptyTask();
    }

    interface WorkOnPresenter2 {
        void onResume2();
        void onRefresh();

        void onStop2();

        String getFaceCheckToken();

        void onDestroy2();

        void onPause3();

        void onStart3();

        /**
         * Takes the token, a FaceSpotCheckEventNo, and the image file as a String.
         */
        void submitFaceCheck(String token, FaceSpotCheckEventNo eventNo, String imgFile);
    }
}
