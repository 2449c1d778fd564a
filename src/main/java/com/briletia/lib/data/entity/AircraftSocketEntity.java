package com.briletia.lib.data.entity;

/**
 * Flight of a pushed airport order.
 */
public class AircraftSocketEntity {
    public String flightNo;
    public String airlineName;
}
