/*
 * Shows one order's details on a screen: its text fields, report entry, judgement panel and a map
 * with origin, destination, passing points and, for completed orders, the driven track.
 * afterViewCreate finds the views, builds the map and then binds the order. The order comes from
 * the fragment arguments or from setOrderDetail, and binding it runs refreshOrderInfo and then
 * drawMapRoute. The presenter answers requests through showLocusPoints, showOrderReport,
 * onDataEmpty and showOrderDetail, so map drawing, the report state and calling the passenger
 * finish asynchronously. EventBus registration and the map view lifecycle are opened in
 * afterViewCreate and closed again in onDestroyView.
 */
package com.briletia.car.driver.order.detail;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.AppManager;
import app.storage.CollectionUtils;
import app.storage.NavigationHelper;
import app.storage.TimeFormatUtils;
import app.storage.DensityUtils;

import app.url.UrlConfig;

import analytics.SensorsTracker;

import app.telephony.CallHelper;

import tracking.TrackingHelper;

import order.reassign.DestinationChecker;

import app.map.overlay.MapDelegate;
import app.map.overlay.MapMarker;
import app.map.overlay.MapOptions;
import app.map.overlay.MapPolyline;
import app.map.overlay.T3MapView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.order.evaluate.OrderEvaluateActivity;
import com.briletia.car.driver.gallenex.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.AircraftBeanEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.OrderJudgementDetailEntity;
import com.briletia.lib.data.entity.OrderJudgementEntity;
import com.briletia.lib.data.entity.OrderReportEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.entity.RouteLatLng;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.route.IPushRouteService;
import com.briletia.lib.view.SpacingItemDecoration;

import dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

import camera.CameraUpdate2;
import camera.LatLngBoundsRectUpdate;

import base.BaseMvpFragment;

import deeplink.UriRouter;

import toast.ToastUtils;

/**
 * Acts as the view half of the order-detail contract: it issues loads through the inherited
 * presenter field and renders whatever the presenter passes back.
 */
