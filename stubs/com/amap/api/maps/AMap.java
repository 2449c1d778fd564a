// Stand-in for the AMap SDK's map controller (the SDK's native renderer can't be had here): keeps the camera, the
// overlays and the settings as state, applies camera updates at once (an animation ends when it starts), and hands
// map load, taps, gestures, camera moves, marker taps and info-window taps to the listeners set on it. It draws no
// tiles: only its overlays (fences, lines, marker icons and open info windows), where the camera puts them.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Map type, traffic, buildings, custom style and the my-location layer are only stored and read
 * back here, so none of them changes what is drawn, whereas the SDK shows each of them on the map.
 */
public final class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** Beijing, where the SDK opens when no camera is given. */
    private static final CameraPosition DEFAULT_CAMERA = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Object> overlays = new ArrayList<>();
    private CameraPosition camera;
    private int mapType = 1;
    private boolean trafficEnabled, buildingsShown = true, myLocationEnabled, loaded, customStyleEnabled;
    private String customStylePath;
    private float minZoom = 3f, maxZoom = 20f;
    private MyLocationStyle myLocationStyle;
    private Point pointToCenter;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private AMapGestureListener gestureListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;

    AMap(View view, CameraPosition camera) {
        this.view = view;
        this.camera = camera != null && camera.target != null ? camera : DEFAULT_CAMERA;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        if (marker.getPosition() == null) return null;
        overlays.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        overlays.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        overlays.add(polygon);
        return polygon;
    }

    /**
     * Heat map layers join the overlays, but draw skips them, so none is ever painted, unlike the
     * SDK, which renders the heat map over the map.
     */
    public HeatMapLayer addHeatMapLayer(HeatMapLayerOptions options) {
        HeatMapLayer layer = new HeatMapLayer(this, options);
        overlays.add(layer);
        return layer;
    }

    /** Called by an overlay that is removed from the map. */
    public void removeOverlay(Object overlay) {
        overlays.remove(overlay);
    }

    public void clear() {
        for (Object overlay : new ArrayList<>(overlays)) {
            if (overlay instanceof Marker) ((Marker) overlay).remove();
        }
        overlays.clear();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public void showBuildings(boolean show) {
        buildingsShown = show;
    }

    /** The style file a custom style is drawn with. */
    public void setCustomMapStylePath(String path) {
        customStylePath = path;
    }

    public void setMapCustomEnable(boolean enable) {
        customStyleEnabled = enable;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** The screen point the camera target is drawn at; the view's middle until set. */
    public void setPointToCenter(int x, int y) {
        pointToCenter = new Point(x, y);
    }

    Point screenCenter() {
        return pointToCenter != null ? pointToCenter : new Point(viewWidth() / 2, viewHeight() / 2);
    }

    int viewWidth() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(this, camera);
        camera = new CameraPosition(next.target, clampZoom(next.zoom), next.tilt, next.bearing);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * The duration is ignored: the camera jumps, and the callback's onFinish runs before this
     * returns, with onCancel never called, whereas the SDK animates the move over durationMs.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Draws the overlays in the order added: polygons and lines as paths, markers as their icons (a dot without one). */
    void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Object overlay : overlays) {
            if (overlay instanceof Polygon && ((Polygon) overlay).isVisible()) {
                Polygon polygon = (Polygon) overlay;
                Path path = path(polygon.getPoints(), projection::toScreenLocation, true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(polygon.getFillColor());
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(polygon.getStrokeWidth());
                paint.setColor(polygon.getStrokeColor());
                canvas.drawPath(path, paint);
            } else if (overlay instanceof Polyline && ((Polyline) overlay).isVisible()) {
                Polyline line = (Polyline) overlay;
                drawLine(canvas, paint, path(line.getPoints(), projection::toScreenLocation, false), line.getWidth(),
                        line.getCustomTexture() != null ? 0 : line.getColor());
            }
        }
        for (Object overlay : overlays) {
            if (!(overlay instanceof Marker) || !((Marker) overlay).isVisible()) continue;
            Marker marker = (Marker) overlay;
            drawMarker(canvas, paint, icon(marker), markerBox(marker), marker.getInfoWindowView(), viewWidth(), viewHeight());
        }
    }

    /** Draws a line along a path, at least 4 px wide; a textured or colourless line in blue. Shared with the Tencent map stand-in. */
    public static void drawLine(Canvas canvas, Paint paint, Path path, float width, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(4f, width));
        paint.setColor(color == 0 ? Color.rgb(0x1E, 0x88, 0xE5) : color);
        canvas.drawPath(path, paint);
    }

    /** Draws a marker's icon (a dot without one) in its box and its open info window above it. Shared with the Tencent map stand-in. */
    public static void drawMarker(Canvas canvas, Paint paint, Bitmap icon, RectF box, View window, int maxWidth, int maxHeight) {
        if (icon != null) {
            canvas.drawBitmap(icon, box.left, box.top, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(box.centerX(), box.centerY(), 12f, paint);
        }
        if (window != null) {
            window.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.save();
            canvas.translate((box.left + box.right - window.getWidth()) / 2, box.top - window.getHeight());
            window.draw(canvas);
            canvas.restore();
        }
    }

    /** The screen path through the points, each put on screen by toScreen. Shared with the Tencent map stand-in. */
    public static <T> Path path(List<T> points, Function<T, Point> toScreen, boolean close) {
        Path path = new Path();
        for (int i = 0; points != null && i < points.size(); i++) {
            Point p = toScreen.apply(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        if (close) path.close();
        return path;
    }

    /** The view calls this once it is on screen. */
    void dispatchLoaded() {
        if (loaded) return;
        loaded = true;
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
    }

    /** A tap on the view: an open info window, then the top marker under the finger, else the map. */
    void dispatchTap(float x, float y) {
        if (gestureListener != null) gestureListener.onSingleTap(x, y);
        Marker hit = null;
        for (Object overlay : overlays) {
            if (!(overlay instanceof Marker)) continue;
            Marker m = (Marker) overlay;
            if (m.isInfoWindowShown() && infoWindowClickListener != null && infoWindowHit(m, x, y)) {
                infoWindowClickListener.onInfoWindowClick(m);
                return;
            }
            if (m.isVisible() && m.isClickable() && markerHit(m, x, y) && (hit == null || m.getZIndex() >= hit.getZIndex())) {
                hit = m;
            }
        }
        if (hit != null) {
            boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(hit);
            if (!consumed) hit.showInfoWindow();
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    private RectF markerBox(Marker m) {
        return markerBox(projection.toScreenLocation(m.getPosition()), icon(m), m.getAnchorU(), m.getAnchorV());
    }

    private static Bitmap icon(Marker m) {
        return m.getIcon() != null ? m.getIcon().getBitmap() : null;
    }

    /** The box a marker's icon (48 px square without one) takes at a screen point, by its anchor. Shared with the Tencent map stand-in. */
    public static RectF markerBox(Point p, Bitmap icon, float anchorU, float anchorV) {
        int w = icon != null ? icon.getWidth() : 48, h = icon != null ? icon.getHeight() : 48;
        float left = p.x - w * anchorU, top = p.y - h * anchorV;
        return new RectF(left, top, left + w, top + h);
    }

    private boolean markerHit(Marker m, float x, float y) {
        RectF box = markerBox(m);
        return x >= box.left && x <= box.right && y >= box.top && y <= box.bottom;
    }

    private boolean infoWindowHit(Marker m, float x, float y) {
        View window = m.getInfoWindowView();
        RectF box = markerBox(m);
        float cx = (box.left + box.right) / 2;
        return x >= cx - window.getWidth() / 2f && x <= cx + window.getWidth() / 2f
                && y >= box.top - window.getHeight() && y < box.top;
    }

    /** A drag on the view moves the camera by the finger's distance. */
    void dispatchScroll(float x, float y, float dx, float dy) {
        // Panning here never checks the UI settings' scroll-gesture switch, unlike the SDK, which
        // does not pan when scroll gestures are disabled; only the double-tap zoom below checks
        // its switch.
        if (gestureListener != null) gestureListener.onScroll(x, y);
        Point c = screenCenter();
        LatLng target = projection.fromScreenLocation(new Point((int) (c.x + dx), (int) (c.y + dy)));
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
    }

    void dispatchDoubleTap(float x, float y) {
        if (gestureListener != null) gestureListener.onDoubleTap(x, y);
        if (uiSettings.isZoomGesturesEnabled()) moveCamera(CameraUpdateFactory.zoomTo(camera.zoom + 1));
    }

    void dispatchDown(float x, float y) {
        if (gestureListener != null) gestureListener.onDown(x, y);
    }

    void dispatchFling(float x, float y) {
        if (gestureListener != null) gestureListener.onFling(x, y);
    }

    void dispatchLongPress(float x, float y) {
        if (gestureListener != null) gestureListener.onLongPress(x, y);
    }

    void dispatchUp(float x, float y, boolean moved) {
        if (gestureListener != null) gestureListener.onUp(x, y);
        if (moved && cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
        if (gestureListener != null) gestureListener.onMapStable();
    }
}
