/*
 * Hosts the accident-record screen: it inflates the AccidentHistoryBinding layout, keeps its
 * watermark image view for the base activity to fetch, and places an AccidentHistoryView fragment
 * into the fragment container.
 */
package com.briletia.adriver.module.maintenance.ahistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import databinding.AccidentHistoryBinding;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import history.AccidentHistoryView;

import org.jetbrains.annotations.Nullable;

/**
 * 事故记录Activity
 *
 */
@Deprecated
public class AccidentHistoryActivity extends BaseDaggerV1Activity {
    public AccidentHistoryBinding binding;
    public ImageView waterMarkBgView;

    public AccidentHistoryView presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, AccidentHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ImageView getWaterMarkerBgView() {
        return waterMarkBgView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccidentHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Stored in a field because getWaterMarkerBgView returns it; before onCreate reaches this
        // line, that getter yields null.
        waterMarkBgView = binding.waterMarkBgView;
        // presenter holds the fragment, so the container is filled only while this instance has
        // none yet; the field starts null on each new instance.
        if (null == presenter) {
            presenter = AccidentHistoryView.newInstance();
            replaceFragment(R.id.fragment_container, presenter);
        }
    }
}
