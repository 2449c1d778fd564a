/*
 * MoneyFormatter's format is checked on four strings for two-decimal rounding, trailing-zero
 * removal and the empty string.
 */
package format;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Amounts show at most two decimals, rounded half up, without trailing zeros. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyFormatterTest {

    @Test
    public void roundsToTwoDecimalsAndDropsTrailingZeros() {
        assertEquals("12.5", MoneyFormatter.format("12.50"));
        assertEquals("10", MoneyFormatter.format("10.00"));
        // The third decimal 5 rounds up, so 3.455 becomes 3.46.
        assertEquals("3.46", MoneyFormatter.format("3.455"));
        // An empty string formats as "0".
        assertEquals("0", MoneyFormatter.format(""));
    }
}
