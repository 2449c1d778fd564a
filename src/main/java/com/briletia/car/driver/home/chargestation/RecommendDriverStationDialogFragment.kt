/*
 * Shows a charge-reminder dialog built from the RecommendStationResp placed in its arguments, with
 * a partly highlighted title, an icon, a "more" link and up to two station views. Tapping
 * navigation on a station opens a confirmation dialog whose choices depend on whether the driver
 * is online. Going ahead launches the location contract registered in onCreate() with the
 * station's coordinates. When that result returns, onLocationReceived() compares it with the
 * current position, may open ChargeScanDialogFragment, and closes this dialog. onDismiss lets the
 * host react when the driver picks the option that also takes them offline.
 */
package com.briletia.car.driver.home.chargestation

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.melberen.common.utils.isFastClick
import analytics.SensorsTracker
import app.storage.StringUtils
import app.storage.ImageLoader
import app.storage.Logger
import app.storage.SpanUtils
import driver.home.binding.ResidueBatteryRemindBinding
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.chargestation.entity.RecommendStationResp
import com.briletia.car.driver.mapbiz.LocationManager2
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import geo.CoordinateUtils
import cl.ServiceLocator
import dialog.ConfirmDialogBuilder
import base.BaseDialogFragment
import toast.ToastUtils
import deeplink.UriRouter

/**
 * 充电推荐弹框
 */
