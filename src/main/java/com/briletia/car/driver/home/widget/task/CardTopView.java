/*
 * Header row shared by task cards. It inflates a layout into itself that holds an icon, a title, a
 * deadline label and a "more" image, and keeps them in public fields. Containing cards such as the
 * reward and traffic-jam views fill them through setTopData or write to single views directly.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.storage.ResourceUtils;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;

public class CardTopView extends RelativeLayout {
    public TextView titleView;
    public TextView deadlineView;
    public ImageView moreView;
    public ImageView iconView;

    public CardTopView(Context context) {
        this(context, null);
    }

    public CardTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // so initViews finds them on the returned view; the fields stay null until this runs.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_task_card_top, this);
        initViews(rootView);
    }

    public final void initViews(View view) {
        iconView = view.findViewById(R.id.key_task_icon);
        titleView = view.findViewById(R.id.key_task_title);
        deadlineView = view.findViewById(R.id.key_task_deadline);
        moreView = view.findViewById(R.id.key_task_more);
    }

    public void setIcon(int resId) {
        iconView.setImageDrawable(ResourceUtils.getDrawable(resId));
        // The icon is made visible only here, so a card that never calls setIcon keeps whatever
        // visibility the layout gives it.
        iconView.setVisibility(VISIBLE);
    }

    public void setTopData(DriverTaskEntity bean) {
        if (bean == null) {
            return;
        }
        // The title is set every time. The deadline label is shown only for a non-empty time
        // description and is otherwise set to GONE, so a card that later writes its own text into
        // deadlineView still stays hidden when the description was empty.
        titleView.setText(bean.getTaskName());
        // 时间
        if (!TextUtils.isEmpty(bean.getTaskTimeDesc())) {
            deadlineView.setText(bean.getTaskTimeDesc());
            deadlineView.setVisibility(View.VISIBLE);
        } else {
            deadlineView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the whole header, not just its children, so GONE also frees its space in the parent.
     */
    public void setTopVisible(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setMoreVisible(boolean show) {
        moreView.setVisibility(show ? VISIBLE : GONE);
    }
}
