/*
 * Binds each OrderJudgementDetailEntity to an item_judement_list row, showing its content and tip
 * texts. An optional phrase in each is highlighted in a fixed colour, and an empty text hides its
 * view.
 */
package com.briletia.car.driver.order.detail;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.storage.CollectionUtils;
import app.storage.TextStyler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.OrderJudgementDetailEntity;

import java.util.ArrayList;
import java.util.Collections;

public class JudementAdapter extends BaseQuickAdapter<OrderJudgementDetailEntity, BaseViewHolder> {

    public JudementAdapter() {
        // Starts with an empty, mutable list, so rows appear only once data is given to the
        // adapter.
        super(R.layout.item_judement_list, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, OrderJudgementDetailEntity item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTip = helper.getView(R.id.tv_tip);

        if (CollectionUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because views are reused across rows, so a row
            // hidden before must be shown again.
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getContent());

            // Highlighting runs after setText so it styles the text just shown; without a light
            // text the content stays plain.
            if (CollectionUtils.isNotEmpty(item.getLightText()))
                TextStyler.highlight(tvContent, Collections.singletonList(item.getLightText()),
                        Color.parseColor("#FF8533"));
        }

        if (CollectionUtils.isEmpty(item.getTip())) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(item.getTip());

            if (CollectionUtils.isNotEmpty(item.getTipLightText()))
                TextStyler.highlight(tvTip, Collections.singletonList(item.getTipLightText()),
                        Color.parseColor("#FF8533"));
        }
    }
}
