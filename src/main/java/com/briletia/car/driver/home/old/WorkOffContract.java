/*
 * Two interfaces for the off-duty screen. WorkOffView holds calls that change the screen: button
 * state, a loading indicator, camera position and an empty state. WorkOffPresenterCallback holds
 * calls that hand loaded data back: real info, a location with its address, dialog content, a task
 * with a show flag, and pre-orders.
 */
package com.briletia.car.driver.home.old;

import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.RealInfoEntity;

import java.util.List;

public interface WorkOffContract {

    interface WorkOffView {

        void setButtonEnabled(boolean b);

        void showLoading2();

        void hideLoading2();

        void moveCameraTo(T3LatLng t3LatLng);

        void showEmptyState();
    }

    interface WorkOffPresenterCallback {

        void showRealInfo(RealInfoEntity data);

        /**
         * Delivers the coordinates together with the resolved address in one call.
         */
        void showLocation(T3LatLng latLng, T3Address t3Address);

        void showDialog(WorkOnDialogEntity data);

        /**
         * The boolean is passed separately from the entity, so the entity can arrive with showTask
         * either true or false.
         */
        void showTask(MyTaskEntity taskEntity, boolean showTask);

        void showPreOrders(List<PreOrderEntity> data);
    }
}
