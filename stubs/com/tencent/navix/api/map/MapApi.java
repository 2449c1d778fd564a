// Stand-in for the Tencent NaviX SDK's map interface (the SDK can't be had here): the navigation map, on which several
// listeners of each kind may be registered.
package com.tencent.navix.api.map;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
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

/**
 * Declares the navigation map's operations: adding listeners for map load, gestures, clicks,
 * camera moves, markers and info windows, setting the info window adapter, reading the camera,
 * projection and UI settings, moving the camera, and adding overlays; only info-window listeners
 * can be removed.
 */
public interface MapApi {
    void addOnMapLoadedCallback(TencentMap.OnMapLoadedCallback callback);

    void addTencentMapGestureListener(TencentMapGestureListener listener);

    void addOnMapClickListener(TencentMap.OnMapClickListener listener);

    void addOnCameraChangeListener(TencentMap.OnCameraChangeListener listener);

    void addOnMarkerClickListener(TencentMap.OnMarkerClickListener listener);

    void addOnInfoWindowClickListener(TencentMap.OnInfoWindowClickListener listener);

    void removeOnInfoWindowClickListener(TencentMap.OnInfoWindowClickListener listener);

    void setInfoWindowAdapter(TencentMap.InfoWindowAdapter adapter);

    CameraPosition getCameraPosition();

    Projection getProjection();

    UiSettings getUiSettings();

    void setMyLocationEnable(boolean enable);

    void moveCamera(CameraUpdate update);

    void animateCamera(CameraUpdate update);

    Marker addMarker(MarkerOptions options);

    Polyline addPolyline(PolylineOptions options);

    Polygon addPolygon(PolygonOptions options);

    HeatOverlay addHeatOverlay(HeatOverlayOptions options);
}
