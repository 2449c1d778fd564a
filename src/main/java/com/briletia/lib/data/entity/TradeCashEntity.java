package com.briletia.lib.data.entity;

/**
 * The reply to a cash payment: whether it went through, the fare confirmation it made, and the
 * extra fees the page adds (highway/bridge, parking and other) for the announcement.
 */
public class TradeCashEntity {

    public boolean pay;

    public ConfirmOrderFareEntity confirmFareVo;

    public double extraFee;
}
