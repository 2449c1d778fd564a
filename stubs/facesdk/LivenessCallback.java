// Stand-in for the face SDK wrapper (facesdk/facemodel) around the Baidu liveness engine, which
// cannot be had here.
package facesdk;

import com.baidu.idl.face.platform.FaceStatusNewEnum;

import java.util.HashMap;

import facemodel.CapturedImage;

public interface LivenessCallback {
    void onLivenessCompletion(FaceStatusNewEnum status, String message,
                              HashMap<String, CapturedImage> imageCropMap,
                              HashMap<String, CapturedImage> imageSrcMap,
                              int currentLivenessCount);
}
