// Stand-in for an internal class of the Baidu face liveness SDK (kept under the name the app calls),
// which cannot be had here. An image the liveness check kept, as base64 JPEG.
package d2;

public class c_2 {
    private final String base64;

    public c_2(String base64) {
        this.base64 = base64;
    }

    /** The image as base64 JPEG. */
    public String a() {
        return base64;
    }
}
