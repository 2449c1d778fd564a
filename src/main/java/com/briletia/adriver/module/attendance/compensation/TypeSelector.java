/*
 * Wraps a one-column TimeSelectDialog to pick an entry from a list of mixed entity types. Each
 * entity's display name is taken according to its class. Confirming passes the chosen row index to
 * the callback as a boxed Integer, not the entity itself.
 */
package com.briletia.adriver.module.attendance.compensation;

import android.content.Context;

import com.t3.adriver.R;
import com.briletia.lib.data.entity.CompensationTypeEntity;
import com.briletia.lib.data.entity.GarageEntity;
import com.briletia.lib.data.entity.LeaveTypeEntity;
import com.briletia.lib.data.entity.SupplementLeaveTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class TypeSelector {

    // 确认选择后回调，参数为选中项的下标
    public interface TypeSelectCallback {
        void onTypeSelected(Object entity);
    }

    public TimeSelectDialog dialog;
    public Context context;
    public TypeSelectCallback callback;
    public final List<?> data;
    public List<String> items;
    /**
     * Only slot 0 is ever read or written, because the dialog has a single column.
     */
    public int[] selection = new int[3];


    public TypeSelector(Context context, List<?> data, TypeSelectCallback callback) {
        this.context = context;
        this.data = data;
        this.callback = callback;
        setupDialog();
    }

    public final void setupDialog() {
        TimeSelectDialog.WheelConfig config = new TimeSelectDialog.WheelConfig.WheelConfigBuilder(
                1, context.getString(R.string.ask_for_leave_choose_type))
                .setWeights(new int[]{1})
                .build();

        TimeSelectDialog.SelectListener listener = new TimeSelectDialog.SelectListener() {
            @Override
            public void onColumnSelected(int columnIndex, int newValue, TimeSelectDialog dialog) {
                // Each scroll rebuilds the labels and resets the adapter, keeping the wheel on the
                // row just scrolled to.
                selection[columnIndex] = newValue;
                reloadItems();
            }

            @Override
            public void onSelectionConfirmed(int[] selectedIndexes) {
                if (callback != null) {
                    callback.onTypeSelected(selectedIndexes[0]);
                }
            }

            @Override
            public void onCancel() {
            }

        };
        dialog = new TimeSelectDialog(context, config, listener);
        for (int i = 0; i < selection.length; i++) {
            selection[i] = 0;
        }
        // items must exist before reloadItems runs, since it clears the list first.
        items = new ArrayList<>();

        reloadItems();
    }

    public final void reloadItems() {
        items.clear();
        // Objects of any other class are skipped, so once one is skipped, row indexes stop
        // matching positions in data.
        for (Object entity : data) {
            if (entity instanceof LeaveTypeEntity) {
                items.add(((LeaveTypeEntity) entity).leaveTypeName);
            } else if (entity instanceof SupplementLeaveTypeEntity) {
                items.add(((SupplementLeaveTypeEntity) entity).supplementLeaveTypeName);
            } else if (entity instanceof CompensationTypeEntity) {
                items.add(((CompensationTypeEntity) entity).getCompensationTypeName());
            } else if (entity instanceof CompensationTypeEntity.SecondOutageCategoriesBean) {
                items.add(((CompensationTypeEntity.SecondOutageCategoriesBean) entity).getCompensationTypeName());
            } else if (entity instanceof GarageEntity) {
                items.add(((GarageEntity) entity).getGarageName());
            }
        }
        // Reselects the stored row after the adapter is replaced.
        int index = Math.max(selection[0], 0);
        dialog.updateWheelItemsAndSelect(0, items, index);
    }

    public void show() {
        dialog.show();
    }


}
