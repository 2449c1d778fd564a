package app.permission

import com.briletia.lib.utils.permission.PermissionType

/**
 * Groups the permissions of one type with the tip shown first and the guide tip.
 */
data class PermissionEntity(var permissionType: PermissionType, var permission: Array<String>, var firstTip: String, var guideTip: String, var spKey: Int)
