package voice

import app.url.UrlConfig
import com.briletia.car.driver.ttslib.data.SoundRule
import com.briletia.lib.config.URLHelper
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap

/**
 * The voice-prompt rules of a trip, asked of the back end's voice config by scene: the arrive
 * prompt, the in-trip prompt and the order's (route length) rule. The callback gets null when
 * the back end has none or the request fails.
 */
object SoundRuleProvider {
    private const val TAG = "SoundRuleProvider"
    private const val SCENE_ARRIVE = "arrive"
    private const val SCENE_TRIP = "trip"
    private const val SCENE_ORDER = "order"

    fun interface Callback {
        fun onRule(rule: SoundRule?)
    }

    fun fetchArriveRule(callback: Callback) = fetch(SCENE_ARRIVE, callback)

    fun fetchTripRule(callback: Callback) = fetch(SCENE_TRIP, callback)

    fun fetchOrderRule(callback: Callback) = fetch(SCENE_ORDER, callback)

    private fun fetch(scene: String, callback: Callback) {
        val model = ModelNetMap(UrlConfig.getDriverAppApiUrl() + URLHelper.QUERY_COMMON_VOICE_CONFIG, TAG)
        model["scene"] = scene
        NetProvider.getInstance().request(model, object : DownloadListener<SoundRule> {
            override fun onSuccess(requestId: String, code: Int, data: SoundRule?, message: String) {
                callback.onRule(if (code == 200) data else null)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                callback.onRule(null)
            }
        })
    }
}
