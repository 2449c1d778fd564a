/*
 * Hosts the rest-application detail screen by tinting the status bar with the header color and
 * placing a ResetDetailFragment in the container.
 */
package com.briletia.adriver.module.attendance.reset.detail;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.data.entity.RestDetailEntity;

import statusbar.StatusBarUtils;

/**
 * 休息申请详情
 */
@Deprecated
public class ResetDetailActivity extends BaseDaggerV1Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_detail);
        StatusBarUtils.setColor(this,
                ContextCompat.getColor(this, R.color.header_view_color));
        // The entity comes from the "common_key_data" extra; if it is absent the fragment receives
        // null and finishes this activity.
        replaceFragment(R.id.fragment_container,
                ResetDetailFragment.newInstance((RestDetailEntity) getIntent()
                        .getParcelableExtra("common_key_data")));
    }
}
