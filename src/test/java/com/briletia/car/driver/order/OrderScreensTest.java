/*
 * Logs a driver in against a local BackendServer, grabs order order-1001 for it, then opens order
 * screens under Robolectric and checks their effect in the server's orders table. App acts as the
 * application and hands out a DispatchingAndroidInjector whose factories fill each screen's
 * presenter with repositories built on the logged-in UserRepository. setUp runs strictly in order:
 * server, API URLs, network provider, SMS code, login, token header, grab, then injector. Every
 * request goes through request, and await fails the test when its condition is not met within ten
 * seconds.
 */
package com.briletia.car.driver.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.net.NetConfig;
import app.url.UrlConfig;
import backend.BackendServer;
import cl.ServiceLocator;

import com.briletia.base.dagger.AndroidInjectionSupport;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyFragment;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.NewAdvanceDutyPresenter;
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity;
import com.briletia.car.driver.order.evaluate.EvaluateFragment;
import com.briletia.car.driver.order.route.OrderApi;
import com.briletia.car.driver.order.evaluate.OrderEvaluateActivity;
import com.briletia.car.driver.order.evaluate.OrderEvaluatePresenter;
import com.briletia.car.driver.order.setting.detect.OrderDetectPresenter;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;

import androidx.fragment.app.FragmentActivity;

import dl.BaseComponent;
import dl.ComponentProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;

import detect.OrderDetectFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Order screens on the back-end stand-in, for a driver who has grabbed an order: evaluating its
 * passenger (nothing is sent until a rating is chosen; then the rating and the picked tag are
 * stored on the order and the page closes), and the listening self-check, which lists the
 * server's checks of the driver's state; and the fare of a finished trip whose "other" fee the
 * passenger disputes: accepting the duty confirms the fare without that fee and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrderScreensTest.App.class)
public class OrderScreensTest {

    /** The application's injector, as the component gives it to these screens. */
    public static class App extends ServiceLocator implements HasAndroidInjector {
        /**
         * Assigned in setUp before setUpInjector; the factories read this field when a screen is
         * injected, not when the map is built.
         */
        UserRepository userRepository;
        /**
         * Null until setUpInjector. The factory lambdas refer to this field, so they see the
         * finished injector even though it is assigned after the map is filled.
         */
        DispatchingAndroidInjector<Object> injector;

        @Override
        public void onCreate() {
            super.onCreate();
            // Initializes the common module with this application once the base onCreate has run.
            com.melberen.common.ApplicationKt.init(this);
        }

        @Override
        public BaseComponent getBaseComponent() {
            return ComponentProvider.getBaseComponent();
        }

        @Override
        public String getEnvironment() {
            return "test";
        }

        @Override
        public void addFloatView(View view) {
        }

        @Override
        public void removeFloatView(Activity activity, View view) {
        }

        @Override
        public AndroidInjector<Object> androidInjector() {
            return injector;
        }

