/*
 * Collects shared network helpers: parsed media types, HTTP status constants, header readers on
 * Retrofit responses for downloads, interceptor registration, conversion of any Throwable into a
 * NetError, and RxJava retry transformers. Errors map into code families: -1000 for HTTP statuses
 * other than 401, -1001 for connection failures, -1002 for parsing, IO and data errors, -1003 for
 * certificate and unrecognised failures, and -1005 for a NetException without a code. The retry
 * transformers wrap retry with shouldRetry, which repeats only network-type exceptions while the
 * attempt number stays within the maximum. shouldRetryRequest exposes the same rule to callers
 * outside Rx.
 */
@file:JvmName("OkHttpExtKt")

package com.melberen.network.common

import android.net.ParseException
import com.melberen.network.helper.NetException
import com.melberen.network.monitor.interceptor.MonitorInterceptor
import com.tencent.mars.xlog.Log
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.concurrent.TimeoutException
import interceptor.LoggingInterceptor
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import logger.LogHelper
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import org.json.JSONException
import org.reactivestreams.Publisher
import retrofit2.HttpException
import retrofit2.Response

const val EMPTY_DATA_MESSAGE = "数据有空"
const val INVALID_REQUEST_MESSAGE = "无效的请求"
const val HEADER_CACHE_CONTROL = "Cache-Control"
const val CACHE_CONTROL_TAG = "CacheControl"
const val HEADER_CONTENT_ENCODING = "Content-Encoding"
const val TOKEN_KEY = "token"
const val TOKEN_TAG_KEY = "token.tag"
const val CACHE_CONTROL_PUBLIC_PREFIX = "Cache-Control: public, max-age="
const val REQUEST_ID_INVALID_MESSAGE = "request id invalid"
const val TIME_LABEL = "time:"
const val REQUEST_ID_KEY = "requestId"
const val REQUEST_LOG_PREFIX = "request ->"
const val RESPONSE_LOG_PREFIX = "response->"
const val ERROR_LOG_PREFIX = "error->"
const val URL_LABEL = "url:"
const val BODY_LABEL = "body:"
const val NETWORK_TAG = "network"
const val BAD_REQUEST_CODE = 400
const val UNAUTHORIZED_CODE = 401
const val FORBIDDEN_CODE = 403
const val NOT_FOUND_CODE = 404
const val REQUEST_TIMEOUT_CODE = 408
const val SERVER_ERROR_CODE = 500
const val BAD_GATEWAY_CODE = 502
const val SERVICE_UNAVAILABLE_CODE = 503
const val GATEWAY_TIMEOUT_CODE = 504
const val EXPECTATION_FAILED_CODE = 417
const val CANCELLED_MESSAGE = "请求取消"

val JSON_MEDIA_TYPE: MediaType? = "application/json; charset=UTF-8".toMediaTypeOrNull()
val JPG_MEDIA_TYPE: MediaType? = "image/jpg; charset=utf-8".toMediaTypeOrNull()
val MULTIPART_MEDIA_TYPE: MediaType? = "multipart/form-data; charset=utf-8".toMediaTypeOrNull()
val OCTET_STREAM_MEDIA_TYPE: MediaType? = "application/octet-stream; charset=utf-8".toMediaTypeOrNull()

/**
 * Resolved on first access; after that the same Schedulers.io() instance is returned.
 */
val ioScheduler: Scheduler by lazy { Schedulers.io() }

/**
 * Returns the value parsed once at file load; it is null only if toMediaTypeOrNull cannot parse
 * the string.
 */
val jsonMediaType: MediaType?
  get() = JSON_MEDIA_TYPE

val jpgMediaType: MediaType?
  get() = JPG_MEDIA_TYPE

val multipartMediaType: MediaType?
  get() = MULTIPART_MEDIA_TYPE

val octetStreamMediaType: MediaType?
  get() = OCTET_STREAM_MEDIA_TYPE

/**
 * Unlike a class literal, typeOf keeps generic arguments: getGenericType<List<String>>() yields a
 * parameterised List<String> type for a JSON deserialiser.
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> getGenericType(): Type {
  return typeOf<T>().javaType
}

/**
 * retryCount is the attempt number judged against maxRetryCount, under the same network-only rule
 * the transformers use.
 */
fun shouldRetryRequest(
  tag: String,
  maxRetryCount: Int,
  retryCount: Int,
  throwable: Throwable
): Boolean = shouldRetry(tag, maxRetryCount, retryCount, throwable)

