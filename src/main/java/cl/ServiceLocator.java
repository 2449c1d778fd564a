/*
 * Application base that publishes itself statically when constructed and exposes the subclass's
 * BaseComponent under many alias getters. It also keeps a concurrent map of named services and
 * holds the driver's work flags as volatile statics. The static instance getters return null until
 * a subclass has been constructed. Work state is read through derived checks such as
 * isListeningOrder, which combines the online status with the going-offline flag.
 */
package cl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.briletia.lib.data.OnLineStatus;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.ActivityStackUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dl.BaseComponent;

/**
 * The Application base: the one running instance, its component of app-wide objects
 * ({@link #getBaseComponent()}), named services registered at start-up, and the driver's
 * current work state (online status, home-order switch, appointment, going offline).
 */
public abstract class ServiceLocator extends Application {
    /** The running application; set when it is constructed. */
    public static ServiceLocator INSTANCE;
    /**
     * Same object as INSTANCE; both are set together in the constructor.
     */
    public static ServiceLocator instance;

    /**
     * A ConcurrentHashMap allows registration and lookup from any thread. It rejects null keys and
     * values, so registering a null service throws.
     */
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    /**
     * Volatile, so a write on one thread is seen by the next read on another. No lock ties the
     * four flags together, so readers can see them change one at a time.
     */
    private static volatile OnLineStatus onLineStatus = OnLineStatus.UNKNOWN;
    private static volatile boolean homeOrderOpen;
    private static volatile boolean appointing;
    private static volatile boolean offlineInProgress;

    /**
     * Setting the statics here, before onCreate, makes getInstance usable as soon as the framework
     * has built the Application.
     */
    protected ServiceLocator() {
        INSTANCE = this;
        instance = this;
    }

    // ---- the application and its objects ----

    public abstract BaseComponent getBaseComponent();

    /** The back-end environment's key (an api_config_* name, e.g. "PRODUCT"). */
    public abstract String getEnvironment();

    /** Adds a floating view over the top activity. */
    public abstract void addFloatView(View view);

    public abstract void removeFloatView(Activity activity, View view);

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static ServiceLocator get() {
        return INSTANCE;
    }

    public static ServiceLocator current() {
        return INSTANCE;
    }

    public static ServiceLocator getBaseApp() {
        return INSTANCE;
    }

