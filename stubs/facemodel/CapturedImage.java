// Stand-in for the face SDK wrapper (facesdk/facemodel) around the Baidu liveness engine, which
// cannot be had here. A JPEG image the detector kept.
package facemodel;

import android.util.Base64;

public class CapturedImage {
    private final byte[] jpeg;

    public CapturedImage(byte[] jpeg) {
        this.jpeg = jpeg;
    }

    public String toBase64() {
        return jpeg == null ? null : Base64.encodeToString(jpeg, Base64.NO_WRAP);
    }
}
