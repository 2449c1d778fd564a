/*
 * Opens the daily pop-up's URL through the URI router when the user confirms; if the URL is null
 * or empty, confirming does nothing.
 */
package app.dialog

import android.net.Uri
import android.text.TextUtils

import com.briletia.lib.data.entity.DriverDailyPopEntity

import dialog.ConfirmDialogBuilder

import deeplink.UriRouter

/**
 * 每日弹窗确认回调
 */
class DailyPopCallback(private val entity: DriverDailyPopEntity) :
    ConfirmDialogBuilder.Callback {
    override fun onConfirm() {
        if (!TextUtils.isEmpty(entity.url)) {
            val uri = Uri.parse(entity.url)
            UriRouter.open(uri)
        }
    }
}
