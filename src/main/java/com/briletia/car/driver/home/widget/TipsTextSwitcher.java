/*
 * Rotates short tip messages through a TextSwitcher, and addTip keeps one entry per type. addTip
 * and removeTip edit the tips list and then call updateTimer. That method hides the view when the
 * list is empty; otherwise it posts a rotate message to a main-thread handler, immediately for one
 * tip and after five seconds for several. The handler calls showNextTip and reschedules itself
 * while running is true. Detaching from the window, or the window becoming GONE, removes pending
 * messages and stops the cycle until the next addTip or removeTip.
 */
package com.briletia.car.driver.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.storage.DensityUtils;

import com.briletia.car.driver.home.R;

import java.util.ArrayList;
import java.util.List;

public class TipsTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public static final int TYPE_SINGLE = 1;

    public static final int TYPE_MULTI = 2;

    public static final long ROTATE_INTERVAL_MS = 5000;

    public static final int MSG_ROTATE = 2011;

    public boolean running = false;

    public int index = 0;

    public List<TipItem> tips = new ArrayList<>(TYPE_SINGLE);

    public TipsTextSwitcher(Context context) {
        this(context, null);
    }

    public TipsTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context);
    }

    public void addTip(TipItem tip) {
        TipItem findOne = null;
        for (TipItem tipItem : tips) {
            if (tipItem.type == tip.type) {
                findOne = tipItem;
                break;
            }
        }
        // A tip whose type already exists takes over the old tip's position. Inserting at the old
        // index pushes the old item one slot right, and removing it by identity then leaves the
        // new tip in its place. Example: adding a new type-1 tip to [A1, B2] gives [new1, A1, B2],
        // then [new1, B2].
        if (findOne != null) {
            tips.add(tips.indexOf(findOne), tip);
            tips.remove(findOne);
        } else {
            tips.add(tip);
        }
        updateTimer();
    }

    public void removeTip(int type) {
        TipItem findOne = null;
        for (TipItem tipItem : tips) {
            if (tipItem.type == type) {
                findOne = tipItem;
                break;
            }
        }
        if (findOne != null) {
            tips.remove(findOne);
        }
        updateTimer();
    }

    public final void updateTimer() {
        // running is set here, so a single tip gets one immediate display and no repeat.
        this.running = tips.size() > 1;
        handler.removeMessages(MSG_ROTATE);
        if (tips.size() > 0) {
            handler.sendEmptyMessageDelayed(MSG_ROTATE, tips.size() > 1 ? ROTATE_INTERVAL_MS : 0);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    // Shows the next tip and keeps rotating while more than one tip is present
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_ROTATE) {
                showNextTip();
                if (running) {
                    removeMessages(MSG_ROTATE);
                    sendEmptyMessageDelayed(MSG_ROTATE, ROTATE_INTERVAL_MS);
                }
            }
        }
    };

    public final void initAnimations(Context context) {
        setFactory(this);
        setInAnimation(context, R.anim.anim_bottom_in);
        setOutAnimation(context, R.anim.anim_top_out);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        t.setTextColor(Color.parseColor("#4A4E5B"));
        t.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 8f));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        t.setLayoutParams(lp);
        return t;
    }

    public final void showNextTip() {
        // TYPE_SINGLE acts as the count 1 here. A lone tip is written straight into the current
        // view without animation, because there is nothing to switch to.
        if (tips.size() == TYPE_SINGLE) {
            TipItem tipItem = tips.get(index % tips.size());
            TextView textView = (TextView) getCurrentView();
            textView.setText(tipItem.text);
            textView.setCompoundDrawablesWithIntrinsicBounds(tipItem.getIconRes(), 0, 0, 0);
        } else if (tips.size() > TYPE_SINGLE) {
            // index grows without bound and is wrapped with modulo; with three tips, index 4 shows
            // tips.get(1). The text goes into the hidden next view before showNext swaps it in
            // with the bottom-in and top-out animations.
            index++;
            TipItem tipItem = tips.get(index % tips.size());
            TextView textView = (TextView) getNextView();
            textView.setText(tipItem.text);
            textView.setCompoundDrawablesWithIntrinsicBounds(tipItem.getIconRes(), 0, 0, 0);
            showNext();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(MSG_ROTATE);
        this.running = false;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.GONE) {
            handler.removeMessages(MSG_ROTATE);
            this.running = false;
        }
    }

    public static class TipItem {
        public int type;
        public String text;

        public TipItem(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @DrawableRes
        public int getIconRes() {
            if (this.type == TYPE_MULTI) {
                return R.drawable.ic_select_order_card;
            }
            return R.drawable.ic_heat_cell_tip;
        }
    }

}
