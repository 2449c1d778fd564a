/*
 * Hosts the reset screen: start() launches it from any Context with no extras, and onCreate sets
 * the layout, colours the status bar with header_view_color and places a new ResetSettingFragment
 * in fragment_container.
 */
package com.briletia.adriver.module.attendance.calendar.reset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.t3.adriver.R;
import com.briletia.base.BaseActivity;

import statusbar.StatusBarUtils;

public class ResetSettingActivity extends BaseActivity{


    public static void start(Context context) {
        Intent intent = new Intent(context, ResetSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_setting);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.header_view_color));
        replaceFragment(R.id.fragment_container, ResetSettingFragment.newInstance());
    }
}
