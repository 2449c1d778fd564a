package com.briletia.car.driver.order.point;

import com.briletia.base.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter of SelectAddressFromMapActivity; the map picker it hosts has its own.
 */
public class SelectAddressFromMapPresenter extends BasePresenter<SelectAddressFromMapActivity> {

    @Inject
    public SelectAddressFromMapPresenter(SelectAddressFromMapActivity view) {
        super(view);
    }
}
