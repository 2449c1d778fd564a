/*
 * Headless fragment that issues runtime permission requests and launches settings screens for
 * PermissionHelper, then routes each result back to the callback registered for it. Each request
 * draws a random request code and stores its callback under that code in one of two SparseArrays.
 * The matching result method removes the entry and calls the callback only while the fragment is
 * still attached to a live activity. setRetainInstance keeps the same instance, and so the pending
 * callbacks, across configuration changes. The SensorsData overrides only forward lifecycle events
 * to the tracking helper.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Random;

public class PermissionFragment extends Fragment {
    /**
     * Pending permission callbacks keyed by request code; an entry lives from
     * requestPermissionsWithCallback until onRequestPermissionsResult, which removes it whether or
     * not it gets called.
     */
    public final SparseArray<PermissionResultCallback> permissionCallbacks = new SparseArray<>();
    /**
     * Pending settings callbacks, removed in onActivityResult on the same terms.
     */
    public final SparseArray<SettingsResultCallback> settingsCallbacks = new SparseArray<>();
    public final Random random = new Random();

    public interface PermissionResultCallback {
        void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults);
    }

    public interface SettingsResultCallback {
        void onSettingsResult();
    }

    public static PermissionFragment newInstance() {
        return new PermissionFragment();
    }

    /**
     * 生成未被占用的请求码，最多尝试 10 次
     */
    public final int nextRequestCode() {
        int nextInt;
        int attempts = 0;
        do {
            // Draws a value from 0 to 65534 and checks it only against permissionCallbacks; if all
            // ten draws clash with existing keys, the tenth value is returned anyway.
            nextInt = this.random.nextInt(65535);
            attempts++;
            if (this.permissionCallbacks.indexOfKey(nextInt) < 0) {
                break;
            }
        } while (attempts < 10);
        return nextInt;
    }

    public void openAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI for this app so the details screen opens on it; getActivity() must
        // be non-null, so the fragment has to be attached.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        // Started for a result so that coming back from the screen reaches onActivityResult with
        // this code.
        startActivityForResult(intent, requestCode);
    }

    public void openLocationSettings(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, requestCode);
    }

    public void requestPermissionsWithCallback(@NonNull String[] permissions, PermissionResultCallback callback) {
        int requestCode = nextRequestCode();
        // The callback is stored before the request is issued, so the result, which arrives later,
        // can find it.
        this.permissionCallbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    public void openSettingsWithCallback(SettingsResultCallback callback, boolean isLocation) {
        int requestCode = nextRequestCode();
        this.settingsCallbacks.put(requestCode, callback);
        // The flag picks the location-source screen over the app details screen; both return
        // through onActivityResult.
        if (isLocation) {
            openLocationSettings(requestCode);
        } else {
            openAppSettings(requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        SettingsResultCallback callback = this.settingsCallbacks.get(requestCode);
        // The entry is removed before the null and attachment checks, so a result that arrives
        // while the fragment is detached is consumed and dropped. resultCode is not passed on, so
        // the callback has to recheck state itself.
        this.settingsCallbacks.remove(requestCode);
        if (callback == null) {
            return;
        }
        // True only when the activity exists and is not finishing, and the fragment is added and
        // not detached.
        if ((getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()) ? false : true) {
            callback.onSettingsResult();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes so the pending-callback tables survive
        // and late results can still be matched.
        setRetainInstance(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionResultCallback callback = this.permissionCallbacks.get(requestCode);
        this.permissionCallbacks.remove(requestCode);
        if (callback == null) {
            return;
        }
        if ((getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()) ? false : true) {
            callback.onPermissionsResult(permissions, grantResults);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
