/*
 * Feeds a RecyclerView of DriverTaskEntity items and picks one of nine task views for each row
 * from the entity's style type. getItemViewType turns the style type into a view type,
 * onCreateViewHolder builds the matching view and holder, and onBindViewHolder casts the holder
 * back and passes it the entity. setTasks stores the list and forces a full rebind, and it must be
 * called before the item count is asked for. Row clicks go through handleItemClick, which drops
 * fast repeat clicks, calls the optional OnTaskClickListener, and reports each click to the
 * Sensors Data tracker.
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
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.widget.task.TaskTypeChokingView;
import com.briletia.car.driver.home.widget.task.TaskTypeCommissionFreeView;
import com.briletia.car.driver.home.widget.task.TaskTypeDefaultView;
import com.briletia.car.driver.home.widget.task.TaskTypeLongPartnerView;
import com.briletia.car.driver.home.widget.task.TaskTypeProgressView;
import com.briletia.car.driver.home.widget.task.TaskTypeRewardView;
import com.briletia.car.driver.home.widget.task.TaskTypeRuleView;
import com.briletia.car.driver.home.widget.task.TaskTypeSpeedView;
import com.briletia.car.driver.home.widget.task.TaskTypeUpgradeView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DriverTaskAdapter extends RecyclerView.Adapter {

    /**
     * Each constant has the same value as the style type code it stands for, from 0 to 8. Because
     * of this, onBindViewHolder can switch on getStyleType using these same constants.
     */
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_REWARD = 1;
    public static final int VIEW_TYPE_PROGRESS = 2;
    public static final int VIEW_TYPE_RULE = 3;
    public static final int VIEW_TYPE_CHOKING = 4;
    public static final int VIEW_TYPE_SPEED = 5;
    public static final int VIEW_TYPE_UPGRADE = 6;
    public static final int VIEW_TYPE_COMMISSION_FREE = 7;
    public static final int VIEW_TYPE_LONG_PARTNER = 8;

    public Context context;
    /**
     * Null until setTasks is called, and getItemCount reads its size directly.
     */
    public List<DriverTaskEntity> tasks;

    public OnTaskClickListener onTaskClickListener;

    public DriverTaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        DriverTaskEntity driverTaskEntity = tasks.get(position);
        if (driverTaskEntity == null) {
            return VIEW_TYPE_DEFAULT;
        }
        // Style type 5 gives VIEW_TYPE_SPEED. A code outside 1 to 8, such as 9 or -1, gives
        // VIEW_TYPE_DEFAULT, as does a null entity.
        switch (driverTaskEntity.getStyleType()) {
            case 1:
                return VIEW_TYPE_REWARD;
            case 2:
                return VIEW_TYPE_PROGRESS;
            case 3:
                return VIEW_TYPE_RULE;
            case 4:
                return VIEW_TYPE_CHOKING;
            case 5:
                return VIEW_TYPE_SPEED;
            case 6:
                return VIEW_TYPE_UPGRADE;
            case 7:
                return VIEW_TYPE_COMMISSION_FREE;
            case 8:
                return VIEW_TYPE_LONG_PARTNER;
            case 0:
            default:
                return VIEW_TYPE_DEFAULT;
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Each case must match a bind case in onBindViewHolder. A type that is added here without
        // a matching bind case would reach the default branch there, and casting to
        // DefaultViewHolder would throw a ClassCastException.
        switch (viewType) {
            case VIEW_TYPE_REWARD:
                TaskTypeRewardView rewardView = new TaskTypeRewardView(context);
                return new RewardViewHolder(rewardView);
            case VIEW_TYPE_PROGRESS:
                TaskTypeProgressView progressView = new TaskTypeProgressView(context);
                return new ProgressViewHolder(progressView);
            case VIEW_TYPE_RULE:
                TaskTypeRuleView ruleView = new TaskTypeRuleView(context);
                return new RuleViewHolder(ruleView);
            case VIEW_TYPE_CHOKING:
                TaskTypeChokingView chokingView = new TaskTypeChokingView(context);
                return new ChokingViewHolder(chokingView);
            case VIEW_TYPE_SPEED:
                TaskTypeSpeedView speedView = new TaskTypeSpeedView(context);
                return new SpeedViewHolder(speedView);
            case VIEW_TYPE_UPGRADE:
                TaskTypeUpgradeView upgradeView = new TaskTypeUpgradeView(context);
                return new UpgradeViewHolder(upgradeView);
            case VIEW_TYPE_COMMISSION_FREE:
                TaskTypeCommissionFreeView commissionFreeView = new TaskTypeCommissionFreeView(context);
                return new CommissionFreeViewHolder(commissionFreeView);
            case VIEW_TYPE_LONG_PARTNER:
                TaskTypeLongPartnerView longPartnerView = new TaskTypeLongPartnerView(context);
                return new LongPartnerViewHolder(longPartnerView);
            case VIEW_TYPE_DEFAULT:
            default:
                // Any viewType not listed above also gets the default view.
                TaskTypeDefaultView view = new TaskTypeDefaultView(context);
                return new DefaultViewHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {

        DriverTaskEntity taskEntity = tasks.get(position);
        // A null entry keeps its default holder unbound and gets no click listener.
        if (taskEntity != null) {

            // The switch uses the entity's style type and not holder.getItemViewType(). This only
            // works because getItemViewType maps each style type to the constant with the same
            // value. For example, style type 3 gives VIEW_TYPE_RULE in both places, so the
            // RuleViewHolder cast matches the holder built for this row. A style type of 12 goes
            // to the default branch in both places.
            switch (taskEntity.getStyleType()) {
                case VIEW_TYPE_REWARD:
                    ((RewardViewHolder) holder).bind(tasks.get(position));
                    break;
                case VIEW_TYPE_PROGRESS:
                    ((ProgressViewHolder) holder).bind(tasks.get(position));
                    break;
                case VIEW_TYPE_RULE:
                    ((RuleViewHolder) holder).bind(tasks.get(position));
                    break;
                case VIEW_TYPE_CHOKING:
                    ((ChokingViewHolder) holder).bind(tasks.get(position));
                    break;
                case VIEW_TYPE_SPEED:
                    ((SpeedViewHolder) holder).bind(tasks.get(position));
                    break;
                case VIEW_TYPE_UPGRADE:
                    ((UpgradeViewHolder) holder).bind(tasks.get(position));
                    break;
                case VIEW_TYPE_COMMISSION_FREE:
                    ((CommissionFreeViewHolder) holder).bind(tasks.get(position));
                    break;
                case VIEW_TYPE_LONG_PARTNER:
                    ((LongPartnerViewHolder) holder).bind(tasks.get(position));
                    break;
                case VIEW_TYPE_DEFAULT:
                default:
                    ((DefaultViewHolder) holder).bind(tasks.get(position));
                    break;
            }


            // The lambda captures this row's entity, so the listener gets the entity that was
            // bound here.
            holder.itemView.setOnClickListener((view) -> {
                handleItemClick(holder, taskEntity, view);
            });
        }

    }

    public void setTasks(List<DriverTaskEntity> tasks) {
        this.tasks = tasks;
        // No diffing is done, so every visible row is rebound after any change.
        notifyDataSetChanged();
    }


    /**
     * Each holder keeps a typed reference to its view, so bind can call that view's setData
     * without casting itemView.
     */
    public static class DefaultViewHolder extends RecyclerView.ViewHolder {
        public TaskTypeDefaultView view;

        public DefaultViewHolder(TaskTypeDefaultView view) {
            super(view);
            this.view = view;
        }

        public void bind(DriverTaskEntity taskEntity) {
            view.setData(taskEntity);
        }

    }

    /**
     * Used for style type 1.
     */
    public static class RewardViewHolder extends RecyclerView.ViewHolder {

        public TaskTypeRewardView view;

        public RewardViewHolder(TaskTypeRewardView view) {
            super(view);
            this.view = view;
        }

        public void bind(DriverTaskEntity taskEntity) {
            view.setData(taskEntity);
        }
    }
    /**
     * Used for style type 3.
     */
    public static class RuleViewHolder extends RecyclerView.ViewHolder {

        public TaskTypeRuleView view;

        public RuleViewHolder(TaskTypeRuleView view) {
            super(view);
            this.view = view;
        }

        public void bind(DriverTaskEntity taskEntity) {
            view.setData(taskEntity);
        }
    }

    /**
     * Used for style type 2.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeProgressView view;

        public ProgressViewHolder(TaskTypeProgressView view) {
            super(view);
            this.view = view;
        }

        public void bind(DriverTaskEntity taskEntity) {
            view.setData(taskEntity);
        }
    }

    /**
     * Used for style type 4.
     */
    public static class ChokingViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeChokingView view;

        public ChokingViewHolder(TaskTypeChokingView view) {
            super(view);
            this.view = view;
        }

        public void bind(DriverTaskEntity taskEntity) {
            view.setData(taskEntity);
        }
    }

    /**
     * Used for style type 5.
     */
    public static class SpeedViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeSpeedView view;

        public SpeedViewHolder(TaskTypeSpeedView view) {
            super(view);
            this.view = view;
        }

        public void bind(DriverTaskEntity taskEntity) {
            view.setData(taskEntity);
        }
    }

    /**
     * Used for style type 6.
     */
    public static class UpgradeViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeUpgradeView view;

        public UpgradeViewHolder(TaskTypeUpgradeView view) {
            super(view);
            this.view = view;
        }

        public void bind(DriverTaskEntity taskEntity) {
            view.setData(taskEntity);
        }
    }

    /**
     * Used for style type 7.
     */
    public static class CommissionFreeViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeCommissionFreeView view;

        public CommissionFreeViewHolder(TaskTypeCommissionFreeView view) {
            super(view);
            this.view = view;
        }

        public void bind(DriverTaskEntity taskEntity) {
            view.setData(taskEntity);
        }
    }

    /**
     * Used for style type 8.
     */
    public static class LongPartnerViewHolder extends RecyclerView.ViewHolder {

        public final TaskTypeLongPartnerView view;

        public LongPartnerViewHolder(TaskTypeLongPartnerView view) {
            super(view);
            this.view = view;
        }

        public void bind(DriverTaskEntity taskEntity) {
            view.setData(taskEntity);
        }
    }

    public interface OnTaskClickListener {
        void onTaskClick(View view, DriverTaskEntity taskEntity);
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.onTaskClickListener = listener;
    }

    @SensorsDataInstrumented
    private void handleItemClick(RecyclerView.ViewHolder holder, DriverTaskEntity entity,
        View view) {
        // When isFastClick returns true, the click is still tracked but the task listener is not
        // called.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (onTaskClickListener != null) {
            // Passes holder.itemView, which is the view this click listener was set on.
            onTaskClickListener.onTaskClick(holder.itemView, entity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
