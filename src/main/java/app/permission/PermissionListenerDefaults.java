/*
 * Empty default bodies for PermissionResultListener's onDenied and onGoSettings, so implementers
 * need to supply only onSuccess.
 */
package app.permission;

import com.briletia.lib.utils.permission.PermissionType;

public final class PermissionListenerDefaults {
    public static void onDenied(PermissionResultListener permissionResultListener, PermissionType permissionType) {
    }

    public static void onGoSettings(PermissionResultListener permissionResultListener, PermissionType permissionType) {
    }
}
