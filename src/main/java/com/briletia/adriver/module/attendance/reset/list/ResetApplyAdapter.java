/*
 * Binds one row of the rest-application list: the apply and rest times, plus a status label and
 * dot background chosen from item.status.
 */
package com.briletia.adriver.module.attendance.reset.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.ResetApplyListEntity;

import java.util.ArrayList;

/**
 * 休息申请列表
 */
public class ResetApplyAdapter extends BaseQuickAdapter<ResetApplyListEntity, BaseViewHolder> {
    public ResetApplyAdapter() {
        // Starts with an empty list; the fragment hands this adapter to its PageHelper, which
        // supplies the pages.
        super(R.layout.item_reset_apply, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, ResetApplyListEntity item) {
        helper.setText(R.id.tv_apply_time, item.createTime);
        helper.setText(R.id.tv_reset_time, item.restTime);
        // Codes match the detail screen: 3 and 5 both read as rejected, 4 and 9 as revoked, and
        // rejected and revoked share the red dot. Any other code sets neither label nor dot here.
        switch (item.status) {
            case 1://待审批
                helper.setBackgroundRes(R.id.iv_apply_status, R.drawable.shape_circle_leave_blue);
                helper.setText(R.id.tv_apply_status, "待审批");
                break;

            case 2://审批通过
                helper.setText(R.id.tv_apply_status, "审批通过");
                helper.setBackgroundRes(R.id.iv_apply_status, R.drawable.shape_circle_leave_green);
                break;

            case 3://审批未通过
            case 5:
                helper.setText(R.id.tv_apply_status, "审批未通过");
                helper.setBackgroundRes(R.id.iv_apply_status, R.drawable.shape_circle_leave_red);
                break;

            case 4://已撤销
            case 9:
                helper.setText(R.id.tv_apply_status, "已撤销");
                helper.setBackgroundRes(R.id.iv_apply_status, R.drawable.shape_circle_leave_red);
                break;

            default:
                break;
        }
    }
}
