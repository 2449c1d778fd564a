// Stand-in for the Tencent map SDK's map controller (the SDK's native renderer can't be had here): keeps the camera,
// the overlays and the settings as state, applies camera updates at once, and hands map load, taps, gestures, camera
// moves, marker taps and info-window taps to the listeners set on it. It draws its lines and markers as the AMap
// stand-in does.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.AMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int width, int height, int x, int y);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Object> overlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.984066, 116.307548), 11f, 0f, 0f);
    private int mapType = 1000, mapStyle, minZoom = 3, maxZoom = 20;
    private boolean trafficEnabled, buildingShown = true, myLocationEnabled, loaded;
    private MyLocationStyle myLocationStyle;
    private Point pointToCenter;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private TencentMapGestureListener gestureListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;

    public TencentMap(View view) {
        this.view = view;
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

    public int getMapType() {
        return mapType;
    }

    /**
     * In this stub the map type, style, traffic and building settings are only stored and change
     * nothing that is drawn, unlike the SDK, which redraws its base map with them.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMapStyle(int style) {
        mapStyle = style;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMinZoomLevel(int zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomLevel(int zoom) {
        maxZoom = zoom;
    }

    float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public void showBuilding(boolean show) {
        buildingShown = show;
    }

    /**
     * In this stub enabling my location and setting its style draw no location dot, unlike the
     * SDK, which shows the device position layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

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

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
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

    public HeatOverlay addHeatOverlay(HeatOverlayOptions options) {
        HeatOverlay overlay = new HeatOverlay(this, options);
        overlays.add(overlay);
        return overlay;
    }

    /** Called by an overlay that is removed from the map. */
    public void removeOverlay(Object overlay) {
        overlays.remove(overlay);
    }

    public void clearAllOverlays() {
        for (Object overlay : new ArrayList<>(overlays)) {
            if (overlay instanceof Marker) ((Marker) overlay).remove();
        }
        overlays.clear();
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(this, camera);
        camera = new CameraPosition(next.target, clampZoom(next.zoom), next.tilt, next.bearing);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinished(camera);
        }
    }

    /**
     * This stub applies the update at once through moveCamera, so the listener gets both change
     * and finished in one call, whereas the SDK moves the camera in an animation.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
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

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public void setTencentMapGestureListener(TencentMapGestureListener listener) {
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

    /** Draws the lines, then the markers, in the order added, with the AMap stand-in's drawing. */
    void draw(Canvas canvas) {
        // Polygons and heat overlays stay in the list but are never drawn here, and zIndex, marker
        // rotation and flat are ignored, unlike the SDK, which renders all of these.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Object overlay : overlays) {
            if (!(overlay instanceof Polyline) || !((Polyline) overlay).isVisible()) continue;
            Polyline line = (Polyline) overlay;
            AMap.drawLine(canvas, paint, AMap.path(line.getPoints(), projection::toScreenLocation, false), line.getWidth(), line.getColor());
        }
        for (Object overlay : overlays) {
            if (!(overlay instanceof Marker) || !((Marker) overlay).isVisible()) continue;
            Marker m = (Marker) overlay;
            Bitmap icon = m.getIcon() != null ? m.getIcon().getBitmap() : null;
            AMap.drawMarker(canvas, paint, icon, AMap.markerBox(projection.toScreenLocation(m.getPosition()), icon, m.getAnchorU(), m.getAnchorV()),
                    m.getInfoWindowView(), viewWidth(), viewHeight());
        }
    }

    void dispatchLoaded() {
        if (loaded) return;
        loaded = true;
        if (mapLoadedCallback != null) mapLoadedCallback.onMapLoaded();
    }

    void dispatchDown(float x, float y) {
        if (gestureListener != null) gestureListener.onDown(x, y);
    }

    void dispatchUp(float x, float y) {
        if (gestureListener != null) {
            gestureListener.onUp(x, y);
            gestureListener.onMapStable();
        }
    }

    /** A tap: an open info window above its marker, then the top marker under the finger, else the map. */
    void dispatchTap(float x, float y) {
        if (gestureListener != null) gestureListener.onSingleTap(x, y);
        Marker hit = null;
        for (Object overlay : overlays) {
            if (!(overlay instanceof Marker)) continue;
            Marker m = (Marker) overlay;
            Point p = projection.toScreenLocation(m.getPosition());
            int w = m.getIcon() != null ? m.getIcon().getBitmap().getWidth() : 48;
            int h = m.getIcon() != null ? m.getIcon().getBitmap().getHeight() : 48;
            float left = p.x - w * m.getAnchorU(), top = p.y - h * m.getAnchorV();
            if (m.isInfoWindowShown() && infoWindowClickListener != null && y < top && y >= top - 2 * h
                    && Math.abs(x - (left + w / 2f)) <= w) {
                infoWindowClickListener.onInfoWindowClick(m);
                return;
            }
            if (m.isVisible() && m.isClickable() && x >= left && x <= left + w && y >= top && y <= top + h
                    && (hit == null || m.getZIndex() >= hit.getZIndex())) {
                hit = m;
            }
        }
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) hit.showInfoWindow();
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }
}
