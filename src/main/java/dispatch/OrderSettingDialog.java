/*
 * Shows and edits the driver's order-receiving settings: appointment orders, relay, go-home or
 * by-way orders, taxi and appointment auto-grab, dispatch levels, the traffic-limit window and the
 * floating listening window. It runs as a fragment inside a parent DialogFragment, which it closes
 * through dismiss(). bindSettingInfo paints a SettingInfoVO taken from the presenter onto the
 * views. Each user change flips its control at once and then calls a presenter update tagged with
 * an operator string. onOperatorResult and onOperatorRestore, keyed by that same string, either
 * finish the change or invert the control again. Settings are reloaded on every onResume, and an
 * EventBus UserEvent of type 6 that carries a new address triggers a rebind. Results from the map
 * picker, the address picker, the traffic-control screen and the overlay-permission screen arrive
 * through onActivityResult.
 */
package dispatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.CollectionUtils;
import app.storage.FloatPermissionHelper;
import app.storage.Logger;
import app.storage.ResourceUtils;
import app.storage.SharedPrefsHelper;
import app.storage.SpanUtils;
import app.storage.TextStyler;
import app.url.UrlConfig;

import analytics.SensorsTracker;

import cl.ServiceLocator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.base.BaseActivity;
import com.briletia.car.driver.order.point.SelectAddressActivity;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.setting.grab.AppointGrabOrderSettingActivity;
import com.briletia.car.driver.order.setting.ordersetting.OrderSettingPop;
import com.briletia.car.driver.order.setting.ordersetting.OrderSettingPresenter;
import com.briletia.car.driver.order.setting.traffcon.TrafficControlSettingActivity;
import com.briletia.car.driver.gallenex.R;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.AddressEntity;
import com.briletia.lib.data.entity.BackDriverCarInfoEntity;
import com.briletia.lib.data.entity.BywayOrderFareRule;
import com.briletia.lib.data.vo.ChangeLevelVO;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.event.WorkEvent;

import popup.HintPopup;

import dialog.ConfirmDialogBuilder;

import dialog.DialogBuilder;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import format.MoneyFormatter;

import kotlin.Unit;

import detect.OrderDetectFragment;

import toast.ToastUtils;

import floatwindow.FloatWindowManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import click.OnDebouncedClickListener;

import org.greenrobot.eventbus.EventBus;

import base.BaseMvpFragment;

import binding.OrderSettingBinding;

/**
 * One instance is the checked-change listener for six SwitchButtons. onCheckedChanged tells them
 * apart by view id. The floating-window switch has its own anonymous listener instead.
 */
