// Stand-in for an internal class of the Baidu face liveness SDK (kept under the name the app calls),
// which cannot be had here. The SDK's check settings: how many failed checks the app allows before it offers another way.
package f2;

public final class a_2 {
    /** Failed checks allowed before the app stops retrying on its own. */
    public static final int DEFAULT_DEFECT_COUNT = 3;
    private static final a_2 INSTANCE = new a_2();
    private final Limits limits = new Limits();
    private boolean loaded;

    private a_2() {
    }

    public static a_2 b() {
        return INSTANCE;
    }

    /** Loads the settings (the defaults here) once. */
    public synchronized void d() {
        if (!loaded) {
            limits.defectCount = DEFAULT_DEFECT_COUNT;
            loaded = true;
        }
    }

    public Limits a() {
        return limits;
    }

    public static final class Limits {
        int defectCount = DEFAULT_DEFECT_COUNT;

        /** Failed checks allowed. */
        public int c() {
            return defectCount;
        }
    }
}
