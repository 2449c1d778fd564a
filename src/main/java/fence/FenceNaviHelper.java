package fence;

import android.app.Activity;
import android.app.AlertDialog;
import android.location.Location;
import android.text.TextUtils;

import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.home.entity.activity.FormatDriverActivityFenceEntity;
import com.briletia.driver.map.bean.T3LatLng;

import java.util.List;

/**
 * The sign-in fence dialog of an activity: it names the fences and offers to navigate to them,
 * to see the activity's details or to close. When the driver's last position lies in none of the
 * fences, the listener hears onOutOfFence as the dialog opens.
 */
public final class FenceNaviHelper {

    public interface FenceNaviListener {
        void onNavigate();

        void onDetail();

        void onClose();

        void onOutOfFence();
    }

    private static final String NO_FIX = "none";

    private FenceNaviHelper() {
    }

    public static void showFenceNaviDialog(Activity activity, List<FormatDriverActivityFenceEntity> fences,
                                           FenceNaviListener listener) {
        if (activity == null || activity.isFinishing() || fences == null || fences.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (FormatDriverActivityFenceEntity fence : fences) {
            if (!TextUtils.isEmpty(fence.getFencePlatName())) {
                if (names.length() > 0) {
                    names.append('\n');
                }
                names.append(fence.getFencePlatName());
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(fences.get(0).getTitle())
                .setMessage(names.toString())
                .setCancelable(false)
                .setPositiveButton("导航", (dialog, which) -> listener.onNavigate())
                .setNeutralButton("查看详情", (dialog, which) -> listener.onDetail())
                .setNegativeButton("关闭", (dialog, which) -> listener.onClose())
                .show();
        Location location = CommonDataCenter.INSTANCE.getLocation();
        // Without a fix ("none") the driver's place is unknown, so nothing is told.
        if (!NO_FIX.equals(location.getProvider())
                && !isInAnyFence(location.getLatitude(), location.getLongitude(), fences)) {
            listener.onOutOfFence();
        }
    }

    static boolean isInAnyFence(double latitude, double longitude, List<FormatDriverActivityFenceEntity> fences) {
        for (FormatDriverActivityFenceEntity fence : fences) {
            if (contains(fence.getFenceList(), latitude, longitude)) {
                return true;
            }
        }
        return false;
    }

    /** Ray casting: whether the point lies inside the polygon. */
    static boolean contains(List<T3LatLng> polygon, double latitude, double longitude) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            T3LatLng a = polygon.get(i);
            T3LatLng b = polygon.get(j);
            if ((a.latitude > latitude) != (b.latitude > latitude)
                    && longitude < (b.longitude - a.longitude) * (latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
