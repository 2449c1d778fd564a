/*
 * Requests one page of the driver's repair orders and lets the view's PageHelper callback put the
 * result into the list.
 */
package com.briletia.adriver.module.maintenance.fhistory;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.user.UserRepository;

import javax.inject.Inject;

/**
 * Pages through the driver's repair orders.
 */
public class FixHistoryPresenter extends BasePresenter<FixHistoryFragment> {

    public final UserRepository userRepository;

    @Inject
    public FixHistoryPresenter(FixHistoryFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * pageSize and more go to pageCallback, which handles the page as a refresh or an append; with
     * no view attached nothing is requested.
     */
    public void loadOrders(int currentPage, int pageSize, boolean more) {
        if (getView() != null) {
            userRepository.queryOrderByDriver(currentPage, pageSize, getLogTag(),
                    getView().getPageHelper().pageCallback(pageSize, more));
        }
    }
}
