package network

import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap

/**
 * Calls a back-end API by its name (its path below the app API's base) with the given
 * parameters; the callback, when given, hears the answer.
 */
object ApiClient {
    private const val TAG = "ApiClient"

    @JvmStatic
    fun api(name: String, params: Map<String, Any?>, callback: DownloadListener<Any>?) {
        val model = ModelNetMap(name, TAG)
        for ((key, value) in params) {
            model[key] = value
        }
        NetProvider.getInstance().request(model, callback ?: object : DownloadListener<Any> {
            override fun onSuccess(requestId: String, code: Int, data: Any?, message: String) {}

            override fun onError(requestId: String, code: Int, message: String) {}
        })
    }
}
