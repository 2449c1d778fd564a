/*
 * Holds the fare rules sent once an order is confirmed as the last one, and fills the deposit into
 * a format string the server supplies.
 */
package com.briletia.lib.data.entity;

/**
 * 最后一单确定后的收费规则信息
 */

public class ConfirmOrderFareEntity {
    /**
     * 接单时是否为最后一单 标记
     */
    public boolean lastOrder = true;
    /**
     * 1：易延迟订单短时间段易延迟订单，执行完成订单后下一单可开始接单
     * 非1：最后一单
     */
    public int delayOrderFlag;
    /**
     * 对于易于延迟的最后一单,下一单听单的易延迟订单id
     */
    public String delayOrderUuid;
    /**
     * 接单时师傅的服务
     */
    public String driverServiceId;
    /**
     * 接单时加价信息
     */
    public double extraFee;

    /**
     * 收费规则：根据返回值拼接生成
     */
    public String getMsg(String msg, double deposit) {
        // msg needs a floating-point specifier such as %.2f, because a %d given a double throws
        // IllegalFormatConversionException.
        return String.format(msg, deposit);
    }
}
