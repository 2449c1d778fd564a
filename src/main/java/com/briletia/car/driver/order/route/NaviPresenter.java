/*
 * Presenter of the navigation page; it adds nothing to BasePresenter besides the injected view.
 */
package com.briletia.car.driver.order.route;

import com.briletia.base.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter of NaviActivity.
 */
public class NaviPresenter extends BasePresenter<NaviActivity> {

    @Inject
    public NaviPresenter(NaviActivity view) {
        super(view);
    }
}
