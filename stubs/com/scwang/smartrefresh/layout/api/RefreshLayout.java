package com.scwang.smartrefresh.layout.api;

/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (the library is not served by Maven
 * Central): the members the app calls on a pull-to-refresh layout.
 */
public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);

    boolean autoRefresh();
}
