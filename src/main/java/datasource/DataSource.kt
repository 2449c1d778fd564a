package datasource

import com.briletia.lib.data.entity.DriverEntity

/**
 * A data source registered with ServiceLocator under a name (e.g. "userInfo", "order"): it can
 * be refreshed and cleared. The driver's info is there for the sources that hold it.
 */
interface DataSource {
    /** The driver's info this source holds; null for sources without one. */
    val driverInfo: DriverEntity?
        get() = null

    /** Fetches again when the data is missing or marked stale. */
    fun refreshIfNeeded() {}

    /** Drops the data. */
    fun clear()

    /** The source is being discarded. */
    fun onCleared() {}
}
