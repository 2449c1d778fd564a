/*
 * Shows one repair order. afterViewCreate binds views, attaches click handlers, asks the presenter
 * for the detail and registers for EventBus. bindDetail then fills the texts and picks the visible
 * buttons and penalty panel from the order state. The pay button also confirms leaving the shop.
 * With an unpaid penalty it opens a popup to choose a channel, which runs prepay, then
 * onPrepayResult, payOrder and onPayOrderResult to launch Alipay or WeChat. A success reported
 * through either PayEvent or onPaymentResult marks the penalty paid and calls confirmLeave.
 * Buttons are disabled while their request runs and re-enabled by the failure callbacks.
 */
package com.briletia.adriver.module.maintenance.fix;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.storage.SharedPrefsHelper;
import app.databinding.FragmentFixDetailBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailActivity;
import com.briletia.adriver.module.maintenance.charge.FixChargeListActivity;
import com.briletia.lib.data.entity.FixDetailEntity;
import com.briletia.lib.data.entity.WXPayStringEntity;
import com.briletia.lib.data.event.PayEvent;
import com.briletia.lib.utils.gson.GsonUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import dialog.DialogBuilder;

import javax.inject.Inject;

import toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


import base.BaseMvpFragment;

import callback.FragmentViewCallback;

import pay.PayManager;

import paypopup.PenaltyPayPopup;
import org.greenrobot.eventbus.EventBus;

/**
 * 特约维修进度详情
 */
