package app.format;

/**
 * How a mobile number is shown on the login screens.
 */
public final class MobileFormatter {
    private MobileFormatter() {
    }

    /** "13800001234" -> "138 0000 1234", for the "code sent to" line; other input as given. */
    public static String forSendTip(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile == null ? "" : mobile;
        }
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    /** "13800001234" -> "138****1234", for a stored account; other input as given. */
    public static String forDisplay(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile == null ? "" : mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
