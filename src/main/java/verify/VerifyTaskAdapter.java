/*
 * Binds TaskEntity items to the item_list_verify_task layout: convert writes the title and the
 * action text and shows the description view only when the description has text.
 */
package verify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.TaskEntity;

import adapter.BaseRecyclerAdapter;

import viewholder.ItemViewHolder;

public class VerifyTaskAdapter extends BaseRecyclerAdapter<TaskEntity> {
    public VerifyTaskAdapter(Context context) {
        // No initial items are given; null is passed as the data to BaseRecyclerAdapter.
        super(context, null, R.layout.item_list_verify_task);
    }

    @Override
    public void convert(ItemViewHolder itemViewHolder, int adapterPosition, int itemViewType, TaskEntity taskEntity) {
        itemViewHolder.setText(R.id.verify_task_title_tv, taskEntity.title);
        itemViewHolder.setText(R.id.verify_task_btn, taskEntity.action);
        // Visibility is set in both branches because a recycled holder can keep the state of an
        // earlier item; a null or empty description hides the view.
        if (TextUtils.isEmpty(taskEntity.description)) {
            itemViewHolder.setVisibility(R.id.verify_task_desc_tv, View.GONE);
        } else {
            itemViewHolder.setText(R.id.verify_task_desc_tv, taskEntity.description);
            itemViewHolder.setVisibility(R.id.verify_task_desc_tv, View.VISIBLE);
        }
    }
}
