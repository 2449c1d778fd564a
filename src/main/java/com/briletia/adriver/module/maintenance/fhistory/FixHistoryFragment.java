/*
 * Paged list of the driver's repair orders. PageHelper owns the list view and the paging, and its
 * refresh and load-more events call the presenter. The presenter fetches a page and feeds it back
 * through the callback PageHelper supplies. A row tap opens FixDetailActivity with that order's
 * number, and each resume reloads the list.
 */
package com.briletia.adriver.module.maintenance.fhistory;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.fix.FixDetailActivity;
import com.briletia.lib.data.entity.FixDetailEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import common.PageHelper;
import base.BaseMvpFragment;

/**
 * Paged list of the driver's repair orders; a tap opens the repair order's progress.
 */
public class FixHistoryFragment extends BaseMvpFragment<FixHistoryPresenter> {

    public FixHistoryAdapter adapter;
    public PageHelper pageHelper;

    public static FixHistoryFragment newInstance() {
        return new FixHistoryFragment();
    }

    /**
     * The presenter calls this to get the PageHelper callback that receives each page.
     */
    public PageHelper getPageHelper() {
        return pageHelper;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_maintenance_list;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        adapter = new FixHistoryAdapter();
        // The clicked row's order number identifies the repair order to open.
        adapter.setOnItemClickListener((parent, itemView, position) ->
                FixDetailActivity.start(getActivity(), ((FixDetailEntity) parent.getData().get(position)).getOrderNum()));
        // Refresh and load-more request the same data and differ only in the more flag passed on
        // to the presenter.
        pageHelper = new PageHelper().init(view, adapter, new PageHelper.OnPageListener() {
            @Override
            public void refresh(int currentPage, int pageSize) {
                presenter.loadOrders(currentPage, pageSize, false);
            }

            @Override
            public void loadMore(int currentPage, int pageSize) {
                presenter.loadOrders(currentPage, pageSize, true);
            }
        });
        pageHelper.setEmptyText(getString(R.string.driver_empty_text));
        pageHelper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_f0f0f0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the page, so changes made elsewhere appear.
        pageHelper.refresh();
    }
}
