package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.im.TimHelper;
import app.storage.AppManager;

import cl.ServiceLocator;

import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.lib.data.OnLineStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bill of an order as the dispatcher priced and paid it: a metered one (fareMethod 2) takes the
 * fare the driver types, a cash one (payType 0) is taken in cash, an online-paid one (1) offers no cash.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    private final List<ActivityController<OrderRouteActivity>> pages = new ArrayList<>();
    private OrderRouteActivity activity;

    /** Closes the pages and lets go of what their trip started, as OrderTripTest does. */
    @After
    public void closeThePages() {
        pages.forEach(page -> page.pause().stop().destroy());
        OrderTripTest.releaseTheTrip();
    }

    @Test
    public void aMeteredBillConfirmsOnlyTheFareTheDriverTyped() {
        Map<String, Object> order = billOf("13800006661", "fareMethod", 2);
        TextView fare = activity.findViewById(R.id.et_input_fare);
        StandInDriver.idleUntil(() -> fare != null && fare.isShown());

        activity.findViewById(R.id.slide_view).performClick();
        assertEquals("行程费用金额必须大于0", ShadowToast.getTextOfLatestToast());
        assertEquals(400, order.get("subStatus"));
        fare.setText("36.5");
        activity.findViewById(R.id.slide_view).performClick();
        // No highway fee typed: the reminder's 结算 settles without one.
        ArrayList<View> settle = new ArrayList<>();
        StandInDriver.idleUntil(() -> {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(settle, "结算", View.FIND_VIEWS_WITH_TEXT);
            return !settle.isEmpty();
        });
        settle.get(0).performClick();
        StandInDriver.idleUntil(() -> order.get("subStatus").equals(500));
        assertEquals(500, order.get("subStatus"));
        assertEquals(36.5, order.get("totalFare"));
    }

    @Test
    public void aCashBillIsTakenInCashAndAnOnlineOneOffersNoCash() {
        billOf("13800006662", "payType", 0);
        OrderRouteActivity cash = activity;
        StandInDriver.idleUntil(() -> cash.findViewById(R.id.btn_cash_order) != null && cash.findViewById(R.id.btn_cash_order).isShown());
        assertTrue(cash.findViewById(R.id.btn_cash_order).isShown());
        assertFalse(cash.findViewById(R.id.slide_view).isShown());

        billOf("13800006663", "payType", 1);
        StandInDriver.idleUntil(() -> activity.findViewById(R.id.tv_sum) != null && activity.findViewById(R.id.tv_sum).isShown());
        assertFalse(activity.findViewById(R.id.btn_cash_order).isShown());
        assertFalse(activity.findViewById(R.id.btn_collect_cash).isShown());
    }

    /**
     * The dispatcher offers an order priced or paid so ([key] = [value]) to the driver of [mobile]
     * at work; it is his and arrived (400): its route page opens on the bill. Answers the order.
     */
    private Map<String, Object> billOf(String mobile, String key, int value) {
        new PermissionInitializer().run();
        TimHelper.init(RuntimeEnvironment.getApplication());
        String me = StandInDriver.login(mobile);
        BackendServer.table("drivers").get(me).put("workStatus", 1);
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        Map<?, ?> push = (Map<?, ?>) OrderEndpoints.offer(new BackendServer.Request("/stub/order/push", params, new HashMap<>()));
        Map<String, Object> order = OrderEndpoints.orders().get(push.get("orderUuid"));
        order.put("driverUuid", me);
        order.put("subStatus", 400);
        ServiceLocator.updateOnLineStatus(OnLineStatus.ONLINE);
        Intent trip = new Intent(RuntimeEnvironment.getApplication(), OrderRouteActivity.class)
                .putExtra(OrderRouteActivity.KEY_NORMAL_ORDER, OrderTripTest.routeDetail(order));
        ActivityController<OrderRouteActivity> page = Robolectric.buildActivity(OrderRouteActivity.class, trip).setup();
        pages.add(page);
        activity = page.get();
        AppManager.getInstance().push(activity);
        return order;
    }
}
