/*
 * Takes the confirmation fragment as its view and the order repository through the @Inject
 * constructor. It defines no methods of its own.
 */
package com.briletia.car.driver.msglib.exclusive;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.order.OrderRepository;

import javax.inject.Inject;

import exclusiveorder.ExclusiveOrderConfirmFragment;

/**
 * The exclusive order confirmation's presenter, over the order API.
 */
public class ExclusiveOrderConfirmPresenter extends BasePresenter<ExclusiveOrderConfirmFragment> {
    public final OrderRepository orderRepository;

    @Inject
    public ExclusiveOrderConfirmPresenter(ExclusiveOrderConfirmFragment view, OrderRepository orderRepository) {
        super(view);
        this.orderRepository = orderRepository;
    }
}
