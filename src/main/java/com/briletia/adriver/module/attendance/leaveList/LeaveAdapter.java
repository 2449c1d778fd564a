/*
 * Binds three kinds of request record (leave, supplement leave and time compensation) into one
 * shared row layout, choosing fields by the runtime type of each list item. Each branch fills the
 * type, status, amount and submit-time texts and colours the status dot from a numeric status
 * code. Only leave rows can show the tv_cancel label; the other two kinds always hide it. An item
 * of any other type leaves the row's views as they were.
 */
package com.briletia.adriver.module.attendance.leaveList;

import androidx.annotation.Nullable;

import app.storage.TimeFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.LeaveEntity;
import com.briletia.lib.data.entity.SupplementLeaveEntity;
import com.briletia.lib.data.entity.TimeCompensationEntity;

import java.util.List;

/**
 * Items are typed as Object so one list can hold any of the three entity kinds; the fragment keeps
 * only one kind in it at a time.
 */
public class LeaveAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    public LeaveAdapter(int id, @Nullable List<Object> data) {
        super(id, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        // The instanceof chain is the only dispatch, so a new record kind needs its own branch
        // here.
        if (data instanceof LeaveEntity) {
            LeaveEntity leave = ((LeaveEntity) data);
            holder.setText(R.id.tv_leave_type, leave.leaveTypeName);
            holder.setText(R.id.tv_leave_status, leave.getLeaveStatusName());
            holder.setText(R.id.tv_leave_days, leave.leaveTypeName + "天数：" + leave.leaveTotalDays + "天");
            holder.setText(R.id.tv_submit_time, "提交时间：" + TimeFormatUtils.format("yyyy-MM-dd HH:mm", ((LeaveEntity) data).createTime));
            holder.setText(R.id.tv_cancel,((LeaveEntity)data).getOffsetLeaveStatus());
            // Visibility is set both ways because row views are reused; setting it only when
            // nonzero would leave the label showing on a recycled row. The same nonzero test makes
            // the fragment open the detail screen as type 4.
            if(((LeaveEntity)data).offsetLeaveStatus!=0)
            {
                holder.setVisible(R.id.tv_cancel,true);
            }
            else
            {
                holder.setVisible(R.id.tv_cancel,false);
            }
            // Leave status colours: 2 and 6 are green, 3 is red, 4 and 5 are gray, and anything
            // else, including 0 or 1, is blue.
            switch (leave.leaveStatus) {
                case 2:
                case 6:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_leave_green);
                    break;
                case 3:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_leave_red);
                    break;
                case 4:
                case 5:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_gray);
                    break;
                default:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_leave_blue);

            }
        } else if (data instanceof SupplementLeaveEntity) {
            SupplementLeaveEntity leave = (SupplementLeaveEntity) data;
            holder.setText(R.id.tv_leave_type, leave.getSupplementLeaveType());
            holder.setText(R.id.tv_leave_status, leave.getSupplementLeaveStatus());
            holder.setText(R.id.tv_leave_days, leave.getSupplementLeaveType() + "天数：" + leave.supplementLeaveTotalDays + "天");
            holder.setText(R.id.tv_submit_time, "提交时间：" + TimeFormatUtils.format("yyyy-MM-dd HH:mm", ((SupplementLeaveEntity) data).createTime));
            // Hidden explicitly so a row last used for a leave with an offset status does not keep
            // the label visible.
            holder.setVisible(R.id.tv_cancel, false);
            // Unlike the leave branch, status 6 is gray here, not green.
            switch (leave.supplementLeaveStatus) {
                case 2:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_leave_green);
                    break;
                case 3:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_leave_red);
                    break;
                case 4:
                case 5:
                case 6:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_gray);
                    break;
                default:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_leave_blue);
            }

        } else if (data instanceof TimeCompensationEntity) {
            TimeCompensationEntity leave = (TimeCompensationEntity) data;
            // The type text joins the first- and second-level names with "-", for example "A" and
            // "B" give "A-B".
            holder.setText(R.id.tv_leave_type, leave.oneLevelCompensationTypeName + "-" + leave.secondLevelCompensationTypeName);
            holder.setText(R.id.tv_leave_status, leave.getCompensationStatusStatus());
            // Compensation is shown in hours, whereas the other two kinds show a day count.
            holder.setText(R.id.tv_leave_days, "补偿时长：" + leave.compensationTime + "小时");
            holder.setText(R.id.tv_submit_time, "提交时间：" + TimeFormatUtils.format("yyyy-MM-dd HH:mm ", ((TimeCompensationEntity) data).createTime));
            holder.setVisible(R.id.tv_cancel, false);
            // Same colour mapping as the supplement branch: 2 is green, 3 is red, 4 to 6 are gray,
            // and anything else is blue.
            switch (leave.compensationStatus) {
                case 2:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_leave_green);
                    break;
                case 3:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_leave_red);
                    break;
                case 4:
                case 5:
                case 6:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_gray);
                    break;
                default:
                    holder.setBackgroundRes(R.id.tv_leave_light, R.drawable.shape_circle_leave_blue);
            }
        }
    }

}
