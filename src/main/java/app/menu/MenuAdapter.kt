/*
 * Binds a list of menu entries to rows that show an optional icon, a label and a divider. Each row
 * click is forwarded by position to the listener that MenuPopup sets, unless isRepeatedClick flags
 * it. Every click, forwarded or not, is reported to Sensors Data auto-tracking.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isRepeatedClick
import com.briletia.aui.form.R

class MenuAdapter(
    private val context: Context,
    private val items: ArrayList<MenuEntity>
) : RecyclerView.Adapter<MenuAdapter.MenuItemHolder>() {

    var listener: MenuPopup.OnMenuItemClickListener? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: MenuItemHolder, position: Int) {
        // 最后一项移除分割线
        if (position == items.size - 1) {
            viewHolder.divider.visibility = View.GONE
        } else {
            viewHolder.divider.visibility = View.VISIBLE
        }

        val item = items[position]
        val iconRes = item.getIconResource()
        // An icon resource of 0, MenuEntity's default, means no icon. The image view is hidden
        // rather than left showing the icon of the entry the reused holder last displayed.
        if (iconRes == 0) {
            viewHolder.icon.visibility = View.GONE
        } else {
            viewHolder.icon.visibility = View.VISIBLE
            viewHolder.icon.setImageResource(iconRes)
        }

        viewHolder.title.text = item.getLabel()

        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                // Repeated clicks are only tracked, not dispatched
                if (isRepeatedClick(v)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Uses the position captured when the row was bound. If no listener is set, the
                // click is dropped silently.
                listener?.onMenuItemClick(position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemHolder {
        return MenuItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_aui_t3_menu_item, parent, false))
    }

    class MenuItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout missing any of these ids fail as soon as the holder is created.
         */
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)!!
        val title: TextView = itemView.findViewById(R.id.tv_title)!!
        val divider: View = itemView.findViewById(R.id.view_line)!!
    }
}
