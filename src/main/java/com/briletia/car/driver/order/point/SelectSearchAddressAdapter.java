/*
 * Callers set the keyword, and each row bound afterwards colours the first match of that keyword
 * in the place name. The detail line uses the same text as the nearby list.
 */
package com.briletia.car.driver.order.point;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.AddressEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Keyword search results; the keyword is marked in each place name.
 */
public class SelectSearchAddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {
    private String keyword;

    public SelectSearchAddressAdapter(List<AddressEntity> data) {
        super(R.layout.item_select_map_address, data);
    }

    /**
     * Rows already on screen keep their old highlight until the adapter is told to redraw.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        String title = item.addressTitle == null ? "" : item.addressTitle;
        SpannableString text = new SpannableString(title);
        // A null or empty keyword gives -1, so nothing is coloured. Matching is case-sensitive,
        // and only the first occurrence is marked; for example, "AB" in "xABAB" colours characters
        // 1 to 2.
        int start = keyword == null || keyword.isEmpty() ? -1 : title.indexOf(keyword);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8533")), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_select_address_title, text);
        // The detail text comes from describe in SelectNearbyAddressAdapter, so distances look the
        // same in both lists.
        helper.setText(R.id.tv_select_address_detail, SelectNearbyAddressAdapter.describe(item));
    }
}
