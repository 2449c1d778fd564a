/*
 * Outcome listener in which only onSuccess is required; onDenied and onGoSettings default to the
 * empty helpers.
 */
package app.permission;

import com.briletia.lib.utils.permission.PermissionType;

public interface PermissionResultListener {
    default void onDenied(PermissionType permissionType) {
        PermissionListenerDefaults.onDenied(this, permissionType);
    }

    default void onGoSettings(PermissionType permissionType) {
        PermissionListenerDefaults.onGoSettings(this, permissionType);
    }

    void onSuccess();
}
