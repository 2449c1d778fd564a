package app.order.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briletia.car.driver.order.route.OrderRouteActivity;

/**
 * The "going home" tip of the route page: shown while the page is visible and the driver's home
 * order setting is known.
 */
public class HomeTipsController {
    private final LinearLayout group;

    public HomeTipsController(LinearLayout group) {
        this.group = group;
    }

    public void show() {
        if (group == null) {
            return;
        }
        boolean known = group.getContext() instanceof OrderRouteActivity
                && ((OrderRouteActivity) group.getContext()).homeOrderSetting != null;
        if (!known) {
            group.setVisibility(View.GONE);
            return;
        }
        group.removeAllViews();
        TextView tip = new TextView(group.getContext());
        tip.setText("回家单设置已开启，完成本单后将优先为您派送顺路订单");
        group.addView(tip);
        group.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (group != null) {
            group.setVisibility(View.GONE);
        }
    }
}
