/*
 * The screen inflates its layout and then asks for location permission, with the request handed to
 * a listener built around this activity. The map picker is added to fragment_container only by the
 * static onLocationPermissionGranted, not in onCreate. Until that method runs, the container stays
 * empty.
 */
package com.briletia.car.driver.order.point;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.gallenex.R;
import com.briletia.driver.map.bean.T3LatLng;

import app.permission.PermissionHelper;
import com.briletia.lib.utils.permission.PermissionType;

/**
 * 地图选址 (successor of SelectFromMapActivity): once location may be used, the map picker opens
 * at the driver's position.
 */
public class SelectAddressFromMapActivity extends BaseMvpActivity<SelectAddressFromMapPresenter> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_from_map);
        PermissionHelper.createRequester(this).requestPermission(PermissionType.LOCATION, new SelectAddressFromMapActivityPermissionListener(this));
    }

    /**
     * Uses the last location CommonDataCenter holds; if there is none, the picker gets a null
     * position.
     */
    public static void onLocationPermissionGranted(SelectAddressFromMapActivity activity) {
        Location location = CommonDataCenter.INSTANCE.getLocation();
        T3LatLng latLng = location != null ? new T3LatLng(location.getLatitude(), location.getLongitude()) : null;
        // replace keeps at most one picker in the container. commitAllowingStateLoss does not
        // throw if the activity's state is already saved, but the change can then be lost when the
        // activity is restored.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, SelectFromMapFragment.newInstance(261, latLng, null))
                .commitAllowingStateLoss();
    }
}
