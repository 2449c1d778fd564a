// Stand-in for the face SDK wrapper (facesdk/facemodel) around the Baidu liveness engine, which
// cannot be had here. It holds the face config and creates detectors.
package facesdk;

public final class FaceSdkManager {
    private static final FaceSdkManager INSTANCE = new FaceSdkManager();
    private FaceConfig faceConfig = new FaceConfig();

    private FaceSdkManager() {
    }

    public static FaceSdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public synchronized void setFaceConfig(FaceConfig config) {
        this.faceConfig = config;
    }

    public LivenessDetector createLivenessDetector(LivenessViewListener listener) {
        return new LivenessDetector(getFaceConfig(), listener);
    }
}
