/*
 * Shows a supply-and-demand heat map around the driver, with a radio group choosing which data
 * layer is drawn. HeatMapRefreshTimer, started in initData, works with the presenter, and
 * showSupplyMap hands each response to HeatMapViewHelper for drawing. A map tap drops a pin that
 * animates toward the nearest helper coordinate and asks the presenter to geocode it;
 * geocodeSearchSuccess then slides up the point card. Touch gestures switch the car overlay off
 * mode 0 and schedule a delayed re-centre that only fires while no pin exists. onCreate must run
 * initView before initMap, because initMap uses the mapView that initView creates.
 */
package com.briletia.car.driver.home.heatmap

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import analytics.SensorsTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.appContext
import com.melberen.common.utils.isFastClick
import com.briletia.base.mvp.BaseMvpActivity
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.home.R
import driver.home.binding.SupplyDemandMapBinding
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapResponse
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.utils.permission.PermissionType
import app.map.overlay.CarLocation
import app.map.overlay.MapDelegate
import app.map.overlay.MapMarker
import app.map.overlay.MapOptions
import app.map.overlay.T3MapView
import app.permission.PermissionHelper
import geo.CoordinateUtils
import statusbar.StatusBarUtils
import camera.CameraPosition2

/**
 * 司机端供需热力预测页
 */
@Route(path = "/home/supply_demand_map")
class SupplyDemandMapActivity : BaseMvpActivity<SupplyDemandPresenter>(), SupplyMapContract.SupplyMapView {

    companion object {
        /**
         * Time after a finger lifts before the camera snaps back to the car; a new touch-down
         * within it cancels the pending reset.
         */
        const val RESET_DELAY_MS = 5000L
        const val MSG_RESET_LOCATION = 1
    }

