package com.briletia.car.driver.home.entity.task

/**
 * 热区格子的一个顶点
 */
data class Point(
    var lat: Double = 0.0,
    var lng: Double = 0.0
)
