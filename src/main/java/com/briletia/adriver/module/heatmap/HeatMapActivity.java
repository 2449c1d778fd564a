/*
 * Hosts a single fragment for the heat-map route: start() opens the screen for a result with an
 * int tag stored under TAG_TYPE, and onCreate reads that tag back and passes it to
 * HeatMapFragment.newInstance inside the fragment container.
 */
package com.briletia.adriver.module.heatmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.t3.pay.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import statusbar.StatusBarUtils;

import org.jetbrains.annotations.Nullable;

@Route(path = "/app/heat_map")
public class HeatMapActivity extends BaseDaggerV1Activity {
    public static final String TAG_TYPE = "tag_type";

    /**
     * Because the launch uses startActivityForResult, the caller's onActivityResult sees whatever
     * this screen returns under the given requestCode.
     */
    public static void start(Activity activity, int requestCode, int tagType){
        Intent intent = new Intent(activity, HeatMapActivity.class);
        intent.putExtra(TAG_TYPE, tagType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        setContentView(com.t3.adriver.R.layout.activity_heatmap);
        // When the launch intent carries no TAG_TYPE extra, the fragment is built with -1.
        replaceFragment(com.t3.adriver.R.id.fragment_container, HeatMapFragment.newInstance(getIntent().getIntExtra(TAG_TYPE, -1)));
    }
}
