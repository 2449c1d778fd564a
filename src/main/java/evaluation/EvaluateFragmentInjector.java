package evaluation;

import com.briletia.car.driver.order.evaluate.EvaluateFragment;
import com.briletia.lib.data.user.UserRepository;

/**
 * Sets the evaluation fragment's own account field, after its presenter is injected.
 */
public final class EvaluateFragmentInjector {
    private EvaluateFragmentInjector() {
    }

    public static void injectUserRepository(EvaluateFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
