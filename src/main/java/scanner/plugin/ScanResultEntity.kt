/*
 * The scan outcome passed to callers; scanCode defaults to 200 and errorMsg to an empty string.
 */
package scanner.plugin

data class ScanResultEntity(val success: Boolean, val scanResultUrl: String, val scanCode: Int = 200, val errorMsg: String = "")
