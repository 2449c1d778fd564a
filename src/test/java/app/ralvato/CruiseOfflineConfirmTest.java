/*
 * Tests CruiseTaskManager.confirmOffline with two callbacks whose calls are counted in
 * AtomicIntegers. The compensation end time is seeded and read directly in shared preferences
 * under one key. With the end time ten minutes ahead, a dialog appears, and clicking its confirm
 * view runs the offline callback once and stores 0. A second call then runs the skip callback
 * directly. byText walks the dialog's view tree to find the confirm button.
 */
package app.ralvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.storage.SharedPrefsHelper;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Going off work while an arrived cruise task's compensation period runs asks first (confirming
 * goes off and ends the period); with no period running the driver goes off at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CruiseOfflineConfirmTest {

    /**
     * This must match the key confirmOffline reads and clears, since the test seeds and checks the
     * period only through it.
     */
    private static final String COMPENSATE_END = "key_ai_order_task_compensate_end_time";

    @Test
    public void offlineDuringCompensationAsksFirst() {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        AtomicInteger offline = new AtomicInteger();
        AtomicInteger skipped = new AtomicInteger();

        // 600_000 ms is ten minutes past now, so the period is still running when confirmOffline
        // is called.
        SharedPrefsHelper.getInstance().putLong(COMPENSATE_END, System.currentTimeMillis() + 600_000L);
        CruiseTaskManager.INSTANCE.confirmOffline(() -> { offline.incrementAndGet(); return kotlin.Unit.INSTANCE; },
                () -> { skipped.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        // Idling the main looper lets the dialog show; skipped staying 0 shows the period path was
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, skipped.get());
        assertNotNull(ShadowDialog.getLatestDialog());
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, offline.get());
        // The -1 default tells a missing key apart from the 0 the confirm stores.
        assertEquals(0L, SharedPrefsHelper.getInstance().getLong(COMPENSATE_END, -1L));

        // The stored end time is now 0, already past, so this call takes the no-period path.
        CruiseTaskManager.INSTANCE.confirmOffline(() -> { offline.incrementAndGet(); return kotlin.Unit.INSTANCE; },
                () -> { skipped.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        // offline stays 1, so the second call showed nothing and ran only the skip callback.
        assertTrue(skipped.get() == 1 && offline.get() == 1);
    }

    /**
     * A depth-first, pre-order search that returns the first TextView whose text equals the given
     * string exactly. contentEquals compares against any CharSequence, styled text included. It
     * returns null when nothing matches, so the caller's performClick would then throw a
     * NullPointerException.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
