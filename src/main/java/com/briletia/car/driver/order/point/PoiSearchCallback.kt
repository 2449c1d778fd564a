/*
 * Runs a keyword POI search once a location fix arrives and delivers the page to
 * SelectAddressPresenter's view. The search subscription is added to the presenter's disposables,
 * so clearing them in onDestroy drops pending results. Results and errors are ignored when the
 * view is gone.
 */
package com.briletia.car.driver.order.point

import com.briletia.car.driver.mapbiz.LocationManager2
import com.briletia.driver.map.bean.T3Location
import com.briletia.car.driver.mapbiz.T3MapFactory
import geo.CoordinateUtils
import poi.PoiPageResult
import app.storage.RxSchedulers

class PoiSearchCallback(
    val adcode: String?, val cityName: String?,
    val useGpsLocation: Boolean, val presenter: SelectAddressPresenter,
    val keyword: String, val pageNum: Int
) : LocationManager2.LocationListener2 {
    override fun onLocationResult(t3Location: T3Location?) {
        // When useGpsLocation is true, the area code and city come from the fix; otherwise the
        // ones passed in are kept even if the fix carries others.
        val adcode_ = if (useGpsLocation) t3Location?.addressInfo?.areaCode else adcode
        val cityName_ = if (useGpsLocation) t3Location?.addressInfo?.city else cityName
        presenter.disposables.add(
            T3MapFactory.searchPoi(
                keyword, t3Location?.latLng, 0, pageNum,
                adcode_, cityName_
            )
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                    { t3PoiResult -> onPoiSearchResult(presenter, pageNum, t3Location, t3PoiResult) },
                    { e -> onPoiSearchError(presenter, e) }
                )
        )
    }

    companion object {
        private fun onPoiSearchResult(
            presenter: SelectAddressPresenter,
            pageNum: Int,
            t3Location: T3Location?,
            t3PoiResult: PoiPageResult
        ) {
            if (presenter.view != null) {
                // Distances are filled in only when a fix exists. A POI whose distance is negative
                // gets the straight-line distance from the fix, truncated to an int.
                t3PoiResult.poiList?.takeIf { t3Location != null }
                    ?.forEach {
                        if (it.distance < 0) {
                            val d = CoordinateUtils.distanceBetween(t3Location?.latLng, it.latLng)
                            it.distance = d.toInt()
                        }
                    }
                presenter.view?.searchKeywordPoiSuccess(t3PoiResult.poiList, pageNum)
            }
        }

        private fun onPoiSearchError(
            presenter: SelectAddressPresenter,
            e: Throwable?
        ) {
            if (presenter.view != null) {
                presenter.view?.searchKeywordPoiFiled(e)
            }
        }
    }
}
