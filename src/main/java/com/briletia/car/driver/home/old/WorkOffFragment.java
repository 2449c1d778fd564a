/*
 * Drives the driver's off-duty home panel, which shows today's indicators, a marquee banner,
 * tasks, activities, a novice task, school courses, an activity entry icon, the safety shield, a
 * forced-offline notice and a pager of pre-orders. afterViewCreate runs initView to find views and
 * wire adapters and listeners, then initData to register for EventBus and named notifications and
 * to observe the activity-scoped HomeViewModel, then dismiss to start the presenter's loads.
 * Results come back through the WorkOffView methods and the indicator callback, and each one
 * updates or hides a section. The enclosing WorkPanelFragment is reached for page refresh and the
 * safety page, and it shares its isBusy and faceCheckRunning flags with this fragment.
 * onDestroyView undoes the registrations made in initData.
 */
package com.briletia.car.driver.home.old;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseMvpFragment;

import app.storage.AppManager;
import app.storage.AppVersionHelper;
import app.storage.CollectionUtils;
import app.storage.DensityUtils;
import app.storage.ImageLoader;
import app.storage.Logger;
import app.storage.ResourceUtils;
import common.WebNavigator;

import analytics.SensorsTracker;
import banner.MarqueeBannerAdapter;
import app.fusion.bridge.JsBridge;
import org.greenrobot.eventbus.EventBus;
import app.telephony.CallHelper;
import dialog.DialogBuilder;
import livebus.EventChannel;
import deeplink.UriRouter;
import app.analytics.EventTracker;
import app.url.UrlConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtbluesky.fusion.notification.FusionNotificationBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.activity.DriverActivityEntity;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.entity.task.NoviceTaskEntity;
import com.briletia.car.driver.home.index.work.ForceWorkOffView;
import com.briletia.car.driver.home.old.modules.HomeViewModel;
import com.briletia.car.driver.home.widget.HomeCommonCardView;
import com.briletia.car.driver.home.widget.T3ClassicsHeader;
import com.briletia.car.driver.home.widget.TodayStatisticsDarkView;
import com.briletia.car.driver.home.widget.task.TaskTypeNoviceView;
import com.briletia.driver.order.api.view.AbsPreOrderViewPager;
import com.briletia.lib.data.entity.ClassExamEntity;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.ExpiredTimeEntity;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.data.entity.IndicatorDataEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.UnclaimedEnrollPopEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.data.entity.WorkStatusEntity;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.IPushRouteService;
import com.briletia.lib.utils.view.RefreshLoadHeaderView;
import com.briletia.lib.view.NorleNoView;
import com.briletia.lib.view.SpacingItemDecoration;
import com.briletia.lib.view.scrollbanner.ScrollBannerRecyclerView;

import dialogs.RefreshOrderListEvent;

import dialog.DialogBuilder;
import popup.RewardPopup;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the presenter's view, a fence callback whose methods do nothing, the click listener for
 * several sections and a receiver of named notifications through onReceive.
 */