    /**
     * Read from ApplicationKt rather than from INSTANCE. The four context getters all return this
     * same value.
     */
    public static Context getContext() {
        return ApplicationKt.getAppContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context context() {
        return getContext();
    }

    public static Context appContext() {
        return getContext();
    }

    public static Application getApplication() {
        return ApplicationKt.getApplication();
    }

    public static Activity getTopActivity() {
        return ActivityStackUtils.getTopActivity();
    }

    /**
     * Throws NullPointerException if called before any instance exists, whereas getInstance just
     * returns null.
     */
    public static BaseComponent getAppComponent() {
        return INSTANCE.getBaseComponent();
    }

    /**
     * This and the following instance getters are aliases that each return getBaseComponent()
     * unchanged.
     */
    public BaseComponent getBaseAppComponent() {
        return getBaseComponent();
    }

    public BaseComponent getComponent() {
        return getBaseComponent();
    }

    public BaseComponent getUserComponent() {
        return getBaseComponent();
    }

    public BaseComponent getRepositories() {
        return getBaseComponent();
    }

    public BaseComponent repositories() {
        return getBaseComponent();
    }

    public BaseComponent getRepository() {
        return getBaseComponent();
    }

    public BaseComponent getRepositoryProvider() {
        return getBaseComponent();
    }

    public BaseComponent getDataRepository() {
        return getBaseComponent();
    }

    public BaseComponent getDataManager() {
        return getBaseComponent();
    }

    public BaseComponent getDataProvider() {
        return getBaseComponent();
    }

    public BaseComponent dataProvider() {
        return getBaseComponent();
    }

    public BaseComponent getDataComponent() {
        return getBaseComponent();
    }

    public BaseComponent getSession() {
        return getBaseComponent();
    }

    public BaseComponent getAccountManager() {
        return getBaseComponent();
    }

    public BaseComponent getUserManager() {
        return getBaseComponent();
    }

    public BaseComponent userService() {
        return getBaseComponent();
    }

    public BaseComponent getDebugService() {
        return getBaseComponent();
    }

    public static boolean isLoggedIn() {
        // Returns false rather than failing when no instance exists yet; otherwise it asks the
        // component's user repository.
        return INSTANCE != null && INSTANCE.getBaseComponent().userRepository().isLogin();
    }

    // ---- named services ----

    public static <T> void register(String key, T service) {
        // A later register with the same key replaces the earlier service.
        SERVICES.put(key, service);
    }

    /** A registered {@link datasource.DataSourceProvider} gives its data source, made once. */
    public static Object get(String key) {
        Object service = SERVICES.get(key);
        if (service instanceof datasource.DataSourceProvider) {
            Object source = ((datasource.DataSourceProvider) service).createDataSource();
            // replace succeeds only while the provider is still stored. Example: two threads each
            // create a source, A and B. The first replace stores A; the second fails, reads back A
            // and drops B, so every caller gets the same object.
            return SERVICES.replace(key, service, source) ? source : SERVICES.get(key);
        }
        return service;
    }

    /** The service under key; when there is none, defaultService is registered and returned. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultService) {
        // putIfAbsent checks and inserts in one atomic step. An existing service is cast to T
        // unchecked, so a wrong type fails only where the caller uses it.
        Object existing = SERVICES.putIfAbsent(key, defaultService);
        return existing == null ? defaultService : (T) existing;
    }

    public Object getService(String key) {
        return get(key);
    }

    // ---- the driver's work state ----

    public static OnLineStatus getOnLineStatus() {
        return onLineStatus;
    }

    public static OnLineStatus getOnlineStatus() {
        return onLineStatus;
    }

    public static void setOnLineStatus(OnLineStatus status) {
        // Null is mapped to UNKNOWN, so readers never see a null status.
        onLineStatus = status == null ? OnLineStatus.UNKNOWN : status;
    }

    public static void updateOnLineStatus(OnLineStatus status) {
        setOnLineStatus(status);
    }

    public static boolean isDriverOnline() {
        return onLineStatus == OnLineStatus.ONLINE;
    }

    /** Online and not on the way offline: orders are being received. */
    public static boolean isListeningOrder() {
        // Example: ONLINE with offlineInProgress set gives false.
        return isDriverOnline() && !offlineInProgress;
    }

    public static boolean isHomeOrderOpen() {
        return homeOrderOpen;
    }

    public static void setHomeOrderOpen(boolean open) {
        homeOrderOpen = open;
    }

    public static void setHasOpenHomeOrder(boolean open) {
        // setHomeOrderOpen, setHasOpenHomeOrder and setSwitchOn all write the same flag, which
        // isHomeOrderOpen and isGoHomeOrder both read.
        homeOrderOpen = open;
    }

    public static void setSwitchOn(boolean on) {
        homeOrderOpen = on;
    }

    public static boolean isGoHomeOrder() {
        return homeOrderOpen;
    }

    public static void setAppointing(boolean value) {
        appointing = value;
    }

    /**
     * Same as setAppointing; both write the flag that isSingleFlowBusy reads.
     */
    public static void updateAppointState(boolean value) {
        appointing = value;
    }

    /** Whether appointment pushes are taken: while orders are being received. */
    public static boolean isSingleFlowEnabled() {
        return isListeningOrder();
    }

    /** Whether an appointment is being handled, so another push waits. */
    public static boolean isSingleFlowBusy() {
        return appointing;
    }

    public static void setOfflineInProgress(boolean value) {
        offlineInProgress = value;
    }

    public static void setWorkingOff(boolean value) {
        // Same flag as setOfflineInProgress. While it is set, isListeningOrder and
        // isSingleFlowEnabled return false.
        offlineInProgress = value;
    }
}
