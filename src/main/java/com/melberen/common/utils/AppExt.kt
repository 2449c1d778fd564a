/*
 * Offers app-wide helpers built on the Application context: click throttling shared by all views,
 * version and build flags, and an agreement flag in private preferences. It also provides folders
 * under the files dir, a shared thread pool and main-thread handler, keyboard control, device
 * identifiers and small conversions. The context-based helpers throw when called before init has
 * stored the Application. Many functions are aliases that forward to one implementation.
 */
package com.melberen.common.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.melberen.common.getAppContext
import com.melberen.common.isInitialized
import java.io.File
import java.net.NetworkInterface
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Clicks closer together than this count as one. */
const val FAST_CLICK_INTERVAL = 500L

private const val AGREEMENT_PREFS = "melberen_common"
private const val KEY_AGREEMENT = "agreement_accepted"
/**
 * Time of the last click that was let through; one shared value, so a tap anywhere blocks the next
 * tap on any view.
 */
private var lastClickTime = 0L

/**
 * True when this click follows the previous one (on any view) within [FAST_CLICK_INTERVAL]:
 * the caller should then drop it.
 */
@Suppress("UNUSED_PARAMETER")
@Synchronized
fun isFastClick(view: View?): Boolean {
    val now = System.currentTimeMillis()
    val fast = now - lastClickTime < FAST_CLICK_INTERVAL
    if (!fast) {
        // Only accepted clicks move the window: clicks at 0, 300 and 600 ms let through the first
        // and third, since 600 - 0 ≥ 500.
        lastClickTime = now
    }
    return fast
}

/**
 * Each alias gets its own JVM name because the extension, or the getter of an is-prefixed
 * property, would otherwise compile to the same static method as isFastClick(View).
 */
@JvmName("isFastClickExt")
fun View?.isFastClick(): Boolean = isFastClick(this)

val View?.isFastClick: Boolean
    @JvmName("isFastClickProperty") get() = isFastClick(this)

fun isFastDoubleClick(view: View?): Boolean = isFastClick(view)

val View?.isFastDoubleClick: Boolean
    @JvmName("isFastDoubleClickProperty") get() = isFastClick(this)

fun shouldIgnoreClick(view: View?): Boolean = isFastClick(view)

fun isRepeatClick(view: View?): Boolean = isFastClick(view)

fun isRepeatedClick(view: View?): Boolean = isFastClick(view)

@JvmName("isClickIgnoredExt")
fun View?.isClickIgnored(): Boolean = isFastClick(this)

fun getApp(): Application = com.melberen.common.getApplication()

fun isAppInitialized(): Boolean = isInitialized()

fun getVersionName(): String = appVersionName()

fun appVersionName(): String = try {
    val ctx = getAppContext()
    // A package info without a version name gives an empty string.
    ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
} catch (e: PackageManager.NameNotFoundException) {
    ""
}

@Suppress("DEPRECATION")
fun getVersionCode(): Int = try {
    val ctx = getAppContext()
    ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
} catch (e: PackageManager.NameNotFoundException) {
    0
}

/** A release build is one that is not debuggable. */
fun isRelease(): Boolean =
    getAppContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE == 0

fun isAgreementAccepted(): Boolean =
    getAppContext().getSharedPreferences(AGREEMENT_PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREEMENT, false)

fun acceptAgreement() {
    getAppContext().getSharedPreferences(AGREEMENT_PREFS, Context.MODE_PRIVATE).edit()
        .putBoolean(KEY_AGREEMENT, true).apply()
}

private fun dirUnderFiles(name: String): String {
    // Only the log folder honours a non-empty LogConfig.logDir; every other name resolves under
    // filesDir.
    val base = LogConfig.logDir.takeIf { it.isNotEmpty() && name == "log" }
    val dir = if (base != null) File(base) else File(getAppContext().filesDir, name)
    if (!dir.exists()) dir.mkdirs()
    return dir.absolutePath
}

fun getLogPath(): String = dirUnderFiles("log")

fun getCrashLogPath(): String = dirUnderFiles("crash")

fun crashLogDir(): String = getCrashLogPath()

fun getDownloadDir(): String = dirUnderFiles("download")

/**
 * Four worker threads, created on first use and shared by all callers.
 */
private val appExecutor: ExecutorService by lazy { Executors.newFixedThreadPool(4) }

fun getAppExecutor(): Executor = appExecutor

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun runDelayed(block: () -> Unit, delayMillis: Long) {
    // The block runs on the main thread after the delay.
    mainHandler.postDelayed(block, delayMillis)
}

fun showSoftInput(view: View?) {
    view ?: return
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun hideSoftInput(view: View?) {
    view ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun hideKeyboard(view: View?) = hideSoftInput(view)

@SuppressLint("HardwareIds")
fun getDeviceId(): String =
    Settings.Secure.getString(getAppContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/** The client id is the device id. */
fun getClientId(): String = getDeviceId()

/**
 * Each byte becomes two upper-case hex digits joined by colons. No wlan0 interface, no hardware
 * address or any exception gives an empty string.
 */
fun getMacAddress(): String = try {
    NetworkInterface.getNetworkInterfaces()?.toList()
        ?.firstOrNull { it.name.equals("wlan0", true) }
        ?.hardwareAddress
        ?.joinToString(":") { String.format("%02X", it) } ?: ""
} catch (e: Exception) {
    ""
}

/** HTTP DNS needs API 21 or later. */
fun isHttpDnsSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

/**
 * Adding 0.5 rounds to the nearest pixel: 14 sp at scaled density 2.75 is 38.5, which becomes 39.
 */
fun Context.sp2px(sp: Float): Int = (sp * resources.displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * Gives two lower-case digits per byte, so byte -1 gives "ff" and 10 gives "0a".
 */
fun ByteArray.toHex(): String = joinToString("") { String.format("%02x", it) }
