/*
 * Receives the outcome of a permission request for one IndexFragment. Success resets that
 * fragment's state. Denial and the go-to-settings case are handed to shared default handlers,
 * together with this listener and the permission type.
 */
package app.home.index;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

import com.briletia.car.driver.home.index.fragments.IndexFragment;
import com.briletia.lib.utils.permission.PermissionType;

public final class IndexFragmentPermissionCallback implements PermissionResultListener {

    public final IndexFragment fragment;


    @Override
    public void onDenied(PermissionType t) {
        PermissionListenerDefaults.onDenied(this,t);
    }

    @Override
    public void onGoSettings(PermissionType t) {
        PermissionListenerDefaults.onGoSettings(this,t);
    }

    @Override
    public final void onSuccess() {
        IndexFragment.resetFragmentState(fragment);
    }


    public IndexFragmentPermissionCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }
}
