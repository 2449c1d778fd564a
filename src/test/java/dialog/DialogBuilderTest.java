/*
 * A DialogBuilder prompt with a three-step countdown is shown on a bare FragmentActivity, and the
 * paused main looper's clock is advanced in two-second steps to see when the positive listener
 * fires and the dialog's fragment goes away. From the timing checked here, the countdown counts
 * seconds: nothing has fired at 2 s, and the press has happened by 4 s.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The prompt dialog's countdown presses the positive button once, and closes the dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogBuilderTest {

    @Test
    public void countdownPressesPositiveAtZero() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> pressed = new ArrayList<>();
        new DialogBuilder.Builder(activity)
                .setContent("content")
                .setNegativeText("no")
                .setPositiveText("yes")
                .setPositiveListener(pressed::add)
                .setCountdown(3)
                .show();
        // Idling runs the pending fragment transaction, without which the tag lookup would find
        // nothing yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(DialogBuilder.TAG));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 of the 3 seconds the listener must not have fired.
        assertEquals(0, pressed.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // By 4 s the countdown has passed zero; the list holding exactly one "yes" shows the
        // listener got the positive text once and not once per later tick.
        assertEquals(List.of("yes"), pressed);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DialogBuilder.TAG));
    }
}
