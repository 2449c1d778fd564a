/*
 * Adapter that binds each ClassExamEntity into an item_driver_study row of a BaseQuickAdapter list
 * that starts empty. convert labels the row as study or exam, sets the must/optional tag,
 * deadline, notice, catalogue name, rounded theme image and title, and registers the start button
 * for the adapter's child-click callback. Rows are recycled, so each view whose look depends on
 * the item is set on both sides of its condition. The deadline colour is the one piece of state
 * kept across rows.
 */
package com.briletia.car.driver.home.old;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.storage.TextStyler;
import app.storage.TimeFormatUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.ClassExamEntity;

import java.util.ArrayList;

public class SchoolAdapter extends BaseQuickAdapter<ClassExamEntity, BaseViewHolder> {

    /**
     * Pattern handed to TimeFormatUtils.format for the deadline; it is public and mutable, so a
     * change affects rows bound afterwards.
     */
    public String dateFormat = "yy年MM月dd日 HH:mm";
    public Context context;
    /**
     * Colours taken from the first bound row's date view before any red is applied, then used to
     * restore non-overdue rows that a recycled holder may have left red.
     */
    private ColorStateList defaultDateColors;

    public SchoolAdapter(Context context) {
        super(R.layout.item_driver_study, new ArrayList<>());
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ClassExamEntity item) {
        // Any exception during binding is printed and swallowed, so a bad item leaves a part-bound
        // row instead of crashing the list.
        try {
            TextView onlineTextView = helper.getView(R.id.driver_school_online_related);
            // Only onlineStatus 1 shows the online label; every other value hides it.
            onlineTextView.setVisibility(item.onlineStatus == 1 ? View.VISIBLE : View.GONE);

            TextView mustTextView = helper.getView(R.id.driver_school_must);

            //taskType = 1 学习; 其余为考试
            if (item.taskType == 1) {
                helper.setText(R.id.driver_school_type, "学习");
                helper.setText(R.id.driver_school_start_study, "开始学习");
                // The tag is made visible again here because an exam row that reused this holder
                // hid it.
                mustTextView.setVisibility(View.VISIBLE);

                //studyIsMust = 1 必学; 其余为选学
                if (item.studyIsMust == 1) {
                    mustTextView.setText("必学");
                    mustTextView.setBackgroundResource(R.drawable.shape_fd8f45_radius_4dp);
                    mustTextView.setTextColor(ContextCompat.getColor(context, R.color.color_ff8533));
                } else {
                    mustTextView.setText("选学");
                    mustTextView.setTextColor(ContextCompat.getColor(context, R.color.color_777a84));
                    mustTextView.setBackgroundResource(R.drawable.shape_d2d3d6_radius_4dp);
                }
            } else {
                mustTextView.setVisibility(View.GONE);
                helper.setText(R.id.driver_school_type, "考试");
                helper.setText(R.id.driver_school_start_study, "开始考试");
            }

            TextView dateTextView = helper.getView(R.id.driver_school_date);
            // Captured once, before the red colour below can ever be applied to a view.
            if (defaultDateColors == null) {
                defaultDateColors = dateTextView.getTextColors();
            }
            helper.setText(R.id.driver_school_date, "截止时间:" + TimeFormatUtils.format(dateFormat, item.offTime));


            if (TimeFormatUtils.isOverdue(item.offTime)) {
                // Overdue deadlines turn red; otherwise the saved default is restored, undoing red
                // left by an earlier item in this holder.
                TextStyler.setTextColor(dateTextView, Color.parseColor("#FF1B1A"));
            } else {
                dateTextView.setTextColor(defaultDateColors);
            }

            TextView tipsTextView = helper.getView(R.id.driver_school_tips);
            // A null or empty notice hides the tips view.
            if (TextUtils.isEmpty(item.notice)) {
                tipsTextView.setVisibility(View.GONE);
            } else {
                tipsTextView.setVisibility(View.VISIBLE);
                tipsTextView.setText(item.notice);
            }

            if (!TextUtils.isEmpty(item.cataName)) {
                helper.getView(R.id.driver_school_cataName).setVisibility(View.VISIBLE);
                helper.setText(R.id.driver_school_cataName, item.cataName);
            } else {
                helper.getView(R.id.driver_school_cataName).setVisibility(View.GONE);

            }

            ImageView imageView = helper.getView(R.id.driver_school_image);

            // Both placeholder and error use ic_school_study, so a null or failing URL still shows
            // that icon; the corner radius is the dp8 dimension in pixels.
            Glide.with(context)
                    .load(item.themeFileUrl)
                    .placeholder(R.drawable.ic_school_study)
                    .error(R.drawable.ic_school_study)
                    .transform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.dp8)))
                    .into(imageView);
            helper.setText(R.id.driver_school_title, item.taskName);

            // Only registers the start button with the adapter's child-click mechanism; the action
            // is decided by whoever listens for item child clicks.
            helper.addOnClickListener(R.id.driver_school_start_study);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
