/*
 * Feeds a RecyclerView from a list of DriverActivityEntity items, shows each one in an
 * ActivityDefaultView, and forwards row clicks to an optional listener. setActivities stores the
 * list and forces a full rebind, and it must be called before the RecyclerView asks for the item
 * count. Every entity type, and a null entry as well, maps to the single default view type, so all
 * rows share one holder class. Clicks go through handleItemClick, which drops fast repeat clicks
 * and reports every click to the Sensors Data tracker.
 */
package com.briletia.car.driver.home.old;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.home.entity.activity.DriverActivityEntity;
import com.briletia.car.driver.home.widget.ActivityDefaultView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DriverActivityAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_DEFAULT = 0;
    /**
     * Used to build each row view. This is the context given to the constructor, not the parent
     * passed to onCreateViewHolder.
     */
    public Context context;
    /**
     * Null until setActivities is called, and getItemCount reads its size directly.
     */
    public List<DriverActivityEntity> activities;

    public OnItemClickListener onItemClickListener;

    public DriverActivityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }


    @Override
    public int getItemViewType(int position) {
        DriverActivityEntity driverActivityEntity = activities.get(position);
        if (driverActivityEntity == null) {
            return VIEW_TYPE_DEFAULT;
        }
        // Type 0 and every other value fall into the same branch, so each position reports
        // VIEW_TYPE_DEFAULT.
        switch (driverActivityEntity.getType()) {
            case 0:
            default:
                return VIEW_TYPE_DEFAULT;
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // viewType is not read because only one row kind exists.
        ActivityDefaultView view = new ActivityDefaultView(context);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {

        DriverActivityEntity activityEntity = activities.get(position);
        // A null entry still gets a holder, but it is neither bound nor given a click listener.
        if (activityEntity != null) {

            switch (activityEntity.getType()) {
                case VIEW_TYPE_DEFAULT:
                default:
                    ((ActivityViewHolder) holder).bind(activities.get(position));
                    break;
            }


            // The lambda captures this position's entity, so a click reports the entity that was
            // bound here rather than one looked up when the click happens.
            holder.itemView.setOnClickListener((view) -> {
                handleItemClick(holder, activityEntity, view);
            });
        }

    }

    public void setActivities(List<DriverActivityEntity> activities) {
        this.activities = activities;
        // No diffing is done, so every visible row is rebound after any change to the list.
        notifyDataSetChanged();
    }



    public static class ActivityViewHolder extends RecyclerView.ViewHolder {

        public ActivityDefaultView view;

        public ActivityViewHolder(ActivityDefaultView view) {
            super(view);
            this.view = view;
        }

        public void bind(DriverActivityEntity activityEntity) {
            view.setData(activityEntity);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, DriverActivityEntity activityEntity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @SensorsDataInstrumented
    private void handleItemClick(RecyclerView.ViewHolder holder, DriverActivityEntity entity,
        View view) {
        // When isFastClick returns true, the click is still tracked but the listener is not
        // called.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (onItemClickListener != null) {
            // Passes holder.itemView, which is the view this click listener was set on.
            onItemClickListener.onItemClick(holder.itemView, entity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
