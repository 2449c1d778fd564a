package exclusiveorder;

import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmPresenter;

import base.BaseMvpFragment;

/**
 * The content of the exclusive order confirmation page, in its activity's container.
 */
public class ExclusiveOrderConfirmFragment extends BaseMvpFragment<ExclusiveOrderConfirmPresenter> {

    public static ExclusiveOrderConfirmFragment newInstance() {
        return new ExclusiveOrderConfirmFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_exclusive_order_confirm;
    }
}
