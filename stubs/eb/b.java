// Stand-in for the carrier one-key login SDK's auth-page UI config (see a_2): the builder keeps
// every value it is given, under the SDK's setter names; W() builds the config.
package eb;

import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builder b_2 records each setter's arguments in an insertion-ordered map, keyed by the setter's
 * own name, with two-argument setters stored as a list of both values. Calling the same setter
 * again replaces the earlier value. W() copies the map into an unmodifiable config, so later
 * builder calls leave configs already built unchanged.
 */
public final class b {
    private final Map<String, Object> values;

    private b(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static final class b_2 {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public b_2 Y(View p0) {
            values.put("Y", p0);
            return this;
        }

        public b_2 a1(int p0, boolean p1) {
            values.put("a1", Arrays.asList(p0, p1));
            return this;
        }

        public b_2 q0(boolean p0) {
            values.put("q0", p0);
            return this;
        }

        public b_2 F0(int p0) {
            values.put("F0", p0);
            return this;
        }

        public b_2 H0(int p0, boolean p1) {
            values.put("H0", Arrays.asList(p0, p1));
            return this;
        }

        public b_2 G0(int p0) {
            values.put("G0", p0);
            return this;
        }

        public b_2 D0(int p0) {
            values.put("D0", p0);
            return this;
        }

        public b_2 w0(int p0) {
            values.put("w0", p0);
            return this;
        }

        public b_2 y0(String p0) {
            values.put("y0", p0);
            return this;
        }

        public b_2 B0(int p0) {
            values.put("B0", p0);
            return this;
        }

        public b_2 z0(boolean p0) {
            values.put("z0", p0);
            return this;
        }

        public b_2 C0(int p0) {
            values.put("C0", p0);
            return this;
        }

        public b_2 x0(int p0) {
            values.put("x0", p0);
            return this;
        }

        public b_2 A0(int p0) {
            values.put("A0", p0);
            return this;
        }

        public b_2 u0(int p0) {
            values.put("u0", p0);
            return this;
        }

        public b_2 s0(int p0) {
            values.put("s0", p0);
            return this;
        }

        public b_2 t0(int p0) {
            values.put("t0", p0);
            return this;
        }

        public b_2 Y0(boolean p0) {
            values.put("Y0", p0);
            return this;
        }

        public b_2 n0(String p0) {
            values.put("n0", p0);
            return this;
        }

        public b_2 X0(String p0, String p1) {
            values.put("X0", Arrays.asList(p0, p1));
            return this;
        }

        public b_2 Z0(String p0, String p1) {
            values.put("Z0", Arrays.asList(p0, p1));
            return this;
        }

        public b_2 e1(String p0, String p1) {
            values.put("e1", Arrays.asList(p0, p1));
            return this;
        }

        public b_2 N0(String p0) {
            values.put("N0", p0);
            return this;
        }

        public b_2 L0(boolean p0) {
            values.put("L0", p0);
            return this;
        }

        public b_2 K0(boolean p0) {
            values.put("K0", p0);
            return this;
        }

        public b_2 M0(int p0, int p1) {
            values.put("M0", Arrays.asList(p0, p1));
            return this;
        }

        public b_2 U0(int p0) {
            values.put("U0", p0);
            return this;
        }

        public b_2 O0(int p0) {
            values.put("O0", p0);
            return this;
        }

        public b_2 P0(int p0) {
            values.put("P0", p0);
            return this;
        }

        public b_2 W0(int p0) {
            values.put("W0", p0);
            return this;
        }

        public b_2 r0(boolean p0) {
            values.put("r0", p0);
            return this;
        }

        public b_2 m0(int p0) {
            values.put("m0", p0);
            return this;
        }

        public b_2 k0(int p0) {
            values.put("k0", p0);
            return this;
        }

        public b_2 l0(int p0) {
            values.put("l0", p0);
            return this;
        }

        public b_2 Q0(int p0) {
            values.put("Q0", p0);
            return this;
        }

        public b_2 S0(int p0) {
            values.put("S0", p0);
            return this;
        }

        public b_2 T0(int p0) {
            values.put("T0", p0);
            return this;
        }

        public b_2 R0(int p0) {
            values.put("R0", p0);
            return this;
        }

        public b_2 Z(String p0, String p1) {
            values.put("Z", Arrays.asList(p0, p1));
            return this;
        }

        public b_2 a0(String p0, String p1) {
            values.put("a0", Arrays.asList(p0, p1));
            return this;
        }

        public b_2 i0(boolean p0) {
            values.put("i0", p0);
            return this;
        }

        public b_2 X(int p0) {
            values.put("X", p0);
            return this;
        }

        public b W() {
            return new b(values);
        }
    }
}
