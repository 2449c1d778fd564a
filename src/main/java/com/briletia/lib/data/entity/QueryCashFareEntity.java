package com.briletia.lib.data.entity;

/**
 * What the passenger owes for an order paid in cash, in yuan.
 */
public class QueryCashFareEntity {

    public double total;
}
