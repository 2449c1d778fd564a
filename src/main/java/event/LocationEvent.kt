package event

import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.T3Location

/** The car moved to [latLng]; [location] is the fix it came from, when known. */
class LocationEvent @JvmOverloads constructor(val latLng: T3LatLng, val location: T3Location? = null) : Event
