/*
 * Describes a POST upload of one file body under a file name, with extra named parts in a mutable
 * map, as a RequestProtocol. Per-request settings (retry flag, token skipping, accepted success
 * codes, Gson instance, error interception) are mutable fields marked @Transient, so Java
 * serialization skips them. The companion wraps a byte array as an octet-stream RequestBody.
 */
package com.melberen.network.common

import com.google.gson.Gson
import ioutils.CloseUtils
import java.io.ByteArrayInputStream
import java.util.UUID
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import okio.Source

data class UploadRequest(
    override val urlOrPath: String,

    /**
     * 获取是不是同一个请求组
     */
    override val group: String? = null,

    /**
     * 请求头信息
     */
    override val headers: NetHeader? = null,

    /**
     * 文件内容
     */
    val partBody: RequestBody,

    /**
     * 文件名称
     */
    val fileName: String
) : RequestProtocol {

    /**
     * 携带的Parts
     */
    var parts: MutableMap<String, RequestBody> = mutableMapOf()

    @Transient
    override var retryRequest = false

    @Transient
    override var noToken = false

    @Transient
    private var successCodes: IntArray? = null

    override val successCode: IntArray?
        get() = successCodes

    /**
     * The vararg array is stored as given, so a call with no arguments makes successCode return an
     * empty array rather than null.
     */
    override fun setSuccessCode(vararg code: Int) {
        successCodes = code
    }

    @Transient
    override var gson: Gson = Gson()

    @Transient
    override var interceptorError: Boolean = true

    var resumeTask: ResumeDownloadTask? = null

    override val method = NetMethod.POST

    /**
     * Built once per instance as the group (or nothing), a colon, then a random UUID, so a request
     * without a group gets an id that starts with ":".
     */
    @Transient
    override val requestId = "${group ?: ""}:${UUID.randomUUID()}"

    var fieldName: String = "file"

    companion object {
        fun toRequestBody(content: ByteArray): RequestBody {
            return ByteArrayRequestBody(content)
        }

        private class ByteArrayRequestBody(
            private val content: ByteArray
        ) : RequestBody() {
            /**
             * Reports the exact array size, so a 1024-byte array gives a length of 1024.
             */
            override fun contentLength(): Long = content.size.toLong()

            override fun contentType(): MediaType? = octetStreamMediaType

            /**
             * Each call opens a fresh stream over the same array, so the body can be written more
             * than once; the source is closed in finally even when writeAll throws.
             */
            override fun writeTo(sink: BufferedSink) {
                var source: Source? = null
                try {
                    source = ByteArrayInputStream(content).source()
                    sink.writeAll(source)
                } finally {
                    CloseUtils.closeSafely(source)
                }
            }
        }
    }
}
