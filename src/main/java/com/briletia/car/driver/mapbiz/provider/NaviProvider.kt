package com.briletia.car.driver.mapbiz.provider

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briletia.driver.map.navi.NaviListener
import navimodel.NaviInfo

/**
 * The running navigation's guidance for screens that only read it (the named service "navi"):
 * the last NaviInfo, null while no navigation runs.
 */
class NaviProvider : NaviListener() {

    private val naviInfo = MutableLiveData<NaviInfo?>()

    fun getNaviInfo(): LiveData<NaviInfo?> = naviInfo

    override fun onNaviInfoUpdate(naviInfo: NaviInfo) {
        this.naviInfo.postValue(naviInfo)
    }

    override fun onNaviStopped(reason: Int) {
        naviInfo.postValue(null)
    }
}
