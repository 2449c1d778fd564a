/*
 * Hosts the rest-application list by tinting the status bar with the header color and placing a
 * new ResetApplyListFragment in the container, which does all loading and navigation.
 */
package com.briletia.adriver.module.attendance.reset.list;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import statusbar.StatusBarUtils;

/**
 * 休息申请列表
 */
@Deprecated
public class ResetApplyListActivity
        extends BaseDaggerV1Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_apply);

        // 设置状态栏颜色
        StatusBarUtils.setColor(this, ContextCompat.getColor(
                this, R.color.header_view_color));

        replaceFragment(R.id.fragment_container, new ResetApplyListFragment());
    }
}
