/*
 * Drives the work-on check page: a list of outstanding check items the driver must clear, plus an
 * optional floating help button. onCreate builds the list and the help float, then fills the list
 * from a WorkOnVerifyEntity passed in the intent. Each later resume asks WorkOnVerifyPresenter to
 * reload, and the presenter answers through workOnVerifySuccess or workOnVerifyFailed. Tapping an
 * item opens its router link or runs an action chosen by item type, and types without a case end
 * the page with result 259. When no items remain, the page confirms a reminder, shows a toast, or
 * returns result 260 with the face-check flags to the caller.
 */
package com.briletia.car.driver.home.workonverify;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.SensorsTracker;


import common.CheckActions;
import app.storage.CollectionUtils;
import app.storage.DensityUtils;
import app.storage.Logger;
import app.storage.SharedPrefsHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.TaskEntity;
import com.briletia.lib.data.entity.WorkOnRemindEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.t3_scanner.ScanType;
import com.briletia.t3_tracking_report.TrackingReporter;
import com.briletia.widget.easyfloat.enums.ShowPattern;
import com.briletia.widget.easyfloat.enums.SidePattern;

import dialog.DialogBuilder;

import floatwindow.FloatWindowManager;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

import deeplink.UriRouter;

import scanner.plugin.ScanManager;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

import app.analytics.EventTracker;

import verify.VerifyTaskAdapter;

/**
 * Registered with ARouter under this path, so the page can also be opened by route.
 */
@Route(path = "/home/work_on_verify")
public class WorkOnVerifyActivity extends BaseMvpActivity<WorkOnVerifyPresenter> {

    public static final String TAG = "WorkOnVerifyActivity";

    /**
     * Set from the intent in initData; when it is non-null, onCreate has already filled the list
     * and the first onResume skips reloading.
     */
    public WorkOnVerifyEntity verifyEntity;

    /**
     * Read in initView, so it must already be injected when onCreate calls initView.
     */
    @Inject
    public UserRepository userRepository;
    public RecyclerView taskListView;
    public VerifyTaskAdapter taskAdapter;

