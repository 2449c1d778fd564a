package com.briletia.lib.data.entity;

/**
 * 实时冻结行程实体
 */

public class RealTimeCostEntity {
    /**
     * Plain holder with no logic; absent values stay false and 0.0.
     */
    public boolean onePriceFlag; //是否一口价
    public double actPaid;        //实付费用 行程结束推送 用冻结金额支付时返回
}
