/*
 * Requests enter through request, send or upload. These call start to report onStart and resolve
 * the url, build an OkHttp request with buildHeaders, then hand it to enqueue. enqueue tracks each
 * Call in calls by requestId and group so that cancel can find it; OkHttp's callbacks remove the
 * entry and stay silent when the call was cancelled. handle checks the HTTP status, reads the
 * envelope through the current responseHandler and parses data to the type dataType finds by
 * reflection; every outcome reaches the listener through fail or a post to mainHandler.
 * Default.init replaces the client, baseUrl and handler; until it runs, relative paths do not
 * resolve.
 */
package com.melberen.network

import android.os.Handler
import android.os.Looper
import app.net.NetConfig
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.INVALID_REQUEST_MESSAGE
import com.melberen.network.common.JSON_MEDIA_TYPE
import com.melberen.network.common.NetError
import com.melberen.network.common.NetMethod
import com.melberen.network.common.RequestProtocol
import com.melberen.network.common.ResponseHandler
import com.melberen.network.common.TOKEN_KEY
import com.melberen.network.common.UploadRequest
import com.melberen.network.common.toNetError
import com.melberen.network.util.LogConfig
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Response
import okio.BufferedSink
import okio.ForwardingSink
import okio.Buffer
import okio.buffer
import retrofit2.HttpException

/**
 * The app's one HTTP client. Callers reach it under many names (NetProvider.getInstance(),
 * NetProvider.Default.getClient(), NetProvider.Companion.getHttpClient(), NetProvider.INSTANCE
 * .getClient(), ...): every one of them returns this same instance.
 *
 * A request is sent to baseUrl resolved against its urlOrPath (a full url, a path relative to the
 * base, or a path from the host root when it starts with "/"). The reply is the envelope
 * {code, msg, data} whose field names the ResponseHandler gives; a code equal to its successCode,
 * or one of the request's own success codes, goes to onSuccess with data parsed to the listener's
 * type, everything else (and transport errors) through ResponseHandler.error to onError.
 * Callbacks run on the main thread.
 */
class NetProvider private constructor() {

  /**
   * Set only by Default.init. While it is empty, relative paths do not resolve and requests fail
   * with -1000.
   */
  @Volatile
  var baseUrl: String = ""
    private set

  /**
   * Replaced by init; each request reads it when enqueued, so calls already queued keep the
   * earlier client.
   */
  @Volatile
  var okHttpClient: OkHttpClient = OkHttpClient()
    private set

  /**
   * Read by handle, fail and MonitorInterceptor; init falls back to EnvelopeHandler when the
   * config gives no factory.
   */
  @Volatile
  var responseHandler: ResponseHandler = EnvelopeHandler
    private set

  /** 公共请求头 **/
  val commonHeaders: MutableMap<String, Any?> = Collections.synchronizedMap(LinkedHashMap())

  /**
   * In-flight calls keyed by requestId, with their group; entries leave when a call finishes or
   * fails, so cancel only reaches calls still running.
   */
  private val calls = ConcurrentHashMap<String, Pair<String?, Call>>()

  private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

  /**
   * Parameters come from the protocol itself when it is a Map, as ModelNetMap is; any other
   * protocol sends none.
   */
  fun <T> request(protocol: RequestProtocol, listener: DownloadListener<T>?): String {
    // On an unresolvable url, start has already posted the error, so only the id is returned.
    val url = start(protocol, listener) ?: return protocol.requestId
    val builder = Request.Builder().headers(buildHeaders(protocol))
    val params: Map<*, *> = (protocol as? Map<*, *>) ?: emptyMap<String, Any?>()
    if (protocol.method == NetMethod.GET) {
      val urlBuilder = url.newBuilder()
      // Null values are left out of the query; strings, numbers and booleans go as text, anything
      // else as gson JSON, e.g. a list of 1 and 2 becomes "[1,2]".
      params.forEach { (k, v) -> if (v != null) urlBuilder.addQueryParameter(k.toString(), queryValue(protocol, v)) }
      builder.url(urlBuilder.build()).get()
    } else {
      // The entries are copied into a plain LinkedHashMap and serialised as the JSON body;
      // NetMethod has only GET and POST, so every other request posts.
      val json = protocol.gson.toJson(LinkedHashMap(params))
      builder.url(url).post(json.toRequestBody(JSON_MEDIA_TYPE))
    }
    enqueue(builder.build(), protocol, listener)
    return protocol.requestId
  }

