/*
 * Binds each conversation entity to one list row. It builds the title from a string-resource
 * prefix and the stored show name, formats the date, and shows the summary. It also sets an unread
 * badge and a selection icon that is visible only while selectMode is on. The delete button and
 * the whole row container are registered as child-click targets, so both reach the adapter's
 * child-click listener.
 */
package com.briletia.car.driver.msglib.imnotifylist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.storage.TimeFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.data.entity.ConversationEntity;

import java.util.List;

public class ConversationListAdapter extends BaseQuickAdapter<ConversationEntity, BaseViewHolder> {
    public boolean selectMode = false;

    public ConversationListAdapter(int layoutResId, @Nullable List<ConversationEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ConversationEntity item) {
        String fmt = mContext.getResources().getString(R.string.chat_with_passenger_page_title_prefix2);
        if (!TextUtils.isEmpty(item.passengerPhoneNumLastFour)) {
            // A name that already begins with the prefix is shown as is, so the prefix is not
            // doubled.
            if (item.passengerPhoneNumLastFour.startsWith(fmt)) {
                helper.setText(R.id.tv_title, item.passengerPhoneNumLastFour);
            } else {
                helper.setText(R.id.tv_title, fmt + item.passengerPhoneNumLastFour);
            }
        } else {
            // A null or empty name shows the prefix followed by a fixed placeholder.
            helper.setText(R.id.tv_title, fmt + "未知");
        }
        // The date is formatted as month-day and time only, with no year.
        helper.setText(R.id.tv_date, TimeFormatter.format(item.date, "MM-dd HH:mm"));
        helper.setText(R.id.tv_sum, item.summary);

        helper.getView(R.id.img_isselect).setVisibility(selectMode ? View.VISIBLE : View.GONE);
        final long num = item.unReadMsgNum;
        // A count of 0 hides the badge. Any count above 99 reads "99+", so 150 shows "99+" and 42
        // shows "42".
        helper.setVisible(R.id.tv_un_read_num, num != 0);
        helper.setText(R.id.tv_un_read_num, num > 99 ? "99+" : String.valueOf(num));
        ImageView img = helper.getView(R.id.img_isselect);
        img.setImageResource(item.isSelect ? R.drawable.ic_notice_selected : R.drawable.ic_notice_notselected);

        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.cl_conversation_item);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        this.notifyDataSetChanged();
    }
}
