/*
 * Opens the accident report detail screen. start passes the report id as the "intent_uuid" extra,
 * and onCreate reads it back and places a detail fragment built from that id into the container.
 */
package com.briletia.adriver.module.maintenance.accident;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.t3.adriver.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import org.jetbrains.annotations.Nullable;

/**
 * 事故上报详情页
 */
@Deprecated()
public class AccidentReportDetailActivity extends BaseDaggerV1Activity {

    public static void start(Context act, String id) {

        Intent intent = new Intent(act, AccidentReportDetailActivity.class);
        intent.putExtra("intent_uuid", id);
        act.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_report_detail);
        // The key must match the one written in start, or the fragment is built with a null id.
        String uuid = getIntent().getStringExtra("intent_uuid");
        replaceFragment(R.id.fragment_container, AccidentReportDetailFragment.newInstance(uuid));
    }
}
