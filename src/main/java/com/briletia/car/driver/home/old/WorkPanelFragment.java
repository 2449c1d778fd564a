/*
 * Runs the driver home screen's work panel. It keeps the driver's listening state in onlineStatus
 * and swaps the child panel between WorkOnFragment when online and WorkOffFlutterFragment
 * otherwise. It turns presenter results into dialogs, hint text and activity-scoped HomeViewModel
 * LiveData. Going online is a chain: requestGoOnline asks for permissions, verification results
 * arrive in showVerify, and that may detour through WorkOnVerifyActivity, FaceAuthActivity or face
 * verification via onActivityResult before presenter.goOnline; showWorkOn then sets ONLINE. Socket
 * pushes and app events arrive through EventBus subscribers, Fusion notifications and a Flutter
 * method channel, and lead to status changes, speech, dialogs or presenter reloads.
 * afterViewCreate must build the views, monitor and view model before any status update, and
 * onDestroyView unregisters and releases what it set up.
 */
package com.briletia.car.driver.home.old;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import analytics.SensorsTracker;
import base.BaseMvpFragment;
import app.storage.AppManager;
import app.storage.AppStateTracker;
import app.storage.AppVersionHelper;
import app.storage.CollectionUtils;
import app.storage.DensityUtils;
import app.storage.ErrorHandler;
import app.storage.ImageLoader;
import app.storage.Logger;
import app.storage.MainThreadHandler;
import common.NoticeLinkHandler;
import app.storage.SharedPrefsHelper;
import app.storage.TimeFormatUtils;
import deeplink.UriRouter;
import dialog.DialogBuilder;
import dialog.PosterDialog;
import app.events.bus.OrderEventBus;
import hint.OrderHintHelper;
import mode.ModeInfo;
import norleno.OrderQueueMonitor;
import app.permission.PermissionHelper;
import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;
import app.analytics.EventTracker;
import driver.socket.DriverSocketServer;
import cl.ServiceLocator;
import toast.ToastUtils;
import app.url.UrlConfig;
import app.location.WorkStatusNotifier;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gtbluesky.fusion.notification.FusionNotificationBinding;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.chargestation.RecommendStationManager;
import com.briletia.car.driver.home.constants.HomeTTSCode;
import com.briletia.car.driver.home.entity.CommonDialogEntity;
import com.briletia.car.driver.home.entity.HomeOrderByWayCardEntity;
import com.briletia.car.driver.home.entity.activity.MyActivityEntity;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.faceauth.FaceAuthActivity;
import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo;
import com.briletia.car.driver.home.index.fence.FenceUtils;
import com.briletia.car.driver.home.index.work.BottomWorkOnFunctionViewHolder;
import com.briletia.car.driver.home.index.work.DriverWorkManager;
import com.briletia.car.driver.home.old.modules.HomeViewModel;
import com.briletia.car.driver.home.widget.NetworkTipHolder;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.AutoDriveRemindEntity;
import com.briletia.lib.data.entity.BackDriverCarInfoEntity;
import com.briletia.lib.data.entity.DismatchEntity;
import com.briletia.lib.data.entity.DiverNormalAgreementEntity;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.FaceDetectResult;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.data.entity.FenceSocketEntity;
import com.briletia.lib.data.entity.HomeTaskEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.TaskEntity;
import com.briletia.lib.data.entity.TaskInstanceEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.entity.WorkOnRemindEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.data.entity.WorkOrderEntity;
import com.briletia.lib.data.entity.WorkStatusEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.event.FaceCheckResultEvent;
import com.briletia.lib.event.FenceEvent;
import com.briletia.lib.event.FloatWindowEvent;
import com.briletia.lib.event.NetworkEvent;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.event.SecurityEvent;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.route.IAudioRouteService;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.route.IPushRouteService;
import com.briletia.lib.route.ISecurityRouteService;
import com.briletia.lib.route.ITTSRouteService;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.t3_tracking_report.TrackingReporter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import app.ralvato.CruiseTaskManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves as the presenter's view and as the OrderQueueMonitor callback, and also handles clicks,
 * Fusion notifications and Flutter method calls. EventBus and Fusion registration happen in
 * afterViewCreate and are undone in onDestroyView, so the subscriber methods below only receive
 * events while the view exists.
 */
