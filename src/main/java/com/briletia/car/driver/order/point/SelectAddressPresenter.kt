/*
 * Backs SelectAddressActivity's address screen. It saves or edits the home address, loads the home
 * order setting, finds the garage nearest the current position and runs paged keyword POI
 * searches. Network calls go through UserRepository with NetCallback objects that check the view
 * before using it. Location-driven work first asks LocationManager2 for a fix and continues in a
 * listener. POI search subscriptions collect in disposables, which onDestroy clears.
 */
package com.briletia.car.driver.order.point

import androidx.lifecycle.LifecycleOwner
import cl.ServiceLocator
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.mapbiz.LocationManager2
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3Location
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.entity.HomeOrderSettingEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import app.storage.ErrorHandler
import app.storage.Logger
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SelectAddressPresenter @Inject constructor(v: SelectAddressActivity) :
    BasePresenter<SelectAddressActivity>(v) {
    private val userRepository: UserRepository =
        ServiceLocator.getBaseApp().baseAppComponent.userRepository()
    /**
     * Shared with PoiSearchCallback, which adds its search subscription here.
     */
    val disposables = CompositeDisposable()

    /**
     * Sends the address, full address, coordinates and area code of the given T3Address to the
     * repository's add call. A 200 code with non-null data reports success to the view with the
     * server message.
     */
    fun addHomeAddress(addressEntity: T3Address) {
        val addressTitle = addressEntity.address
        val addressTitle_ = addressEntity.fullAddress
        val lat = addressEntity.latitude
        val lng = addressEntity.longitude
        val adCode = addressEntity.areaCode
        userRepository.addAddress(
            addressTitle, addressTitle_, lat, lng, 3,
            adCode, logTag, object : NetCallback<Any?>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                }

                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: Any?,
                    message: String
                ) {
                    // A response that arrives after the view is gone is dropped, including
                    // failures.
                    if (view == null) {
                        return
                    }
                    // Null data counts as a failure even with code 200, and failures go to
                    // ErrorHandler with the code and message.
                    if (null != data && code == 200) {
                        val entity = AddressEntity()
                        entity.addressTitle = addressTitle
                        entity.address = addressTitle_
                        entity.adCode = adCode
                        entity.lat = lat
                        entity.lng = lng
                        view?.editHomeAddressSuccess(message)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    ErrorHandler.handle(code, message)
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                }
            })
    }

    /**
     * Same flow as addHomeAddress but through editAddressNoLimit; on success the view gets the
     * same editHomeAddressSuccess callback.
     */
    fun editHomeAddress(addressEntity: T3Address) {
        val addressTitle = addressEntity.address
        val addressTitle_ = addressEntity.fullAddress
        val lat = addressEntity.latitude
        val lng = addressEntity.longitude
        val adCode = addressEntity.areaCode
        userRepository.editAddressNoLimit(
            addressTitle, addressTitle_, lat, lng, 3, adCode,
            logTag, object : NetCallback<Any?>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                }

                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: Any?,
                    message: String
                ) {
                    if (view == null) {
                        return
                    }
                    if (null != data && code == 200) {
                        view?.editHomeAddressSuccess(message)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    ErrorHandler.handle(code, message)
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                }
            })
    }

    /**
     * Fetches the home order setting. The view receives the data, which may be null, only on code
     * 200; other codes are only logged.
     */
    fun loadHomeAddress() {
        userRepository.queryHomeOrderSetting(logTag, object : NetCallback<HomeOrderSettingEntity?>() {

            override fun onSuccess(
                requestId: String?,
                code: Int,
                data: HomeOrderSettingEntity?,
                message: String?
            ) {
                if (200 == code && view != null) {
                    view?.showHomeAddress(data)
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String?, code: Int, message: String?) {
                Logger.log("", "code$code message:$message")
            }
        })
    }

    /**
     * Requests the current location and, once a non-null fix arrives, asks for garages near its
     * latitude and longitude. NearbyGarageCallback forwards the result to the view.
     */
    fun fetchGarageAddressByLocation() {
        LocationManager2.CurrentLocation.requestLocation(object : LocationManager2.LocationListener2 {
            override fun onLocationResult(t3Location: T3Location?) {
                // With no fix, no request is made, so the view gets no garage callback at all.
                if (t3Location != null) {
                    userRepository.fetchGarageAddress(
                        logTag,
                        t3Location.latitude,
                        t3Location.longitude,
                        NearbyGarageCallback(this@SelectAddressPresenter)
                    )
                }
            }
        })
    }

    /**
     * For example, a non-empty adCode with a null cityName sets useGpsLocation to true, so both
     * values are later replaced by the fix's area code and city.
     */
    fun searchKeywordPoi(
        keyword: String, pageNum: Int, adCode: String?,
        cityName: String?
    ) {
        // Without an area code or city, take both from the located address
        val useGpsLocation = adCode.isNullOrEmpty() || cityName.isNullOrEmpty()
        // The flag is also passed to requestLocation itself, and PoiSearchCallback runs the search
        // when the fix arrives.
        LocationManager2.CurrentLocation.requestLocation(
            PoiSearchCallback(adCode, cityName, useGpsLocation, this, keyword, pageNum),
            useGpsLocation
        )
    }

    /**
     * Clearing disposables stops POI search results that have not yet been delivered. The
     * repository and location callbacks here are not added to it and rely on their own view
     * checks.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disposables.clear()
    }

}
