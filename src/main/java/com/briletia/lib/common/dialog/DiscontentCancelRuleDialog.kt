/*
 * Shows a list of cancel rules, each with a result icon, in a dialog that back presses and outside
 * touches do not close; the confirm button dismisses it.
 */
package com.briletia.lib.common.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melberen.common.utils.isFastDoubleClick
import com.t3.car.driver.base.lib.R
import com.briletia.lib.data.entity.CancelRuleEntity

class DiscontentCancelRuleDialog(context: Context, cancelRuleEntitys: MutableList<CancelRuleEntity>?) : ExSweetAlertDialog(context, R.layout.dialog_cancel_rule) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Width is 80% of the screen width, truncated: a 1080 px wide screen gives 864 px.
        setWidth((DensityUtils.getScreenWidth(context) * 0.8).toInt())

        val adapter: BaseQuickAdapter<CancelRuleEntity, BaseViewHolder> = CancelRuleAdapter()
        (findViewById<RecyclerView>(R.id.rv_cancel_rule) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The adapter starts with an empty list and receives the rules here; a null list is passed
        // on as is.
        adapter.setNewData(cancelRuleEntitys)

        (findViewById<TextView>(R.id.dialog_confirm_button) as TextView).setOnClickListener {
            // A fast repeated tap is ignored.
            if (isFastDoubleClick(it)) return@setOnClickListener
            dismiss()
        }
    }

    class CancelRuleAdapter : BaseQuickAdapter<CancelRuleEntity, BaseViewHolder>(R.layout.item_cancel_rule, ArrayList()) {
        override fun convert(helper: BaseViewHolder?, item: CancelRuleEntity?) {
            helper?.getView<TextView>(R.id.tv_cancel_rule_name)?.text = item?.content
            // The icon is selected only when isPass is true; a null item or a null isPass leaves
            // it unselected.
            helper?.getView<ImageView>(R.id.iv_cancel_rule_result)?.isSelected = item?.isPass == true
        }

    }

}
