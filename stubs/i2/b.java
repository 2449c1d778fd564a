// Stand-in for an internal class of the Baidu face liveness SDK (kept under the name the app calls),
// which cannot be had here. Base64 helpers.
package i2;

public final class b {
    private b() {
    }

    /** Decodes base64 text with the given android.util.Base64 flags. */
    public static byte[] a(String text, int flags) {
        return android.util.Base64.decode(text, flags);
    }
}
