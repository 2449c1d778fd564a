/*
 * Lets a view in a WindowManager window be dragged. Each move shifts the window's layout params by
 * the finger's delta and reapplies them, and release decides whether the gesture was a drag. The
 * returned flag consumes moves and, at release, only drags, so short taps reach the view's own
 * click handling.
 */
package floatwindow

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import kotlin.math.abs
import kotlin.math.sqrt

class DragTouchListener(
    val wl: WindowManager.LayoutParams,
    val windowManager: WindowManager
) : View.OnTouchListener {

    private var lastX = 0
    private var lastY = 0

    private var downX = 0
    private var downY = 0

    private var upX = 0
    private var upY = 0

    var moved = false

    @SuppressLint("AvoidUsage")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                moved = false
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
                downX = lastX
                downY = lastY
            }

            MotionEvent.ACTION_MOVE -> {
                moved = true
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                // Deltas are taken from the previous event in screen coordinates, so the window
                // keeps following the finger while it moves beneath it.
                val dx = x - lastX
                val dy = y - lastY
                lastX = x
                lastY = y
                wl.x += dx
                wl.y += dy
                windowManager.updateViewLayout(v, wl)
            }

            MotionEvent.ACTION_UP -> {
                upX = event.rawX.toInt()
                upY = event.rawY.toInt()
                // 抬起点与按下点距离不小于15像素时视为拖动
                moved = sqrt(
                    (abs(downX - upX) * abs(downX - upX) + abs(downY - upY) * abs(downY - upY)).toDouble()
                ) >= 15.0
            }
        }
        return moved
    }

}