public class WorkPanelFragment extends BaseMvpFragment<WorkPanelPresenter> implements WorkOnContract.WorkOnView
        , OrderQueueMonitor.Callback, View.OnClickListener, com.gtbluesky.fusion.notification.FusionNotificationListener, MethodChannel.MethodCallHandler {
    public static final String TAG = "WorkPanelFragment";
    /**
     * Intent extra key read in onActivityResult for request code 294 to fetch a parcelable
     * FaceDetectResult.
     */
    public static final String FACE_DETECT_RESULT = "face_detect_result";

    /**
     * Cleared rather than disposed in onDestroyView, so the container itself stays usable.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Field-injected; every face agreement, order setting, config and work order popup read or
     * write in this class goes through it.
     */
    @Inject
    public UserRepository userRepository;


    /**
     * Starts as UNKNOWN, so the first updateOnLineStatus call with ONLINE or WAIT_ONLINE always
     * passes the equality guard and installs a child panel.
     */
    public OnLineStatus onlineStatus = OnLineStatus.UNKNOWN;
    /**
     * Created in initData with this fragment as callback. It is started on going online and in
     * recoverOrderTaking, stopped on going offline, and released in onDestroyView.
     */
    public OrderQueueMonitor workController;
    /**
     * Obtained with requireActivity() as owner, so every LiveData value set here is shared with
     * other fragments of the same activity that ask for HomeViewModel.
     */
    public HomeViewModel homeViewModel;
    /**
     * The child panel currently in work_panel_container, set only by showOnlineFragment and
     * showOfflineFragment. It stays null until the first status change installs a panel.
     */
    public FenceListCallback contentFragment;
    /**
     * Holds the novice-guidance flag and the task saved during an ongoing order for replay in
     * recoverOrderTaking.
     */
    @Inject
    public SharedPrefsHelper sharedPrefs;
    //首次显示下线面板时为 true
    public boolean isOfflineFirstLoad = true;
    /**
     * Lets only the first type-3 NetworkEvent trigger observeUserInfo; it is cleared on that first
     * use.
     */
    public boolean isFirstNetworkCheck = true;

    /**
     * Holds the face spot-check dialog so exitOnlineState can dismiss it when the driver leaves
     * the online state while it is showing.
     */
    public DialogBuilder popupDialog;
    /**
     * Created in initData and nulled in onDestroyView. It is started or restarted only when
     * AppVersionHelper.supportsChargeStation() is true.
     */
    public RecommendStationManager recommendStationManager;
    /**
     * Made visible by handleCommonConfig once prizeInfo has both URLs; updatePrizeMargin returns
     * early while it is not visible.
     */
    public ImageView prizeImage;
    public boolean faceCheckRunning = false;
    /**
     * Set by the child panel that first shows the safety reminder text, so that it is shown once.
     */
    public boolean isBusy = false;
    /**
     * Initial value comes from the app strategy config. It is overwritten by handleVerifyResult
     * and by the request-258 result, and openFaceVerify passes it to startFaceCheck.
     */
    public boolean faceCheckDownGrade = DriverAppStrategy.INSTANCE.getConfig().getFaceCheckDownGrade();
    /**
     * Created in initView. It is shown on ONLINE and hidden in exitOnlineState, and it receives
     * the hint text from showOrderToast and the ripple state from fence events.
     */
    public BottomWorkOnFunctionViewHolder bottomFunctionHolder;
    /**
     * Registered in onStart and unregistered in onDestroyView.
     */
    public NetworkTipHolder homeTopTips;
    /**
     * Only the novice-guidance post goes through this handler, and onDestroyView removes all of
     * its callbacks. The delayed refreshes in recoverOrderTaking and onReceiveOrderOptEvent use
     * MainThreadHandler instead.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean pendingRefresh = false;

    public static WorkPanelFragment newInstance() {
        return new WorkPanelFragment();
    }

    /**
     * Stores every agreement with type 0 and subtype 1 and marks the agreement status true, so
     * with duplicates the last match wins. An empty list, or one with no match, leaves the
     * repository unchanged, and a null list throws when the loop starts.
     */
    public void saveFaceAgreement(List<DiverNormalAgreementEntity> list) {
        for (DiverNormalAgreementEntity data : list) {
            if (data.getAgreementType() == 0 && data.getAgreementSubType() == 1) {
                userRepository.setFaceAgreementEntity(data);
                userRepository.saveFaceAgreementStatus(true);
            }
        }
    }

    /**
     * Clears only the stored entity; the saved agreement status flag is left as it was.
     */
    public void clearFaceAgreement() {
        userRepository.setFaceAgreementEntity(null);
    }


    /**
     * Reads CommonDataCenter's location for the tracking report before changing status, so a null
     * location would throw before the offline panel appears. updateOnLineStatus(WAIT_ONLINE) then
     * swaps in the offline panel, the offline TTS code is played, and with charge-station support
     * a reservation check may show the reminder dialog.
     */
    @Override
    public void onWorkOffSuccess() {
        HashMap<String, Object> map = new HashMap<>();
        Location location = CommonDataCenter.INSTANCE.getLocation();
        map.put("lat", location.getLatitude());
        map.put("lng", location.getLongitude());
        TrackingReporter.reportWithParams("OFFLINE_CHECK", "下线检查，下线成功", "", "Offline_Success", map);

        updateOnLineStatus(OnLineStatus.WAIT_ONLINE);
        ARouter.getInstance().navigation(ITTSRouteService.class).playCode(HomeTTSCode.DRIVER_OFFLINE.getCode());

        if (AppVersionHelper.supportsChargeStation()) {
            recommendStationManager.checkReservation(this::showOfflineReservationDialog);
        }
    }

    /**
     * 下线成功后的预约单提醒弹框
     */
    private Unit showOfflineReservationDialog() {
        // Returns Unit so it can be passed as a Kotlin function to checkReservation; the dialog
        // only has a dismiss button.
        TrackingReporter.report("OFFLINE_CHECK", "下线检查，下线成功，预约单提醒弹框");

        new DialogBuilder.Builder(getActivity())
                .message(getString(R.string.offline_reservation_server_notice))
                .cancelText(getString(R.string.dialog_know))
                .show();
        return null;
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_work_panel;
    }

    /**
     * Publishes the entity to the view model before anything else. For WAIT_ONLINE it chooses one
     * of three dialogs: with both action and H5 URL non-empty, the confirm button opens the URL;
     * otherwise it shows the reason, or a fixed offline message when the reason is empty. For
     * example, an empty action with a URL set falls to the reason dialog.
     */
    @Override
    public void onWorkStatusChanged(OnLineStatus status, WorkStatusEntity workStatusEntity) {
        LogExtKt.log(TAG, "isWork : " + status.name());
        homeViewModel.getWorkStatusData().setValue(workStatusEntity);
        if (status == OnLineStatus.WAIT_ONLINE) {
            if (!CollectionUtils.isEmpty(workStatusEntity.getAction()) && !CollectionUtils.isEmpty(workStatusEntity.getH5AdressUrl())) {
                new DialogBuilder.Builder(getActivity())
                        .message(workStatusEntity.getReason())
                        .cancelText(getString(R.string.cancel))
                        .confirmText(workStatusEntity.getAction())
                        .onConfirm(() -> openWorkStatusH5(workStatusEntity))
                        .show();

            } else {
                if (!CollectionUtils.isEmpty(workStatusEntity.getReason())) {
                    new DialogBuilder.Builder(getActivity())
                            .message(workStatusEntity.getReason())
                            .cancelText(getString(R.string.dialog_get_it))
                            .show();
                } else {
                    new DialogBuilder.Builder(getActivity())
                            .message("您已下线")
                            .cancelText(getString(R.string.dialog_get_it))
                            .show();
                }
            }
        }
        // updateOnLineStatus has its own guard, but its earlier steps (float window event,
        // notifier, bottom bar) run on every call, so this check skips them when nothing changed.
        if (onlineStatus != status) {
            updateOnLineStatus(status);
        }
    }

    /**
     * Connects the socket server and initialises push. It is called from afterViewCreate and again
     * from onDriverInfoSuccess.
     */
    public void initPushChannel() {
        DriverSocketServer.getInstance().connect();
        ARouter.getInstance().navigation(IPushRouteService.class).onInit(() -> Unit.INSTANCE);
    }

    /**
     * Order matters here. initView builds bottomFunctionHolder and prizeImage, and initData builds
     * workController and homeViewModel; all of these are used by updateOnLineStatus, which the
     * security callback and resetWorkPanelData reach. recommendStationManager.start relies on
     * initData having created the manager.
     */
    @Override
    public void afterViewCreate(@NotNull View root, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        FusionNotificationBinding.INSTANCE.register(this);
        initView(root);
        initData();
        initPushChannel();
        getPresenter().observeUserInfo();
        getPresenter().loadCommonDialog();
        //重置人脸认证协议状态
        userRepository.saveFaceAgreementStatus(false);
        // Runs after the status reset above, so only agreements loaded in this session can mark
        // the face agreement as signed again through saveFaceAgreement.
        getPresenter().loadNormalSignAgreements();
        ARouter.getInstance().navigation(ISecurityRouteService.class).pauseSecurity();

        if (AppVersionHelper.supportsChargeStation()) {
            recommendStationManager.start();
        }
        // Goes last because it queries the work status and reloads the presenter data that the new
        // views and view model display.
        resetWorkPanelData();
    }

    /**
     * workController and homeViewModel are created before runSecure, because its callback goes
     * through updateOnLineStatus, which calls workController.stop. The order event bus is observed
     * with this fragment as lifecycle owner, and the station manager's start callback triggers an
     * audio permission check.
     */
    public final void initData() {
        workController = new OrderQueueMonitor(this);
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);

        ARouter.getInstance().navigation(ISecurityRouteService.class).runSecure(this::onSecurityListenerReady);

        OrderEventBus.getInstance().observe(this, modeInfo -> onRecoverRequested(modeInfo));
        recommendStationManager = new RecommendStationManager(this);
        recommendStationManager.setOnStartCallback(this::onRecommendStationStart);
    }

    /**
     * Forces WAIT_ONLINE once the security service is ready, which installs the offline panel if
     * no panel is set yet.
     */
    private Unit onSecurityListenerReady() {
        Logger.info("听单状态:", " ISecurityRouteService.setListener");
        updateOnLineStatus(OnLineStatus.WAIT_ONLINE);
        return null;
    }

    /**
     * Only ModeInfo values flagged as recover resume order taking; all others are ignored.
     */
    private void onRecoverRequested(ModeInfo modeInfo) {
        if (modeInfo.isRecover()) {
            recoverOrderTaking();
        }
    }

    private Unit onRecommendStationStart() {
        presenter.checkAudioPermission();
        return null;
    }


    /**
     * Must run before any updateOnLineStatus call, because exitOnlineState, dismissOnlineToast and
     * updatePrizeMargin use the holders and the image found here.
     */
    public final void initView(View view) {
        prizeImage = view.findViewById(R.id.iv_prize);
        prizeImage.setOnClickListener(v -> onPrizeIconClick(v));

        homeTopTips = new NetworkTipHolder((LinearLayout) view.findViewById(R.id.home_top_tips));
        bottomFunctionHolder = new BottomWorkOnFunctionViewHolder(this, view.findViewById(R.id.layout_bottom_work_function));

    }

    /**
     * Works in two phases. The first runs on every call: it syncs DriverWorkManager, shows or
     * hides the bottom bar, posts FloatWindowEvent 2 for ONLINE or 3 for any other status, and
     * notifies listeners. The second runs only on a real change: it swaps the child panel and
     * starts or stops the monitor. For example, calling WAIT_ONLINE twice posts
     * FloatWindowEvent(3) twice but creates the offline panel once.
     */
    public final void updateOnLineStatus(OnLineStatus status) {
        LogExtKt.log(TAG, "onLineStatus : 听单状态 : " + status);

        if (DriverWorkManager.INSTANCE.getOnLineStatus() != status) {
            DriverWorkManager.INSTANCE.setOnLineStatus(status);
        }
        switch (status) {
            case ONLINE:
                dismissOnlineToast();

                EventBus.getDefault().post(new FloatWindowEvent(2));

                break;
            case WAIT_ONLINE:
            // UNKNOWN and any other non-ONLINE value take the same path as WAIT_ONLINE here and in
            // the change branch below.
            default:
                exitOnlineState();
                EventBus.getDefault().post(new FloatWindowEvent(3));
                break;
        }
        ServiceLocator.setOnLineStatus(status);
        WorkStatusNotifier.INSTANCE.notifyStatusChanged();

        // The equality guard keeps repeated updates from re-creating the child panel or restarting
        // the queue monitor.
        if (onlineStatus == status) return;
        onlineStatus = status;
        DriverWorkManager.INSTANCE.setOnLineStatus(status);
        ServiceLocator.setOnLineStatus(status);
        // Online loads one new order for the online panel. Offline passes isOfflineFirstLoad,
        // which is true only for the first offline panel, and reloads the activity card.
        if (status == OnLineStatus.ONLINE) {
            workController.start();
            showOnlineFragment();
            presenter.loadOneNewOrder();
        } else {
            workController.stop();
            showOfflineFragment(isOfflineFirstLoad);
            getPresenter().loadMyActivity();
        }
        // Must run after onlineStatus is assigned, because the margin depends on it.
        updatePrizeMargin();
    }


    /**
     * The presenter's result goes through handleWorkStatus, which both updates the work mode and
     * applies the listening state.
     */
    public final void requestWorkStatusUpdate() {
        getPresenter().queryWorkStatus(workStatusEntity -> {
            handleWorkStatus(workStatusEntity);
        });
    }

    /**
     * State 2 maps to ONLINE and any other state, or a null entity, to WAIT_ONLINE; for example
     * state 1 gives WAIT_ONLINE. updateWorkMode gets the entity, even a null one, before the
     * check, and its callback re-renders the hint.
     */
    private void handleWorkStatus(final WorkStatusEntity workStatusEntity) {
        DriverWorkManager.INSTANCE.updateWorkMode(workStatusEntity, this::onWorkStatusRefresh);
        if (workStatusEntity!= null) {
            updateOnLineStatus(workStatusEntity.getState() == 2 ? OnLineStatus.ONLINE : OnLineStatus.WAIT_ONLINE);
        }else{
            updateOnLineStatus(OnLineStatus.WAIT_ONLINE);
        }

    }

    @Override
    public void refreshHint() {
        showOrderToast(ServiceLocator.isHomeOrderOpen(), false, "");
    }

    /**
     * While the audio route is playing, both audio and location permissions are requested;
     * otherwise only location. In both branches success acts only when onlineStatus is
     * WAIT_ONLINE, so a tap while UNKNOWN or already ONLINE does nothing after the grant. Denials
     * are only reported to tracking.
     */
    public final void requestGoOnline() {
        TrackingReporter.report("ONLINE_ACTION", "点击上线按钮");
        if (ARouter.getInstance().navigation(IAudioRouteService.class).isPlaying()) {
            PermissionHelper.createRequester(getActivity())
                    .requestPermissions(Arrays.asList(PermissionType.AUDIO, PermissionType.LOCATION),
                            new PermissionResultListener() {

                                @Override
                                public void onDenied(PermissionType type) {
                                    // A separate denial event is reported for each refused
                                    // permission type; other types are not reported.
                                    if (type == PermissionType.LOCATION) {
                                        TrackingReporter.reportEvent("ONLINE_ACTION", "点击上线按钮，拒绝定位权限", "", "Click_Online_Refuse_Location_Permisson");
                                    } else if (type == PermissionType.AUDIO) {
                                        TrackingReporter.reportEvent("ONLINE_ACTION", "点击上线按钮，拒绝录音权限", "", "Click_Online_Refuse_Audio_Permisson");
                                    }
                                }

                                @Override
                                public void onGoSettings(PermissionType type) {
                                    PermissionListenerDefaults.onGoSettings(this, type);
                                }

                                @Override
                                public void onSuccess() {
                                    if (onlineStatus == OnLineStatus.WAIT_ONLINE) {
                                        TrackingReporter.report("ONLINE_ACTION", "点击上线按钮，开始上线检查");
                                        presenter.onDestroy2();

                                    }
                                }
                            });
        } else {
            PermissionHelper.createRequester(getActivity())
                    .requestPermission(PermissionType.LOCATION, new PermissionResultListener() {

                        @Override
                        public void onDenied(PermissionType type) {
                            TrackingReporter.reportEvent("ONLINE_ACTION", "点击上线按钮，拒绝定位权限", "", "Click_Online_Refuse_Location_Permisson");
                        }

                        @Override
                        public void onGoSettings(PermissionType type) {
                            PermissionListenerDefaults.onGoSettings(this, type);
                        }

                        @Override
                        public void onSuccess() {
                            if (onlineStatus == OnLineStatus.WAIT_ONLINE) {
                                TrackingReporter.report("ONLINE_ACTION", "点击上线按钮，开始上线检查");
                                presenter.onDestroy2();
                            }
                        }
                    });
        }
    }


    /**
     * Unlike requestWorkStatusUpdate, this hands the raw result to the caller's consumer without
     * changing the listening state.
     */
    @Override
    public void requestWorkStatus(final Consumer<WorkStatusEntity> onNext) {
        getPresenter().queryWorkStatus(onNext);
    }

    @Override
    public void requestWorkOff() {
        getPresenter().offWork();
    }

    /**
     * 恢复接单
     */
    public final void recoverOrderTaking() {
        // Restarts the queue monitor and reloads settings without changing onlineStatus. After
        // 2000 ms the visible child panel is refreshed, giving the restart time to settle.
        LogExtKt.log(TAG, "recover : 恢复接单");
        workController.start();
        clearWorkPanelState();
        MainThreadHandler.INSTANCE.postDelayed(this::refreshCurrentFragment, 2000L);
        //两小时内保存的任务，恢复后重新播报
        HomeTaskEntity data = sharedPrefs.getObject("key_driver_task_report", HomeTaskEntity.class);
        // 7200000 ms is two hours, and the comparison is strict. For example, a task saved at
        // 10:00 is spoken on a recovery at 11:59 but not at 12:00. A missing entry or an empty
        // task name skips the speech.
        if (data != null && !TextUtils.isEmpty(data.taskName) && System.currentTimeMillis() - data.startTime < 7200000L) {
            ARouter.getInstance().navigation(ITTSRouteService.class).speakNow(data.taskName);
        }

        // The audio permission check runs only while the audio route is playing, the fragment has
        // a context and audio is not yet granted.
        if (ARouter.getInstance().navigation(IAudioRouteService.class).isPlaying() && getContext() != null
                && !PermissionHelper.isTypeGranted(PermissionType.AUDIO)) {
            presenter.checkAudioPermission();
        }
        if (AppVersionHelper.supportsChargeStation()) {
            recommendStationManager.restart();
        }


        // Only in single work mode is the server state queried again, which may move the panel to
        // ONLINE or WAIT_ONLINE.
        if (DriverWorkManager.INSTANCE.isSingleWorkMode()) {
            requestWorkStatusUpdate();
        }
    }

    /**
     * Only asks the presenter to load setting info; its result reaches getSettingInfoSuccess,
     * which refreshes the hint and the by-way card.
     */
    public void clearWorkPanelState() {
        presenter.loadSettingInfo();
    }

    /**
     * The instanceof test also fails for null, so the refresh runs only when the panel is a
     * Fragment that is currently visible.
     */
    private void refreshCurrentFragment() {
        boolean isVisibleCurrentFragment = contentFragment instanceof Fragment && ((Fragment) contentFragment).isVisible();
        if (contentFragment != null && isVisibleCurrentFragment) {
            contentFragment.refresh();
        }
    }

    /**
     * There are three outcomes. With face verification not skipped and the agreement already
     * marked signed, FaceAuthActivity opens with request code 263, and its result 265 leads on to
     * openFaceVerify. With face verification not skipped and no signed agreement, face
     * verification opens directly. When it is skipped, the presenter goes online.
     */
    public final void handleVerifyResult(WorkOnVerifyEntity entity) {
        faceCheckDownGrade = entity.faceCheckDownGrade;

        if (!entity.isJumpFaceVerify && userRepository.getFaceAgreementStatus()) {
            startActivityForResult(new Intent(getActivity(), FaceAuthActivity.class), 263);
        } else if (!entity.isJumpFaceVerify) {
            openFaceVerify();
        } else {
            presenter.goOnline();
        }
    }

    /**
     * The isAdded check is needed because this also runs 1000 ms after an order event, by which
     * time the fragment may be detached.
     */
    public final void refreshAfterOrderEvent() {
        if (isAdded()) {
            requestWorkStatusUpdate();
            getPresenter().onStart3();
            getPresenter().onStop2();
        }
    }

    /**
     * Builds a new WorkOnFragment on each switch and records it as contentFragment before
     * reloading settings, so later fence and refresh calls reach the new panel.
     */
    public final void showOnlineFragment() {
        WorkOnFragment workOnFragment = WorkOnFragment.newInstance();
        replaceWorkPanelFragment(workOnFragment);
        contentFragment = workOnFragment;
        clearWorkPanelState();
    }


    /**
     * A null payload does nothing. The tracking reason prefers extendDetail over content, but the
     * dialog always shows content. The dialog uses AppManager's current activity, so it can appear
     * over whichever screen is on top, and it cannot be cancelled by back or outside taps.
     */
    public final void dealPushErrorWorkOff(SocketData data) {
        LogExtKt.log(TAG, "dealPushErrorWorkOff : 司机异常下线弹框 : " + GsonUtils.toJson(data));
        if (data != null) {
            String reason = CollectionUtils.isNotEmpty(data.extendDetail) ? data.extendDetail : data.content;
            TrackingReporter.report("OFFLINE_ACTION", "异常下线，原因：" + reason);
            updateOnLineStatus(OnLineStatus.WAIT_ONLINE);
            new DialogBuilder.Builder(AppManager.getInstance().currentActivity())
                    .title(data.title)
                    .message(data.content)
                    .cancelable(false)
                    .cancelText(getResources().getString(R.string.confirm))
                    .show();
            ARouter.getInstance().navigation(ITTSRouteService.class).speakNow(data.report);
        }
    }

    /**
     * The parameter shadows the field. The field is cleared right after the panel is built, so
     * every later offline panel gets false.
     */
    public final void showOfflineFragment(boolean isOfflineFirstLoad) {
        WorkOffFlutterFragment workOffFragment = WorkOffFlutterFragment.Companion.newInstance(isOfflineFirstLoad);
        replaceWorkPanelFragment(workOffFragment);
        contentFragment = workOffFragment;
        this.isOfflineFirstLoad = false;
        clearWorkPanelState();
    }

    /**
     * Used for both panels despite the parameter name. commitAllowingStateLoss does not throw when
     * the commit happens after the activity saved its state, at the cost of possibly losing the
     * change on restore.
     */
    public final void replaceWorkPanelFragment(Fragment workOffFragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_map_enter, R.anim.anim_map_exit);
        fragmentTransaction.replace(R.id.work_panel_container, workOffFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Does nothing when detached. Otherwise it re-queries everything, lets the current panel
     * dismiss its own UI, and reloads settings.
     */
    public void refreshPage() {
        if (isAdded()) {
            resetWorkPanelData();
            if (contentFragment != null) {
                contentFragment.dismiss();
            }
            clearWorkPanelState();
        }
    }

    /**
     * Fires a batch of presenter requests in a fixed order. Their results come back separately
     * through the view callbacks, such as showTask, setMyActivityData and handleCommonConfig.
     */
    public final void resetWorkPanelData() {
        requestWorkStatusUpdate();
        getPresenter().loadCommonDriverConfig();
        getPresenter().loadMyActivity();
        getPresenter().onResume2();
        getPresenter().onPause3();
        getPresenter().onStop2();
        getPresenter().onRefresh();
        getPresenter().onStart3();
        getPresenter().loadSecurityRemain();
    }

    /**
     * The unread count is forwarded only while the host activity is alive; the cast assumes the
     * host is a HomeActivityNew.
     */
    @Override
    public void setWorkStatus(int hasUnReadTips) {
        LogExtKt.log(TAG, "onGetHomeIsHaveNotReadNotifySuccess : " + hasUnReadTips);
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((HomeActivityNew) getActivity()).updateNotifyUnreadNum(hasUnReadTips);
        }
    }

    /**
     * Null input shows nothing. The right button routes through openServiceWeb.
     */
    @Override
    public void showDismatch(DismatchEntity dismatchEntity) {
        if (dismatchEntity != null) {
            new DialogBuilder.Builder(getActivity())
                    .cancelable(true)
                    .title("封号提示")
                    .setContent(dismatchEntity.getScreenContent())
                    .leftText(getString(R.string.dialog_know))
                    .rightText(getString(R.string.driver_work_order_deal))
                    .onRightClick(url -> openServiceWeb(url))
                    .show();
        }
    }


    /**
     * Opens the common web route with UrlConfig's violations list URL.
     */
    public static void openServiceWeb(String url) {
        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", UrlConfig.getViolationsListUrl())
                .navigation();
    }


    /**
     * Only a delayable check submits event C0006; both branches record which button was tapped.
     */
    private void onFaceCheckAlertButton(SecurityEvent.FaceSpotCheckEntity enity) {
        if (enity.isCanDelay()) {
            getPresenter().submitFaceCheck(enity.taskId, FaceSpotCheckEventNo.C0006, null);
            SensorsTracker.instance.putEventParam("B_FaceCompareAlertClick", "button_name", "稍后验证").flushEvents();
        } else {
            SensorsTracker.instance.putEventParam("B_FaceCompareAlertClick", "button_name", "取消").flushEvents();
        }


    }

    /**
     * Shows the face check screen for the task through the app route service, then submits event
     * C0001.
     */
    private void onFaceCheckVerifyNow(SecurityEvent.FaceSpotCheckEntity enity) {
        ARouter.getInstance().navigation(IAppRouteService.class).showFragment(this, enity.taskId);
        getPresenter().submitFaceCheck(enity.taskId, FaceSpotCheckEventNo.C0001, null);
        SensorsTracker.instance.putEventParam("B_FaceCompareAlertClick", "button_name", "立即验证").flushEvents();
    }


    /**
     * The deep link is parsed and opened as a Uri; a more-click and a close-click are tracked as
     * separate events.
     */
    public static void onRentCarDialogMoreClick(CommonDialogEntity dialogEntity) {
        String deepLink = dialogEntity.getOption().getContent().getDeepLink();
        UriRouter.INSTANCE.open(Uri.parse(deepLink));
        SensorsTracker.instance.trackEvent("B_ShowRentCarDialog_more");
    }

    public static void onRentCarDialogCloseClick() {
        SensorsTracker.instance.trackEvent("B_ShowRentCarDialog_close");
    }

    private void openWorkStatusH5(WorkStatusEntity workStatusEntity) {
        jumpToPage(workStatusEntity.getH5AdressUrl());
    }


    /**
     * Any scheme UriRouter accepts works here, so both H5 pages and in-app routes go through this
     * one call.
     */
    public final void jumpToPage(String h5AdressUrl) {
        LogExtKt.log(TAG, "jumpToPage...." + h5AdressUrl);
        UriRouter.INSTANCE.open(Uri.parse(h5AdressUrl));
    }

    /**
     * Returns Unit so it can serve as updateWorkMode's Kotlin callback.
     */
    private Unit onWorkStatusRefresh() {
        refreshHint();
        return null;
    }

    /**
     * A tap does nothing when the stored config has no prizeInfo. The icon is only made visible in
     * handleCommonConfig when prizeInfo has both URLs.
     */
    private void onPrizeIconClick(View view) {
        // Opens prizeInfo.url, while activityUrl is only the icon image loaded in
        // handleCommonConfig. The fast-click check drops repeated taps.
        if (AppExtKt.isFastClick(view)) {
            return;
        }
        DriverCommonConfigEntity.PrizeInfo prizeInfo = userRepository.getDriverCommonConfigInfo().prizeInfo;
        if (prizeInfo == null) {
            return;
        }
        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", prizeInfo.url)
                .navigation();
    }

    /**
     * Only adjusts a visible icon. The bottom margin is 365 dp while ONLINE and 130 dp otherwise,
     * converted to pixels, and it is written into the existing LayoutParams object.
     */
    public final void updatePrizeMargin() {
        if (prizeImage.getVisibility() != View.VISIBLE) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) prizeImage.getLayoutParams();
        // The larger margin for ONLINE matches the online panel occupying more of the screen
        // bottom.
        float marginBottom = onlineStatus == OnLineStatus.ONLINE ? 365f : 130f;
        params.bottomMargin = DensityUtils.dp2px(getContext(), marginBottom);
    }

    /**
     * Text priority: a non-empty defaultTxt is shown as given, such as a fence's content;
     * otherwise the by-way flag picks the by-way hint; otherwise OrderHintHelper picks a resource
     * from the stored config and the go-home flag.
     */
    public final void showOrderToast(boolean goHomeOrderOpen, boolean orderByWay, String defaultTxt) {
        if (CollectionUtils.isEmpty(defaultTxt)) {
            if (orderByWay) {
                defaultTxt = getString(R.string.home_listen_byway_order);
            } else {
                defaultTxt = getString(OrderHintHelper.getHintRes(userRepository.getDriverCommonConfigInfo(), goHomeOrderOpen));
            }
        }
        bottomFunctionHolder.updateWorkOnState(defaultTxt);
    }

    /**
     * Only the order-setting view is handled. The order panel opens in the parent fragment
     * manager, so it is not tied to this fragment's child stack.
     */
    @Override
    public void onClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            return;
        }
        if (view.getId() == R.id.ll_order_setting) {
            LogExtKt.log(TAG, "进入设置");
            ARouter.getInstance().navigation(IOrderRouteService.class).showOrderPanel(getParentFragmentManager());
        }
    }

    /**
     * Result code -1 is Activity.RESULT_OK. Code 258 comes back from WorkOnVerifyActivity, 263
     * from FaceAuthActivity and 280 from the safety web page opened in openSafetyPage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "requestCode : " + requestCode + " ;resultCode = " + resultCode
                + " ;data!= null : " + (data != null));
        if (requestCode == 257) {
            if (resultCode == -1) {
                getPresenter().goOnline();
            }
        } else if (requestCode == 258) {
            // Only result 260 with data continues. The down-grade flag falls back to the strategy
            // config when the extra is absent.
            if (resultCode == 260 && data != null) {
                faceCheckDownGrade = data.getBooleanExtra("FACE_CHECK_DOWN_GRADE",
                        DriverAppStrategy.INSTANCE.getConfig().getFaceCheckDownGrade());
                // If the returned data says to skip face verification, the presenter goes online
                // straight away; otherwise the face flow continues below.
                if (data.getBooleanExtra("isJumpFaceVerify", false)) {
                    getPresenter().goOnline();
                } else {
                    // With a signed agreement, the agreement screen is shown first and the early
                    // return keeps openFaceVerify from also starting; its result 265 reaches
                    // openFaceVerify later.
                    if (userRepository.getFaceAgreementStatus()) {
                        startActivityForResult(new Intent(getActivity(), FaceAuthActivity.class), 263);
                        return;
                    }
                    openFaceVerify();
                }
            }
        } else if (requestCode == 294) {
            // Only a successful FaceDetectResult is reported and submitted as C0002 with its image
            // UUID. Failures arrive through onReceiveFaceCheckResult instead.
            if (resultCode == -1 && data != null) {
                FaceDetectResult faceDetectResult = (FaceDetectResult) data.getParcelableExtra(FACE_DETECT_RESULT);
                if (faceDetectResult != null && faceDetectResult.isSuccess()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("taskId", faceDetectResult.getExtraData());
                    map.put("event", "face_sampling_success");
                    TrackingReporter.reportWithParams("SamplingTask", "完成人脸抽检任务:" + faceDetectResult.getExtraData(), "", "", map);
                    getPresenter().submitFaceCheck(faceDetectResult.getExtraData(), FaceSpotCheckEventNo.C0002, faceDetectResult.getImgUuid());
                }
            }
        } else if (requestCode == 263) {
            // Any result other than 265 ends the flow without face verification or going online.
            if (resultCode == 265) {
                TrackingReporter.report("ONLINE_CHECK", "需要人脸识别，人脸协议签署成功");
                openFaceVerify();
            }
        } else if (requestCode == 280) {
            // Runs on any result code, so returning from the safety page always refreshes the
            // security remain data.
            presenter.loadSecurityRemain();
        }
    }

    /**
     * A type-3 event re-observes user info only the first time. After that, a type-1 event
     * refreshes the page, but only while the fragment is resumed. Any other case, including a
     * later type-3 event, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        if (isFirstNetworkCheck && event.type == 3) {
            isFirstNetworkCheck = false;
            getPresenter().observeUserInfo();
        } else if (event.type == 1 && isResumed()) {
            refreshPage();
        }
    }

    /**
     * Each case maps one event type to one action; unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWorkEvent(WorkEvent event) {
        LogExtKt.log(TAG, "onReceiveWorkEvent : 工作事件 : " + event.type);

        switch (event.type) {
            // Switches the host to the main tab first, so the permission prompts and later dialogs
            // of the go-online flow appear over it.
            case 1002:
                if (getActivity() instanceof HomeActivityNew) {
                    ((HomeActivityNew) getActivity()).switchMainTab(true);
                }
                requestGoOnline();
                break;
            case 1003:
                refreshHint();
                break;
            case 2020:
                dealPushErrorWorkOff((SocketData) event.obj1);
                break;
            case 2021:     //强制下线
                LogExtKt.log(TAG, "forceExit user logout");
                // Logs out locally before navigating to login, and then stops audio playback.
                userRepository.logout();
                ARouter.getInstance().navigation(ILoginRouterService.class).navigateToLogin(getActivity(), true);
                ARouter.getInstance().navigation(IAudioRouteService.class).stop(true);
                break;
            default:
                break;
        }
    }

    /**
     * Events without a payload are dropped before the type is read, even though the payload itself
     * is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOrderOptEvent(OrderOptEvent event) {
        if (event.obj1 == null) {
            return;
        }
        LogExtKt.log(TAG, "onReceiveOrderOptEvent : " + event.type);

        // Type 7111 refreshes after a 1000 ms delay and 7112 at once; both go through
        // refreshAfterOrderEvent and its isAdded check.
        switch (event.type) {
            case 7111:
                MainThreadHandler.INSTANCE.postDelayed(this::refreshAfterOrderEvent, 1000L);
                break;
            case 7112:
                refreshAfterOrderEvent();
                break;
            default:
                break;
        }
    }

    /**
     * Action 1 refreshes the whole page, 4 only shows a toast, and 6 switches to the main tab and
     * reloads the status, tips and orders; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        Logger.info(TAG, "onRefreshEvent : 刷新事件 : " + event.action);
        switch (event.action) {
            case 1:
                refreshPage();
                break;
            case 4:
                ToastUtils.show("签署成功");
                break;
            case 6:
                if (getActivity() instanceof HomeActivityNew) {
                    ((HomeActivityNew) getActivity()).switchMainTab(true);
                }
                refreshAfterOrderEvent();
                break;
            default:
                break;
        }
    }

    /**
     * Events without a payload are dropped. Each case casts obj1 to the type its event carries:
     * SocketData for 7001 and 7107, FenceSocketEntity for the fence cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFencePush(FenceEvent event) {
        if (event.obj1 == null) {
            return;
        }

        switch (event.type) {
            case 7001://首页任务推送
                SocketData data = (SocketData) event.obj1;

                // An empty extendDetail, or one that parses to null, ends handling before any
                // speech.
                if (CollectionUtils.isEmpty(data.extendDetail)) {
                    return;
                }
                HomeTaskEntity homeTask = GsonUtils.fromJson(data.extendDetail, HomeTaskEntity.class);
                if (homeTask == null) {
                    return;
                }
                // During an ongoing order nothing is spoken or shown; only tasks flagged to be
                // saved are kept for the two-hour replay in recoverOrderTaking.
                if (ARouter.getInstance().navigation(IOrderRouteService.class).hasOngoingOrder()) {
                    if (homeTask.isNeedSaveTask()) {
                        //服务中先保存任务，恢复接单后再播报
                        homeTask.startTime = System.currentTimeMillis();
                        // The stored taskName is the spoken report, not the task's title, so the
                        // replay speaks the same sentence.
                        homeTask.taskName = data.report;
                        homeTask.broadcastType = data.broadcastType;
                        sharedPrefs.putObject("key_driver_task_report", homeTask);
                    }
                } else {
                    // The report is spoken for every task type. Only taskType 1 with
                    // taskNoticeStatus 1 also shows a dialog.
                    ARouter.getInstance().navigation(ITTSRouteService.class).speakNow(data.report);
                    if (homeTask.taskType == 1) {
                        if (homeTask.taskNoticeStatus == 1) {
                            // A forced task is accepted at once with the forced flag true. Its
                            // dialog only appears in the foreground, over AppManager's current
                            // activity, and its button loads the task detail.
                            if (homeTask.forceAccept) {
                                getPresenter().acceptTask(homeTask.basicUuid, true);
                                if (!AppStateTracker.getInstance().isBackground()) {
                                    LogExtKt.log(TAG, "强制调度任务弹窗弹出");
                                    new DialogBuilder.Builder(AppManager.getInstance().currentActivity())
                                            .title(homeTask.title)
                                            .message(homeTask.content)
                                            .cancelText(getContext().getString(R.string.driver_schedule_task_look))
                                            .onCancel(() -> onScheduleTaskLookClick(homeTask))
                                            .show();
                                }
                            } else {
                                // A non-forced task waits for the driver. The dialog counts down
                                // from 30, and only the confirm button accepts the task, with the
                                // forced flag false.
                                LogExtKt.log(TAG, "非强制调度任务弹窗弹出");
                                new DialogBuilder.Builder(getActivity())
                                        .title(homeTask.title)
                                        .message(homeTask.content)
                                        .countdown(30)
                                        .cancelText(getString(R.string.dlg_offline_btn_cancel))
                                        .confirmText("接受")
                                        .onConfirm(() -> onScheduleTaskAcceptClick(homeTask))
                                        .show();
                            }
                        }
                    }
                }
                break;
            case 1030: {//进围栏
                // Assumes a child panel is installed. An empty fence list, or a UUID not found in
                // it, ends handling with no hint, ripple or speech change.
                List<FenceEntity> fenceList = contentFragment.getFences();
                if (fenceList == null || fenceList.isEmpty()) {
                    return;
                }

                FenceSocketEntity entity = (FenceSocketEntity) event.obj1;
                FenceEntity fence = FenceUtils.findFence(entity.getFenceUuid(), fenceList);
                if (fence == null) {
                    return;
                }

                // The panel is told first. The hint then shows the fence's own content, and the
                // ripple follows whether the fence receives orders.
                contentFragment.onFenceEntered(fence);

                //更新主页提示
                showOrderToast(ServiceLocator.isHomeOrderOpen(), false, fence.getContent());

                //更新围栏内的接单状态
                bottomFunctionHolder.setRippleVisible(fence.getReceiverOrder());

                //围栏播报
                if (!TextUtils.isEmpty(entity.getReport())) {
                    // Speech happens only when the push carries a report.
                    ARouter.getInstance().navigation(ITTSRouteService.class).speakNow(entity.getReport());
                }
                break;
            }
            case 1031: {//出围栏
                // Mirrors the enter case. On exit the hint is re-derived from the settings and the
                // ripple is forced visible instead of following the fence.
                List<FenceEntity> fenceList = contentFragment.getFences();
                if (fenceList == null || fenceList.isEmpty()) {
                    return;
                }
                FenceSocketEntity entity = (FenceSocketEntity) event.obj1;
                FenceEntity fenceEntity = FenceUtils.findFence(entity.getFenceUuid(), fenceList);
                if (fenceEntity == null) {
                    return;
                }

                contentFragment.onFenceExited(fenceEntity);

                //更新主页提示
                refreshHint();

                //更新围栏内的接单状态
                bottomFunctionHolder.setRippleVisible(true);

                if (!TextUtils.isEmpty(entity.getReport())) {
                    ARouter.getInstance().navigation(ITTSRouteService.class).speakNow(entity.getReport());
                }
                break;
            }
            case 7107: {
                SocketData socketData = (SocketData) event.obj1;
                if (CollectionUtils.isEmpty(socketData.content)) {
                    return;
                }
                // The payload is parsed from content rather than extendDetail. The dialog appears
                // over AppManager's current activity and counts down from the payload's value
                // before the report is spoken.
                AutoDriveRemindEntity content = GsonUtils.fromJson(socketData.content, AutoDriveRemindEntity.class);
                LogExtKt.log(TAG, "非强制自动驾驶弹窗弹出");
                new DialogBuilder.Builder(AppManager.getInstance().currentActivity())
                        .title(content.getTitle())
                        .message(content.getContent())
                        .countdown(content.getCountdown())
                        .cancelText(getString(R.string.dialog_confirm))
                        .cancelable(true)
                        .show();
                ARouter.getInstance().navigation(ITTSRouteService.class).speakNow(content.getReport());
                break;
            }
        }
    }


    /**
     * Only FaceDetectResult payloads are handled. Each one is reported as a failed sampling and
     * submitted with event FACE_CHECK_RESULT and its image UUID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFaceCheckResult(FaceCheckResultEvent event) {
        if (event.obj1 instanceof FaceDetectResult) {
            FaceDetectResult faceDetectResult = (FaceDetectResult) event.obj1;
            HashMap<String, Object> map = new HashMap<>();
            map.put("taskId", faceDetectResult.getExtraData());
            map.put("event", "face_sampling_failed");
            TrackingReporter.reportWithParams("SamplingTask", "人脸抽检任务失败:" + faceDetectResult.getExtraData(), "", "", map);
            getPresenter().submitFaceCheck(faceDetectResult.getExtraData(), FaceSpotCheckEventNo.FACE_CHECK_RESULT, faceDetectResult.getImgUuid());
            Logger.print("onReceiveFaceCheckResult 抽检失败");
        }

    }

    /**
     * Only type 7006 is handled. The parsed entity may be null, which onFaceSpotCheckTask checks
     * for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSecurityEvent(SecurityEvent event) {
        if (event.type == 7006) { // 人脸抽检
            onFaceSpotCheckTask(SecurityEvent.FaceSpotCheckEntity.parse(event));
        }
    }

    /**
     * Guarded because the view model exists only after initData.
     */
    public void setSecurityRemain(SecurityRemainEntity entity) {
        if (homeViewModel != null) {
            homeViewModel.getSecurityRemainData().setValue(entity);
        }
    }

    /**
     * With a configured security URL the web page opens with request code 280, so onActivityResult
     * reloads the security remain on return. Without one the dispatch dialog opens instead. The
     * button click is tracked in both cases.
     */
    public void openSafetyPage() {
        if (userRepository.getDriverCommonConfigInfo() != null
                && userRepository.getDriverCommonConfigInfo().securityInfo != null
                && CollectionUtils.isNotEmpty(userRepository.getDriverCommonConfigInfo().securityInfo.securityUrl)) {
            ARouter.getInstance()
                    .build("/web/common")
                    .withString("common_key_url", userRepository.getDriverCommonConfigInfo().securityInfo.securityUrl)
                    .navigation(getActivity(), 280);
        } else {
            ARouter.getInstance().navigation(IOrderRouteService.class).showDispatchDialog(getChildFragmentManager());
        }
        SensorsTracker.instance.trackButtonClick("安全盾牌");
    }

    /**
     * A null entity is only logged. The receipt is tracked before the ongoing-order check, so
     * tasks ignored during service are still reported, but no event is submitted for them.
     */
    public final void onFaceSpotCheckTask(final SecurityEvent.FaceSpotCheckEntity entity) {
        if (entity == null) {
            LogExtKt.log(TAG, "人脸抽检任务 content = null");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", entity.taskId);
        map.put("event", "face_sampling_received");
        TrackingReporter.reportWithParams("SamplingTask", "下发人脸抽检任务:" + entity.taskId, "", "", map);

        if (ARouter.getInstance().navigation(IOrderRouteService.class).hasOngoingOrder()) {
            LogExtKt.log(TAG, "司机服务中，忽略人脸抽检任务");
            return;
        }
        // Event C0004 is submitted before the dialog shows. The cancel label reads "verify later"
        // only for tasks that may be delayed, matching the C0006 path in onFaceCheckAlertButton.
        getPresenter().submitFaceCheck(entity.taskId, FaceSpotCheckEventNo.C0004, null);
        String cancel = entity.isCanDelay() ? getString(R.string.driver_task_verify_later) : getString(R.string.cancel);

        ARouter.getInstance().navigation(ITTSRouteService.class).speakNow(entity.content);
        // Kept in popupDialog so leaving the online state dismisses it.
        popupDialog = new DialogBuilder.Builder(getActivity())
                .title(entity.title)
                .message(entity.content)
                .confirmText(getString(R.string.driver_task_verify_now))
                .cancelText(cancel)
                .onCancel(() -> onFaceCheckAlertButton(entity))
                .onConfirm(() -> onFaceCheckVerifyNow(entity))
                .show();
        SensorsTracker.instance.putEventParam("B_DriverPlatformContentExposure", "content_name", "人脸抽检弹窗曝光").flushEvents();
    }

    /**
     * The home-order flag is set before refreshHint so the hint reflects it. The vehicle VIN goes
     * to the notifier before the status flips to ONLINE, and the cruise task manager is told last.
     */
    @Override
    public void showWorkOn(WorkOnEntity entity, boolean isMinibus, String driverModel) {
        LogExtKt.log(TAG, "onWorkOnSuccess : " + "上线成功");
        ARouter.getInstance().navigation(ITTSRouteService.class).playCode(HomeTTSCode.DRIVER_WORK.getCode());
        ARouter.getInstance().navigation(ISecurityRouteService.class).enableSecurity();
        SensorsTracker.instance.putEventParam("B_DriverWorkOn", "description", PermissionHelper.isBackgroundLocationGranted(getContext()) ? " 有后台定位" : "无后台定位").flushEvents();

        ServiceLocator.setHomeOrderOpen(entity.hasOpenHomeOrder());

        refreshHint();
        WorkStatusNotifier.INSTANCE.onWorkOn(entity.getVin());
        updateOnLineStatus(OnLineStatus.ONLINE);
        CruiseTaskManager.INSTANCE.onWorkSuccess();
    }

    /**
     * The entity's contents are not read; any non-null result may trigger the once-a-day reminder.
     */
    public void getWorkOrderSuccess(WorkOrderEntity entity) {
        if (entity != null) {
            showWorkOrderReminder();
        }

    }

    /**
     * 每天最多弹一次工单提醒，听单中不弹
     */
    public final void showWorkOrderReminder() {
        Logger.debug(TAG, "弹出工单提醒弹框..." + sharedPrefs.getBoolean(TimeFormatUtils.getTodayDate(), false));
        // The day is compared as a formatted date string. The date is saved before the dialog
        // shows, so a second call the same day finds it and shows nothing.
        String date = TimeFormatUtils.getTodayDate();
        String workOrderDate = userRepository.getWorkOrderPop();
        if (workOrderDate == null || !workOrderDate.equals(date)) {
            // While ONLINE the date is not saved, so the reminder can still appear later that day
            // once the driver is offline.
            if (ServiceLocator.getOnLineStatus() != OnLineStatus.ONLINE) {
                userRepository.saveWorkOrderPop(date);
                new DialogBuilder.Builder(getActivity())
                        .message(getString(R.string.driver_work_order_content))
                        .cancelText(getString(R.string.driver_work_order_deal))
                        .onCancel(() -> openWorkOrderHelp())
                        .confirmText(getString(R.string.dialog_get_it))
                        .show();
            }
        }
    }

    /**
     * A null result changes nothing.
     */
    public void getSettingInfoSuccess(SettingInfoVO settingInfo) {
        if (settingInfo != null) {
            // Only appointHomeOn equal to 1 enables home orders; any other value disables them.
            ServiceLocator.setHomeOrderOpen(settingInfo.appointHomeOn == 1);
            // Compares boxed values, so a null byWayOn counts as off. With byWayOn equal to 1 the
            // by-way hint replaces the home-order hint.
            boolean isByWayOrderOn = settingInfo.byWayOn != null && Objects.equals(1, settingInfo.byWayOn);
            Logger.info(TAG, "getSettingInfoSuccess, isByWayOrderOn : " + isByWayOrderOn);
            showOrderToast(ServiceLocator.isHomeOrderOpen(), isByWayOrderOn, "");

            // The card is built from the settings and published for observers of the shared view
            // model.
            HomeOrderByWayCardEntity data = new HomeOrderByWayCardEntity(settingInfo);
            homeViewModel.getDriverOrderByWayData().setValue(data);

        }
    }


    /**
     * The order setting is turned off before the activity check, so it happens even when detached.
     * The view work after the check needs an attached activity.
     */
    public final void exitOnlineState() {
        userRepository.toggleOrderSetting(false);
        if (getActivity() == null) {
            return;
        }
        bottomFunctionHolder.hideView();
        if (popupDialog != null && popupDialog.isVisible()) {
            popupDialog.dismiss();
        }
    }

    /**
     * Shows the bottom bar, and does so only while attached to an activity.
     */
    public final void dismissOnlineToast() {
        if (getActivity() == null) {
            return;
        }
        bottomFunctionHolder.showView();
    }

    public void clearMyActivity() {
        homeViewModel.getDriverActivityData().setValue(null);
    }

    /**
     * 活动卡片
     *
     * @param activityEntity
     */
    public void setMyActivityData(MyActivityEntity activityEntity) {
        // A null entity clears the activity card instead of leaving stale data.
        if (activityEntity != null) {
            homeViewModel.getDriverActivityData().setValue(activityEntity.getMyActivitys());
        } else {
            homeViewModel.getDriverActivityData().setValue(null);
        }
    }

    /**
     * 通知卡片
     *
     * @param notifyEntity
     */
    @Override
    public void showNotify(NotifyEntity notifyEntity) {
        // Marks the notice read and tracks its exposure before any dialog shows. The notice type
        // is sent as a string.
        getPresenter().markNoticeRead(notifyEntity.uuid, "" + notifyEntity.noticeType);
        SensorsTracker.instance.putEventParam("B_109900800000101", "ext0", notifyEntity.noticeTitle).flushEvents();
        // Four layouts depend on whether a banner and a link are present. Without a banner, the
        // "know" button is on the left. With a banner but no link, it moves to the right. Only
        // with a link is a check button offered, and it opens the link.
        if (TextUtils.isEmpty(notifyEntity.noticeBanner)) {
            if (TextUtils.isEmpty(notifyEntity.noticeLink)) {
                new DialogBuilder.Builder(getActivity())
                        .cancelable(true)
                        .title(notifyEntity.noticeTitle)
                        .setContent(notifyEntity.noticeSubTitle)
                        .leftText(getString(R.string.dialog_know))
                        .onLeftClick(this::trackNoticeClick)
                        .show();
            } else {
                new DialogBuilder.Builder(getActivity())
                        .cancelable(true)
                        .title(notifyEntity.noticeTitle)
                        .setContent(notifyEntity.noticeSubTitle)
                        .leftText(getString(R.string.dialog_know))
                        .onLeftClick(this::trackNoticeClick)
                        .rightText(getString(R.string.dlg_check_notify))
                        .onRightClick(buttonTxt -> {
                            openNoticeLink(notifyEntity, buttonTxt);
                        })
                        .show();
            }
        } else {
            if (TextUtils.isEmpty(notifyEntity.noticeLink)) {
                new DialogBuilder.Builder(getActivity())
                        .banner(notifyEntity.noticeBanner)
                        .setContent(notifyEntity.noticeSubTitle)
                        .title(notifyEntity.noticeTitle)
                        .rightText(getString(R.string.dialog_know))
                        .onRightClick(this::trackNoticeClick)
                        .show();
            } else {
                new DialogBuilder.Builder(getActivity())
                        .banner(notifyEntity.noticeBanner)
                        .setContent(notifyEntity.noticeSubTitle)
                        .title(notifyEntity.noticeTitle)
                        .leftText(getString(R.string.dialog_know))
                        .onLeftClick(this::trackNoticeClick)
                        .rightText(getString(R.string.dlg_check_notify))
                        .onRightClick(buttonTxt -> {
                            openNoticeLinkFromBanner(notifyEntity, buttonTxt);
                        })
                        .show();
            }
        }
    }


    /**
     * Tracks the tapped button's text, then opens the notice link; openNoticeLink does the same.
     */
    private void openNoticeLinkFromBanner(NotifyEntity notifyEntity, String buttonTxt) {
        trackNoticeClick(buttonTxt);
        NoticeLinkHandler.INSTANCE.open(notifyEntity.noticeLink);
    }

    public final void trackNoticeClick(String buttonTxt) {
        SensorsTracker.instance.putEventParam("B_109900800000102", "ext0", buttonTxt).flushEvents();
    }

    private void openNoticeLink(NotifyEntity notifyEntity, String buttonTxt) {
        trackNoticeClick(buttonTxt);
        NoticeLinkHandler.INSTANCE.open(notifyEntity.noticeLink);
    }


    /**
     * Does nothing when detached. The order service is looked up by route path and may be absent,
     * in which case no dialog shows.
     */
    public void showBackDriverBindDialog(final BackDriverCarInfoEntity carInfo) {
        if (getActivity() != null) {
            TrackingReporter.report("ONLINE_CHECK", "出车检查，回归司机绑车弹框提醒");
            IOrderRouteService service = (IOrderRouteService) ARouter.getInstance().build("/order/service").navigation();
            if (service != null) {
                // The first callback opens the car change page. The second asks the presenter to
                // bind the back driver's car when the dialog is dismissed that way.
                service.showBackDriverDialog(getActivity(), carInfo, () -> openBindCarRequest(), () -> onBindCarDismissed());
            }
        }
    }

    public void onDriverInfoSuccess(DriverEntity entity) {
        //新手司机只跳转一次引导页
        if (entity.isNoviceDriver() && !sharedPrefs.getBoolean("jumpedNoviceGuidance", false)) {
            // The flag is saved right away, not when the delayed call runs. If the view is
            // destroyed within the 2000 ms, mainHandler drops the call and the guidance does not
            // come back.
            mainHandler.postDelayed(() -> openGuidancePage(), 2000L);
            sharedPrefs.put("jumpedNoviceGuidance", Boolean.TRUE);
        }
        // Push setup runs again here once the driver's identity is known. The analytics login uses
        // the driver's UUID, and the host cast assumes HomeActivityNew.
        initPushChannel();
        SensorsTracker tracker = SensorsTracker.instance;
        tracker.registerDeviceProperties();
        tracker.loginDriver(entity.uuid);
        ((HomeActivityNew) getActivity()).updateUserImage();
    }

    /**
     * Only logs the guidance event.
     */
    public static void openGuidancePage() {
        EventTracker.logEvent("guidanceBeginPage");
    }

    /**
     * A null or empty UUID is ignored.
     */
    public void showTaskDetail(String taskUuid) {
        if (!TextUtils.isEmpty(taskUuid)) {
            presenter.loadTaskDetail(taskUuid);
        }
    }

    public void openTaskInstance(TaskInstanceEntity entity) {
        if (entity == null) {
            return;
        }
        // Query parameters are appended straight to the base URL without adding a '?'. For
        // example, instance "a", task type 1 and index type 2 append
        // "instanceUuid=a&taskType=1&indexType=2".
        String url = UrlConfig.getTaskDetailUrl() + "instanceUuid=" + entity.getInstanceUuid() + "&taskType=" + entity.getTaskType()
                + "&indexType=" + entity.getIndexType();
        ARouter.getInstance().build("/web/common").withString("common_key_url", url)
                .withString("common_key_title", "任务详情").navigation();
    }

    /**
     * Reads the poster URL and config UUID without null checks. The poster and its show event come
     * first, then the UUID is sent to requestWithId.
     */
    public void showRentCarDialog(CommonDialogEntity dialogEntity) {
        String posterImgUrl = dialogEntity.getOption().getContent().getPosterImgUrl();
        String uuid = dialogEntity.getConfig().getUuid();
        new PosterDialog.Builder(getActivity())
                .imageUrl(posterImgUrl)
                .onClick(() -> onRentCarDialogMoreClick(dialogEntity))
                .onClose(() -> onRentCarDialogCloseClick())
                .show();
        SensorsTracker.instance.trackEvent("B_ShowRentCarDialog");
        getPresenter().requestWithId(uuid);
    }


    /**
     * Splits the result into the regular and novice task LiveData; null clears both, as
     * showEmptyTask does.
     */
    @Override
    public void showTask(final MyTaskEntity myTask) {
        if (myTask != null) {
            homeViewModel.getDriverTaskData().setValue(myTask.getMyTask());
            homeViewModel.getNoviceTaskData().setValue(myTask.getNoviceTask());
        } else {
            homeViewModel.getDriverTaskData().setValue(null);
            homeViewModel.getNoviceTaskData().setValue(null);
        }
    }


    @Override
    public void showEmptyTask() {
        homeViewModel.getDriverTaskData().setValue(null);
        homeViewModel.getNoviceTaskData().setValue(null);
    }

    /**
     * Guarded because results may arrive before initData has created the view model.
     */
    @Override
    public void showMarquee(final List<MarqueeControlEntity> list) {
        if (homeViewModel != null) {
            homeViewModel.getMarqueeControlData().setValue(list);
        }
    }

    /**
     * The non-forced accept path passes false, unlike the forced push, which accepts with true.
     */
    private void onScheduleTaskAcceptClick(HomeTaskEntity task) {
        getPresenter().acceptTask(task.basicUuid, false);
    }

    /**
     * Loads the task detail for the "look" button of the forced-task dialog.
     */
    private void onScheduleTaskLookClick(HomeTaskEntity task) {
        presenter.loadTaskDetail(task.basicUuid);
    }

    /**
     * Compares the incoming grade with the config saved by the previous call, so the save at the
     * end must stay after the comparison. A saved grade of 0, or no saved config, shows no poster.
     * For example, saved 2 and new 3 shows the grade-change poster. The medal poster is an else
     * branch, so it is skipped whenever grade-change info with an icon is present.
     */
    public void handleCommonConfig(DriverCommonConfigEntity driverCommonConfigEntity) {
        // 司机等级变化展示
        if (driverCommonConfigEntity.meritGradeChangeInfo != null && driverCommonConfigEntity.meritGradeChangeInfo.iconUrl != null) {
            // 等级与已保存的不同时才弹框
            if (userRepository.getDriverCommonConfigInfo() != null &&
                    userRepository.getDriverCommonConfigInfo().meritPrivilegeInfo != null &&
                    userRepository.getDriverCommonConfigInfo().meritPrivilegeInfo.grade != 0 &&
                    userRepository.getDriverCommonConfigInfo().meritPrivilegeInfo.grade
                            != driverCommonConfigEntity.meritPrivilegeInfo.grade) {
                // Every field of the poster, including both side buttons and their jump URLs,
                // comes from the incoming grade-change info.
                new PosterDialog.Builder(getActivity())
                        .imageUrl(driverCommonConfigEntity.meritGradeChangeInfo.iconUrl)
                        .linkUrl(driverCommonConfigEntity.meritGradeChangeInfo.linkUrl)
                        .leftTitle(driverCommonConfigEntity.meritGradeChangeInfo.leftTitle)
                        .leftBackground(driverCommonConfigEntity.meritGradeChangeInfo.leftBackground)
                        .leftJumpUrl(driverCommonConfigEntity.meritGradeChangeInfo.leftJumpUrl)
                        .rightTitle(driverCommonConfigEntity.meritGradeChangeInfo.rightTitle)
                        .rightBackground(driverCommonConfigEntity.meritGradeChangeInfo.rightBackground)
                        .rightJumpUrl(driverCommonConfigEntity.meritGradeChangeInfo.rightJumpUrl)
                        .show();
            }
        }
        //勋章获取弹窗
        else if (driverCommonConfigEntity.medalInfo != null && driverCommonConfigEntity.medalInfo.medalName != null) {
            // The fixed prefix has five characters, so the colour span covers the medal name
            // exactly. For example, a 3-character name is coloured from 5 to 8 of the 10-character
            // title.
            SpannableString spannableString = new SpannableString("恭喜您获得" + driverCommonConfigEntity.medalInfo.medalName + "勋章");
            ForegroundColorSpan myColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ff8533));
            spannableString.setSpan(myColorSpan, 5, driverCommonConfigEntity.medalInfo.medalName.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size span sets 17 dp (the true flag) across the whole title.
            AbsoluteSizeSpan myColorSpan2 = new AbsoluteSizeSpan(17, true);
            spannableString.setSpan(myColorSpan2, 0, spannableString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            new PosterDialog.Builder(getActivity())
                    .title(spannableString)
                    .imageUrl(driverCommonConfigEntity.medalInfo.medalShowBg)
                    .leftTitle(driverCommonConfigEntity.medalInfo.medalShowBtnName)
                    .leftBackground(driverCommonConfigEntity.medalInfo.medalShowBtnBg)
                    .iconUrl(driverCommonConfigEntity.medalInfo.medalImage)
                    .iconPlaceholder(R.drawable.medal_default)
                    .onClick(() -> {
                        openMedalIndex(driverCommonConfigEntity);
                    })
                    .onLeftButtonClick(() -> {
                        openMedalIndexOnRight(driverCommonConfigEntity);
                    })
                    .show();
        }
        if (driverCommonConfigEntity.meritPrivilegeInfo != null && driverCommonConfigEntity.meritPrivilegeInfo.grade != 0) {
            // Returning here when detached or finishing also skips the prize icon, the repository
            // save and the view model update below.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            ((HomeActivityNew) getActivity()).setMeritType(driverCommonConfigEntity.meritPrivilegeInfo.grade);
        }
        // The icon is shown only when prizeInfo has both the image URL and the target URL. It is
        // never hidden here, so a later config without prize info leaves it visible.
        if (driverCommonConfigEntity.prizeInfo != null && !TextUtils.isEmpty(driverCommonConfigEntity.prizeInfo.activityUrl) && !TextUtils.isEmpty(driverCommonConfigEntity.prizeInfo.url)) {
            prizeImage.setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), driverCommonConfigEntity.prizeInfo.activityUrl, prizeImage);
            updatePrizeMargin();
        }
        // Saved after the comparison above, so the next call compares against this config.
        userRepository.setDriverCommonConfigInfo(driverCommonConfigEntity);
        homeViewModel.getDriverConfigData().setValue(driverCommonConfigEntity);
    }


    /**
     * Both medal handlers open the same index page, built from the H5 host URL plus the medal's
     * relative link.
     */
    private void openMedalIndex(DriverCommonConfigEntity driverCommonConfigEntity) {
        //跳转勋章列表页面
        jumpToPage(UrlConfig.getH5HostUrl() + driverCommonConfigEntity.medalInfo.medalIndexLinkUrl);
    }

    private void openMedalIndexOnRight(DriverCommonConfigEntity driverCommonConfigEntity) {
        //跳转勋章列表页面
        jumpToPage(UrlConfig.getH5HostUrl() + driverCommonConfigEntity.medalInfo.medalIndexLinkUrl);
    }


    /**
     * Returns Unit so it can serve as a Kotlin callback for the back-driver dialog.
     */
    private Unit onBindCarDismissed() {
        presenter.bindBackDriverCar();
        return null;
    }


    /**
     * "wantWorkOn" starts the go-online flow and answers the channel at once with null, before
     * permissions or checks finish.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if ("wantWorkOn".equals(call.method)) {
            this.requestGoOnline();
            result.success(null);
        } else {
            // Any other method is forwarded to each child fragment that handles method calls,
            // passing the same result object. Each child is logged with whether it qualifies.
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            if (fragmentList.size() > 0) {
                for (Fragment mFragment : fragmentList) {
                    String fragmentName = mFragment.getClass().getSimpleName();
                    boolean instanceof_Result = mFragment instanceof MethodChannel.MethodCallHandler;
                    Logger.info(TAG, "mFragment : " + fragmentName + " - instanceof : " + instanceof_Result);
                    if (instanceof_Result) {
                        ((MethodChannel.MethodCallHandler) mFragment).onMethodCall(call, result);
                    }
                }
            }
        }
    }

    /**
     * Network tips start listening when the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogExtKt.log(TAG, "onStart :");
        homeTopTips.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogExtKt.log(TAG, "onPause : ");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogExtKt.log(TAG, "onStop :");
    }

    /**
     * Clears work and removes the handler's pending callbacks first, then unregisters from
     * EventBus and Fusion so no event reaches a destroyed view. After that it releases the
     * security service, tips and queue monitor, and the station manager is destroyed and nulled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogExtKt.log(TAG, "onDestroyView");
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
        mainHandler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this);
        FusionNotificationBinding.INSTANCE.unregister(this);

        ARouter.getInstance().navigation(ISecurityRouteService.class).release();
        homeTopTips.unregister();
        workController.release();

        recommendStationManager.destroy();
        recommendStationManager = null;
    }


    /**
     * Fusion 通知回调
     */
    @Override
    public void onReceive(@NonNull String chargeReminder, @androidx.annotation.Nullable Map<String, ?> s) {
        // chargeReminder is compared against Fusion notification names and s carries their
        // arguments. Tip refreshes and head-image refreshes map straight to presenter calls.
        if ("homeTipsRefresh".equals(chargeReminder)) {
            presenter.onStart3();
        } else if ("refreshHeadImage".equals(chargeReminder)) {
            presenter.observeUserInfo();
        } else if ("openOrCloseGoHomeOrder".equals(chargeReminder) && s != null && s.containsKey("goHomeStatus")) {
            // Only runs when s has a goHomeStatus key. The value is cast to Boolean and unboxed,
            // then used to pick the hint resource.
            boolean goHomeStatus = (Boolean) s.get("goHomeStatus");
            bottomFunctionHolder.updateWorkOnState(getString(OrderHintHelper.getHintRes(userRepository.getDriverCommonConfigInfo(), goHomeStatus)));
            // A copy of the current by-way card is published with the new status, so the held
            // LiveData value is not changed in place. Nothing is published when no card has been
            // set yet.
            HomeOrderByWayCardEntity data = (HomeOrderByWayCardEntity) homeViewModel.getDriverOrderByWayData().getValue();
            if (data != null) {
                HomeOrderByWayCardEntity entity = new HomeOrderByWayCardEntity(data);
                entity.setByWayOn(goHomeStatus);
                homeViewModel.getDriverOrderByWayData().setValue(entity);
            }
        } else if ("orderSettingInfoRefresh".equals(chargeReminder)) {
            if (s != null) {
                // The whole card is rebuilt from the notification's argument map, and only when a
                // map is present.
                homeViewModel.getDriverOrderByWayData().setValue(new HomeOrderByWayCardEntity(s));
            }
        }
    }


    /**
     * Opens the same car-binding page as openBindCarRequest; the two differ only in the tracking
     * message and in returning Unit.
     */
    public static void openBindCarPage() {
        TrackingReporter.report("ONLINE_CHECK", "出车检查，司机申请绑车");

        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", UrlConfig.getUpdateCarUrl())
                .withString("common_key_title", "绑车申请")
                .navigation();
    }

    /**
     * Returns Unit so it can serve as a Kotlin callback for the back-driver dialog.
     */
    public static Unit openBindCarRequest() {
        TrackingReporter.report("ONLINE_CHECK", "出车检查，回归司机申请换车");
        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", UrlConfig.getUpdateCarUrl())
                .withString("common_key_title", "绑车申请")
                .navigation();
        return null;
    }

    /**
     * Passes the current down-grade flag, which handleVerifyResult or the request-258 result may
     * have updated.
     */
    public final void openFaceVerify() {
        ARouter.getInstance().navigation(IAppRouteService.class).startFaceCheck(getActivity(), faceCheckDownGrade);
    }

    /**
     * Opens the violations list page, the same URL openServiceWeb uses.
     */
    public static void openWorkOrderHelp() {
        String h5Url = UrlConfig.getViolationsListUrl();
        ARouter.getInstance().build("/web/common").withString("common_key_url", h5Url).navigation();
    }

    /**
     * 出车检查结果
     *
     * @param workOnVerifyEntity
     */
    @Override
    public void showVerify(final WorkOnVerifyEntity workOnVerifyEntity) {
        // Checks run in a fixed order and the first one that applies ends the method. A back
        // driver gets the car-binding path; then a reminder string only shows a toast; then
        // pending tasks open WorkOnVerifyActivity; then the first reminder needs confirming; and
        // only after that does handleVerifyResult run. For example, a reminder string alongside
        // tasks shows just the toast.
        LogExtKt.log(TAG, "--workOnVerifySuccess" + workOnVerifyEntity.toString());
        if (workOnVerifyEntity.backDriver) {
            // Back type 1 loads the existing car info for the back-driver dialog. Any other type
            // asks an unbound driver to bind a car, and that dialog needs an attached activity.
            if (workOnVerifyEntity.backType == 1) {
                presenter.loadBackDriverBindCarInfo();
            } else {
                if (getActivity() == null) {
                    return;
                }
                TrackingReporter.report("ONLINE_CHECK", "出车检查，司机未绑车弹框提醒");
                new DialogBuilder.Builder(getActivity())
                        .message("你尚未绑定车辆，是否立即绑定？")
                        .cancelText("稍后")
                        .cancelBackground(R.drawable.shape_white_radius_12dp_gray_stroke)
                        .confirmText("是")
                        .onConfirm(WorkPanelFragment::openBindCarPage)
                        .show();
            }
            return;
        }

        if (!CollectionUtils.isEmpty(workOnVerifyEntity.reminderStr)) {
            TrackingReporter.report("ONLINE_CHECK", "出车检查，Toast提醒：" + workOnVerifyEntity.reminderStr);
            ToastUtils.show(workOnVerifyEntity.reminderStr);
            return;
        }
        // A null or empty task list counts as no tasks.
        List<TaskEntity> taskList = workOnVerifyEntity.taskList;
        boolean hasTask = taskList != null && taskList.size() > 0;
        // The verify entity goes to WorkOnVerifyActivity as an extra, and its result returns as
        // request code 258.
        if (hasTask) {
            TrackingReporter.report("ONLINE_CHECK", "出车检查，总异常项：" + workOnVerifyEntity.getTitleStr());

            Intent intent = new Intent(getActivity(), WorkOnVerifyActivity.class);
            intent.putExtra("common_key_data", workOnVerifyEntity);
            startActivityForResult(intent, 258);
            return;
        }

        if (!CollectionUtils.isNullOrEmpty(workOnVerifyEntity.remindList)) {
            // Only the first reminder is shown; confirming it continues to handleVerifyResult, and
            // cancelling ends the go-online attempt.
            WorkOnRemindEntity remindEntity = workOnVerifyEntity.remindList.get(0);
            new DialogBuilder.Builder(getActivity())
                    .message(remindEntity.getContent())
                    .cancelText("取消")
                    .confirmText("确定")
                    .onConfirm(() -> onVerifyRemindConfirmed(workOnVerifyEntity))
                    .show();
            return;
        }

        handleVerifyResult(workOnVerifyEntity);
    }

    private void onVerifyRemindConfirmed(WorkOnVerifyEntity workOnVerifyEntity) {
        handleVerifyResult(workOnVerifyEntity);
    }

    /**
     * Logs the failure code and leaves the user-facing handling to ErrorHandler.
     */
    @Override
    public void showError(int code, String msg) {
        LogExtKt.log(TAG, "上线失败 onWorkOnFail：" + code);
        ErrorHandler.handle(code, msg);
    }

}
