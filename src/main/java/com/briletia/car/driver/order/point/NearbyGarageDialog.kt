/*
 * Shows nearby garages in a dialog and reports the one the user picked. initView wires the buttons
 * and the list, then asks the presenter to load garages, and updateGarageList refills the adapter
 * with the result. Tapping a row stores it as the adapter's selectedGarage and redraws the list.
 * Confirm passes that value, which may be null, to onGarageSelected and then dismisses.
 */
package com.briletia.car.driver.order.point

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.data.entity.GarageEntity
import com.briletia.lib.data.entity.NearbyGarageEntity
import databinding.NearbyGarageBinding
import base.BaseMvpDialogFragment

class NearbyGarageDialog :
    BaseMvpDialogFragment<NearbyGaragePresenter, NearbyGarageBinding>() {

    private var adapter: NearbyGarageAdapter? = null
    /**
     * Set by the caller before the user confirms; if it is left null, confirm only dismisses the
     * dialog.
     */
    var onGarageSelected: ((GarageEntity?) -> Unit)? = null

    override fun initView() {
        getViewBinding().closeButton.setOnClickListener { dismissAllowingStateLoss() }
        getViewBinding().confirmButton.setOnClickListener {
            onGarageSelected?.invoke(adapter?.selectedGarage)
            dismissAllowingStateLoss()
        }
        adapter = NearbyGarageAdapter(emptyList())
        getViewBinding().recyclerView.adapter = adapter
        getViewBinding().recyclerView.layoutManager =
            LinearLayoutManager(context)
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GarageEntity?
            this.adapter?.selectedGarage = item
            this.adapter?.notifyDataSetChanged()
        }

        presenter.loadNearbyGarages()
    }

    fun updateGarageList(nearbyGarageEntity: NearbyGarageEntity?) {
        // 为空时
        if (nearbyGarageEntity?.getMaintenanceGarageDtoList().isNullOrEmpty()) {
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
        } else {
            val list = nearbyGarageEntity?.getMaintenanceGarageDtoList()
            adapter?.setNewData(list)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nearby_garage
    }

    override fun createBinding(view: View): NearbyGarageBinding {
        return NearbyGarageBinding.bind(view)
    }
}
