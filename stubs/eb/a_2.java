// Stand-in for the carrier one-key login SDK (a sign-in service: it needs the carrier's network
// and SIM, which can't be had here). It reports itself unavailable at every step, so the app
// takes its SMS-code login. The operator type is read from the SIM like the SDK does.
package eb;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import db.c_2;
import db.h_2;
import db.i_2;

public final class a_2 {
    static final String UNAVAILABLE = "one-key login is unavailable on this device";

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    /** The SDK's single instance. */
    public static a_2 s() {
        return INSTANCE;
    }

    /** Init / pre-login with the app id, reported on the callback within the timeout. */
    public void v(Context context, String appId, c_2 callback, long timeoutMillis) {
        callback.b(UNAVAILABLE);
    }

    /** Fetches the phone number mask before opening the auth page. */
    public void x(Activity activity, h_2 callback) {
        callback.a(UNAVAILABLE);
    }

    /** Opens the auth page with the given UI config; the token arrives on the callback. */
    public void w(Activity activity, i_2 callback, b config) {
        callback.e(UNAVAILABLE);
    }

    /** Closes the auth page; none is ever open here. */
    public void r() {
    }

    /** "1" China Mobile, "2" China Unicom, "3" China Telecom, "0" none, from the SIM operator code. */
    public String u(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null) {
            return "0";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "1";
            case "46001":
            case "46006":
            case "46009":
                return "2";
            case "46003":
            case "46005":
            case "46011":
                return "3";
            default:
                return "0";
        }
    }
}
