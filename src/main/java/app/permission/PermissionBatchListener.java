/*
 * Receives the outcome of one batch request as two lists of permission types, granted and denied.
 */
package app.permission;

import com.briletia.lib.utils.permission.PermissionType;

import java.util.List;

public interface PermissionBatchListener {
    void onResult(List<PermissionType> grantedTypes, List<PermissionType> deniedTypes);
}
