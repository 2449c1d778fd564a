/*
 * Shows a collapsible card for the driver's current order: the next stop, passenger name and tags,
 * a time, call/message/more buttons, a reassignment button and a banner of trip push messages. The
 * host calls one of the updateViewFor... methods for each trip stage. Each stores the order in
 * orderDetail, which setPassengerInfo, updateOrderAddressUI and the banner and tag refreshes then
 * read. The llContent body collapses and expands by animating its height. This is driven by header
 * clicks, vertical swipes and a main-thread handler that collapses it after ten seconds.
 * Unread-message dots come from an asynchronous push-service query and from EventBus events
 * matched on passengerUuid, while cancel, call, address, pickup and reassignment actions go out
 * through listener interfaces, and bind must supply the Fragment whose child fragment manager
 * shows the dialogs.
 */
package com.briletia.car.driver.order.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import analytics.SensorsTracker;

import cl.ServiceLocator;

import app.storage.AppManager;
import app.storage.CollectionUtils;
import app.storage.Logger;
import app.storage.MainThreadHandler;
import app.storage.ResourceUtils;
import app.storage.TimeFormatUtils;
import app.storage.TimeFormatter;

import dialog.ConfirmDialogBuilder;


import order.reassign.ReassignChecker;

import app.order.ui.TripPushBannerAdapter;

import model.OrderAddressInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.order.order.AirportOrderManager;
import com.briletia.car.driver.order.route.more.ChangePasNumView;
import com.briletia.car.driver.order.route.more.MoreActionsDialogFragment;
import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.entity.SubOrderEntity;
import com.briletia.lib.data.entity.TaskTargetTimeInfo;
import com.briletia.lib.data.entity.TripMsgType;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.TimEvent;
import com.briletia.lib.route.IPushRouteService;
import com.briletia.lib.view.scrollbanner.ScrollBannerRecyclerView;
import com.briletia.t3_tracking_report.TrackingReporter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.Fragment;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click handler, touch handler for swipes on the header, and receiver of the
 * passenger-number dialog's result, so these callbacks all share the fields below.
 */
public class ExpressRouteView extends LinearLayout implements View.OnClickListener, View.OnTouchListener, ChangePasNumView.PassengerNumberListener {
    public final String tag = "<ORDER>ExpressRouteView";
    public Fragment fragment;
    public SceneManager sceneManager;
    public ViewGroup llNavigateRouteChoose;
    public View ivNavigateDrag;
    public RelativeLayout clOperation;
    public TextView tvNextPlace;
    public TextView tvAgent;
    public TextView tvOrderTitle;
    public TextView tvCashierOrder;
    public TextView tvTagRepayOrder;
    public View divideLine;
    public TextView tvTagRemoteDispatch;
    public TextView tvSpare;
    public TextView tvApplyPreorderCard;
    public TextView tvPassengerNumber;
    public TextView tvOrderExtName;
    public LinearLayout llContent;
    public TextView tvInfo;
    public ImageView ivMessage;
    public ImageView ivMessagePoint;
    public ImageView ivCallPhone;
    public TextView tvTime;
    public LinearLayout llTime;
    public TextView tvMore;
    public OrderRouteTagsView orderRouteTagView;
    public LinearLayout llSelectAddress;
    public ScrollBannerRecyclerView bannerTripPushMsg;
    public TextView tvReassignmentState;
    /**
     * Written only when collapsing, from the measured natural height of llContent, and used as the
     * end value of the next expand animation.
     */
    public int contentHeight;
    /**
     * Flipped before each animation starts rather than when it ends, so it holds the target state,
     * not what is currently drawn.
     */
    public boolean expanded = true;
    /**
     * Set by triggerHideCountdown. When false, header clicks and swipes neither collapse nor
     * expand the card, but the timed hide in hideHandler still collapses it.
     */
    public boolean dragEnabled = true;
    /**
     * When false, showContentWithCountdown still cancels a pending hide but schedules no new one.
     */
    public boolean autoHide = true;
    public CancelOrderListener cancelOrderListener;
    public SelectAddressListener selectAddressListener;
    public CallPassengerListener callPassengerListener;
    public AdvanceUpCarListener advanceUpCarListener;
    public ReassignPreOrderListener reassignPreOrderListener;
    public OrderDetailEntity orderDetail;
    public ImageView ivOrderTypeAirportPickUp;
    public ImageView ivOrderTypeAirportDropOff;
    public ImageView ivOrderTypeChartered;
    public ImageView ivOrderTypeAutomatic;

    public void setOnClickReassignPreOrderListener(ReassignPreOrderListener listener) {
        reassignPreOrderListener = listener;
    }

    public interface ReassignPreOrderListener {
        void onCancelReassign(String orderId);

        void onApplyReassign(String orderId);
    }

    public void setOnCancelOrderListener(CancelOrderListener CancelOrderListener) {
        cancelOrderListener = CancelOrderListener;
    }

    public void setOnSelectAddressListener(SelectAddressListener SelectAddressListener) {
        selectAddressListener = SelectAddressListener;
    }

    public void setOnCallPassengerListener(CallPassengerListener CallPassengerListener) {
        callPassengerListener = CallPassengerListener;
    }

    public void setOnAdvanceUpCarListener(AdvanceUpCarListener listener) {
        advanceUpCarListener = listener;
    }

    public interface CancelOrderListener {
        void onCancelOrder(@Nullable String orderId, String OrderLevel);
    }


    public interface CallPassengerListener {
        void onCallPassenger(Boolean isSplit, int orderPayment, String orderUuid);
    }

    public interface SelectAddressListener {
        void onSelectAddress();
    }

    public interface AdvanceUpCarListener {
        void onAdvanceUpCar(SubOrderEntity entity);
    }


