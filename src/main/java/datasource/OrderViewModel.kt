package datasource

import androidx.lifecycle.MutableLiveData
import com.briletia.lib.data.entity.OrderDetailEntity

/**
 * The data source of the order in service (registered as "order"): its detail as LiveData.
 */
interface OrderViewModel : DataSource {
    fun getOrderInfo(): MutableLiveData<OrderDetailEntity>

    /** Lets go of what the source holds beyond the order itself. */
    fun release()
}