public class OrderDetailFragment extends BaseMvpFragment<OrderDetailPresenter>
        implements OrderDetailContract.OrderDetailView {


    /**
     * Arguments key shared by newInstance, which stores the Parcelable order, and bindOrderDetail,
     * which reads it back when it is given null.
     */
    public static final String ORDER_DETAIL_KEY = "KEY_ORDER_DETAIL";
    /**
     * Tag passed to LogExtKt.log for the map and passing-point messages in this class.
     */
    public static final String LOG_TAG = "<ORDER>OrderDetailFragment";
    @Inject
    public UserRepository userRepository;
    public TextView passengerPhoneText;
    public TextView changePriceText;
    public ImageView callPassengerImage;
    public TextView orderTimeText;
    public TextView statusText;
    public TextView startAddressText;
    public TextView endAddressText;
    public TextView priceText;
    public LinearLayout halfwayLayout;
    public LinearLayout destLayout;
    /**
     * Built in afterViewCreate with setEnabled(false) and released in onDestroyView; callPassenger
     * uses it for both call paths.
     */
    public CallHelper callHelper;
    /**
     * The order being shown, assigned only in bindOrderDetail; the click handlers, onResume and
     * reportPriceClick read its orderUuid, so they depend on binding having run.
     */
    public OrderDetailEntity orderDetail;
    public TextView charterNameText;
    public TextView reportDesc;
    public ImageView reportImage;
    public LinearLayout reportLayout;
    /**
     * Last non-null report from showOrderReport; onReportClick routes to its URL only once this is
     * set, so taps before the report arrives do nothing but tracking.
     */
    public OrderReportEntity reportEntity = null;

    public TextView evaluateButton;
    public ImageView passengerMessageImage;
    /**
     * Map handle from mapView.getMap(); it is cleared on rebinding and on view destruction because
     * drawMapRoute and drawRoute only ever add overlays.
     */
    public MapDelegate map;
    /**
     * Receives the fragment's onPause, onResume and onDestroyView calls, which the map view needs
     * forwarded to it.
     */
    public T3MapView mapView;
    public Group priceGroup;
    public TextView workOrderTipsText;
    public TextView workOrderButton;
    public TextView judgementInfoText;
    public View judgementInfoLayout;
    public RecyclerView judgementList;
    /**
     * Created with the fragment so initView can attach it before any data exists; refreshOrderInfo
     * later fills it through setNewData.
     */
    public JudementAdapter judgementAdapter = new JudementAdapter();

    /**
     * Stores the order in the arguments Bundle rather than a field, so it survives fragment
     * recreation and bindOrderDetail(null) can restore it.
     */
    public static OrderDetailFragment newInstance(OrderDetailEntity orderEntity) {
        OrderDetailFragment instance = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ORDER_DETAIL_KEY, orderEntity);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Order matters here: initView and initMap must fill the view and map fields before
     * bindOrderDetail, because refreshOrderInfo and drawMapRoute use them without null checks.
     */
    @Override
    public void afterViewCreate(@NotNull View rootView, Bundle savedInstanceState) {
        // Registration lets onEventReceiveOrder get OrderEvent posts; it is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        callHelper = new CallHelper(this);
        callHelper.setEnabled(false);
        initView(rootView);
        initMap(rootView, savedInstanceState);
        // Passing null makes bindOrderDetail take the order from the arguments.
        bindOrderDetail(null);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_detail;
    }

    public final void initView(View rootView) {

        // Sends a content-exposure event each time the view is built, before any view is looked
        // up.
        SensorsTracker.INSTANCE.putEventParam("B_DriverPlatformContentExposure", "content_name", "订单详情").flushEvents();

        passengerPhoneText = rootView.findViewById(R.id.tv_passenger_phone);
        changePriceText = rootView.findViewById(R.id.tv_change_price);
        callPassengerImage = rootView.findViewById(R.id.iv_call_passenger_phone);
        orderTimeText = rootView.findViewById(R.id.tv_order_time);
        statusText = rootView.findViewById(R.id.tv_status);
        startAddressText = rootView.findViewById(R.id.tv_start);
        endAddressText = rootView.findViewById(R.id.tv_end);
        priceText = rootView.findViewById(R.id.tv_price);
        halfwayLayout = rootView.findViewById(R.id.ll_halfway);
        destLayout = rootView.findViewById(R.id.ll_dest);
        charterNameText = rootView.findViewById(R.id.tv_charter_name);
        reportImage = rootView.findViewById(R.id.key_order_detail_report_img);
        reportDesc = rootView.findViewById(R.id.key_order_detail_report_des);
        reportLayout = rootView.findViewById(R.id.key_order_detail_report);
        reportLayout.setOnClickListener(this::onReportClick);

        passengerMessageImage = rootView.findViewById(R.id.iv_passenger_message);
        passengerMessageImage.setOnClickListener(this::onMessageClick);
        evaluateButton = rootView.findViewById(R.id.tv_evaluate_but);
        evaluateButton.setOnClickListener(this::onEvaluateClick);
        callPassengerImage.setOnClickListener(this::onCallPassengerClick);
        priceText.setOnClickListener(this::onPriceClick);

        rootView.findViewById(R.id.iv_arrow_right).setOnClickListener(this::onArrowClick);
        rootView.findViewById(R.id.tv_unit).setOnClickListener(this::onUnitClick);
        rootView.findViewById(R.id.iv_head_left).setOnClickListener(this::onBackClick);
        // This handler is static because it reads no fragment state, so it is bound as a class
        // method reference.
        rootView.findViewById(R.id.iv_head_right).setOnClickListener(OrderDetailFragment::onRightHeadClick);

        priceGroup = rootView.findViewById(R.id.group_order_price);
        workOrderTipsText = rootView.findViewById(R.id.tv_work_order_tips);
        workOrderButton = rootView.findViewById(R.id.tv_work_order_btn);

        judgementInfoText = rootView.findViewById(R.id.tv_judgement_info);
        judgementInfoLayout = rootView.findViewById(R.id.cl_judgement_info);
        judgementList = rootView.findViewById(R.id.rv_judgement_list);
        judgementList.setLayoutManager(new LinearLayoutManager(getContext()));
        // SpacingItemDecoration gets a 12dp value under the key "bottom_decoration" for spacing
        // between judgement rows.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("bottom_decoration", DensityUtils.dp2px(getContext(), 12.0F));
        judgementList.addItemDecoration(new SpacingItemDecoration(params));
        judgementList.setHasFixedSize(true);
        // With nested scrolling off, the list does not scroll on its own inside the page and moves
        // with the surrounding layout.
        judgementList.setNestedScrollingEnabled(false);
        judgementList.setAdapter(judgementAdapter);
    }

    @SensorsDataInstrumented
    public static void onRightHeadClick(View view) {


        // Every click handler follows this shape: a fast repeat click skips the action, but
        // trackViewOnClick still runs on both paths, so each tap is reported exactly once.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Logs the tracking event before opening customer service, so the event is sent even if
        // the navigation leaves the screen.
        SensorsTracker.INSTANCE.trackEvent("B_999900300100302");

        NavigationHelper.openCustomerService();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);


    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {

        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Closes the hosting activity through AppManager rather than popping only this fragment.
        AppManager.getInstance().finish2(getActivity());

        SensorsDataAutoTrackHelper.trackViewOnClick(view);


    }

    /**
     * The unit label, the arrow and the price text all lead to reportPriceClick, so any of the
     * three taps records the same price event.
     */
    @SensorsDataInstrumented
    private void onUnitClick(View view) {


        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        reportPriceClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onArrowClick(View view) {


        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        reportPriceClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPriceClick(View view) {


        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        reportPriceClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does not dial straight away: it reloads the order, and showOrderDetail then decides from the
     * fresh callDriverFlag whether to offer the call.
     */
    @SensorsDataInstrumented
    private void onCallPassengerClick(View view) {


        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        presenter.loadOrderDetail(orderDetail.orderUuid, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the evaluation screen for this order; refreshOrderInfo disables the button once
     * driverEvaluateStatus is 1.
     */
    @SensorsDataInstrumented
    private void onEvaluateClick(View view) {


        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        OrderEvaluateActivity.start(getContext(), orderDetail.orderUuid);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * First callback given to isFriend: with true it shows the message icon only when imShow is
     * non-zero, and with false it hides it. It returns null to satisfy the Kotlin Unit return
     * type.
     */
    private Unit updatePassengerMessageVisibility(Boolean visible) {
        if (visible) {
            passengerMessageImage.setVisibility(orderDetail.imShow != 0 ? View.VISIBLE : View.GONE);
        } else {
            passengerMessageImage.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Second callback given to isFriend; it always hides the message icon.
     */
    private Unit hidePassengerMessage() {
        passengerMessageImage.setVisibility(View.GONE);
        return null;
    }

    @SensorsDataInstrumented
    private void onMessageClick(View view) {

        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        openMessageConversation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReportClick(View view) {

        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // A null reportEntity means no report has been loaded yet, so the tap does nothing but
        // tracking.
        if (reportEntity != null) {
            SensorsTracker.INSTANCE.trackButtonClick("订单详情页司机报备");
            UriRouter.INSTANCE.route(Uri.parse(reportEntity.getUrl()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Prefers the order's virtual number. When that is empty, it asks CallHelper to place the call
     * by order uuid instead.
     */
    private void callPassenger(OrderDetailEntity orderDetail) {
        if (TextUtils.isEmpty(orderDetail.virtualNumber)) {
            callHelper.callByOrder(orderDetail.orderUuid, true);
        } else {
            callHelper.callVirtualNumber(orderDetail.virtualNumber);
        }
    }

    /**
     * Clears the map first because drawing only adds markers and polylines; without this,
     * rebinding another order would stack its overlays on the old ones.
     */
    public void setOrderDetail(OrderDetailEntity orderDetail) {
        if (null != map) {
            map.clear();
        }
        bindOrderDetail(orderDetail);
    }

    /**
     * 绘制起终点、途径点标记并调整地图视野
     */
    public final void drawMapRoute() {
        // Draws the origin marker for every order, then picks one of three camera cases. An
        // invalid destination gives a fixed zoom on the origin. SubStatus 210 or 220 gives bounds
        // around the origin alone, then an early return. Any other order gets a destination
        // marker, bounds around both ends, a track request and passing-point markers.
        T3LatLng startLatLng = new T3LatLng(orderDetail.getOriginLat(), orderDetail.getOriginLng());
        T3LatLng endLatLng = new T3LatLng(orderDetail.getDestLat(), orderDetail.getDestLng());
        MapMarker.MarkerOptions2 originOptions = new MapMarker.MarkerOptions2(startLatLng);
        originOptions.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_origin));
        map.addMarker(originOptions);

        if (!DestinationChecker.isInvalidDestination(orderDetail.destAddress, orderDetail.getDestLat(), orderDetail.getDestLng())) {
            // For these two subStatus values, no destination marker, no track request and no
            // passing points are drawn, because the return below skips the rest of the method.
            if (orderDetail.subStatus == 210 || orderDetail.subStatus == 220) {
                final List<T3LatLng> latLngList = new ArrayList<>();
                latLngList.add(startLatLng);
                LatLngBoundsRectUpdate update = new LatLngBoundsRectUpdate(latLngList, AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), 80));
                map.moveCamera(update, false);
                return;
            } else {
                MapMarker.MarkerOptions2 destinationOptions = new MapMarker.MarkerOptions2(endLatLng);
                destinationOptions.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_dest));
                map.addMarker(destinationOptions);

                // Each passing point adds 20dp to the bottom padding of the bounds. For example, 3
                // points give 240 + 60 = 300dp at the bottom and 80dp on the other sides.
                int passPointSize = 0;
                if (orderDetail.passingPoint != null && !CollectionUtils.isEmpty(orderDetail.passingPoint)) {
                    passPointSize = orderDetail.passingPoint.size();
                }


                // 为了保证 起点终点在同屏，需要给一个矩形区域
                final List<T3LatLng> latLngList = new ArrayList<>();
                latLngList.add(startLatLng);
                latLngList.add(endLatLng);
                LatLngBoundsRectUpdate update = new LatLngBoundsRectUpdate(latLngList, AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), 240 + passPointSize * 20f));
                map.moveCamera(update, false);
                // The track is requested only after the camera is set; the presenter answers
                // through showLocusPoints, which calls drawRoute.
                presenter.loadLocusPoints(orderDetail.orderUuid);
            }
        } else {
            // 终点为无效值时不画终点和轨迹
            CameraUpdate2 update2 = new CameraUpdate2(startLatLng, 17);
            map.moveCamera(update2, false);
        }
        // This is also reached when the destination is invalid, so passing points are still drawn
        // around a lone origin unless subStatus is 210 or 220.
        if (orderDetail.subStatus != 210 && orderDetail.subStatus != 220) {
            if (CollectionUtils.isNotEmpty(orderDetail.passingPoint)) {
                LogExtKt.log(LOG_TAG, "setMapByWayOfMarkers : 画途径点");
                // 设置途径点
                for (PassingPointsEntity entity : orderDetail.passingPoint) {
                    MapMarker.MarkerOptions2 middleOptions = new MapMarker.MarkerOptions2(new T3LatLng(entity.lat, entity.lon));
                    middleOptions.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_passpoint));
                    map.addMarker(middleOptions);
                }
            }
        }
    }

    /**
     * Copies order fields into the views: the time line, addresses with optional flight info, the
     * status label and price by status, the charter name, passing-point rows, price visibility and
     * the judgement panel. It only sets what each case needs, so some views keep states set by an
     * earlier binding.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshOrderInfo() {
        // An empty display name leaves whatever the phone text already held.
        if (!TextUtils.isEmpty(orderDetail.passengerShowName)) {
            passengerPhoneText.setText(orderDetail.passengerShowName);
        }
        changePriceText.setVisibility(orderDetail.isGaodeChangePriceOrder() ? View.VISIBLE : View.GONE);
        // When typeTime is 2 the departure time is shown with a "用车" suffix, date-only if
        // expandBizLine is 21. Otherwise the driver's receive time is shown.
        if (orderDetail.typeTime == 2) {
            if (orderDetail.expandBizLine == 21) {
                orderTimeText.setText(TimeFormatUtils.formatDate(orderDetail.deparTime) + " 用车");
            } else {
                orderTimeText.setText(TimeFormatUtils.formatDateTime(orderDetail.deparTime) + " 用车");
            }
        } else {
            orderTimeText.setText(TimeFormatUtils.formatDateTime(orderDetail.driReceiveTime));
        }

        String originAddress = orderDetail.originAddress;
        AircraftBeanEntity aircraftBeanEntity = orderDetail.aircraftBean;
        // Flight details are appended only when both flight number and airline name are present,
        // giving "origin(flightNo airlineName)". If either is missing, only the plain origin is
        // shown.
        if (aircraftBeanEntity != null && !TextUtils.isEmpty(aircraftBeanEntity.flightNo) && !TextUtils.isEmpty(aircraftBeanEntity.airlineName))
            originAddress = originAddress + "(" + aircraftBeanEntity.flightNo + " " + aircraftBeanEntity.airlineName + ")";

        startAddressText.setText(originAddress);


        if (TextUtils.isEmpty(orderDetail.destAddress)) {
            endAddressText.setVisibility(View.GONE);
        } else {
            endAddressText.setVisibility(View.VISIBLE);
            endAddressText.setText(orderDetail.destAddress);
        }
        callPassengerImage.setVisibility(orderDetail.callDriverFlag ? View.VISIBLE : View.GONE);
        // Only the evaluated case is handled: the button becomes grey and unclickable. Other
        // values leave it unchanged.
        if (orderDetail.driverEvaluateStatus == 1) {
            evaluateButton.setText("已评价");
            evaluateButton.setClickable(false);
            evaluateButton.setTextColor(getResources().getColor(R.color.color_9d9d9d));
        }

        // 按乘客会话状态决定是否显示消息入口
        ARouter.getInstance().navigation(IPushRouteService.class).isFriend(orderDetail.passengerUuid, this::updatePassengerMessageVisibility, this::hidePassengerMessage);

        // Both rows are made visible first: destLayout is hidden again below for an invalid
        // destination, and halfwayLayout is set by showPassPoints.
        destLayout.setVisibility(View.VISIBLE);
        halfwayLayout.setVisibility(View.VISIBLE);
        // Statuses 1 and 2 only set the label and leave the price text as it was. Statuses 3, 4
        // and 6 print getShowOutPrice as is. Status 5, status 9 and unknown codes print "0.0" for
        // non-positive prices and also hide the evaluate button and message icon.
        switch (orderDetail.status) {
            case 2:
                statusText.setText("服务中");
                break;
            case 5:
                if (orderDetail.getShowOutPrice() > 0) {
                    priceText.setText(orderDetail.getShowOutPrice() + "");
                } else {
                    priceText.setText("0.0");
                }
                statusText.setText("已取消");
                evaluateButton.setVisibility(View.GONE);
                passengerMessageImage.setVisibility(View.GONE);
                break;
            case 4:
            case 6:
                priceText.setText(orderDetail.getShowOutPrice() + "");
                statusText.setText("已完成");
                break;
            case 3:
                priceText.setText(orderDetail.getShowOutPrice() + "");
                // Status 3 shows a different label for taxi orders than for other orders.
                if (orderDetail.isTaxiOrder()) {
                    statusText.setText("待支付");
                } else {
                    statusText.setText("平台垫付");
                }
                break;
            case 1:
                statusText.setText("待服务");
                break;
            case 9:
                if (orderDetail.getShowOutPrice() > 0) {
                    priceText.setText(orderDetail.getShowOutPrice() + "");
                } else {
                    priceText.setText("0.0");
                }
                statusText.setText("已关闭");
                evaluateButton.setVisibility(View.GONE);
                passengerMessageImage.setVisibility(View.GONE);
                break;
            default:
                if (orderDetail.getShowOutPrice() > 0) {
                    priceText.setText(orderDetail.getShowOutPrice() + "");
                } else {
                    priceText.setText("0.0");
                }
                statusText.setText("");
                evaluateButton.setVisibility(View.GONE);
                passengerMessageImage.setVisibility(View.GONE);
                break;
        }
        // The charter name is shown for charter orders but is not hidden for others here, so it
        // relies on its layout default.
        if (orderDetail.isCharterOrder()) {
            charterNameText.setText(orderDetail.wrapName);
            charterNameText.setVisibility(View.VISIBLE);
        }

        // 终点为无效值时不画目的地
        if (DestinationChecker.isInvalidDestination(orderDetail.destAddress, orderDetail.getDestLat(), orderDetail.getDestLng())) {
            destLayout.setVisibility(View.GONE);
        }

        // 展示订单途径点
        showPassPoints(halfwayLayout, orderDetail.passingPoint);

        // INVISIBLE rather than GONE keeps the price group's space in the layout when
        // carpoolVersion is 1.
        if (orderDetail.carpoolVersion == 1) {
            priceGroup.setVisibility(View.INVISIBLE);
        } else {
            priceGroup.setVisibility(View.VISIBLE);
        }

        OrderJudgementEntity judgement = orderDetail.judgementInfo;
        // Any judgement with state 0 or above replaces the price group: it is set GONE, overriding
        // the carpool choice above. The detail list appears only when there are details.
        if (judgement != null && judgement.getState() >= 0) {
            priceGroup.setVisibility(View.GONE);

            judgementInfoLayout.setVisibility(View.VISIBLE);
            judgementInfoText.setVisibility(View.VISIBLE);
            judgementInfoText.setText(judgement.getDesc());
            List<OrderJudgementDetailEntity> details = judgement.getDetails();
            if (CollectionUtils.isNotEmpty(details)) {
                judgementList.setVisibility(View.VISIBLE);
                judgementAdapter.setNewData(details);
            }

            if (judgement.getWoJumpEnabled() == 1) {
                workOrderTipsText.setVisibility(View.VISIBLE);
                workOrderButton.setVisibility(View.VISIBLE);
                // The lambda captures this judgement, so the button opens the work order for the
                // order bound at this moment.
                workOrderButton.setOnClickListener(v -> openWorkOrderWeb(judgement, v));
            } else {
                workOrderTipsText.setVisibility(View.GONE);
                workOrderButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示订单途径点
     */
    public final void showPassPoints(LinearLayout viewGroup, List<PassingPointsEntity> pPEntityList) {
        // Old rows are removed first, so rebinding never duplicates them, and a null or empty list
        // hides the container. Each point becomes a horizontal row with a 6dp top margin and 3dp
        // start margin, holding a 6dp green dot and a single-line, end-ellipsized 14sp address.
        LogExtKt.log(LOG_TAG, "updatePassPointUI : 加载途径点");
        viewGroup.removeAllViews();
        if (pPEntityList == null || pPEntityList.isEmpty()) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        viewGroup.setVisibility(View.VISIBLE);
        for (int index = 0; index < pPEntityList.size(); index++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = AutoSizeUtils.dp2px(getContext(), 6);
            lp.setMarginStart(AutoSizeUtils.dp2px(getContext(), 3));
            linearLayout.setLayoutParams(lp);
            TextView point = new TextView(getContext());
            point.setBackgroundResource(R.drawable.shape_oval_green);
            point.setGravity(Gravity.CENTER);
            point.setWidth(AutoSizeUtils.dp2px(getContext(), 6));
            point.setHeight(AutoSizeUtils.dp2px(getContext(), 6));
            linearLayout.addView(point);
            TextView addressView = new TextView(getContext());
            addressView.setTextColor(getResources().getColor(R.color.black_6));
            addressView.setText(pPEntityList.get(index).address);
            addressView.setTextSize(14);
            addressView.setEllipsize(TextUtils.TruncateAt.END);
            addressView.setSingleLine();
            LinearLayout.LayoutParams addressParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addressParam.leftMargin = AutoSizeUtils.dp2px(getContext(), 6);
            addressView.setLayoutParams(addressParam);

            linearLayout.addView(addressView);
            viewGroup.addView(linearLayout);
        }
    }


    /**
     * A null result hides the entry. Status "1" or "2" shows the reported icon and text, "0" shows
     * the report prompt, and any other or null status hides it. The entity is stored in every
     * non-null case, even when the entry ends up hidden.
     */
    @Override
    public void showOrderReport(OrderReportEntity result) {

        if (result == null) {
            reportLayout.setVisibility(View.GONE);
            return;
        } else {
            reportLayout.setVisibility(View.VISIBLE);
        }
        reportEntity = result;
        if (result.getStatus() != null && (result.getStatus().equals("1") || result.getStatus().equals("2"))) {
            reportImage.setBackgroundResource(R.drawable.ic_order_detail_already_report);
            reportDesc.setText("已报备");
        } else if (result.getStatus() != null && result.getStatus().equals("0")) {
            reportImage.setBackgroundResource(R.drawable.ic_order_detail_report);
            reportDesc.setText("报备");
        } else {
            reportLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the report entry but keeps any reportEntity stored earlier.
     */
    @Override
    public void onDataEmpty() {
        reportLayout.setVisibility(View.GONE);
    }

    /**
     * Unregisters from EventBus and releases the map, map view and call helper before the base
     * class tears the view down.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (null != map) {
            map.clear();
        }
        mapView.onDestroy();
        if (null != callHelper) {
            callHelper.release();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrder(OrderEvent event) {
        // Only OrderEvent type 10 is handled here; it closes the hosting activity.
        if (event.type == 10) {
            AppManager.getInstance().finish2(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // The report is requested again on every resume, so a change made on another screen shows
        // when the driver returns here.
        presenter.loadOrderReport(orderDetail.orderUuid);
    }

    /**
     * The factory turns the ViewStub into the map view, and onCreate receives the saved state
     * before getMap is called. Rotation and zoom are turned off and the scale is left on; these
     * options are passed to addTileOverlay.
     */
    public final void initMap(View rootView, Bundle savedInstanceState) {
        mapView = T3MapFactory.createMapView((ViewStub) rootView.findViewById(R.id.map_view), null);
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        MapOptions options = new MapOptions(ApplicationKt.getAppContext());
        options.setRotateEnabled(false);
        options.setZoomEnabled(false);
        options.setScaleEnabled(true);
        map.addTileOverlay(options);
    }

    @Override
    public void showLocusPoints(List<RouteLatLng> locusPoints) {
        drawRoute(locusPoints);
    }

    /**
     * Only completed orders get a polyline; for other orders the points are ignored. Each
     * RouteLatLng becomes a T3LatLng in list order, drawn 30 wide with a 5 border in the
     * selected-route color.
     */
    public final void drawRoute(List<RouteLatLng> locusPoints) {
        if (null == orderDetail) return;
        if (orderDetail.isCompletedOrder()) {
            // 完成的订单，绘制历史轨迹点
            List<T3LatLng> points = new ArrayList<>();
            for (RouteLatLng latLng : locusPoints) {
                points.add(new T3LatLng(latLng.getLatitude(), latLng.getLongitude()));
            }
            MapPolyline.PolylineOptions2 options = new MapPolyline.PolylineOptions2(points);
            options.setWidth(30f);
            options.setBorderWidth(5f);
            options.setColor(ContextCompat.getColor(getContext(), R.color.route_selected_color));
            map.addPolyline(options);
        }
    }

    /**
     * Driven by the fresh order from loadOrderDetail, not the bound one. When calling is allowed,
     * a confirmation dialog calls through the fresh entity's virtual number or uuid; otherwise a
     * toast is shown and the call icon is hidden. This.orderDetail is not updated here.
     */
    @Override
    public void showOrderDetail(OrderDetailEntity orderDetailEntity) {
        if (orderDetailEntity.callDriverFlag) {
            callPassengerImage.setVisibility(View.VISIBLE);
            new DialogBuilder.Builder(getActivity())
                    .setCancelable(true)
                    .setTitle(getString(R.string.call_passenger_phone_num_title))
                    .setMessage(getString(R.string.are_u_sure_passenger_msg))
                    .setNegativeText(getString(R.string.dialog_cancel))
                    .setPositiveText(getString(R.string.dialog_call_now))
                    .setOnPositiveClick(() -> {
                        callPassenger(orderDetailEntity);
                    })
                    .show();
        } else {
            ToastUtils.show("已超出乘客联系时间");
            callPassengerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the message conversation with the passenger uuid as the user id, the virtual number,
     * the order uuid and sending enabled. The pre-order flag is true when typeTime is 2.
     */
    public final void openMessageConversation() {
        if (null == orderDetail)
            return;
        ARouter.getInstance()
                .build("/message/conversation")
                .withString("message_conversation_extra_key_tim_user_id", orderDetail.passengerUuid)
                .withString("message_conversation_extra_key_passenger_phone_num", orderDetail.virtualNumber)
                .withString("message_conversation_extra_key_orderuuid", orderDetail.orderUuid)
                .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                .withInt("message_conversation_extra_key_conversation_type", 1)
                .withBoolean("message_conversation_extra_key_is_pre_order", orderDetail.typeTime == 2)
                .navigation();
    }

    /**
     * Only records the order uuid and shown price with TrackingHelper; nothing on screen changes.
     */
    public final void reportPriceClick() {
        TrackingHelper.Companion.trackPrice(orderDetail.orderUuid, orderDetail.getShowOutPrice());
    }

    /**
     * Builds the web URL by appending "woCode=" and the work-order code straight onto the
     * violation-detail base URL, with no separator added here.
     */
    @SensorsDataInstrumented
    public static void openWorkOrderWeb(OrderJudgementEntity entity, View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", UrlConfig.getViolationDetailUrl() + "woCode=" + entity.getWoCode())
                .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Null means restore from the arguments. If neither source gives an order, the activity is
     * closed and nothing is drawn. Otherwise the texts are filled before the map is drawn.
     */
    public final void bindOrderDetail(OrderDetailEntity orderDetail) {
        if (orderDetail == null) {
            this.orderDetail = getArguments().getParcelable(ORDER_DETAIL_KEY);
        } else {
            this.orderDetail = orderDetail;
        }
        if (null == this.orderDetail) {
            AppManager.getInstance().finish2(getActivity());
            return;
        }
        refreshOrderInfo();
        drawMapRoute();
    }
}
