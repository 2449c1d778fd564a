/*
 * Shows a list of menu entries in a content-sized popup that is focusable and accepts outside
 * touches. The entries are listed through a MenuAdapter in a vertical RecyclerView. A click
 * listener given here is handed to that adapter, which reports the clicked row by its position.
 */
package app.menu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletia.aui.form.R

class MenuPopup(
    context: Context,
    items: ArrayList<MenuEntity>
) : PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    interface OnMenuItemClickListener{
        fun onMenuItemClick(position : Int)
    }

    private val adapter = MenuAdapter(context,items)

    init {
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // Transparent, so only the inflated layout's own background is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val popupView = LayoutInflater.from(context).inflate(R.layout.layout_aui_t3_menu, null)

        val rvMenu = popupView.findViewById<RecyclerView>(R.id.rv_menu)!!
        rvMenu.adapter = adapter
        rvMenu.layoutManager = LinearLayoutManager(context)

        contentView = popupView
    }

    /**
     * Replaces any earlier listener. The adapter reads it at click time, so setting it after the
     * popup is shown still takes effect.
     */
    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener){
        this.adapter.listener = listener
    }
}
