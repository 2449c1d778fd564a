/*
 * Registers, at startup, a table describing each permission the app can request, and a popup
 * renderer used when prompting for them. run builds a HashMap from PermissionType to
 * PermissionEntity. Each entity holds the Android permission strings, two tip texts read from
 * resources and a distinct number from 1001 to 1008. It passes the map and a PopupShower to the
 * PermissionPopupManager singleton. The shower turns each prompt request into either a dialog or
 * an immediate cancel callback.
 */
package com.briletia.adriver.startup

import android.Manifest
import android.content.DialogInterface
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionEntity
import app.permission.PermissionHelper
import app.permission.PermissionPopupManager
import com.t3.adriver.R
import com.briletia.lib.utils.permission.PermissionType
import com.briletia.lib.utils.permission.T3PopType
import dialog.DialogBuilder
import executor.ThreadPools
import initializer.AppInitializer
import java.util.concurrent.Executor

/**
 * 权限控制
 */
class PermissionInitializer : AppInitializer() {
    override fun getExecutor(): Executor {
        return ThreadPools.IO
    }

    override fun isAsync(): Boolean {
        return false
    }

    /**
     * Each type is put exactly once, so the HashMap holds eight entries and the order of insertion
     * has no effect.
     */
    override fun run() {
        val map = HashMap<PermissionType, PermissionEntity>()
        //读取设备的imei
        map[PermissionType.IMEI] = PermissionEntity(
                PermissionType.IMEI,
                arrayOf(android.Manifest.permission.READ_PHONE_STATE),
                PermissionHelper.getString(R.string.imei_permisstion_tips_yes),
                PermissionHelper.getString(R.string.imei_permisstion_tips_no),
                1001
        )

        // Audio uses the same tip string for both text slots; contact below does the same.
        map[PermissionType.AUDIO] = PermissionEntity(
                PermissionType.AUDIO,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                PermissionHelper.getString(R.string.audio_permisstion_tips),
                PermissionHelper.getString(R.string.audio_permisstion_tips),
                1006
        )

        //定位
        val locations = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        )

        // Location groups three permission strings under a single entry and number.
        map[PermissionType.LOCATION] = PermissionEntity(
                PermissionType.LOCATION,
                locations,
                PermissionHelper.getString(R.string.location_permisstion_tips),
                PermissionHelper.getString(R.string.location_close_tips),
                1003
        )

        //相机
        map[PermissionType.CAMERA] = PermissionEntity(
                PermissionType.CAMERA,
                arrayOf(Manifest.permission.CAMERA),
                PermissionHelper.getString(R.string.camrea_permission_tips_yes),
                PermissionHelper.getString(R.string.camrea_permission_tips_no),
                1007
        )

        map[PermissionType.CONTACT] = PermissionEntity(
                PermissionType.CONTACT,
                arrayOf(Manifest.permission.READ_CONTACTS),
                PermissionHelper.getString(R.string.contact_permisstion_tips),
                PermissionHelper.getString(R.string.contact_permisstion_tips),
                1004
        )

        map[PermissionType.SDCARD] = PermissionEntity(
                PermissionType.SDCARD,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PermissionHelper.getString(R.string.sdcard_permission_tips),
                PermissionHelper.getString(R.string.sdcard_permisstion_tips_no),
                1002
        )

        map[PermissionType.CALL] = PermissionEntity(
                PermissionType.CALL,
                arrayOf(Manifest.permission.CALL_PHONE),
                PermissionHelper.getString(R.string.call_permisstion_tips),
                PermissionHelper.getString(R.string.call_permission_tips_no),
                1005
        )

        // This entry asks for the same permission as IMEI but is kept under its own type, tips and
        // number.
        map[PermissionType.READ_PHONE_STATE] = PermissionEntity(
                PermissionType.READ_PHONE_STATE,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                PermissionHelper.getString(R.string.read_phone_permisstion_tips),
                PermissionHelper.getString(R.string.read_phone_permisstion_tips_no),
                1008
        )

        PermissionPopupManager.getInstance()
                .init(map,object :PermissionPopupManager.PopupShower{
                    // Of the two listeners, confirm is wired to the dialog's confirm button, while
                    // cancel is wired to the optional cancel button or called directly for NONE;
                    // null calls neither listener.
                    override fun show(
                            t3PopType: T3PopType?,
                            contentMsg: String?,
                            okMsg: String?,
                            cancelMsg: String?,
                            confirmListener: DialogInterface.OnClickListener,
                            cancelListener: DialogInterface.OnClickListener,
                            activity: FragmentActivity
                    ) {
                        when (t3PopType) {
                            T3PopType.DIALOG -> {
                                // The dialog title is always the apply-permission string; the
                                // content and confirm text come from the caller.
                                val dialog = DialogBuilder.Builder(activity)
                                    .setTitle(activity.getString(R.string.permisstion_apply))
                                    .setContent(contentMsg)
                                    .setConfirmText(okMsg)
                                    .setConfirmListener {
                                        // Forwards the click with a null dialog and which = 0.
                                        confirmListener.onClick(null, 0)
                                    }
                                // The cancel button is added only when cancelMsg is non-empty;
                                // without it, the dialog offers confirm only.
                                if (!TextUtils.isEmpty(cancelMsg)) {
                                    dialog.setCancelText(cancelMsg)
                                    dialog.setCancelListener {
                                        // Cancel from the dialog passes which = 2, while the NONE
                                        // branch below passes 0.
                                        cancelListener.onClick(null, 2)
                                    }
                                }
                                dialog.show()

                            }
                            T3PopType.NONE -> {
                                // No UI is shown; the request is treated as cancelled at once.
                                cancelListener.onClick(null, 0)
                            }
                            // With a null pop type, neither listener is called.
                            null -> {}
                        }
                    }
                })
    }
}