    public SharedPrefsHelper helper;
    /**
     * Help page address taken from the driver config; the floating help button is shown only when
     * it is non-empty, and tapping it opens this address.
     */
    public String onlineHelpUrl;
    /**
     * The first resume follows onCreate, which already shows the list passed in the intent, so
     * it reloads only when no list was passed; later resumes always reload.
     */
    public boolean firstResume = true;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, WorkOnVerifyActivity.class);
        // The result codes set by handleTask (259) and finishWithResult (260) go back to the
        // activity that called start with this request code.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackingReporter.report("ONLINE_CHECK", "出车检查，进入处理页面");
        setContentView(R.layout.activity_work_on_verify);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_f7f8fc));
        // initView must run before initData, because initData fills the adapter that initView
        // creates.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the help float that showFloatingHelp created for this activity.
        FloatWindowManager.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        //首次之后每次回到页面都重新请求出车检查
        if (firstResume) {
            firstResume = false;
            if (verifyEntity != null) {
                return;
            }
        }
        // The reload is asynchronous; its result arrives through workOnVerifySuccess or
        // workOnVerifyFailed.
        presenter.loadWorkOnVerify();
    }

    public final void initView() {
        taskListView = findViewById(R.id.task_list);
        taskListView.setLayoutManager(new LinearLayoutManager(this));
        taskListView.setHasFixedSize(true);
        taskListView.setNestedScrollingEnabled(true);
        taskAdapter = new VerifyTaskAdapter(this);
        taskListView.setAdapter(taskAdapter);

        // Every item click goes to handleTask with the tapped item.
        taskAdapter.setOnItemClickListener((position, view, item) -> onTaskItemClick(position, view, item));

        DriverCommonConfigEntity commonConfigInfo = userRepository.getDriverCommonConfigInfo();
        if (commonConfigInfo != null && commonConfigInfo.extensionConfig != null) {
            onlineHelpUrl = commonConfigInfo.extensionConfig.onlineHelp;
        } else {
            onlineHelpUrl = null;
        }
        if (!TextUtils.isEmpty(onlineHelpUrl)) {
            showFloatingHelp();
        }
    }

    public final void initData() {
        // Null when the caller puts no extra, as start does; the list then stays empty until the
        // first onResume loads it.
        verifyEntity = getIntent().getParcelableExtra("common_key_data");
        helper = new SharedPrefsHelper(this);
        if (verifyEntity != null) {
            taskAdapter.setData(verifyEntity.taskList);
            List<TaskEntity> taskList = verifyEntity.taskList;
            if (taskList != null) {
                // One analytics event is flushed per non-null task, carrying the task's title;
                // null entries are skipped.
                for (TaskEntity entity : taskList) {
                    if (entity == null) {
                        continue;
                    }
                    SensorsTracker.INSTANCE.putEventParam("B_109900200102301", "ext0", entity.title)
                            .flushEvents();
                }
            }
        }
    }

    private void onTaskItemClick(int position, View view, TaskEntity item) {
        handleTask(item);
    }

    public final void handleTask(TaskEntity taskEntity) {
        TrackingReporter.report("ONLINE_CHECK", "出车检查，处理异常项：" + taskEntity.title);
        SensorsTracker.INSTANCE.putEventParam("B_109900200102302", "ext0", taskEntity.title)
                .flushEvents();
        //taskEntity 有跳转链接 直接跳转
        if (!TextUtils.isEmpty(taskEntity.router)) {
            // A router link takes priority over the type; it is trimmed first so surrounding
            // spaces do not become part of the URI.
            openUrl(taskEntity.router.trim());
            return;
        }
        {
            // Any type other than 5, 7, 8, 9 or 16 ends the page with result 259. The listed types
            // keep the page open, so onResume reloads the list when the driver comes back.
            switch (taskEntity.type) {
                case 9:
                    //扫码登录
                    ScanManager.startScanWithType(ScanType.TYPE_SCAN_LOGIN,
                            (result) -> {
                                Logger.log("scan result: " + result.getScanResultUrl());
                                // Only a successful scan opens the scanned URL; a failed scan is
                                // just logged.
                                if (result.getSuccess()) {
                                    UriRouter.INSTANCE.open(Uri.parse(result.getScanResultUrl()));
                                }
                                return null;
                            });
                    break;
                case 8:
                    CheckActions.INSTANCE.execute(null, "2");
                    break;
                case 7:
                    CheckActions.INSTANCE.execute(null, "1");
                    break;
                case 16:
                    //硬件自检
                    ARouter.getInstance().build("/app/hardware_detection")
                            .navigation();
                    break;
                case 5:
                    //健康车辆核验
                    EventTracker
                            .logEvent("healthyCarCheckedPage");
                    // This type only logs an event; no page is opened.
                    break;
                default:
                    setResult(259);
                    finish();
            }
        }

    }


    @SensorsDataInstrumented
    private void onHelpClick(View v) {
        // A repeated click is recorded as a view click and does nothing else; a fast click
        // likewise skips opening the help page.
        if (AppExtKt.isRepeatClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!AppExtKt.isFastClick(v)) {
            SensorsTracker.INSTANCE.trackEvent("B_109900200102402");
            // Opens the help page with the manager phone shown and the service phone hidden.
            openHelpPage(onlineHelpUrl, false, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showHelpFloat(LottieAnimationView lottie, View floatView) {
        int width = DensityUtils.getScreenWidth(WorkOnVerifyActivity.this);
        // Places the float at the screen's right edge with the float's height plus dp30 kept clear
        // above the bottom; e.g. a 2000 px screen, a 300 px float and a 90 px dp30 give y = 1610.
        int height = (int) (DensityUtils.getScreenHeight(WorkOnVerifyActivity.this) - floatView.getMeasuredHeight() - getResources().getDimension(R.dimen.dp30));
        FloatWindowManager.updateFloat(null, width, height);

        lottie.cancelAnimation();
        lottie.setAnimation(R.raw.online_helper);
        // The animation loops until the float is dismissed in onDestroy.
        lottie.setRepeatCount(ValueAnimator.INFINITE);
        lottie.playAnimation();
        lottie.setOnClickListener(this::onHelpClick);
    }

    /**
     * 任务完成
     */
    private void onReminderConfirmed(WorkOnVerifyEntity entity) {
        finishWithResult(entity);
    }

    public final void finishWithResult(WorkOnVerifyEntity entity) {
        Intent intent = new Intent();
        // The face-check flags from the final check result go back to the caller with result 260.
        intent.putExtra("isJumpFaceVerify", entity.isJumpFaceVerify);
        intent.putExtra("FACE_CHECK_DOWN_GRADE", entity.faceCheckDownGrade);
        setResult(260, intent);
        TrackingReporter.report("ONLINE_CHECK", "出车检查，异常项处理完成，需要人脸识别：" + (entity.isJumpFaceVerify ? "否" : "是"));
        finish();
    }

    public final void openUrl(String url) {
        Logger.logTagged("WorkOnVerifyActivity", "url...." + url);
        UriRouter.INSTANCE.open(Uri.parse(url));
    }

    public final void showFloatingHelp() {
        View lottieLayout = LayoutInflater.from(this).inflate(R.layout.floating_lottie_single, null);
        LottieAnimationView lottieAnimationView = lottieLayout.findViewById(R.id.lottie_view);
        // The inflated layout has no parent, so explicit params set the animation view to dp106
        // square.
        lottieAnimationView.setLayoutParams(new ViewGroup.LayoutParams(
                (int) getResources().getDimension(R.dimen.dp106),
                (int) getResources().getDimension(R.dimen.dp106)));
        // The float is shown only over this activity, at the end side and offset down by
        // bar_height; once its layout is ready, showHelpFloat positions it and starts the
        // animation.
        FloatWindowManager.with(this)
                .setGravity(Gravity.END)
                .setSideGravity(Gravity.END)
                .setOffset(0, (int) getResources().getDimension(R.dimen.bar_height))
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setLayout(lottieLayout, floatView -> showHelpFloat(lottieAnimationView, floatView))
                .show();
    }

    public final void openHelpPage(String url, boolean phone, boolean manager) {
        // The two flags are passed as the strings "1" or "0".
        ARouter.getInstance().build("/app/help_page")
                .withString("url", url)
                .withString("showServiceMobile", phone ? "1" : "0")
                .withString("showManagerMobile", manager ? "1" : "0")
                .navigation();
    }

    public void workOnVerifyFailed() {
        // Any failed or rejected reload closes the page without setting a result.
        finish();
    }

    public void workOnVerifySuccess(WorkOnVerifyEntity entity) {
        // Outcomes are checked in order: remaining items, then the first reminder, then a reminder
        // text. Only when none of these is present does the page finish with result 260.
        if (entity.taskList != null && entity.taskList.size() > 0) {
            TrackingReporter.report("ONLINE_CHECK", "出车检查，剩余异常项：" + entity.getTitleStr());
            taskAdapter.setData(entity.taskList);
        } else if (entity.remindList != null && entity.remindList.size() > 0) {
            // Only the first reminder is shown; cancelling the dialog leaves the page open.
            WorkOnRemindEntity workOnRemindEntity = entity.remindList.get(0);
            TrackingReporter.report("ONLINE_CHECK", "出车检查，上线提醒确认弹框：" + workOnRemindEntity.getContent());
            new DialogBuilder.Builder(WorkOnVerifyActivity.this)
                    .setContent(workOnRemindEntity.getContent())
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .setOnPositiveClickListener(text -> onReminderConfirmed(entity))
                    .show();
        } else if (!CollectionUtils.isEmptyText(entity.reminderStr)) {
            // The toast keeps the page open, and the next resume reloads the check.
            ToastUtils.show(entity.reminderStr);
        } else {
            finishWithResult(entity);
        }
    }
}
