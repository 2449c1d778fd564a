/*
 * Opens the dispatch task screen. onCreate reads the serializable task from the intent under
 * KEY_TASK and places a DispatchTaskFragment for it in the container through the base activity's
 * replaceFragment.
 */
package com.briletia.car.driver.order.dispatch;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.data.entity.DispatchTaskEntity;

import app.di.dispatch.DispatchTaskFragment;

/**
 * VIP 调度任务: hosts the navigation page of the dispatch task given as "vipDispatchTask".
 */
public class DispatchTaskActivity extends BaseDaggerV1Activity {
    public static final String KEY_TASK = "vipDispatchTask";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_task);
        // The extra must be a DispatchTaskEntity, and any other serializable type under this key
        // fails the cast.
        DispatchTaskEntity task = (DispatchTaskEntity) getIntent().getSerializableExtra(KEY_TASK);
        // Without a task the activity closes at once.
        if (task == null) {
            finish();
            return;
        }
        replaceFragment(R.id.fragment_container, DispatchTaskFragment.newInstance(task));
    }
}
