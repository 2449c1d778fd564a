package app.map.animation

import android.graphics.Point

/**
 * Moves a marker by a screen offset in pixels, measured from where it stands when the animation is set.
 */
class OffsetTranslateAnimation(val offset: Point) : Animation2()