/**
 * A null receiver does nothing, and any Exception thrown by close is swallowed, not only
 * IOException.
 */
fun Closeable?.closeQuietly() {
  try {
    this?.close()
  } catch (ioe: Exception) {
  }
}

fun Response<*>.getContentDispositionFilename(): String? {
  val contentDisposition = headers()["Content-Disposition"]
  if (!contentDisposition.isNullOrEmpty()) {
    // "filename=" is matched in any case, and the greedy prefix matches the last one. The name
    // keeps its case without its quotes: for attachment; filename="Report.PDF" it is Report.PDF.
    val match = "(?i).*filename=\"?([^\"]*)\"?".toRegex().find(contentDisposition)
    if (match != null) {
      return match.groupValues[1]
    }
  }
  // Reached when the header is absent or empty, or carries no filename= parameter.
  return null
}

@Suppress("EXPERIMENTAL_API_USAGE")
val Response<*>.contentLength: Long
  get() {
    val contentLengthHeader = headers()["Content-Length"]
    // -1 signals unknown length for a missing, empty or non-numeric header; for example "12a"
    // fails toLong and yields -1.
    return if (contentLengthHeader.isNullOrEmpty()) {
      -1
    } else {
      try {
        contentLengthHeader.toLong()
      } catch (e: Exception) {
        -1
      }
    }
  }

val Response<*>.isChunked: Boolean
  get() = "chunked".equals(headers()["Transfer-Encoding"], true)

val Response<*>.supportsRange: Boolean
  get() {
    val hasContentRange = !headers()["Content-Range"].isNullOrEmpty()
    // A 206 status or any non-empty Content-Range proves range support; otherwise only an
    // Accept-Ranges value equal to bytes, ignoring case, counts, so "none" gives false.
    return if (!(code() == 206 || hasContentRange)) {
      "bytes".equals(headers()["Accept-Ranges"], true)
    } else {
      true
    }
  }

val Response<*>.lastModified: String?
  get() = headers()["Last-Modified"]

fun monitoringHttpInterceptor(builder: OkHttpClient.Builder) {
  // Each contains check keeps repeated calls on one builder from stacking duplicate interceptors;
  // on a fresh builder monitoring is appended before logging.
  if (!builder.interceptors().contains(MonitorInterceptor)) {
    builder.interceptors()
      .add(MonitorInterceptor) // 监听
  }
  if (!builder.interceptors().contains(LoggingInterceptor)) {
    builder.interceptors()
      .add(LoggingInterceptor)
  }
}

fun toNetError(e: Throwable): NetError {
  var error: NetError
  when (e) {
    is HttpException -> {
      // 401 keeps its own code so callers can tell authorisation failures apart; every other
      // status collapses to -1000, e.g. 418 becomes "网络错误:418".
      val httpCode = if (e.code() == UNAUTHORIZED_CODE) {
        NetError(UNAUTHORIZED_CODE, "未授权的请求")
      } else
        when (e.code()) {
          BAD_REQUEST_CODE -> NetError(-1000, "当前无网络")
          REQUEST_TIMEOUT_CODE -> NetError(-1000, "请求超时")
          GATEWAY_TIMEOUT_CODE -> NetError(-1000, "网关响应超时")
          EXPECTATION_FAILED_CODE -> NetError(-1000, "接口处理失败")
          BAD_GATEWAY_CODE -> NetError(-1000, "无效的请求")
          FORBIDDEN_CODE -> NetError(-1000, "禁止访问")
          NOT_FOUND_CODE -> NetError(-1000, "服务器地址未找到")
          SERVER_ERROR_CODE -> NetError(-1000, "服务器出错")
          SERVICE_UNAVAILABLE_CODE -> NetError(-1000, "服务器不可用")
          else -> NetError(-1000, "网络错误:${e.code()}")
        }
      error = httpCode
    }
    is ConnectException -> {
      error = NetError(-1001, "网络异常")
    }
    is UnknownHostException -> {
      error = NetError(-1001, "网络异常")
    }
    is SocketException -> {
      error = NetError(-1001, "网络异常")
    }
    is SocketTimeoutException -> {
      error = NetError(-1001, "连接超时")
    }
    is TimeoutException -> {
      error = NetError(-1001, "连接超时")
    }
    is JSONException -> {
      error = NetError(-1002, "解析错误")
    }
    is ParseException -> {
      error = NetError(-1002, "解析错误")
    }
    is IOException -> {
      error = NetError(-1002, "IO异常")
    }
    is NullPointerException -> {
      error = NetError(-1002, EMPTY_DATA_MESSAGE)
    }
    is ClassCastException -> {
      error = NetError(-1002, "类型转换出错")
    }
    is CertPathValidatorException -> {
      error = NetError(-1003, "证书路径没找到")
    }
    is NetException -> {
      Log.printErrStackTrace(
        NETWORK_TAG, e, ""
      )
      val code = e.code
      // With a code, the message falls back from the exception's own message to its cause's
      // message, then to an empty string; without a code, the class name of the cause, or of the
      // exception itself, is reported under -1005.
      error = if (code != null) {
        var msg = e.message
        if (msg == null) {
          msg = e.cause?.message
          if (msg == null) {
            msg = ""
          }
        }
        NetError(code, msg)
      } else {
        val t = (e.cause ?: e)
        NetError(-1005, "程序错误:${t.javaClass.simpleName}")
      }
    }
    is CompositeException -> {
      val httpError = e.exceptions
      // Only the first inner exception decides the result; a ConnectException there is a
      // SocketException and also gives -1001, and an empty list reports CompositeException's own
      // name.
      if (!httpError.isEmpty()) {
        val temp = httpError[0]
        error = when (temp) {
          is SocketException, is UnknownHostException, is SocketTimeoutException -> NetError(
            -1001,
            "网络异常"
          )
          else -> NetError(-1003, "未知错误:${temp.javaClass.simpleName}")
        }
      } else {
        error = NetError(-1003, "未知错误:${e.javaClass.simpleName}")
      }
    }
    else -> {
      Log.printErrStackTrace(
        NETWORK_TAG, e, ""
      )
      error = NetError(-1003, "未知错误:${e.javaClass.simpleName}")
    }
  }
  return error
}