    lateinit var binding: SupplyDemandMapBinding
    lateinit var t3Map: MapDelegate
    lateinit var carLocation: CarLocation
    lateinit var dataLooper: HeatMapRefreshTimer
    lateinit var mapView: T3MapView
    lateinit var mapViewHelper: HeatMapViewHelper
    /**
     * Non-null only while a tapped point is marked. It blocks the automatic re-centre and decides
     * how a layer switch refreshes the card.
     */
    var pinMarker: MapMarker? = null
    var locationStarted = false
    /**
     * Captured at touch-down and cleared after the next camera change, so only the first change
     * after a touch is compared to decide between pan and zoom tracking.
     */
    var lastCameraPosition: CameraPosition2? = null
    /**
     * On a layer switch, redraws from the presenter's cached response. With a pin and a visible
     * card, the cards are refreshed 100 ms later on the main looper; with a pin but a hidden card,
     * the pin's snapped spot (or the pin itself) is geocoded again. With no cached response or no
     * pin, presenter.onTimerTick is called instead.
     */
    val radioListener = 
        RadioGroup.OnCheckedChangeListener { _, _ ->
            SensorsTracker.instance.trackContentExposure(getSelectedMapType().trackExposureContent)
            this.presenter.response?.let {
                val type = getSelectedMapType()
                drawHeatMap(it, type)
                pinMarker?.position?.let { pin ->
                    if (binding.heatMapPointView.visibility == View.VISIBLE) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            refreshNearbyData(pin, type)
                        }, 100)
                    } else {
                        presenter.geocode(findRecommendSpot(pin) ?: pin)
                    }
                } ?: presenter.onTimerTick()
            } ?: presenter.onTimerTick()
        }
    val resetHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Skips the reset while a pin is placed, so the view stays on the point being
            // inspected.
            if (msg.what == MSG_RESET_LOCATION && pinMarker == null) {
                resetCarToCenter()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        binding = SupplyDemandMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initMap(savedInstanceState)
        initData()
    }

    fun initData() {
        dataLooper = HeatMapRefreshTimer(this, presenter)
        dataLooper.start()
    }

    fun initView() {
        mapView = T3MapFactory.createMapView(
            binding.mapStub,
            CameraPosition2(
                CommonDataCenter.getLocation().latitude,
                CommonDataCenter.getLocation().longitude,
                13.9f
            )
        )
        // Built on the same map that initMap later fetches; nearestCoordinate and findDataAt
        // answer from what this helper has drawn.
        mapViewHelper = HeatMapViewHelper(mapView.getMap())
        binding.dataTypeGroup.setOnCheckedChangeListener(radioListener)
        // Clears the pin, which lets later delayed resets run again, and re-centres at once.
        binding.heatMapPointView.closeAction = {
            binding.heatMapPointView.visibility = View.GONE
            pinMarker?.let {
                t3Map.removeMarker(it)
                this.pinMarker = null
            }
            resetCarToCenter()
        }
        // Tracking happens only when a type is given; navigation is always routed with the end
        // point.
        binding.heatMapPointView.naviAction = { end, type, list ->
            type?.let { SupplyDemandTracker.trackNaviClick(mapViewHelper, end, it, list, "供需热力预测") }
            ARouter.getInstance().build("/navi/normal")
                .withParcelable("naviEndPoint", end)
                .navigation()
        }
        binding.locationLayout.setOnClickListener {
            // Drops rapid repeated taps.
            if (isFastClick(it)) return@setOnClickListener
            resetCarToCenter()
        }
    }

    fun initMap(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        t3Map = mapView.getMap()
        t3Map.addTileOverlay(MapOptions(appContext()).apply {
            setZoomLevel(17f)
            setMyLocationEnabled(true)
        })
        carLocation = CarLocation(this, t3Map, CarLocation.CarLocationOptions().apply {
            icon = BitmapFactory.decodeResource(resources, R.drawable.ic_map_icon_car)
            // Mode 0 is the value resetCarToCenter restores; onDown switches to 1 while the user
            // touches the map.
            mode = 0
        })
        t3Map.setOnGestureListener(object : MapDelegate.OnGestureListener {
            override fun onDown(x: Float, y: Float) {
                carLocation.options.mode = 1
                // Removing any queued reset here, and re-queuing in onUp, means only the last
                // finger lift starts the 5000 ms countdown.
                resetHandler.removeMessages(MSG_RESET_LOCATION)
                lastCameraPosition = t3Map.getCameraPosition()
            }

            override fun onUp(x: Float, y: Float) {
                resetHandler.sendEmptyMessageDelayed(MSG_RESET_LOCATION, RESET_DELAY_MS)
            }

            override fun onScroll(x: Float, y: Float) {}

            override fun onLongPress(x: Float, y: Float) {}

            override fun onFling(x: Float, y: Float) {}

            override fun onSingleTap(x: Float, y: Float) {
                SupplyDemandTracker.trackGesture("点击", getSelectedMapType(), "供需热力预测")
            }

            override fun onDoubleTap(x: Float, y: Float) {}

            override fun onMapStable() {}
        })
        t3Map.setOnMapClickListener(object : MapDelegate.OnMapClickListener {
            override fun onMapClick(latLng: T3LatLng) {
                // Taps are ignored until location permission is granted.
                if (!PermissionHelper.isTypeGranted(PermissionType.LOCATION)) return
                // May be null when the helper has no nearby coordinate. The pin is still placed at
                // the tapped point, and the raw point is geocoded instead.
                val pin = findRecommendSpot(latLng)
                updateCarPin(latLng, pin)
                presenter.geocode(pin ?: latLng)
            }
        })
        t3Map.setOnCameraChangeListener(object : MapDelegate.OnCameraChangeListener {
            override fun onCameraChange(t3CameraPosition: CameraPosition2) {
                lastCameraPosition?.let {
                    // Pan and zoom are checked separately, so a single camera change can report
                    // both gestures.
                    if (it.target != t3CameraPosition.target) SupplyDemandTracker.trackGesture("滑动", getSelectedMapType(), "供需热力预测")
                    if (it.zoom != t3CameraPosition.zoom) SupplyDemandTracker.trackGesture("缩放", getSelectedMapType(), "供需热力预测")
                }
                lastCameraPosition = null
            }

            override fun onCameraChangeFinish(t3CameraPosition: CameraPosition2) {}
        })
        PermissionHelper.createRequester(this)
            .requestPermission(PermissionType.LOCATION, SupplyDemandPermissionListener(this))
    }

   override fun onResume() {
        super.onResume()
        mapView.onResume()
        // locationStarted keeps refresh to one call, while checking on every resume covers
        // permission that is granted after the first resume.
        if (!locationStarted && PermissionHelper.isTypeGranted(PermissionType.LOCATION)) {
           startLocationUpdates()
        }
    }

   override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

   override fun onDestroy() {
        // The timer and pending resets are stopped before the overlays, car and map view are torn
        // down, so no tick or reset runs against a destroyed map.
        dataLooper.stop()
        resetHandler.removeCallbacksAndMessages(null)
        mapViewHelper.clearOverlays()
        carLocation.destroy()
        mapView.onDestroy()
        super.onDestroy()
    }

   override fun onStart() {
        // The timer is told about visibility before super runs, and onStop mirrors this with
        // false.
        dataLooper.setForeground(true)
        super.onStart()
    }

   override fun onStop() {
        dataLooper.setForeground(false)
        super.onStop()
    }

    fun startLocationUpdates() {
        locationStarted = true
        carLocation.refresh()
    }

    fun resetCarToCenter() {
        // Zoom 13.9 matches the camera the map view is created with in initView.
        carLocation.moveCamera(13.9f, 0f, 0f)
        carLocation.options.mode = 0
    }

    fun findRecommendSpot(latLng: T3LatLng): T3LatLng? {
        return mapViewHelper.nearestCoordinate(latLng)
    }

    override fun showSupplyMap(resp: SupplyDemandMapResponse?) {
        resp?.let {
            // Without forecast data, both forecast buttons are hidden. If another button was
            // checked, the group is moved to the past-order button with the listener detached, so
            // the switch does not trigger radioListener's redraw, geocode or tick. The draw below
            // then uses the past layer.
            if (!resp.preList.isNullOrEmpty()) {
                binding.radioPreOrderCount.visibility = View.VISIBLE
                binding.radioPreCarNum.visibility = View.VISIBLE
            } else {
                binding.radioPreOrderCount.visibility = View.GONE
                binding.radioPreCarNum.visibility = View.GONE
                if (!binding.radioPastOrderCount.isChecked) {
                    binding.dataTypeGroup.setOnCheckedChangeListener(null)
                    binding.dataTypeGroup.check(R.id.rb_past_order_count)
                    binding.dataTypeGroup.setOnCheckedChangeListener(radioListener)
                }
            }
            drawHeatMap(it, getSelectedMapType())
        }
    }

    fun updateCarPin(latLng: T3LatLng, nearbyRecommendSpot: T3LatLng?) {
        // An existing pin is moved rather than replaced, so at most one pin marker exists.
        pinMarker?.let { it.position = latLng } ?: run {
            pinMarker = t3Map.addMarker(MapMarker.MarkerOptions2(latLng).apply {
                icon(BitmapFactory.decodeResource(resources, R.drawable.ic_location_pin))
            })
        }
        pinMarker?.apply {
            // The helper builds the animation toward the recommended spot, which may be null when
            // no spot was found.
            setAnimation(mapViewHelper.createCameraAnimation(this@SupplyDemandMapActivity, nearbyRecommendSpot))
            startAnimation()
        }
    }

    /**
     * Any id without a match, including no checked button, falls back to the pre-order layer.
     */
    fun getSelectedMapType() = when(binding.dataTypeGroup.checkedRadioButtonId) {
        R.id.rb_pre_order_count -> SupplyDemandMapType.PRE_ORDER_COUNT
        R.id.rb_pre_car_num -> SupplyDemandMapType.PRE_CAR_NUM
        R.id.rb_past_order_count -> SupplyDemandMapType.PAST_ORDER_COUNT
        else -> SupplyDemandMapType.PRE_ORDER_COUNT
    }

    fun drawHeatMap(data: SupplyDemandMapResponse, type: SupplyDemandMapType) {
        // The type selects which series to draw from the response, while the grid vertexes are
        // passed whatever type is chosen.
        mapViewHelper.drawHeatMap(type.getHeatMapData(data), type, data.gridVertexes)
    }

    fun refreshNearbyData(latLng: T3LatLng, currentType: SupplyDemandMapType) {
        // Reads the helper's current data at the point, so the cards show whatever layer was drawn
        // last.
        val data = mapViewHelper.findDataAt(latLng)
        binding.heatMapPointView.showCards(currentType, data)
    }

    fun geocodeSearchSuccess(target: T3LatLng, address: T3Address) {
        SupplyDemandTracker.trackCardExposure(getSelectedMapType(), "供需热力预测")
        val type = getSelectedMapType()
        // Straight distance from the car to the target, or 0 when the car's location is unknown.
        // Note the longitude-first argument order.
        val distance = carLocation.getLocation()?.let {
            CoordinateUtils.calculateDistance(target.longitude, target.latitude, it.longitude, it.latitude)
        } ?: 0f
        // The card slides up from one card height below its place to its resting position in 300
        // ms.
        val animation = TranslateAnimation(0f, 0f,
            binding.heatMapPointView.height.toFloat(), 0f).apply {
            duration = 300L
        }
        binding.heatMapPointView.bindPoint(distance, target, address, type,
            mapViewHelper.findDataAt(target))
        binding.heatMapPointView.animation = animation
        animation.start()
        // The card is made visible after the animation is attached, so it appears already sliding.
        binding.heatMapPointView.visibility = View.VISIBLE
    }
}
