/*
 * Shows the paged list of rest applications and opens the detail screen for a tapped row.
 * PageHelper drives paging by calling refresh or loadMore, the presenter queries the server, and
 * results are written into listHelper. A row tap fetches the full detail first, and only
 * showDetail starts ResetDetailActivity with it. The fragment stays registered on EventBus from
 * view creation until onDestroy, so a successful cancel on the detail screen refreshes this list.
 */
package com.briletia.adriver.module.attendance.reset.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import common.PageHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.reset.detail.ResetDetailActivity;
import com.briletia.lib.data.entity.ResetApplyListEntity;
import com.briletia.lib.data.entity.RestDetailEntity;
import com.briletia.lib.event.UpdateListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;

import base.BaseMvpFragment;

/**
 * 休息申请列表
 */
public class ResetApplyListFragment
        extends BaseMvpFragment<ResetApplyListPresenter>
        implements ResetApplyListContract.View2 {

    /**
     * Read by ResetApplyListPresenter to deliver pages and failures, so it has to be built before
     * any load returns.
     */
    public PageHelper listHelper;
    public ResetApplyAdapter adapter;

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // The adapter must exist before PageHelper.init receives it.
        initAdapter();
        (listHelper = new PageHelper().init(view, adapter, new PageHelper.OnPageListener() {
            @Override
            public void refresh(int pageNo, int pageSize) {
                getPresenter().loadResets(pageNo, pageSize, false);
            }

            @Override
            public void loadMore(int pageNo, int pageSize) {
                getPresenter().loadResets(pageNo, pageSize, true);
            }
        })).refresh();
        listHelper.setEmptyText("暂无申请");
        listHelper.setBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.gray_f0f0f0));
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_reset_apply_list;
    }

    /**
     * 初始化Adapter
     */
    public void initAdapter() {
        adapter = new ResetApplyAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) ->
                onItemClick(adapter1, view, position));
    }

    /**
     * position indexes the adapter's current data; the row's uuid is sent for a fresh detail
     * instead of opening the row itself.
     */
    private void onItemClick(BaseQuickAdapter parent, View view, int position) {
        ResetApplyListEntity item = (ResetApplyListEntity)
                parent.getData().get(position);
        getPresenter().loadResetDetail(item.uuid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showDetail(RestDetailEntity info) {
        // 跳转休息申请详情页
        Intent intent = new Intent(getActivity(), ResetDetailActivity.class);
        intent.putExtra("common_key_data", info);
        startActivity(intent);
    }

    /**
     * Posted by the detail screen after a successful cancel; delivered on the main thread, so it
     * can touch listHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateList(UpdateListEvent event) {
        listHelper.refresh();
    }
}