public class OrderSettingDialog extends BaseMvpFragment<OrderSettingPresenter> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Used as the log tag in updateCancelCount.
     */
    public static final String TAG = "OrderSettingItemFragment";
    public OrderSettingPop tipsPop;
    public RelativeLayout closeDialogLayout;
    public SwitchButton relaySwitch;
    public RelativeLayout relayLayout;
    public SwitchButton appointSwitch;
    public ImageView appointServiceIcon;

    public RelativeLayout reservationCardLayout;
    public TextView reservationCardText;
    public SwitchButton goHomeSwitch;
    public TextView homeTipsText;
    public ConstraintLayout orderReceptionLayout;
    public RelativeLayout homeAddressLayout, orderDetectLayout;
    public TextView homeAddressText;

    public ChangeLevelAdapter orderChangeAdapter;
    public RecyclerView orderChangeList;

    public TextView floatWindowTitle;
    public SwitchButton floatWindowSwitch;
    public RelativeLayout taxiRalriRoLayout, appointRalriRoLayout, appointRalriRoSettingLayout;
    public SwitchButton taxiRalriRoSwitch, appointRalriRoSwitch;

    public AppCompatImageView miaodongRalriRoIcon, miaodong1Icon, miaodong2Icon;

    public TextView taxiRalriRoDesc;
    public LinearLayout trafficControlLayout;
    public TextView trafficControlContent;
    /**
     * Bounds of the traffic-limit window in epoch milliseconds, as taken by
     * SimpleDateFormat.format in updateTrafficText. They are filled from limitOrder in
     * bindSettingInfo or from the traffic-control screen's result. A value of 0 means unset.
     */
    public long limitStartTime;
    public long limitEndTime;

    /**
     * Replaced on every bindSettingInfo. An empty URL hides the matching guide icon, and
     * showGuideFragment returns early for it.
     */
    public String ralriRoGuideUrl, appointmentGuideUrl, orderAcceptGuideUrl;

    /**
     * Kept so that a rebind does not stack a second bind-car prompt while one is still visible.
     */
    public DialogBuilder bindCarDialog;
    public SharedPrefsHelper preferenceStore;
    /**
     * Go-home type chosen by the driver: 0 lights the one-order icon and 1 lights the more-order
     * icon. It is set by the two icon clicks, inverted by onOperatorRestore, and reloaded from
     * appointHomeType in both bind methods.
     */
    public int homeOrderType = 0;

    /**
     * Operator tags pass through the presenter and come back to onOperatorResult and
     * onOperatorRestore, which use them to find the control that a request belonged to.
     */
    public static final String HOME_ONE_OPERATOR = "homeOneOperator";
    public static final String HOME_MORE_OPERATOR = "homeMoreOperator";

    public static final String BYWAY_OPERATOR = "bywayOperator";
    public static final String AUTO_GRAB_OPERATOR = "ralriRoOperator";
    public static final String CHANGE_OPERATOR = "changeOperator";
    public static final String REPLAY_OPERATOR = "replayOperator";
    public static final String APPOINT_AUTO_GRAB_OPERATOR = "appointRalriRoOperator";
    public ConstraintLayout oneOrderHomeLayout, moreOrderHomeLayout;
    public ImageView oneOrderHomeIcon, moreOrderHomeIcon;

    public OrderSettingBinding binding;



    /**
     * The dispatch-level list is a two-column grid. The adapter must exist before initListener,
     * because initListener registers the item-select listener on it.
     */
    public final void initAdapter() {
        orderChangeList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        orderChangeList.setHasFixedSize(true);
        orderChangeList.setNestedScrollingEnabled(true);
        orderChangeAdapter = new ChangeLevelAdapter(getActivity());
        orderChangeList.setAdapter(orderChangeAdapter);
    }


    public OrderSettingDialog() {

    }

    /**
     * Gives the fragment an empty arguments bundle; no arguments are read anywhere in this class.
     */
    public static OrderSettingDialog newInstance() {
        OrderSettingDialog myFragment = new OrderSettingDialog();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Registration here is paired with unregistration in onDestroy. EventBus throws if the same
     * subscriber registers twice, so moving only one half of the pair breaks re-creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);
        preferenceStore = new SharedPrefsHelper(getActivity());
    }

    @Override
    public void onDestroy() {
        // 反注册eventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Only event type 6 is handled, and its obj1 is cast to AddressEntity
     * and written into the presenter's cached settings before the rebind. The event is ignored
     * until a SettingInfoVO has been loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSettingInfo(UserEvent event) {
        if (event.type == 6) {
            SettingInfoVO entity = getPresenter().getSettingInfo();
            if (entity != null) {
                entity.driverAddress = (AddressEntity) event.obj1;
                bindSettingInfo(entity);
            }
        }
    }

    /**
     * Index of the dispatch level toggled last. onOperatorRestore reads it to invert that item
     * when the CHANGE_OPERATOR request is undone.
     */
    public int selectedChangeIndex;
    @Override
    public int getFragmentLayoutId() {
        return R.layout.dialog_order_setting_layout;
    }

    /**
     * The binding is created before initView because initListener reads binding.sbGoByWay and
     * binding.rlBywayAddress.
     */
    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = OrderSettingBinding.bind(view);
        initView(view);
    }

    /**
     * Finds views, sets the floating-window switch from stored state, builds the grid and then
     * attaches listeners. This order means the initial setChecked calls fire no listener.
     */
    public void initView(View rootView) {
        tipsPop = rootView.findViewById(R.id.pop_tips);
        closeDialogLayout = rootView.findViewById(R.id.rl_close_dialog);

        relaySwitch = rootView.findViewById(R.id.sb_relay);
        relayLayout = rootView.findViewById(R.id.rl_relay);

        appointSwitch = rootView.findViewById(R.id.sb_appoint);
        appointServiceIcon = rootView.findViewById(R.id.iv_appoint_on_service);

        reservationCardLayout = rootView.findViewById(R.id.rl_reservation_card);
        reservationCardText = rootView.findViewById(R.id.tv_reservation_card);

        goHomeSwitch = rootView.findViewById(R.id.sb_go_home);
        homeTipsText = rootView.findViewById(R.id.tv_home_tips);
        homeAddressLayout = rootView.findViewById(R.id.rl_home_address);
        homeAddressText = rootView.findViewById(R.id.tv_home_address);

        oneOrderHomeLayout = rootView.findViewById(R.id.cl_one_order_home);
        oneOrderHomeIcon = rootView.findViewById(R.id.iv_one_order_home);
        moreOrderHomeLayout = rootView.findViewById(R.id.cl_more_order_home);
        moreOrderHomeIcon = rootView.findViewById(R.id.iv_more_order_home);


        orderDetectLayout = rootView.findViewById(R.id.rl_order_detect);
        orderReceptionLayout = rootView.findViewById(R.id.ll_order_reception);
        orderChangeList = rootView.findViewById(R.id.rl_order_change);

        // The floating-window row is an included layout. Its title and switch are looked up inside
        // that row, so the shared item ids resolve to this row's views.
        View layout = rootView.findViewById(R.id.key_float_window_layout);
        floatWindowTitle = layout.findViewById(R.id.ked_dialog_order_settings_item_title);
        floatWindowSwitch = layout.findViewById(R.id.ked_dialog_order_settings_item_btn);
        floatWindowTitle.setText("听单悬浮框");
        // Without overlay permission the stored "float_switch" flag is forced to false. This keeps
        // the switch from showing on when the window cannot be drawn.
        if (FloatPermissionHelper.hasPermission(getContext())) {
            if (preferenceStore.getBoolean("float_switch")) {
                floatWindowSwitch.setChecked(true);
            } else {
                floatWindowSwitch.setChecked(false);
            }
        } else {
            preferenceStore.put("float_switch", false);
            floatWindowSwitch.setChecked(false);
        }
        // The exposure event records the state the driver sees on opening, after the permission
        // check.
        SensorsTracker.instance.trackContentExposure("悬浮窗" + (floatWindowSwitch.isChecked() ? "开" : "关"));

        trafficControlLayout = rootView.findViewById(R.id.key_traffic_control_layout);
        trafficControlContent = rootView.findViewById(R.id.traffic_control_setting_content);

        taxiRalriRoLayout = rootView.findViewById(R.id.rl_taxi_auto_grab);
        taxiRalriRoSwitch = rootView.findViewById(R.id.sb_taxi_ralriro);

        miaodongRalriRoIcon = rootView.findViewById(R.id.iv_miaodong_auto_grab);

        taxiRalriRoDesc = rootView.findViewById(R.id.tv_taxi_auto_grab_desc);
        miaodong1Icon = rootView.findViewById(R.id.iv_miaodong_1);
        miaodong2Icon = rootView.findViewById(R.id.iv_miaodong_2);

        appointRalriRoLayout = rootView.findViewById(R.id.rl_appoint_auto_grab);
        appointRalriRoSwitch = rootView.findViewById(R.id.sb_appoint_auto_grab);
        appointRalriRoSettingLayout = rootView.findViewById(R.id.rl_appoint_auto_grab_setting);

        // initAdapter runs before initListener, which calls
        // orderChangeAdapter.setOnItemSelectListener.
        initAdapter();
        // The relay row is always hidden. Its switch is still bound in bindSettingInfo and
        // listened to.
        relayLayout.setVisibility(View.GONE);

        initListener(rootView);

        // The order-detect row is hidden only while the online status is WAIT_ONLINE and shown
        // otherwise. It is evaluated once, when the view is created.
        if (ServiceLocator.getOnlineStatus() == OnLineStatus.WAIT_ONLINE) {
            orderDetectLayout.setVisibility(View.GONE);
        } else {
            orderDetectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter tip callback with a Unit result; it forwards to showTipPop and returns null as that
     * value.
     */
    private Unit onChangeItemTip(Integer index, View view) {
        showTipPop(index, view);
        return null;
    }


    /**
     * Writes "start separator end" using the date pattern from a string resource. It needs both
     * bounds above 0; otherwise the previous text stays as it is.
     */
    @SuppressLint("SetTextI18n")
    public final void updateTrafficText() {
        if (limitStartTime > 0 && limitEndTime > 0) {
            Format format = new SimpleDateFormat(getString(R.string.traffic_control_order_setting_show), Locale.getDefault());
            trafficControlContent.setText(format.format(limitStartTime) + " " + getString(R.string.traffic_control_order_setting_show_line) + " " + format.format(limitEndTime));
        }
    }

    /**
     * 展示说明页
     */
    public final void showGuideFragment(String guideUrl, View rootView) {
        // An empty or null guide URL opens nothing. This matches the hidden guide icons in
        // bindSettingInfo.
        if (TextUtils.isEmpty(guideUrl)) {
            return;
        }

        // The guide page is told the height of the title area. That height is read at click time,
        // so it is already laid out.
        int titleHeight = rootView.findViewById(R.id.order_item_layout).getHeight();
        FragmentTransaction fragmentTransition = getParentFragmentManager().beginTransaction();
        fragmentTransition.setCustomAnimations(R.anim.anim_right_enter, 0);
        ContactDialogFragment guideDialog = ContactDialogFragment.Companion.newInstance(guideUrl, titleHeight);
        fragmentTransition.add(R.id.fragment_container, guideDialog);
        // commitAllowingStateLoss lets the transaction commit even after state was saved, at the
        // cost of the added guide page not being restored.
        fragmentTransition.commitAllowingStateLoss();
    }



    /**
     * Starts true so the auto-grab rows stay hidden until bindSettingInfo has read
     * appoinRalriRoOn.
     */
    public boolean appointRalriRoDisabled = true;

    /**
     * Sets up every click and switch listener. Most click paths use AppExtKt.isFastClick or
     * OnDebouncedClickListener to drop rapid repeat taps. The fast-click branches still call
     * trackViewOnClick before returning.
     */
    public final void initListener(View rootView) {
        relaySwitch.setOnCheckedChangeListener(this);
        appointSwitch.setOnCheckedChangeListener(this);
        goHomeSwitch.setOnCheckedChangeListener(this);
        binding.sbGoByWay.setOnCheckedChangeListener(this);

        // Turning the switch on needs overlay permission; turning it off always succeeds. The
        // "float_switch" preference and FloatWindowManager are kept in step with the switch.
        floatWindowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (FloatPermissionHelper.hasPermission(getContext())) {
                        floatWindowSwitch.setChecked(true);
                        preferenceStore.put("float_switch", true);
                        FloatWindowManager.instance.setEnabled(true);
                    } else {
                        // Unchecking from inside this listener changes the state, so
                        // CompoundButton calls the listener again with false. That nested call
                        // runs the off branch, which disables the window and stores false, before
                        // the permission dialog opens.
                        floatWindowSwitch.setChecked(false);
                        showFloatPermissionDialog();
                    }
                } else {
                    FloatWindowManager.instance.setEnabled(false);
                    floatWindowSwitch.setChecked(false);
                    preferenceStore.put("float_switch", false);
                }
                // Reads the switch after the branch above has run, so the final on/off state is
                // reported.
                SensorsTracker.instance.putEventParam("B_FloatWindowClick","selected", floatWindowSwitch.isChecked() ? "1":"0").flushEvents();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // The local flag and icon are flipped first. onServiceAppointChanged then sends the new
        // value, or resets it to off when settings are missing or appointments are off.
        appointServiceIcon.setOnClickListener(view -> {
                if (AppExtKt.isFastClick(view)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (serviceAppointOn) {
                    serviceAppointOn = false;
                    appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                } else {
                    serviceAppointOn = true;
                    appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                }
                onServiceAppointChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        reservationCardText.setOnClickListener(view -> {
                if (AppExtKt.isFastClick(view)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                SensorsTracker.instance.putEventParam("B_DriverPlatformIconClick","button_name","预约单优先卡").flushEvents();
                // The result of the card request comes back separately; onReservationCardUsed
                // switches appointments on and hides the card row.
                getPresenter().useEquityCard(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        oneOrderHomeIcon.setOnClickListener(view -> {
                if (AppExtKt.isFastClick(view)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // A tap on the already chosen option sends nothing. Only a change from 1 to 0
                // updates the icons and sends HOME_ONE_OPERATOR.
                if (homeOrderType != 0) {
                    SensorsTracker.instance.putEventParam("B_HomeOrderTypeClick", "type", "0").flushEvents();
                    homeOrderType = 0;
                    oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                    moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                    sendOperatorState(homeOrderType, HOME_ONE_OPERATOR);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        moreOrderHomeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onMoreOrderHomeClick(view);
            }
        });

        closeDialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onCloseClick(v);

            }
        });

        homeAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onAddressClick(v);

            }
        });
        orderDetectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onTipDialogClick(v);

            }
        });
        // Selecting a dispatch-level cell goes through onChangeLevelClick, which may ask for
        // confirmation before toggling it.
        orderChangeAdapter.setOnItemSelectListener((i, view, vo) -> onChangeLevelClick(i, view, vo));
        trafficControlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onTrafficControlClick(v);

            }
        });

        taxiRalriRoSwitch.setOnCheckedChangeListener(this);
        // The icon only appears when ralriRoGuideUrl is non-empty, as bindSettingInfo sets it.
        miaodongRalriRoIcon.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showGuideFragment(ralriRoGuideUrl, rootView);
            }
        });

        appointRalriRoSwitch.setOnCheckedChangeListener(this);
        // Opens the appointment auto-grab settings screen with an empty string argument.
        appointRalriRoSettingLayout.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SensorsTracker.instance.trackEvent("B_109901000100602");
                AppointGrabOrderSettingActivity.Companion.start(getContext(), "");
            }
        });

        miaodong1Icon.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SensorsTracker.instance.trackEvent("B_AppointmentGuideClick");
                showGuideFragment(appointmentGuideUrl, rootView);
            }
        });

        miaodong2Icon.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SensorsTracker.instance.trackEvent("B_OrderAcceptGuideClick");
                showGuideFragment(orderAcceptGuideUrl, rootView);
            }
        });

        // Changing the by-way destination may be limited to a number of changes per day or per
        // month. The remaining count is shown in a confirm dialog before the picker opens.
        binding.rlBywayAddress.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                // Count type 2 has no limit, so the address picker opens straight away.
                if (getPresenter().getSettingInfo().byWayAddressCountType == 2) {
                    openSelectAddressPage();
                    return;
                }
                int addressRestNum = getPresenter().getSettingInfo().byWayAddressCountRest;
                int addressTotalNum = getPresenter().getSettingInfo().byWayAddressCountTotal;
                String type = "月";
                // Count type 1 counts per day; any other value except 2 is worded per month.
                if (getPresenter().getSettingInfo().byWayAddressCountType == 1) {
                    type = "日";
                }
                DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());

                // A remaining count of 0 shows the "used up" toast instead of the dialog. Example:
                // total 3 and rest 1 give a dialog with "3次" and "1次" highlighted in orange.
                if (getPresenter().getSettingInfo() != null && addressRestNum != 0) {
                    List<String> colorTexts = Arrays.asList(addressTotalNum + "次", addressRestNum + "次");
                    builder.setContent(MoneyFormatter.highlight(String.format("顺路单地址每" + type + "可修改%s，当" + type + "还剩%s机会，确认修改吗？",
                            addressTotalNum + "次", addressRestNum + "次"), colorTexts, "#FF8533"));
                    builder.setNegativeText(getString(R.string.cancel));
                    builder.setPositiveText(getString(R.string.sure));
                    builder.setOnPositiveClick(() -> openSelectAddressPage());
                    builder.show();
                } else {
                    ToastUtils.show(String.format("您每%s的顺路单地址修改次数已用完", type));
                }
            }

            private void openSelectAddressPage() {
                SelectAddressActivity.Companion.start(OrderSettingDialog.this);
            }
        });
    }

    /**
     * Mirror of the one-order click. Only a change from 0 to 1 sends HOME_MORE_OPERATOR, and a
     * repeated tap sends nothing.
     */
    private void onMoreOrderHomeClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (homeOrderType != 1) {
            SensorsTracker.instance.putEventParam("B_HomeOrderTypeClick", "type", "1").flushEvents();
            homeOrderType = 1;
            oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
            moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
            sendOperatorState(homeOrderType, HOME_MORE_OPERATOR);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Closes the parent dialog through dismissCurrent.
     */
    private void onCloseClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        dismissCurrent();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Order of checks: with no edit limit the map picker opens at once. With a limit, back-home
     * must be enabled and addressRestNumV2 must be non-null and non-zero before a confirm dialog
     * appears. Any other case shows canNotSetMsgNewV2.
     */
    private void onAddressClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (!getPresenter().getSettingInfo().addressEditLimit) {
            openSelectFromMap();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (getPresenter().isBackHomeEnabled()) {
            DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
            // noticeMsg supplies the whole text; only the "N次" parts for the total and remaining
            // counts are highlighted. A null or zero remaining count falls through to
            // showCannotSetMessage.
            if (getPresenter().getSettingInfo() != null && getPresenter().getSettingInfo().addressRestNumV2 != null && getPresenter().getSettingInfo().addressRestNumV2 != 0) {
                int addressRestNum = getPresenter().getSettingInfo().addressRestNumV2;
                int addressTotalNum = getPresenter().getSettingInfo().addressTotalNum;
                builder.setContent(MoneyFormatter.highlight(getPresenter().getSettingInfo().noticeMsg,
                        Arrays.asList(addressTotalNum + "次", addressRestNum + "次"), "#FF8533"));
                builder.setNegativeText(getString(R.string.cancel));
                builder.setPositiveText(getString(R.string.sure));
                builder.setOnPositiveClick(() -> openSelectFromMap());
                builder.show();

            } else {
                showCannotSetMessage();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            showCannotSetMessage();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private void dismissAfterDelay() {
        dismiss();
    }

    /**
     * The detect fragment is shown on the activity's fragment manager, so it does not belong to
     * the parent dialog that is dismissed next.
     */
    private void onTipDialogClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        OrderDetectFragment.newInstance().show(getActivity().getSupportFragmentManager(), OrderDetectFragment.TAG);
        // The parent dialog is dismissed 100 ms later, after the detect fragment has been posted
        // to show.
        orderDetectLayout.postDelayed(() -> dismissAfterDelay(), 100);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Turning off a selected level that has a closeHint needs confirmation first. Selecting a
     * level, or turning off one without a hint, toggles it at once.
     */
    private void onChangeLevelClick(int index, View view, ChangeLevelVO changeLevelVO) {
        if (CollectionUtils.isNotEmpty(changeLevelVO.closeHint) && changeLevelVO.selected) {
            new DialogBuilder.Builder(getActivity()).setContent(changeLevelVO.closeHint).setNegativeText("再想想").setPositiveText("确认关闭").setOnPositiveClick(() -> applyChangeLevel(changeLevelVO, index)).show();
        } else {
            changeLevel(changeLevelVO, index);
        }
    }

    private void applyChangeLevel(ChangeLevelVO changeLevelVO, int index) {
        changeLevel(changeLevelVO, index);
    }

    /**
     * Toggles the level optimistically, records its index for a possible undo, sends the change
     * and then shows or hides the tip. A null VO, an empty list or an index outside 0..size-1
     * returns without any change.
     */
    public final void changeLevel(ChangeLevelVO changeLevelVO, int index) {
        if (changeLevelVO == null) {
            return;
        }
        // This local list shadows the RecyclerView field of the same name; this.orderChangeList
        // below means the RecyclerView.
        List<ChangeLevelVO> orderChangeList = orderChangeAdapter.getItems();
        if (orderChangeList == null) {
            return;
        }
        int size = orderChangeList.size();
        if (index < 0 || index >= size) {
            return;
        }
        selectedChangeIndex = index;
        changeLevelVO.selected = !changeLevelVO.selected;
        // Tracked after the toggle, so "selected" reports the new state.
        trackAcceptType(changeLevelVO);
        orderChangeAdapter.notifyDataSetChanged();
        // Only the level VO is passed; the other update slots stay null, so only the dispatch
        // level is changed.
        getPresenter().updateSettingWithLevel(CHANGE_OPERATOR, null, null, null, null, null, changeLevelVO, null);
        if (!TextUtils.isEmpty(changeLevelVO.tips)) {
            if (!changeLevelVO.selected) { // 取消选中时才弹出tips弹窗
                // findViewByPosition returns null for a cell that is not laid out, and showTipPop
                // then shows nothing.
                showTipPop(index, this.orderChangeList.getLayoutManager().findViewByPosition(index));
            } else {
                tipsPop.hide();
            }
        } else {
            tipsPop.hide();
        }
    }

    /**
     * Places the shared tip bubble under the given grid cell and fills it with that index's tip
     * text. A null view leaves the bubble as it is.
     */
    public final void showTipPop(int index, View view) {
        if (view != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipsPop.getLayoutParams();
            // The top margin is the cell's top plus three quarters of its height in integer math.
            // Example: top 120 and height 80 give 120 + 240/4 = 180.
            layoutParams.topMargin = view.getTop() + view.getHeight() * 3 / 4;
            tipsPop.setLayoutParams(layoutParams);
            tipsPop.show();
            tipsPop.setContent(orderChangeAdapter.getTipContent(index));
            // With two columns and single-span cells, even indices sit on the left, so the arrow
            // goes near the left edge (0.1); odd indices put it near the right edge (0.8).
            if (index % 2 == 0) {
                tipsPop.setArrowPosition(1, 0.1f);
            } else {
                tipsPop.setArrowPosition(1, 0.8f);
            }
        }
    }

    /**
     * Opens the common web page with the update-car URL and the title "绑车申请". It returns null to
     * fit a Unit-returning callback.
     */
    public static Unit openBindCarPage() {
        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", UrlConfig.getUpdateCarUrl())
                .withString("common_key_title", "绑车申请")
                .navigation();
        return null;
    }

    /**
     * Cancel button of the long-absence car dialog. It asks the presenter to bind the back
     * driver's car.
     */
    private Unit onCarNotOutCancel() {
        presenter.bindBackDriverCar();
        return null;
    }

    /**
     * Confirm button of the same dialog: it only closes the parent dialog.
     */
    private Unit onCarNotOutConfirm() {
        dismissCurrent();
        return null;
    }

    /**
     * Undoes the optimistic UI change for one operator. Switches are inverted with
     * setCheckedNoEvent so that no new request fires. Service state is forced off instead of
     * inverted.
     */
    public void onOperatorRestore(String operator) {
        if (TextUtils.equals(OPERATOR, operator)) { //美约
            appointSwitch.setCheckedNoEvent(!appointSwitch.isChecked());
        } else if (TextUtils.equals(SERVICE_OPERATOR, operator)) { // 服务中接单
            serviceAppointOn = false;
            appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
        } else if (TextUtils.equals(HOME_OPERATOR, operator)) { // 接单回家
            goHomeSwitch.setCheckedNoEvent(!goHomeSwitch.isChecked());
            // Undoing home or by-way mode also clears the stored "orderHomeBack" flag and posts
            // WorkEvent 1003, the same as when no address is set.
            preferenceStore.put("orderHomeBack", false);
            EventBus.getDefault().post(new WorkEvent(1003));
        } else if (TextUtils.equals(REPLAY_OPERATOR, operator)) { //接力订单
            relaySwitch.setCheckedNoEvent(!relaySwitch.isChecked());
        } else if (TextUtils.equals(HOME_ONE_OPERATOR, operator)) { //一单一回
            // Inverts the one-order or more-order choice between 0 and 1 and repaints both icons.
            // Example: after a one-order tap set type 0, a restore sets it back to 1.
            if (homeOrderType == 0) {
                homeOrderType = 1;
                oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
            } else {
                homeOrderType = 0;
                oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
            }
        } else if (TextUtils.equals(HOME_MORE_OPERATOR, operator)) { //多单一回
            if (homeOrderType == 1) {
                homeOrderType = 0;
                oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
            } else {
                homeOrderType = 1;
                oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
            }
        } else if (TextUtils.equals(CHANGE_OPERATOR, operator)) { // 派单设置
            // Inverts only the item at selectedChangeIndex. An empty list or an out-of-range index
            // leaves the grid unchanged.
            List<ChangeLevelVO> orderChangeList = orderChangeAdapter.getItems();
            if (orderChangeList == null) {
                return;
            }
            int size = orderChangeList.size();
            if (selectedChangeIndex < 0 || selectedChangeIndex >= size) {
                return;
            }
            orderChangeList.get(selectedChangeIndex).selected = !orderChangeList.get(selectedChangeIndex).selected;
            orderChangeAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(APPOINT_AUTO_GRAB_OPERATOR, operator)) { //美约自动抢单
            appointRalriRoSwitch.setCheckedNoEvent(!appointRalriRoSwitch.isChecked());
        } else if (TextUtils.equals(BYWAY_OPERATOR, operator)) { // 顺路
            binding.sbGoByWay.setCheckedNoEvent(!binding.sbGoByWay.isChecked());
            preferenceStore.put("orderHomeBack", false);
            EventBus.getDefault().post(new WorkEvent(1003));
        }
    }

    /**
     * Finishes a change that was accepted. A non-null extra is shown as a toast first. Operators
     * with no case here keep the UI exactly as the tap left it.
     */
    public void onOperatorResult(String operator, String extra) {
        if (extra != null) {
            ToastUtils.show(extra);
        }
        switch (operator) {
            case OPERATOR: // 美约
                // With appointments off, service-in-progress goes off and both appointment
                // auto-grab rows are hidden before the reload. With appointments on, the rows
                // follow appointRalriRoDisabled.
                if (!appointSwitch.isChecked()) {
                    serviceAppointOn = false;
                    appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                    appointRalriRoLayout.setVisibility(View.GONE);
                    appointRalriRoSettingLayout.setVisibility(View.GONE);
                    getPresenter().loadSettingInfo();
                } else {
                    appointRalriRoLayout.setVisibility(appointRalriRoDisabled ? View.GONE : View.VISIBLE);
                    appointRalriRoSettingLayout.setVisibility(appointRalriRoDisabled ? View.GONE : View.VISIBLE);
                }
                break;
            case HOME_ONE_OPERATOR:
            case HOME_MORE_OPERATOR:
                // Repaints the icons from homeOrderType so they match the type that was sent.
                if (homeOrderType == 1) {
                    oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                    moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                } else {
                    oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                    moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                }
                break;
            case REPLAY_OPERATOR: // 接力单
                if (!relaySwitch.isChecked()) {
                    relaySwitch.setCheckedNoEvent(false);
                }
                break;
            // Both modes post WorkEvent 1003, then refresh the type chooser from the cached
            // settings and the switch's current state.
            case BYWAY_OPERATOR: // 顺路
                EventBus.getDefault().post(new WorkEvent(1003));
                SettingInfoVO info = presenter.getSettingInfo();
                updateHomeLayout(info, binding.sbGoByWay.isChecked());
                break;
            case HOME_OPERATOR: // 接单回家
                EventBus.getDefault().post(new WorkEvent(1003));
                info = presenter.getSettingInfo();
                updateHomeLayout(info, this.goHomeSwitch.isChecked());
                break;
        }
    }

    /**
     * Held so that a second long-absence prompt is not opened while one is visible.
     */
    public CarNotOutDialog carNotOutDialog;

    /**
     * Does nothing while a previous prompt is visible or the fragment has no activity. The message
     * fills in plate number, brand and level name, in that order.
     */
    public void showBackDriverDialog(BackDriverCarInfoEntity backDriverCarInfoEntity) {
        if (carNotOutDialog != null && carNotOutDialog.isVisible()) {
            return;
        }
        if (getActivity() != null) {
            carNotOutDialog = CarNotOutDialog.Companion.show(getActivity(),
                    backDriverCarInfoEntity.getCarUrl(),
                    String.format("你已较长时间未出车，请确认当前所驾驶车辆是否为【%1$s】【%2$s】【%3$s】"
                            , backDriverCarInfoEntity.getPlateNum(), backDriverCarInfoEntity.getCarBrand(), backDriverCarInfoEntity.getCarLevelName()));
            carNotOutDialog.setOnConfirmListener(() -> onCarNotOutConfirm());
            carNotOutDialog.setOnBindListener(() -> openBindCarPage());
            carNotOutDialog.setOnCancelListener(() -> onCarNotOutCancel());
        }
    }

    /**
     * Paints one SettingInfoVO onto every row. A back driver gets only the car-binding flow. Every
     * switch is set without firing events, so a rebind never sends a request back.
     */
    @SuppressLint("SetTextI18n")
    public void bindSettingInfo(SettingInfoVO entity) {
        // For back drivers with backType 1 the car info is loaded. For other types a bind-car
        // prompt opens once and the parent dialog is closed. Nothing else is bound in either case.
        if (entity != null && entity.backDriver) {
            if (entity.backType == 1) {
                presenter.loadBackDriverBindCarInfo();
            } else {
                if (bindCarDialog != null && bindCarDialog.isVisible()) {
                    return;
                }

                if (getActivity() != null) {
                    bindCarDialog = new ConfirmDialogBuilder.Builder(getActivity()).setTitle("你尚未绑定车辆，是否立即绑定？").setNegativeText("稍后").setNegativeBackground(R.drawable.shape_white_radius_12dp_gray_stroke).setPositiveText("是").setOnPositiveClick(() -> OrderSettingDialog.openBindCarWeb()).show();
                }
                dismissCurrent();
            }
            return;
        }
        // Immediate no-event setters skip both the animation and the listener, so loading data
        // looks and acts different from a tap.
        appointSwitch.setCheckedImmediatelyNoEvent(entity.appointOn == 1);
        if (entity.appointServiceOn == 1) {
            serviceAppointOn = true;
            appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select);
        } else {
            serviceAppointOn = false;
            appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
        }
        relaySwitch.setCheckedImmediatelyNoEvent(entity.relayOn == 1);

        // A non-null byWayOn selects by-way mode; otherwise go-home mode. The type titles and
        // descriptions are switched to match the chosen mode.
        if (entity.byWayOn != null) {
            bindBywayState(entity);
            updateHomeLayout(entity, entity.byWayOn == 1);
            binding.tvFirstTypeTitle.setText("超级顺路");
            binding.tvFirstTypeDesc.setText("听单时间更长，单量比一般顺路少，离目的地更近");
            binding.tvSecondTypeTitle.setText("一般顺路");
            binding.tvSecondTypeDesc.setText("听单时间长，单量比超级顺路多");
        } else {
            bindHomeState(entity);
            updateHomeLayout(entity, entity.appointHomeOn == 1);
            binding.tvFirstTypeTitle.setText("一单到家");
            binding.tvFirstTypeDesc.setText("一单到家附近，接单概率比多单到家低");
            binding.tvSecondTypeTitle.setText("多单到家");
            binding.tvSecondTypeDesc.setText("一多单靠近家附近，接单概率比一单到家高，建议离家较远时选择");
        }

        // The reservation-card row is shown, and its exposure tracked, only when the driver has a
        // card.
        if (entity.hasReservationCard) {
            SensorsTracker.instance.trackEvent("B_MeritCardExposure");
            reservationCardLayout.setVisibility(View.VISIBLE);
        } else {
            reservationCardLayout.setVisibility(View.GONE);
        }

        List<ChangeLevelVO> orderAcceptList = entity.orderAcceptList;
        // A null or empty list leaves the reception row's visibility and the adapter's items
        // unchanged.
        if (orderAcceptList != null && orderAcceptList.size() > 0) {
            SensorsTracker.instance.trackEvent("B_OrderAcceptExposure");
            orderReceptionLayout.setVisibility(View.VISIBLE);
            orderChangeAdapter.setItems(entity.orderAcceptList);
        }
        // When limitOrder is null, the traffic row and the stored bounds keep their previous
        // values.
        if (entity.limitOrder != null) {
            if (entity.limitOrder.isShow) {
                trafficControlLayout.setVisibility(View.VISIBLE);
            } else {
                trafficControlLayout.setVisibility(View.GONE);
            }
            limitStartTime = entity.limitOrder.limitStartTime;
            limitEndTime = entity.limitOrder.limitEndTime;
            updateTrafficText();
        }

        ralriRoGuideUrl = entity.ralriRoGuideUrl;
        appointmentGuideUrl = entity.appointmentGuideUrl;
        orderAcceptGuideUrl = entity.orderAcceptGuideUrl;
        // ralriRoOn null or -1 hides the taxi auto-grab row. Only 1 checks the switch, so 0 shows
        // the row switched off. The cancel-count text is refreshed only while the row is visible.
        taxiRalriRoLayout.setVisibility(entity.ralriRoOn != null && entity.ralriRoOn != -1 ? View.VISIBLE : View.GONE);
        taxiRalriRoSwitch.setCheckedImmediatelyNoEvent(entity.ralriRoOn != null && entity.ralriRoOn == 1);
        if (taxiRalriRoLayout.getVisibility() == View.VISIBLE) {
            SensorsTracker.instance.trackEvent("B_RalriRoExposure");
            updateCancelCount(entity);
        }

        miaodongRalriRoIcon.setVisibility(TextUtils.isEmpty(this.ralriRoGuideUrl) ? View.GONE : View.VISIBLE);
        miaodong1Icon.setVisibility(TextUtils.isEmpty(this.appointmentGuideUrl) ? View.GONE : View.VISIBLE);
        miaodong2Icon.setVisibility(TextUtils.isEmpty(this.orderAcceptGuideUrl) ? View.GONE : View.VISIBLE);

        // Appointment auto-grab works like the taxi row: null or -1 disables it and only 1 checks
        // it. The rows appear only when appointments are on (appointOn == 1) and the feature is
        // not disabled.
        appointRalriRoDisabled = entity.appoinRalriRoOn == null || entity.appoinRalriRoOn == -1;
        appointRalriRoSwitch.setCheckedImmediatelyNoEvent(entity.appoinRalriRoOn != null && entity.appoinRalriRoOn == 1);
        if (entity.appointOn == 1) {
            if (!appointRalriRoDisabled) {
                SensorsTracker.instance.trackEvent("B_109901000100501");
            }
            appointRalriRoLayout.setVisibility(appointRalriRoDisabled ? View.GONE : View.VISIBLE);
            appointRalriRoSettingLayout.setVisibility(appointRalriRoDisabled ? View.GONE : View.VISIBLE);
        } else {
            appointRalriRoLayout.setVisibility(View.GONE);
            appointRalriRoSettingLayout.setVisibility(View.GONE);
        }
        // The first-use dispatch tip is shown once per install. It waits for a global layout so
        // that the grid cells exist before a cell is looked up.
        boolean isShow = SharedPrefsHelper.getInstance().getBoolean("show_dispatch_tip");
        if (!isShow) {
            orderChangeList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The flag is stored before the lookup. If the tip cell has no view yet,
                    // nothing is shown and the tip is not tried again.
                    SharedPrefsHelper.getInstance().put("show_dispatch_tip", true);
                    View view;
                    int index = orderChangeAdapter.getTipPosition();
                    view = orderChangeList.getLayoutManager().findViewByPosition(index);
                    showTipPop(index, view);
                    // Removing itself keeps later layouts from showing the tip again.
                    orderChangeList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        // Re-registered on every bind; the last listener set replaces the earlier ones.
        orderChangeAdapter.setOnTipListener((index, view) -> onChangeItemTip(index, view));
    }

    /**
     * Shows the by-way block instead of the home block and sets its switch, the remaining count
     * and the address. The go-home type is taken from appointHomeType in this mode too.
     */
    public final void bindBywayState(SettingInfoVO entity) {
        binding.layoutGoHome.setVisibility(View.GONE);
        binding.layoutGoByWay.setVisibility(View.VISIBLE);
        homeOrderType = entity.appointHomeType;
        binding.sbGoByWay.setCheckedImmediatelyNoEvent(entity.byWayOn == 1);
        binding.tvBywayRestCount.setText("今日剩余" + entity.byWayCountRest + "次");
        // The listener captures this entity, so the daily-limit tip shows byWayCountTotal from the
        // most recent bind.
        binding.tvBywayRestCount.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showDailyLimitTip(entity.byWayCountTotal);
            }
        });
        // With no destination the address row hides, "orderHomeBack" is stored as false and
        // WorkEvent 1003 is posted.
        if (entity.driverAddress == null) {
            binding.rlBywayAddress.setVisibility(View.GONE);
            preferenceStore.put("orderHomeBack", false);
            EventBus.getDefault().post(new WorkEvent(1003));
        } else {
            binding.rlBywayAddress.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.driverAddress.addressTitle)) {
                binding.tvBywayAddress.setText(entity.driverAddress.addressTitle);
            }
        }
    }

    /**
     * Home-mode counterpart of bindBywayState. Tips are only made visible here; updateHomeLayout,
     * which runs next in bindSettingInfo, decides their final visibility.
     */
    public final void bindHomeState(SettingInfoVO entity) {
        binding.layoutGoHome.setVisibility(View.VISIBLE);
        binding.layoutGoByWay.setVisibility(View.GONE);
        goHomeSwitch.setCheckedImmediatelyNoEvent(entity.appointHomeOn == 1);
        homeOrderType = entity.appointHomeType;
        if (entity.driverAddress == null) {
            homeTipsText.setVisibility(View.GONE);
            homeAddressLayout.setVisibility(View.GONE);
            preferenceStore.put("orderHomeBack", false);
            EventBus.getDefault().post(new WorkEvent(1003));
        } else {
            homeAddressLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.driverAddress.addressTitle)) {
                homeAddressText.setText(entity.driverAddress.addressTitle);
            }
            if (entity.appointHomeOn == 1) {
                homeTipsText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tip anchored to the remaining-count text, giving the daily total of by-way chances.
     */
    public final void showDailyLimitTip(int maxNum) {
        new HintPopup(getContext(), false, true, true).show(binding.tvBywayRestCount, "每日有" + maxNum + "次顺路单机会,仅限当日使用", 0.5f);
    }

    /**
     * Shared by both modes. appointHomeTypeSwitch == 1 shows the type-switch layout and always
     * hides the one/more chooser. Otherwise the chooser and tips appear only when an address
     * exists and the mode is on.
     */
    public final void updateHomeLayout(SettingInfoVO entity, boolean isOn) {
        if (entity.appointHomeTypeSwitch == 1) {
            binding.layoutTypeSwitch.setVisibility(View.VISIBLE);
        } else {
            binding.layoutTypeSwitch.setVisibility(View.GONE);
        }
        if (entity.driverAddress != null && isOn) {
            if (entity.appointHomeTypeSwitch == 1) {
                binding.homeTypeContent.setVisibility(View.GONE);
                binding.homeTypeHeader.setVisibility(View.GONE);
                homeTipsText.setVisibility(View.GONE);
            } else {
                binding.homeTypeContent.setVisibility(View.VISIBLE);
                binding.homeTypeHeader.setVisibility(View.VISIBLE);
                homeTipsText.setVisibility(View.VISIBLE);
                if (homeOrderType == 1) {
                    oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                    moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                } else {
                    oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                    moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                }
            }
        } else {
            binding.homeTypeContent.setVisibility(View.GONE);
            binding.homeTypeHeader.setVisibility(View.GONE);
            homeTipsText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the traffic-control screen with the current bounds; REQUEST_CODE_TRAFFIC_CONTROL is
     * handled in onActivityResult.
     */
    private void onTrafficControlClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        TrafficControlSettingActivity.newInstance(getActivity(), limitStartTime, limitEndTime, REQUEST_CODE_TRAFFIC_CONTROL);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends each tracked switch to its handler by view id. Ids not listed here are only tracked.
     */
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        if (id == R.id.sb_relay) {
            onRelayChanged();
        } else if (id == R.id.sb_appoint) {
            onAppointChanged();
        } else if (id == R.id.sb_go_home) {
            onHomeSwitchChanged();
        } else if (id == R.id.sb_taxi_ralriro) {
            onRalriRoChanged();
        } else if (id == R.id.sb_appoint_auto_grab) {
            onAppointRalriRoChanged();
        } else if (id == R.id.sb_go_by_way) {
            onBywayChanged();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    /**
     * Turning by-way on is deferred: the switch is reverted, the fare rule is loaded with true,
     * and showSetBywayDialog's confirm path turns it back on through revertSwitch. Turning it off
     * goes straight to onBywaySwitchAction.
     */
    public final void onBywayChanged() {
        if (getPresenter().getSettingInfo() == null) {
            binding.sbGoByWay.setCheckedNoEvent(!binding.sbGoByWay.isChecked());
        } else {
            if (binding.sbGoByWay.isChecked()) {
                binding.sbGoByWay.setCheckedNoEvent(!binding.sbGoByWay.isChecked());
                getPresenter().loadBywayFareRule(true);
            } else {
                onBywaySwitchAction();
            }
        }
    }

    /**
     * Local state of the service-in-progress icon, sent as 1 or 0 in appointment updates.
     */
    public boolean serviceAppointOn = false;

    /**
     * Without loaded settings the switch is inverted back. Otherwise the new state, 1 or 0, goes
     * to the presenter's settingInfo under APPOINT_AUTO_GRAB_OPERATOR.
     */
    public final void onAppointRalriRoChanged() {
        if (getPresenter().getSettingInfo() == null) {
            appointRalriRoSwitch.setCheckedNoEvent(!appointRalriRoSwitch.isChecked());
        } else {
            int appointRalriRoOn = appointRalriRoSwitch.isChecked() ? 1 : 0;
            SensorsTracker.instance.putEventParam("B_109901000100502", "click_content", appointRalriRoSwitch.isChecked() ? "打开" : "关闭").flushEvents();
            getPresenter().settingInfo(APPOINT_AUTO_GRAB_OPERATOR, null, null, null, null, null, null, null, appointRalriRoOn, null);
        }
    }

    /**
     * Service-in-progress can only be sent while appointments are on. With appointments off, or no
     * loaded settings, it is forced back to off without a request.
     */
    public final void onServiceAppointChanged() {
        if (getPresenter().getSettingInfo() == null) {
            serviceAppointOn = false;
            appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
        } else {
            if (appointSwitch.isChecked()) {
                int isServiceOn = serviceAppointOn ? 1 : 0;
                getPresenter().updateSettingWithLevel(SERVICE_OPERATOR, null, isServiceOn, null, null, null, null, null);
                SensorsTracker.instance.putEventParam("B_AcceptInService", "selected", isServiceOn + "").flushEvents();
            } else {
                serviceAppointOn = false;
                appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
            }
        }
    }

    public static final String OPERATOR = "operator";
    public static final String SERVICE_OPERATOR = "serviceOperator";
    public static final String HOME_OPERATOR = "homeOperator";

    /**
     * Sends relay state as 1 or 0 under REPLAY_OPERATOR, or inverts the switch back when no
     * settings are loaded.
     */
    public final void onRelayChanged() {
        if (getPresenter().getSettingInfo() == null) {
            relaySwitch.setCheckedNoEvent(!relaySwitch.isChecked());
        } else {
            int isReplayOn = relaySwitch.isChecked() ? 1 : 0;
            getPresenter().updateSettingWithLevel(REPLAY_OPERATOR, null, null, null, null, isReplayOn, null, null);
        }
    }

    /**
     * Service-in-progress is sent together with the appointment state but forced to 0 when
     * appointments go off. Example: service on and switch turned off send (0, 0); switch turned on
     * sends (1, 1).
     */
    public final void onAppointChanged() {
        if (getPresenter().getSettingInfo() == null) {
            appointSwitch.setCheckedNoEvent(!appointSwitch.isChecked());
        } else {
            int isAppointOn = appointSwitch.isChecked() ? 1 : 0;
            int appointStatus = serviceAppointOn ? 1 : 0;
            if (isAppointOn == 0) {
                appointStatus = 0;
            }
            getPresenter().updateSettingWithLevel(OPERATOR, isAppointOn, appointStatus, null, null, null, null, null);
            SensorsTracker.instance.putEventParam("B_OpenAppointment", "selected", appointSwitch.isChecked() ? "1" : "0").flushEvents();
        }
    }

    /**
     * Sends the taxi auto-grab state as 1 or 0 in the last update slot under AUTO_GRAB_OPERATOR,
     * or inverts the switch back when no settings are loaded.
     */
    public final void onRalriRoChanged() {
        if (getPresenter().getSettingInfo() == null) {
            taxiRalriRoSwitch.setCheckedNoEvent(!taxiRalriRoSwitch.isChecked());
        } else {
            int ralriRoOn = taxiRalriRoSwitch.isChecked() ? 1 : 0;
            SensorsTracker.instance.putEventParam("B_RalriRoClick", "click_content", taxiRalriRoSwitch.isChecked() ? "打开" : "关闭").flushEvents();
            getPresenter().updateSettingWithLevel(AUTO_GRAB_OPERATOR, null, null, null, null, null, null, ralriRoOn);
        }
    }

    /**
     * Unlike by-way, turning home mode on needs no fare-rule confirmation; both directions go to
     * onHomeSwitchAction.
     */
    public final void onHomeSwitchChanged() {
        if (getPresenter().getSettingInfo() == null) {
            goHomeSwitch.setCheckedNoEvent(!goHomeSwitch.isChecked());
        } else {
            onHomeSwitchAction();
        }
    }

    /**
     * Requires a stored address. Without one, the switch is inverted back and the driver is asked
     * to set a destination.
     */
    public final void onBywaySwitchAction() {
        AddressEntity entity = getPresenter().getSettingInfo().driverAddress;
        if (entity == null) {
            binding.sbGoByWay.setCheckedNoEvent(!binding.sbGoByWay.isChecked());
            showSetAddressDialog("您还未设置顺路单目的地");
        } else {
            int isBywayOn = binding.sbGoByWay.isChecked() ? 1 : 0;
            // When appointHomeTypeSwitch is 1, type 1 is always sent; otherwise the chosen
            // homeOrderType is sent. Example: switch flag 0 and type 0 send 0.
            int orderType = getPresenter().getSettingInfo().appointHomeTypeSwitch == 1 ? 1 : homeOrderType;
            getPresenter().setAppointHomeOn(BYWAY_OPERATOR, isBywayOn, orderType);
        }
    }

    /**
     * Same gate as the by-way path but for the home address, which is set through the map picker.
     */
    public final void onHomeSwitchAction() {
        AddressEntity entity = getPresenter().getSettingInfo().driverAddress;
        if (entity == null) {
            goHomeSwitch.setCheckedNoEvent(!goHomeSwitch.isChecked());
            showSetHomeAddressDialog("您还未设置家庭地址");
        } else {
            int isHomeOn = goHomeSwitch.isChecked() ? 1 : 0;
            int orderType = getPresenter().getSettingInfo().appointHomeTypeSwitch == 1 ? 1 : homeOrderType;
            getPresenter().updateSettingWithLevel(HOME_OPERATOR, null, null, isHomeOn, orderType, null, null, null);
        }
        // Tracking runs on every path, including the one where the switch was just inverted back
        // for lack of an address.
        SensorsTracker.instance.putEventParam("B_HomeOrderClick",
                "click_content", goHomeSwitch.isChecked() ? "打开" : "关闭")
                .putParam("home_order_type", homeOrderType == 0 ? "一单到家" : "多单到家").flushEvents();
    }

    // ^^^^^^^ --------------------------------------------- 功能 点击end ---------------------------------------------
    // vvvvvvv --------------------------------------------- 功能 dialog start --------------------------------------------

    public void showSetAddressDialog(String message) {
        // Both address prompts do nothing when the fragment has no activity. This one leads to the
        // address-list picker.
        if (getActivity() != null) {
            new DialogBuilder.Builder(getActivity()).setContent(message).setNegativeText("取消").setPositiveText("设置").setOnPositiveClick(() -> openSelectAddress()).show();
        }
    }

    /**
     * This one leads to the map picker, which openSelectFromMap starts with the current settings.
     */
    public void showSetHomeAddressDialog(String message) {
        if (getActivity() != null) {
            new DialogBuilder.Builder(getActivity()).setContent(message).setNegativeText("取消").setPositiveText("设置").setOnPositiveClick(() -> openSelectFromMap()).show();
        }
    }

    /**
     * Its positive button leads to requestOverlayPermission; the switch stays off until permission
     * is found.
     */
    public final void showFloatPermissionDialog() {
        new DialogBuilder.Builder(getActivity())
                .setContent("开启悬浮窗权限，当应用退至后台时保证您能够继续查看接单状态")
                .setNegativeText("取消")
                .setPositiveText("去设置")
                .setOnPositiveClick(() -> requestOverlayPermission()).show();
    }

    /**
     * Both error paths show the message and then reload settings, the same call onResume makes.
     */
    public void onOperatorErrorMessage(String message) {
        ToastUtils.show(message);
        getPresenter().loadSettingInfo();
    }

    public void onSettingErrorMessage(String message) {
        ToastUtils.show(message);
        getPresenter().loadSettingInfo();
    }

    /**
     * The message argument is not used; a fixed success toast is shown instead.
     */
    public void onReservationCardUsed(String message) {
        ToastUtils.show("使用成功");
        appointSwitch.setCheckedNoEvent(true);
        reservationCardLayout.setVisibility(View.GONE);
    }

    /**
     * Shows nothing when settings are missing or canNotSetMsgNewV2 is empty.
     */
    public final void showCannotSetMessage() {
        if (getPresenter().getSettingInfo() != null && !TextUtils.isEmpty(getPresenter().getSettingInfo().canNotSetMsgNewV2)) {
            ToastUtils.show(getPresenter().getSettingInfo().canNotSetMsgNewV2);
        }
    }

    /**
     * Passes the application context along with this fragment to the permission helper.
     */
    public final void requestOverlayPermission() {
        FloatPermissionHelper.requestPermission(ServiceLocator.getAppContext(), this);
    }

    /**
     * Loading is shown only while the fragment is added and the host activity is a BaseActivity;
     * hiding needs only the second check.
     */
    public final void showLoadingDialog() {
        if (!isAdded()) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public final void hideLoadingIfAny() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /**
     * Closes the parent dialog, not this fragment; see dismiss().
     */
    public void dismissCurrent() {
        dismiss();
    }

    public final void openSelectAddress() {
        SelectAddressActivity.Companion.start(this);
    }

    /**
     * The current settings are handed to the picker only when an address exists and editing is
     * limited; otherwise null is passed. Without loaded settings nothing opens.
     */
    public final void openSelectFromMap() {
        SettingInfoVO vo = getPresenter().getSettingInfo();
        if (vo != null) SelectFromMapActivity.start(this, REQUEST_CODE_SELECT_FROM_MAP, vo.driverAddress != null && vo.addressEditLimit ? vo : null);
    }

    /**
     * Dismisses the parent fragment when it is a DialogFragment and does nothing otherwise.
     */
    public final void dismiss() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DialogFragment) {
            DialogFragment dialog = (DialogFragment) parentFragment;
            dialog.dismiss();
        }
    }

    /**
     * Positive action of the bind-car prompt in bindSettingInfo; it opens the same page as
     * openBindCarPage.
     */
    public static void openBindCarWeb() {
        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", UrlConfig.getUpdateCarUrl())
                .withString("common_key_title", "绑车申请")
                .navigation();
    }

    /**
     * Used by the one/more-order icons: the operator tag and the new type go to the presenter's
     * setByWayOn.
     */
    public final void sendOperatorState(int state, String operator) {
        getPresenter().setByWayOn(operator, state);
    }

    /**
     * Request codes matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_FROM_MAP = 290;
    private static final int REQUEST_CODE_TRAFFIC_CONTROL = 289;
    private static final int REQUEST_CODE_SELECT_ADDRESS = 292;
    private static final int REQUEST_CODE_OVERLAY_PERMISSION = 293;

    /**
     * Four results are handled: map address (290), overlay permission (293), traffic limits (289)
     * and by-way address (292). Any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_FROM_MAP && resultCode == Activity.RESULT_OK && data != null) {
            T3Address t3Address = (T3Address) data.getSerializableExtra("intent_get_location_ok");
            if (t3Address != null) {
                SettingInfoVO vo = getPresenter().getSettingInfo();
                if (vo == null) {
                    return;
                }
                // Without a stored address the picked place is added; with one it replaces the
                // existing address.
                if (vo.driverAddress == null) { //新增
                    getPresenter().addNewAddress(t3Address);
                } else { //编辑
                    getPresenter().editAddress(t3Address);
                }
            }
        } else if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            // The result code is not checked; permission is read again through
            // Settings.canDrawOverlays on API 23 and above. Below API 23 nothing changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getContext())) {
                    FloatWindowManager.instance.setEnabled(true);
                    floatWindowSwitch.setChecked(true);
                    preferenceStore.put("float_switch", true);
                }
            }
        } else if (requestCode == REQUEST_CODE_TRAFFIC_CONTROL && resultCode == Activity.RESULT_OK) {
            // Missing extras fall back to 0, and updateTrafficText then keeps the old text.
            if (data != null) {
                limitStartTime = data.getLongExtra(getString(R.string.traffic_control_intent_param_start), 0);
                limitEndTime = data.getLongExtra(getString(R.string.traffic_control_intent_param_end), 0);
                updateTrafficText();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                T3Address addressEntity = (T3Address) data.getSerializableExtra("intent_get_address_ok");
                if (addressEntity != null) {
                    SettingInfoVO entity = getPresenter().getSettingInfo();
                    if (entity != null) {
                        getPresenter().editByWayAddress(addressEntity);
                    }
                }
            }
        }
    }

    /**
     * Reloading on every resume refreshes the panel after returning from the picker, traffic and
     * permission screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadSettingInfo();
    }

    /**
     * Three cases for the auto-grab cancel limit: max 0 or less hides the text; below the max
     * shows the current count; at or above it shows the max and makes the switch unclickable.
     */
    public final void updateCancelCount(SettingInfoVO entity) {
        if (entity.maxCancelCount <= 0) {
            // 为空不展示
            Logger.log(TAG, "取消次数：为空不展示");
            taxiRalriRoDesc.setVisibility(View.GONE);
        } else if (entity.maxCancelCount > entity.cancelCount) {
            // 未达到当日取消订单数
            Logger.log(TAG, "取消次数：未达到当日取消订单数");
            taxiRalriRoDesc.setVisibility(View.VISIBLE);
            // The count is highlighted by searching for its text in the formatted tip. Example:
            // cancel 2 and max 5 put the orange span over "2单".
            String str = entity.cancelCount + "单";
            String strTip = ResourceUtils.getString(R.string.auto_setting_cancle_dissatisfy, str, entity.maxCancelCount);
            int start = strTip.indexOf(str);
            int end = start + str.length();
            TextStyler.setColorSpan(taxiRalriRoDesc, strTip, start, end, ResourceUtils.getColor(R.color.color_ff8533));
        } else {
            // 已达到当日取消订单数
            Logger.log(TAG, "取消次数：已达到当日取消订单数");
            taxiRalriRoDesc.setVisibility(View.VISIBLE);
            String str = entity.maxCancelCount + "单";
            String strTip = ResourceUtils.getString(R.string.auto_setting_cancle_satisfy, str);
            int start = strTip.indexOf(str);
            int end = start + str.length();
            TextStyler.setColorSpan(taxiRalriRoDesc, strTip, start, end, ResourceUtils.getColor(R.color.color_ff8533));
            taxiRalriRoSwitch.setClickable(false);
        }
    }

    /**
     * isDailyType true words the dialog for by-way orders and false for home orders. Each fare
     * rule adds one orange line. Only order types 0 and 1 are shown, and null rules or types are
     * skipped.
     */
    public void showSetBywayDialog(boolean isDailyType, List<BywayOrderFareRule> feeRules) {
        String orderTypeCn = isDailyType ? "顺路单" : "回家单";
        String superOrderTypeCn = isDailyType ? "超级顺路" : "一单到家";
        String generalOrderTypeCn = isDailyType ? "一般顺路" : "多单到家";
        String message = String.format("开启%s后，采用%s计价规则，接单概率会下降，且订单不参与平台奖励计算（含保底奖励）", orderTypeCn, orderTypeCn);
        SpannableStringBuilder superSpan = SpannableStringBuilder.valueOf(message);
        if (feeRules != null) {
            superSpan.append("\n");
            for (BywayOrderFareRule feeRule : feeRules) {
                if (feeRule != null && feeRule.getOrderType() != null) {
                    int type = feeRule.getOrderType();
                    switch (type) {
                        case 0:
                            // The ratio is shown as a rounded percentage. Example: 0.855 × 100 =
                            // 85.5, which rounds to 86%.
                            String content = superOrderTypeCn + ": 计价规则 * " + Math.round(feeRule.getRatio() * 100.0) + "%";
                            superSpan.append("\n").append(SpanUtils.colorText(content, 0, content.length(), ResourcesCompat.getColor(getResources(), R.color.color_ff8533, null)));
                            break;
                        case 1:
                            String content2 = generalOrderTypeCn + ": 计价规则 * " + Math.round(feeRule.getRatio() * 100.0) + "%";
                            superSpan.append("\n").append(SpanUtils.colorText(content2, 0, content2.length(), ResourcesCompat.getColor(getResources(), R.color.color_ff8533, null)));
                            break;
                    }
                }
            }
        }
        // Only "继续设置" proceeds. Cancelling leaves the switch as onBywayChanged reverted it.
        new ConfirmDialogBuilder.Builder(getActivity()).setTitle(String.format("%s开启提醒", orderTypeCn)).setMessage(superSpan).setCancelable(true).setPositiveText("继续设置").setOnPositiveClick(() -> revertSwitchAfterConfirm(isDailyType)).show();
    }

    private void revertSwitchAfterConfirm(boolean isDailyType) {
        revertSwitch(isDailyType);
    }

    /**
     * After confirmation the switch is flipped back without an event, and the same action as a
     * direct toggle sends the request.
     */
    public final void revertSwitch(boolean isDailyType) {
        //用户确认开启回家单，将开关重置
        if (isDailyType) {
            binding.sbGoByWay.setCheckedNoEvent(!binding.sbGoByWay.isChecked());
            onBywaySwitchAction();
        } else {
            binding.sbGoHome.setCheckedNoEvent(!binding.sbGoHome.isChecked());
            onHomeSwitchAction();
        }
    }

    /**
     * Sends one analytics event with the level's acceptType, module, vehicle level, description
     * and current selection.
     */
    public final void trackAcceptType(ChangeLevelVO changeLevelVO) {
        SensorsTracker.instance
                .putEventParam("B_OrderAccept", "acceptType", changeLevelVO.acceptType + "")
                .putParam("module_type", changeLevelVO.typeModule + "")
                .putParam("vehicle_level", changeLevelVO.vehicleLevel + "")
                .putParam("description", changeLevelVO.description)
                .putParam("selected", changeLevelVO.selected ? "1" : "0")
                .flushEvents();
    }
}
