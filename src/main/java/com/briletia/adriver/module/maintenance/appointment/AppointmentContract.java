/*
 * Pairs the calls a maintenance-appointment screen makes on its presenter (load garages and their
 * time slots, then confirm or change a booking) with the callbacks the presenter uses to hand back
 * slots, garages, errors and toast text.
 */
package com.briletia.adriver.module.maintenance.appointment;

import com.briletia.lib.data.entity.GarageEntity;
import com.briletia.lib.data.entity.MaintainShopTime;

import java.util.List;

/**
 * 预约订单相关Contract
 *
 */
@Deprecated
public interface AppointmentContract {
    interface Presenter {
        void confirmAppoint(String uuid, String id, String date, String time);

        void loadFixTimeList(String orderId);

        void changeAppoint(String changeKey, String garageId, String date, String time);

        void loadShopTimeList(String brandId);
        void loadGarages(String uuid);

    }

    interface View2{
        void showShopTimes(List<MaintainShopTime> times);

        void showTimeLoadError();

        void showGarageLoadError();

        void showGarages(List<GarageEntity> list);

        void showErrorDialog(String data);

        void showToast(String data);
    }
}