        /**
         * Maps each screen class to a factory that injects it by hand, handing over the injector
         * and setting the repository or presenter field directly. A screen whose class is not a
         * key here has no factory, and its injection fails. The string-keyed map is empty.
         */
        void setUpInjector() {
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
            // The activity gets only the user repository; the rating itself goes through
            // EvaluateFragment's presenter below.
            factories.put(OrderEvaluateActivity.class, () -> (AndroidInjector.Factory<OrderEvaluateActivity>) activity -> instance -> {
                AndroidInjectionSupport.injectAndroidInjector(instance, injector);
                instance.mUserRepository = userRepository;
            });
            factories.put(EvaluateFragment.class, () -> (AndroidInjector.Factory<EvaluateFragment>) fragment -> instance -> {
                AndroidInjectionSupport.injectAndroidInjector(instance, injector);
                // Each screen gets a fresh OrderRepository over the same user repository.
                instance.presenter = new OrderEvaluatePresenter(instance, new OrderRepository(userRepository), userRepository);
            });
            factories.put(AdvanceDutyFragment.class, () -> (AndroidInjector.Factory<AdvanceDutyFragment>) fragment -> instance -> {
                AndroidInjectionSupport.injectAndroidInjector(instance, injector);
                instance.presenter = new NewAdvanceDutyPresenter(instance, new OrderRepository(userRepository));
            });
            factories.put(OrderDetectFragment.class, () -> (AndroidInjector.Factory<OrderDetectFragment>) fragment -> instance -> {
                AndroidInjectionSupport.injectAndroidInjector(instance, injector);
                instance.presenter = new OrderDetectPresenter(instance, userRepository);
            });
            injector = DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap());
        }
    }

    private BackendServer server;

    /**
     * Same polling as the spin loops elsewhere, but ends with an assertion, so a timeout fails
     * right here with "timed out".
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** What a request's listener got; made as an anonymous subclass, so its data type is kept. */
    private static class Heard<T> implements DownloadListener<T> {
        T data;
        Integer code;

        @Override
        public void onSuccess(String id, int code, @Nullable T data, String msg) {
            this.data = data;
            this.code = code;
        }

        @Override
        public void onError(String id, int code, String msg) {
            this.code = code;
        }

        @Override
        public void onStart(String id) {
        }

        @Override
        public void onComplete(String id) {
        }
    }

    private static <T> T request(ModelNetMap map, Heard<T> heard) {
        NetProvider.Default.getClient().request(map, heard);
        // Waits on code rather than onComplete, which this listener ignores.
        await(() -> heard.code != null);
        return heard.data;
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.reset();
        server = BackendServer.start(0);
        String host = "http://127.0.0.1:" + server.port();
        // Must precede the grab and arrive requests, whose paths start with
        // getSolutionCarriageUrl.
        UrlConfig.initApiUrls(host);
        NetProvider.Default.init(new NetConfig.Builder().build(host + "/driver-app-api/"), null);
        ModelNetMap sms = new ModelNetMap("api/common/v4/identifyCode/send", "test");
        sms.put("mobile", "13800007777");
        request(sms, new Heard<String>() {
        });
        ModelNetMap login = new ModelNetMap("api/driver/v4/login/newlogin", "test");
        login.put("mobile", "13800007777");
        // The code the SMS request just stored; the login cannot succeed without the send above.
        login.put("identifyCode", BackendServer.table("smsCodes").get("13800007777").get("code"));
        LoginInfoEntity loggedIn = request(login, new Heard<LoginInfoEntity>() {
        });
        Map<String, Object> headers = new HashMap<>();
        headers.put("token", loggedIn.accessToken);
        // Every later request, including those the screens make, carries this token.
        NetProvider.Default.getClient().setCommonHeaders(headers);
        // The grab ties order-1001, the order every test uses, to the logged-in driver.
        ModelNetMap grab = new ModelNetMap(UrlConfig.getSolutionCarriageUrl() + "api/driver/v2/route/grab", "test");
        grab.put("orderUuid", "order-1001");
        request(grab, new Heard<Object>() {
        });

        App app = (App) RuntimeEnvironment.getApplication();
        // The component's user repository is taken after login and before the injector is built.
        app.userRepository = app.getBaseComponent().userRepository();
        app.setUpInjector();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ratingWithTagIsStoredOnTheOrderAndThePageCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEvaluateActivity.class)
                .putExtra(OrderEvaluateActivity.KEY_ORDER_UUID, "order-1001");
        ActivityController<OrderEvaluateActivity> controller = Robolectric.buildActivity(OrderEvaluateActivity.class, intent).setup();
        OrderEvaluateActivity activity = controller.get();
        ViewGroup tags = activity.findViewById(R.id.ll_evaluate_tags);
        // Five tags mean the tag list has loaded from the server before any click.
        await(() -> tags.getChildCount() == 5);
        // This map is the live table entry: it is fetched once and read again after the clicks to
        // see the server's changes.
        Map<String, Object> order = BackendServer.table("orders").get("order-1001");

        activity.findViewById(R.id.tv_evaluate_submit).performClick();
        // Idling once runs whatever the click posted. The status staying null and the page staying
        // open show that nothing was sent without a rating.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(order.get("driverEvaluateStatus"));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_evaluate_good).performClick();
        // The second tag; its text, 礼貌友善, is what the server must store as evaluateTag.
        tags.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_evaluate_submit).performClick();
        // Waiting for the page to finish, not a fixed idle, gives the submit request time to reach
        // the server before the table is read.
        await(activity::isFinishing);
        assertEquals(1, order.get("driverEvaluateStatus"));
        assertEquals("礼貌友善", order.get("evaluateTag"));
    }

    @Test
    public void selfCheckListsTheServersChecksOfTheDriver() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Idling lets the show transaction run, so findFragmentByTag finds the dialog.
        OrderDetectFragment.newInstance().show(activity.getSupportFragmentManager(), OrderDetectFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        OrderDetectFragment dialog = (OrderDetectFragment) activity.getSupportFragmentManager().findFragmentByTag(OrderDetectFragment.TAG);
        ViewGroup items = dialog.getBinding().llDetectionItems;
        // Exactly two items are expected, one about the driver's work status and one about the
        // order in progress, as the asserted texts read.
        await(() -> items.getChildCount() == 2);
        assertEquals("! 出车状态：未出车，不会收到派单", ((android.widget.TextView) items.getChildAt(0)).getText().toString());
        assertEquals("! 进行中订单：有进行中的订单，完成后继续派单", ((android.widget.TextView) items.getChildAt(1)).getText().toString());
    }

    /** Drives the grabbed order to its destination: the fare is then to be confirmed. */
    private static void arrive() {
        // The steps are sent in the listed order, each waiting for its reply before the next is
        // sent.
        for (String step : new String[]{"pickUpPas", "depart", "geton", "arrive"}) {
            ModelNetMap map = new ModelNetMap(UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/ExpressOrder/" + step, "test");
            map.put("orderUuid", "order-1001");
            request(map, new Heard<Object>() {
            });
        }
    }

    @Test
    public void acceptingADisputedFeeConfirmsTheFareWithoutIt() {
        arrive();
        // A one-element array lets the anonymous callback hand back its result, which await then
        // polls for.
        NewAdvanceDutyEntity[] duty = new NewAdvanceDutyEntity[1];
        // The duty is submitted with 80 as one of its fee amounts; the entity the server returns
        // is what the page is built from.
        OrderApi.INSTANCE.submitAdvanceDuty("order-1001", 0, 0, 80, 0, "test", new NetCallback<NewAdvanceDutyEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable NewAdvanceDutyEntity data, String msg) {
                duty[0] = data;
            }

            @Override
            public void onError(String requestId, int code, @Nullable String msg) {
            }
        });
        await(() -> duty[0] != null);
        // Sets the other fee on the returned entity to the same 80 before the page is built from
        // it.
        duty[0].setOtherFare(80);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        app.storage.AppManager.getInstance().push(activity);
        // commitNow adds the fragment synchronously, and the idle after it runs what the page
        // posted, such as laying out its buttons.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AdvanceDutyFragment.newInstance("order-1001", duty[0], false)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup buttons = activity.findViewById(R.id.button_view).findViewById(R.id.recycler_view);
        View accept = null;
        // Picks the button row whose label starts with 接受判责. With several matches the last one
        // wins; with none, accept stays null.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            android.widget.TextView text = buttons.getChildAt(i).findViewById(R.id.btn_report);
            if (text.getText().toString().startsWith("接受判责")) {
                accept = buttons.getChildAt(i);
            }
        }
        Map<String, Object> order = BackendServer.table("orders").get("order-1001");
        // Before the click the order's subStatus is 400; accepting moves it to 500 and sets
        // totalFare to 26.5, checked to within 0.001.
        assertEquals(400, order.get("subStatus"));

        accept.performClick();
        await(activity::isFinishing);
        assertEquals(500, order.get("subStatus"));
        assertEquals(26.5, (double) order.get("totalFare"), 0.001);
    }
}
