/*
 * Renders the traffic-jam subsidy task card from the subsidy sub-entity of a DriverTaskEntity.
 * setData fills the shared header and splits the reward into an integer part and a fractional
 * part. It picks a bold status line from the effect status, then decides whether the tips
 * ViewFlipper cycles between a status panel and a button panel or shows the status panel alone.
 * The two panels are inflated once without a parent and re-attached to the flipper on every
 * setData call. Tapping the button panel opens the order panel through an ARouter service, which
 * needs the view's context to be a HomeActivityNew.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.entity.task.TaskChokingEntity;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.lib.order.IOrderRouteService;

public class TaskTypeChokingView extends LinearLayout {
    public CardTopView topView;
    public ViewFlipper tipsFlipper;
    public TextView orderCountView;
    public TextView cashView;
    public TextView cashUnitView;

    public View textLayoutView;
    public View btnLayoutView;
    public TextView titleView;
    public TextView contentView;
    public TextView btnTitleView;

    /**
     * Kept separately from getContext() because openSettings casts it to HomeActivityNew to reach
     * its fragment manager.
     */
    public Context context;

    public TaskTypeChokingView(Context context) {
        this(context, null);
    }

    public TaskTypeChokingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskTypeChokingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View rootView = View.inflate(getContext(), R.layout.view_type_choking_driver_task, this);
        topView = rootView.findViewById(R.id.key_task_top_view);
        tipsFlipper = rootView.findViewById(R.id.task_choking_tips);
        orderCountView = rootView.findViewById(R.id.task_choking_tips_order);
        cashView = rootView.findViewById(R.id.task_choking_tips_cash);
        cashUnitView = rootView.findViewById(R.id.task_choking_tips_cash_unit);

        // Inflated with a null parent so the panels stay detached until setData adds them to
        // tipsFlipper; the same two instances are reused for every update.
        textLayoutView = View.inflate(getContext(), R.layout.view_type_choking_driver_task_text, null);
        btnLayoutView = View.inflate(getContext(), R.layout.view_type_choking_driver_task_btn, null);
        titleView = textLayoutView.findViewById(R.id.task_choking_tips_text_title);
        contentView = textLayoutView.findViewById(R.id.task_choking_tips_text_content);
        btnTitleView = btnLayoutView.findViewById(R.id.task_choking_tips_btn_title);
        btnLayoutView.findViewById(R.id.task_choking_tips_btn).setOnClickListener(this::onTipsClick);
    }

    /**
     * Applies bold to the half-open range from start to end of content; an empty range such as 0
     * to 0 leaves the text plain.
     */
    public final void setBoldText(String content, TextView target, int start, int end) {
        SpannableString spannableString = new SpannableString(content);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(spannableString);
    }

    public void setData(DriverTaskEntity bean) {
        if (bean == null) {
            return;
        }
        // Without the subsidy sub-entity nothing is updated, so the card keeps whatever it showed
        // before.
        TaskChokingEntity entity = bean.getTrafficJamSubsidyVo();
        if (entity != null) {
            topView.setTopData(bean);
            orderCountView.setText(entity.getOrderCount() + "");

            // 金额
            if (entity.getRewardAmount() != null
                    && entity.getRewardAmount().contains(".")) {
                // Example: "12.5" splits into "12" and "5", and the single fractional digit gets a
                // trailing zero, giving "12" and ".50"; "12.345" shows ".345" unchanged.
                String[] mons = entity.getRewardAmount().split("\\.");
                cashView.setText(mons[0]);
                if (mons[1].length() == 1) {
                    cashUnitView.setText("." + mons[1] + 0);
                } else {
                    cashUnitView.setText("." + mons[1]);
                }
            } else {
                // Amounts without a dot show as whole numbers followed by ".00": "8" becomes "8"
                // and ".00", and null becomes "0" and ".00".
                if (entity.getRewardAmount() == null) {
                    cashView.setText("0");
                } else {
                    cashView.setText(entity.getRewardAmount());
                }
                cashUnitView.setText(".00");
            }

            // 适用订单
            if (TextUtils.isEmpty(entity.getBizLineListStr())) {
                // This overwrites the deadline text that setTopData wrote from the task time
                // description; setTopData may already have hidden the label, and its visibility is
                // not changed here.
                topView.deadlineView.setText("全部订单");
            } else {
                topView.deadlineView.setText(entity.getBizLineListStr() + "订单");
            }

            // Status 1 shows a countdown, 0 and 3 show the next effective period, and 2 shows an
            // ended message; any other value leaves the previous title and content untouched.
            switch (entity.getEffectStatus()) {
                // 进行中
                case 1:
                    // Bolds the first eight characters, up to and including the comma.
                    setBoldText("堵车无忧生效中, 正在保障您的行程", titleView, 0, 8);
                    // Worked example: an end time 3,725,000 ms after the current time gives 3725
                    // s, then 62 min 5 s, then 1 h 2 min, so the text reads "1小时2分钟后结束".
                    long diffSec = (entity.getCurrentEndTime() - entity.getCurrentTime()) / 1000;
                    long diffMi = 0;
                    long diffHour = 0;
                    long diffDay = 0;
                    if (diffSec >= 60) {
                        diffMi = diffSec / 60;
                        diffSec = diffSec % 60;
                    }

                    if (diffMi >= 60) {
                        diffHour = diffMi / 60;
                        diffMi = diffMi % 60;
                    }

                    if (diffHour >= 24) {
                        diffDay = diffHour / 24;
                        diffHour = diffHour % 24;
                    }

                    StringBuffer buffer = new StringBuffer();
                    if (diffDay > 0) {
                        buffer.append(diffDay).append("天");
                    }
                    if (diffHour > 0) {
                        buffer.append(diffHour).append("小时");
                    }
                    if (diffMi > 0) {
                        buffer.append(diffMi).append("分钟");
                    }
                    // Seconds appear only when every larger unit is zero; for example, 45,000 ms
                    // gives "45秒后结束", and a zero or negative difference leaves only "后结束".
                    if (diffDay == 0 && diffHour == 0 && diffMi == 0 && diffSec > 0) {
                        buffer.append(diffSec).append("秒");
                    }
                    buffer.append("后结束");

                    contentView.setText(buffer.toString());
                    break;
                case 3:
                case 0:
                    String content = "当前不在生效时段, 下个生效时段为：" + entity.getNextEffectTimeStr();
                    // Bolding from index 9, the space after the comma, to the end covers the
                    // next-period label and the time text that follows it.
                    setBoldText(content, titleView, 9, content.length());
                    contentView.setText("");
                    break;
                case 2:
                    setBoldText("生效时段过期, 堵车无忧已结束", titleView, 0, 0);
                    contentView.setText("");
                    break;
                default:
                    break;
            }

            if (entity.getDriverNoBizLineList() != null && entity.getDriverNoBizLineList().size() > 0) {
                String blockLines = entity.getDriverNoBizLineListStr();
                // The span from index 2 to the list length plus 3 covers the space after "未听" and
                // the whole blocked-line list, and leaves the surrounding words plain.
                setBoldText("未听 " + blockLines + " 无法得补贴", btnTitleView, 2, blockLines.length() + 3);
                // Each panel can be attached to only one parent at a time, so existing children
                // are removed before both are added again; otherwise a second setData call would
                // add a view that is already attached.
                if (tipsFlipper.getChildCount() != 0) {
                    tipsFlipper.removeAllViews();
                }
                tipsFlipper.addView(textLayoutView);
                tipsFlipper.addView(btnLayoutView);
                // With both panels added, the flipper alternates between the status text and the
                // settings button.
                tipsFlipper.startFlipping();
            } else {
                // Flipping is stopped and the button panel is not re-added, so only the status
                // text remains on screen.
                tipsFlipper.stopFlipping();
                if (tipsFlipper.getChildCount() != 0) {
                    tipsFlipper.removeAllViews();
                }
                tipsFlipper.addView(textLayoutView);
            }
        }
    }

    /**
     * The annotation and trackViewOnClick report this click to the Sensors analytics SDK after the
     * settings action runs.
     */
    @SensorsDataInstrumented
    private void onTipsClick(View v) {
        openSettings();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 进入设置
     */
    public final void openSettings() {
        LogExtKt.log("TaskTypeChokingView", "进入设置");
        // Resolves IOrderRouteService through ARouter and shows its order panel in the host
        // activity's fragment manager; the cast requires the context passed to the constructor to
        // be a HomeActivityNew.
        ARouter.getInstance().navigation(IOrderRouteService.class).showOrderPanel(((HomeActivityNew) context).getSupportFragmentManager());
    }
}
