/*
 * Chainable contract for requesting permission types: the setters and single-list requests return
 * the requester, while requestBatch reports through its own listener and returns nothing.
 */
package app.permission;

import androidx.annotation.NonNull;

import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.lib.utils.permission.T3PopType;

import java.util.List;

public interface PermissionRequester {
    void requestBatch(@NonNull List<PermissionType> list, PermissionBatchListener listener);

    /**
     * True while a requestPermissions chain is waiting for its final result.
     */
    boolean isRequesting();

    PermissionRequester requestPermissions(@NonNull List<PermissionType> list, PermissionResultListener listener);

    PermissionRequester requestPermission(@NonNull PermissionType permissionType, PermissionResultListener listener);

    PermissionRequester setCustomTips(PermissionType permissionType, String firstTip, String guideTip);

    PermissionRequester setPopTypes(T3PopType firstPopType, T3PopType settingsPopType);
}
