// Stand-in for the face SDK wrapper (facesdk/facemodel) around the Baidu liveness engine, which
// cannot be had here. The sound and tip resources of each status.
package facesdk;

import com.baidu.idl.face.platform.FaceStatusNewEnum;

import java.util.EnumMap;
import java.util.Map;

public final class FaceStatusResources {
    private static final Map<FaceStatusNewEnum, Integer> SOUNDS = new EnumMap<>(FaceStatusNewEnum.class);
    private static final Map<FaceStatusNewEnum, Integer> TIPS = new EnumMap<>(FaceStatusNewEnum.class);

    private FaceStatusResources() {
    }

    public static synchronized void putSoundRes(FaceStatusNewEnum status, int rawId) {
        SOUNDS.put(status, rawId);
    }

    public static synchronized void putTipRes(FaceStatusNewEnum status, int stringId) {
        TIPS.put(status, stringId);
    }

    public static synchronized int getSoundRes(FaceStatusNewEnum status) {
        Integer id = SOUNDS.get(status);
        return id == null ? 0 : id;
    }

    public static synchronized int getTipRes(FaceStatusNewEnum status) {
        Integer id = TIPS.get(status);
        return id == null ? 0 : id;
    }
}