class RecommendDriverStationDialogFragment :
    BaseDialogFragment<ResidueBatteryRemindBinding>() {

    /**
     * Filled from arguments in initView(), and every click handler reads it, so all of them see
     * null when no response was supplied.
     */
    private var recommendStation: RecommendStationResp? = null

    // 下线并前往时回调
    var onDismiss: (() -> Unit)? = null

    // 扫码剩余电量弹窗判断位置逻辑
    private var locationLauncher: ActivityResultLauncher<T3LatLng>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_residue_battery_remind
    }

    override fun createBinding(view: View): ResidueBatteryRemindBinding =
        ResidueBatteryRemindBinding.bind(view)

    override fun initView() {

        // The key must match the one written by newInstance().
        recommendStation = arguments?.getParcelable("recommend_driver_station")

        binding.titleText.text = recommendStation?.title

        //高亮颜色处理 非空处理
        val title = recommendStation?.title
        val replaceTitleText = recommendStation?.replaceTitleText
        // Example: title "Battery low" with replaceTitleText "low" finds index 8, so characters 8
        // to 11 are coloured. When either string is empty or missing, the plain title set above
        // stays.
        if (!StringUtils.isEmpty(title) &&
            !StringUtils.isEmpty(replaceTitleText) &&
            title?.contains(replaceTitleText!!) == true
        ) {
            // The search is case-sensitive, matching the contains() check, so the index found is
            // never -1 here.
            title?.indexOf(replaceTitleText, 0, false)?.let {
                if (it > -1) binding.titleText.text =
                    SpanUtils.colorText(
                        title, it, it + replaceTitleText.length,
                        Color.parseColor("#FF4A5C")
                    )
            }
        }

        binding.moreText.text = recommendStation?.moreTitle
        binding.closeIcon.setOnClickListener {
            onCloseClick(it)
        }

        recommendStation?.iconUrl?.let { iconUrl ->
            ImageLoader.load(
                activity,
                iconUrl,
                binding.titleIcon
            )
        }

        binding.moreText.setOnClickListener {
            onMoreClick(it)
        }

        //填充充电站item
        val stations = recommendStation?.stations
        // Each station view is shown and bound only when the list has an entry for it, and
        // stations after the second are not displayed.
        if (stations?.isNotEmpty() == true) {
            binding.topStationView.visibility = View.VISIBLE
            binding.topStationView.bindStation(stations[0])
            binding.topStationView.clickNaviListener = {
                confirmNavigate(it)
                true
            }
        }

        // A null list counts as size 0, so the !! below runs only when at least two stations
        // exist.
        if (stations?.size ?: 0 > 1) {
            binding.bottomStationView.visibility = View.VISIBLE
            binding.bottomStationView.bindStation(stations!![1])
            binding.bottomStationView.clickNaviListener = {
                confirmNavigate(it)
                true
            }
        }
    }

    private fun navigateToStation(entity: ChargeStationEntity?) {
        launchNavigation(entity)
    }

    private fun confirmNavigate(entity: ChargeStationEntity?) {
        showNavigateConfirm(entity)
    }

    fun onCloseClick(view: View) {
        // Repeated taps that isFastClick reports are ignored, so the close is tracked once.
        if (isFastClick(view)) return
        SensorsTracker.instance.trackContentExposure("充电提醒弹窗关闭")
        dismissAllowingStateLoss()
    }

    fun onMoreClick(view: View) {
        if (isFastClick(view)) return
        Logger.info("moreAction is ${recommendStation?.moreAction}")
        // The link opens only when moreAction is non-empty, but the click is tracked and the
        // dialog closes either way.
        if (!TextUtils.isEmpty(recommendStation?.moreAction)) {
            UriRouter.open(
                Uri.parse(
                    recommendStation?.moreAction
                )
            )
        }
        SensorsTracker.instance.trackButtonClick("充电提醒弹窗更多")
        dismissAllowingStateLoss()
    }

    private fun onLocationReceived(lng: T3LatLng?) {
        // If the current location, its latLng or the returned point is missing, or the distance is
        // 100 or more, no scan dialog opens, but this dialog is still dismissed below.
        LocationManager2.CurrentLocation.getLocation()?.let { curPoint ->
            curPoint.latLng?.let {
                if (lng != null && CoordinateUtils.distanceBetween(
                        lng,
                        it
                    ) < 100.0f
                ) {
                    activity?.let { activity ->
                        val scanDialog = ChargeScanDialogFragment()
                        val bundle = Bundle().apply {
                            // Marks the scan dialog as opened from this charge reminder.
                            putString("intent_scan_source", "charge_remind")
                        }
                        scanDialog.arguments = bundle
                        scanDialog.show(
                            activity.supportFragmentManager,
                            "ChargeScanDialogFragment"
                        )
                    }
                    SensorsTracker.instance.trackContentExposure("充电提醒扫码弹窗")
                }
            }
        }
        dismissAllowingStateLoss()
    }

    private fun launchNavigation(data: ChargeStationEntity?) {
        // Missing coordinates become -1.0 and any negative latitude or longitude is rejected. A
        // station at (31.2, 121.4) launches the contract, while one without stationLat shows the
        // network-error toast.
        val lng = if (data != null) {
            val lat = data.stationLat ?: -1.0
            val lng = data.stationLng ?: -1.0
            if (lat >= 0.0 && lng >= 0.0) {
                T3LatLng(lat, lng)
            } else null
        } else null
        if (lng != null) {
            locationLauncher?.launch(lng)
        } else {
            ToastUtils.showToast("网络异常")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate() so the launcher exists before any click can call
        // launchNavigation(), and its result goes to onLocationReceived().
        locationLauncher =
            registerForActivityResult(LocationResultContract()) { onLocationReceived(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered together with the view, and the field keeps the unregistered launcher
        // afterwards.
        locationLauncher?.unregister()
    }

    private fun showNavigateConfirm(data: ChargeStationEntity?) {

        this.activity?.let {
            // Online drivers get a closeable dialog with a 5-second countdown. The primary choice
            // and a dismissal both navigate and invoke onDismiss, while the secondary choice only
            // navigates. Offline drivers get only the navigate-directly choice.
            if (ServiceLocator.isDriverOnline()) {
                ConfirmDialogBuilder.PlainDialogBuilder(it)
                    .setMessage("您即将导航至该充电站")
                    .setMessageColor(this.resources.getColor(R.color.color_1d2232))
                    .setCloseable(true)
                    .setCountdownSeconds(5)
                    .setDismissOnTouchOutside(true)
                    .setPrimaryText("下线并前往")
                    .setSecondaryText("直接前往")
                    .setSecondaryAction { navigateToStation(data) }
                    .setPrimaryAction {
                        navigateToStation(data)
                        onDismiss?.invoke()
                    }
                    .setDismissAction {
                        // Dismissing the online dialog counts as the primary choice, so navigation
                        // and onDismiss run here too.
                        navigateToStation(data)
                        onDismiss?.invoke()
                    }
                    .show()
            } else {
                ConfirmDialogBuilder.PlainDialogBuilder(it)
                    .setMessage("您即将导航至该充电站")
                    .setMessageColor(this.resources.getColor(R.color.color_1d2232))
                    .setSecondaryText("直接前往")
                    .setDismissOnTouchOutside(true)
                    .setSecondaryAction { navigateToStation(data) }
                    .show()
            }
        }

        // 神策埋点
        SensorsTracker.instance
            .putEventParam("B_DriverPlatformIconClick", "button_name", "充电提醒弹窗导航")
            .putParam("ext0", "${data?.stationId}_${data?.operatorId}")
            .putParam("ext1", data?.tagsExt)
            .flushEvents()
    }

    companion object {

        fun newInstance(
            resp: RecommendStationResp
        ): RecommendDriverStationDialogFragment {
            // The response is put into the arguments Bundle, and initView() reads it back from
            // there.
            val dialog = RecommendDriverStationDialogFragment()
            val args = Bundle()
            args.putParcelable("recommend_driver_station", resp)
            dialog.arguments = args
            return dialog
        }

    }

}
