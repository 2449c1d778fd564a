/*
 * Event that carries a payment outcome code (success, failure, or status dialog dismissed) plus up
 * to two optional payloads, all forwarded unchanged to BaseEvent.
 */
package com.briletia.lib.data.event;

import com.briletia.lib.event.BaseEvent;

public class PayEvent extends BaseEvent {

    /**
     * 微信支付成功
     */
    public static final int PAY_SUCCESS = 1;

    /**
     * 微信支付失败
     */
    public static final int PAY_FAIL = 2;

    /**
     * 微信支付状态弹框消失(被取消)
     */
    public static final int PAY_REMOVE = 3;

    public PayEvent(int action){
        super(action);
    }

    public PayEvent(int action,Object obj1){
        super(action,obj1);
    }

    public PayEvent(int action,Object obj1,Object obj2){
        super(action,obj1,obj2);
    }
}
