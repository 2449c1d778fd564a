// Stand-in for the face SDK wrapper (facesdk/facemodel) around the Baidu liveness engine, which
// cannot be had here.
package facesdk;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import facemodel.FaceInfo;

public interface LivenessViewListener {
    void setFaceInfo(FaceInfo faceInfo);

    void setCurrentLiveType(LivenessTypeEnum type);

    void animStop();

    void viewReset();
}