  fun <T> send(protocol: RequestProtocol, listener: DownloadListener<T>?): String = request(protocol, listener)

  /**
   * Builds a multipart POST from the extra parts plus the file part; the upload's own map-free
   * protocol carries no other parameters.
   */
  fun <T> upload(upload: UploadRequest, listener: DownloadListener<T>?): String {
    val url = start(upload, listener) ?: return upload.requestId
    val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
    // Extra parts go first, each without a filename.
    upload.parts.forEach { (name, body) -> multipart.addFormDataPart(name, null, body) }
    // Progress goes straight to resumeTask on the thread writing the body, and is posted to the
    // listener on the main thread.
    val progress = ProgressBody(upload.partBody) { current, total ->
      upload.resumeTask?.onProgress(current, total)
      listener?.let { mainHandler.post { it.onProgress(current, total) } }
    }
    // The file part goes last, under fieldName (by default "file") with fileName.
    multipart.addFormDataPart(upload.fieldName, upload.fileName, progress)
    val request = Request.Builder().headers(buildHeaders(upload)).url(url).post(multipart.build()).build()
    enqueue(request, upload, listener)
    return upload.requestId
  }

  /** 按请求id或请求组取消 **/
  fun cancel(tag: String?) {
    // A null tag cancels nothing.
    if (tag == null) return
    // A tag matches either a whole requestId or a group, so one group name cancels all of that
    // group's calls; matches are collected first, then removed and cancelled.
    calls.entries.filter { it.key == tag || it.value.first == tag }.forEach {
      calls.remove(it.key)
      // The callbacks return early on isCanceled, so the listener hears nothing more, not even
      // onComplete.
      it.value.second.cancel()
    }
  }

  fun cancelByTag(tag: String?) = cancel(tag)

  fun cancelAllRequests() {
    // As with cancel, these listeners get no further callbacks.
    calls.values.forEach { it.second.cancel() }
    calls.clear()
  }

  /** 替换公共请求头 **/
  fun setCommonHeaders(map: Map<String, Any?>?) {
    // Holding the map's lock makes clear-and-fill one step, so buildHeaders, which copies under
    // the same lock, never sees it half filled.
    synchronized(commonHeaders) {
      commonHeaders.clear()
      map?.let { commonHeaders.putAll(it) }
    }
  }

  fun setCommonHead(map: Map<String, Any?>?) = setCommonHeaders(map)

  /** 合并到公共请求头 **/
  fun updateCommonHead(map: Map<String, Any?>?) {
    // Keys already present are overwritten; the others are kept.
    map?.let { commonHeaders.putAll(it) }
  }

  fun clearConnections() {
    // Closes the idle pooled connections of the current client.
    okHttpClient.connectionPool.evictAll()
  }

  /** 回调 onStart 并解析地址；地址无效时走错误回调并返回 null **/
  private fun <T> start(protocol: RequestProtocol, listener: DownloadListener<T>?): HttpUrl? {
    // onStart runs synchronously on the caller's thread, before the url is checked.
    listener?.onStart(protocol.requestId)
    val url = resolve(protocol.urlOrPath)
    if (url == null) {
      // Error -1000 goes through fail, so it reaches onError and onComplete on the main thread
      // like other failures.
      fail(listener, protocol.requestId, NetError(-1000, INVALID_REQUEST_MESSAGE), protocol)
    }
    return url
  }

  private fun resolve(urlOrPath: String): HttpUrl? =
    urlOrPath.toHttpUrlOrNull() ?: baseUrl.toHttpUrlOrNull()?.resolve(urlOrPath)

  private fun queryValue(protocol: RequestProtocol, value: Any): String =
    if (value is CharSequence || value is Number || value is Boolean) value.toString()
    else protocol.gson.toJson(value)

  /**
   * Precedence: common headers first, then the request's own headers replacing same names, then
   * the token headers removed when noToken is set.
   */
  private fun buildHeaders(protocol: RequestProtocol): Headers {
    val values = LinkedHashMap<String, String>()
    // Common headers are added unless the request has a NetHeader with addCommonHeader false;
    // having no NetHeader counts as true.
    if (protocol.headers?.addCommonHeader != false) {
      synchronized(commonHeaders) { commonHeaders.forEach { (k, v) -> if (v != null) values[k] = v.toString() } }
    }
    protocol.headers?.headers?.let { values.putAll(it) }
    if (protocol.noToken) {
      // noToken strips these even when the request set them itself.
      values.remove(TOKEN_KEY)
      values.remove(AUTHORIZATION)
    }
    val builder = Headers.Builder()
    // addUnsafeNonAscii lets values with non-ASCII characters through, where add would throw.
    values.forEach { (k, v) -> builder.addUnsafeNonAscii(k, v) }
    return builder.build()
  }

