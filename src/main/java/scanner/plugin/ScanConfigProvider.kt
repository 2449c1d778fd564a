/*
 * Supplies the host and request headers that the scanner channel returns to Flutter.
 */
package scanner.plugin

interface ScanConfigProvider {
    /**
     * 获取扫描接口host
     */
    fun getBaseUrl(): String

    /**
     * 获取扫描接口header
     */
    fun getHeaders(): Map<String, Any>
}
