/*
 * Opens two order pages with Robolectric against orders held by OrderEndpoints, first making each
 * order the logged-in driver's through mine. The detail page gets its extra from
 * OrderTripTest.routeDetail and must show its report label once a driverReports entry exists for
 * the order. The pre-order map page gets a PreOrderEntity carrying only the route-plan uuid and
 * must show its reassign view. Each page is taken through pause, stop and destroy at the end.
 */
package backend;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;


import app.im.TimHelper;

import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.order.detail.OrderDetailActivity;
import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapActivity;
import com.briletia.lib.data.entity.PreOrderEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Pages of the driver's order besides its trip: the order detail page's 报备 entry, and the
 * pre-order map page, which offers 申请改派 for an appointment the reassign rules let go.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPagesTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void theDetailOfAnOrderTheDriverReportedOnSaysSo() {
        // The page checks the passenger is an IM friend: the IM the start-up chain sets up.
        TimHelper.init(RuntimeEnvironment.getApplication());
        // Sub-status 500 for the detail page.
        Map<String, Object> order = mine("order-1001", 500);
        // The key is the order uuid followed by "/0". The entry's value is empty, so only its
        // presence counts.
        BackendServer.table("driverReports").put("order-1001/0", new LinkedHashMap<>());
        ActivityController<OrderDetailActivity> page = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                        .putExtra(OrderDetailFragment.ORDER_DETAIL_KEY, OrderTripTest.routeDetail(order))).setup();
        TextView report = page.get().findViewById(R.id.key_order_detail_report_des);
        // The label is filled in after the page's own request, so the test polls before checking
        // both its text and that it is shown.
        StandInDriver.idleUntil(() -> "已报备".contentEquals(report.getText()));
        assertTrue("已报备".contentEquals(report.getText()) && report.isShown());
        page.pause().stop().destroy();
    }

    @Test
    public void thePreOrderMapOffersTheDriversAppointmentForReassignment() {
        // Sub-status 200 for the appointment.
        mine("order-1002", 200);
        PreOrderEntity preOrder = new PreOrderEntity();
        // The only field the page is given.
        preOrder.routePlanUuid = "order-1002";
        ActivityController<PreOrderMapActivity> page = Robolectric.buildActivity(PreOrderMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreOrderMapActivity.class).putExtra("pre_order_data", preOrder)).setup();
        TextView reassign = page.get().findViewById(R.id.tv_pre_order_reassign);
        StandInDriver.idleUntil(reassign::isShown);
        assertTrue(reassign.isShown());
        page.pause().stop().destroy();
    }

    /** Makes the order the logged-in driver's, in this sub-status. */
    private static Map<String, Object> mine(String uuid, int subStatus) {
        // The order is changed in place, so the backend sees the new owner and sub-status.
        Map<String, Object> order = OrderEndpoints.orders().get(uuid);
        // Every call logs in with the same phone number, so both tests use the same driver.
        order.put("driverUuid", StandInDriver.login("13800003333"));
        order.put("subStatus", subStatus);
        return order;
    }
}
