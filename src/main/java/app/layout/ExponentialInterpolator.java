package app.layout;

import android.view.animation.Interpolator;

/**
 * 自定义指数插值器，模拟指数函数的缓动效果。
 */
public class ExponentialInterpolator implements Interpolator {

    // 定义指数函数的张力系数
    public static final float tension = 8;

    // 扩展系数，用于调整指数插值器的输出范围
    public static final float scale = 1 / expEase(1);

    // 偏移量，用于调整插值器输出的最终效果
    public static final float offset = 1 - scale * expEase(1);

    /**
     * 计算指数函数的缓动值。
     *
     * @param t 当前插值的值，范围为 [0, 1]
     * @return 计算后的指数缓动值
     */
    public static float expEase(float t) {
        float v = t * tension;
        // v 小于 1 的情况
        if (v < 1) return v - (1 - (float) Math.exp(-v));
        // v 大于等于 1 的情况
        return 0.36787944117144232159552377016146f + (1 - (float) Math.exp(1 - v)) * 0.63212055882855767840447622983854f;
    }

    /**
     * 获取插值器在指定时间 t 下的插值结果。
     *
     * @param input 当前时间或插值进度，范围为 [0, 1]
     * @return 计算后的插值结果
     */
    @Override
    public float getInterpolation(float input) {
        // With tension 8, expEase(1) is about 0.9994, so scale (about 1.0006) maps input 1 to
        // about 1. offset is zero up to float rounding. Input 0 returns 0 with no offset added.
        float v = expEase(input) * scale;
        // 如果计算出的结果大于 0，加上偏移量
        if (v > 0) return v + offset;
        return v;
    }
}
