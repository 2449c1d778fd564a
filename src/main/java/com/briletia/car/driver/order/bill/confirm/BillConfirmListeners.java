/*
 * Callback interfaces for the bill confirm screens. One receives a confirmed fare entity and
 * period changes, and the other receives a fare breakdown as separate amounts.
 */
package com.briletia.car.driver.order.bill.confirm;

import com.briletia.lib.data.entity.ConfirmOrderFareEntity;

public interface BillConfirmListeners {

    interface ConfirmListener {
        void showConfirmFare(ConfirmOrderFareEntity entity, boolean isUserOperate);

        void onPeriodChanged(int periodOrderType, int assignType);
    }

    interface FareUpdateListener {
        void showFareDetail(String orderUuid, boolean isActual,
                            boolean isCross, double basefare,
                            double distanceFare, double timeFare,
                            double waitFare, double fare);
    }
}