    public String passengerUuid;
    public String passengerShowName;
    /**
     * Taken from the order's imShow in setPassengerInfo; it gates the unread dot both in
     * updateMessagePoint and in handleTimEvent.
     */
    public boolean imEnabled = true;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Rebuilt as a new list by each updateOrderAddressUI and shortened from the front by
     * onPassPointReached, so its first entry is the stop shown in tvNextPlace, except on
     * main-order cards where that text is set separately.
     */
    public List<OrderAddressInfo> addressList;
    public String mainOrderId;
    public ServiceOrderListener serviceOrderListener;
    /**
     * Accumulated by addTripPushMsgs. Each item carries its own hide flag, which
     * refreshTripPushTips recomputes from the current order status.
     */
    public List<TripPushMsgItem> tripPushMsgList;
    public static final int MSG_HIDE_CONTENT = 1001;
    /**
     * 10 * 1000 ms, so the card collapses ten seconds after the last showContentWithCountdown
     * call.
     */
    public static final long HIDE_CONTENT_DELAY_MS = 10 * 1000;
    /**
     * Touch coordinates from the last DOWN and MOVE on the header or drag handle; onTouch compares
     * only the Y values on UP.
     */
    public float downX;
    public float downY;
    public float moveX;
    public float moveY;

    /**
     * Bound to the main looper so the delayed collapse touches views on the UI thread. Only
     * showContentWithCountdown schedules the message, and onDetachedFromWindow cancels it.
     */
    public final Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_HIDE_CONTENT) {
                // Drops any further queued hide so a single message leads to a single collapse.
                removeMessages(MSG_HIDE_CONTENT);
                // Skips the collapse when the card is already closed, since collapsing measures
                // the natural height and would otherwise animate a fully open card back down to
                // zero.
                if (expanded) {
                    expanded = false;
                    setVisibility(expanded);
                }
            }
        }
    };

    public ExpressRouteView(Context context) {
        this(context, null);

    }

    public ExpressRouteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressRouteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor path ends here, so each instance is inflated and registered with
        // EventBus from construction until it is detached.
        initView();
    }

    public void setServiceOrderListener(ServiceOrderListener listener) {
        this.serviceOrderListener = listener;
    }

    public interface ServiceOrderListener {
        void onServiceOrderUpdated();
    }

    public final void initView() {
        // Registration happens before the views are looked up, which is why handleTimEvent checks
        // ivMessagePoint for null.
        EventBus.getDefault().register(this);
        // Inflates with this LinearLayout as the root, so the layout's views become its children
        // and the findViewById calls below search them.
        View.inflate(getContext(), R.layout.view_navigate_route_choose, this);
        llNavigateRouteChoose = findViewById(R.id.ll_navigate_route_choose);
        ivNavigateDrag = findViewById(R.id.iv_navigate_drag);
        clOperation = findViewById(R.id.cl_operation);
        tvNextPlace = findViewById(R.id.tv_next_place);
        divideLine = findViewById(R.id.divide_line);
        tvAgent = findViewById(R.id.tv_agent);
        tvOrderTitle = findViewById(R.id.tv_order_title);
        tvTagRepayOrder = findViewById(R.id.tv_tag_repay_order);
        tvInfo = findViewById(R.id.tv_info);
        ivOrderTypeAirportPickUp = findViewById(R.id.iv_order_type_airport_pick_up);
        ivOrderTypeAirportDropOff = findViewById(R.id.iv_order_type_airport_drop_off);
        ivOrderTypeChartered = findViewById(R.id.iv_order_type_chartered);
        ivOrderTypeAutomatic = findViewById(R.id.iv_order_type_automatic);
        tvCashierOrder = findViewById(R.id.tv_cashierOrder);
        tvOrderExtName = findViewById(R.id.tv_order_ext_name);
        ivMessage = findViewById(R.id.iv_message);
        ivMessagePoint = findViewById(R.id.iv_message_point);
        ivCallPhone = findViewById(R.id.iv_call_phone);
        tvTagRemoteDispatch = findViewById(R.id.tv_tag_remote_dispatch);
        llContent = findViewById(R.id.ll_content);
        tvTime = findViewById(R.id.tv_time);
        llTime = findViewById(R.id.ll_time);
        tvMore = findViewById(R.id.tv_more);
        orderRouteTagView = findViewById(R.id.order_route_tag_view);
        llSelectAddress = findViewById(R.id.ll_select_address);
        tvReassignmentState = findViewById(R.id.tv_reassignment_state);
        bannerTripPushMsg = findViewById(R.id.banner_trip_push_msg);
        // Each card gets its own banner adapter; setData calls later replace what it shows.
        TripPushBannerAdapter tripPushBannerAdapter = new TripPushBannerAdapter();
        bannerTripPushMsg.setBannerAdapter(tripPushBannerAdapter);

        tvPassengerNumber = findViewById(R.id.passenger_number);
        tvPassengerNumber.setOnClickListener(this);
        tvApplyPreorderCard = findViewById(R.id.tv_apply_preorder_card);
        tvApplyPreorderCard.setOnClickListener(this);
        ivNavigateDrag.setOnClickListener(this);
        clOperation.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivCallPhone.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        // The header and drag handle get both a touch listener for swipes and a click listener for
        // taps, so both paths can react to one gesture.
        clOperation.setOnTouchListener(this);
        ivNavigateDrag.setOnTouchListener(this);
        llSelectAddress.setOnClickListener(this);
    }

    /**
     * Three outcomes. An empty or null list is replaced by a new empty list and the banner is
     * cleared, even without an order. A non-empty list with an order is re-flagged and filtered
     * into the banner. A non-empty list without an order leaves the banner as it is.
     */
    public final void refreshTripPushTips() {
        if (CollectionUtils.isEmpty(tripPushMsgList)) {
            tripPushMsgList = new ArrayList<>();
            bannerTripPushMsg.setData(tripPushMsgList);
        } else if (orderDetail != null) {
            Logger.debug(tag, "refreshTripPushTips， order status: " + orderDetail.subStatus);

            int subStatus = orderDetail.subStatus;
            for (TripPushMsgItem item : tripPushMsgList) {
                // The hide flag is overwritten on every refresh, so an item that
                // filterNeedShowTripMsg hid earlier for lack of a target time becomes eligible
                // again.
                item.setNeedHide(TripPushMsgItem.shouldHideMsg(subStatus, item.getShowScene()));

            }
            bannerTripPushMsg.setData(filterNeedShowTripMsg(tripPushMsgList));
        }
    }

    /**
     * Clears the unread dot before leaving, then opens the conversation route through ARouter. The
     * TIM user id is passengerUuid, and the pre-order extra is true only when orderDetail.typeTime
     * is 2, so orderDetail must already be set.
     */
    public final void openConversation(String phone) {
        LogExtKt.log(tag, "跳转IM消息界面，phone:" + phone);
        ivMessagePoint.setVisibility(GONE);
        ARouter.getInstance()
                .build("/message/conversation")
                .withString("message_conversation_extra_key_tim_user_id", passengerUuid)
                .withString("message_conversation_extra_key_passenger_phone_num", phone)
                .withString("message_conversation_extra_key_orderuuid", orderDetail.orderUuid)
                .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                .withInt("message_conversation_extra_key_conversation_type", 1)
                .withBoolean("message_conversation_extra_key_is_pre_order", orderDetail.typeTime == 2)
                .navigation();
    }

    /**
     * Without a listener a call request is silently dropped.
     */
    public final void callPassenger(boolean isSplit, int orderPayment, String orderUuid) {
        if (callPassengerListener != null) {
            callPassengerListener.onCallPassenger(isSplit, orderPayment, orderUuid);
        }
    }

    /**
     * Shown through the bound fragment's child fragment manager, so bind must come first. The
     * chosen count comes back through onPassengerNumberChanged because this view is set as the
     * listener.
     */
    public final void showChangePassengerNumberDialog(String orderUuid, int pasNumber, String pasName) {
        ChangePasNumView changePasNumView = ChangePasNumView.FACTORY.create(orderUuid, pasNumber, pasName, mainOrderId);
        changePasNumView.setListener(this);
        changePasNumView.show(fragment.getChildFragmentManager(), "ChangePasNumDialogFragment");
    }

    /**
     * Reads orderDetail, not the entity passed to setPassengerInfo; every update path shown
     * assigns orderDetail before calling that method.
     */
    public final boolean isAgentOrder() {
        return orderDetail.typeSelf == 2;
    }

    /**
     * A non-empty mainOrderId switches the address list to origin plus destination and restyles
     * the order title; setMainOrderId therefore has to come before the update calls.
     */
    public final boolean hasMainOrderId() {
        return !CollectionUtils.isEmptyText(mainOrderId);
    }

    /**
     * Does nothing without an order. The dialog's callbacks route cancel to the airport or
     * listener path, advance to advanceUpCarListener, passenger count to the change dialog, and
     * call to callPassenger with isSplit false and typeSelf as the payment argument.
     */
    public final void showMoreActions() {
        if (orderDetail == null) {
            return;
        }
        MoreActionsDialogFragment moreActionsDialogFragment = MoreActionsDialogFragment.Companion.create();
        moreActionsDialogFragment.setOrderData(orderDetail, mainOrderId);
        moreActionsDialogFragment.setActionListener(new MoreActionsDialogFragment.OrderActionListener() {
            @Override
            public void onCancelOrder(@Nullable String orderUuid, @Nullable String status) {
                // Orders that ReassignChecker treats as airport orders by expandBizLine are
                // cancelled through AirportOrderManager; they skip cancelOrderListener and the
                // cancel analytics event.
                if (orderDetail != null && ReassignChecker.isAirportOrder(orderDetail.expandBizLine)) {
                    AirportOrderManager.cancelAirportOrder(orderUuid);
                } else {
                    cancelOrder(orderUuid, status);
                    SensorsTracker.INSTANCE.putEventParam("B_CancelClick", "order_id", orderUuid)
                            .putParam("mapType", String.valueOf(orderDetail.mapType))
                            .flushEvents();
                }

            }

            @Override
            public void onAdvance(@NonNull SubOrderEntity subOrderEntity) {
                if (advanceUpCarListener != null) {
                    advanceUpCarListener.onAdvanceUpCar(subOrderEntity);
                }
            }

            @Override
            public void onModifyPassengerNum(@NonNull SubOrderEntity subOrderEntity) {
                // The route plan uuid of the sub order is what the change dialog receives as its
                // order id.
                showChangePassengerNumberDialog(subOrderEntity.getRoutePlanUuid(), subOrderEntity.getSeatNum(), subOrderEntity.getActualShowName());
            }

            @Override
            public void onCallPassenger(@NonNull String orderUuid) {
                callPassenger(false, orderDetail.typeSelf, orderUuid);
            }
        });
        moreActionsDialogFragment.show(fragment.getChildFragmentManager(), "MoreActionsDialogFragment");
    }

    /**
     * Labels are shown only when the caller asks for them and the order has some. The pickup path
     * passes true, and route start and end pass false.
     */
    public final void updateOrderTags(boolean showPoint) {
        if (showPoint && !CollectionUtils.isEmpty(orderDetail.detailPageLabels)) {
            orderRouteTagView.setOrderTagsListVisible(true);
            orderRouteTagView.setOrderTagsList(orderDetail.detailPageLabels);
        } else {
            orderRouteTagView.setOrderTagsListVisible(false);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // When dragEnabled is off, the drag handle and the header do nothing. Collapsing animates
        // straight away. Expanding goes through showContentWithCountdown so the auto-hide timer
        // restarts. Call, message and more do nothing until an order detail is set.
        int id = view.getId();
        if (id == R.id.iv_navigate_drag || id == R.id.cl_operation) {
            if (dragEnabled) {
                if (expanded) {
                    expanded = false;
                    setVisibility(expanded);
                } else {
                    showContentWithCountdown();
                    // Only expanding by click is tracked; collapsing sends no event.
                    SensorsTracker.INSTANCE.trackButtonClick("订单信息弹出");
                }
            }
        } else if (id == R.id.iv_call_phone && orderDetail != null) {
            // The isSplit argument is whether the order is an agent order (typeSelf 2), and
            // typeSelf is passed again as the payment value.
            callPassenger(isAgentOrder(), orderDetail.typeSelf, orderDetail.orderUuid);
            SensorsTracker.INSTANCE.trackButtonClick("电话");
            TrackingReporter.reportEvent("TRIP_ACTION", "点击电话按钮", orderDetail.orderUuid);
        } else if (id == R.id.iv_message && orderDetail != null) {
            openConversation(passengerShowName);
            SensorsTracker.INSTANCE.trackButtonClick("信息");
            TrackingReporter.reportEvent("TRIP_ACTION", "点击消息按钮", orderDetail.orderUuid);
        } else if (id == R.id.tv_more && orderDetail != null) {
            showMoreActions();
            SensorsTracker.INSTANCE.trackContentExposure("更多操作");
            TrackingReporter.reportEvent("TRIP_ACTION", "点击更多操作按钮", orderDetail.orderUuid);
        } else if (id == R.id.ll_select_address) {
            if (selectAddressListener != null) {
                selectAddressListener.onSelectAddress();
            }
        } else if (id == R.id.tv_apply_preorder_card) {
            if (reassignPreOrderListener != null) {
                if (orderDetail.isReassignBeing()) {
                    new ConfirmDialogBuilder.Builder(AppManager.getInstance().currentActivity())
                            .setMessage(ResourceUtils.getString(R.string.order_reassignment_cancel_dialog))
                            .setCancelable(false)
                            .setNegativeButton(ResourceUtils.getString(R.string.cancel))
                            .setPositiveButton(ResourceUtils.getString(R.string.dialog_confirm))
                            .setPositiveAction(this::onConfirmCancelReassign)
                            .show();
                    SensorsTracker.INSTANCE.putEventParam("B_109900200200802", "ext0", 2)
                            .putParam("order_id", orderDetail.orderUuid).flushEvents();
                } else {
                    reassignPreOrderListener.onApplyReassign(orderDetail.orderUuid);
                    SensorsTracker.INSTANCE.putEventParam("B_109900200200702", "ext0", 2).
                            putParam("order_id", orderDetail.orderUuid).flushEvents();
                }
            }
        }
        // Runs for every click, including ones the branches above ignored.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The status string from the more-actions dialog is passed through as the order level
     * argument.
     */
    public final void cancelOrder(@Nullable String orderUuid, @Nullable String status) {
        if (cancelOrderListener != null) {
            cancelOrderListener.onCancelOrder(orderUuid, status);
        }
    }

    /**
     * Reads orderDetail when the button is pressed, not when the dialog opened, so the cancel goes
     * to whichever order the card holds at that moment.
     */
    private void onConfirmCancelReassign() {
        Logger.info(tag, "终止改派");
        reassignPreOrderListener.onCancelReassign(orderDetail.orderUuid);
    }

    /**
     * Restores the open state without animation and with a wrap-content height, instead of the
     * fixed pixel height an expand animation leaves behind. It does not touch hideHandler, so a
     * hide that is already scheduled still fires.
     */
    public void resetContentExpanded() {
        expanded = true;
        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        llContent.setLayoutParams(layoutParams);
        tvNextPlace.setVisibility(GONE);
    }

    /**
     * Must be called before any dialog is shown, since the dialogs use the fragment's child
     * fragment manager.
     */
    public void bind(SceneManager sceneManager, Fragment fragment) {
        this.sceneManager = sceneManager;
        this.fragment = fragment;
    }

    /**
     * The rule comes from the driver common config for the order's typeModule, and -1 is used when
     * any part of the config is missing. Status 210 shows the destination for rules 1 and 3,
     * status 220 for rules 2 and 3, and any other status never shows it. For example, rule 2 gives
     * false at 210 and true at 220, and a missing config gives false everywhere.
     */
    public final boolean shouldShowDestination(int subStatus) {
        UserRepository userRepository = ServiceLocator.getInstance().getDataProvider().getUserRepository();
        int rule = -1;
        if (userRepository.getDriverCommonConfigInfo() != null && userRepository.getDriverCommonConfigInfo().configInfo != null && userRepository.getDriverCommonConfigInfo().configInfo.showDestinationRule != null) {
            // Uses orderDetail.typeModule rather than the entity passed to updateOrderAddressUI,
            // which relies on callers assigning orderDetail first.
            rule = userRepository.getDriverCommonConfigInfo().configInfo.showDestinationRule.getValue(orderDetail.typeModule);
        }
        boolean isShow = false;
        if (subStatus == 210) {
            isShow = rule == 1 || rule == 3;
        } else if (subStatus == 220) {
            isShow = rule == 2 || rule == 3;
        }
        return isShow;
    }

    /**
     * Always restarts the ten-second timer; it animates only when the card is closed. Two calls
     * six seconds apart collapse the card ten seconds after the second one.
     */
    public final void showContentWithCountdown() {
        hideHandler.removeMessages(MSG_HIDE_CONTENT);
        if (autoHide) {
            hideHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTENT, HIDE_CONTENT_DELAY_MS);
        }
        if (!expanded) {
            expanded = true;
            setVisibility(expanded);
        }
    }

    /**
     * showHint both enables manual drag and shows the drag handle; withTimeout decides whether the
     * card closes by itself. In every case the card ends up open.
     */
    public void triggerHideCountdown(boolean showHint, boolean withTimeout) {
        LogExtKt.log(tag, "triggerHideCountdown:" + expanded);
        dragEnabled = showHint;
        autoHide = withTimeout;

        ivNavigateDrag.setVisibility(showHint ? VISIBLE : GONE);
        showContentWithCountdown();
    }

    /**
     * The query is posted to the main thread, and exceptions from posting are only printed.
     */
    public final void refreshUnreadCount() {
        try {
            MainThreadHandler.INSTANCE.post(this::requestUnreadCount);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both callbacks post back to this view, so the dot is updated on the UI thread whatever
     * thread the push service answers on.
     */
    private void requestUnreadCount() {
        ARouter.getInstance()
                .navigation(IPushRouteService.class)
                .getUnreadCount(passengerUuid, integer -> onUnreadCount(integer), () -> onUnreadQueryFailed());
    }

    /**
     * A failed query hides the dot rather than leaving a stale one.
     */
    private Unit onUnreadQueryFailed() {
        post(this::hideMessagePoint);
        return null;
    }

    private void hideMessagePoint() {
        ivMessagePoint.setVisibility(GONE);
    }

    /**
     * The count is copied into a local int so the posted lambda captures a fixed value.
     */
    private Unit onUnreadCount(Integer unreadCount) {
        int count = unreadCount;
        post(() -> {
            updateMessagePoint(count);
        });
        return null;
    }

    /**
     * The dot needs both unread messages and IM enabled. For example, a count of 3 with imShow not
     * 1 leaves it hidden.
     */
    private void updateMessagePoint(int unreadCount) {
        if (unreadCount > 0 && imEnabled) {
            ivMessagePoint.setVisibility(VISIBLE);
        } else {
            ivMessagePoint.setVisibility(GONE);
        }
    }

    /**
     * EventBus delivers on the main thread here, so handleTimEvent can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimEvent(TimEvent event) {
        handleTimEvent(event);
    }

    /**
     * Only events whose obj1 is a String equal to passengerUuid are handled. Type 2 shows the dot
     * when IM is enabled, type 3 hides it, and other types are ignored.
     */
    public final void handleTimEvent(TimEvent timEvent) {
        if (ivMessagePoint == null) {
            return;
        }
        Object obj1 = timEvent.obj1;
        if (obj1 instanceof String) {
            String passengerTimUserId = (String) obj1;
            if (TextUtils.equals(passengerUuid, passengerTimUserId)) {
                int type = timEvent.type;
                switch (type) {
                    case 2:
                        Logger.debug(tag, "receive im new msg");
                        if (imEnabled) {
                            ivMessagePoint.setVisibility(VISIBLE);
                        } else {
                            ivMessagePoint.setVisibility(GONE);
                        }
                        break;
                    case 3:
                        Logger.debug(tag, "msg been read");
                        ivMessagePoint.setVisibility(GONE);
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Clears the disposables, unregisters from EventBus and cancels a pending collapse, so a
     * detached card receives no events and starts no animation.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
        EventBus.getDefault().unregister(this);
        hideHandler.removeMessages(MSG_HIDE_CONTENT);
    }

    public void setMainOrderId(String orderId) {
        this.mainOrderId = orderId;
    }

    /**
     * Builds the stops as (kind, text) entries: 0 origin, 1 destination, 2 passing point, 3
     * description. Statuses 200, 210, 220 and 300 to 320 have their own rules, and any other
     * status gets origin and destination. For example, status 300 with passing points whose status
     * values are 1 and 0 gives [first point, destination], and tvNextPlace shows the first point.
     */
    public void updateOrderAddressUI(OrderDetailEntity orderDetailEntity) {
        LogExtKt.log(tag, "updateOrderAddressUI");
        if (orderDetailEntity == null) {
            return;
        }
        addressList = new ArrayList<>();
        if (orderDetailEntity.subStatus == 200) {
            if (orderDetailEntity.expandBizLine == 21) {
                if (orderDetailEntity.restitutionInfo != null) {
                    // The description appears only for expandBizLine 21 with a non-empty text.
                    // When it is empty, the list at status 200 starts with the destination.
                    if (CollectionUtils.isNotEmptyText(orderDetailEntity.restitutionInfo.lostThingDesc)) {
                        addressList.add(new OrderAddressInfo(3, ResourceUtils.formatString(R.string.lost_order_desc, orderDetailEntity.restitutionInfo.lostThingDesc)));
                    }
                }
            } else {
                addressList.add(new OrderAddressInfo(0, orderDetailEntity.originAddress));
            }
            addressList.add(new OrderAddressInfo(1, orderDetailEntity.destAddress));

        } else if (orderDetailEntity.subStatus == 210) {
            addressList.add(new OrderAddressInfo(0, orderDetailEntity.originAddress));
            if (shouldShowDestination(orderDetailEntity.subStatus)) {
                addressList.add(new OrderAddressInfo(1, orderDetailEntity.destAddress));
            }


        } else if (orderDetailEntity.subStatus == 220) {
            // When the destination is hidden at 220, the list stays empty and tvNextPlace is
            // blanked below.
            if (shouldShowDestination(orderDetailEntity.subStatus)) {
                List<PassingPointsEntity> passingPoints = orderDetailEntity.passingPoint;
                if (passingPoints != null) {
                    for (PassingPointsEntity point : passingPoints) {
                        addressList.add(new OrderAddressInfo(2, point.address));
                    }
                }
                addressList.add(new OrderAddressInfo(1, orderDetailEntity.destAddress));
            }
        } else if (orderDetailEntity.subStatus == 300 || orderDetailEntity.subStatus == 310 || orderDetailEntity.subStatus == 320) {
            if (orderDetailEntity.expandBizLine == 21) {
                if (orderDetailEntity.restitutionInfo != null) {
                    if (CollectionUtils.isNotEmptyText(orderDetailEntity.restitutionInfo.lostThingDesc)) {
                        addressList.add(new OrderAddressInfo(3, ResourceUtils.formatString(R.string.lost_order_desc, orderDetailEntity.restitutionInfo.lostThingDesc)));
                    }
                }
            }
            List<PassingPointsEntity> passingPoints = orderDetailEntity.passingPoint;
            if (passingPoints != null) {
                for (PassingPointsEntity point : passingPoints) {
                    // Only passing points with status 1 are listed here; at 220 every point is
                    // listed.
                    if (point.status == 1) {
                        addressList.add(new OrderAddressInfo(2, point.address));
                    }
                }
            }
            addressList.add(new OrderAddressInfo(1, orderDetailEntity.destAddress));
            // The select-address row appears only in this branch, and only when there is no
            // destination text; other statuses leave its visibility as it was.
            setViewVisible(llSelectAddress, CollectionUtils.isEmptyText(orderDetailEntity.destAddress));
        } else {
            addressList.add(new OrderAddressInfo(0, orderDetailEntity.originAddress));
            addressList.add(new OrderAddressInfo(1, orderDetailEntity.destAddress));
        }
        if (CollectionUtils.isNotEmpty(addressList)) {
            tvNextPlace.setText(addressList.get(0).address);
        } else {
            tvNextPlace.setText("");
        }
        //是主订单,只显示起点和目的地
        if (hasMainOrderId()) {
            // For main orders the computed list is replaced by origin and destination. The next
            // place is the origin at 210 and 220 and the destination otherwise, whatever the
            // branches above chose.
            addressList.clear();
            addressList.add(new OrderAddressInfo(0, orderDetailEntity.originAddress));
            addressList.add(new OrderAddressInfo(1, orderDetailEntity.destAddress));
            if (orderDetailEntity.subStatus == 210
                    || orderDetailEntity.subStatus == 220) {
                tvNextPlace.setText(orderDetailEntity.originAddress);
            } else {
                tvNextPlace.setText(orderDetailEntity.destAddress);
            }
        }
        // The tag view receives this same list object, which onPassPointReached later shortens and
        // passes again.
        orderRouteTagView.setAddressList(addressList);
    }

    /**
     * 更新乘客信息
     */
    public void setPassengerInfo(OrderDetailEntity passengerInfo) {
        // A null entity changes nothing, including the stored passenger id used by the unread
        // query and the IM events.
        if (passengerInfo != null) {
            passengerUuid = passengerInfo.passengerUuid;
            passengerShowName = passengerInfo.formatShowName(passengerInfo.passengerShowName);
            if (passengerInfo.thirdFrom == 1) {
                tvInfo.setTextColor(getContext().getResources().getColor(R.color.orange_ff8533));
            } else {
                tvInfo.setTextColor(getContext().getResources().getColor(R.color.color_1d2232));
            }
            tvInfo.setText(passengerInfo.formatShowName(passengerInfo.actualShowName));
            // imShow 1 enables both the message button and the unread dot; any other value
            // disables both.
            if (passengerInfo.imShow == 1) {
                imEnabled = true;
                ivMessage.setVisibility(VISIBLE);
            } else {
                imEnabled = false;
                ivMessage.setVisibility(GONE);
            }
            // expandBizLine 21 shows a date from deparTime. Other orders show a time from
            // deparTime, or from arriveTime when deparTime is 0.
            if (passengerInfo.expandBizLine == 21) {
                tvTime.setText(TimeFormatUtils.formatDate(passengerInfo.deparTime));
            } else {
                if (passengerInfo.deparTime != 0) {
                    tvTime.setText(TimeFormatUtils.formatTime(passengerInfo.deparTime));
                } else {
                    tvTime.setText(TimeFormatUtils.formatTime(passengerInfo.arriveTime));
                }
            }
            showViews(llNavigateRouteChoose);
            refreshUnreadCount();
            // Reads orderDetail through isAgentOrder, which the update methods assign before
            // calling here.
            setViewVisible(tvAgent, isAgentOrder());
            setViewVisible(ivOrderTypeAirportPickUp, passengerInfo.expandBizLine == 8);
            setViewVisible(ivOrderTypeAirportDropOff, passengerInfo.expandBizLine == 9);
            //对于数据不唯一标签,查得时候展示,查不到时隐藏
            setViewVisible(ivOrderTypeChartered, passengerInfo.isCharterOrder());
            setViewVisible(ivOrderTypeAutomatic, passengerInfo.isAutomaticOrder());
            setViewVisible(tvCashierOrder, passengerInfo.isCashierOrder());
            setViewVisible(tvTagRemoteDispatch, passengerInfo.isRemoteDispatchOrder());
            if (CollectionUtils.isEmptyText(passengerInfo.orderTitle)) {
                hideViews(tvOrderTitle);
            } else {
                showViews(tvOrderTitle);
                tvOrderTitle.setText(passengerInfo.orderTitle);
            }

            //扩展标记-接机单(展示航班号)+包车单
            if (passengerInfo.expandBizLine == 8 && passengerInfo.aircraftBean != null) {
                // Airline name and flight number are joined without a separator.
                tvOrderExtName.setText(passengerInfo.aircraftBean.airlineName + passengerInfo.aircraftBean.flightNo);
                showViews(tvOrderExtName);
            } else if (passengerInfo.isCharterOrder()) {
                tvOrderExtName.setText(passengerInfo.wrapName);
                showViews(tvOrderExtName);
            } else {
                hideViews(tvOrderExtName);
            }
            // The time row is visible only at subStatus 200.
            setViewVisible(llTime, passengerInfo.subStatus == 200);


            if (hasMainOrderId()) {
                tvOrderTitle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.preorder_pool_order_type_bg, null));
                tvOrderTitle.setTextColor(Color.parseColor("#3289FA"));
                // Only main-order cards turn the passenger count on here; other cards leave its
                // visibility unchanged.
                setViewVisible(tvPassengerNumber, true);
                setPassengerNumberText(passengerInfo.getSeatNum() + "人");
            } else {
                tvOrderTitle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_bg_313854_radius_4, null));
                tvOrderTitle.setTextColor(Color.WHITE);
            }

            // Runs after the title was shown above, so for expandBizLine 21 the title ends up
            // hidden even when it has text.
            if (passengerInfo.expandBizLine == 21) {
                showViews(tvTagRepayOrder);
                hideViews(tvOrderTitle);
            } else {
                hideViews(tvTagRepayOrder);
            }

            // Reassignment buttons are evaluated only when typeTime is 2 at subStatus 200.
            // Otherwise only the apply button is hidden, and the state label keeps its visibility.
            if (passengerInfo.typeTime == 2 && passengerInfo.subStatus == 200) {
                updateReassignButtons(passengerInfo.processStatus, passengerInfo.canReassign == 1);
            } else {
                tvApplyPreorderCard.setVisibility(GONE);
            }
        }

    }

    public final void setPassengerNumberText(String text) {
        tvPassengerNumber.setText(text);
    }

    /**
     * Re-derives both names from orderDetail, so it needs an order set by one of the update
     * methods.
     */
    public void refreshPassengerName() {
        passengerShowName = orderDetail.formatShowName(orderDetail.passengerShowName);
        tvInfo.setText(orderDetail.formatShowName(orderDetail.actualShowName));
    }

    /**
     * orderDetail is assigned first because setPassengerInfo and updateOrderAddressUI read it. A
     * null order or repository leaves the card unchanged, though the repository itself is not
     * used. This path shows the order labels.
     */
    public void updateViewForPickUp(OrderDetailEntity orderDetailEntity, UserRepository userRepository) {
        LogExtKt.log(tag, "updateViewForPickUp");
        if (orderDetailEntity == null || userRepository == null) {
            return;
        }
        orderDetail = orderDetailEntity;
        showViews(llNavigateRouteChoose);
        setPassengerInfo(orderDetailEntity);
        updateOrderAddressUI(orderDetailEntity);
        refreshTripPushTips();
        updateOrderTags(true);
    }

    /**
     * 更新等待服务界面
     */
    @SuppressLint("StringFormatMatches")
    public void updateViewForPendingService(OrderDetailEntity orderDetailEntity, UserRepository userRepository) {
        // Addresses are built before passenger info here, and the container is made visible inside
        // setPassengerInfo. This path leaves the order labels as they were.
        LogExtKt.log(tag, "updateViewForPendingService");

        if (orderDetailEntity == null || userRepository == null) {
            return;
        }
        orderDetail = orderDetailEntity;
        updateOrderAddressUI(orderDetailEntity);
        setPassengerInfo(orderDetailEntity);
        refreshUnreadCount();
        refreshTripPushTips();
    }

    public void updateViewForRouteStart(OrderDetailEntity orderDetailEntity, UserRepository userRepository) {
        LogExtKt.log(tag, "updateViewForRouteStart");

        // There is no null guard here: orderDetail is overwritten even with null, while
        // setPassengerInfo and updateOrderAddressUI return early on null. This path hides the
        // labels and does not refresh the banner.
        orderDetail = orderDetailEntity;
        setPassengerInfo(orderDetailEntity);
        showViews(llNavigateRouteChoose);
        updateOrderAddressUI(orderDetailEntity);
        refreshUnreadCount();
        updateOrderTags(false);
    }

    public void updateViewForRouteEnd(OrderDetailEntity orderDetailEntity, UserRepository userRepository) {
        LogExtKt.log(tag, "updateViewForRouteEnd");

        // Same as the route-start path, but it also refreshes the trip push banner and does not
        // query unread messages directly.
        orderDetail = orderDetailEntity;
        setPassengerInfo(orderDetailEntity);
        updateOrderAddressUI(orderDetailEntity);
        showViews(llNavigateRouteChoose);
        refreshTripPushTips();
        updateOrderTags(false);
    }

    public void onPassPointReached(OrderDetailEntity orderDetailEntity) {
        LogExtKt.log(tag, "updateViewForPassPoint");

        // Drops the head of the list from the last updateOrderAddressUI, shows the new head as the
        // next place and opens the card without animation. For example, [p1, p2, destination]
        // becomes [p2, destination] with p2 as the next place. The list must hold at least two
        // entries.
        orderDetail = orderDetailEntity;
        addressList.remove(0);
        orderRouteTagView.setAddressList(addressList);
        tvNextPlace.setText(addressList.get(0).address);
        resetContentExpanded();
    }

    /**
     * 改派中刷新当前订单改派按钮
     *
     * @param processStatus 改派状态
     * @param showButton    是否显示改派按钮
     */
    public void updateReassignButtons(int processStatus, boolean showButton) {
        // Status 1 shows the cancel text and the in-progress label whatever showButton is. With
        // showButton true, status 0 gives a clickable apply button, status 2 a non-clickable
        // failed button, and any other status hides it. With showButton false, both views are
        // hidden.
        if (processStatus == 1) {
            tvApplyPreorderCard.setVisibility(VISIBLE);
            tvApplyPreorderCard.setClickable(true);
            tvApplyPreorderCard.setText(R.string.order_reassignment_cancel);
            tvReassignmentState.setVisibility(VISIBLE);
            tvReassignmentState.setText(R.string.order_reassignmenting);
        } else if (showButton) {
            tvReassignmentState.setVisibility(GONE);
            tvApplyPreorderCard.setVisibility(VISIBLE);

            switch (processStatus) {
                case 0:
                    tvApplyPreorderCard.setClickable(true);
                    tvApplyPreorderCard.setText(R.string.order_apply_for_reassignment);
                    break;
                case 2:
                    tvApplyPreorderCard.setClickable(false);
                    tvApplyPreorderCard.setText(R.string.order_reassignment_failed);
                    break;
                default:
                    tvApplyPreorderCard.setVisibility(GONE);
            }
        } else {
            tvApplyPreorderCard.setVisibility(GONE);
            tvReassignmentState.setVisibility(GONE);
        }
    }

    public void onReassignStatusChanged(String orderUuid, int reassignStatus) {
        Logger.info(tag, "updateReassignStatus, orderId:" + orderUuid + ", reassignStatus:" + reassignStatus);
        // Updates for another order are ignored; orderDetail must be set, since its uuid is
        // compared first.
        if (!orderDetail.orderUuid.equals(orderUuid)) {
            return;
        }
        // The new status is written into orderDetail so later reads of the order see it. The
        // button is offered for 0 and 2, so for example status 3 hides both views and status 1
        // shows the cancel state.
        orderDetail.processStatus = reassignStatus;
        updateReassignButtons(reassignStatus, reassignStatus == 0 || reassignStatus == 2);
    }

    /**
     * Sets visibility directly, with no animation, and leaves expanded unchanged.
     */
    public void setContentVisibility(int visibility) {
        if (llContent != null) {
            llContent.setVisibility(visibility);
        }
    }

    /**
     * Null views are ignored; false means GONE, so the view gives up its layout space.
     */
    public final void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        if (visible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    public final void showViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }

    }

    public final void hideViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * INVISIBLE keeps each view's layout space, unlike hideViews, which uses GONE.
     */
    public final void makeViewsInvisible(View... views) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view != null) {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * A private boolean overload, separate from View.setVisibility(int). Expanding animates
     * llContent from 0 to contentHeight; collapsing first measures the natural height, stores it
     * and animates down to 0, each over 500 ms. On every frame the open state hides the next-place
     * line and shows the divider, and the closed state does the reverse. For example, a measured
     * 320 collapses 320 to 0 and the next expand runs 0 to 320, leaving a fixed height of 320.
     */
    private void setVisibility(boolean show) {
        LogExtKt.log(tag, "setExpand....." + show + " mLlContentHeight....." + contentHeight);
        ValueAnimator va;
        if (show) {
            va = ValueAnimator.ofInt(0, contentHeight);
            va.setDuration(500); //设置动画执行的时长，单位是毫秒
            va.addUpdateListener(valueAnimator -> {
                ViewGroup.LayoutParams params = llContent.getLayoutParams();
                //取出属性动画中动态设置的值
                int currentHeight = (int) valueAnimator.getAnimatedValue();
                params.height = currentHeight;
                llContent.setLayoutParams(params);
                setViewVisible(tvNextPlace, false);
                setViewVisible(divideLine, true);
            });

        } else {
            // Measured before animating because the height is 0 once the collapse ends, and the
            // next expand needs this value.
            int height = measureHeight(llContent);
            contentHeight = height;
            va = ValueAnimator.ofInt(height, 0);
            va.setDuration(500);
            va.addUpdateListener(valueAnimator -> {
                ViewGroup.LayoutParams params = llContent.getLayoutParams();
                int currentHeight = (int) valueAnimator.getAnimatedValue();
                params.height = currentHeight;
                llContent.setLayoutParams(params);
                setViewVisible(tvNextPlace, true);
                setViewVisible(divideLine, false);
            });
        }
        va.start();
    }

    public int measureHeight(View view) {
        // Measured at its laid-out width with an UNSPECIFIED height, so the result is the view's
        // natural height with its text wrapped as shown, not limited by the parent.
        view.measure(MeasureSpec.makeMeasureSpec(view.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Used by a downward swipe; it has no effect when drag is disabled or the card is already
     * closed.
     */
    public final void collapseContent() {
        if (dragEnabled) {
            if (expanded) {
                expanded = false;
                setVisibility(expanded);
            }
        }

    }

    /**
     * Used by an upward swipe. It goes through showContentWithCountdown, so opening by swipe also
     * starts the auto-hide timer.
     */
    public final void expandContent() {
        if (dragEnabled) {
            if (!expanded) {
                showContentWithCountdown();
            }
        }
    }

    /**
     * The direction comes from the Y of the last MOVE against the Y of DOWN, with a 25 px
     * threshold; DOWN starts the move's Y at its own, so a tap without a move does nothing. For
     * example, down at 100 and last move at 140 gives +40, which collapses; a last move at 80
     * gives -20, which does nothing. Returning false lets the click listeners on the same views
     * still run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moveY = downY;
                break;
            case MotionEvent.ACTION_UP:
                if ((moveY - downY > 0) && (Math.abs(moveY - downY) > 25)) {//向下划
                    collapseContent();
                } else if ((moveY - downY < 0) && (Math.abs(moveY - downY) > 25)) {//向上划
                    expandContent();
                    SensorsTracker.INSTANCE.trackContentSwipe("订单信息弹出");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                break;
            default:
                break;
        }
        return false;
    }

    public void addTripPushMsgs(List<TripPushMsgItem> list, boolean clearExistOne) {
        // A null or empty current list is replaced by a new one, so clearExistOne matters only
        // when messages are already held. For example, 2 held plus 1 added with clearExistOne
        // false gives 3.
        if (CollectionUtils.isEmpty(tripPushMsgList)) {
            tripPushMsgList = new ArrayList<>();
        } else if (clearExistOne) {
            tripPushMsgList.clear();
        }
        if (!CollectionUtils.isEmpty(list)) {
            tripPushMsgList.addAll(list);
        }
        // Messages that come before the card has its order show when it gets it (refreshTripPushTips).
        if (orderDetail != null) {
            bannerTripPushMsg.setData(filterNeedShowTripMsg(tripPushMsgList));
        }
    }

    /**
     * May set the hide flag of the items it is given; a formatted content goes to a copy, so the
     * item keeps its format string for the next refresh. orderDetail must be set.
     */
    public final List<TripPushMsgItem> filterNeedShowTripMsg(List<TripPushMsgItem> items) {
        List<TripPushMsgItem> needShowList = new ArrayList<>();
        // Only items of the TYPE_AN_XIN kind need target times. At 210 they use the pickup target,
        // at 300 or above the transport target. A missing taskTargetTime or a target of 0 or less
        // hides the item.
        int subStatus = orderDetail.subStatus;
        for (TripPushMsgItem item : items) {
            Logger.debug(tag, "filterNeedShowTripMsg," +
                    "msg type: " + item.getType() + "," +
                    "need show:" + !item.getNeedHide());
            TaskTargetTimeInfo info = orderDetail.taskTargetTime;

            // Items already flagged hidden are skipped here and dropped by the check below.
            if (!item.getNeedHide()) {
                if (item.getType() != null &&
                        item.getType().intValue() == TripMsgType.TYPE_AN_XIN.getType()) {
                    //安心接送
                    if (info != null) {
                        String format = item.getContent();
                        if (subStatus == 210) {
                            if (info.pickUpTargetArriveTime > 0) {
                                // The target time is formatted as a clock string into the item's
                                // content as a format argument; the other fields are carried over
                                // unchanged.
                                item = item.copy(String.format(format, TimeFormatter.formatClock(info.pickUpTargetArriveTime)), item.getType(), item.getLevel(), item.getJumpUrl(), item.getShowScene(), item.getNeedHide());
                            } else {
                                item.setNeedHide(true);
                            }

                        } else if (subStatus >= 300) {
                            if (info.transportTargetArriveTime > 0) {
                                item = item.copy(String.format(format, TimeFormatter.formatClock(info.transportTargetArriveTime)), item.getType(), item.getLevel(), item.getJumpUrl(), item.getShowScene(), item.getNeedHide());
                            } else {
                                item.setNeedHide(true);
                            }

                        }
                    } else {
                        item.setNeedHide(true);
                    }
                }
            }
            if (!item.getNeedHide()) {
                needShowList.add(item);
            }
        }
        return needShowList;
    }

    @Override
    public void onPassengerNumberChanged(@Nullable Integer count) {
        setPassengerNumberText(count + "人");
        if (serviceOrderListener != null) {
            serviceOrderListener.onServiceOrderUpdated();
        }
    }
}
