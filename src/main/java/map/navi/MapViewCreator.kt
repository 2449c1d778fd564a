/*
 * Contract for building a T3MapView, either by replacing a ViewStub or standalone. A null camera
 * position lets implementations fall back to their defaults.
 */
package map.navi

import android.content.Context
import android.view.ViewStub
import app.map.overlay.T3MapView
import camera.CameraPosition2

interface MapViewCreator {

    fun inflateMapView(mapStub: ViewStub,cameraPosition: CameraPosition2? = null): T3MapView

    fun createMapView(context: Context, cameraPosition: CameraPosition2? = null): T3MapView
}
