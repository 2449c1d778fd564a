/*
 * Holds one process-wide BaseComponent, built on first use, whose repositories share a single
 * preference store. The first call to getBaseComponent builds the component, and every later call
 * returns that same instance. The method is synchronized so that two threads cannot each build a
 * component. The order repository is given the same UserRepository instance that the component
 * hands out.
 */
package dl;

import app.storage.SharedPrefsHelper;

import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

/**
 * Builds the app-wide objects once (the Dagger component of the base library): one preference
 * store, and the account, config and order repositories over it. The screens' component depends
 * on it.
 */
public final class ComponentProvider {
    /**
     * Stays null until the first getBaseComponent call and is assigned only once in this class.
     */
    private static BaseComponent component;

    private ComponentProvider() {
    }

    public static synchronized BaseComponent getBaseComponent() {
        if (component == null) {
            component = new Component(SharedPrefsHelper.getInstance());
        }
        return component;
    }

    private static final class Component implements BaseComponent {
        private final SharedPrefsHelper preferences;
        private final UserRepository userRepository;
        private final ConfigRepository configRepository;
        private final OrderRepository orderRepository;

        /**
         * userRepository has to be assigned before orderRepository, which is constructed from it.
         */
        Component(SharedPrefsHelper preferences) {
            this.preferences = preferences;
            userRepository = new UserRepository(preferences);
            configRepository = new ConfigRepository(preferences);
            orderRepository = new OrderRepository(userRepository);
        }

        @Override
        public UserRepository userRepository() {
            return userRepository;
        }

        @Override
        public ConfigRepository commonUtilsRepository() {
            return configRepository;
        }

        @Override
        public SharedPrefsHelper preferenceStore() {
            return preferences;
        }

        @Override
        public OrderRepository orderRepository() {
            return orderRepository;
        }
    }
}
