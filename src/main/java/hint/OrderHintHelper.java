package hint;

import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;

/**
 * The hint on the work bar while the driver is listening for orders.
 */
public final class OrderHintHelper {

    private OrderHintHelper() {
    }

    /**
     * With home orders switched on and the city offering by-way orders, the bar says it is
     * listening for home orders; otherwise it says it is listening for orders.
     */
    public static int getHintRes(DriverCommonConfigEntity config, boolean homeOrderOpen) {
        if (homeOrderOpen && DriverCommonConfigEntity.bywayOrderSwitch(config)) {
            return R.string.home_listen_home_order;
        }
        return R.string.home_listen_order;
    }
}
