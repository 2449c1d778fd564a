package dl;

import com.briletia.lib.data.security.SecurityRepository;

import app.storage.PreferenceStore;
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
public interface BaseComponent {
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

    /** The same preferences under the PreferenceStore name (the maintenance detail page reads it). */
    default PreferenceStore userManager() {
        return PreferenceStore.getInstance();
    }

    default UserRepository getUserRepository() {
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

    /** The account store also keeps the driver's common config (getDriverCommonConfigInfo). */
    default UserRepository getDriverConfigStore() {
        return userRepository();
    }

    /** The account store, read for the driver's uuid, city and common config. */
    default UserRepository getDriver() {
        return userRepository();
    }

    default DriverEntity currentUser() {
        return userRepository().getDriverEntity();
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

    /** The safety back end (spot-check tasks, fatigue warnings); it keeps no state of its own. */
    default SecurityRepository getSecurityRepository() {
        return new SecurityRepository();
    }
}
