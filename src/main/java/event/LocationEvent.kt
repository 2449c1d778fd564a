package event

import com.briletia.driver.map.bean.T3LatLng

/** The car moved to [latLng]. */
class LocationEvent(val latLng: T3LatLng) : Event
