// Stand-in for the native crash-capture library (its entry and parameter builder, under the
// names the app calls). Native crash capture needs a device: init keeps the parameters and
// reports success, nothing is captured.
package xcrash;

import android.content.Context;

public final class m_2 {
    private static b_2 parameters;

    private m_2() {
    }

    public static b_2 b() {
        return new b_2();
    }

    public static int f(Context context, b_2 params) {
        parameters = params;
        return 0;
    }

    /** The init parameters: app version, log dir, thread-name patterns and the options the app sets. */
    public static final class b_2 {
        public String appVersion;
        public boolean flag;
        public int count;
        public String[] threadNameRegexes;
        public int limit;
        public boolean optionB;
        public boolean optionA;
        public String logDir;
        public int interval;

        public b_2 q(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public b_2 S(boolean value) {
            this.flag = value;
            return this;
        }

        public b_2 O(int value) {
            this.count = value;
            return this;
        }

        public b_2 J(String[] regexes) {
            this.threadNameRegexes = regexes;
            return this;
        }

        public b_2 I(int value) {
            this.limit = value;
            return this;
        }

        public b_2 b() {
            this.optionB = true;
            return this;
        }

        public b_2 a() {
            this.optionA = true;
            return this;
        }

        public b_2 D(String dir) {
            this.logDir = dir;
            return this;
        }

        public b_2 E(int value) {
            this.interval = value;
            return this;
        }
    }
}
