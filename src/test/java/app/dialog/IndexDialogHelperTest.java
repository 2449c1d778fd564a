/*
 * Drives the shared IndexDialogHelper singleton inside a Robolectric FragmentActivity: the context
 * is set first, the two dialog types are shown one after the other, and the context is cleared at
 * the end. The maintenance call is checked by the DialogBuilder fragment tag on the activity's
 * fragment manager. The medal call is checked by the text inside the newest dialog window.
 */
package app.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briletia.car.driver.home.index.assist.IndexDialogType;
import com.briletia.car.driver.order.OrderScreensTest;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;

import dialog.DialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home's dialogs by type: the maintenance notice and the medal popup each open their own
 * dialog with their own data (they once shared one type string, and the medal's data reached the
 * maintenance dialog).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrderScreensTest.App.class)
public class IndexDialogHelperTest {

    @Test
    public void maintenanceAndMedalOpenTheirOwnDialogs() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Handed to the shared helper before the first showDialog call; clearContext at the end of
        // the test undoes it.
        IndexDialogHelper.INSTANCE.setContext(activity);

        IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.MAINTENANCE_STATUS.getType(), "设备待安装");
        // Runs the main looper's queued work so anything the call posted, such as a fragment
        // transaction, has happened before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(DialogBuilder.TAG));

        DriverCommonConfigEntity config = new DriverCommonConfigEntity();
        config.medalInfo = new DriverCommonConfigEntity.MedalInfo();
        config.medalInfo.medalName = "新星";
        IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.MEDAL_STATUS.getType(), config);
        shadowOf(Looper.getMainLooper()).idle();
        // The medal dialog was shown last, so it is the one ShadowDialog reports as latest.
        Dialog medal = ShadowDialog.getLatestDialog();
        assertTrue(medal.isShowing());
        // The expected text wraps the medal name set above, 新星, so the config's data must reach
        // this dialog.
        assertTrue(shows(medal.getWindow().getDecorView(), "恭喜您获得新星勋章"));
        IndexDialogHelper.INSTANCE.clearContext();
    }

    /**
     * Depth-first search for a TextView whose whole text equals text; a view showing only 新星 would
     * not match 恭喜您获得新星勋章.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
