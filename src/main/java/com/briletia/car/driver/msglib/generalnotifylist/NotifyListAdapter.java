/*
 * Binds each notice of a list into one row and hides every part whose data is missing: banner
 * image, subtitle, detail link row, pinned tag, type tag, new marker and read-status tag. convert
 * runs for each visible row. It reads the shared selectMode flag to show or hide the per-row
 * selection icon, and each entity's isSelect flag to pick which icon is shown. setSelectMode flips
 * that flag and rebinds every row, so toggling selection takes effect on all rows at once.
 */
package com.briletia.car.driver.msglib.generalnotifylist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.storage.TimeFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.view.roundview.RoundedImageView;

import java.util.List;

/**
 * 通用通知类别列表
 */
public class NotifyListAdapter extends BaseQuickAdapter<NotifyEntity, BaseViewHolder> {

    /**
     * Read by convert for every row; change it through setSelectMode so rows are rebound,
     * otherwise only rows bound later would reflect the new value.
     */
    public boolean selectMode = false;

    public NotifyListAdapter(int layoutResId, @Nullable List<NotifyEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NotifyEntity item) {
        // Rows are recycled, so each optional view below is set explicitly to VISIBLE or GONE on
        // both branches; dropping either branch would let a reused row keep the previous notice's
        // state.
        RoundedImageView img = helper.getView(R.id.img_notify_img);
        if (!TextUtils.isEmpty(item.noticeBanner)) {
            img.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(mContext).load(item.noticeBanner).into(img);
        } else {
            img.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title, item.noticeTitle);
        // The list is ordered and paged by upTimeNum elsewhere; here it is only turned into
        // display text.
        helper.setText(R.id.tv_date, TimeFormatter.format(item.upTimeNum));
        if (TextUtils.isEmpty(item.noticeSubTitle)) {
            helper.getView(R.id.tv_sum).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_sum, item.noticeSubTitle);
            helper.getView(R.id.tv_sum).setVisibility(View.VISIBLE);
        }
        // The selection icon is shown only in select mode, but its image is set regardless, so it
        // is already correct when select mode is switched on.
        helper.getView(R.id.img_isselect).setVisibility(selectMode ? View.VISIBLE : View.GONE);
        ((ImageView) helper.getView(R.id.img_isselect)).setImageResource(item.isSelect ? R.drawable.ic_notice_selected : R.drawable.ic_notice_notselected);
        // Only the presence of a link decides whether the split line and the detail text appear;
        // the link itself is opened by the fragment's click handler.
        if (!TextUtils.isEmpty(item.noticeLink)) {
            helper.getView(R.id.v_split_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.tx_detail).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_split_line).setVisibility(View.GONE);
            helper.getView(R.id.tx_detail).setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_top_tag).setVisibility(item.topAttr == 1 ? View.VISIBLE : View.GONE);
        bindTypeTag(helper.getView(R.id.tv_type), item.noticeType, item.noticeDesc);
        // The new marker needs both conditions, e.g. noticeType 1000 with isNew 1 shows it, while
        // noticeType 1000 with isNew 0 or noticeType 2 with isNew 1 hides it.
        helper.getView(R.id.iv_new).setVisibility((item.noticeType == 1000 && item.isNew == 1) ? View.VISIBLE : View.GONE);
        // Visible only when noticeType is not 1000 and readStatus is 2; the fragment sets
        // readStatus from 2 to 1 on click and rebinds the row, which hides this tag.
        helper.getView(R.id.tv_read_status).setVisibility((item.noticeType == 1000 || item.readStatus != 2) ? View.GONE : View.VISIBLE);
    }

    /**
     * 绑定类型标签文本、背景颜色
     */
    public final void bindTypeTag(TextView tv_type, int noticeType, String noticeDesc) {
        // Each of the four branches chooses its own background and text colour, and hides the tag
        // whenever noticeDesc is empty; the text always comes from noticeDesc, never from the type
        // number.
        Context context = tv_type.getContext();
        switch (noticeType) {
            case 1:
                if (!TextUtils.isEmpty(noticeDesc)) {
                    tv_type.setText(noticeDesc);
                    tv_type.setBackgroundResource(R.drawable.bg_policy_tag);
                    tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_fd8f45));
                    tv_type.setVisibility(View.VISIBLE);
                } else {
                    tv_type.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(noticeDesc)) {
                    tv_type.setText(noticeDesc);
                    tv_type.setBackgroundResource(R.drawable.bg_train_tag);
                    tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_0092fd));
                    tv_type.setVisibility(View.VISIBLE);
                } else {
                    tv_type.setVisibility(View.GONE);
                }
                break;
            case 1000:
                if (!TextUtils.isEmpty(noticeDesc)) {
                    tv_type.setText(noticeDesc);
                    tv_type.setBackgroundResource(R.drawable.bg_protocol_tag);
                    tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_39bd91));
                    tv_type.setVisibility(View.VISIBLE);
                } else {
                    tv_type.setVisibility(View.GONE);
                }
                break;
            // Any type other than 1, 2 or 1000 falls here and gets the neutral background and
            // colour.
            default:
                if (!TextUtils.isEmpty(noticeDesc)) {
                    tv_type.setText(noticeDesc);
                    tv_type.setBackgroundResource(R.drawable.bg_other_tag);
                    tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_4d5575));
                    tv_type.setVisibility(View.VISIBLE);
                } else {
                    tv_type.setVisibility(View.GONE);
                }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row so the selection icons appear or disappear together.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

}
