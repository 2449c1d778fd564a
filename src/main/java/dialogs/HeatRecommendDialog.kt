/*
 * A DialogFragment whose text comes from three mutable properties that the factories set before
 * showing. label and heat fill a header, and data's valid recommend points, if any, become rows
 * below it. Each row's navigate button routes to the navigation page with the area's coordinates
 * and closes the dialog, and touching outside also closes it.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.home.entity.task.DispatchHeatRecommendEntity
import com.briletia.car.driver.home.entity.task.OrderRecommendArea
import com.briletia.driver.map.bean.T3LatLng
import driver.home.binding.DialogNoneHeatRecommendBinding
import driver.home.binding.RecommendHeatItemBinding

/**
 * The listening recommendation dialog. With recommended areas it lists them, each with its
 * distance, order rate and a navigate button; without, it shows one line about the driver's own
 * area (label) with the heat text (heat).
 */
class HeatRecommendDialog : DialogFragment() {

    /**
     * These are plain properties, not arguments, so a fragment recreated by the system falls back
     * to null data and empty texts.
     */
    var data: DispatchHeatRecommendEntity? = null
    var label: String = ""
    var heat: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { setCanceledOnTouchOutside(true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val none = DialogNoneHeatRecommendBinding.inflate(inflater, container, false)
        none.recommendLabel.text = label
        none.currHeat.text = heat
        none.closeDialog.setOnClickListener { dismissAllowingStateLoss() }
        // A null data or point list gives an empty list; for example, three points with one
        // invalid yield the header plus two rows.
        val areas = data?.recommendPoints.orEmpty().filter { it.isValid() }
        if (areas.isEmpty()) {
            return none.root
        }
        // The header is reused as the list's first child, so its close button still works above
        // the rows.
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(none.root)
        areas.forEach { list.addView(itemView(inflater, list, it)) }
        return list
    }

    private fun itemView(inflater: LayoutInflater, parent: ViewGroup, area: OrderRecommendArea): View {
        val item = RecommendHeatItemBinding.inflate(inflater, parent, false)
        item.tvRecommendPoiName.text = area.name ?: ""
        // Distance and rate are shown as given, with only a unit appended; distance 850 and rate
        // 60 give "850米" and "接单概率60%".
        item.tvRecommendDistance.text = "${area.distance}米"
        item.tvRecommendOrderRate.text = "接单概率${area.rate}%"
        item.tvRecommendTip.text = area.getRecommendTag()
        item.btnNavi.setOnClickListener {
            ARouter.getInstance().build("/navi/normal")
                .withParcelable("naviEndPoint", T3LatLng(area.lat, area.lng))
                .navigation()
            // dismissAllowingStateLoss avoids the exception plain dismiss would throw if the tap
            // arrives after the activity saved its state.
            dismissAllowingStateLoss()
        }
        return item.root
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "HeatRecommendDialog"
    }
}
