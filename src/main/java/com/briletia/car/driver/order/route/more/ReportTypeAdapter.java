/*
 * An adapter for a flat list of report entries, where isTitle decides whether each entry is a
 * heading row or a selectable content row. Content rows behave as single-select: selectedPosition
 * remembers the last content row tapped. Tapping that row again toggles it, and tapping another
 * row clears the old one and selects the new one. Selection is stored in each entity's isSelected
 * field, so the list passed in is changed in place and read back by bind. ItemSelectListener hears
 * about each tapped row.
 */
package com.briletia.car.driver.order.route.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.OneReportNewEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReportTypeAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<OneReportNewEntity.OneReportEntity> reportList;
    /**
     * Both switch statements treat any view type other than TYPE_TITLE as content, through their
     * default branches.
     */
    public static final int TYPE_TITLE = 99;
    public static final int TYPE_CONTENT = 100;

    /**
     * -1 means no row has been tapped yet. The value is not derived from the entities' isSelected
     * flags, so an entry that arrives already selected is not cleared when another row is tapped.
     */
    public int selectedPosition = -1;
    public ItemSelectListener selectListener = null;

    public ReportTypeAdapter(Context context, List<OneReportNewEntity.OneReportEntity> list) {
        this.context = context;
        this.reportList = list;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because the count reads it
        // directly.
        return reportList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (reportList.get(position).isTitle) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            default:
                ((ContentViewHolder) holder).bind(position);
                break;
            case TYPE_TITLE:
                ((TitleViewHolder) holder).bind(position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            default:
                // Inflating with a null parent drops the layout root's own LayoutParams, which is
                // why both holders set LayoutParams in code.
                View contentView = LayoutInflater.from(context).inflate(R.layout.adapter_activity_label_content, null);
                holder = new ContentViewHolder(contentView);
                break;
            case TYPE_TITLE:
                View titleView = LayoutInflater.from(context).inflate(R.layout.adapter_activity_label_title, null);
                holder = new TitleViewHolder(titleView);
                break;
        }
        return holder;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView titleIcon;
        public final LinearLayout titleLayout;

        public TitleViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.adater_title);
            titleIcon = view.findViewById(R.id.adapter_iv);
            titleLayout = view.findViewById(R.id.llTitle);
            // Title rows fill the width and wrap their height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLayout.setLayoutParams(params);
        }

        public void bind(int position) {
            titleText.setText(reportList.get(position).reportDesc);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public final LinearLayout contentLayout;

        public ContentViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.textViewContent);
            contentLayout = view.findViewById(R.id.llContent);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins in LayoutParams are pixels, so this is 15 px whatever the screen density.
            params.leftMargin = 15;
            contentLayout.setLayoutParams(params);

        }

        public void bind(int position) {
            contentText.setText(reportList.get(position).reportDesc);
            if (reportList.get(position).isSelected) {
                contentText.setSelected(true);
            } else {
                contentText.setSelected(false);
            }

            // The listener is replaced on every bind and captures the position from that bind.
            contentText.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (AppExtKt.isFastClick(v)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Example: tap row 3 when nothing is selected, and the else branch selects it,
                    // reports (row 3, true) and stores 3. Tap it again and this branch reports
                    // (row 3, false). A third tap reports true again.
                    if (selectedPosition == position) {//相同position点击反选
                        if (reportList.get(position).isSelected) {
                            reportList.get(position).isSelected = false;
                        } else {
                            reportList.get(position).isSelected = true;
                        }

                        if (selectListener != null) {
                            selectListener.onItemSelected(reportList.get(position), reportList.get(position).isSelected);
                        }
                    } else {//不同position
                        // Example: with row 3 selected, tapping row 5 clears row 3, selects row 5
                        // and reports only (row 5, true). No callback is sent for row 3.
                        if (selectedPosition >= 0) {//如果选中的position>=0，则改为未选中
                            reportList.get(selectedPosition).isSelected = false;
                        }
                        reportList.get(position).isSelected = true;

                        if (selectListener != null) {
                            selectListener.onItemSelected(reportList.get(position), true);
                        }
                    }

                    selectedPosition = position;

                    // Redraws the whole list, so both the old and the new row show their new
                    // state.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface ItemSelectListener {
        void onItemSelected(OneReportNewEntity.OneReportEntity entity, boolean isSelected);
    }
}
