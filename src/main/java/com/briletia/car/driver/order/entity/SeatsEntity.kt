package com.briletia.car.driver.order.entity

/**
 * Seats a carpool passenger may book: the count booked now and the most the car allows.
 */
class SeatsEntity {
    var seatNum: Int = 0
    var maxSeatNum: Int = 0
}
