/*
 * Shows one list made of two parts: menu rows at positions 0 until menus.size, then one passenger
 * row per sub-order after them. setMenus redraws everything. submitList diffs the passenger list
 * using the given item callback and shifts each change by menus.size, so only passenger rows are
 * notified. Taps go to the ActionListener: a menu row reports its menu, and each action view of a
 * passenger row reports that view and its passenger.
 */
package com.briletia.car.driver.order.route.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.SubOrderEntity

/**
 * Rows of the more-actions panel: the menu entries first, then (for a carpool service) one row per
 * passenger with its actions. Passenger rows are replaced by diffing, so unchanged rows stay.
 */
class MoreActionsAdapter(private val diffCallback: DiffUtil.ItemCallback<SubOrderEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onItemAction receives the tapped view itself, so the receiver tells the actions apart by its
     * id.
     */
    interface ActionListener {
        fun onItemAction(view: View, item: SubOrderEntity)
        fun onMenuSelected(menu: MoreOrderMenu)
    }

    private var menus: List<MoreOrderMenu> = emptyList()
    /**
     * Replaced as a whole by submitList and updateItem, never changed in place.
     */
    private var subOrders: List<SubOrderEntity> = emptyList()
    private var order: OrderDetailEntity? = null
    private var hasMainOrder = false
    private var listener: ActionListener? = null

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    fun bindOrder(order: OrderDetailEntity?, hasMainOrder: Boolean) {
        this.order = order
        this.hasMainOrder = hasMainOrder
    }

    fun setMenus(menus: List<MoreOrderMenu>) {
        // A new number of menus shifts every passenger position, so the whole list is redrawn
        // instead of diffed.
        this.menus = menus
        notifyDataSetChanged()
    }

    fun submitList(list: List<SubOrderEntity>, commitCallback: Runnable? = null) {
        val old = subOrders
        // The old list is diffed against the new one before it is replaced. The callback reads
        // both lists by index, so neither may change until calculateDiff returns.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(o: Int, n: Int) = diffCallback.areItemsTheSame(old[o], list[n])
            override fun areContentsTheSame(o: Int, n: Int) = diffCallback.areContentsTheSame(old[o], list[n])
        })
        // A copy is kept, so later changes to the caller's list cannot change rows without a diff.
        subOrders = ArrayList(list)
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            // Diff positions count only passengers, and adding menus.size turns them into adapter
            // positions. For example, with 6 menus an insert at passenger 0 notifies position 6.
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(menus.size + position, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(menus.size + position, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(menus.size + fromPosition, menus.size + toPosition)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(menus.size + position, count, payload)
        })
        // Runs after the notifications have been sent, because the diff here is calculated
        // synchronously on the calling thread.
        commitCallback?.run()
    }

    /** Redraws the row of this passenger, found by its order id. */
    fun updateItem(item: SubOrderEntity) {
        // Rows are matched by areItemsTheSame, not by equality, so an updated copy of a passenger
        // replaces that passenger's row. A passenger not in the list is ignored.
        val index = subOrders.indexOfFirst { diffCallback.areItemsTheSame(it, item) }
        if (index >= 0) {
            subOrders = subOrders.toMutableList().also { it[index] = item }
            notifyItemChanged(menus.size + index)
        }
    }

    override fun getItemCount(): Int = menus.size + subOrders.size

    /**
     * The boundary is menus.size. With 3 menus, positions 0 to 2 are menus and 3 onward are
     * passengers.
     */
    override fun getItemViewType(position: Int): Int = if (position < menus.size) TYPE_MENU else TYPE_SUB_ORDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_MENU) R.layout.item_more_actions_menu else R.layout.item_more_actions_sub_order
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // The holder keeps no view references, so onBindViewHolder looks up each view by id on
        // every bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position < menus.size) {
            val menu = menus[position]
            view.requireViewById<TextView>(R.id.tv_menu_title).text = menu.title
            view.setOnClickListener { listener?.onMenuSelected(menu) }
            return
        }
        val item = subOrders[position - menus.size]
        view.requireViewById<TextView>(R.id.tv_sub_order_name).text = item.actualShowName
        // A passenger waiting to be picked up is offered early boarding. Any other passenger is
        // shown as riding and is offered early drop-off.
        view.requireViewById<TextView>(R.id.tv_sub_order_state).text = if (item.isPickupState) "待上车" else "行程中"
        view.requireViewById<TextView>(R.id.advance_action_tv).text = if (item.isPickupState) "提前上车" else "提前下车"
        // Every action view gets a new listener on each bind, so a reused row reports the
        // passenger it currently shows.
        for (id in ACTION_IDS) {
            view.requireViewById<View>(id).setOnClickListener { listener?.onItemAction(it, item) }
        }
    }

    companion object {
        private const val TYPE_MENU = 0
        private const val TYPE_SUB_ORDER = 1
        private val ACTION_IDS = intArrayOf(
            R.id.advance_action_tv, R.id.modify_passenger_num_tv, R.id.one_key_report_tv,
            R.id.cancel_order_tv, R.id.im_message_iv, R.id.call_phone_iv
        )
    }
}
