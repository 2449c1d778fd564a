/*
 * Controls a card, inflated from a ViewStub on first use, that shows a by-way or home-order
 * destination and its route distance from the driver. update chooses between show and hide. show
 * fills the labels, reveals the card unless the user dismissed it, and starts a route calculation
 * whose result writes the distance. dismissedByUser keeps the card hidden across show calls until
 * update receives a null or switched-off entity. onStateListener gets true or false only when the
 * visibility really changes, and the pending route request is disposed on each new show and on
 * ON_DESTROY.
 */
package com.briletia.car.driver.home.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.transition.TransitionSet
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.entity.HomeOrderByWayCardEntity
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.car.driver.mapbiz.LocationManager2
import com.briletia.driver.map.bean.T3LatLng
import analytics.SensorsTracker
import driver.home.binding.ViewHomeOrderByWayCardBinding
import io.reactivex.disposables.Disposable
import kotlin.Lazy
import route.RoutePoint

class HomeOrderByWayViewHolder @JvmOverloads constructor(
    private val mOverlayViewStub: ViewStub,
    lifecycleOwner: LifecycleOwner,
    val onStateListener: ((Boolean) -> Unit)? = null
) {
    private var parentView: ViewGroup? = null
    private var routeDisposable: Disposable? = null
    private var dismissedByUser = false
    private var orderByHome = false
    private var destination: T3LatLng? = null
    /**
     * PUBLICATION mode lets concurrent first reads each run createTransition; the first stored
     * result is kept.
     */
    private val transitionLazy: Lazy<TransitionSet> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        createTransition()
    }
    /**
     * This is lazy so the stub is inflated at most once, on the first access to binding. A
     * non-null parentView then marks that inflation has happened. The click listeners are wired
     * here as part of that one-time setup.
     */
    private val bindingLazy: Lazy<ViewHomeOrderByWayCardBinding> = lazy {
        val binding = ViewHomeOrderByWayCardBinding.bind(mOverlayViewStub.inflate())
        parentView = (binding.root.parent as? ViewGroup)
        binding.closeIcon.setOnClickListener {
            // Rapid repeat taps are tracked but not acted on.
            if (isFastClick(it)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            dismissedByUser = true
            hide()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.buttonContainer.setOnClickListener {
            if (isFastClick(it)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // Until show has set a destination, a tap only tracks the click. ext0 is 0 for a home
            // order and 1 otherwise. The card is dismissed as if closed, then navigation starts
            // with the destination as naviEndPoint.
            destination?.let {
                SensorsTracker.putEventParam("B_DriverPlatformIconClick","content_name","顺路地址点击").putParam("ext0",if (orderByHome) 0 else 1).flushCurrentEvent()


                dismissedByUser = true
                hide()
                ARouter.getInstance().build("/navi/normal")
                    .withParcelable("naviEndPoint", it)
                    .navigation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding
    }
    private val binding: ViewHomeOrderByWayCardBinding
        get() = bindingLazy.value

    private val transition: TransitionSet
        get() = transitionLazy.value

    init {
        // Disposes any route calculation still running when the owner is destroyed, so its
        // callback no longer writes to the card.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (routeDisposable?.isDisposed == false) {
                        routeDisposable?.dispose()
                    }
                }
            }
        })
    }

    fun hide() {
        // parentView is checked first, so hiding never forces the stub to inflate. The listener
        // fires only on a real change to GONE.
        if (parentView != null && binding.root.visibility != View.GONE) {
            binding.root.visibility = View.GONE
            onStateListener?.invoke(false)
        }
    }

    fun isShown(): Boolean {
        // Uses the same inflation guard as hide; a card that is INVISIBLE counts as not shown.
        return parentView != null && binding.root.visibility == View.VISIBLE
    }

    fun update(entity: HomeOrderByWayCardEntity?, isOrderByHome: Boolean) {
        if (entity != null && entity.byWayOn) {
            show(entity, isOrderByHome)
        } else {
            // Clearing the flag here is the only way a user dismissal ends, so the next enabled
            // entity is shown again.
            dismissedByUser = false
            hide()
        }
    }

    fun show(entity: HomeOrderByWayCardEntity, isOrderByHome: Boolean) {
        orderByHome = isOrderByHome
        destination = T3LatLng(entity.lat, entity.lng)
        if (routeDisposable?.isDisposed == false) {
            routeDisposable?.dispose()
        }
        binding.let {
            // The old distance is cleared so it is not shown while the new route is computed. It
            // stays empty if no location or path distance arrives.
            it.descText.text = ""
            it.orderType.text = if (isOrderByHome) "回家单目的地" else "顺路单目的地"
            it.titleText.text = entity.addressTitle
        }
        // The labels above are updated even while the card is dismissed; only the visibility
        // change, the listener and the exposure event depend on this check.
        if (!dismissedByUser && binding.root.visibility != View.VISIBLE) {
            binding.root.visibility = View.VISIBLE
            onStateListener?.invoke(true)
            SensorsTracker.putEventParam("B_DriverPlatformContentExposure","button_name","顺路地址显示").putParam("ext0",if (orderByHome) 0 else 1).flushCurrentEvent()
        }
        // Without a last known location, no route is requested.
        val location = LocationManager2.lastLocation() ?: return
        routeDisposable = T3MapFactory.calcRoute(
            RoutePoint(location.latitude, location.longitude),
            RoutePoint(entity.lat, entity.lng),
            null
        ).subscribe {
            val distance = it.path?.distance
            if (distance != null) {
                // Example: a distance of 850 gives "850米". A distance of 2345 gives 2345 / 1000f =
                // 2.345, which is formatted with one decimal as "距您2.3公里".
                if (distance < 1000) {
                    binding.descText.text = "${distance}米"
                } else {
                    binding.descText.text = String.format("距您%.1f公里", distance / 1000f)
                }
            }
        }
    }

    private fun createTransition(): TransitionSet {
        return TransitionSet().apply {

        }
    }

    companion object {
        const val TAG = "HomeOrderByWayViewHolder"
    }
}
