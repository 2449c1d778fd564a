/*
 * Opens the Flutter scan page by sending a bridge event. It also holds the callback that
 * ScannerPlugin invokes with the result, and the config provider that ScannerPlugin queries.
 */
package scanner.plugin

import app.fusion.bridge.JsBridge
import com.briletia.t3_scanner.ScanType

/**
 * 首先从Native调用Flutter的拍摄页面，拍摄完成后，传递图片url给Native
 */
object ScanManager {
    /**
     * Only one callback is held, and each startScan replaces it, so only the latest caller
     * receives results.
     */
    var resultListener: ((ScanResultEntity) -> Unit)? = null
    var listener: ScanConfigProvider? = null

    const val SCAN_PAGE_EVENT = "scanPage"

    /**
     * 启动Flutter扫描界面
     */
    @JvmStatic
    @JvmOverloads
    fun startScan(scanType: ScanType? = null, useLocalDecode: Boolean? = false, scanResultListener: ((ScanResultEntity) -> Unit)) {
        // A null useLocalDecode is sent as false, and scanType is added only when given; for
        // example, startScan(null, null, cb) sends only isFromNative=true and
        // useLocalDecode=false.
        val localDecode = useLocalDecode ?: false
        val params: MutableMap<String, Any?> = mutableMapOf("isFromNative" to true, "useLocalDecode" to localDecode)
        if (scanType != null) {
            params.put("scanType", scanType.scanType)
        }
        JsBridge.sendEventWithArgs(SCAN_PAGE_EVENT, params)
        this.resultListener = scanResultListener
    }

    @JvmStatic
    @JvmOverloads
    fun startScanWithType(scanType: ScanType?, scanResultListener: ((ScanResultEntity) -> Unit)) {
        startScan(scanType, scanResultListener = scanResultListener)
    }

    @JvmStatic
    @JvmOverloads
    fun startScanWithListener(scanResultListener: ((ScanResultEntity) -> Unit)) {
        startScan(scanResultListener = scanResultListener)
    }

    fun setConfigProvider(listener: ScanConfigProvider?) {
        this.listener = listener
    }
}
