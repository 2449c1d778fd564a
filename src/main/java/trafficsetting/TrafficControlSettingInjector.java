package trafficsetting;

import com.briletia.car.driver.order.setting.traffcon.TrafficControlSettingActivity;
import com.briletia.lib.data.user.UserRepository;

/**
 * Sets the traffic-control settings screen's own account field; the component calls it after the
 * shared activity injector.
 */
public final class TrafficControlSettingInjector {
    private TrafficControlSettingInjector() {
    }

    public static void injectUserRepository(TrafficControlSettingActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
