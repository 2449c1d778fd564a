/*
 * Routes two kinds of server data to the home screen UI: an expiry entity either opens a web page
 * through ARouter or shows an agreement dialog, and a smart device entity may show a maintenance
 * status dialog. Both functions keep no state and leave the display itself to IndexDialogHelper.
 */
package dialog

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.index.assist.IndexDialogType
import com.briletia.lib.data.entity.ExpiredTimeEntity
import com.briletia.lib.data.entity.SmartDeviceInfoEntity
import app.dialog.IndexDialogHelper
import app.url.UrlConfig

object DialogRouter {

    /**
     * A null entity does nothing, and signType 0 with a null jumpUrl falls through to the popup
     * branch instead of navigating.
     */
    fun handleExpiredTime(entity: ExpiredTimeEntity?) {
        if (entity == null) return
        if (entity.signType == 0 && entity.jumpUrl != null) {
            // jumpUrl is appended directly to the H5 host, so any separator must already be part
            // of one of the two strings.
            val url = UrlConfig.getH5HostUrl() + entity.jumpUrl
            ARouter.getInstance().build("/web/common")
                .withString("common_key_url", url)
                .withString("common_key_title", entity.title)
                .withBoolean("common_key_launch", true)
                .navigation()
        } else {
            if (entity.needPopup) {
                IndexDialogHelper
                    .showDialog(IndexDialogType.AGREEMENT_SIGN.type, entity)
            }
        }
    }

    fun showMaintenanceStatus(smartDeviceInfoEntity: SmartDeviceInfoEntity, context: Context) {
        val workOrderState: Int = smartDeviceInfoEntity.workOrderState
        val workOrderType: Int = smartDeviceInfoEntity.workOrderType

        // Only state 10 shows anything; every other state returns without a dialog.
        if (workOrderState != 10) {
            return
        }

        val content = when (workOrderType) {
            0 -> context.getString(R.string.vdr_device_wait_install_dialog)

            1 -> context.getString(R.string.vdr_device_wait_modify_dialog)

            2 -> context.getString(R.string.vdr_device_wait_uninstall_dialog)

            else -> ""
        }

        // Types other than 0, 1 and 2 map to an empty string and stop here, so no empty dialog is
        // shown.
        if (TextUtils.isEmpty(content)) {
            return
        }

        IndexDialogHelper
            .showDialog(IndexDialogType.MAINTENANCE_STATUS.type, content)
    }
}
