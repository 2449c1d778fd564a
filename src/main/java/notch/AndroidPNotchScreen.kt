package notch

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import androidx.annotation.RequiresApi
import com.briletia.lib.notch.NotchScreen

/**
 * The platform's display cutout (Android P and later), read once the window is attached.
 */
@RequiresApi(Build.VERSION_CODES.P)
class AndroidPNotchScreen : NotchScreen {

    override fun getNotchRects(activity: Activity, callback: (List<Rect>) -> Unit) {
        val decorView = activity.window.decorView
        decorView.post {
            val cutout = decorView.rootWindowInsets?.displayCutout
            callback(cutout?.boundingRects ?: emptyList())
        }
    }
}
