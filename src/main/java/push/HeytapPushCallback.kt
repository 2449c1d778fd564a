package push

import android.content.Context
import app.storage.Logger
import com.briletia.car.driver.pushlib.im.thirdpush.ThirdTimRegisterHelper
import com.heytap.msp.push.callback.ICallBackResultService

/**
 * Heytap (OPPO) push registration result: a successful registration (code 0) hands its id to
 * the IM's offline push, as the other brands' tokens are.
 */
class HeytapPushCallback : ICallBackResultService {

    private var context: Context? = null

    fun attach(context: Context?) {
        this.context = context?.applicationContext
    }

    override fun onRegister(responseCode: Int, registerId: String?) {
        Logger.log("HeytapPushCallback", "oppo register code=$responseCode")
        if (responseCode == 0 && !registerId.isNullOrEmpty()) {
            ThirdTimRegisterHelper.setPushTokenToTIM(registerId)
        }
    }
}
