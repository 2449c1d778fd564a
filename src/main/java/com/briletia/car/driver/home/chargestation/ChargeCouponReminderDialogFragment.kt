/*
 * Shows a non-cancelable, centered dialog with the best coupon and the first recommended charge
 * station, taken from a RecommendStationResp passed in the fragment arguments. Tapping the
 * station's navigation asks for confirmation and then launches a location contract with the
 * station's coordinates. When that result comes back within 100 units of the current location,
 * ChargeScanDialogFragment opens on the host activity. Every button reports a distinct type value
 * 1 to 4 to SensorsTracker, and only the list, cancel and later buttons invoke onDismiss.
 */
package com.briletia.car.driver.home.chargestation

import analytics.SensorsTracker
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.chargestation.entity.RecommendStationResp
import com.briletia.car.driver.mapbiz.LocationManager2
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.base.BaseDialogFragment
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import driver.home.binding.ChargeCouponReminderBinding
import dialog.ConfirmDialogBuilder
import geo.CoordinateUtils
import toast.ToastUtils
import app.analytics.EventTracker

class ChargeCouponReminderDialogFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreateView and read by initView, so it is only usable once the view exists.
     */
    lateinit var binding: ChargeCouponReminderBinding

    var stationResp: RecommendStationResp? = null

    var locationLauncher: ActivityResultLauncher<T3LatLng>? = null

    /**
     * Not invoked on the navigation and location path, which dismisses the dialog without calling
     * it.
     */
    var onDismiss: (() -> Unit)? = null

    companion object {
        const val KEY_CHARGE_STATION_RESP = "charge_station_resp"
        fun newInstance(stationResp: RecommendStationResp): ChargeCouponReminderDialogFragment {
            val bundle = Bundle().apply {
                // Stored as a Parcelable argument, which initView reads back when the view is
                // created.
                putParcelable(KEY_CHARGE_STATION_RESP, stationResp)
            }
            return ChargeCouponReminderDialogFragment().apply { arguments = bundle }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen before the fragment is started, which is why it is done in
        // onCreate rather than when the button is clicked.
        locationLauncher = registerForActivityResult(LocationResultContract()) { result ->
            onLocationResult(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the dialog's size comes from setupWindow rather than from
        // the layout.
        binding = ChargeCouponReminderBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    /**
     * Runs from onStart, once the dialog window exists. The width is 75% of the screen, so a 1080
     * px display gives 810, and the height keeps the window's current value.
     */
    override fun setupWindow() {
        val metrics = DisplayMetrics().apply {
            activity?.windowManager?.defaultDisplay?.getMetrics(this)
        }
        // Back presses and outside taps cannot close it, so only the buttons and the location
        // result dismiss it.
        dialog?.setCancelable(false)
        dialog?.window?.run {
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.7f)
            setLayout(
                (metrics.widthPixels * 0.75).toInt(),
                attributes.height
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        locationLauncher?.unregister()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing on a destroyed manager is skipped silently.
        if (manager.isDestroyed) {
            return
        }
        manager.beginTransaction().apply {
            add(this@ChargeCouponReminderDialogFragment, tag)
            // Allows the dialog to be added after state is saved instead of throwing, at the cost
            // of possibly losing it on restore.
            commitAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        setupWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        stationResp = arguments?.getParcelable(KEY_CHARGE_STATION_RESP)
        // If the arguments carry no response, nothing is bound and none of the buttons get
        // listeners.
        stationResp?.let {
            it.bestCouponInfo?.let { couponInfo -> binding.couponView.setData(couponInfo) }
            it.stations?.takeIf { stations -> stations.isNotEmpty() }?.let { stations ->
                binding.stationView.apply {
                    // Only the first station of a non-empty list is shown.
                    bindStation(stations[0])
                    clickNaviListener = {
                        SensorsTracker.instance.putEventParam(
                            "B_109901400202302",
                            "type",
                            1
                        ).flushEvents()
                        showNavigationConfirm(it)
                        true
                    }
                }
            }
            binding.stationListButton.setOnClickListener { onNavigateClick(it) }
            binding.cancelButton.setOnClickListener { onCancelClick(it) }
            binding.laterButton.setOnClickListener { onLaterClick(it) }
        }
    }

    /**
     * Only confirming continues to the location check; cancelling just closes the confirmation.
     */
    private fun showNavigationConfirm(station: ChargeStationEntity?) {
        activity?.run {
            ConfirmDialogBuilder.PlainDialogBuilder(this).message("您即将导航至该充电站")
                .setMessageColor(resources.getColor(R.color.color_1d2232))
                .confirmText("直接前往")
                .cancelable(true).setOnConfirmListener(object : ConfirmDialogBuilder.OnConfirmListener {
                    override fun onConfirm() {
                        // 触发定位检查
                        onStationDataReady(station)
                    }
                }).show()
        }
    }

    private fun onNavigateClick(v: View) {
        if (!isFastClick(v)) {
            SensorsTracker.instance.putEventParam("B_109901400202302", "type", 2).flushEvents()
            EventTracker.logEvent("chargeStationListPage")
            // Unlike cancel and later, this dismisses before invoking onDismiss.
            dismissAllowingStateLoss()
            onDismiss?.invoke()
        }
    }

    private fun onCancelClick(v: View) {
        if (!isFastClick(v)) {
            SensorsTracker.instance.putEventParam(
                "B_109901400202302",
                "type",
                3
            ).flushEvents()
            onDismiss?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun onLaterClick(v: View) {
        if (!isFastClick(v)) {
            SensorsTracker.instance.putEventParam(
                "B_109901400202302",
                "type",
                4
            ).flushEvents()
            onDismiss?.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * A missing latitude or longitude defaults to -1.0, and any negative coordinate is rejected.
     * For example, 30.5 and 114.3 launch the contract, while a null latitude shows the network
     * toast.
     */
    private fun onStationDataReady(data: ChargeStationEntity?) {
        val stationLatLng =
            data?.run {
                val latitude = stationLat ?: -1.0
                val longitude = stationLng ?: -1.0
                if (latitude >= 0 && longitude >= 0) T3LatLng(latitude, longitude) else null
            }
        if (stationLatLng != null) {
            locationLauncher?.launch(stationLatLng)
        } else {
            ToastUtils.showToast("网络异常")
        }
    }

    /**
     * The parameter is the coordinate returned by the location contract, or null.
     */
    private fun onLocationResult(isValid: T3LatLng?) {
        // 距离充电站 100 米以内时弹出扫码
        val location = LocationManager2.CurrentLocation.getLocation()?.latLng
        // Needs both a current location and a returned coordinate, so either one being null skips
        // the scan dialog.
        if (location != null && isValid != null && CoordinateUtils.distance(
                isValid,
                location
            ) < 100f
        ) {
            activity?.run {
                // Shown on the activity's manager because this fragment dismisses itself right
                // after.
                val intent = ChargeScanDialogFragment()
                val bundle = Bundle().apply {
                    putString(ChargeScanDialogFragment.KEY_SCAN_SOURCE, "charge_coupon_remind")
                }
                intent.arguments = bundle
                intent.show(supportFragmentManager, ChargeScanDialogFragment::class.java.simpleName)
            }
        }
        // Dismisses whether or not the scan dialog opened.
        dismissAllowingStateLoss()
    }
}
