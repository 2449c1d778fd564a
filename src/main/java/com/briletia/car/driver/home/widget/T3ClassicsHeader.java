/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that shows one image, loaded through
 * Glide and pinned to the bottom centre. The layout calls onInitialized with its RefreshKernel,
 * which is kept so that setPrimaryColors can ask it to repaint the header background when the
 * first colour changes. A colour set before initialisation is stored in primaryColor and applied
 * once onInitialized runs. The drag, release, moving and state callbacks have empty bodies, so the
 * header does not react to pull progress.
 */
package com.briletia.car.driver.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.briletia.car.driver.home.R;

public class T3ClassicsHeader extends FrameLayout implements RefreshHeader {

    public int primaryColor;
    public RefreshKernel refreshKernel;
    public AppCompatImageView imageView;

    public T3ClassicsHeader(Context context) {
        super(context);
        this.initView(context);
    }

    public T3ClassicsHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public T3ClassicsHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header moves together with the content as it is pulled, rather than
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    public final void initView(Context context) {
        this.imageView = new AppCompatImageView(context);
        // asDrawable requests a generic Drawable, so the resource is shown in whatever drawable
        // form Glide decodes it to. The load completes asynchronously after construction.
        Glide.with(context).asDrawable().load(R.drawable.home_refresh).into(this.imageView);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        this.addView(imageView, layoutParams);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        this.refreshKernel = kernel;
        this.refreshKernel.requestDrawBackgroundFor(this, this.primaryColor);
    }

    @Override
    public void onHorizontalDrag(@NonNull RefreshLayout layout, int offset, int maxDragWidth) {

    }

    @Override
    public void onReleasing(boolean isDragging, float percent, int offset, int height,
                            int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The layout waits this many milliseconds after a refresh finishes before it closes the
        // header.
        return 500;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // An empty array leaves the colour unchanged, and any colours after the first are ignored.
        if (colors.length > 0) {
            primaryColor = colors[0];
            if (refreshKernel != null) {
                refreshKernel.requestDrawBackgroundFor(this, primaryColor);
            }
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent, int offset, int height) {

    }
}
