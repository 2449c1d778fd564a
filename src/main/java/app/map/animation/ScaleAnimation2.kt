package app.map.animation

/**
 * Scales a marker's icon from (fromX, fromY) to (toX, toY).
 */
class ScaleAnimation2(val fromX: Float, val toX: Float, val fromY: Float, val toY: Float) : Animation2()
