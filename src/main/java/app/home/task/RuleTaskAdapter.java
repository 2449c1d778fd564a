/*
 * Binds task rule entries to item_rule_task_list rows. Each row shows the rule description, a
 * progress bar and an icon that marks the rule as complete or incomplete.
 */
package app.home.task;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.RuleEntity;

import adapter.BaseRecyclerAdapter;

import viewholder.ItemViewHolder;

/**
 * 功能描述：任务列表
 */
public class RuleTaskAdapter extends BaseRecyclerAdapter<RuleEntity> {

    public RuleTaskAdapter(Context context) {
        super(context, null, R.layout.item_rule_task_list);
    }

    @Override
    public void convert(ItemViewHolder holder, int position, int viewType, RuleEntity items) {
        holder.setText(R.id.tv_rule_desc, items.getRuleDesc());
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.pb_rule_progress);
        // Progress is multiplied by 100 and truncated toward zero, so 0.456 shows 45 and 1.0 shows
        // 100.
        progressBar.setProgress((int)(items.getProgress() * 100));
        ImageView iv_rule_task_status = (ImageView) holder.getView(R.id.iv_rule_task_status);
        // A progress of 1.0 or more counts as complete; 0.999 still shows the incomplete icon.
        if(items.getProgress() >= 1.0f){
            iv_rule_task_status.setImageResource(R.drawable.ic_rule_task_complete);
        }else{
            iv_rule_task_status.setImageResource(R.drawable.ic_rule_task_uncomplete);
        }
    }
}
