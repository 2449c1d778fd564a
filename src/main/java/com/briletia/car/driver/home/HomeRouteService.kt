/*
 * Registers an ARouter service at /home/home_service that only keeps the Context handed to init.
 */
package com.briletia.car.driver.home

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.lib.route.IHomeRouteService

@Route(path = "/home/home_service")
class HomeRouteService : IHomeRouteService {
    @JvmField
    var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
    }
}
