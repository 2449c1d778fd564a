/*
 * Works in two async steps: one location request, then a garage lookup at those coordinates. The
 * dialog receives either the server's entity or null. Null stands for no location, a non-200
 * answer and a network failure alike, so the dialog cannot tell these cases apart.
 */
package com.briletia.car.driver.order.point

import cl.ServiceLocator
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.mapbiz.LocationManager2
import com.briletia.driver.map.bean.T3Location
import com.briletia.lib.data.entity.NearbyGarageEntity
import com.briletia.lib.network.NetCallback
import javax.inject.Inject

/**
 * Loads the repair garages near the driver's position for NearbyGarageDialog.
 */
class NearbyGaragePresenter @Inject constructor(dialog: NearbyGarageDialog) :
    BasePresenter<NearbyGarageDialog>(dialog) {

    fun loadNearbyGarages() {
        LocationManager2.CurrentLocation.requestLocation(object : LocationManager2.LocationListener2 {
            override fun onLocationResult(t3Location: T3Location?) {
                if (t3Location == null) {
                    // The view is nullable; if the dialog is already detached, the result is
                    // dropped.
                    view?.updateGarageList(null)
                    return
                }
                ServiceLocator.getBaseApp().baseAppComponent.userRepository().fetchGarageAddress(
                    logTag, t3Location.latitude, t3Location.longitude,
                    object : NetCallback<NearbyGarageEntity?>() {
                        override fun onSuccess(requestId: String?, code: Int, data: NearbyGarageEntity?, message: String?) {
                            // A 200 with an empty body also reaches the dialog as null.
                            view?.updateGarageList(if (code == 200) data else null)
                        }

                        override fun onError(requestId: String?, code: Int, message: String?) {
                            view?.updateGarageList(null)
                        }
                    })
            }
        })
    }
}
