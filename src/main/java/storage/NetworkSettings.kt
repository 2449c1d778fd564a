package storage

import android.content.Context
import android.net.ConnectivityManager
import com.melberen.common.getAppContext

/**
 * The device's connection as it stands: offline when there is no usable active network.
 */
object NetworkSettings {

    fun isOffline(): Boolean {
        val manager = getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = manager.activeNetworkInfo
        return network == null || !network.isAvailable
    }
}
