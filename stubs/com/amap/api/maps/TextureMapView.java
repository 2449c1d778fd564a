// Stand-in for the AMap SDK's TextureMapView (the SDK's native renderer can't be had here): a plain view that owns an
// AMap (and draws its overlays), reports the map loaded once it is on screen, and turns touches into the map's taps, drags and gestures.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map;
    private final GestureDetector detector;
    private boolean moved;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AMapOptions options) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        map = new AMap(this, options != null ? options.camera : null);
        if (options != null) map.getUiSettings().setZoomControlsEnabled(options.zoomControlsEnabled);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                moved = false;
                map.dispatchDown(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                map.dispatchTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                map.dispatchDoubleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                moved = true;
                map.dispatchScroll(e2.getX(), e2.getY(), dx, dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                map.dispatchFling(e2.getX(), e2.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.dispatchLongPress(e.getX(), e.getY());
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub: savedInstanceState is ignored and only
     * onDestroy clears the map's overlays, while the SDK's TextureMapView uses onCreate, onResume,
     * onPause and onDestroy to create, run, pause and release its renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        map.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(map::dispatchLoaded);
    }

    /** A click with no touch (accessibility, a test's click) taps the map a quarter in from its top-left corner. */
    @Override
    public boolean performClick() {
        super.performClick();
        map.dispatchTap(getWidth() / 4f, getHeight() / 4f);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            map.dispatchUp(event.getX(), event.getY(), moved);
        }
        return handled || super.onTouchEvent(event);
    }
}
