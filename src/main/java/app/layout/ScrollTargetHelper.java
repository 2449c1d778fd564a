package app.layout;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 滚动目标辅助类，用于检测视图是否可以向上或向下滚动，
 * 并根据触摸点递归查找其所在的子视图。
 */
public class ScrollTargetHelper {

    /**
     * 检查指定视图是否有可向下滚动的区域。
     *
     * @param view 要检查的视图
     * @return 如果视图可以向下滚动，则返回 true，否则返回 false
     */
    public static boolean canScrollDown(@NonNull View view) {
        return view.canScrollVertically(1);
    }

    /**
     * 检查指定视图是否有可向上滚动的区域。
     *
     * @param view 要检查的视图
     * @return 如果视图可以向上滚动，则返回 true，否则返回 false
     */
    public static boolean canScrollUp(@NonNull View view) {
        return view.canScrollVertically(-1);
    }

    /**
     * 判断触摸点是否位于指定的子视图内。
     *
     * @param viewGroup 父视图组
     * @param child     子视图
     * @param x         触摸点的 X 坐标
     * @param y         触摸点的 Y 坐标
     * @param point     存储调整后的触摸点坐标的 PointF 对象（可能为 null）
     * @return 如果触摸点在子视图内，返回 true，否则返回 false
     */
    public static boolean isPointInChild(@NonNull View viewGroup, @NonNull View child, float x, float y, PointF point) {
        if (child.getVisibility() != View.VISIBLE) return false;
        float[] v = new float[]{x, y};
        // Maps parent coordinates into the child. With x=50, scrollX=0 and left=30 the local x is
        // 20. point receives the delta (-30), not the local position.
        v[0] += viewGroup.getScrollX() - child.getLeft();
        v[1] += viewGroup.getScrollY() - child.getTop();
        // Right and bottom edges are exclusive. Children that are INVISIBLE or GONE never match.
        boolean isInChild = v[0] >= 0 && v[1] >= 0 && v[0] < child.getWidth() && v[1] < child.getHeight();
        if (isInChild && point != null) point.set(v[0] - x, v[1] - y);
        return isInChild;
    }

    /**
     * 判断触摸点所在的视图是否已无法继续向下滚动。
     * 若该视图为 ViewGroup，会递归检查触摸点所在的子视图。
     *
     * @param view   要检查的视图
     * @param point  触摸点的坐标信息
     * @param isDown 为 true 时，视图无法向下滚动即返回 true，不再要求其能向上滚动
     * @return 视图可向下滚动时返回 false；否则在 isDown 为 true 或视图可向上滚动时返回 true
     */
    public static boolean findScrollableTarget(@NonNull View view, PointF point, boolean isDown) {
        // 如果当前视图可向下滚动，直接返回 false
        if (canScrollDown(view) && view.getVisibility() == View.VISIBLE) return false;
        // With a null point, or when shouldSkipChildren returns true, only this view itself is
        // judged.
        if (view instanceof ViewGroup && point != null && !ScrollableViewChecker.shouldSkipChildren(view)) {
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            PointF localPoint = new PointF();
            // 检查触摸点是否在子视图内
            for (int i = 0; i < childCount; i++) {
                View child = vg.getChildAt(i);
                if (isPointInChild(vg, child, point.x, point.y, localPoint)) {
                    // point is shifted into child coordinates for the recursion and shifted back
                    // afterwards, so the caller sees it unchanged.
                    point.offset(localPoint.x, localPoint.y);
                    boolean result = findScrollableTarget(child, point, isDown);
                    point.offset(-localPoint.x, -localPoint.y);
                    return result;
                }
            }
        }
        // 否则，在 isDown 为 true 或可以向上滚动时返回 true
        return isDown || canScrollUp(view);
    }

    /**
     * 判断触摸点所在的视图是否已无法继续向上滚动。
     * 若该视图为 ViewGroup，会从最上层子视图开始递归检查触摸点所在的子视图。
     *
     * @param view  要检查的视图
     * @param point 触摸点的坐标信息
     * @return 视图可向上滚动时返回 false，否则返回 true
     */
    public static boolean findScrollableTargetBackward(@NonNull View view, PointF point) {
        // 如果当前视图可向上滚动，直接返回 false
        if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) return false;
        // Unlike the forward search, there is no shouldSkipChildren check. A view that cannot
        // scroll up always yields true.
        if (view instanceof ViewGroup && point != null) {
            ViewGroup vg = (ViewGroup) view;
            int i = vg.getChildCount();
            PointF localPoint = new PointF();
            // 逆向遍历子视图，检查触摸点是否在子视图内
            while (i > 0) {
                View child = vg.getChildAt(i - 1);
                if (isPointInChild(vg, child, point.x, point.y, localPoint)) {
                    point.offset(localPoint.x, localPoint.y);
                    boolean result = findScrollableTargetBackward(child, point);
                    point.offset(-localPoint.x, -localPoint.y);
                    return result;
                }
                i--;
            }
        }
        // 否则返回 true
        return true;
    }
}
