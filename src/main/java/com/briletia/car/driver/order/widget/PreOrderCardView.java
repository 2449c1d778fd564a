/*
 * Builds a bordered card in code for one appointment: a time line, the passenger's name, and a row
 * with an action label plus message and call dots. setData fills the texts from a PreOrderEntity,
 * and setRobbedMode can switch the card to a grab-only form. Every click on the three controls
 * goes to one listener set later, which tells the controls apart by their view ids.
 */
package com.briletia.car.driver.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.PreOrderEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import order.reassign.ReassignChecker;

/**
 * Card of one appointment in the home pre-order pager: time and passenger, and its actions. A
 * driver's own appointment offers reassignment, message and call; a pool appointment offers the
 * grab (robbed mode).
 */
public class PreOrderCardView extends LinearLayout {
    private final TextView timeText;
    private final TextView passengerText;
    private final TextView actionText;
    private final ImageView messageIcon;
    private final ImageView callIcon;
    private OnClickListener childListener;

    public PreOrderCardView(Context context) {
        this(context, null);
    }

    public PreOrderCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_r12_white_stroke_1);
        timeText = new TextView(context);
        timeText.setTextColor(Color.parseColor("#1D2232"));
        passengerText = new TextView(context);
        addView(timeText);
        addView(passengerText);
        LinearLayout actions = new LinearLayout(context);
        actionText = new TextView(context);
        actionText.setId(R.id.tv_apply_preorder_card);
        actionText.setTextColor(Color.parseColor("#FF8533"));
        messageIcon = new ImageView(context);
        messageIcon.setId(R.id.iv_message);
        messageIcon.setImageResource(R.drawable.shape_circle_1d2232_6);
        callIcon = new ImageView(context);
        callIcon.setId(R.id.iv_call_phone);
        callIcon.setImageResource(R.drawable.shape_circle_39bd91_6);
        // The message and call buttons: dots big enough to see and tap, apart from the text.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        LayoutParams button = new LayoutParams(size, size);
        // At density 3 each dot is 96px square with a 48px gap, and the card's padding uses the
        // same unit: 48px on the sides and 24px at top and bottom.
        button.leftMargin = size / 2;
        actions.setGravity(Gravity.CENTER_VERTICAL);
        actions.addView(actionText);
        actions.addView(messageIcon, button);
        // The params are copied, so the call dot gets the same size and margin without sharing the
        // object with the message dot.
        actions.addView(callIcon, new LayoutParams(button));
        addView(actions);
        setPadding(size / 2, size / 4, size / 2, size / 4);
        // A single forwarder is bound now, so a listener set or replaced later still receives
        // clicks, and clicks made before any listener is set are dropped.
        OnClickListener forward = v -> {
            if (childListener != null) {
                childListener.onClick(v);
            }
        };
        actionText.setOnClickListener(forward);
        messageIcon.setOnClickListener(forward);
        callIcon.setOnClickListener(forward);
    }

    public void setData(PreOrderEntity entity) {
        // deparTime is treated as epoch milliseconds and shown as month-day hour:minute after 预约单.
        timeText.setText("预约单 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(entity.deparTime)));
        passengerText.setText(entity.passengerShowName);
        // An airport appointment always gets 取消订单; otherwise processStatus 1 shows 改派中 and any
        // other value shows 申请改派.
        actionText.setText(ReassignChecker.isAirportOrder(entity.expandBizLine) ? "取消订单" : entity.processStatus == 1 ? "改派中" : "申请改派");
    }

    /**
     * A pool appointment: only the grab is offered.
     */
    public void setRobbedMode(boolean robbed) {
        // With false only the dots come back, and the label keeps whatever it shows. setData after
        // a true call replaces 抢单, so setData must run first.
        if (robbed) {
            actionText.setText("抢单");
        }
        messageIcon.setVisibility(robbed ? View.GONE : View.VISIBLE);
        callIcon.setVisibility(robbed ? View.GONE : View.VISIBLE);
    }

    public void setOnItemChildListener(OnClickListener listener) {
        this.childListener = listener;
    }
}
