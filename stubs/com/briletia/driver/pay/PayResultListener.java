// Stand-in for the cashier (payment service) SDK, which cannot be had here: how a payment ended.
package com.briletia.driver.pay;

public interface PayResultListener {
    void onSuccess();

    void onError();

    void onCancel();
}
