package com.briletia.car.driver.home.widget

import android.content.Context
import adapter.BaseRecyclerAdapter
import com.briletia.car.driver.home.R
import viewholder.ItemViewHolder

/**
 * The coupon tags under a station card: the station's tag text split at commas, one label each.
 */
class CouponTagAdapter(context: Context, tags: String) : BaseRecyclerAdapter<String>(
    context, tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }, R.layout.item_coupon_tag
) {
    override fun convert(holder: ItemViewHolder, viewType: Int, position: Int, item: String?) {
        holder.setText(R.id.tv_coupon_tag, item)
    }
}
