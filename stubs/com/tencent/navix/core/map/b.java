// Stand-in for the Tencent NaviX SDK's map implementation (the SDK can't be had here): a MapApi over one navigation
// map held in field i, fanning each event out to every listener added.
package com.tencent.navix.core.map;

import android.view.View;

import com.tencent.navix.api.map.MapApi;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapNavi;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements MapApi over one TencentMapNavi built on the given view: the constructor installs one
 * listener of each kind on that map, and each passes the event to every listener added here, in
 * the order added. Copy-on-write lists let listeners be added while an event is being passed on. A
 * marker click counts as consumed when any listener returns true, and every listener is still
 * called because |= evaluates both sides. Each gesture callback calls every listener and then
 * returns false whatever they returned. Only info-window listeners can be removed; the getters,
 * camera moves and overlay adders pass straight to the map.
 */
public class b implements MapApi {
    private final TencentMapNavi i;
    private final List<TencentMap.OnMapLoadedCallback> loaded = new CopyOnWriteArrayList<>();
    private final List<TencentMapGestureListener> gestures = new CopyOnWriteArrayList<>();
    private final List<TencentMap.OnMapClickListener> clicks = new CopyOnWriteArrayList<>();
    private final List<TencentMap.OnCameraChangeListener> cameras = new CopyOnWriteArrayList<>();
    private final List<TencentMap.OnMarkerClickListener> markerClicks = new CopyOnWriteArrayList<>();
    private final List<TencentMap.OnInfoWindowClickListener> infoClicks = new CopyOnWriteArrayList<>();

    public b(View view) {
        i = new TencentMapNavi(view);
        i.setOnMapLoadedCallback(() -> {
            for (TencentMap.OnMapLoadedCallback c : loaded) c.onMapLoaded();
        });
        i.setOnMapClickListener(latLng -> {
            for (TencentMap.OnMapClickListener l : clicks) l.onMapClick(latLng);
        });
        i.setOnMarkerClickListener(marker -> {
            boolean consumed = false;
            for (TencentMap.OnMarkerClickListener l : markerClicks) consumed |= l.onMarkerClick(marker);
            return consumed;
        });
        i.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                for (TencentMap.OnCameraChangeListener l : cameras) l.onCameraChange(position);
            }

            @Override
            public void onCameraChangeFinished(CameraPosition position) {
                for (TencentMap.OnCameraChangeListener l : cameras) l.onCameraChangeFinished(position);
            }
        });
        i.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                for (TencentMap.OnInfoWindowClickListener l : infoClicks) l.onInfoWindowClick(marker);
            }

            @Override
            public void onInfoWindowClickLocation(int width, int height, int x, int y) {
                for (TencentMap.OnInfoWindowClickListener l : infoClicks) l.onInfoWindowClickLocation(width, height, x, y);
            }
        });
        i.setTencentMapGestureListener(new TencentMapGestureListener() {
            @Override
            public boolean onDoubleTap(float x, float y) {
                for (TencentMapGestureListener l : gestures) l.onDoubleTap(x, y);
                return false;
            }

            @Override
            public boolean onSingleTap(float x, float y) {
                for (TencentMapGestureListener l : gestures) l.onSingleTap(x, y);
                return false;
            }

            @Override
            public boolean onFling(float x, float y) {
                for (TencentMapGestureListener l : gestures) l.onFling(x, y);
                return false;
            }

            @Override
            public boolean onScroll(float x, float y) {
                for (TencentMapGestureListener l : gestures) l.onScroll(x, y);
                return false;
            }

            @Override
            public boolean onLongPress(float x, float y) {
                for (TencentMapGestureListener l : gestures) l.onLongPress(x, y);
                return false;
            }

            @Override
            public boolean onDown(float x, float y) {
                for (TencentMapGestureListener l : gestures) l.onDown(x, y);
                return false;
            }

            @Override
            public boolean onUp(float x, float y) {
                for (TencentMapGestureListener l : gestures) l.onUp(x, y);
                return false;
            }

            @Override
            public void onMapStable() {
                for (TencentMapGestureListener l : gestures) l.onMapStable();
            }
        });
    }

    @Override
    public void addOnMapLoadedCallback(TencentMap.OnMapLoadedCallback callback) {
        loaded.add(callback);
    }

    @Override
    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        gestures.add(listener);
    }

    @Override
    public void addOnMapClickListener(TencentMap.OnMapClickListener listener) {
        clicks.add(listener);
    }

    @Override
    public void addOnCameraChangeListener(TencentMap.OnCameraChangeListener listener) {
        cameras.add(listener);
    }

    @Override
    public void addOnMarkerClickListener(TencentMap.OnMarkerClickListener listener) {
        markerClicks.add(listener);
    }

    @Override
    public void addOnInfoWindowClickListener(TencentMap.OnInfoWindowClickListener listener) {
        infoClicks.add(listener);
    }

    @Override
    public void removeOnInfoWindowClickListener(TencentMap.OnInfoWindowClickListener listener) {
        infoClicks.remove(listener);
    }

    @Override
    public void setInfoWindowAdapter(TencentMap.InfoWindowAdapter adapter) {
        i.setInfoWindowAdapter(adapter);
    }

    @Override
    public CameraPosition getCameraPosition() {
        return i.getCameraPosition();
    }

    @Override
    public Projection getProjection() {
        return i.getProjection();
    }

    @Override
    public UiSettings getUiSettings() {
        return i.getUiSettings();
    }

    @Override
    public void setMyLocationEnable(boolean enable) {
        i.setMyLocationEnabled(enable);
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        i.moveCamera(update);
    }

    @Override
    public void animateCamera(CameraUpdate update) {
        i.animateCamera(update);
    }

    @Override
    public Marker addMarker(MarkerOptions options) {
        return i.addMarker(options);
    }

    @Override
    public Polyline addPolyline(PolylineOptions options) {
        return i.addPolyline(options);
    }

    @Override
    public Polygon addPolygon(PolygonOptions options) {
        return i.addPolygon(options);
    }

    @Override
    public HeatOverlay addHeatOverlay(HeatOverlayOptions options) {
        return i.addHeatOverlay(options);
    }
}