  private fun <T> enqueue(request: Request, protocol: RequestProtocol, listener: DownloadListener<T>?) {
    val requestId = protocol.requestId
    val call = okHttpClient.newCall(request)
    // Registered before enqueue so that cancel can reach the call at once.
    calls[requestId] = Pair(protocol.group, call)
    call.enqueue(object : Callback {
      override fun onFailure(call: Call, e: IOException) {
        calls.remove(requestId)
        if (call.isCanceled()) return
        fail(listener, requestId, toNetError(e), protocol)
      }

      override fun onResponse(call: Call, response: Response) {
        calls.remove(requestId)
        if (call.isCanceled()) return
        // use closes the response after handle has read the body.
        response.use { handle(it, protocol, listener) }
      }
    })
  }

  private fun <T> handle(response: Response, protocol: RequestProtocol, listener: DownloadListener<T>?) {
    val requestId = protocol.requestId
    if (!response.isSuccessful) {
      // HTTP 4xx and 5xx go through toNetError as a retrofit HttpException; other unsuccessful
      // codes, such as 3xx, become -1000 with the code in the message.
      val error = if (response.code >= 400) {
        toNetError(HttpException(retrofit2.Response.error<Any>(response.code, "".toResponseBody())))
      } else {
        NetError(-1000, "网络错误:${response.code}")
      }
      fail(listener, requestId, error, protocol)
      return
    }
    val handler = responseHandler
    val body: JsonObject
    try {
      // An empty body or one that is not a JSON object, such as an array, fails as parse error
      // -1002.
      body = JsonParser.parseString(response.body?.string() ?: "").asJsonObject
    } catch (e: Exception) {
      fail(listener, requestId, NetError(-1002, "解析错误"), protocol)
      return
    }
    // The code field may be a JSON number or string; when it is missing or null, the text is empty
    // and the code is -1.
    val codeText = body.get(handler.code)?.takeIf { !it.isJsonNull }?.asString ?: ""
    val message = body.get(handler.message)?.takeIf { !it.isJsonNull }?.asString ?: ""
    val code = codeText.toIntOrNull() ?: -1
    // The text is compared with successCode, so with the default "200" a code of 200 or "200"
    // passes but "200.0" does not; the request's own codes compare as ints, e.g. setSuccessCode(0)
    // lets code 0 succeed.
    val success = codeText == handler.successCode || protocol.successCode?.contains(code) == true
    if (!success) {
      fail(listener, requestId, NetError(code, message), protocol)
      return
    }
    val data: T?
    try {
      data = parseData(body.get(handler.data), listener, protocol)
    } catch (e: Exception) {
      fail(listener, requestId, NetError(-1002, "解析错误"), protocol)
      return
    }
    // onSuccess and onComplete run together in one main-thread post, in that order; data was
    // already parsed on the network thread.
    mainHandler.post {
      listener?.onSuccess(requestId, code, data, message)
      listener?.onComplete(requestId)
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T> parseData(element: JsonElement?, listener: DownloadListener<T>?, protocol: RequestProtocol): T? {
    // Missing or null data, or having no listener, gives null without parsing.
    if (element == null || element.isJsonNull || listener == null) return null
    // The target type comes from the listener's class, e.g. an anonymous
    // DownloadListener<List<Integer>> gets that list; a lambda listener carries no type argument
    // and gets Object.
    val type = dataType(listener.javaClass)
    if (type == String::class.java) {
      // For String, a primitive gives its text, and an object or array its raw JSON, e.g. {"a":1}
      // as that string.
      return (if (element.isJsonPrimitive) element.asString else element.toString()) as T
    }
    return protocol.gson.fromJson<T>(element, type)
  }

  private fun <T> fail(listener: DownloadListener<T>?, requestId: String, error: NetError, protocol: RequestProtocol) {
    mainHandler.post {
      // With interceptorError on, the handler may replace the error or return null to suppress
      // onError; onComplete follows either way.
      val result = if (protocol.interceptorError) {
        responseHandler.error(listener, requestId, error, baseUrl, protocol, null)
      } else {
        error
      }
      if (result != null) {
        listener?.onError(requestId, result.code, result.message)
      }
      listener?.onComplete(requestId)
    }
  }

  /** 写请求体时回报进度 **/
  private class ProgressBody(
    private val body: RequestBody,
    private val progress: (Long, Long) -> Unit
  ) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
      // total is -1 when the wrapped body's length is unknown.
      val total = contentLength()
      var written = 0L
      val counting = object : ForwardingSink(sink) {
        // Counts bytes as they pass to the real sink; written starts at zero on each writeTo, so a
        // body written again reports again from zero.
        override fun write(source: Buffer, byteCount: Long) {
          super.write(source, byteCount)
          written += byteCount
          progress(written, total)
        }
      }.buffer()
      body.writeTo(counting)
      // Flushing pushes the last buffered bytes through the counter, so the final report reaches
      // the total.
      counting.flush()
    }
  }

