// Stand-in for SmartRefreshLayout's RefreshHeader (the library is not served by Maven Central).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A pull-to-refresh header: the view shown above the list and the callbacks the refresh layout
 * gives it while it is dragged, released and finished.
 */
public interface RefreshHeader {
    boolean isSupportHorizontalDrag();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    void onHorizontalDrag(@NonNull RefreshLayout layout, int offset, int maxDragWidth);

    void onReleasing(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /** Returns how long, in milliseconds, the finished state stays shown. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    void setPrimaryColors(int... colors);

    @NonNull
    View getView();

    void onMoving(float percent, int offset, int height);
}
