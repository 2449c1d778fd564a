/*
 * Computes SHA-256 digests of strings and files, and HMAC-SHA256 of a string under a key, each
 * returned as hex via toHex. All three follow one convention: invalid input or any exception is
 * logged under SHA256_TAG and yields an empty string rather than throwing. The functions live in
 * the companion, so callers invoke them on Hashes without an instance, and the private constructor
 * allows none.
 */
package app.hash

import com.melberen.common.utils.logError
import com.melberen.common.utils.toHex
import java.io.File
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 描述：HASH 256
 */
class Hashes private constructor() {

    companion object Hasher {

        const val SHA256_TAG = "SHA256"

        const val SHA256_ALGORITHM = "SHA-256"

        const val HMAC_SHA256_ALGORITHM = "HmacSHA256"

        /**
         * Empty content is logged and gives "", otherwise the UTF-8 bytes of content are hashed.
         */
        fun sha256(content: String): String {
            var result = ""
            if (content.isEmpty()) {
                logError(SHA256_TAG, "content is not null")
            } else {
                try {
                    result = MessageDigest.getInstance(SHA256_ALGORITHM)
                        .let {
                            it.update(content.toByteArray())
                            // This return leaves sha256 itself with the hex digest, so result only
                            // carries the empty-input and failure value.
                            return it.digest().toHex()
                        }
                } catch (e: Exception) {
                    logError(SHA256_TAG, "SHA error")
                }
            }
            return result
        }

        /**
         * A missing or zero-length file gives "" without opening it.
         */
        fun sha256File(file: File): String {
            var result = ""
            if (!file.exists() || file.length() <= 0) {
                logError(SHA256_TAG, "file is invalid")
            } else {
                try {
                    result = MessageDigest.getInstance(SHA256_ALGORITHM)?.run {
                        file.inputStream().use { fis ->
                            val buffer = ByteArray(8192)
                            var fileSize = -1
                            var flag = false
                            // Each read stores its byte count in fileSize and stops at -1 for end
                            // of stream; a 20000-byte file feeds 8192, 8192 and then 3616 bytes.
                            while (fis.read(buffer).apply { fileSize = this } > 0) {
                                update(buffer, 0, fileSize)
                                flag = true
                            }
                            // If no bytes were read the result is "" rather than the digest of
                            // empty input.
                            if (flag) digest().toHex() else ""
                        }
                    } ?: ""

                } catch (e: Exception) {
                    logError(SHA256_TAG, e.message.toString())
                }
            }
            return result
        }

        /**
         * Both content and key must be non-empty; the key's UTF-8 bytes become the raw HMAC key.
         */
        fun hmacSha256(content: String, key: String): String {
            var result = ""
            if (content.isNotEmpty() && key.isNotEmpty()) {
                try {
                    result = Mac.getInstance(HMAC_SHA256_ALGORITHM)
                        .let {
                            it.init(
                                SecretKeySpec(
                                    key.toByteArray(),
                                    HMAC_SHA256_ALGORITHM
                                )
                            )
                            val hmac = it.doFinal(content.toByteArray())
                            // Returns from hmacSha256 directly, as in sha256.
                            return hmac.toHex()
                        }
                } catch (e: Exception) {
                    logError(SHA256_TAG, "sha256HMac error")
                }
            } else {
                logError(SHA256_TAG, "param error")
            }
            return result
        }
    }
}
