/*
 * On creation the screen wires up the search button and asks the presenter for the home address
 * and the nearby garage; the answers come back through showHomeAddress and showGarageAddress.
 * Search results arrive through searchKeywordPoiSuccess into results, which the inner adapter
 * reads directly. Tapping a row copies that place into a T3Address, sets it as the result and
 * closes the screen. start launches the screen with REQUEST_CODE.
 */
package com.briletia.car.driver.order.point

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.base.mvp.BaseMvpActivity
import com.briletia.car.driver.gallenex.R
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.search.T3PoiItem
import com.briletia.lib.data.entity.GarageEntity
import com.briletia.lib.data.entity.HomeOrderSettingEntity
import toast.ToastUtils

/**
 * 地址搜索: the driver searches a place by keyword and picks one; it goes back to the caller as
 * "intent_get_address_ok" (request 292).
 */
@Route(path = "/order/address_search")
class SelectAddressActivity : BaseMvpActivity<SelectAddressPresenter>() {

    private lateinit var keywordInput: EditText
    private lateinit var homeAddressText: TextView
    private lateinit var garageAddressText: TextView
    /**
     * The only copy of the rows; AddressAdapter reads it by index, so every change to it must be
     * followed by notifyDataSetChanged.
     */
    private val results = mutableListOf<T3PoiItem>()
    private val adapter = AddressAdapter()

    companion object {
        const val REQUEST_CODE = 292
        const val INTENT_GET_ADDRESS_OK = "intent_get_address_ok"

        // Started from the fragment, so the picked address comes back to that fragment's
        // onActivityResult.
        fun start(fragment: Fragment) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), SelectAddressActivity::class.java), REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_address)
        keywordInput = requireViewById(R.id.et_address_keyword)
        homeAddressText = requireViewById(R.id.tv_home_address)
        garageAddressText = requireViewById(R.id.tv_garage_address)
        val resultList = requireViewById<RecyclerView>(R.id.rv_address_result)
        resultList.layoutManager = LinearLayoutManager(this)
        resultList.adapter = adapter
        requireViewById<TextView>(R.id.tv_address_search).setOnClickListener { search() }
        // Two independent loads; their answers may arrive in either order.
        presenter.loadHomeAddress()
        presenter.fetchGarageAddressByLocation()
    }

    private fun search() {
        // The keyword is trimmed, so input made only of spaces is rejected as empty.
        val keyword = keywordInput.text.toString().trim()
        if (keyword.isEmpty()) {
            ToastUtils.show("请输入地址")
            return
        }
        // Always asks for page 0, so each new search replaces the earlier results.
        presenter.searchKeywordPoi(keyword, 0, null, null)
    }

    private fun onAddressPicked(poi: T3PoiItem) {
        val address = T3Address()
        // A place without coordinates is returned at 0.0, 0.0 rather than rejected.
        address.latitude = poi.latLng?.latitude ?: 0.0
        address.longitude = poi.latLng?.longitude ?: 0.0
        address.address = poi.title
        address.fullAddress = poi.snippet
        address.city = poi.cityName
        address.cityCode = poi.cityCode
        address.areaCode = poi.adCode
        address.poiId = poi.poiId
        setResult(Activity.RESULT_OK, Intent().putExtra(INTENT_GET_ADDRESS_OK, address))
        finish()
    }

    fun searchKeywordPoiSuccess(items: List<T3PoiItem>?, pageNum: Int) {
        // Page 0 replaces the rows and later pages append. Example: 10 items on page 0 and then 5
        // on page 1 give 15 rows.
        if (pageNum == 0) {
            results.clear()
        }
        items?.let { results.addAll(it) }
        adapter.notifyDataSetChanged()
        // Also shown when page 0 came back null or empty.
        if (results.isEmpty()) {
            ToastUtils.show("未找到相关地址")
        }
    }

    /**
     * The throwable is not read; every failure shows the same retry toast.
     */
    fun searchKeywordPoiFiled(e: Throwable?) {
        ToastUtils.show("搜索失败，请重试")
    }

    fun showHomeAddress(entity: HomeOrderSettingEntity?) {
        // If the entity, its address or the title is null, the label shows "not set".
        homeAddressText.text = "家庭地址：" + (entity?.driverAddress?.addressTitle ?: "未设置")
    }

    fun editHomeAddressSuccess(message: String?) {
        ToastUtils.show(message ?: "设置成功")
        // Reloads, so the label shows the address just saved.
        presenter.loadHomeAddress()
    }

    fun showGarageAddress(garage: GarageEntity?) {
        garageAddressText.text = "附近修理厂：" + (garage?.garageName ?: "暂无")
    }

    private inner class AddressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            // The padding values are raw pixels, not dp.
            row.setPadding(32, 24, 32, 24)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val poi = results[position]
            (holder.itemView as TextView).text = (poi.title ?: "") + "\n" + (poi.snippet ?: "")
            // The listener captures this row's place; binding the holder again replaces it.
            holder.itemView.setOnClickListener { onAddressPicked(poi) }
        }

        override fun getItemCount(): Int = results.size
    }
}