@Deprecated
public class FixDetailFragment extends BaseMvpFragment<FixDetailPresenter>
        implements FixDetailContract.FixDetailViewContract, FragmentViewCallback {

    /**
     * 未支付事故/维修单
     */
    public static final int PENALTY_STATE_UNPAID = 0;
    /**
     * 生效事故/维修单，表示已结清
     */
    public static final int PENALTY_STATE_SETTLED = 9;
    /**
     * Used as a key-value store; openAppointment writes the order id into it before leaving the
     * screen.
     */
    @Inject
    public SharedPrefsHelper tracker;
    public FragmentFixDetailBinding binding;
    public String uuid;
    public TextView plateText;
    public TextView statusText;
    public TextView orderNumText;
    public FixDetailEntity detailEntity;
    public TextView dateText;
    public TextView timeLabel;
    public boolean skipRefresh;
    /**
     * trackingId and fixId both take the order's getId() in bindDetail; fixId is sent with the
     * confirm-in and confirm-leave requests.
     */
    public String trackingId;
    public String fixId;
    public TextView storeNameText;
    public TextView storeAddressText;
    public TextView projectsText;
    public TextView partsText;
    public TextView workHoursText;
    public TextView penaltyAmountText;
    public TextView penaltyOrderNumText;
    public TextView responsibilityMoneyText;
    public TextView actualMoneyText;
    public TextView responsibilityTypeText;
    public LinearLayout operationLayout;
    public LinearLayout penaltyDetailLayout;
    /**
     * Set in onPayChannelSelected and read later in onPayOrderResult to choose the payment SDK: 1
     * is Alipay, 2 is WeChat.
     */
    public int payType;
    /**
     * Either "ZFBAPP" or "WXAPP", passed as the type argument of payOrder; it keeps its previous
     * value if a channel other than 1 or 2 is selected.
     */
    public String payChannel;
    public static final int PAY_CHANNEL_ALIPAY = 1;
    /**
     * Kept so showPenaltyPopup can refuse to open a second popup while one is showing.
     */
    public PenaltyPayPopup penaltyPopup;
    public LinearLayout penaltyContainer;
    public AppCompatTextView confirmInButton;
    public AppCompatTextView payButton;
    public AppCompatTextView appointmentButton;
    public ImageView statusIcon;


    /**
     * Stores the order id under "intent_uuid", the same key afterViewCreate reads back.
     */
    public static FixDetailFragment newInstance(String orderId) {
        FixDetailFragment fragment = new FixDetailFragment();
        Bundle args = new Bundle();
        args.putString("intent_uuid", orderId);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Alipay receives the order string unchanged. WeChat needs it parsed as JSON into a PayReq.
     * Any other payType does nothing.
     */
    @Override
    public void onPayOrderResult(String payOrderData) {
        if (payType == PAY_CHANNEL_ALIPAY) {
            PayManager.INSTANCE.payByAlipay(getActivity(), payOrderData, this);
        } else if (payType == 2) {

            // Any parse failure or null field throws here and is swallowed, so no payment is
            // launched and the pay button stays disabled.
            try {
                WXPayStringEntity wxPayEntity = GsonUtils.fromJson(payOrderData, WXPayStringEntity.class);
                PayReq req = new PayReq();
                req.appId = wxPayEntity.appid;
                req.partnerId = wxPayEntity.mch_id;
                req.prepayId = wxPayEntity.prepay_id;
                req.packageValue = wxPayEntity.mpackage;
                // Nonce and signature are upper-cased before being handed to the WeChat SDK.
                req.nonceStr = wxPayEntity.nonce_str.toUpperCase();
                req.timeStamp = wxPayEntity.timestamp;
                req.sign = wxPayEntity.sign.toUpperCase();
                PayManager.INSTANCE.payByWechat(req, this);
                payButton.setEnabled(true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 预支付回调
     */
    @Override
    public void onPrepayResult(String message) {
        // The prepay payload is used as the prepay id, together with the channel chosen in the
        // popup and the penalty's order number; this needs detailEntity and its penaltyVO to still
        // be set.
        presenter.payOrder(payChannel, detailEntity.getPenaltyVO().getOrderNum(), message);
    }

    /**
     * 重新启用支付按钮
     */
    @Override
    public void enablePayButton() {
        payButton.setEnabled(true);
    }


    @Override
    public void onConfirmInFailed(String message) {
        ToastUtils.show(message);
        // Undoes the disable done in onConfirmInClick so the user can retry.
        confirmInButton.setEnabled(true);
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: binding must exist before initView caches its views. initListener
        // attaches to those cached fields, and loadDetail comes last because bindDetail writes
        // into them.
        binding = FragmentFixDetailBinding.bind(view);
        uuid = getArguments().getString("intent_uuid");
        initView();
        initListener();
        presenter.loadDetail(uuid);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Paired with the register in afterViewCreate, so a re-created view registers once.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }



    /**
     * Confirming the dialog reloads the detail so the screen shows the order's state after
     * leaving.
     */
    @Override
    public void showLeaveDialog(String title) {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        builder.setContent(title);
        builder.setConfirmText(getString(R.string.dialog_know));
        builder.setCancelable(true);
        builder.setOnConfirmListener(this::onLeaveDialogConfirmed);
        builder.show();
    }
    /**
     * 确认离店失败回调
     */
    @Override
    public void onConfirmLeaveFailed(String message) {
        ToastUtils.show(message);
        // Re-enables the pay button disabled in onConfirmLeaveClick.
        payButton.setEnabled(true);
    }
    private void onLeaveDialogConfirmed(String data){
        presenter.loadDetail(uuid);
    }

    /**
     * Unlike the leave dialog, confirming here only relabels the button and does not reload.
     */
    @Override
    public void showInDialog(String title) {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        builder.setContent(title);
        builder.setConfirmText(getString(R.string.dialog_know));
        builder.setCancelable(true);
        builder.setOnConfirmListener(this::onInDialogConfirmed);
        builder.show();
    }


    /**
     * Called on every successful load, so it may run many times for one fragment. Each case below
     * sets only some views; any view a case leaves alone keeps the visibility or text from the
     * layout or from an earlier bind.
     */
    @Override
    public void bindDetail(FixDetailEntity fixDetailEntity) {
        detailEntity = fixDetailEntity;
        trackingId = fixDetailEntity.getId();
        fixId = fixDetailEntity.getId();
        plateText.setText(fixDetailEntity.getPlateNum());
        orderNumText.setText(fixDetailEntity.getOrderNum());
        // Shows the booked slot, e.g. "2024-05-01 09:00-11:00"; states 5 to 8 overwrite it with
        // the expected or actual leave time.
        dateText.setText(fixDetailEntity.getSubscribDate() + " " + fixDetailEntity.getBeginTime() + "-" + fixDetailEntity.getEndTime());
        storeNameText.setText(fixDetailEntity.getStoreName());
        storeAddressText.setText(fixDetailEntity.getStoreAdress());
        workHoursText.setText(fixDetailEntity.getWorkHours() + "小时");
        actualMoneyText.setText(fixDetailEntity.getReallyMoney() + "元");
        responsibilityMoneyText.setText(fixDetailEntity.getResponsibilityMoney() + "元");
        responsibilityTypeText.setText(fixDetailEntity.getResponsibilityTypeName());

        // Joins the entries with "、". For ["A","B"] the loop builds "A、B、" and deleteCharAt
        // removes the final one-char separator, giving "A、B". The non-empty check keeps length at
        // least 1. For a null or empty list the text is left as it was.
        if (fixDetailEntity.getProjectList() != null && fixDetailEntity.getProjectList().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String s : fixDetailEntity.getProjectList()) {
                builder.append(s).append("、");
            }
            int length = builder.length();
            builder.deleteCharAt(length - 1);
            projectsText.setText(builder.toString());
        }
        if (fixDetailEntity.getPartsList() != null && fixDetailEntity.getPartsList().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String s : fixDetailEntity.getPartsList()) {
                builder.append(s).append("、");
            }
            int length = builder.length();
            builder.deleteCharAt(length - 1);
            partsText.setText(builder.toString());
        }
        // Hidden first; only states 6, 7 and 8 with a non-null penaltyVO whose state is not 9 show
        // it again.
        penaltyContainer.setVisibility(View.GONE);
        switch (fixDetailEntity.getState()){
            case 5:
                timeLabel.setText(R.string.accident_expect_time);
                dateText.setText(fixDetailEntity.getSubscribOutShopTime());
                operationLayout.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                confirmInButton.setVisibility(View.GONE);
                break;
            case 6:
                timeLabel.setText(R.string.accident_expect_time);
                dateText.setText(fixDetailEntity.getSubscribOutShopTime());
                confirmInButton.setVisibility(View.GONE);
                payButton.setVisibility(View.VISIBLE);
                if (fixDetailEntity.getPenaltyVO() != null) {
                    if (PENALTY_STATE_SETTLED == fixDetailEntity.getPenaltyVO().getState()) {
                        //事故已生效（已结清）
                        penaltyContainer.setVisibility(View.GONE);
                    } else {
                        penaltyContainer.setVisibility(View.VISIBLE);
                    }
                    penaltyAmountText.setText(fixDetailEntity.getPenaltyVO().getPenaltyAmount() + "元");
                    penaltyOrderNumText.setText(fixDetailEntity.getPenaltyVO().getOrderNum());
                    // The penalty detail row, which opens the charge list, is shown only for
                    // penalty state 1, which the code treats as paid.
                    if (1 == fixDetailEntity.getPenaltyVO().getState()) {
                        //已支付
                        penaltyDetailLayout.setVisibility(View.VISIBLE);
                    } else {
                        penaltyDetailLayout.setVisibility(View.GONE);
                    }

                    // Only an unpaid penalty relabels the pay button; otherwise it keeps its
                    // existing text.
                    if(fixDetailEntity.getPenaltyVO().getState()== PENALTY_STATE_UNPAID){
                        payButton.setText(R.string.accident_recharge_out);
                    }
                }
                break;
            case 7:
            case 8:
                timeLabel.setText(R.string.accident_out_time);
                dateText.setText(fixDetailEntity.getSubscribOutShopTime());
                payButton.setVisibility(View.GONE);
                confirmInButton.setVisibility(View.GONE);
                if (fixDetailEntity.getPenaltyVO() != null) {
                    if (PENALTY_STATE_SETTLED == fixDetailEntity.getPenaltyVO().getState()) {
                        //事故已生效（已结清）
                        penaltyContainer.setVisibility(View.GONE);
                    } else {
                        penaltyContainer.setVisibility(View.VISIBLE);
                    }
                    penaltyAmountText.setText(fixDetailEntity.getPenaltyVO().getPenaltyAmount() + "元");
                    penaltyOrderNumText.setText(fixDetailEntity.getPenaltyVO().getOrderNum());
                    if (1 == fixDetailEntity.getPenaltyVO().getState()) {
                        //已支付
                        penaltyDetailLayout.setVisibility(View.VISIBLE);
                    } else {
                        penaltyDetailLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                appointmentButton.setVisibility(View.VISIBLE);
                operationLayout.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                // In state 1 the confirm-in button stays visible but disabled, while state 2
                // leaves it clickable.
                confirmInButton.setEnabled(false);
                break;
            case 2:
                appointmentButton.setVisibility(View.VISIBLE);
                operationLayout.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                appointmentButton.setVisibility(View.VISIBLE);
                confirmInButton.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                operationLayout.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                break;
            case -1:
            case 9:
            case 10:
            case 11:
            case 12:
                payButton.setVisibility(View.GONE);
                confirmInButton.setVisibility(View.GONE);
                operationLayout.setVisibility(View.GONE);
                appointmentButton.setVisibility(View.GONE);
                break;
            default:
                penaltyContainer.setVisibility(View.GONE);
                break;
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an empty one, so the server must send a colour like "#RRGGBB".
        statusText.setTextColor(Color.parseColor(fixDetailEntity.getStatusStrColor()));
        statusText.setText(fixDetailEntity.orderStatusName);
    }

    private void onInDialogConfirmed(String data){
        // The button stays disabled from onConfirmInClick; only its label changes.
        confirmInButton.setText(R.string.maintenance_confirm_enter_already);
    }
    public final void onConfirmInClick(){
        // Disabled before the request to stop double submission; only onConfirmInFailed enables it
        // again.
        confirmInButton.setEnabled(false);
        presenter.confirmIn(fixId);
    }
    public final void onConfirmLeaveClick(){
        // An unpaid penalty must be paid before leaving. With no penalty, or any other penalty
        // state, the leave request is sent directly.
        if (detailEntity.getPenaltyVO() != null && detailEntity.getPenaltyVO().getState()==PENALTY_STATE_UNPAID){
            //确认支付
            showPenaltyPopup();
        } else {
            payButton.setEnabled(false);
            presenter.confirmLeave(fixId);
        }
    }
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_fix_detail;
    }

    public final int getColorCompat(@ColorRes int color){
        return ContextCompat.getColor(getActivity(), color);
    }
    public final void openAppointment(){
        // Saves the order id under "maintenance_change" before opening the appointment detail for
        // this uuid.
        tracker.put("maintenance_change", trackingId);
        AppointmentDetailActivity.start(getActivity(), uuid, true, true);
    }
    /**
     * Only reachable when bindDetail has shown penaltyDetailLayout, which requires a penaltyVO, so
     * getPenaltyVO() is non-null here. A fast repeat tap is still reported to analytics but opens
     * nothing.
     */
    @SensorsDataInstrumented
    private void onPenaltyClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        FixChargeListActivity.start(getActivity(),detailEntity.getPenaltyVO().getOrderNum());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Each handler drops fast repeat taps, and it reports the click to analytics on both the
     * dropped and the handled path.
     */
    public final void initListener() {
        appointmentButton.setOnClickListener(view -> {
            if (AppExtKt.isFastClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            openAppointment();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        confirmInButton.setOnClickListener( view -> {
            if (AppExtKt.isFastClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            onConfirmInClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        payButton.setOnClickListener(view -> {
            if (AppExtKt.isFastClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            onConfirmLeaveClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        penaltyDetailLayout.setOnClickListener(this::onPenaltyClick);
    }

    /**
     * Caches binding views in fields. It must run before initListener and before any bindDetail,
     * which use these fields.
     */
    public final void initView() {
        plateText = binding.tvPlateNum;
        statusText = binding.tvStatus;
        orderNumText = binding.tvOrderNum;
        dateText = binding.tvDate;
        timeLabel = binding.tvTimeLabel;
        storeNameText = binding.tvStoreName;
        storeAddressText = binding.tvStoreAddress;
        projectsText = binding.tvProjects;
        partsText = binding.tvParts;
        workHoursText = binding.tvWorkHours;
        penaltyAmountText = binding.tvPenaltyAmount;
        penaltyOrderNumText = binding.tvPenaltyOrderNum;
        responsibilityMoneyText = binding.tvResponsibilityMoney;
        actualMoneyText = binding.tvActualMoney;
        responsibilityTypeText = binding.tvResponsibilityType;
        operationLayout = binding.llOperation;
        penaltyDetailLayout = binding.llPenaltyDetail;
        penaltyContainer = binding.llPenalty;
        confirmInButton = binding.btnConfirmIn;
        payButton = binding.btnPay;
        appointmentButton = binding.btnAppointment;
        statusIcon = binding.ivStatus;
    }
    /**
     * 显示罚款支付弹窗
     */
    public final void showPenaltyPopup() {
        // Without this guard a second tap would stack a new popup over the visible one.
        if (penaltyPopup != null && penaltyPopup.isShowing()) {
            return;
        }
        penaltyPopup = new PenaltyPayPopup(getActivity());
        penaltyPopup.setBackgroundDrawable(new BitmapDrawable());
        penaltyPopup.setOutsideTouchable(true);
        // The amount is turned into text by string concatenation.
        penaltyPopup.setMoney(detailEntity.getPenaltyVO().getPenaltyAmount() + "");
        penaltyPopup.setConfirmText("确认支付");
        //选择好支付渠道，创建订单调起支付
        penaltyPopup.setOnPaySelectListener((payType, orderId) -> {
            onPayChannelSelected(payType, orderId);
        });
        // penaltyAmountText only supplies the window to attach to; the popup sits at the
        // bottom-left of the screen with no offset.
        penaltyPopup.showAtLocation(penaltyAmountText, Gravity.BOTTOM | Gravity.LEFT, 0 , 0);
    }
    /**
     * 选择好支付渠道,创建订单调起支付
     */
    private void onPayChannelSelected(int payType, String orderId) {
        if (payType == PAY_CHANNEL_ALIPAY) {
            payChannel = "ZFBAPP";
        } else if (payType == 2) {
            payChannel = "WXAPP";
        }
        this.payType = payType;
        //按钮变为不可用
        payButton.setEnabled(false);
        // The pay button stays disabled until a payment result or a failure callback re-enables
        // it.
        presenter.prepay(detailEntity.getPenaltyVO().getOrderNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent payEvent) {
        // Type 1 counts as success, and types 2 and 3 only re-enable the button; other types are
        // ignored.
        switch (payEvent.type) {
            case 1:
                //支付成功
                ToastUtils.show("支付成功");
                // Marking the penalty paid locally means a later tap on the pay button skips the
                // popup and goes straight to confirmLeave.
                detailEntity.getPenaltyVO().setState(1);
                payButton.setText(R.string.maintenance_ok_to_out);
                presenter.confirmLeave(fixId);
                break;
            case 2:
            case 3:
                enablePayButton();
                break;
        }
    }
    @Override
    public void onPaymentResult(int state, String msg) {
        // Here 0 is success and -1 or -2 re-enable the button; other states are ignored. The
        // success path matches onPayEvent type 1.
        switch (state) {
            case -2:
            case -1:
                //支付取消或失败
                enablePayButton();
                break;
            case 0:
                //支付成功
                ToastUtils.show("支付成功");
                detailEntity.getPenaltyVO().setState(1);
                payButton.setText(R.string.maintenance_ok_to_out);
                presenter.confirmLeave(fixId);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // skipRefresh suppresses exactly one reload and is then reset; otherwise each resume, such
        // as a return from a payment or appointment screen, refetches the order.
        if (skipRefresh) {
            skipRefresh = false;
        } else {
            presenter.loadDetail(uuid);
        }
    }
}
