/*
 * Declares both sides of the repair detail screen's view/presenter pair. The presenter side issues
 * network requests keyed by an order id, and the view side receives their outcomes. For payment,
 * the view feeds the prepay result into payOrder, and the payOrder result starts the actual
 * payment.
 */
package com.briletia.adriver.module.maintenance.fix;

import com.briletia.lib.data.entity.FixDetailEntity;

/**
 * 特约维修进度详情
 */
@Deprecated
public interface FixDetailContract {
    /**
     * Callbacks the presenter calls with request results; failure callbacks are expected to
     * restore buttons the view disabled.
     */
    interface FixDetailViewContract {
        void bindDetail(FixDetailEntity fixDetailEntity);

        void showInDialog(String title);

        /**
         * 确认离店失败回调
         */
        void onConfirmLeaveFailed(String message);

        /**
         * 确认离店成功回调，提示框
         */
        void showLeaveDialog(String title);

        /**
         * 确认进店失败回调
         */
        void onConfirmInFailed(String message);

        /**
         * 重新启用支付按钮
         */
        void enablePayButton();

        /**
         * 预支付回调
         */
        void onPrepayResult(String message);

        /**
         *  订单支付回调
         */
        void onPayOrderResult(String payOrderData);
    }

    /**
     * Actions that each start one asynchronous request; results come back through the view
     * contract.
     */
    interface FixDetailPresenterContract {
        /**
         * 加载详细数据
         */
        void loadDetail(String orderId);

        /**
         * 确认离店（点击离店 or 已离店）
         */
        void confirmLeave(String orderId);

        /**
         * 确认进店
         */
        void confirmIn(String orderId);

        /**
         * 预支付
         */
        void prepay(String orderId);

        /**
         *订单支付
         */
        void payOrder(String type, String orderId, String prePayId);
    }
}
