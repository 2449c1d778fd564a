/*
 * Builds the widget directly, writes a four-digit code into its first cell, then checks the
 * combined content, the fourth cell and the listener's last report.
 */
package com.briletia.lib.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A code pasted into the first cell spills over the next cells; the change listener hears it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyEditTextTest {

    @Test
    public void pastedCodeFillsCellsAndReachesChangeListener() {
        VerifyEditText input = new VerifyEditText(RuntimeEnvironment.getApplication());
        List<String> changes = new ArrayList<>();
        // Every report is kept; only the last one is required to carry the full code, since
        // earlier ones can come while cells are still filling.
        input.setInputChangeListener((view, content) -> changes.add(content));

        ((EditText) input.getChildAt(0)).setText("1234");

        assertEquals("1234", input.getContent());
        // "4" in the fourth child shows the pasted digits were spread one per cell.
        assertEquals("4", ((EditText) input.getChildAt(3)).getText().toString());
        assertEquals("1234", changes.get(changes.size() - 1));
    }
}
