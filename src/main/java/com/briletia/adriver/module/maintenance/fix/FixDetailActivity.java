/*
 * Hosts the repair progress detail screen. start() puts an order uuid into the intent under
 * "intent_uuid". onCreate inflates the layout and passes that same uuid to a FixDetailFragment
 * placed in the fragment container. The watermark view comes from the inflated binding, so it
 * exists only once onCreate has run.
 */
package com.briletia.adriver.module.maintenance.fix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import org.jetbrains.annotations.Nullable;

import app.databinding.ActivityFixDetailBinding;

/**
 * type:维修进度详情
 */
@Deprecated
@Route(path = "/app/fix_detail")
public class FixDetailActivity extends BaseDaggerV1Activity {
    public ActivityFixDetailBinding binding;
    public FixDetailFragment fragment;
    public String logTag = "FixDetailActivity";

    /**
     * The extra key must match the one onCreate reads, or the fragment receives a null order id.
     */
    public static void start(Context context, String uuid){
        Intent intent = new Intent(context, FixDetailActivity.class);
        intent.putExtra("intent_uuid", uuid);
        context.startActivity(intent);
    }

    @Override
    public ImageView getWaterMarkerBgView() {
        // Relies on binding, which onCreate assigns.
        return binding.ivWatermark;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFixDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The field is set only here, and a new activity instance starts with it null, so each
        // onCreate of a fresh instance creates and installs a fragment.
        if (fragment == null) {
            fragment = FixDetailFragment.newInstance(getIntent().getStringExtra("intent_uuid"));
            replaceFragment(R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
