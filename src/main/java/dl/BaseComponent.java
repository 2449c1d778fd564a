package dl;

import app.storage.SharedPrefsHelper;

import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

/**
 * The app-wide objects the screens' components depend on: the account store, the config, order
 * and file APIs, and the preference store. The default methods are the other names callers reach
 * the same objects by.
 */
public interface BaseComponent extends AppComponent {
    UserRepository userRepository();

    ConfigRepository commonUtilsRepository();

    SharedPrefsHelper preferenceStore();

    OrderRepository orderRepository();

    /** The file API (picture/video upload, file urls); it keeps no state of its own. */
    default FileRepository appRepository() {
        return new FileRepository(preferenceStore());
    }

    default FileRepository getFileRepository() {
        return appRepository();
    }

    default SharedPrefsHelper sharedPrefsHelper() {
        return preferenceStore();
    }

    default UserRepository getUserRepository() {
        return userRepository();
    }

    /** The account store also keeps the driver's common config (getDriverCommonConfigInfo). */
    default UserRepository getDriverConfigStore() {
        return userRepository();
    }

    default UserRepository getLoginInfo() {
        return userRepository();
    }

    default UserRepository getUserInfo() {
        return userRepository();
    }

    default UserRepository getOrderService() {
        return userRepository();
    }

    default DriverEntity getDriver() {
        return userRepository().getDriverEntity();
    }

    default DriverEntity currentUser() {
        return getDriver();
    }

    default ConfigRepository getConfigRepository() {
        return commonUtilsRepository();
    }

    default ConfigRepository getConfig() {
        return commonUtilsRepository();
    }

    default ConfigRepository getSettings() {
        return commonUtilsRepository();
    }

    default ConfigRepository getDebugConfig() {
        return commonUtilsRepository();
    }

    default SharedPrefsHelper getPreferenceStore() {
        return preferenceStore();
    }

    default OrderRepository getOrderRepository() {
        return orderRepository();
    }
}
