// Stand-in for the Tencent map SDK's MapView (the SDK's native renderer can't be had here): a plain view that owns a
// TencentMap (and draws its lines and markers), reports the map loaded once it is on screen, and turns touches into the map's taps and gestures.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map;
    private final GestureDetector detector;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE0, 0xEA, 0xF2));
        map = new TencentMap(this);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                map.dispatchDown(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.dispatchTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
        map.clearAllOverlays();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) map.dispatchUp(event.getX(), event.getY());
        return handled || super.onTouchEvent(event);
    }
}
