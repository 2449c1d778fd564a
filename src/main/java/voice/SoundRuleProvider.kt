package voice

import app.url.UrlConfig
import com.briletia.car.driver.ttslib.data.SoundRule
import com.briletia.lib.config.URLHelper
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.ModelNetMap

/**
 * The voice-prompt rules, asked of the back end's voice config by scene: the trip's arrive
 * prompt, in-trip prompt and order (route length) rule, and the prompt of a voice code the app
 * has no text for. The callback gets null when the back end has none or the request fails.
 */
object SoundRuleProvider {
    private const val TAG = "SoundRuleProvider"
    private const val SCENE_ARRIVE = "arrive"
    private const val SCENE_TRIP = "trip"
    private const val SCENE_ORDER = "order"

    fun interface Callback {
        fun onRule(rule: SoundRule?)
    }

    fun fetchArriveRule(callback: Callback) = fetchRule(SCENE_ARRIVE, callback)

    fun fetchTripRule(callback: Callback) = fetchRule(SCENE_TRIP, callback)

    fun fetchOrderRule(callback: Callback) = fetchRule(SCENE_ORDER, callback)

    fun fetchRule(scene: String, callback: Callback) {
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
