package app.route

import android.content.Context

/**
 * Set-up of the route layer of the navigation SDK backend: route drawing (with traffic colours
 * and turn arrows) and route guidance (with voice).
 */
object RouteResult {
    @Volatile
    var routeReady = false
        private set
    @Volatile
    var trafficShown = false
        private set
    @Volatile
    var arrowsShown = false
        private set
    @Volatile
    var guideReady = false
        private set
    @Volatile
    var voiceGuide = false
        private set

    @JvmStatic
    fun initRoute(context: Context, showTraffic: Boolean, showArrows: Boolean) {
        trafficShown = showTraffic
        arrowsShown = showArrows
        routeReady = true
    }

    @JvmStatic
    fun initRouteGuide(context: Context, voice: Boolean) {
        voiceGuide = voice
        guideReady = true
    }
}
