/*
 * Shows a bottom-sheet dialog with one WheelView per configured column, laid out side by side by
 * weight. Whenever a wheel changes, the listener hears about it first, and the new index is then
 * recorded in selectedIndexes. The listener can refill any column in the meantime through
 * updateWheelItems or updateWheelItemsAndSelect. Confirm hands the recorded indexes to the
 * listener, cancel calls onCancel, and both then dismiss the dialog.
 */
package com.briletia.adriver.module.attendance.compensation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.t3.webview.T3BottomSheetDialog;
import com.briletia.lib.view.wheel.hh.WheelView;
import app.storage.ActivityChecks;
import wheel.WheelArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用滚轮弹框
 *
 */
public class TimeSelectDialog extends T3BottomSheetDialog {
    public final WheelConfig config;
    public final SelectListener selectListener;
    public List<WheelView> wheelViews;
    public int[] selectedIndexes;

    public TimeSelectDialog(@NonNull Context context, WheelConfig config, SelectListener selectListener) {
        super(context);
        setContentView(R.layout.dialog_bottom_select_time);
        // Clears the background of the bottom-sheet container so only the inflated layout draws
        // its own background.
        getWindow().findViewById(com.t3.pay.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        this.config = config;
        this.selectListener = selectListener;
        // Java zero-fills the array, so confirming without scrolling reports index 0 for every
        // column.
        selectedIndexes = new int[config.getColumnCount()];
        // These calls must come after setContentView, because findViewById only finds views in the
        // inflated layout.
        bindTitleAndButtons();
        initWheels();
    }


    public final void bindTitleAndButtons() {
        TextView titleView = findViewById(R.id.dialog_title);
        titleView.setText(config.getTitle());
        findViewById(com.t3.pay.R.id.dialog_cancel_button).setOnClickListener(this::onCancelClick);
        findViewById(R.id.dialog_confirm_button).setOnClickListener(this::onConfirmClick);
    }


    public final void initWheels() {
        LinearLayout wheelContainer = findViewById(R.id.wheel_container);
        wheelViews = new ArrayList<>();
        for (int i = 0; i < config.getColumnCount(); i++) {
            WheelView view = new WheelView(getContext());
            // Width 0 with a weight makes the columns share the container's width; for example,
            // weights {1,2} give one third and two thirds. The weights array needs at least
            // columnCount entries, or this indexing throws.
            view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, config.getWeights()[i]));
            wheelContainer.addView(view);
            wheelViews.add(view);
            // The lambda needs an effectively final copy of the loop index so each wheel reports
            // its own column.
            int finalI = i;
            view.addChangingListener((wheel, oldValue, newValue) -> onWheelChanged(finalI, wheel, oldValue, newValue));
        }
        setWheelForeground(R.drawable.transport_line);
    }


    /**
     * Swaps in new items and pulls the current position back when it is at or past the new last
     * index. For example, position 5 with 3 items gives upperBound 2 and selects 2. An empty list
     * gives -1, which Math.max turns into 0.
     */
    public void updateWheelItems(int index, List<String> items) {
        WheelView view = wheelViews.get(index);
        int upperBound = items.size() - 1;
        int currentSelect = view.getCurrentItem();
        if (currentSelect >= upperBound) {
            view.setCurrentItem(Math.max(upperBound, 0));
        }
        String[] stringItems = items.toArray(new String[items.size()]);
        view.setViewAdapter(new WheelArrayAdapter<>(getContext(), stringItems));
    }

    /**
     * Unlike updateWheelItems, this does not clamp, so the caller must pass an index that is valid
     * for the new items.
     */
    public void updateWheelItemsAndSelect(int index, List<String> items, int selectedIndex) {
        WheelView view = wheelViews.get(index);
        String[] stringItems = items.toArray(new String[items.size()]);
        view.setViewAdapter(new WheelArrayAdapter<>(getContext(), stringItems));
        view.setCurrentItem(selectedIndex);
    }

    public void setWheelForeground(@DrawableRes int resId) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setWheelForeground(resId);
        }
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        // A fast repeat tap is still tracked, but it neither notifies the listener nor dismisses.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (selectListener != null) {
            selectListener.onCancel();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (selectListener != null) {
            // Passes the dialog's own array rather than a copy.
            selectListener.onSelectionConfirmed(selectedIndexes);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The listener runs before the store below, so inside onColumnSelected selectedIndexes still
     * holds the old value for this column.
     */
    private void onWheelChanged(int columnIndex, WheelView wheelView, int oldValue, int newValue) {
        if (selectListener != null) {
            selectListener.onColumnSelected(columnIndex, newValue, this);
        }
        selectedIndexes[columnIndex] = newValue;
    }

    public interface SelectListener {
        void onColumnSelected(int columnIndex, int newValue, TimeSelectDialog dialog);

        void onSelectionConfirmed(int[] selectedIndexes);

        void onCancel();
    }

    public interface WheelDataListener {
        void onColumnScrolled(int columnIndex, List<String> items);

        void onColumnChanged(int columnIndex, List<String> items, int selectedIndex);
    }

    @Override
    public void show() {
        // Does nothing when ActivityChecks reports the context destroyed, so no window is shown
        // for a finished screen.
        if (ActivityChecks.isDestroyed(getContext()))
            return;
        super.show();
    }

    /**
     * 配置类
     */
    public static class WheelConfig {
        /**
         * Column count and title are fixed once built; weights stays a shared array reference.
         */
        public final int columnCount;
        public final String title;
        public int[] weights;

        public WheelConfig(int columnCount, String title, int[] weights) {
            this.columnCount = columnCount;
            this.title = title;
            this.weights = weights;
        }

        public int getColumnCount() {
            return columnCount;
        }

        public String getTitle() {
            return title;
        }

        public int[] getWeights() {
            return weights;
        }

        public static class WheelConfigBuilder {
            public int columns;
            public String title;
            public int[] weights;

            public WheelConfigBuilder(int columns, String title) {
                this.columns = columns;
                this.title = title;
            }


            public WheelConfig.WheelConfigBuilder setWeights(int[] weights) {
                this.weights = weights;
                if (weights.length != columns) {
                    new Error("weights 长度必须是 columns");
                }
                return this;
            }


            /**
             * Fills in default weights when none were given and returns an immutable-sized config.
             */
            public WheelConfig build() {
                // 如果未设置 weights，初始化为均分比例
                if (weights == null) {
                    // For example, 3 columns give weights {1,1,1}.
                    weights = new int[columns];
                    for (int i = 0; i < weights.length; i++) {
                        weights[i] = 1;
                    }
                }

                return new WheelConfig(columns, title, weights);
            }
        }
    }
}
