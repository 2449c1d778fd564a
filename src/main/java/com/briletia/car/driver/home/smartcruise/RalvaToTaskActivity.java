/*
 * Hosts a full-screen, keep-awake screen that shows a RalvaToTaskFragment built from a
 * RalvaToTaskEntity passed as an intent extra. Callers launch it through start. onCreate sets up
 * the window flags and notch handling, inflates the container layout, then shows the fragment.
 * onNewIntent adopts the new intent and replaces the fragment again.
 */
package com.briletia.car.driver.home.smartcruise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briletia.base.BaseActivity;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.activity.RalvaToTaskEntity;
import com.briletia.lib.notch.NotchManager;

import org.jetbrains.annotations.Nullable;

public class RalvaToTaskActivity extends BaseActivity {
    public static final String TAG = "RalvaToTaskActivity";
    public static final String INTENT_AIDISPATCH_TASK = "intent_aiDispatch_task";

    /**
     * Stores the entity under the key that showTaskFragment reads back with getSerializableExtra.
     */
    public static void start(Context context, RalvaToTaskEntity ralvaToTaskEntity) {
        Intent intent = new Intent(context, RalvaToTaskActivity.class);
        intent.putExtra(INTENT_AIDISPATCH_TASK, ralvaToTaskEntity);
        context.startActivity(intent);
    }

    public final void showTaskFragment() {
        RalvaToTaskEntity ralvaToTaskEntity = (RalvaToTaskEntity) getIntent().getSerializableExtra(INTENT_AIDISPATCH_TASK);
        // Without an entity nothing is shown, and any fragment already in the container stays in
        // place.
        if(ralvaToTaskEntity == null){
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        RalvaToTaskFragment fragment = RalvaToTaskFragment.newInstance(ralvaToTaskEntity);
        transaction.replace(com.briletia.car.driver.home.R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, so the change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NotchManager.INSTANCE.adaptNotch(this);
        setContentView(com.briletia.car.driver.home.R.layout.activity_ralvato_task);
        showTaskFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that showTaskFragment reads the new extra rather than the one
        // from launch.
        setIntent(intent);
        showTaskFragment();//刷新的话会新建新的
    }
}
