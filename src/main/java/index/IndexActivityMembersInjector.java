package index;

import com.briletia.car.driver.home.index.IndexActivity;
import com.briletia.lib.data.user.UserRepository;

/**
 * Sets the home index activity's own account field (the base activity's one is set apart).
 */
public final class IndexActivityMembersInjector {
    private IndexActivityMembersInjector() {
    }

    public static void injectUserRepository(IndexActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
