/*
 * A PosterDialog is shown over a plain Activity with a local picture, its image view is found by
 * walking the dialog's view tree, and the test waits for the picture to load before checking its
 * size and tapping it. The tap runs WorkPanelFragment's rent-car click handler on an entity parsed
 * from JSON whose only deep link is a Flutter link, so the started activity should be
 * FlutterActivity.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.ImageView;

import backend.StandInDriver;

import com.briletia.car.driver.home.entity.CommonDialogEntity;
import com.briletia.car.driver.home.old.WorkPanelFragment;
import com.briletia.driver.flutter.FlutterActivity;
import com.briletia.driver.flutter.FlutterActivityTest;
import com.briletia.lib.utils.gson.GsonUtils;
import com.melberen.common.ApplicationKt;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home's poster shows its picture across the dialog, and a tap on it follows its link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FlutterActivityTest.App.class)
public class PosterDialogTest {

    @Test
    public void posterShowsItsPictureAndATapFollowsItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.init(app);
        // Only option.content.deepLink is filled; every other field of the entity keeps its
        // default.
        CommonDialogEntity entity = GsonUtils.fromJson("{\"option\":{\"content\":{\"deepLink\":\"t3driver://flutter/rent_car\"}}}",
                CommonDialogEntity.class);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new PosterDialog.Builder(home) // as the home shows it (WorkPanelFragment.showRentCarDialog)
                .imageUrl(new File("src/test/resources/run/photo.jpg").getAbsolutePath())
                .onClick(() -> WorkPanelFragment.onRentCarDialogMoreClick(entity))
                .show();
        // The walk relies on the layout's shape: content frame, then its root child, then a group
        // whose first child is the poster; moving the image view in the layout breaks these casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ImageView poster = (ImageView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        // The picture is loaded asynchronously, so the drawable is polled for before its size is
        // read.
        StandInDriver.idleUntil(() -> poster.getDrawable() != null);

        // More than half the display width shows the picture stretches across the dialog; on a
        // 1080-pixel-wide display it must exceed 540 pixels.
        assertTrue(poster.getDrawable() != null && poster.getWidth() > home.getResources().getDisplayMetrics().widthPixels / 2);
        poster.performClick();
        // The handler starts its activity from the application context, so the intent is read from
        // the application's shadow.
        assertEquals(FlutterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