public class WorkOffFragment extends BaseMvpFragment<WorkOffPresenter> implements WorkOffContract2.WorkOffView,
        FenceListCallback, View.OnClickListener, com.gtbluesky.fusion.notification.FusionNotificationListener {
    public DriverActivityAdapter activityAdapter;
    public ImageView activityCloseIcon;
    public View activityLayout;
    public RelativeLayout activityEntryLayout;
    /**
     * Last activity-entry config stored by updateActivityEntry; the rl_activity click reads its
     * h5Url, so that click does nothing useful before the first config arrives.
     */
    public DriverCommonConfigEntity.ActivityInfo activityInfo;
    public ImageView activityIcon;
    public TextView activityTitle;
    public ScrollBannerRecyclerView bannerView;
    /**
     * Cleared in onDestroyView when it is not already disposed; clear() disposes the contents but
     * leaves the container reusable.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public HomeCommonCardView commonCardView;
    /**
     * Created in initView with this fragment and handed to the pre-order pager, so both use one
     * helper; released in onDestroyView.
     */
    public CallHelper callPassengerHelper;
    public static final String TAG = "WorkOffFragment";
    /**
     * Static, so every instance reads the value given to the most recent newInstance call; it
     * gates loadUnclaimedEnrollPop in initData and the reward popup in showUnclaimedEnrollPop.
     */
    public static boolean isActiveTab = false;
    /**
     * Null until onPreOrderListLoaded receives a non-empty list and reset to null when a later
     * list is empty; requestPushRoute and onCheckOnlineResult iterate it.
     */
    public List<PreOrderEntity> preOrderList = null;
    public LinearLayout schoolAdLayout;
    public RelativeLayout myTaskLayout;
    public SmartRefreshLayout refreshLayout;
    public DriverTaskAdapter taskAdapter;
    public AbsPreOrderViewPager preOrderViewPager;
    /**
     * Starts true and is set false by showExpiredTime whenever the expiry data does not lead
     * straight to a web page.
     */
    public boolean isPopupEnabled = true;
    public HomeViewModel homeViewModel;
    public NorleNoView norleNoView;
    /**
     * First element of the latest novice list; the task_novice click opens its more URL.
     */
    public NoviceTaskEntity noviceTask;
    public TaskTypeNoviceView noviceTaskView;
    public TodayStatisticsDarkView todayStatView;
    public SchoolAdapter schoolAdapter;
    public ForceWorkOffView forceWorkOffView;

    /**
     * Returns null in place of a fence list; the enter and exit callbacks below are empty.
     */
    @Override
    public List<FenceEntity> getFences() {
        return null;
    }

    /**
     * Sets the static flag before constructing, so the flag is shared by all instances rather than
     * stored per fragment.
     */
    public static WorkOffFragment newInstance(boolean isActiveTag) {
        isActiveTab = isActiveTag;
        return new WorkOffFragment();
    }

    @Override
    public void onFenceEntered(FenceEntity entity) {
    }

    @Override
    public void onFenceExited(FenceEntity entity) {
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_work_off;
    }

    /**
     * initView must run first because the observers in initData and the loads started by dismiss
     * write into the views and adapters it creates.
     */
    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle bundle) {
        initView(view);
        initData();
        dismiss();
    }

    /**
     * Finds every section view, attaches click listeners and adapters, and sets up the refresh
     * header; the fields set here are later used by the update methods without being looked up
     * again.
     */
    public final void initView(View view) {
        TodayStatisticsDarkView todayStatisticsDarkView = view.findViewById(R.id.today_stat_dark_view);
        this.todayStatView = todayStatisticsDarkView;
        todayStatisticsDarkView.setOnClickListener(this);
        this.refreshLayout = view.findViewById(R.id.sfl_home);
        this.bannerView = view.findViewById(R.id.banner_activity_view);
        this.bannerView.setBannerAdapter(new MarqueeBannerAdapter());
        view.findViewById(R.id.ll_task_more).setOnClickListener(this);
        this.myTaskLayout = view.findViewById(R.id.ll_my_task);
        this.activityLayout = view.findViewById(R.id.cl_my_activity);
        this.activityTitle = view.findViewById(R.id.tv_activity_title);
        this.noviceTaskView = view.findViewById(R.id.task_novice);
        RecyclerView taskRecyclerView = view.findViewById(R.id.task_recycler_view);
        view.findViewById(R.id.tv_pre_order_pool).setOnClickListener(this);
        // The order module's route service inflates the stub, so the pager class comes from that
        // module; the field is assigned only when the result is an AbsPreOrderViewPager, and the
        // lines below call methods on it.
        ViewStub preOrderVSB = view.findViewById(R.id.preorder_view_pager);
        View preOrderView = ARouter.getInstance().navigation(IOrderRouteService.class).inflateStubView(preOrderVSB);
        if (preOrderView instanceof AbsPreOrderViewPager) {
            this.preOrderViewPager = (AbsPreOrderViewPager) preOrderView;
        }
        this.schoolAdLayout = view.findViewById(R.id.ll_activity_ad);
        RecyclerView schoolRecyclerView = view.findViewById(R.id.rv_driver_school);
        view.findViewById(R.id.cl_activity_layout_more).setOnClickListener(this);
        this.forceWorkOffView = view.findViewById(R.id.forced_offline_layout);
        this.norleNoView = view.findViewById(R.id.safety_view);
        // Safety-shield taps go to the parent WorkPanelFragment through onNorleNoClick.
        this.norleNoView.setListener(view2 -> onNorleNoClick(view2));
        this.activityEntryLayout = view.findViewById(R.id.rl_activity);
        this.activityIcon = view.findViewById(R.id.iv_activity_icon);
        this.activityCloseIcon = view.findViewById(R.id.iv_activity_close);
        this.activityEntryLayout.setOnClickListener(this);
        this.activityCloseIcon.setOnClickListener(this);
        this.noviceTaskView.setOnClickListener(this);
        // Pulling inside the pager reloads only the pre-order list, and its grab button goes
        // through the departure-time check in showAppointOrderDlg.
        this.preOrderViewPager.setOnRefreshListener(() -> onPreOrderRefresh());
        this.preOrderViewPager.setGrabOrderButClickListener(preOrderEntity -> showAppointOrderDlg(preOrderEntity));
        this.callPassengerHelper = new CallHelper(this);
        this.preOrderViewPager.setCallPassengerHelper(this.callPassengerHelper);
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        taskRecyclerView.setHasFixedSize(true);
        taskRecyclerView.setNestedScrollingEnabled(true);
        // One map with a 12 dp bottom gap is shared by the task and activity lists; the school
        // list gets its own 8 dp map further down.
        HashMap<String, Integer> divider = new HashMap<>();
        divider.put("bottom_decoration", Integer.valueOf(DensityUtils.dp2px(getContext(), 12.0f)));
        taskRecyclerView.addItemDecoration(new SpacingItemDecoration(divider));
        this.taskAdapter = new DriverTaskAdapter(getActivity());
        this.taskAdapter.setOnTaskClickListener((view2, driverTaskEntity) -> onTaskItemClick(view2, driverTaskEntity));
        taskRecyclerView.setAdapter(this.taskAdapter);
        this.activityAdapter = new DriverActivityAdapter(getActivity());
        this.activityAdapter.setOnItemClickListener((view2, driverActivityEntity) -> onActivityItemClick(view2, driverActivityEntity));
        RecyclerView activityRecyclerView = view.findViewById(R.id.activity_recycler_view);
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        activityRecyclerView.setHasFixedSize(true);
        activityRecyclerView.setNestedScrollingEnabled(true);
        activityRecyclerView.addItemDecoration(new SpacingItemDecoration(divider));
        activityRecyclerView.setAdapter(this.activityAdapter);
        // The new style uses the classics header tinted with color_4e556f, and the old style uses
        // the shared RefreshLoadHeaderView.
        if (AppVersionHelper.isNewStyle()) {
            T3ClassicsHeader classicsHeader = new T3ClassicsHeader(getContext());
            classicsHeader.setPrimaryColors(getColor(R.color.color_4e556f));
            this.refreshLayout.setRefreshHeader(classicsHeader);
        } else {
            this.refreshLayout.setRefreshHeader(new RefreshLoadHeaderView(getContext()));
        }
        // Only pull-down refresh is enabled; load-more is off because each section loads as a
        // whole.
        this.refreshLayout.setEnableRefresh(true);
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setOnRefreshListener(layout -> onPullRefresh(layout));
        this.schoolAdapter = new SchoolAdapter(getContext());
        schoolRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HashMap<String, Integer> divider2 = new HashMap<>();
        divider2.put("bottom_decoration", Integer.valueOf(DensityUtils.dp2px(getContext(), 8.0f)));
        schoolRecyclerView.addItemDecoration(new SpacingItemDecoration(divider2));
        schoolRecyclerView.setAdapter(this.schoolAdapter);
        // Child clicks, not row clicks, are used so that only the start-study button opens a page.
        this.schoolAdapter.setOnItemChildClickListener((baseQuickAdapter, view2, i) -> onSchoolItemChildClick(baseQuickAdapter, view2, i));
        this.commonCardView = view.findViewById(R.id.view_home_common_card);
    }

    /**
     * Pull-to-refresh reloads the whole home page through the parent. Outside a WorkPanelFragment
     * nothing is reloaded.
     */
    private void onPullRefresh(RefreshLayout it) {
        // Logs the pull before deciding, so the log also shows pulls made outside a
        // WorkPanelFragment.
        LogExtKt.log(TAG, "refreshLayout");
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof WorkPanelFragment) {
            ((WorkPanelFragment) parentFragment).refreshPage();
        }
    }

    /**
     * Only the start-study child opens a page, using the entity's router or the school URL when
     * the router is empty; the tracking event fires for every child click.
     */
    private void onSchoolItemChildClick(BaseQuickAdapter baseQuick, View view, int position) {
        if (view.getId() == R.id.driver_school_start_study) {
            ClassExamEntity entity = (ClassExamEntity) this.schoolAdapter.getData().get(position);
            LogExtKt.log(TAG, "entity.router = " + entity.router);
            WebNavigator.INSTANCE.openUrl(TextUtils.isEmpty(entity.router) ? UrlConfig.getSchoolUrl() : entity.router);
        }
        SensorsTracker.instance.trackEvent("B_109902600300102");
    }

    /**
     * Does nothing unless the parent is a WorkPanelFragment, which owns the safety page.
     */
    private void onNorleNoClick(View view) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && (parentFragment instanceof WorkPanelFragment)) {
            ((WorkPanelFragment) parentFragment).openSafetyPage();
        }
    }

    /**
     * Same reload as a RefreshOrderListEvent or a RefreshEvent with action 5.
     */
    private void onPreOrderRefresh() {
        presenter.refreshOrderList();
    }

    private void onTaskItemClick(View view, DriverTaskEntity task) {
        openTaskDetail(task);
    }

    private void onActivityItemClick(View view, DriverActivityEntity activity) {
        openActivityDetail(activity);
    }

    /**
     * Must run after initView, because each observer writes into views found there.
     */
    public final void initData() {
        EventBus.getDefault().register(this);
        FusionNotificationBinding.INSTANCE.register(this);
        // Scoped to the host activity, so this HomeViewModel instance is shared with other
        // fragments of that activity; observers use the view lifecycle owner and are removed when
        // the view is destroyed.
        this.homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        this.homeViewModel.getMarqueeControlData().observe(getViewLifecycleOwner(), list -> updateBanner(list));
        this.homeViewModel.getWorkStatusData().observe(getViewLifecycleOwner(), workStatusEntity -> updateForceWorkOff(workStatusEntity));
        this.homeViewModel.getDriverTaskData().observe(getViewLifecycleOwner(), list -> updateTaskList(list));
        this.homeViewModel.getDriverActivityData().observe(getViewLifecycleOwner(), list -> updateActivityList(list));
        this.homeViewModel.getSecurityRemainData().observe(getViewLifecycleOwner(), remainEntity -> updateNorleNo(remainEntity));
        this.homeViewModel.getDriverConfigData().observe(getViewLifecycleOwner(), config -> updateActivityEntry(config));
        this.homeViewModel.getNoviceTaskData().observe(getViewLifecycleOwner(), list -> updateNoviceTask(list));
        // Any RefreshOrderListEvent posted on the channel reloads the pre-order list while this
        // view is alive.
        EventChannel.getInstance().observe(getViewLifecycleOwner(), event -> onRefreshRequested(event));
        // The unclaimed-enroll popup is requested only for the active tab; the work-on
        // verification check runs every time.
        if (isActiveTab) {
            getPresenter().loadUnclaimedEnrollPop();
        }
        getPresenter().checkWorkOnVerify();
    }

    private void onRefreshRequested(RefreshOrderListEvent dialogs) {
        getPresenter().refreshOrderList();
    }

    /**
     * Only state 1 binds the forced-offline view; null or any other state hides it with GONE.
     */
    public final void updateForceWorkOff(WorkStatusEntity workStatusEntity) {
        if (workStatusEntity == null || workStatusEntity.getState() != 1) {
            this.forceWorkOffView.setVisibility(8);
        } else {
            this.forceWorkOffView.bind(workStatusEntity);
        }
    }

    /**
     * needTalk switches the shield to the red icon. The remind text shows only while the parent
     * WorkPanelFragment is not busy. Nothing here resets isBusy, so the first text shown blocks later
     * ones.
     */
    private void updateNorleNo(SecurityRemainEntity remainEntity) {
        // A null entity or needTalk false shows the day icon and skips the remind text.
        if (remainEntity == null || !remainEntity.getNeedTalk()) {
            this.norleNoView.setNorleNoImage(R.drawable.ic_safety_day);
            return;
        }
        this.norleNoView.setNorleNoImage(R.drawable.ic_safety_red);
        // Without a WorkPanelFragment parent or without remind text, the red icon stays but no
        // text is shown.
        if (getParentFragment() == null || !(getParentFragment() instanceof WorkPanelFragment) || remainEntity.getRemindText() == null) {
            return;
        }
        WorkPanelFragment fragment = (WorkPanelFragment) getParentFragment();
        if (fragment.isBusy) {
            return;
        }
        fragment.isBusy = true;
        this.norleNoView.setSafetyRemainText(remainEntity.getRemindText());
    }

    /**
     * Stores the activity info for the entry click in onClick. Entry and close-icon visibility
     * change only under a WorkPanelFragment, but the icon image loads either way.
     */
    private void updateActivityEntry(DriverCommonConfigEntity config) {
        if (config == null || config.driverActivityInfo == null) {
            return;
        }
        this.activityInfo = config.driverActivityInfo;
        if (getParentFragment() != null && (getParentFragment() instanceof WorkPanelFragment)) {
            WorkPanelFragment fragment = (WorkPanelFragment) getParentFragment();
            // Hidden when the parent's faceCheckRunning is true or showFlag is false; the close
            // click sets faceCheckRunning, so later config updates keep the entry hidden.
            this.activityEntryLayout.setVisibility((fragment.faceCheckRunning || !config.driverActivityInfo.showFlag) ? 8 : 0);
            this.activityCloseIcon.setVisibility(config.driverActivityInfo.closeable ? 0 : 8);
        }
        ImageLoader.load(getContext(), config.driverActivityInfo.activityUrl, this.activityIcon);
    }

    /**
     * Only the first novice task is shown; for example a list of three shows element 0, and an
     * empty or null list hides the view.
     */
    private void updateNoviceTask(List noviceTasks) {
        if (noviceTasks == null || noviceTasks.size() <= 0) {
            this.noviceTaskView.setVisibility(8);
            return;
        }
        this.noviceTaskView.setVisibility(0);
        this.noviceTask = (NoviceTaskEntity) noviceTasks.get(0);
        this.noviceTaskView.setData(this.noviceTask);
    }

    /**
     * Returns early when the layout field is null, so updates that arrive with no view bound do
     * nothing.
     */
    public final void updateActivityList(List<DriverActivityEntity> activityList) {
        if (this.activityLayout == null) {
            return;
        }
        if (CollectionUtils.isEmpty(activityList)) {
            this.activityLayout.setVisibility(8);
        } else {
            this.activityLayout.setVisibility(0);
            // Title and click listener are set only when the first entity is non-null with a
            // non-blank name; otherwise the earlier title and listener stay, while the adapter
            // still gets the full list.
            final DriverActivityEntity activityEntity = activityList.get(0);
            if (activityEntity != null && CollectionUtils.isNotBlank(activityEntity.getName())) {
                this.activityTitle.setText(activityEntity.getName());
                this.activityLayout.setOnClickListener(view -> onActivityClick(activityEntity, view));
            }
            this.activityAdapter.setActivities(activityList);
        }
    }

    /**
     * Shows at most two tasks: a list of five becomes its first two entries, and a list of one or
     * two is passed as is.
     */
    public final void updateTaskList(List<DriverTaskEntity> taskList) {
        if (this.myTaskLayout == null) {
            return;
        }
        if (CollectionUtils.isEmpty(taskList)) {
            this.myTaskLayout.setVisibility(8);
            return;
        }
        this.myTaskLayout.setVisibility(0);
        List<DriverTaskEntity> newTaskList = new ArrayList<>();
        if (taskList.size() > 2) {
            newTaskList.add(taskList.get(0));
            newTaskList.add(taskList.get(1));
            this.taskAdapter.setTasks(newTaskList);
            return;
        }
        this.taskAdapter.setTasks(taskList);
    }

    private void grabOrder(PreOrderEntity entity) {
        Logger.info(TAG, " -> 抢单确认");
        presenter.grabOrder(entity);
    }

    /**
     * leftTime is whole minutes until departure, truncated by long division; with a remind time of
     * 60, a departure 45.5 minutes away gives 45 and shows the confirm dialog, while 90 minutes
     * away or a past departure grabs at once.
     */
    private void showAppointOrderDlg(final PreOrderEntity entity) {
        long leftTime = 0;
        // A null entity leaves leftTime at 0, which takes the direct grab path.
        if (entity != null) {
            leftTime = (entity.deparTime - System.currentTimeMillis()) / 60000;
        }
        Logger.info(TAG, "showAppointOrderDlg, leftTime :" + leftTime);
        if (leftTime <= 0 || leftTime > DriverAppStrategy.INSTANCE.getConfig().getAppointGrabRemindTime()) {
            presenter.grabOrder(entity);
        } else {
            // The dialog cannot be cancelled by tapping outside; confirming goes through
            // grabOrder, which logs before calling the presenter.
            new DialogBuilder.Builder(AppManager.getInstance().currentActivity()).setMessage(ResourceUtils.getString(R.string.appoint_grab_remind_time)).setCancelable(false).setNegativeText(ResourceUtils.getString(R.string.cancel)).setPositiveText(ResourceUtils.getString(R.string.grab_dialog_confirm)).setOnConfirmListener(() -> grabOrder(entity)).show();
        }
    }

    public void clearPreOrders() {
        this.preOrderViewPager.clear();
    }

    public void refreshPreOrderPager() {
        this.preOrderViewPager.refresh();
    }

    /**
     * The tracking event fires before the null check, so even a null task is counted.
     */
    public final void openTaskDetail(DriverTaskEntity task) {
        SensorsTracker.instance.trackEvent("B_109901000000101");
        if (task == null) {
            return;
        }
        // A task's own detail URL wins; otherwise the URL is built from the task detail base plus
        // instanceUuid, taskType and indexType, with calculationType appended only when non-null,
        // e.g. base + "instanceUuid=a&taskType=1&indexType=2&calculationType=3".
        if (!TextUtils.isEmpty(task.getDetailUrl())) {
            ARouter.getInstance().build("/web/common").withString("common_key_url", task.getDetailUrl()).navigation();
            return;
        }
        String url = UrlConfig.getTaskDetailUrl() + "instanceUuid=" + task.getInstanceUuid() + "&taskType=" + task.getTaskType() + "&indexType=" + task.getIndexType();
        if (task.getCalculationType() != null) {
            url = url + "&calculationType=" + task.getCalculationType();
        }
        if (!TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/web/common").withString("common_key_url", url).navigation();
        }
    }

    /**
     * Opens the list URL in the common web page and tracks it; an empty URL only logs an error.
     */
    public final void openActivityDetail(DriverActivityEntity activity) {
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(activity.getListUrl())) {
            ARouter.getInstance().build("/web/common").withString("common_key_url", activity.getListUrl()).navigation();
            SensorsTracker.instance.trackEvent("B_109902000100102");
            return;
        }
        Logger.error(TAG, "跳转活动详情页失败，链接为空");
    }

    /**
     * Opens the task page with a fixed title and tracks the click; reached from the "more" link on
     * the task section.
     */
    public final void openTaskReward() {
        ARouter.getInstance().build("/web/common").withString("common_key_title", "做任务赢奖励").withString("common_key_url", UrlConfig.getTaskUrl()).navigation();
        SensorsTracker.instance.trackEvent("B_109901000000102");
    }

    /**
     * The fast-click guard swallows repeated taps, but the click-tracking hook is called on both
     * paths so every tap is still recorded.
     */
    @SensorsDataInstrumented
    private void onActivityClick(final DriverActivityEntity activityEntity, View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        openActivityDetail(activityEntity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogExtKt.log(TAG, "onPause : ");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Ends any running refresh animation so the header is not left spinning when the fragment
     * returns.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogExtKt.log(TAG, "onStop :");
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Releases the disposables and call helper, ends the presenter, then unregisters the two
     * listeners that initData registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogExtKt.log(TAG, "onDestroyView");
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            this.disposables.clear();
        }
        CallHelper callHelper = this.callPassengerHelper;
        if (callHelper != null) {
            callHelper.release();
        }
        presenter.onDestroy();
        FusionNotificationBinding.INSTANCE.unregister(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only action 5 reloads the pre-order list, and other actions
     * are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        Logger.info(TAG, "onRefreshEvent : " + refreshEvent.action);
        if (refreshEvent.action == 5) {
            getPresenter().refreshOrderList();
        }
    }

    /**
     * Called at the end of afterViewCreate and also as a contract method; each call starts four
     * loads, and indicator results come back through updateIndicators.
     */
    @Override
    public void dismiss() {
        getPresenter().refreshOrderList();
        getPresenter().loadClassExamOutline();
        getPresenter().loadVehicleAgreementExpiredTime();
        ((WorkOffPresenter) getPresenter()).loadIndicators(this::updateIndicators);
    }

    /**
     * A null view or an empty list keeps the last indicators on screen instead of clearing them.
     */
    public void updateIndicators(List<IndicatorDataEntity> indicatorList) {
        if (this.todayStatView != null && !CollectionUtils.isEmpty(indicatorList)) {
            this.todayStatView.bindIndicators(indicatorList);
        }
    }

    /**
     * Shows the banner with the new entries, or hides it with GONE when the list is empty.
     */
    public final void updateBanner(List<MarqueeControlEntity> markQueueEntities) {
        if (CollectionUtils.isNotEmpty(markQueueEntities)) {
            this.bannerView.setData(markQueueEntities);
            this.bannerView.setVisibility(0);
            return;
        }
        this.bannerView.setVisibility(8);
    }

    @Override
    public void refresh() {
    }

    /**
     * This path passes false to updateEntities, while onPreOrderListLoaded passes true.
     */
    public void updatePreOrderList(List<PreOrderEntity> list) {
        // An empty list hides the whole pager.
        if (CollectionUtils.isEmpty(list)) {
            this.preOrderViewPager.setVisibility(8);
            return;
        }
        this.preOrderViewPager.setVisibility(0);
        this.preOrderViewPager.updateEntities(false, list);
    }

    /**
     * Removes one order from the pager without reloading the list.
     */
    public void updatePreOrder(PreOrderEntity preOrderEntity) {
        this.preOrderViewPager.removeRobbedOrder(preOrderEntity);
    }

    /**
     * Stops the refresh spinner first, so a pull ends whether or not orders came back.
     */
    public void onPreOrderListLoaded(List<PreOrderEntity> preOrderList) {
        dismissDialog();
        // On an empty result the stored list is cleared and location observation starts; the
        // pager's visibility is left as it was.
        if (CollectionUtils.isEmpty(preOrderList)) {
            getPresenter().observeLocation();
            this.preOrderList = null;
            return;
        }
        // Copies routePlanUuid into uuid on each entity in place before the pager receives the
        // list.
        for (PreOrderEntity p : preOrderList) {
            p.uuid = p.routePlanUuid;
        }
        this.preOrderList = preOrderList;
        this.preOrderViewPager.setVisibility(0);
        this.preOrderViewPager.updateEntities(true, preOrderList);
        // Runs after the list is stored, because requestPushRoute reads the field and returns
        // early when it is empty.
        requestPushRoute();
    }

    /**
     * The URL is the H5 host URL joined with the entity's jumpUrl, opened with the entity's title.
     */
    public static void openWebPage(final ExpiredTimeEntity data, String h5HostUrl) {
        String url = UrlConfig.getH5HostUrl() + data.jumpUrl;
        ARouter.getInstance().build("/web/common").withString("common_key_url", url).withString("common_key_title", data.title).navigation();
    }

    @Override
    public void showExpiredTime(final ExpiredTimeEntity data) {
        // signType 0 with a jumpUrl opens the page straight away with the launch flag and returns
        // before the popup flag is touched.
        if (data.signType == 0 && data.jumpUrl != null) {
            String url = UrlConfig.getH5HostUrl() + data.jumpUrl;
            ARouter.getInstance().build("/web/common").withString("common_key_url", url).withString("common_key_title", data.title).withBoolean("common_key_launch", true).navigation();
            return;
        }
        this.isPopupEnabled = false;
        // The sign-now button goes through openWebPage; the not-now button only closes the
        // cancelable dialog.
        if (data.needPopup) {
            DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
            builder.setTitle(data.title);
            builder.setMessage(data.message);
            builder.setPositiveText("现在签署");
            builder.setOnPositiveClickListener(str -> openWebPage(data, str));
            builder.setNegativeText("暂不签署");
            builder.setCancelable(true);
            builder.show();
        }
    }

    /**
     * The layout is shown even for an empty list, while the exposure event fires only when there
     * are entries.
     */
    public void showSchoolAd(final List<ClassExamEntity> classExamEntityList) {
        this.schoolAdLayout.setVisibility(0);
        this.schoolAdapter.setNewData(classExamEntityList);
        if (!classExamEntityList.isEmpty()) {
            SensorsTracker.instance.trackEvent("B_109902600300101");
        }
    }

    public void hideSchoolAd() {
        this.schoolAdLayout.setVisibility(8);
    }

    /**
     * A null converted status leaves the forced-offline view unchanged, unlike updateForceWorkOff,
     * which hides it for null.
     */
    public void onWorkOnVerify(WorkOnVerifyEntity entity) {
        WorkStatusEntity workStatusEntity = entity.convertFreezeStatusEntity();
        if (workStatusEntity != null) {
            updateForceWorkOff(workStatusEntity);
        }
    }

    /**
     * Needs preOrderList set by onPreOrderListLoaded; if the push route service is not found,
     * unread counts are not fetched.
     */
    public final void requestPushRoute() {
        if (CollectionUtils.isEmpty(this.preOrderList)) {
            return;
        }
        final IPushRouteService mPushService = ARouter.getInstance().navigation(IPushRouteService.class);
        if (mPushService != null) {
            mPushService.checkOnline(isSuccess -> onCheckOnlineResult(mPushService, isSuccess));
        }
    }

    // Binds each pre-order passenger to fetch the unread message count; stops at the first order without IM.
    private Unit onCheckOnlineResult(IPushRouteService mPushService, Boolean isSuccess) {
        LogExtKt.log(TAG, "checkIsLogin, isSuccess : " + isSuccess);
        // A failed online check fetches nothing; the method returns null in every branch, which
        // Kotlin's Unit callback accepts.
        if (isSuccess.booleanValue()) {
            for (final PreOrderEntity rp : this.preOrderList) {
                if (rp.imShow == 0) {
                    return null;
                }
                mPushService.bindTimUser(rp.passengerUuid, unReadMsgNum -> onUnreadMsgCountLoaded(rp, unReadMsgNum), () -> onBindTimUserFailed());
            }
            return null;
        }
        return null;
    }

    /**
     * Failure of a single bind is ignored, and other bindings in the loop go ahead.
     */
    public static Unit onBindTimUserFailed() {
        return null;
    }

    /**
     * Writes the count into the entity held in preOrderList, the same list given to the pager,
     * then asks the pager to redraw the unread badges.
     */
    private Unit onUnreadMsgCountLoaded(PreOrderEntity rp, Integer unReadMsgNum) {
        rp.unReadMsgNum = unReadMsgNum;
        AbsPreOrderViewPager absPreOrderViewPager = this.preOrderViewPager;
        if (absPreOrderViewPager != null) {
            absPreOrderViewPager.notifyUnreadChanged();
            return null;
        }
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Repeated fast taps are dropped before the id dispatch, but the tracking hook at the end
        // still runs for them.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == R.id.tv_pre_order_pool) {
            JsBridge.sendEvent("reservationPoolPage");
        } else if (view.getId() == R.id.ll_task_more) {
            openTaskReward();
        } else if (view.getId() == R.id.cl_activity_layout_more) {
            WebNavigator.INSTANCE.openUrl(UrlConfig.getSchoolUrl());
            SensorsTracker.instance.trackEvent("B_109902600300102");
        } else if (view.getId() == R.id.today_stat_dark_view) {
            openRulesPage();
        } else if (view.getId() == R.id.rl_activity) {
            DriverCommonConfigEntity.ActivityInfo activityInfo = this.activityInfo;
            // Uses an empty string when no activity info has arrived, so no page opens, yet the
            // click event is still sent with that empty value.
            String h5url = activityInfo != null ? activityInfo.h5Url : "";
            if (CollectionUtils.isNotBlank(h5url)) {
                UriRouter.INSTANCE.open(Uri.parse(h5url));
            }
            SensorsTracker.instance.putEventParam("B_DriverPlatformIconClick", "button_name", "首页活动入口点击").putParam("ext0", h5url).flushEvents();
        } else if (view.getId() == R.id.iv_activity_close) {
            // Setting the parent's faceCheckRunning makes updateActivityEntry keep the entry
            // hidden on later config updates; without that parent only this hide applies.
            if (getParentFragment() != null && (getParentFragment() instanceof WorkPanelFragment)) {
                WorkPanelFragment fragment = (WorkPanelFragment) getParentFragment();
                fragment.faceCheckRunning = true;
            }
            this.activityEntryLayout.setVisibility(8);
            SensorsTracker.instance.putEventParam("B_DriverPlatformIconClick", "button_name", "首页活动入口关闭").flushEvents();
        } else if (view.getId() == R.id.task_novice) {
            // Opens nothing until a novice task with a non-empty more URL has arrived.
            NoviceTaskEntity noviceTaskEntity = this.noviceTask;
            if (noviceTaskEntity != null && !TextUtils.isEmpty(noviceTaskEntity.getMoreUrl())) {
                UriRouter.INSTANCE.open(Uri.parse(this.noviceTask.getMoreUrl()));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onReceive(@NonNull String name, @androidx.annotation.Nullable Map<String, ?> params) {
        // Only the studyWrapListPop notification reloads the class exam outline; other names are
        // ignored.
        if ("studyWrapListPop".equals(name)) {
            getPresenter().loadClassExamOutline();
        }
    }

    @Override
    public void dismissDialog() {
        // Ends the pull-to-refresh animation; onPreOrderListLoaded calls it on every result.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void showUnclaimedEnrollPop(UnclaimedEnrollPopEntity unclaimedEnrollPopEntity) {
        // The reward popup appears only on the active tab and only when the reward amount text is
        // non-empty; confirming opens the reward task detail.
        if (!TextUtils.isEmpty(unclaimedEnrollPopEntity.getRewardTotalAmountUnit()) && isActiveTab) {
            new RewardPopup.Builder(AppManager.getInstance().currentActivity()).setAmount(unclaimedEnrollPopEntity.getRewardTotalAmountUnit()).setOnConfirmListener(() -> openRewardTaskDetail()).show();
        }
    }

    public static void openRewardTaskDetail() {
        // The URL is the task active URL with the digit 0 appended.
        String url = UrlConfig.getTaskActiveUrl() + 0;
        ARouter.getInstance().build("/web/common").withString("common_key_title", "任务详情").withString("common_key_url", url).navigation();
        LogExtKt.log(TAG, "进入奖励瓜分任务详情");
    }

    public final void openRulesPage() {
        LogExtKt.log(TAG, "goToRulesActivity : 到强制休息规则说明页面");
        // Sends the newDataBoardPage event with isTransparent true; reached by tapping today's
        // statistics view.
        Map<String, Object> paramMap = new HashMap<>(1);
        paramMap.put("isTransparent", true);
        EventTracker.logEventWithParams("newDataBoardPage", paramMap);
    }

    /**
     * Resolves a color resource against the host activity.
     */
    @ColorInt
    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getActivity(), id);
    }
}
