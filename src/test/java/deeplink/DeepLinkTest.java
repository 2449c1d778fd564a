package deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.SharedPrefsHelper;
import app.url.UrlConfig;
import backend.CruiseTaskArrivalTest;
import backend.StandInDriver;

import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.order.point.SelectAddressActivity;
import com.briletia.lib.config.AppConfig;
import com.briletia.driver.flutter.FlutterActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.router.RouterTransferActivity;

import detect.OrderDetectFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Under the app: a t3driver:// link reaches the app's link entry, which opens the page it names
 * for a signed-in driver; a Flutter page's link opens the Flutter host.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * StandInDriver serves as a JUnit rule around each test; the tests also use its static login
     * and idleUntil helpers.
     */
    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void selfCheckLinkOpensTheListeningCheckDialog() {
        // The two tests sign in different mobile numbers, ending 1357 here and 1358 below.
        StandInDriver.login("13800001357");
        // The saved token lets the link entry find a signed-in driver; the next line makes the
        // login service reread the preferences that hold it.
        new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())).saveToken("signed-in");
        // The login service an earlier test of this JVM started reads that test's preferences.
        ARouter.getInstance().navigation(ILoginRouterService.class).init(RuntimeEnvironment.getApplication());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("t3driver://app/orderDetectDialog"));
        // resolveActivity answers null when no manifest filter matches the scheme, so a broken
        // intent filter fails the test here with a NullPointerException on entry rather than at
        // the assertion.
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(RouterTransferActivity.class.getName(), entry.activityInfo.name);

        // setup() runs create, start and resume, so the entry handles the link's data as it would
        // on a real launch.
        RouterTransferActivity transfer = Robolectric.buildActivity(RouterTransferActivity.class, link).setup().get();
        // Advancing the paused main looper by one second lets posts delayed by up to that long run
        // before the polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fragment is added asynchronously, so the test polls for its tag instead of looking
        // it up once.
        StandInDriver.idleUntil(() -> transfer.getSupportFragmentManager().findFragmentByTag("OrderDetectFragment") != null);
        // Checking the class as well as the tag catches a different fragment added under the same
        // tag.
        assertTrue(transfer.getSupportFragmentManager().findFragmentByTag("OrderDetectFragment") instanceof OrderDetectFragment);
    }

    @Test
    public void flutterLinkOpensTheHostWhoseWayPointSearchAnswersThePlacePicked() throws Exception {
        StandInDriver.login("13800001358");
        LocationManager2.start(RuntimeEnvironment.getApplication()); // as the start's MapBizInitTask does
        // The GIS calls made by the address search go to the same API host under /gis.
        AppConfig.GIS_HOST = UrlConfig.apiHost + "/gis";
        // The finally block drops the fix set below even when an assertion fails, so later tests
        // don't start with it.
        try {
            UriRouter.route(Uri.parse("t3driver://flutter/carpool_order_detail?driverServiceId=order-1"));
            // The route starts its activity from the application context, so the started intent is
            // read from the application's shadow.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FlutterActivity.class.getName(), opened.getComponent().getClassName());
            FlutterActivity host = Robolectric.buildActivity(FlutterActivity.class, opened).setup().get();
            List<Object> replies = new ArrayList<>();
            // The message mimics a Dart call: a JSON envelope whose data field is itself a JSON
            // string, and every reply the host sends back is collected into replies.
            host.getFlutterEngine().getDartExecutor().dispatch("driverMethodChannel",
                    "{\"methodName\":\"chooseBywayAddress\",\"data\":\"{}\"}", replies::add);

            // peekNextStartedActivity leaves the intent queued, so the next line can still take
            // it.
            StandInDriver.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
            Intent search = shadowOf(host).getNextStartedActivity();
            SelectAddressActivity page = Robolectric.buildActivity(SelectAddressActivity.class, search).setup().get();
            ((EditText) page.findViewById(R.id.et_address_keyword)).setText("夫子庙");
            page.findViewById(R.id.tv_address_search).performClick();
            CruiseTaskArrivalTest.fix(32.0418, 118.7843); // the search waits for a fix with its address
            RecyclerView results = page.findViewById(R.id.rv_address_result);
            // Results are filled in once the search's fix and the geocoding reply arrive, so the
            // test polls for the first row.
            StandInDriver.idleUntil(() -> results.getChildCount() > 0);
            results.getChildAt(0).performClick();
            // receiveResult matches the request by the intent that started the page, which is why
            // the original search intent is passed back with the page's result.
            shadowOf(host).receiveResult(search, Activity.RESULT_OK, shadowOf(page).getResultIntent());

            // The first reply is JSON whose addressTitle is the keyword typed, showing the picked
            // place travelled back through the channel.
            assertEquals("夫子庙", new JSONObject(replies.get(0).toString()).getString("addressTitle"));
        } finally {
            CruiseTaskArrivalTest.dropFix();
        }
    }
}
