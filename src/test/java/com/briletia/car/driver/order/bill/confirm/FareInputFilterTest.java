/*
 * Puts a FareInputFilter on an EditText, with an order fare of 30.0 and a counter for each tip the
 * filter raises. The tests then append text piece by piece to see what is kept.
 */
package com.briletia.car.driver.order.bill.confirm;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import com.briletia.lib.data.entity.SurChargeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/** Bill confirm: a relief may not exceed the order fare; any fee keeps two decimals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FareInputFilterTest {

    private EditText field(SurChargeItem item, AtomicInteger tips) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        // The fare supplier always gives 30.0, and each tip increments the counter.
        editText.setFilters(new InputFilter[]{new FareInputFilter(tips::incrementAndGet, () -> 30.0, item.getFareType())});
        return editText;
    }

    @Test
    public void reliefAboveOrderFareIsRefused() {
        AtomicInteger tips = new AtomicInteger();
        EditText relief = field(SurChargeItem.ReliefFee, tips);
        relief.append("25");
        // "250" would exceed the 30.0 fare, so the "0" is dropped, leaving "25" and one tip.
        relief.append("0");
        assertEquals("25", relief.getText().toString());
        assertEquals(1, tips.get());
    }

    @Test
    public void otherFeesAreNotCappedButKeepTwoDecimals() {
        AtomicInteger tips = new AtomicInteger();
        EditText parking = field(SurChargeItem.ParkingFee, tips);
        parking.append("250.5");
        // 250.5 is kept even though it is above 30.0. The first "5" gives 250.55; the second would
        // make three decimals and is refused with one tip.
        parking.append("5");
        parking.append("5");
        assertEquals("250.55", parking.getText().toString());
        assertEquals(1, tips.get());
    }
}
