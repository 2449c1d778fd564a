// Stand-in for the face SDK wrapper (facesdk/facemodel) around the Baidu liveness engine, which
// cannot be had here. The face found in a preview frame.
package facemodel;

import android.graphics.Rect;

public class FaceInfo {
    public final Rect bounds;
    public final float score;

    public FaceInfo(Rect bounds, float score) {
        this.bounds = bounds;
        this.score = score;
    }
}
