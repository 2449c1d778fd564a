package dispatch

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.vo.ChangeLevelVO

/**
 * The grid of order-taking levels in the settings panel: each item shows its name, drawn as
 * chosen when selected, and a "?" mark when it has tips. Tapping an item hands it to the
 * select listener (which flips it and saves); tapping the mark asks for its tip bubble.
 */
class ChangeLevelAdapter(private val context: Context?) : RecyclerView.Adapter<ChangeLevelAdapter.Holder>() {

    fun interface OnItemSelectListener {
        fun onItemSelect(index: Int, view: View, item: ChangeLevelVO)
    }

    var items: List<ChangeLevelVO>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var onItemSelectListener: OnItemSelectListener? = null
    private var onTipListener: ((Int, View) -> Unit)? = null

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        onItemSelectListener = listener
    }

    fun setOnTipListener(listener: ((Int, View) -> Unit)?) {
        onTipListener = listener
    }

    fun getTipContent(index: Int): String? = items?.getOrNull(index)?.tips

    /** The first item that has tips (shown once as a guide), or 0. */
    fun getTipPosition(): Int = items?.indexOfFirst { !it.tips.isNullOrEmpty() }?.takeIf { it >= 0 } ?: 0

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_order_change_level, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items?.getOrNull(position) ?: return
        holder.name.text = item.description
        holder.name.setTextColor(if (item.selected) Color.parseColor("#FF8533") else Color.parseColor("#1D2232"))
        holder.itemView.setBackgroundColor(if (item.selected) Color.parseColor("#1AFF8533") else Color.parseColor("#F5F6F7"))
        holder.tip.visibility = if (item.tips.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { view ->
            val index = holder.adapterPosition
            items?.getOrNull(index)?.let { onItemSelectListener?.onItemSelect(index, view, it) }
        }
        holder.tip.setOnClickListener { onTipListener?.invoke(holder.adapterPosition, holder.itemView) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_change_level_name)!!
        val tip: TextView = view.findViewById(R.id.tv_change_level_tip)!!
    }
}
