package syncmodel;

/**
 * The settings a shared-display session runs with: the driver, debug and simulated navigation,
 * the car icon, location upload intervals (ms) per phase, reverse checks of origin and
 * destination, whether syncing is on and whether the destination is hidden from the passenger;
 * and the session's own switches (pickup and drop-off points mocked, driver tracking, carpool).
 */
public class MapConfig {
    private String driverId;
    private boolean debugMode;
    private boolean emulatorNaviEnabled;
    private int carIcon;
    private long pickupLocUploadInterval;
    private long transLocUploadInterval;
    private boolean reverseCheckOrigin;
    private boolean reverseCheckDest;
    private boolean syncEnabled;
    private boolean hideDestination;
    private boolean pickupMock;
    private boolean dropoffMock;
    private boolean driverTracking = true;
    private boolean carpool;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isEmulatorNaviEnabled() {
        return emulatorNaviEnabled;
    }

    public void setEmulatorNaviEnabled(boolean enabled) {
        emulatorNaviEnabled = enabled;
    }

    public void setCarIcon(int carIcon) {
        this.carIcon = carIcon;
    }

    public void setPickupLocUploadInterval(long interval) {
        pickupLocUploadInterval = interval;
    }

    public void setTransLocUploadInterval(long interval) {
        transLocUploadInterval = interval;
    }

    public void setReverseCheckOrigin(boolean check) {
        reverseCheckOrigin = check;
    }

    public void setReverseCheckDest(boolean check) {
        reverseCheckDest = check;
    }

    public void setSyncEnabled(boolean enabled) {
        syncEnabled = enabled;
    }

    public void setHideDestination(boolean hide) {
        hideDestination = hide;
    }

    public boolean isPickupMock() {
        return pickupMock;
    }

    public boolean isDropoffMock() {
        return dropoffMock;
    }

    public boolean isDriverTracking() {
        return driverTracking;
    }

    public boolean isCarpool() {
        return carpool;
    }
}
