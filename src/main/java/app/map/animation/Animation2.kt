package app.map.animation

import android.view.animation.Interpolator

/**
 * A marker animation: how long it runs (ms), its pace, and who hears of its start and end.
 */
open class Animation2 {
    interface AnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    var duration: Long = 250
    var interpolator: Interpolator? = null
    var listener: AnimationListener? = null
}
