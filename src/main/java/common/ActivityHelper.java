package common;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.briletia.car.driver.data.dict.DriverAppStrategy;

/**
 * The app-wide display setting of the strategy config, applied to a screen: a grey screen when the
 * config asks for one.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static boolean getSetting(Activity activity) {
        return DriverAppStrategy.INSTANCE.getConfig().isGrayScreen();
    }

    /**
     * Saturation 0 removes all colour; set on a hardware layer of the decor view, it greys out the
     * whole window.
     */
    public static void applySetting(Activity activity, boolean grayScreen) {
        if (!grayScreen) {
            return;
        }
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
