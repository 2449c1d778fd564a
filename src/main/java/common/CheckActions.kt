package common

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Runs a pre-work check item: opens the face-verification start page with the check's type
 * ("1" or "2", as the work-on check list passes them). Without a context the router starts it
 * from the application.
 */
object CheckActions {
    private const val VERIFIED_START = "/app/VerifiedStartActivity"

    fun execute(context: Context?, type: String) {
        ARouter.getInstance().build(VERIFIED_START)
            .withString("type", type)
            .navigation(context)
    }
}
