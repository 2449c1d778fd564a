package com.briletia.lib.data.entity;

/**
 * 维修费用: one charge paid under a repair's penalty order.
 */
public class FixChargeEntity {
    /** 费用名称 */
    public String chargeName;
    /** 金额（元） */
    public double amount;
    /** 支付时间 */
    public String payTime;
}
