/*
 * Joins all values with single spaces (a null prints as "null") into one line, written at
 * LogConfig's level only while logging is enabled.
 */
package logger

import android.util.Log
import com.melberen.network.util.LogConfig

/**
 * 网络层日志，按 LogConfig 开关输出
 */
object LogHelper {

  @JvmStatic
  fun log(tag: String, vararg values: Any?) {
    if (LogConfig.current.logEnable) {
      Log.println(LogConfig.current.level, tag, values.joinToString(" "))
    }
  }
}
