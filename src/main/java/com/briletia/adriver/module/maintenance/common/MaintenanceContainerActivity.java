/*
 * Base for maintenance pages made of a header, a watermark background and one fragment. A subclass
 * only supplies the title string and the fragment; onCreate inflates the shared layout, sets the
 * title and places the fragment in fragment_container.
 */
package com.briletia.adriver.module.maintenance.common;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import org.jetbrains.annotations.Nullable;

import app.databinding.MaintenanceContainerBinding;

/**
 * A maintenance page of a header, a watermark and one fragment: the subclass names the title and
 * makes the fragment.
 */
public abstract class MaintenanceContainerActivity extends BaseDaggerV1Activity {
    /**
     * Set in onCreate; getWaterMarkerBgView reads it, so it is only valid after onCreate.
     */
    public MaintenanceContainerBinding binding;
    public Fragment fragment;

    @StringRes
    public abstract int getTitleRes();

    public abstract Fragment createFragment();

    @Override
    public ImageView getWaterMarkerBgView() {
        return binding.waterMarkBgView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MaintenanceContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle(getString(getTitleRes()));
        // Creates the subclass's fragment and places it in fragment_container.
        if (fragment == null) {
            fragment = createFragment();
            replaceFragment(R.id.fragment_container, fragment);
        }
    }
}
