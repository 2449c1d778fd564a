/*
 * Turns order pushes from the socket, delivered as OrderOptEvent, into driver-facing actions:
 * spoken TTS text, dialogs or toasts, tracking reports, calls to OrderOptPresenter, and posts on
 * EventBus and OrderEventBus. getInstance creates the shared object lazily, and init must run
 * before any event arrives because it sets the context, the presenter and the distance interceptor
 * and registers the subscriber. State shared between handlers includes the open grab popup and
 * pool-order popup, the serving order uuid (also written to shared preferences), and the pending
 * distance-check subscription, which new pushes and cancellations dispose. For grabs, a push opens
 * a popup, the popup calls the presenter, and the presenter's callback leads to
 * handleGrabSuccessDispatch, which posts success events and opens the trip service.
 */
package com.briletia.car.driver.order.order;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import dialog.ConfirmDialogBuilder;

import analytics.SensorsTracker;

import order.reassign.ReassignChecker;

import app.storage.AppManager;
import app.storage.Logger;
import app.storage.MainThreadHandler;
import app.storage.ResourceUtils;
import app.storage.SharedPrefsHelper;

import dialog.DialogBuilder;
import dialog.OrderPopupDialog;
import dialog.ReassignDialog;


import orderevents.OngoingOrderEvent;
import orderevents.ReserveOrderEvent;

import app.events.bus.OrderEventBus;

import routeevent.OrderCancelEvent;
import routeevent.OrderGrabEvent;
import routeevent.RedPaperEvent;
import orderstate.PassengerLastFourEvent;
import routeevent.RelayOrderCancelEvent;

import report.OrderPushReporter;
import report.OrderTrackReporter;

import cl.ServiceLocator;

import speech.VoiceTextFormatter;

import toast.ToastUtils;

import app.url.UrlConfig;

