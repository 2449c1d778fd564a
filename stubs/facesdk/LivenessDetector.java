// Stand-in for the face SDK wrapper (facesdk/facemodel) around the Baidu liveness engine, which
// cannot be had here.
// There is no face model here, so no frame ever holds a face: each frame is answered with the
// "no face" reminder (at most once a second), and when the configured detect time has passed
// since configure() the check ends with DetectRemindCodeTimeout, as it does for a user who never
// shows a face. Nothing is ever reported as a passed check.
package facesdk;

import android.graphics.Rect;
import android.os.SystemClock;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class LivenessDetector {
    private static final long REMIND_INTERVAL_MS = 1000L;

    private final FaceConfig config;
    private final LivenessViewListener listener;
    private List<LivenessTypeEnum> types = new ArrayList<>();
    private LivenessCallback callback;
    private boolean soundEnabled;
    private int previewDegree;
    private long startedAt;
    private long lastRemindAt;
    private boolean finished;

    LivenessDetector(FaceConfig config, LivenessViewListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    public void setPreviewDegree(int degree) {
        this.previewDegree = degree;
    }

    public synchronized void configure(List<LivenessTypeEnum> types, Rect previewRect, Rect cropRect,
                                       LivenessCallback callback) {
        this.types = new ArrayList<>(types);
        this.callback = callback;
        this.startedAt = SystemClock.elapsedRealtime();
        this.lastRemindAt = 0;
        this.finished = false;
        if (listener != null) {
            listener.setCurrentLiveType(this.types.isEmpty() ? null : this.types.get(0));
        }
    }

    public synchronized void reset() {
        callback = null;
        finished = false;
        if (listener != null) {
            listener.viewReset();
        }
    }

    public void processFrame(byte[] nv21) {
        LivenessCallback cb;
        FaceStatusNewEnum status;
        synchronized (this) {
            if (callback == null || finished || nv21 == null) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (now - startedAt >= config.getTimeDetectModule()) {
                finished = true;
                status = FaceStatusNewEnum.DetectRemindCodeTimeout;
                if (listener != null) {
                    listener.animStop();
                }
            } else if (lastRemindAt == 0 || now - lastRemindAt >= REMIND_INTERVAL_MS) {
                lastRemindAt = now;
                status = FaceStatusNewEnum.DetectRemindCodeNoFaceDetected;
                if (listener != null) {
                    listener.setFaceInfo(null);
                }
            } else {
                return;
            }
            cb = callback;
        }
        cb.onLivenessCompletion(status, status.name(), null, null, 0);
    }
}
