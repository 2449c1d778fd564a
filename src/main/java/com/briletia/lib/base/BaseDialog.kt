/*
 * Dialog base whose show() does nothing when ActivityChecks reports its context invalid, and
 * otherwise shows normally.
 */
package com.briletia.lib.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import app.storage.ActivityChecks

open class BaseDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) :
            super(context, cancelable, cancelListener)

    override fun show() {
        // The check runs on each show call, not at construction, so a context that became invalid
        // later is still caught.
        if (ActivityChecks.isContextInvalid(context)) {
            return
        }
        super.show()
    }
}
