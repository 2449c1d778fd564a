/*
 * Builds a ChargeCouponView in a Robolectric activity, gives it one coupon entity and checks the
 * title, validity and amount text views.
 */
package com.briletia.car.driver.home.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.charge.ChargeCouponEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The charge-coupon reminder's card shows the coupon it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeCouponViewTest {

    @Test
    public void showsTheCoupon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChargeCouponView view = new ChargeCouponView(activity);
        ChargeCouponEntity coupon = new ChargeCouponEntity("充电券", "满50可用", "今日有效", 5.5, "元");

        view.setData(coupon);

        assertEquals("充电券", ((TextView) view.findViewById(R.id.tv_coupon_title)).getText().toString());
        assertEquals("今日有效", ((TextView) view.findViewById(R.id.tv_coupon_valid_time_desc)).getText().toString());
        // The amount shows as the number joined to its unit, so 5.5 and 元 read 5.5元, with no
        // padding zeros.
        assertEquals("5.5元", ((TextView) view.findViewById(R.id.tv_coupon_number)).getText().toString());
    }
}
