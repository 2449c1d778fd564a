/*
 * Builds AMap TextureMapViews and wraps them in MapViewHolder. When a camera is given, both
 * methods convert CameraPosition2 into AMap options. inflateMapView also swaps the view into the
 * stub's place, keeping its index, layout params and id.
 */
package map.navi

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub
import app.map.overlay.MapViewHolder
import app.map.overlay.T3MapView
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import camera.CameraPosition2

class MapViewFactory : map.navi.MapViewCreator {
    override fun inflateMapView(mapStub: ViewStub, cameraPosition: CameraPosition2?): T3MapView {
        val context = mapStub.context
        // The stub must still be attached to a ViewGroup, so the cast fails once it has been
        // replaced.
        val mapParentView = mapStub.parent as ViewGroup
        val viewStubId = mapStub.id
        val mapView = if (cameraPosition != null) {
            val options = AMapOptions()
            options.camera(CameraPosition.Builder().target(LatLng(cameraPosition.target.latitude,cameraPosition.target.longitude)).zoom(cameraPosition.zoom)
                .tilt(cameraPosition.tilt).bearing(cameraPosition.bearing).build())
            // Zoom controls are turned off only on this path. Without a camera, the view keeps
            // AMap's default options.
            options.zoomControlsEnabled(false)
            TextureMapView(context, options)
        } else {
            TextureMapView(context)
        }

        // This is the stub's child index, read before removal. A stub at index 2 is replaced by
        // the map at index 2.
        val oldViewId = mapParentView.indexOfChild(mapStub)
        mapParentView.removeViewInLayout(mapStub)

        val layoutParams = mapStub.layoutParams
        if (layoutParams != null) {
            mapParentView.addView(mapView, oldViewId, layoutParams)
        } else {
            mapParentView.addView(mapView, oldViewId)
        }

        return MapViewHolder(mapView).apply {
            // The map view takes the stub's id, so lookups by that id reach the map.
            this.mapView.setId(viewStubId)
        }
    }

    override fun createMapView(context: Context, cameraPosition: CameraPosition2?): T3MapView {
        val mapView = if (cameraPosition != null) {
            val options = AMapOptions()
            options.camera(CameraPosition.Builder().target(LatLng(cameraPosition.target.latitude,cameraPosition.target.longitude)).zoom(cameraPosition.zoom)
                .tilt(cameraPosition.tilt).bearing(cameraPosition.bearing).build())
            options.zoomControlsEnabled(false)
            TextureMapView(context, options)
        } else {
            TextureMapView(context)
        }
        // Unlike inflateMapView, this sets no parent and no id.
        return MapViewHolder(mapView)
    }
}
