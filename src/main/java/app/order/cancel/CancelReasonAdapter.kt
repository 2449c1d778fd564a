/*
 * Shows cancel reasons as a single-choice list. Each row shows a title and a selected or
 * unselected icon, and only the selected row may reveal its detail description. A click that is
 * not filtered as a fast click notifies the listener, stores the position and redraws every row,
 * so convert re-binds each row against selectedPosition.
 */
package app.order.cancel

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.SelectCancelEntity
import adapter.BaseRecyclerAdapter
import recycler.OnItemClickListener
import viewholder.ItemViewHolder

class CancelReasonAdapter(context: Context?) :
    BaseRecyclerAdapter<SelectCancelEntity>(context, null, R.layout.item_list_select_cancel) {
    /**
     * -1 matches no row position, so nothing is selected until the first click.
     */
    private var selectedPosition: Int? = -1
    private var itemClickListener: OnItemClickListener<SelectCancelEntity>? = null

    override fun setOnItemClickListener(itemClickListener: OnItemClickListener<SelectCancelEntity>?) {
        this.itemClickListener = itemClickListener
    }

    fun onItemClick(position: Int, item: SelectCancelEntity?, view: View) {
        // Fast clicks are dropped before the listener or the selection sees them.
        if (view.isFastClick()) return
        if (itemClickListener != null) {
            // The listener runs before selectedPosition changes, so it still sees the previous
            // selection.
            itemClickListener!!.onItemClick(position, view, item)
        }
        selectedPosition = position
        // A full redraw is needed so the previously selected row is reset as well as the new one
        // marked.
        this.notifyDataSetChanged()
    }

    override fun convert(
        holder: ItemViewHolder?,
        viewType: Int,
        position: Int,
        item: SelectCancelEntity?
    ) {
        val tvCancelReason = holder?.getView<TextView>(R.id.tv_cancel_reason)
        val ivCancelReason = holder?.getView<ImageView>(R.id.iv_cancel_reason)
        val tvCancelReasonDetail =
            holder?.getView<TextView>(R.id.tv_cancel_reason_detail)

        tvCancelReason?.text = item?.title

        // Unselected rows always hide the detail view, which also clears one left visible by a
        // recycled holder.
        if (selectedPosition == null || position != selectedPosition) {
            ivCancelReason?.setImageDrawable(context.resources.getDrawable(R.drawable.ic_appoint_select_not))
            if (tvCancelReasonDetail != null) {
                tvCancelReasonDetail.visibility = View.GONE
            }
        } else {
            ivCancelReason?.setImageDrawable(context.resources.getDrawable(R.drawable.ic_appoint_select))
            // A selected reason with no detail text still hides the detail view.
            if (!TextUtils.isEmpty(item?.detailDesc)) {
                tvCancelReasonDetail?.visibility = View.VISIBLE
                tvCancelReasonDetail?.text = item?.detailDesc
            } else {
                tvCancelReasonDetail?.visibility = View.GONE
            }
        }

        // The listener captures the position at bind time, and the full redraw on each click
        // rebinds it.
        holder?.itemView?.setOnClickListener(View.OnClickListener { v: View -> onItemClick(position, item, v) })
    }
}
