package events

import com.briletia.driver.map.bean.T3LatLng

/**
 * The passenger's position near the pick-up point, for the map; [locSource] tells where it came
 * from (5 the app's own feed, else the shared-display SDK's source).
 */
class PassengerPositionEvent(val position: T3LatLng, val locSource: Int)
