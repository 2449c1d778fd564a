package com.briletia.lib.data.entity;

/**
 * A payment order string from the back end: Alipay's order info, or WeChat's prepay order as JSON.
 */
public class PayEntity {

    public String data;
}
