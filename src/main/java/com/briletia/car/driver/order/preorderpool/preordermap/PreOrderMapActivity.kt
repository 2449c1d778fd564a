/*
 * Hosts the pre-order map screen at the route /order/pre_order_map. It sets the layout and a white
 * status bar. It then hands the parcelable pre-order from the intent to a new map fragment.
 */
package com.briletia.car.driver.order.preorderpool.preordermap

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.car.driver.gallenex.R
import com.briletia.lib.base.BaseDaggerV1Activity
import com.briletia.lib.data.entity.PreOrderEntity
import statusbar.StatusBarUtils

@Route(path = "/order/pre_order_map")
class PreOrderMapActivity : BaseDaggerV1Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preorder_map)

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))

        // This is null when the intent lacks the extra, and it is passed on to the fragment
        // unchecked.
        val preOrderEntity = intent.getParcelableExtra<PreOrderEntity>("pre_order_data")
        replaceFragment(R.id.fragment_container, PreOrderMapFragment.newInstance(preOrderEntity))
    }
}
