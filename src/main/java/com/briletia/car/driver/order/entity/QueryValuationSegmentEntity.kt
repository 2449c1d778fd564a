/*
 * Holds a route made of segments of points and turns it into lists of map coordinates.
 */
package com.briletia.car.driver.order.entity

import com.briletia.driver.map.bean.T3LatLng

/**
 * 计价分段: the trip split into segments, each a list of points.
 */
class QueryValuationSegmentEntity {
    var route: List<Segment>? = null

    class Segment {
        var points: List<Point>? = null
    }

    class Point {
        var lat: Double = 0.0
        var lng: Double = 0.0
    }

    companion object {
        @JvmStatic
        fun getRouteList(route: List<Segment>): List<List<T3LatLng>> {
            // One list is kept per segment, in order, and a segment with null points becomes an
            // empty list. For example, segments of 3 points and of null points give lists of 3 and
            // 0.
            return route.map { segment -> segment.points.orEmpty().map { T3LatLng(it.lat, it.lng) } }
        }
    }
}
