/*
 * Presenter for WorkOffFragment that loads the enrol popup, performance indicators, nearby
 * pre-orders on each location update, the driver order list, work-on verification, agreement
 * expiry and the exam outline, and passes each result to the view while one is attached. It also
 * grabs pre-orders through the order route service and keeps two lists, orders being grabbed and
 * orders just taken by others, each entry counting down once per second. A main-looper handler
 * drives the countdown: scheduleTick starts it when an entry is added, tickCountdowns stops it
 * once both lists are empty, and onDestroy clears every message and the location listener.
 */
package com.briletia.car.driver.home.old;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import dialog.DialogBuilder;
import app.storage.AppManager;
import app.storage.Logger;
import toast.ToastUtils;
import app.url.UrlConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.agreement.AgreementRepository;
import com.briletia.lib.data.entity.ClassExamEntity;
import com.briletia.lib.data.entity.DriverOrderEntity;
import com.briletia.lib.data.entity.ExpiredTimeEntity;
import com.briletia.lib.data.entity.IndicatorDataEntity;
import com.briletia.lib.data.entity.IndicatorDataV3Entity;
import com.briletia.lib.data.entity.NewGrabOrderEntity;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.UnclaimedEnrollPopEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.order.IOrderRouteService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class WorkOffPresenter extends BasePresenter<WorkOffFragment> implements WorkOffContract2.WorkOffLifecycle {

    public static final String TAG = "WorkOffPresenter";
    public final UserRepository userRepository;
    public final AgreementRepository agreementRepository;
    public final OrderRepository orderRepository;

    //倒计时事件
    public static final int MSG_COUNTDOWN = 0;
    //抢单事件
    public static final int MSG_GRAB_ORDER = 1;

    //抢单失败编码 1014 到 1050
    public static final int CODE_GRAB_FAIL_MIN = 1014;
    public static final int CODE_GRAB_FAIL_EXTRA = 1015;
    public static final int CODE_GRAB_FAIL_MAX = 1050;

    /**
     * The countdown message re-posts itself before ticking, so a stopTick call made inside
     * tickCountdowns removes that fresh message and ticking stops.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_COUNTDOWN:
                    sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000L);
                    tickCountdowns();
                    break;
                case MSG_GRAB_ORDER:
                    // MSG_GRAB_ORDER must carry a PreOrderEntity in msg.obj, or the cast throws.
                    PreOrderEntity entity = (PreOrderEntity) msg.obj;
                    grabOrder(entity);
                    break;
            }
        }
    };

    //正在抢单的单子
    public final ArrayList<PreOrderEntity> grabbingEntities = new ArrayList<>();
    //已经被抢的单子
    public final ArrayList<PreOrderEntity> robbedEntities = new ArrayList<>();

    /**
     * Built by injection with the view and the three repositories it loads from.
     */
    @Inject
    public WorkOffPresenter(WorkOffFragment view,
                            UserRepository userRepository,
                            AgreementRepository agreementRepository,
                            OrderRepository orderRepository) {
        super(view);
        this.userRepository = userRepository;
        this.agreementRepository = agreementRepository;
        this.orderRepository = orderRepository;
    }

    //查询已开通业务的司机是否已认领入学单
    @Override
    public void loadUnclaimedEnrollPop() {
        // The path is relative with no base URL, unlike refreshOrderList and loadClassExamOutline,
        // which prefix theirs.
        String url = "api/driverTask/v1/getUnclaimedEnrollPop";
        ModelNetMap param = new ModelNetMap(url, getLogTag());
        NetProvider.Default.getInstance()
                .request(param, new DownloadListener<UnclaimedEnrollPopEntity>() {
                    @Override
                    public void onStart(@NotNull String param) {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(@NotNull String param, int code, @Nullable UnclaimedEnrollPopEntity t, @NotNull String message) {
                        // Non-200 replies go to onError, which does nothing, so no popup appears;
                        // onComplete still hides the loading view.
                        if (code == 200) {
                            if (getView() != null && t != null) {
                                getView().showUnclaimedEnrollPop(t);
                            }
                        } else {
                            onError(param, code, message);
                        }
                    }

                    @Override
                    public void onError(@NotNull String param, int code, @Nullable String message) {
                    }

                    @Override
                    public void onComplete(@NotNull String param) {
                        // Pairs with showLoading in onStart.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * 获取下班后的业绩指标数据
     */
    public void loadIndicators(Consumer<List<IndicatorDataEntity>> listener) {
        // The consumer is called only on a 200 reply with a body; on failure it is never called
        // and the error is just logged.
        userRepository.getOfflinePerformance(getLogTag(), new NetCallback<IndicatorDataV3Entity>() {
            @Override
            public void onSuccess(String url, int code, @Nullable IndicatorDataV3Entity t, String message) {
                if (t != null && code == 200) {
                    listener.accept(t.getIndicators());
                } else {
                    onError(url, code, message);
                }
            }

            @Override
            public void onError(String url, int code, @Nullable String message) {
                LogExtKt.log(TAG, "getOfflinePerformance error, code:" + code + ",message:" + message);
            }
        });
    }


    // One listener per presenter: added once however often observeLocation runs, removed in onDestroy.
    private final LocationManager2.LocationListener2 poolListener = location -> loadPreOrderPool(location);

    /**
     * 司机下班后，周围的预下单
     */
    public void observeLocation() {
        LocationManager2.CurrentLocation.addLocationListener(poolListener);
    }

    private void loadPreOrderPool(T3Location location) {
        // A missing location sends null to the view, while a failed query sends an empty list, so
        // the view can tell the two apart.
        if (location == null) {
            if (getView() != null) {
                getView().updatePreOrderList(null);
            }
            return;
        }

        userRepository.queryPreorderPoolOrder(getLogTag(),
                location.getLatitude(),
                location.getLongitude(),
                1,
                new NetCallback<List<PreOrderEntity>>() {
                    @Override
                    public void onSuccess(String url, int code, @Nullable List<PreOrderEntity> t, String message) {
                        // A detached view also falls to onError, whose own view check makes it a
                        // no-op.
                        if (getView() != null && code == 200 && t != null) {
                            getView().updatePreOrderList(t);
                        } else {
                            onError(url, code, message);
                        }
                    }

                    @Override
                    public void onError(String url, int code, @Nullable String message) {
                        if (getView() != null) {
                            getView().updatePreOrderList(Collections.emptyList());
                        }
                    }
                });
    }

    //下班刷新列表
    public void refreshOrderList() {
        // Refresh is refused while any grab is in progress, since the list could drop an entry
        // still counting down.
        if (!grabbingEntities.isEmpty()) {
            //正在抢的单子非空
            ToastUtils.show("请在抢单结束再刷新列表");
            if (getView() != null) {
                getView().dismissDialog();
            }
            return;
        }
        String baseUrl = UrlConfig.getSolutionCarriageUrl();
        String url = baseUrl + "api/driver/v1/getDriverList";
        ModelNetMap param = new ModelNetMap(url, getLogTag());
        param.put("pageSize", 3);
        param.put("typeTime", 2);
        param.put("routeStatus", "1");
        NetProvider.Default.getInstance()
                .request(param, new DownloadListener<DriverOrderEntity>() {
                    @Override
                    public void onStart(@NonNull String url) {
                    }

                    @Override
                    public void onComplete(@NonNull String url) {
                    }

                    @Override
                    public void onSuccess(@NotNull String param, int code, @Nullable DriverOrderEntity t, @NotNull String message) {
                        // Failures, including a null body, give the view an empty list.
                        if (getView() != null && code == 200 && t != null) {
                            getView().onPreOrderListLoaded(t.getList());
                        } else {
                            onError(param, code, message);
                        }
                    }

                    @Override
                    public void onError(@NotNull String param, int code, @NonNull String message) {
                        if (getView() != null) {
                            getView().onPreOrderListLoaded(Collections.emptyList());
                        }
                    }
                });
    }

    public void checkWorkOnVerify() {
        userRepository.queryWorkOnException(getLogTag(), new NetCallback<WorkOnVerifyEntity>() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
            }

            @Override
            public void onSuccess(String url, int code, @Nullable WorkOnVerifyEntity t, String message) {
                LogExtKt.log(TAG, "--workOnVerify" + t);
                // Non-200 or empty replies reach onError, which is empty, so the view hears
                // nothing.
                if (getView() != null && code == 200 && t != null) {
                    getView().onWorkOnVerify(t);
                } else {
                    onError(url, code, message);
                }
            }

            @Override
            public void onError(String url, int code, @Nullable String message) {
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
            }
        });
    }

    /**
     * 抢单，分别处理抢单成功、倒计时和失败的回调
     */
    public void grabOrder(PreOrderEntity entity) {
        // The service is looked up through ARouter on each call. Each of the three callbacks is
        // bound to this entity: success, countdown update, and failure with code and message.
        IOrderRouteService orderRouteService = (IOrderRouteService) ARouter.getInstance()
                .build("/order/service")
                .navigation();
        orderRouteService.grabOrderWithPolling(entity.uuid, it -> onGrabSuccess(entity, it), it -> onGrabCountdown(entity, it), (code, message) -> onGrabFailed(entity, code, message));
    }

    private Unit onGrabSuccess(PreOrderEntity entity, NewGrabOrderEntity grabOrderEntity) {
        // Removal happens only while a view is attached; otherwise the entry leaves the list when
        // its countdown reaches zero.
        if (getView() != null) {
            removeGrabbingEntity(entity);
            getView().clearPreOrders();
        }
        return null;
    }

    private Unit onGrabCountdown(PreOrderEntity entity, NewGrabOrderEntity orderEntity) {
        // Falls back to 10 seconds without a countdown entity. addGrabbingEntity stores 11, and if
        // no tick is pending the first, immediate tick takes it to 10, so the entry lasts about 10
        // more seconds.
        int max = 10;
        if (orderEntity != null) {
            max = orderEntity.getCuntDownTime();
        }
        addGrabbingEntity(entity, max);
        return null;
    }

    private Unit onGrabFailed(PreOrderEntity entity, Integer code, String message) {
        // The entry leaves the grabbing list whatever the failure code.
        removeGrabbingEntity(entity);
        if (code == 1004) {
            //订单已被抢走，加入被抢列表
            ToastUtils.show(message);
            addRobbedEntity(entity);
        } else {
            // The entity resets its own grab countdown before the pager is redrawn.
            entity.remakeGrabOrderCountdownTime();
            if (getView() != null) {
                getView().refreshPreOrderPager();
            }
            // Codes 1014 to 1050 inclusive get a dialog; for example 1020 shows the message with a
            // button leading to showGrabFailedDialog. Other codes only toast.
            if (code >= CODE_GRAB_FAIL_MIN && code <= CODE_GRAB_FAIL_MAX) {
                // Both the dialog and its later navigation use the activity AppManager reports as
                // current.
                FragmentActivity authorizeActivity = AppManager.getInstance().currentActivity();
                new DialogBuilder.Builder(authorizeActivity)
                        .setTitle("抢单失败")
                        .setContent(message)
                        .setCancelable(true)
                        .setConfirmText("去查看")
                        .setConfirmListener(text -> showGrabFailedDialog(code, authorizeActivity))
                        .show();
            } else {
                //其他错误，直接提示
                ToastUtils.show(message);
            }
        }
        return null;
    }

    /**
     * The numeric code is appended to the qualification card URL, for example 1020 gives that URL
     * followed by "1020"; request code 280 returns the result to authorizeActivity.
     */
    public static void showGrabFailedDialog(Integer code, FragmentActivity authorizeActivity) {
        Logger.log(TAG, " -> 抢单失败, 去查看");
        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", UrlConfig.getQualificationCardUrl() + code)
                .navigation(authorizeActivity, 280);
    }

    /**
     * 进行倒计时
     */
    public void tickCountdowns() {
        LogExtKt.log(TAG, "mGrabOrderingEntities size =" + grabbingEntities.size() + ", mRobbedEntities size=" + robbedEntities.size());
        // With nothing to count, the pending tick is removed and the one-second loop ends.
        if (grabbingEntities.isEmpty() && robbedEntities.isEmpty()) {
            stopTick();
            return;
        }

        Iterator<PreOrderEntity> grabOrderingIterator = grabbingEntities.iterator();
        while (grabOrderingIterator.hasNext()) {
            PreOrderEntity entity = grabOrderingIterator.next();
            // An entry is removed only when it hits exactly 0; iterator.remove avoids a
            // ConcurrentModificationException during the loop.
            --entity.grabOrderCountdownTime;
            if (entity.grabOrderCountdownTime == 0) {
                //删除抢单中的
                grabOrderingIterator.remove();
            }
        }

        Iterator<PreOrderEntity> robbedIterator = robbedEntities.iterator();
        while (robbedIterator.hasNext()) {
            PreOrderEntity entity = robbedIterator.next();
            --entity.robbedCountdownTime;
            if (entity.robbedCountdownTime == 0) {
                //删除被抢单
                robbedIterator.remove();
                //更新UI
                if (getView() != null) {
                    // Only robbed entries get a per-item update when they expire; expired grabbing
                    // entries rely on the pager refresh below.
                    getView().updatePreOrder(entity);
                }
            }
        }
        // The pager is redrawn on every tick while either list has entries.
        if (getView() != null) {
            getView().refreshPreOrderPager();
        }
    }

    public void addGrabbingEntity(PreOrderEntity entity, int countdown) {
        //防止重复添加
        if (!grabbingEntities.contains(entity)) {
            // The +1 absorbs the immediate first tick that scheduleTick posts when no tick is
            // pending.
            entity.grabOrderCountdownTime = countdown + 1;
            grabbingEntities.add(entity);
            scheduleTick();
        }
    }

    public void removeGrabbingEntity(PreOrderEntity removedEntity) {
        // A null entity is ignored; every entry with the same uuid is removed, duplicates
        // included.
        if (removedEntity == null) {
            return;
        }
        Iterator<PreOrderEntity> iterator = grabbingEntities.iterator();
        while (iterator.hasNext()) {
            PreOrderEntity entity = iterator.next();
            if (entity != null && Objects.equals(entity.uuid, removedEntity.uuid)) {
                iterator.remove();
            }
        }
    }

    public final void addRobbedEntity(PreOrderEntity entity) {
        //防止重复添加
        if (!robbedEntities.contains(entity)) {
            // Two ticks: with no tick pending, the first tick runs at once and takes it to 1, and
            // the next, a second later, removes it.
            entity.robbedCountdownTime = 2;
            robbedEntities.add(entity);
            scheduleTick();
        }
    }

    public final void scheduleTick() {
        // At most one countdown message is pending, so adding several entries does not speed up
        // ticking.
        if (!handler.hasMessages(MSG_COUNTDOWN)) {
            handler.sendEmptyMessage(MSG_COUNTDOWN);
        }
    }

    public void stopTick() {
        if (handler.hasMessages(MSG_COUNTDOWN)) {
            handler.removeMessages(MSG_COUNTDOWN);
        }
    }

    @Override
    public void onDestroy() {
        // Passing null clears every pending message, grab requests included, before the location
        // listener is detached.
        handler.removeCallbacksAndMessages(null);
        LocationManager2.removeLocationListener(poolListener);
    }

    @Override
    public void loadVehicleAgreementExpiredTime() {
        agreementRepository.getVehicleAgreementExpiredTime(getLogTag(), new NetCallback<ExpiredTimeEntity>() {
            @Override
            public void onSuccess(String url, int code, @Nullable ExpiredTimeEntity t, String message) {
                // With no view attached, even errors go unlogged.
                if (getView() != null) {
                    if (code == 200 && t != null) {
                        getView().showExpiredTime(t);
                    } else {
                        onError(url, code, message);
                    }
                }
            }

            @Override
            public void onError(String url, int code, @Nullable String message) {
                LogExtKt.log(TAG, "getVehicleAgreementExpiredTime error, code:" + code + ",message:" + message);
            }
        });
    }

    public void loadClassExamOutline() {
        String baseUrl = UrlConfig.getResourceDriverAppApiUrl();
        String url = baseUrl + "resource/driver/api/v1/exam/task/outline/query";
        ModelNetMap param = new ModelNetMap(url, getLogTag());
        NetProvider.Default.getInstance()
                .request(param, new DownloadListener<List<ClassExamEntity>>() {
                    @Override
                    public void onStart(@NotNull String param) {
                    }

                    @Override
                    public void onComplete(@NotNull String param) {
                    }

                    @Override
                    public void onSuccess(@NotNull String param, int code, @Nullable List<ClassExamEntity> t, @NotNull String message) {
                        // A failed or empty reply hides the ad area instead of leaving old
                        // content.
                        if (code == 200 && t != null) {
                            if (getView() != null) {
                                getView().showSchoolAd(t);
                            }
                        } else {
                            onError(param, code, message);
                        }
                    }

                    @Override
                    public void onError(@NotNull String param, int code, @org.jetbrains.annotations.Nullable String message) {
                        if (getView() != null) {
                            getView().hideSchoolAd();
                        }
                    }
                });
    }
}
