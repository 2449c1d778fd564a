/*
 * Converts order detail and relay order entities into OrderInfo route models made of RoutePoints.
 * fromOrderDetail fills in the origin, the destination, the optional passing points and a flag set
 * from the source. fromRelayOrder fills in only the origin, and passes null for the destination
 * and passing points and false for the flag.
 */
package app.order.route

import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.RelayOrderEntity
import route.RoutePoint
import syncmodel.OrderInfo

object OrderRouteMapper {
    const val zoomFar: Float = 13.9f
    const val zoomClose: Float = 17.0f

    @JvmStatic
    fun fromOrderDetail(orderDetailEntity: OrderDetailEntity): OrderInfo {
        val passPoint = orderDetailEntity.passingPoint
        var passPoints :ArrayList<RoutePoint>? = null
        // passPoints stays null when the entity has no passing points. If every point is filtered
        // out it becomes an empty list, not null.
        if (!passPoint.isNullOrEmpty()) {
            // only points whose status is not 0 take part in the route
            val pointsInfos = passPoint.filter { s -> s.status!=0 }

            passPoints = ArrayList(pointsInfos.map { passingPoint ->
                RoutePoint(
                    T3LatLng(passingPoint.arriveLat, passingPoint.arriveLng),
                    passingPoint.poiId,
                    passingPoint.address
                )
            })
        }
        // A null passenger uuid becomes "". The last argument is true only when the source equals
        // 7.
        return OrderInfo(
            orderDetailEntity.orderUuid,
            orderDetailEntity.sctxId,
            orderDetailEntity.passengerUuid ?: "",
            RoutePoint(
                T3LatLng(orderDetailEntity.getOriginArriveLat(), orderDetailEntity.getOriginArriveLng()),
                orderDetailEntity.originPoiId,
                orderDetailEntity.originAddress
            ),
            RoutePoint(
                T3LatLng(orderDetailEntity.getDestArriveLat(), orderDetailEntity.getDestArriveLng()),
                orderDetailEntity.destPoiId,
                orderDetailEntity.destAddress
            ),
            passPoints,
            orderDetailEntity.source == 7
        )
    }

    @JvmStatic
    fun fromRelayOrder(relayOrderEntity: RelayOrderEntity): OrderInfo {
        // The relay's routePlanId fills the slot that fromOrderDetail fills with the order uuid.
        return OrderInfo(
            relayOrderEntity.routePlanId,
            relayOrderEntity.sctxId,
            relayOrderEntity.passengerId ?: "",
            RoutePoint(
                T3LatLng(relayOrderEntity.originLat, relayOrderEntity.originLng),
                relayOrderEntity.originPoiId,
                relayOrderEntity.originAddress
            ),
            null, null, false
        )
    }
}
