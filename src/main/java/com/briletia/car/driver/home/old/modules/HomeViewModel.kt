/*
 * Holds the home screen's data as LiveData fields that callers fill and observe. Each holder is
 * created lazily on first access, and all of them are reset to null when the ViewModel is cleared.
 */
package com.briletia.car.driver.home.old.modules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briletia.car.driver.home.entity.HomeOrderByWayCardEntity
import com.briletia.car.driver.home.entity.activity.DriverActivityEntity
import com.briletia.car.driver.home.entity.task.DriverTaskEntity
import com.briletia.car.driver.home.entity.task.NoviceTaskEntity
import com.briletia.lib.data.entity.DriverCommonConfigEntity
import com.briletia.lib.data.entity.MarqueeControlEntity
import com.briletia.lib.data.entity.SecurityRemainEntity
import com.briletia.lib.data.entity.WorkStatusEntity

class HomeViewModel : ViewModel() {

    val marqueeControlData by lazy {
        MutableLiveData<List<MarqueeControlEntity>>()
    }
    val securityRemainData by lazy {
        MutableLiveData<SecurityRemainEntity>()
    }
    val workStatusData by lazy {
        MutableLiveData<WorkStatusEntity>()
    }
    val driverConfigData by lazy {
        MutableLiveData<DriverCommonConfigEntity>()
    }
    val driverTaskData by lazy {
        MutableLiveData<List<DriverTaskEntity>>()
    }
    val noviceTaskData by lazy {
        MutableLiveData<List<NoviceTaskEntity>>()
    }
    val driverActivityData by lazy {
        MutableLiveData<List<DriverActivityEntity>>()
    }
    val driverOrderByWayData by lazy {
        MutableLiveData<HomeOrderByWayCardEntity>()
    }

    /**
     * Setting value reads each lazy property, so holders that were never used are created here
     * only to be nulled. LiveData.setValue must run on the main thread, and observers still
     * attached receive null.
     */
    override fun onCleared() {
        marqueeControlData.value = null
        securityRemainData.value = null
        workStatusData.value = null
        driverConfigData.value = null
        driverTaskData.value = null
        driverActivityData.value = null
        noviceTaskData.value = null
        driverOrderByWayData.value = null
    }

}
