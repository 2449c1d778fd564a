/*
 * Launches and hosts the map address picker. The static start overloads build an Intent that may
 * carry a scene code, a starting coordinate and a Serializable params object, and start it for a
 * result. onCreate reads those extras back, defaulting the scene to 261, and installs a
 * SelectFromMapFragment built from them in the container.
 */
package com.briletia.car.driver.order.point;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.gallenex.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.data.entity.AddressEntity;

import java.io.Serializable;

import statusbar.StatusBarUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 地图选址页：根据地址场景、定位坐标和地址参数创建对应的选址 Fragment。
 */
@Route(path = "/order/search")
@Deprecated
public class SelectFromMapActivity extends BaseDaggerV1Activity {
    public static final String EXTRA_SELECT_ADDRESS_SCENE = "extra_select_address_scene";
    public static final String EXTRA_LOCATION_DATA = "extra_location_data";
    public static final String EXTRA_SELECT_ADDRESS_PARAMS = "extra_select_address_params";
    public static final String INTENT_GET_LOCATION_OK = "intent_get_location_ok";

    /**
     * Scene and request code are both fixed at 261, so the caller's onActivityResult sees request
     * code 261.
     */
    public static void start(Activity context, double lat, double lng) {
        Intent intent = new Intent(context,SelectFromMapActivity.class);
        intent.putExtra(EXTRA_SELECT_ADDRESS_SCENE, 261);
        intent.putExtra(EXTRA_LOCATION_DATA,new T3LatLng(lat, lng));

        context.startActivityForResult(intent, 261);
    }

    /**
     * 无地址信息时使用当前定位作为地图初始位置
     * @param model 原始地址信息bean
     */
    public static void start(Activity context, AddressEntity model) {
        // A null model falls back to CommonDataCenter's current location, so the map still opens
        // on a real coordinate.
        T3LatLng location = model != null
                ? new T3LatLng(model.lat, model.lng)
                : new T3LatLng(CommonDataCenter.INSTANCE.getLocation().getLatitude(), CommonDataCenter.INSTANCE.getLocation().getLongitude());
        Intent intent = new Intent(context,SelectFromMapActivity.class);
        intent.putExtra(EXTRA_SELECT_ADDRESS_SCENE, 261);
        intent.putExtra(EXTRA_LOCATION_DATA,location);

        context.startActivityForResult(intent, 261);
    }

    /**
     * 从其他fragment跳转到地图选址
     */
    public static void start(Fragment fragment) {
        // A detached fragment (getActivity() null) starts nothing. No extras are set, so onCreate
        // sees scene 261 and null location and params.
        if (null != fragment.getActivity()) {
            Intent intent = new Intent(fragment.getActivity(), SelectFromMapActivity.class);
            fragment.startActivityForResult(intent, 261);
        }
    }

    public static void start(Fragment fragment, int requestCode, Serializable params) {
        if (null != fragment.getActivity()) {
            Intent intent = new Intent(fragment.getActivity(), SelectFromMapActivity.class);
            // The request code doubles as the scene, so the scene the fragment uses equals the
            // code the caller receives back.
            intent.putExtra(EXTRA_SELECT_ADDRESS_SCENE, requestCode);
            intent.putExtra(EXTRA_SELECT_ADDRESS_PARAMS, params);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.header_view_color));
        setContentView(R.layout.activity_select_from_map);

        // Missing extras yield the 261 default for the scene and null for the location and params,
        // and those nulls are passed straight to the fragment.
        int scene = getIntent().getIntExtra(EXTRA_SELECT_ADDRESS_SCENE, 261);
        T3LatLng data = getIntent().getParcelableExtra(EXTRA_LOCATION_DATA);
        Serializable params = getIntent().getSerializableExtra(EXTRA_SELECT_ADDRESS_PARAMS);
        replaceFragment(R.id.fragment_container, SelectFromMapFragment.newInstance(scene, data, params));
    }
}
