package app.permission

import com.briletia.lib.utils.permission.PermissionType

/**
 * Groups the permissions of one type with the tip shown first and the guide tip. Java reads the
 * fields under the getter names PermissionHelper uses.
 */
data class PermissionEntity(
    @get:JvmName("getPermissionTypeValue") var permissionType: PermissionType,
    @get:JvmName("getPermissionArray") var permission: Array<String>,
    @get:JvmName("getFirstTipText") var firstTip: String,
    @get:JvmName("getGuideTipText") var guideTip: String,
    @get:JvmName("getSpKeyValue") var spKey: Int
)
