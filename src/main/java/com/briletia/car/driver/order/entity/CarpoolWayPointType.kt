package com.briletia.car.driver.order.entity

/**
 * What happens at a stop of a carpool route: a passenger gets on, gets off, or neither.
 */
enum class CarpoolWayPointType {
    NORMAL,
    GET_ON,
    GET_OFF
}
