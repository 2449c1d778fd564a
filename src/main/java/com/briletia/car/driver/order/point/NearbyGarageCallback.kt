/*
 * Receives the nearby-garage lookup result for SelectAddressPresenter and hands its view either
 * the default garage or null.
 */
package com.briletia.car.driver.order.point

import com.briletia.lib.data.entity.NearbyGarageEntity
import com.briletia.lib.network.NetCallback
import app.storage.Logger

class NearbyGarageCallback(val presenter: SelectAddressPresenter) :
    NetCallback<NearbyGarageEntity?>() {
    override fun onSuccess(
        requestId: String?,
        code: Int,
        data: NearbyGarageEntity?,
        message: String?
    ) {
        // A non-200 code or a missing view goes to onError, which logs the code and message and
        // passes null to the view if one exists.
        if (200 == code && presenter.view != null) {
            presenter.view
                ?.showGarageAddress(data?.getDefaultMaintenanceGarageDto())
        } else {
            onError(requestId, code, message)
        }
    }

    override fun onError(requestId: String?, code: Int, message: String?) {
        Logger.log("", "code$code message:$message")
        presenter.view?.showGarageAddress(null)
    }

}
