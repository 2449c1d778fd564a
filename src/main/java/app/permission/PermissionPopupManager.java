/*
 * Process-wide holder, reached through the INSTANCE singleton, for the permission table and the
 * popup renderer that PermissionHelper reads; init must run before any request, and each call
 * replaces both.
 */
package app.permission;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.lib.utils.permission.T3PopType;

import java.util.HashMap;

public class PermissionPopupManager {
    public static final PermissionPopupManager INSTANCE = new PermissionPopupManager();
    /**
     * Read directly by PermissionHelper.getPermissions; null until init runs.
     */
    public HashMap<PermissionType, PermissionEntity> permissionMap;
    public PopupShower popupShower;

    public interface PopupShower {
        void show(T3PopType type, String content, String leftName, String rightName, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener, FragmentActivity activity);
    }

    public static PermissionPopupManager getInstance() {
        return INSTANCE;
    }

    public void init(HashMap<PermissionType, PermissionEntity> map, PopupShower popupShower) {
        this.permissionMap = map;
        this.popupShower = popupShower;
    }

    public void showPopup(T3PopType type, String content, String leftName, String rightName, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener, FragmentActivity activity) {
        PopupShower popupShower = this.popupShower;
        // While no PopupShower is set, popups are silently skipped and their listeners never fire.
        if (popupShower != null) {
            popupShower.show(type, content, leftName, rightName, leftListener, rightListener, activity);
        }
    }
}
