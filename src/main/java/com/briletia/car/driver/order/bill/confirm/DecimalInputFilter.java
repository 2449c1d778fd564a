package com.briletia.car.driver.order.bill.confirm;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a fee field a plain amount: digits, at most one point, two decimals and maxIntegerDigits
 * before the point. A rejected edit is dropped and, when the fare is known, an amount above it too;
 * either way the tip listener is told.
 */
public class DecimalInputFilter implements InputFilter {

    private final FareInputFilter.TipListener tipListener;
    private final FareInputFilter.OnGetOrderFareListener fareListener;
    private final int maxIntegerDigits;

    public DecimalInputFilter(FareInputFilter.TipListener tipListener,
                              FareInputFilter.OnGetOrderFareListener fareListener,
                              int maxIntegerDigits) {
        this.tipListener = tipListener;
        this.fareListener = fareListener;
        this.maxIntegerDigits = maxIntegerDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!isAmount(result) || exceedsFare(result)) {
            if (tipListener != null) {
                tipListener.showTip();
            }
            return dest.subSequence(dstart, dend);
        }
        return null;
    }

    private boolean isAmount(String text) {
        if (!text.matches("\\d*(\\.\\d{0,2})?") || text.startsWith(".")) {
            return false;
        }
        String integerPart = text.contains(".") ? text.substring(0, text.indexOf('.')) : text;
        if (integerPart.length() > 1 && integerPart.startsWith("0")) {
            return false;
        }
        return integerPart.length() <= maxIntegerDigits;
    }

    protected boolean checksFare() {
        return true;
    }

    private boolean exceedsFare(String text) {
        if (fareListener == null || !checksFare()) {
            return false;
        }
        return Double.parseDouble(text.endsWith(".") ? text + "0" : text) > fareListener.getOrderFare();
    }
}
