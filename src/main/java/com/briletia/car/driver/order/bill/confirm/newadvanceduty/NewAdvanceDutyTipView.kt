/*
 * Custom ConstraintLayout that inflates its tip layout into itself and lists ButtonVO items in a
 * RecyclerView, each row showing the item name as a title and its rule description highlighted in
 * orange. The two shorter constructors chain to the three-argument one, which sets the binding, so
 * it is ready before setButtons is called.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.storage.TextStyler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.order.entity.ButtonVO
import com.briletia.car.driver.gallenex.R
import databinding.TipViewBinding

class NewAdvanceDutyTipView : ConstraintLayout {
    lateinit var binding: TipViewBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = TipViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 设置数据
     */
    fun setButtons(buttons: List<ButtonVO>) {
        // A fresh adapter is created on each call, replacing the previous list rather than
        // updating it.
        val adapter: BaseQuickAdapter<ButtonVO, BaseViewHolder> = AdvanceDutyTipAdapter()
        binding.recyclerView.setAdapter(adapter)
        adapter.setNewData(buttons)
    }

    /**
     * 提示项适配器
     */
    class AdvanceDutyTipAdapter : BaseQuickAdapter<ButtonVO, BaseViewHolder>(R.layout.item_advance_duty_tip) {
        public override fun convert(helper: BaseViewHolder?, item: ButtonVO?) {
            helper?.getView<TextView>(R.id.title)?.text = item?.name
            // A null holder or item passes nulls straight through to TextStyler.
            TextStyler.setHighlightText(helper?.getView(R.id.content), item?.ruleDesc, Color.parseColor("#FF8533"))
        }
    }
}
