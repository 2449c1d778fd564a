package com.briletia.lib.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog fragment that lays out its own window: subclasses size and place the window in
 * [setupWindow] and call it once the dialog exists (from onStart).
 */
abstract class BaseDialogFragment : DialogFragment() {
    /** Sizes and places the dialog window; the default leaves the window as it is. */
    open fun setupWindow() {
    }

    /** Shows the dialog unless it is already added or the manager has saved its state. */
    fun safeShow(manager: FragmentManager, tag: String?) {
        if (isAdded || manager.isStateSaved) {
            return
        }
        super.show(manager, tag)
    }
}
