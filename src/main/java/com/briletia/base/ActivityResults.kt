package com.briletia.base

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

private val launchKeys = AtomicInteger()

/**
 * Starts the intent from the activity and hands its result to [callback] once; the one-off
 * registration is dropped when the result comes.
 */
fun launchForResult(activity: FragmentActivity, intent: Intent, callback: (ActivityResult) -> Unit) {
    var launcher: ActivityResultLauncher<Intent>? = null
    launcher = activity.activityResultRegistry.register(
        "launchForResult#" + launchKeys.incrementAndGet(),
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        launcher?.unregister()
        callback(result)
    }
    launcher.launch(intent)
}