import voice.VoiceConfigData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.dialog.AbnormalOrderDialog;
import com.briletia.car.driver.order.dialog.GrabPopupDialog;
import com.briletia.car.driver.order.dialog.GrabRepayOrderDialogFragment;
import com.briletia.car.driver.order.dialog.OrderCallHelper;
import com.briletia.car.driver.order.dialog.PreOrderAlertDialog;
import com.briletia.car.driver.order.dialog.RiskAlertDialog;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.car.driver.order.route.OrderApi;
import com.briletia.car.driver.order.route.more.PushOrderDialog;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.NewGrabOrderEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.entity.ReportOrderEntity;
import com.briletia.lib.data.push.OrderDetailPushEntity;
import com.briletia.lib.event.CloseWaitServePreOrderDialogEvent;
import com.briletia.lib.event.FloatWindowEvent;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.t3_tracking_report.TrackingReporter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class OrderOptManager {
    /**
     * Log tag passed to every Logger and LogExtKt call in this class.
     */
    public static final String TAG = "<ORDER>OrderOptManager";

    /**
     * The one grab popup kept on screen; showGrabPopup and showGrabOrderPopup dismiss any attached
     * previous popup before replacing it, and handleOrderClosed matches its order uuid against a
     * closed order.
     */
    public GrabPopupDialog grabDialog;
    /**
     * Uuid of the order in service; null or empty means none, as hasServingOrder reads it. Written
     * by setServingOrder, cleared by clearServingOrder and clearServingOrderState, and compared in
     * updatePassengerPhoneSuffix and handleGrabSuccessDispatch.
     */
    public volatile String servingOrderUuid;
    /**
     * Pool-order popup opened after a pool grab; its dismiss listener nulls this field, and both
     * cancel handlers dismiss it if attached and null it.
     */
    public PushOrderDialog orderPopupFragment;

    /**
     * Number of delayed retries made for the current common alert; set back to 0 once the alert is
     * built.
     */
    public int retryAlertCount = 0;

    /**
     * Application context stored by init and used for string resources; null until init has run.
     */
    public Context context;
    /**
     * Created in init with a reference back to this manager; most grab, ignore, reassign and
     * report requests go through it.
     */
    public OrderOptPresenter presenter;
    /**
     * Lazily filled by getInstance; stays set for the life of the process.
     */
    public static OrderOptManager instance;

    /**
     * Creates the object on the first call only; the result has no context or presenter until init
     * is called on it.
     */
    public static OrderOptManager getInstance() {
        if (instance == null) {
            instance = new OrderOptManager();
        }
        return instance;
    }

    public volatile boolean hasPendingAction = false;

    /**
     * Subscription of the distance check started in handleAppointPush; disposeEtaCheck cancels it
     * when a newer order push, return push or cancellation arrives.
     */
    public Disposable etaDisposable;
    /**
     * Checks whether an appointment push is within pickup range; created in init with the context
     * argument as passed, not the application context.
     */
    public EtaDoubleCheckInterceptor etaInterceptor;


    /**
     * 抢单回调
     */
    public interface OrderGrabCallback {
        /**
         * In requestGrabOrder this and onRelayGrabSuccess both lead to handleGrabSuccessDispatch,
         * with the popup's pool flag passed as supportPoolGrab.
         */
        void onGrabSuccess(NewGrabOrderEntity entity);

        void onRelayGrabSuccess(NewGrabOrderEntity entity);

        /**
         * In requestGrabOrder this only shows a waiting toast; no dispatch happens.
         */
        void onGrabConfirming(NewGrabOrderEntity entity);

        /**
         * In requestGrabOrder the code is not read; only the message is spoken about, shown and
         * reported.
         */
        void onError(int code, String message);
    }

    /**
     * The application context is kept so the long-lived singleton holds no activity. The
     * isRegistered guard lets init be called again without EventBus rejecting a second
     * registration of the same subscriber.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        presenter = new OrderOptPresenter(this);
        etaInterceptor = new EtaDoubleCheckInterceptor(context);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN thread mode runs the handler on the Android main thread, so every branch may build
     * dialogs and toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrderDetailPush(OrderOptEvent event) {
        // Every branch dereferences the socket data, so an event without it is dropped; obj1 must
        // be a SocketData and obj2 a String or the casts throw.
        if (event.obj1 == null) return;

        SocketData data = (SocketData) event.obj1;
        String messageId = (String) event.obj2;

        // Each case calls exactly one handler, plus reporting or event posts for some; unknown
        // types fall to default and are ignored.
        switch (event.type) {
            case 2000:
                onOrderPush(data);
                OrderTrackReporter.reportPushOpCode(data.opCode, messageId, data.orderUuid);
                break;

            case 2002:
                handleCancelOrderPush(data);
                int opCode = data.opCode;
                // Cancel pushes may carry the uuid inside the nested order or only at the top
                // level; the nested one wins when present.
                String trackId = data.order != null ? data.order.orderUuid : data.orderUuid;
                OrderTrackReporter.reportPushOpCode(opCode, messageId, trackId);
                break;

            case 2003:
                speakOrderTips(data);
                break;

            case 2024:
                handleOrderClosed(data);
                break;

            case 3001:
                showAppointRemindDialog(data);
                break;

            case 3011:
                showRiskAlert(data);
                break;

            case 3015:
                ToastUtils.show("恭喜您，抢单成功");
                EventBus.getDefault().post(new RefreshEvent(5));
                speakIfNotEmpty(data.report);
                break;

            case 4001:
                onReturnOrderPush(data);
                break;

            case 5000:
                handleOrderPopup(data);
                break;

            case 7000:
                speakReport(data);
                break;

            case 7003:
                showCommonAlert(data);
                break;

            case 7010:
                speakVoiceConfig(data);
                break;

            case 7115:
                // The toast is delayed 500 ms on the main handler instead of shown at once.
                MainThreadHandler.INSTANCE.postDelayed(() -> showToastContent(data), 500L);
                break;

            case 8001:
                onPoolOrderPush(data);
                break;

            case 8005:
                // Unlike 8006, this type clears the presenter's pending state before showing the
                // order, and passes false instead of true.
                presenter.clearPending();
                presenter.showOrder(data, false);
                OrderTrackReporter.reportPushOpCode(data.opCode, messageId, data.orderUuid);
                break;

            case 8006:
                presenter.showOrder(data, true);
                break;

            case 8100:
                onReassignFailed(data);
                break;

            case 8101:
                onReassignSuccess(data);
                break;

            case 8102:
                onRelayCancelPush(data);
                break;

            case 8300:
                onOrderRiskPush(data);
                break;

            case 17100:
                updatePassengerPhoneSuffix(data);
                break;
            default:
                break;
        }
    }

    /**
     * A null current activity skips the retry branch and goes straight to building the dialog.
     */
    public final void showCommonAlert(SocketData data) {
        FragmentActivity activity = AppManager.getInstance().currentActivity();
        // Retries while the current activity is finishing, at most while the count is 3 or less.
        // The retry path increments before its nested call, so each check sees the new count.
        // Counts 0, 1, 2, 3 each schedule another try, so the dialog is built on the fourth delayed
        // attempt, about 800 ms (4 × 200 ms) after the first call.
        if (activity != null && activity.isFinishing() && retryAlertCount <= 3) {
            // 界面正在关闭时稍后重试弹框
            Logger.info(TAG, "handleCommonAlert, retryAlertCount:" + retryAlertCount);
            MainThreadHandler.INSTANCE.postDelayed(() -> retryCommonAlert(data), 200L);
            return;
        }

        // Reached either with a live activity or after the count has passed 3; in the second case
        // the dialog is built even though the activity may still be finishing, and the counter is
        // reset for the next alert.
        retryAlertCount = 0;
        // With a url the buttons are cancel and check-it-out; without one the single left button
        // reads get-it and the right text stays null. The right listener is set either way, and
        // openAlertUrl does nothing when the url is empty.
        boolean isLinkEnabled = !TextUtils.isEmpty(data.url);
        String leftText = context.getString(R.string.dialog_get_it);
        String rightText = null;
        if (isLinkEnabled) {
            leftText = context.getString(R.string.cancel);
            rightText = context.getString(R.string.str_check_it_out);
        }

        new DialogBuilder.Builder(activity)
                .setType(15)
                .setTitle(data.title)
                .setContent(data.content)
                .setLeftText(leftText)
                .setRightText(rightText)
                .setRightListener(() -> openAlertUrl(data))
                .show();

        // The spoken text comes after the dialog is shown and is skipped when the report is empty.
        speakIfNotEmpty(data.report);

    }

    /**
     * Incrementing before the nested call is what lets showCommonAlert see the new count and stop
     * retrying once it passes 3.
     */
    private void retryCommonAlert(SocketData data) {
        retryAlertCount++;
        showCommonAlert(data);
    }

    /**
     * Opens the shared web page route with the push url; empty or null url does nothing.
     */
    public static void openAlertUrl(SocketData data) {
        if (!TextUtils.isEmpty(data.url)) {
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", data.url)
                    .navigation();
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so neither is spoken.
     */
    public final void speakIfNotEmpty(String report) {
        if (!TextUtils.isEmpty(report)) T3TTSManager.INSTANCE.speakCommon(report);
    }

    /**
     * 更新乘客尾号
     */
    public final void updatePassengerPhoneSuffix(SocketData data) {
        // TextUtils.equals is true when both values are null, so a push without an order uuid
        // still posts the event when no order is being served.
        if (TextUtils.equals(data.orderUuid, servingOrderUuid)) {
            EventBus.getDefault().post(new PassengerLastFourEvent(data.passengerLastFourNumber));
        }
    }

    /**
     * Passes 3 as the reservePage value to notifyOrderEvent; the failure path passes 2.
     */
    public final void onReassignSuccess(SocketData data) {
        T3TTSManager.INSTANCE.speakReservation(data.report);
        notifyOrderEvent(data.orderUuid, 3);
        ToastUtils.showCustom("改派成功", R.layout.custom_toast_success);
    }

    public final void onReassignFailed(SocketData data) {
        T3TTSManager.INSTANCE.speakReservation(data.report);
        notifyOrderEvent(data.orderUuid, 2);
        ToastUtils.showCustom("改派失败", R.layout.custom_toast_failed);
    }

    /**
     * Disposing first stops a still-running distance check from an earlier order push from acting
     * after the return-order popup appears.
     */
    public final void onReturnOrderPush(SocketData data) {
        LogExtKt.log(TAG, "dealPushOrder : 返还订单推送 : SocketData : " + GsonUtils.toJson(data));
        OrderPushReporter.reportPush(data, 4001);

        disposeEtaCheck();

        T3TTSManager.INSTANCE.speakReservation(data.report);
        showReturnPopup(data);
    }

    /**
     * 拼车单推送
     */
    public final void onPoolOrderPush(SocketData data) {
        LogExtKt.log(TAG, "拼车订单推送 : SocketData : " + GsonUtils.toJson(data));
        OrderPushReporter.reportPush(data, 8001);

        // Requires data.order to be non-null. Copying the push-level dispatch tag onto the order
        // makes it travel with the order to the popup or presenter.
        data.order.dispatchTag = data.dispatchTag;
        // Popup path uses showGrabPopup with isPool true; otherwise the presenter shows the order
        // with true, as for type 8006.
        if (isAirportGrab(data)) {
            T3TTSManager.INSTANCE.speakReservation(data.report);
            showGrabPopup(data, true);
        } else {
            presenter.showOrder(data, true);
        }
    }

    public final void onOrderPush(SocketData data) {
        LogExtKt.log(TAG, "dealPushOrder : 订单推送 : SocketData : " + GsonUtils.toJson(data));
        OrderPushReporter.reportPush(data, 2000);

        // Cancels any distance check still pending from the previous order push, so at most one
        // check from this path is live when handleAppointPush stores a new one.
        disposeEtaCheck();

        // Flow type 1 goes to the appointment path only when single flow is enabled and not busy;
        // flow type 2 goes to the serving path. Any other case, for example flow type 1 while
        // busy, stops here after the push was logged and reported.
        if (data.order.serviceFlowType == 1
                && ServiceLocator.isSingleFlowEnabled()
                && !ServiceLocator.isSingleFlowBusy()) {
            handleAppointPush(data);
        } else if (data.order.serviceFlowType == 2) {
            handleServingPush(data);
        }
    }

    /**
     * Copies distance and dispatch tag onto the order, then either opens the grab popup (when
     * isAirportGrab is true) and reports the flow, or starts an asynchronous distance check whose
     * subscription is kept in etaDisposable. The check calls onDistanceChecked with its result, or
     * onDistanceCheckError when it fails.
     */
    public final void handleAppointPush(SocketData data) {
        OrderDetailPushEntity order = data.order;
        order.pickupDistance = data.distance;
        order.dispatchTag = data.dispatchTag;

        if (isAirportGrab(data)) {
            T3TTSManager.INSTANCE.speakReservation(data.report);
            showGrabPopup(data, false);
            // Distances are multiplied by 1000 and truncated to int, for example a distance of 2.5
            // is reported as 2500; eta is truncated the same way.
            OrderTrackReporter.reportDriverOrderFlow(
                    SensorsTracker.INSTANCE,
                    data.order,
                    (int) (data.distance * 1000.0F),
                    (int) data.eta,
                    -1,
                    -1,
                    false,
                    (int) (data.originDist * 1000.0F)
            );
            return;
        }

        // 校验接单距离，不在范围内则忽略该单
        etaDisposable = etaInterceptor.checkDistance(data).subscribe(
                inRange -> onDistanceChecked(data, inRange),
                throwable -> onDistanceCheckError(data, throwable)
        );
    }

    /**
     * In range sends the push on to the presenter's normal order flow; out of range asks the
     * presenter to ignore it.
     */
    private void onDistanceChecked(SocketData data, Boolean inRange) throws Exception {
        LogExtKt.log("EtaDoubleCheckInterceptor", "DistanceInRange :" + inRange);
        if (inRange) presenter.proceedWithOrder(data);
        else presenter.ignoreOrder(data);
    }

    private void onDistanceCheckError(SocketData data, Throwable throwable) throws Exception {
        LogExtKt.log("EtaDoubleCheckInterceptor", "DistanceInRange error message:" + throwable.getMessage());

        //接口异常还是走一般推送流程
        presenter.proceedWithOrder(data);
    }

    /**
     * Any way value other than 1 speaks the report and opens the appointment popup; way 1 records
     * a tracking event and grabs through the presenter with no popup.
     */
    public final void handleServingPush(SocketData data) {
        if (isOrderPopupWay(data)) {
            T3TTSManager.INSTANCE.speakReservation(data.report);
            showGrabOrderPopup(data);
        } else {
            SensorsTracker.INSTANCE.putEventParam("B_109901000100623", "ext0", data.orderUuid).flushEvents();
            presenter.grabOrder(data);
        }
    }


    /**
     * Wraps the push's voice config in VoiceConfigData and hands it to TTS.
     */
    public final void speakVoiceConfig(SocketData data) {
        T3TTSManager.INSTANCE.speakVoice(new VoiceConfigData(data.voiceConfig));
    }

    public final void speakReport(SocketData data) {
        T3TTSManager.INSTANCE.speakSocketVoice(data.report, data.voiceConfig);
    }

    /**
     * Way 1 always answers false and way 2 always true; any other value, for example 0, answers
     * true only for a taxi order while the presenter reports taxi enabled.
     */
    public final boolean isAirportGrab(SocketData data) {
        if (data.way == 1) return false;
        if (data.way == 2) return true;
        return data.order.isTaxiOrder() && presenter.isTaxiEnabled();
    }

    /**
     * Speaks the result, posts the grab events, reports the outcome, then opens the trip or pool
     * view unless a relay order arrives while the trip service page is already active.
     */
    public void handleGrabSuccessDispatch(SocketData data, NewGrabOrderEntity entity, boolean supportPoolGrab) {
        String report = data.report;
        // For the popup-driven path the server report is replaced by a fixed phrase chosen by
        // typeTimeNew: 1 gives one text, any other value the going-to-pickup text.
        if (isAirportGrab(data)) {
            if (data.order.typeTimeNew == 1) {
                report = "接单成功";
            } else {
                report = "抢单成功，正在前往预约单出发地";
            }
        }

        T3TTSManager.INSTANCE.speakCurrentOrderGrab(report);
        // The order type is 2 for a relay order and 1 otherwise, whether or not it is a pool grab.
        notifyGrabSuccess(entity, data.isAppointRelay == 1 ? 2 : 1);
        // The outcome code is chosen with relay first: relay gives 4 even for a pool grab,
        // otherwise pool gives 3 and a plain grab 1.
        OrderTrackReporter.reportGrabOutcome(
                "B_DriverReceiveOrder",
                entity.getOrderUuid(),
                data.passengerUuid,
                data.getTypeTime(),
                data.isAppointRelay == 1 ? 4 : supportPoolGrab ? 3 : 1
        );
        OrderPushReporter.reportGrabDispatch(data, supportPoolGrab);

        if (supportPoolGrab) {
            LogExtKt.log(TAG, "显示拼车单弹框");

            // The pool popup appears only when the grabbed service id equals the order already in
            // service; the dismiss listener nulls the field so cancel handlers do not touch a
            // closed popup.
            if (TextUtils.equals(entity.driverServiceId, servingOrderUuid)) {
                orderPopupFragment = PushOrderDialog.newInstance(5,
                        data.passengerShowName, data.order.originAddress, true);
                orderPopupFragment.setDismissListener(() -> clearOrderFragment());
                orderPopupFragment.show(AppManager.getInstance().currentActivity());
            }

            IOrderRouteService orderService = (IOrderRouteService) ARouter.getInstance().build("/order/service")
                    .navigation();
            // This check runs after the popup may have been shown, so a relay grab while the trip
            // page is active keeps the popup but skips navigation.
            if (data.isAppointRelay == 1 && orderService.isOrdering()) {
                LogExtKt.log(TAG, "拼车接力单接单成功，正在行程服务页，不跳转");
                return;
            }
            // Pool grabs open the sharing view by the service id from the grab result, not by the
            // push order uuid.
            orderService.showSharingOrder(entity.driverServiceId);
        } else {
            IOrderRouteService orderService = (IOrderRouteService) ARouter.getInstance().build("/order/service")
                    .navigation();
            if (data.isAppointRelay == 1 && orderService.isOrdering()) {
                LogExtKt.log(TAG, "普通接力单接单成功，正在行程服务页，不跳转");
                return;
            }
            LogExtKt.log(TAG, "普通订单接单成功，跳转行程服务页");
            // Plain grabs open the trip by the push order uuid with the grab flag set.
            orderService.setOrderFromGrab(data.orderUuid, true);
        }
    }

    private void clearOrderFragment() {
        orderPopupFragment = null;
    }

    /**
     * Same speech and events as onReturnGrabSuccess, plus an outcome report with code 1.
     */
    public void onGrabOrderSuccess(SocketData data, NewGrabOrderEntity entity) {
        LogExtKt.log(TAG, "onGrabOrderSuccess : 抢单成功,订单类型 : " + data.getTypeTime());
        T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.ORDER_GRAB.getCode());
        postGrabSuccessEvent(entity);
        OrderTrackReporter.reportGrabOutcome(
                "B_DriverReceiveOrder",
                entity.getOrderUuid(),
                data.passengerUuid,
                data.getTypeTime(),
                1
        );
    }

    public void onReturnGrabSuccess(SocketData data, NewGrabOrderEntity entity) {
        LogExtKt.log(TAG, "onGrabOrderSuccess : 返还单抢单成功,订单类型 : " + data.getTypeTime());
        T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.ORDER_GRAB.getCode());
        postGrabSuccessEvent(entity);
    }

    /**
     * The OrderGrabEvent uses type 1, and the reserve bus event of type 1 is posted 100 ms later
     * rather than at once.
     */
    public final void postGrabSuccessEvent(NewGrabOrderEntity orderEntity) {
        EventBus.getDefault().post(new OrderGrabEvent(orderEntity, 1));
        OrderEventBus.reserveOrderEvent().postDelayed(new ReserveOrderEvent(1,
                orderEntity.getOrderUuid()), 100L);
    }

    /**
     * Unlike postGrabSuccessEvent, the order type is caller-chosen and the follow-up goes to the
     * ongoing bus, posted immediately.
     */
    public final void notifyGrabSuccess(NewGrabOrderEntity entity, int orderType) {
        EventBus.getDefault().post(new OrderGrabEvent(entity, orderType));
        OrderEventBus.ongoingOrderEvent().post(new OngoingOrderEvent(1, entity.getOrderUuid()));
    }

    /**
     * The dialog counts down from 30; confirm asks the presenter to reassign, skip tells it the
     * driver can serve, and timeout only records tracking. The callbacks read data.order, so the
     * push must carry it.
     */
    public final void showRiskAlert(SocketData data) {
        SensorsTracker.INSTANCE.trackContentExposure("预约单履约风险提醒弹窗");
        T3TTSManager.INSTANCE.speakCommon(data.content);
        new RiskAlertDialog.Builder(AppManager.getInstance().currentActivity())
                .setOrder(data.order)
                .setCountdown(30)
                .setConfirmAction(() -> applyReassign(data))
                .setSkipAction(() -> allowServiceOrder(data))
                .setTimeoutAction(() -> onRiskCountdownEnd())
                .show();
    }

    private void applyReassign(SocketData data) {
        Logger.info(TAG, "预约单履约风险提醒-申请改派");
        // Reassign type 3 is passed here, not the type used by other reassign callers.
        presenter.requestReassign(data.order.orderUuid, 3);
        SensorsTracker.INSTANCE.putEventParam("B_109900200200602", "ext0", data.order.orderUuid).flushEvents();
    }

    private void allowServiceOrder(SocketData data) {
        Logger.info(TAG, "预约单履约风险提醒-可以服务");
        presenter.allowService(data.order.orderUuid);
        SensorsTracker.INSTANCE.trackButtonClick("预约单履约风险提醒-可以服务");
    }

    public static void onRiskCountdownEnd() {
        Logger.info(TAG, "预约单履约风险提醒倒计时结束");
        SensorsTracker.INSTANCE.trackButtonClick("预约单履约风险提醒倒计时结束");
    }

    /**
     * Speaks with the push voice config through speakReport before the dialog; the remind button
     * only records a click event.
     */
    public final void onOrderRiskPush(SocketData data) {
        LogExtKt.log(TAG, "订单风控推送 : SocketData : " + GsonUtils.toJson(data));
        speakReport(data);
        SensorsTracker.INSTANCE.trackEvent("B_AbnormalOrderRouteExposure");
        new AbnormalOrderDialog.Builder(AppManager.getInstance().currentActivity())
                .setData(data)
                .setRemindListener(() -> trackChangeDestinationClick())
                .show();
    }

    public static void trackChangeDestinationClick() {
        SensorsTracker.INSTANCE.trackEvent("B_RemindPassengerChangeDestinationClick");
    }

    /**
     * The fixed arguments 1, 2 and 3 are passed through unchanged; the callback receives the
     * presenter's result.
     */
    public void queryOrderDetail(String orderUuid, OrderGrabCallback callback) {
        presenter.queryDetail(orderUuid, 1, 2, 3, callback);
    }

    /**
     * Reset and change differ only in the reservePage value, 0 here and 1 in notifyOrderChange.
     */
    public void notifyOrderReset(String orderUuid) {
        notifyOrderEvent(orderUuid, 0);
    }

    public void notifyOrderChange(String orderUuid) {
        notifyOrderEvent(orderUuid, 1);
    }

    /**
     * 处理乘客取消订单的推送
     */
    public final void handleCancelOrderPush(SocketData data) {
        OrderDetailPushEntity order = data.order;
        // The order may be missing, so the uuid falls back to the top-level one and the relay and
        // reserve flags both become false.
        String orderUuid = order != null ? order.orderUuid : data.orderUuid;
        boolean isRelay = order != null && order.isAppointRelay == 1;
        boolean isReserve = order != null && order.typeTimeNew == 2;
        LogExtKt.log(TAG, "dealPushCancelOrder : 处理推送取消的订单 : " + orderUuid + "，isRelay：" + isRelay);

        HashMap params = new HashMap<>();
        params.put("cancelType", "passenger");
        params.put("event", "cancel_order_success");
        TrackingReporter.trackEventWithParams("TRIP_TRADE", "取消订单成功-[取消类型:passenger]", orderUuid, "", params);

        // Stops a pending distance check before any other cancel work, so it cannot start an order
        // flow for a cancelled order.
        disposeEtaCheck();

        T3TTSManager.INSTANCE.speakCodeWithContent(TTSVoiceCode.PASSENGER_CANCEL.getCode(), data.report);

        //关闭抢单设置
        ServiceLocator.get().getSession().getOrderService().toggleOrderSetting(false);

        // Relay orders only post the relay cancel event; others post the general cancel event plus
        // a reserve or ongoing bus event chosen by isReserve.
        if (isRelay) {
            notifyRelayCancel(orderUuid);
        } else {
            notifyCancelOrder(orderUuid, isReserve);
        }

        //移除地图数据
        DriverSyncManager.INSTANCE.destroyByOrderId(orderUuid);

        EventBus.getDefault().post(new FloatWindowEvent(1));

        // The same typeTimeNew 2 test as isReserve; only reserve orders send the report to the
        // presenter.
        if (order != null && order.typeTimeNew == 2) {
            presenter.reportOrder(new ReportOrderEntity(2,9));
        }

        // isAdded avoids dismissing a fragment that is not attached; the field is nulled in every
        // case.
        if (orderPopupFragment != null && orderPopupFragment.isAdded()) {
            orderPopupFragment.dismiss();
        }
        orderPopupFragment = null;

        FragmentActivity activity = AppManager.getInstance().currentActivity();
        // instanceof is false for a null activity, so the notice dialog is skipped only when the
        // trip route screen is on top.
        if (!(activity instanceof OrderRouteActivity)) {
            new DialogBuilder.Builder(activity)
                    .setType(5)
                    .setContent(data.content)
                    .setLeftText("知道了")
                    .show();
        }
    }

    /**
     * 处理推送取消的接力订单
     */
    public final void onRelayCancelPush(SocketData data) {
        OrderDetailPushEntity order = data.order;
        String orderUuid = order != null ? order.orderUuid : data.orderUuid;
        if (order != null) {
            order.isRelayAppointOrder = 1;
        }
        LogExtKt.log(TAG, "onRelayOrderCancelPush : 处理推送取消的接力订单 : " + orderUuid);

        disposeEtaCheck();

        ServiceLocator.get().getSession().getOrderService().toggleOrderSetting(false);
        notifyRelayCancel(orderUuid);

        if (order != null && order.typeTimeNew == 2) {
            presenter.reportOrder(new ReportOrderEntity(2, 9));
        }

        if (orderPopupFragment != null && orderPopupFragment.isAdded()) {
            orderPopupFragment.dismiss();
        }
        orderPopupFragment = null;

        FragmentActivity activity = AppManager.getInstance().currentActivity();
        if (!(activity instanceof OrderRouteActivity)) {
            new DialogBuilder.Builder(activity)
                    .setType(5)
                    .setContent(data.content)
                    .setLeftText("知道了")
                    .show();
        }
    }

    /**
     * Both branches post the same event type 7 with the uuid; isAppointOrder picks the reserve bus
     * or the ongoing bus.
     */
    public void notifyCancelOrder(String orderUuid, boolean isAppointOrder) {
        EventBus.getDefault().post(new OrderCancelEvent(orderUuid, false, "",
                false, false));
        if (isAppointOrder) {
            OrderEventBus.reserveOrderEvent().post(new ReserveOrderEvent(7,
                    orderUuid));
        } else {
            OrderEventBus.ongoingOrderEvent().post(new OngoingOrderEvent(7,
                    orderUuid));
        }
    }

    public void notifyRelayCancel(String orderUuid) {
        EventBus.getDefault().post(new RelayOrderCancelEvent(orderUuid));
    }

    /**
     * Always uses the ongoing bus; the last event flag is true only for a non-null entity whose
     * needShowEmptyRunFare is true.
     */
    public void notifyCancelDetail(String orderUuid, String content, boolean showTip, DriverCancelEntity driverCancelEntity) {
        EventBus.getDefault().post(new OrderCancelEvent(orderUuid, true, content,
                showTip, driverCancelEntity != null && driverCancelEntity.needShowEmptyRunFare()));
        OrderEventBus.ongoingOrderEvent().post(new OngoingOrderEvent(7,
                orderUuid));
    }

    /**
     * 约车失败弹框
     */
    public void showAppointFail(int reasonCode, String reason) {
        LogExtKt.log(TAG, "showOrderAppointFail : 预约单抢单失败 : " + reasonCode);

        if (reasonCode == 1003) {
            ToastUtils.show(context.getString(R.string.order_appoint_order_canceled));
        } else if (reasonCode == 1012) {
            FragmentActivity activity = AppManager.getInstance().currentActivity();
            // The 1012 and 1013 dialogs need an activity and are skipped without one; the 1014 to
            // 1050 branch builds its dialog without this check.
            if (activity != null) {
                new DialogBuilder.Builder(activity)
                        .setContent(reason)
                        .setLeftText("取消")
                        .setRightText("去领卡")
                        .setRightListener(() -> openTransferWebPage(activity))
                        .show();
            }
        } else if (reasonCode == 1013) {
            FragmentActivity activity = AppManager.getInstance().currentActivity();
            if (activity != null) {
                new DialogBuilder.Builder(activity)
                        .setContent(reason)
                        .setLeftText("取消")
                        .setRightText("去查看")
                        .setRightListener(() -> openWebPageForView(activity))
                        .show();
            }
        } else if (reasonCode >= 1014 && reasonCode <= 1050) {
            FragmentActivity activity = AppManager.getInstance().currentActivity();
            new ConfirmDialogBuilder.Builder(activity)
                    .setTitle("抢单失败")
                    .setMessage(reason)
                    .setCancelable(true)
                    .setRightText("去查看")
                    .setRightListener(() -> openGrabFailedDetail(reasonCode, activity))
                    .show();
        } else if (!TextUtils.isEmpty(reason)) {
            ToastUtils.show(reason);
        } else {
            ToastUtils.show("抢单失败");
        }
    }

    /**
     * Builds the same route, url and request code as openTransferWebPage; the request code 280
     * makes ARouter start the page for a result from the given activity.
     */
    public static void openWebPageForView(FragmentActivity activity) {
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", UrlConfig.getTransferUrl())
                .navigation(activity, 280);
    }

    public static void openTransferWebPage(FragmentActivity activity) {
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", UrlConfig.getTransferUrl())
                .navigation(activity, 280);
    }

    /**
     * The reason code is appended to the qualification card url, for example 1020 gives that url
     * followed by 1020.
     */
    public static void openGrabFailedDetail(int reasonCode, FragmentActivity activity) {
        Logger.info(TAG, " -> 抢单失败, 去查看");
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", UrlConfig.getQualificationCardUrl() + reasonCode)
                .navigation(activity, 280);
    }

    /**
     * 返回抢单失败原因提醒
     */
    public void showReturnGrabFail(int reasonCode, String reason) {
        LogExtKt.log(TAG, "showOrderAppointFail :返还单抢单失败 : " + reasonCode);

        if (reasonCode == 1003) {
            ToastUtils.show(context.getString(R.string.order_appoint_order_canceled));
        } else if (reasonCode == 1004) {
            ToastUtils.show(reason);
        } else if (reasonCode == 1001) {
            ToastUtils.show("抢单失败");
        } else if (reasonCode == 500 && !TextUtils.isEmpty(reason)) {
            ToastUtils.show(reason);
        } else {
            ToastUtils.show("抢单失败");
        }
    }

    /**
     * 处理预约单提醒
     */
    public final void showAppointRemindDialog(SocketData data) {
        LogExtKt.log(TAG, "dealPushOrderAppointRemind : 预约单提醒弹框");
        T3TTSManager.INSTANCE.speakReservation(data.report);
        if (data.order != null) {
            PreOrderAlertDialog preOrderAlertDialog = PreOrderAlertDialog.Companion.create(data.order, data.typeSelf, data.passengerId);
            preOrderAlertDialog.setCloseListener(() -> postCloseWaitServeEvent(data));
            // The reassign button hands the order to showReassignDialog, which chooses between a
            // confirm dialog and cancelling through the presenter.
            preOrderAlertDialog.setReassignListener(this::showReassignDialog);
            preOrderAlertDialog.show(AppManager.getInstance().currentActivity()
                    .getSupportFragmentManager(), "PreOrderAlertDialog");
        }
    }

    /**
     * Returns null in place of Unit because the Kotlin listener type expects a value from this
     * Java method.
     */
    public static Unit postCloseWaitServeEvent(SocketData data) {
        EventBus.getDefault().post(new CloseWaitServePreOrderDialogEvent(data.order));
        return null;
    }

    /**
     * An order with a reassign in progress gets a confirm dialog whose confirm stops the reassign
     * through OrderApi; otherwise the presenter cancels the reassign at once with no dialog.
     */
    private Unit showReassignDialog(OrderDetailPushEntity entity) {
        if (entity.isReassignBeing()) {
            new ConfirmDialogBuilder.Builder(AppManager.getInstance().currentActivity())
                    .setTitle(ResourceUtils.getString(R.string.order_reassignment_cancel_dialog))
                    .setCancelable(false)
                    .setLeftText(ResourceUtils.getString(R.string.cancel))
                    .setRightText(ResourceUtils.getString(R.string.dialog_confirm))
                    .setRightListener(() -> confirmReassignCancel(entity))
                    .show();
        } else {
            presenter.cancelReassign(entity.orderUuid);
        }
        return null;
    }

    public static void confirmReassignCancel(OrderDetailPushEntity entity) {
        OrderApi.INSTANCE.stopReassignDefault(entity.orderUuid);
    }

    public static void showToastContent(SocketData data) {
        ToastUtils.show(data.content);
    }

    /**
     * 处理订单语音播报
     */
    public final void speakOrderTips(SocketData data) {
        if (presenter.isTaxiEnabled()) {
            String format = VoiceTextFormatter.format(data.content);
            T3TTSManager.INSTANCE.speakReservation(format);
        }
    }

    /**
     * 处理接单弹框
     */
    public final void handleOrderPopup(SocketData data) {
        T3TTSManager.INSTANCE.speakReservation(data.report);
        new OrderPopupDialog(data)
                .setOnAcceptListener(() -> handleOrderPush(data))
                .show(AppManager.getInstance().currentActivity());
    }

    private void handleOrderPush(SocketData data) {
        OrderDetailPushEntity order = data.order;
        // A missing order is not treated as an airport order, so it falls through to the
        // presenter's cancel reassign.
        if (order != null && ReassignChecker.isAirportOrder(order.expandBizLine)) {
            AirportOrderManager.cancelAirportOrder(data.orderUuid);
        } else {
            presenter.cancelReassign(data.orderUuid);
        }
    }

    /**
     * 处理订单关闭
     */
    public final void handleOrderClosed(SocketData data) {
        // Dismisses only when the closed order is the one on screen. The reference is cleared only
        // when that dialog is dismissed.
        if (grabDialog != null && grabDialog.isAdded()) {
            // The null check guards equals, and a push for any other order leaves the popup and
            // the field untouched.
            if (data.orderUuid != null && data.orderUuid.equals(grabDialog.getOrderUuid())) {
                grabDialog.dismissAllowingStateLoss();

                ToastUtils.show(data.content);
                grabDialog = null;
            }
        }
    }

    /**
     * 显示返还单弹框
     */
    public final void showReturnPopup(SocketData data) {
        SensorsTracker.INSTANCE.trackContentExposure("返还单弹窗");
        new GrabRepayOrderDialogFragment.Builder(AppManager.getInstance().currentActivity())
                .setOrderDetail(data.order)
                .setCounter(10)
                .setLeftBtnText(context.getString(R.string.order_setting_type_ignore))
                .setLeftCallBack(() -> onIgnoreReturnOrder(data))
                .setRightBtnText(context.getString(R.string.order_setting_type_grab))
                .setRightCallBack(() -> onGrabReturnOrder(data))
                .setListener(() -> onReturnCountdownEnd(data))
                .show();
    }

    private void onIgnoreReturnOrder(SocketData data) {
        Logger.info(TAG, "返还单拒绝");
        presenter.ignoreOrder(data);
        // The popup's speech is stopped after the ignore request is sent, not before.
        T3TTSManager.INSTANCE.stopCurrentVoice();
        SensorsTracker.INSTANCE.trackButtonClick("返还单拒绝");
        TrackingReporter.trackEventWithExtras("TRIP_GRAB_TIME_ORDER",
                "忽略：拒单", data.orderUuid, "Dialog_Ignore");
    }

    private void onGrabReturnOrder(SocketData data) {
        Logger.info(TAG, "返还单抢单");
        presenter.grabReturnOrder(data);
        SensorsTracker.INSTANCE.trackButtonClick("返还单抢单");
    }

    /**
     * Countdown end only logs and tracks; the order is neither grabbed nor ignored.
     */
    public static void onReturnCountdownEnd(SocketData data) {
        Logger.info(TAG, "返还单弹框倒计时结束");
        TrackingReporter.trackEvent("TRIP_GRAB_TIME_ORDER",
                "倒计时结束不处理", data.orderUuid);
        SensorsTracker.INSTANCE.trackButtonClick("返还单弹框倒计时结束");
    }

    /**
     * 显示抢单弹框
     */
    public final void showGrabPopup(SocketData data, boolean isPool) {
        OrderTrackReporter.reportPopupShown(data);

        if (grabDialog != null && grabDialog.isAdded()) {
            grabDialog.dismissAllowingStateLoss();
        }
        boolean isAssignOrder = data.order.isAssignOrder();
        grabDialog = new GrabPopupDialog.Builder(AppManager.getInstance().currentActivity())
                .setOrderData(data)
                .setPrimaryListener(force -> confirmGrabAction(data, isAssignOrder, force))
                .setSecondaryListener(force -> requestGrabOrder(data, isPool, force))
                .setDismissListener(dialog -> reportDialogShown(data, dialog))
                .build();
    }

    /**
     * Only assigned orders call the presenter, with state 1 when force is true and 2 otherwise;
     * other orders just stop speech after the tap is reported.
     */
    private void confirmGrabAction(SocketData data, boolean isAssignOrder, boolean force) {
        OrderTrackReporter.reportGrabTap(data, false, force);

        T3TTSManager.INSTANCE.stopCurrentVoice();
        if (isAssignOrder) {
            presenter.grabWithState(data, force ? 1 : 2);
        }
    }

    /**
     * The tap is reported before the authentication check, so an unauthenticated tap without force
     * is tracked but sends no request. force maps to 1 and otherwise to 2 as for
     * confirmGrabAction.
     */
    private void requestGrabOrder(SocketData data, boolean isPool, boolean force) {
        OrderTrackReporter.reportGrabTap(data, true, force);
        IAppRouteService serviceImpl = ARouter.getInstance().navigation(IAppRouteService.class);
        boolean isAuthen = serviceImpl.isAuthenticated();

        if (!isAuthen && !force) {
            return;
        }

        presenter.requestGrab(data, isPool, force ? 1 : 2, new OrderGrabCallback() {
            @Override
            public void onGrabSuccess(NewGrabOrderEntity entity) {
                handleGrabSuccessDispatch(data, entity, isPool);
            }

            @Override
            public void onRelayGrabSuccess(NewGrabOrderEntity entity) {
                handleGrabSuccessDispatch(data, entity, isPool);
            }

            @Override
            public void onGrabConfirming(NewGrabOrderEntity entity) {
                ToastUtils.show("正在确认接单结果，请稍等");
            }

            @Override
            public void onError(int code, String message) {
                T3TTSManager.INSTANCE.speakCommon("抢单失败");
                ToastUtils.show(message);
                OrderTrackReporter.reportGrabFailed(data, message);
            }
        });
    }

    public static void reportDialogShown(SocketData data, GrabPopupDialog grabDialog) {
        OrderTrackReporter.reportDialogShown(data);
    }

    /**
     * True for any way value other than 1, including 2 and 0.
     */
    public final boolean isOrderPopupWay(SocketData data) {
        return data.way != 1;
    }

    /**
     * Unlike showGrabPopup it sets no dismiss listener; the primary button only tracks, and the
     * secondary goes to handleAppointGrab.
     */
    public final void showGrabOrderPopup(SocketData data) {
        SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformContentExposure", "content_name", "预约单弹窗").putParam("order_id", data.orderUuid).flushEvents();
        if (grabDialog != null && grabDialog.isAdded()) {
            grabDialog.dismissAllowingStateLoss();
        }
        grabDialog = new GrabPopupDialog.Builder(AppManager.getInstance().currentActivity()).setOrderData(data)
                .setPrimaryListener(force -> trackGrabBookOrderClick(data, force))
                .setSecondaryListener(force -> handleAppointGrab(data, force))
                .build();
    }

    /**
     * force selects the ignore labels, otherwise the countdown-end labels, for both the Sensors
     * event and the tracking event.
     */
    public static void trackGrabBookOrderClick(SocketData data, boolean force) {
        T3TTSManager.INSTANCE.stopCurrentVoice();
        SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformIconClick", "button_name", force ? "预约单忽略" : "预约单弹框倒计时结束").putParam("order_id", data.orderUuid).flushEvents();
        TrackingReporter.trackEvent("TRIP_GRAB_BOOK_ORDER",
                force ? "接单弹框回调：忽略" : "接单弹框回调：倒计时结束", data.orderUuid);
    }

    /**
     * Airport orders, as ReassignChecker sees the business line, get a re-confirm step before the
     * presenter grabs. Other orders compute whole minutes to departure and ask for confirmation
     * when departure is near.
     */
    private void handleAppointGrab(SocketData data, boolean primary) {
        TrackingReporter.trackEvent("TRIP_GRAB_BOOK_ORDER",
                primary ? "接单弹框回调：抢单" : "接单弹框回调：倒计时结束", data.orderUuid);
        OrderDetailPushEntity order = data.order;
        if (order != null && ReassignChecker.isAirportOrder(order.expandBizLine)) {
            AirportOrderManager.INSTANCE.showAirportOrderReConfirm(data, () -> onAirportGrabConfirmed(data));
        } else {
            OrderDetailPushEntity entity = data.order;
            long timeLength = 0L;
            if (entity != null) {
                long departTime = entity.departTime;
                long nowTime = System.currentTimeMillis();
                // departTime is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds; integer division truncates. Example: 25.5 minutes ahead is
                // 1,530,000 ms, giving 25.
                timeLength = (departTime - nowTime) / (60 * 1000);
            }
            // 预约单距离出发时间（分钟）
            Logger.info(TAG, "showAppointOrderDlg, leftTime :" + timeLength);
            // With a configured remind time of 30, 25 minutes shows the confirm dialog. Zero, a
            // past departure or a missing order gives 0 or less and grabs at once.
            if (timeLength > 0 && timeLength <= DriverAppStrategy.INSTANCE.getConfig().getAppointGrabRemindTime()) {
                FragmentActivity activity = AppManager.getInstance().currentActivity();
                new ConfirmDialogBuilder.Builder(activity)
                        .setTitle(ResourceUtils.getString(R.string.appoint_grab_remind_time))
                        .setCancelable(false)
                        .setLeftText(ResourceUtils.getString(R.string.cancel))
                        .setRightText(ResourceUtils.getString(R.string.grab_dialog_confirm))
                        .setLeftListener(() -> trackAirportConfirmCancel(data))
                        .setRightListener(() -> onAirportGrabConfirm(data))
                        .show();
            } else {
                presenter.grabOrder(data);
                SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformIconClick", "button_name", primary ? "预约单抢单" : "预约单弹框倒计时结束").putParam("order_id", data.orderUuid).flushEvents();
            }
        }
    }

    public static void trackAirportConfirmCancel(SocketData data) {
        TrackingReporter.trackEvent("TRIP_GRAB_BOOK_ORDER", "临出发二次确认弹框，点击：取消", data.orderUuid);
    }

    /**
     * 机场单确认后抢单
     */
    private Unit onAirportGrabConfirmed(SocketData data) {
        presenter.grabOrder(data);
        return null;
    }

    /**
     * 临出发二次确认弹框点击抢单
     */
    private void onAirportGrabConfirm(SocketData data) {
        Logger.info(TAG, " -> 抢单确认");

        presenter.grabOrder(data);
        TrackingReporter.trackEvent("TRIP_GRAB_BOOK_ORDER", "临出发二次确认弹框，点击：抢单", data.orderUuid);
    }

    /**
     * reservePage is passed through on RedPaperEvent; callers in this class use 0, 1, 2 and 3. A
     * reserve bus event of type 8 always follows.
     */
    public final void notifyOrderEvent(String orderUuid, int reservePage) {
        EventBus.getDefault().post(new RedPaperEvent(orderUuid, reservePage));
        OrderEventBus.reserveOrderEvent().post(new ReserveOrderEvent(8,
                orderUuid));
    }

    /**
     * Only code 10026 with a current activity opens the reassign helper; every other code is
     * ignored here.
     */
    public void handleErrorCode(int code, String reason) {
        if (code == 10026 && AppManager.getInstance().currentActivity() != null) {
            new OrderCallHelper(AppManager.getInstance().currentActivity(), reason).showReassignDialog();
        }
    }

    /**
     * 处理请求改派的结果
     */
    public void handleReassignCheck(String orderNo, Integer reassignType, ReAssignCheckEntity entity) {
        if (entity.reassignType == 1) {
            FragmentActivity activity = AppManager.getInstance().currentActivity();
            new ReassignDialog(entity.leftTime, activity)
                    .setOnConfirm(() -> confirmReassign(orderNo, reassignType))
                    .show();
        } else {
            presenter.reassign(orderNo, reassignType);
        }
    }

    private void confirmReassign(String orderNo, Integer reassignType) {
        presenter.reassign(orderNo, reassignType);
    }

    /**
     * Updates memory, then shared preferences, then posts float window type 0 and ongoing event
     * type 2 for the new order.
     */
    public void setServingOrder(String orderUuid) {
        servingOrderUuid = orderUuid;
        SharedPrefsHelper.getInstance().putString("key_serving_order_uuid", servingOrderUuid);
        EventBus.getDefault().post(new FloatWindowEvent(0));
        OrderEventBus.ongoingOrderEvent().post(new OngoingOrderEvent(2,
                orderUuid));
    }

    /**
     * Null and "" both count as no serving order.
     */
    public boolean hasServingOrder() {
        return !TextUtils.isEmpty(servingOrderUuid);
    }

    public String getServingOrderUuid() {
        return servingOrderUuid;
    }

    /**
     * Preferences store "" rather than removing the key. The ongoing event type 6 carries the
     * argument, which need not match the uuid just cleared.
     */
    public void clearServingOrder(String orderUuid) {
        servingOrderUuid = null;
        SharedPrefsHelper.getInstance().putString("key_serving_order_uuid", "");
        OrderEventBus.ongoingOrderEvent().post(new OngoingOrderEvent(6,
                orderUuid));
    }

    /**
     * Clears the same memory and preference state as clearServingOrder but posts no event.
     */
    public void clearServingOrderState() {
        servingOrderUuid = null;
        SharedPrefsHelper.getInstance().putString("key_serving_order_uuid", "");
    }

    /**
     * Called at the start of order, return, cancel and relay cancel handling. The field is nulled
     * only when a live subscription was disposed; an already-disposed one stays referenced until
     * overwritten.
     */
    public final void disposeEtaCheck() {
        if (etaDisposable != null && !etaDisposable.isDisposed()) {
            etaDisposable.dispose();
            etaDisposable = null;
        }
    }
}
