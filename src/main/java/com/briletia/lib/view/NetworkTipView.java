/*
 * A text strip styled in code whose colour and text are both chosen by the one boolean passed to
 * setNetworkState.
 */
package com.briletia.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The red strip on the home that tells the driver the network is lost, and that it is back.
 */
public class NetworkTipView extends AppCompatTextView {

    public NetworkTipView(Context context) {
        this(context, null);
    }

    public NetworkTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 8dp is converted to pixels for the screen's density and applied on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
    }

    public void setNetworkState(boolean connected) {
        // True gives the green strip with the restored text, false the red one with the
        // disconnected text.
        setBackgroundColor(connected ? Color.parseColor("#2EB872") : Color.parseColor("#FA5A5A"));
        setText(connected ? "网络已恢复" : "网络连接已断开，请检查网络设置");
    }
}
