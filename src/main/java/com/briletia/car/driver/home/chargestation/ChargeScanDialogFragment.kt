/*
 * Offers a scan button and a close button. A scan starts ScanManager, and a successful result logs
 * a chargeStartPage event with the scanned URL and a source tag. The dialog dismisses after any
 * scan result, successful or not.
 */
package com.briletia.car.driver.home.chargestation

import android.view.View
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.home.R
import driver.home.binding.ChargeScanBinding
import app.storage.Logger
import scanner.plugin.ScanManager
import app.analytics.EventTracker
import base.BaseDialogFragment

class ChargeScanDialogFragment : BaseDialogFragment<ChargeScanBinding>() {

    companion object {
        const val KEY_CAPTURE_QR_CODE_DATA = "capture_qr_code_data"
        const val KEY_SCAN_SOURCE = "intent_scan_source"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_charge_scan_dialog
    }

    override fun createBinding(rootView: View): ChargeScanBinding {
        return ChargeScanBinding.bind(rootView)
    }

    override fun initView() {
        binding.scanButton.setOnClickListener {
            if (!isFastClick(it)) {
                // 开启扫码
                ScanManager.startScan(null, true) { b ->
                    Logger.log("scan result: ${b.scanResultUrl}")
                    // Only successful scans are reported.
                    if (b.success) {
                        val eventParams = LinkedHashMap<String, Any>()
                        eventParams["scanUrlStr"] = b.scanResultUrl
                        // The source tag is fixed here and does not depend on the arguments this
                        // fragment was given.
                        eventParams["source"] = "charge_remind"
                        EventTracker.logEventWithParams("chargeStartPage", eventParams.toMap())
                    }
                    dismissAllowingStateLoss()
                }
            }
        }
        binding.closeButton.setOnClickListener {
            if (!isFastClick(it)) {
                dismissAllowingStateLoss()
            }
        }
    }

}
