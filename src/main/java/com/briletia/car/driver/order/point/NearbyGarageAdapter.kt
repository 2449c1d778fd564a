/*
 * Each row shows the garage name and is coloured by comparing its item with selectedGarage using
 * equality, so a garage equal to the selected one turns orange and all others stay dark. The given
 * list is copied into a mutable list for the base adapter.
 */
package com.briletia.car.driver.order.point

import android.graphics.Color
import android.widget.TextView
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.GarageEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Rows of nearby garages; the selected one is drawn highlighted.
 */
class NearbyGarageAdapter(data: List<GarageEntity>) :
    BaseQuickAdapter<GarageEntity, BaseViewHolder>(R.layout.item_nearby_garage, data.toMutableList()) {

    /**
     * Setting this does not redraw anything; the colours change only when rows are bound again.
     */
    var selectedGarage: GarageEntity? = null

    override fun convert(helper: BaseViewHolder, item: GarageEntity) {
        helper.setText(R.id.tv_garage_name, item.garageName)
        helper.getView<TextView>(R.id.tv_garage_name).setTextColor(
            if (item == selectedGarage) Color.parseColor("#FF8533") else Color.parseColor("#1D2232"))
    }
}
