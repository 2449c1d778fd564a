package app.permission;

import com.briletia.lib.utils.permission.PermissionType;

/**
 * onGoSettings may later be followed by onSuccess or onDenied once settings return.
 */
public interface PermissionResultListener {
    void onDenied(PermissionType permissionType);

    void onGoSettings(PermissionType permissionType);

    void onSuccess();
}
