package com.briletia.driver.map.navi

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import app.map.overlay.MapDelegate
import stats.SampleStats

/**
 * A navigation view: its map, the route it shows, the parking-time strip, navigation and map
 * modes, the screen area a notch covers, visibility and the activity lifecycle.
 */
interface NaviView {
    /** Speaks the navigation's voice prompts. */
    fun interface Tts {
        fun speak(content: String?)
    }

    /**
     * The driver's actions on the navigation view's controls. The screens that host a navigation
     * view take up the actions they need and leave the rest to do nothing.
     */
    abstract class OnSettingListener {
        /** The driver moved the map away from the car, [pannedRegionCounts] times so far. */
        open fun onMapPanned(pannedRegionCounts: Int) {}

        /** The map went back to following the car. */
        open fun onMapRestored() {}

        open fun onOverviewChanged(isShow: Boolean) {}

        open fun onSettingClick() {}

        open fun onRouteRefresh() {}

        /** 1 main road, 2 side road, 3 on the bridge, 4 under the bridge, 5 the opposite way. */
        open fun onRoadSwitch(lineId: Int) {}

        /** The route preference picked in the settings. */
        open fun onModeSelected(mode: Int) {}

        open fun onBackClick() {}

        open fun onSwitchChanged(checked: Boolean) {}

        open fun onRefreshClick() {}

        open fun onOptionSelected(option: Int) {}

        /** The car's info strip was tapped. */
        open fun onCarInfoClick() {}
    }

    /** Speeding while navigating. */
    interface OnOverSpeedListener {
        fun onOverSpeedChanged(isAmbulance: Boolean, isPoliceCar: Boolean)

        /** The speeding statistics of a stretch, to be reported. */
        fun onOverSpeedStats(sampleStats: SampleStats)
    }

    fun getMap(): MapDelegate

    fun setOptions(options: NaviViewOptions)

    fun setTts(tts: Tts?)

    fun setOnSettingListener(listener: OnSettingListener?)

    fun setOnOverSpeedListener(listener: OnOverSpeedListener?)

    /**
     * Inflates [layoutId] into the navigation view's bottom slot (replacing what was there) and
     * returns it.
     */
    fun inflateBottomView(layoutId: Int): View

    /** The security entry shown on the navigation view. */
    fun setSecurityView(view: View?)

    /** Draws a planned route (a RoutePath, or an SDK route with its points). */
    fun showRoute(route: Any?)

    /**
     * Plans the navigation's route again as a calculation of [calcType]; the answer goes to the
     * route listeners of [NaviManager].
     */
    fun calculateRoute(calcType: Int)

    /** Fits the camera to the whole route the view shows, inside the options' bounds padding. */
    fun showRouteOverview()

    fun getParkingView(): ParkingView

    fun setNaviMode(mode: Int)

    fun setMapMode(mode: Int)

    fun setNotchRect(rect: Rect?)

    fun setVisibility(visibility: Int)

    fun onCreate(savedInstanceState: Bundle?)

    fun onCreate() = onCreate(null)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
