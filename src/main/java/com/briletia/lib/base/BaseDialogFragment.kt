package com.briletia.lib.base

import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that lays out its own window: subclasses size and place the window in
 * [setupWindow] and call it once the dialog exists (from onStart).
 */
abstract class BaseDialogFragment : DialogFragment() {
    /** Sizes and places the dialog window; the default leaves the window as it is. */
    open fun setupWindow() {
    }
}
