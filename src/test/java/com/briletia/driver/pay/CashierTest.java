/*
 * Drives one pay request through Robolectric step by step. The page calls showPayDialog with two
 * callbacks, the first set on success and the second on failure. The started intent must target
 * PayTransitActivity, which is then built from it. The dialog it shows is confirmed, and its
 * result is handed back to the page by hand.
 */
package com.briletia.driver.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.briletia.adriver.common.AppRouteService;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page asks the driver to pay through the cashier (the app's route service): the cashier, which
 * has no payment channel here, ends unpaid, and the page hears a failure, never a success.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    @Test
    public void anUnpaidOrderComesBackAsAFailure() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // heard[0] is set by the first callback and heard[1] by the second; arrays let the lambdas
        // write to them.
        boolean[] heard = new boolean[2];
        new AppRouteService().showPayDialog(page, "order-1", "3000", 1, "押金",
                () -> {
                    heard[0] = true;
                    return Unit.INSTANCE;
                },
                () -> {
                    heard[1] = true;
                    return Unit.INSTANCE;
                });
        // Robolectric only records activity starts, so the intent is read from the page's shadow
        // and the activity is built from it here.
        Intent cashier = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PayTransitActivity.class.getName(), cashier.getComponent().getClassName());
        PayTransitActivity transit = Robolectric.buildActivity(PayTransitActivity.class, cashier).setup().get();
        // Lets whatever the new activity queued during setup run, such as showing its dialog,
        // before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so the activity's reaction to the positive button has run before its
        // finishing state and result are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(transit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(transit).getResultCode());
        // Results are not routed back on their own, so receiveResult hands the transit's code and
        // intent to the page, which then picks a callback.
        shadowOf(page).receiveResult(cashier, shadowOf(transit).getResultCode(), shadowOf(transit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // RESULT_CANCELED must reach only the failure callback.
        assertFalse("an unpaid order was reported paid", heard[0]);
        assertTrue(heard[1]);
    }
}