  /** 未配置处理器时按 {code, msg, data} 解析，错误原样交给回调 **/
  private object EnvelopeHandler : ResponseHandler {
    override val code = "code"
    override val data = "data"
    override val message = "msg"
    /**
     * Compared with the code field's raw text, not with a parsed number.
     */
    override val successCode = "200"
  }

  companion object Default {

    private const val AUTHORIZATION = "Authorization"

    /**
     * The single instance that every accessor below returns.
     */
    private val client = NetProvider()

    /** Java 调用方写作 NetProvider.Companion / NetProvider.INSTANCE **/
    @JvmField
    val Companion = this

    @JvmField
    val INSTANCE = this

    /**
     * 用配置初始化客户端：OkHttpClient（再加上 interceptor 作为网络拦截器）、baseUrl、响应处理器、日志配置
     */
    @JvmStatic
    fun init(config: NetConfig, interceptor: Interceptor?) {
      // Starts from the config's client so its settings are kept, adding the interceptor as a
      // network interceptor.
      val builder = config.okHttpClient.newBuilder()
      interceptor?.let { builder.addNetworkInterceptor(it) }
      client.okHttpClient = builder.build()
      client.baseUrl = config.baseUrl
      client.responseHandler = config.responseHandlerFactory?.create() ?: EnvelopeHandler
      // Points the network layer's shared LogConfig.current at this config's log settings.
      LogConfig.current = config.logConfig
    }

    @JvmStatic
    fun getInstance(): NetProvider = client

    @JvmStatic
    fun instance(): NetProvider = client

    @JvmStatic
    fun getClient(): NetProvider = client

    @JvmStatic
    fun client(): NetProvider = client

    @JvmStatic
    fun get(): NetProvider = client

    @JvmStatic
    fun getService(): NetProvider = client

    @JvmStatic
    fun getProvider(): NetProvider = client

    @JvmStatic
    fun provider(): NetProvider = client

    @JvmStatic
    fun getNetwork(): NetProvider = client

    @JvmStatic
    fun getHttpClient(): NetProvider = client

    @JvmStatic
    fun getDefault(): NetProvider = client

    /**
     * The live shared map; changes made through it apply to later requests.
     */
    @JvmStatic
    fun getHeaders(): MutableMap<String, Any?> = client.commonHeaders

    @JvmStatic
    fun cancelAll() = client.cancelAllRequests()

    /**
     * The type argument the listener gives DownloadListener (walking up its classes), so that
     * data is parsed to it; Object when it is left open.
     */
    @JvmStatic
    fun dataType(listenerClass: Class<*>): Type {
      var cls: Class<*>? = listenerClass
      var bindings: Map<TypeVariable<*>, Type> = emptyMap()
      // Walks from the listener's class up through its superclasses, carrying the type arguments
      // each subclass gave to its parent.
      while (cls != null && cls != Any::class.java) {
        for (itf in cls.genericInterfaces) {
          if (itf is ParameterizedType && itf.rawType == DownloadListener::class.java) {
            val arg = itf.actualTypeArguments[0]
            // A type variable with no binding from below falls back to Object.
            return if (arg is TypeVariable<*>) bindings[arg] ?: Any::class.java else arg
          }
        }
        val sup = cls.genericSuperclass
        val next = cls.superclass
        // Example: for class A<X> implements DownloadListener<X> and class B extends A<String>, at
        // B the pair binds X to String, so at A the interface argument X resolves to String.
        bindings = if (sup is ParameterizedType && next != null) {
          next.typeParameters.zip(sup.actualTypeArguments.map { a ->
            if (a is TypeVariable<*>) bindings[a] ?: Any::class.java else a
          }).toMap()
        } else {
          emptyMap()
        }
        cls = next
      }
      return Any::class.java
    }
  }
}
