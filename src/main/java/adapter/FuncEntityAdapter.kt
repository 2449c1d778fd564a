/*
 * Keeps its own growing list of entries, each shown in a row inflated from item_recruit_mine_func.
 * The add method appends one entry and reports only that insertion. Binding a row sets the icon
 * resource and the text, then installs a tap handler that calls the stored listener if one is set.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletia.car.driver.home.R
import com.briletia.lib.data.entity.RecruitMineFuncEntity

/**
 * The recruit "mine" page's function list: a row with icon and label per entry, in the order they
 * were added; a tap on a row reports its position, view and entry.
 */
class FuncEntityAdapter(context: Context) : RecyclerView.Adapter<FuncEntityAdapter.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private val entries = ArrayList<RecruitMineFuncEntity>()
    private var onItemClick: ((Int, View?, RecruitMineFuncEntity?) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_func_icon)!!
        val name: TextView = view.findViewById(R.id.tv_func_name)!!
    }

    fun add(entity: RecruitMineFuncEntity) {
        entries.add(entity)
        // The new entry sits at size minus one, so after the third add this reports an item
        // inserted at position 2.
        notifyItemInserted(entries.size - 1)
    }

    fun setOnItemClick(listener: (Int, View?, RecruitMineFuncEntity?) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(inflater.inflate(R.layout.item_recruit_mine_func, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = entries[position]
        holder.icon.setImageResource(entity.icon)
        holder.name.text = entity.name
        // The position is read when the row is tapped, not when it was bound, so the index
        // reported follows the row if it has moved since; the entry itself is the one captured at
        // bind time.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.adapterPosition, it, entity) }
    }

    override fun getItemCount(): Int = entries.size
}
