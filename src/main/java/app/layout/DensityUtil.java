package app.layout;

import android.content.res.Resources;

public class DensityUtil {

    /** 当前设备的显示密度，用于计算像素与 DP 之间的转换。 */
    public float density;

    /**
     * 根据 DP 转换为 px
     * @param dp 要转换的 DP 值。
     * @return 转换后的像素值。
     */
    public static int dpToPx(float dp) {
        // 依赖 getSystem() 获取屏幕参数
        Resources res = Resources.getSystem();
        float density = res.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28. Negative results truncate toward zero.
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * 根据 px 转换为 dp
     * @param px 要转换的像素值。
     * @return 转换后的 DP 值。
     */
    public static float pxToDp(int px) {
        // 依赖 getSystem() 获取屏幕参数
        Resources res = Resources.getSystem();
        float density = res.getDisplayMetrics().density;
        return px / density;
    }

    /**
     * Density is read once here, so toPixels and toDp keep using this value.
     */
    public DensityUtil() {
        // 构造函数中初始化密度值
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 将 DP 转换为像素值。
     * @param dp 要转换的 DP 值。
     * @return 转换后的像素值。
     */
    public int toPixels(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * 将像素值转换为 DP。
     * @param px 要转换的像素值。
     * @return 转换后的 DP 值。
     */
    public float toDp(int px) {
        return px / density;
    }
}
