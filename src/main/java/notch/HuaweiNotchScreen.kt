package notch

import android.app.Activity
import android.graphics.Rect
import com.briletia.lib.notch.NotchScreen

/**
 * The notch of Huawei's Android O screens. Their notch is told only by the maker's own system
 * interfaces, which this build has none of: the screen counts as one without a notch.
 */
class HuaweiNotchScreen : NotchScreen {

    override fun getNotchRects(activity: Activity, callback: (List<Rect>) -> Unit) {
        callback(emptyList())
    }
}
