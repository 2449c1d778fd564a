package com.briletia.car.driver.order.bill.confirm;

import com.briletia.lib.data.entity.SurChargeItem;

/**
 * Input filter of one surcharge row. Only the relief row (优惠减免) is held under the order fare.
 */
public class FareInputFilter extends DecimalInputFilter {

    public interface TipListener {
        void showTip();
    }

    public interface OnGetOrderFareListener {
        double getOrderFare();
    }

    private final int fareType;

    public FareInputFilter(TipListener tipListener, OnGetOrderFareListener fareListener, int fareType) {
        super(tipListener, fareListener, 4);
        this.fareType = fareType;
    }

    @Override
    protected boolean checksFare() {
        return fareType == SurChargeItem.ReliefFee.getFareType();
    }
}
