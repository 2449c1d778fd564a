/*
 * Asks the user repository for one page of maintenance records at a time. refresh passes false and
 * loadMore passes true. Both go through load, so the flag handed to the status layout's page
 * callback is the only difference between them.
 */
package com.briletia.adriver.module.maintenance.mhistory;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.user.UserRepository;

import javax.inject.Inject;

import maintenance.MaintenanceListFragment;

/**
 * Pages through the driver's maintenance orders.
 */
public class MaintenanceHistoryPresenter extends BasePresenter<MaintenanceListFragment> {

    public final UserRepository userRepository;

    @Inject
    public MaintenanceHistoryPresenter(MaintenanceListFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public void refresh(int currentPage, int pageSize) {
        load(currentPage, pageSize, false);
    }

    public void loadMore(int currentPage, int pageSize) {
        load(currentPage, pageSize, true);
    }

    private void load(int currentPage, int pageSize, boolean more) {
        // With no view attached, no query is sent, because the callback has to come from the
        // view's status layout.
        if (getView() != null) {
            userRepository.queryMaintainRecord(currentPage, pageSize, getLogTag(),
                    getView().getStatusLayout().pageCallback(pageSize, more));
        }
    }
}