private fun <U> retryObservable(
  hint: String,
  maxRetryCount: Int,
  observable: Observable<U>
): ObservableSource<U> {
  // RxJava counts retries from 1, so with maxRetryCount 3 the source is resubscribed after
  // failures 1 to 3 and the fourth failure passes downstream.
  val predicate: (Int, Throwable) -> Boolean = { count: Int, throwable: Throwable ->
    shouldRetry(hint, maxRetryCount, count, throwable)
  }
  val action: ObservableSource<U> = observable.retry(predicate)
  return action
}

private fun <U> retryFlowable(
  hint: String,
  maxRetryCount: Int,
  flowable: Flowable<U>
): Publisher<U> {
  // Same predicate as the Observable variant, so Flowable streams share the network-only rule and
  // the attempt limit.
  val predicate: (Int, Throwable) -> Boolean = { count: Int, throwable: Throwable ->
    shouldRetry(hint, maxRetryCount, count, throwable)
  }
  val action: Publisher<U> = flowable.retry(predicate)
  return action
}

/** 只对网络类异常重试，次数未超过上限时记录日志并返回 true */
private fun shouldRetry(
  tag: String,
  maxRetryCount: Int,
  retryCount: Int,
  throwable: Throwable
): Boolean {
  // ConnectException precedes SocketException, its superclass, so it is named precisely in the
  // log; every unlisted type, such as JSONException or a plain IOException, returns false at once
  // without logging.
  val name = when (throwable) {
    is ProtocolException -> {
      "ProtocolException"
    }
    is UnknownHostException -> {
      "UnknownHostException"
    }
    is HttpException -> {
      "HttpException"
    }
    is SocketTimeoutException -> {
      "SocketTimeoutException"
    }
    is ConnectException -> {
      "ConnectException"
    }
    is SocketException -> {
      "SocketException"
    }
    else -> {
      return false
    }
  }
  // Inclusive bound: with maxRetryCount 0, an attempt number of 1 is rejected and nothing is
  // logged.
  return if (retryCount <= maxRetryCount) {
    LogHelper.log(tag, name, retryCount)
    true
  } else {
    false
  }
}

/**
 * The retryCount argument is the maximum, forwarded as maxRetryCount, and hint becomes the log
 * tag; apply the transformer with compose.
 */
fun <U> retryTransformer(hint: String, retryCount: Int): ObservableTransformer<U, U> =
  ObservableTransformer { observable -> retryObservable(hint, retryCount, observable) }

fun <U> retryFlowableTransformer(hint: String, retryCount: Int): FlowableTransformer<U, U> =
  FlowableTransformer { flowable ->
    retryFlowable(hint, retryCount, flowable)
  }
