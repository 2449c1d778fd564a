package deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import app.storage.SharedPrefsHelper;
import backend.StandInDriver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.router.RouterTransferActivity;

import detect.OrderDetectFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Under the app: a t3driver:// link reaches the app's link entry, which opens the page it names
 * for a signed-in driver.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void selfCheckLinkOpensTheListeningCheckDialog() {
        StandInDriver.login("13800001357");
        new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())).saveToken("signed-in");
        // The login service an earlier test of this JVM started reads that test's preferences.
        ARouter.getInstance().navigation(ILoginRouterService.class).init(RuntimeEnvironment.getApplication());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("t3driver://app/orderDetectDialog"));
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(RouterTransferActivity.class.getName(), entry.activityInfo.name);

        RouterTransferActivity transfer = Robolectric.buildActivity(RouterTransferActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandInDriver.idleUntil(() -> transfer.getSupportFragmentManager().findFragmentByTag("OrderDetectFragment") != null);
        assertTrue(transfer.getSupportFragmentManager().findFragmentByTag("OrderDetectFragment") instanceof OrderDetectFragment);
    }
}
