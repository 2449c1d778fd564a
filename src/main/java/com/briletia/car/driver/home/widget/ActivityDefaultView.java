/*
 * Shows a single activity poster. Each constructor funnels into the three-argument one, which
 * inflates the default activity layout into this frame and keeps its poster image view. setData
 * then loads the entity's icon URL into that view through Glide, with a placeholder drawable shown
 * until the load completes.
 */
package com.briletia.car.driver.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.activity.DriverActivityEntity;

public class ActivityDefaultView extends FrameLayout {

    public ImageView posterView;

    public ActivityDefaultView(Context context) {
        this(context, null);
    }

    public ActivityDefaultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityDefaultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = View.inflate(getContext(), R.layout.view_type_default_activity, this);
        posterView = view.findViewById(R.id.iv_activity_poster);
    }

    /**
     * A null entity returns without touching the image, so the previous poster or the placeholder
     * stays on screen.
     */
    public void setData(DriverActivityEntity entity) {
        if (entity != null) {
            Glide.with(getContext())
                .load(entity.getIconUrl())
                .placeholder(R.drawable.bg_anxin_activity)
                .into(posterView);
        }
    }
}
