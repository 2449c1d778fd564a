package core

import android.content.Context
import android.content.ContextWrapper
import cl.ServiceLocator
import com.briletia.lib.data.order.OrderRepository
import com.melberen.common.getAppContext

/**
 * The application's context with the back end's services behind it: apiService.orderService is
 * the order repository of the app's component.
 */
class AppContext private constructor(base: Context) : ContextWrapper(base) {
    val apiService = ApiService()

    class ApiService {
        val orderService: OrderRepository
            get() = ServiceLocator.getInstance().dataManager.orderRepository
    }

    companion object {
        @JvmStatic
        fun getContext(): AppContext = AppContext(getAppContext())
    }
}
