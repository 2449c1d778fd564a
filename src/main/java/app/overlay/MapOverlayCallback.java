package app.overlay;

import android.graphics.Bitmap;

/**
 * hitTest answers for a single x, y point; the interface fixes no coordinate space, so callers and
 * implementers must agree on one.
 */
public interface MapOverlayCallback {
    /**
     * 显示步骤
     */
    void showStep(int step);

    /**
     * 显示图片
     */
    void showSnapshot(Bitmap snapShot, boolean playAnimator);

    /**
     * 设置状态
     */
    void setState(int status);

    /**
     * 清除叠加
     */
    void clearOverlay();

    /**
     * 设置tip
     */
    void setTip(String tip);

    /**
     * 隐藏叠加的图
     */
    void hideOverlay();

    /**
     * 保存截图
     * @param snapShot 截图
     * @param path 路径
     */
    void saveSnapshot(Bitmap snapShot, String path);

    /**
     * 是否点中了
     * @param x x轴
     * @param y y轴
     * @return true 点中了 ，false否
     */
    boolean hitTest(float x, float y);
}
