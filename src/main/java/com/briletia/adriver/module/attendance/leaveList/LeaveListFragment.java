/*
 * Shows one paged list of leave, supplement or compensation requests, chosen by the listType
 * argument. PageHelper drives paging: its refresh and loadMore callbacks route to the presenter's
 * load method for the current list type, and the presenter returns results through getPageHelper.
 * The items list backs the adapter. Tapping a row opens the detail screen with a detail type and
 * the row's uuid, and every resume requests a fresh load.
 */
package com.briletia.adriver.module.attendance.leaveList;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import common.PageHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.detail.LeaveDetailActivity;
import com.briletia.lib.data.entity.LeaveEntity;
import com.briletia.lib.data.entity.SupplementLeaveEntity;
import com.briletia.lib.data.entity.TimeCompensationEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

public class LeaveListFragment extends BaseMvpFragment<LeaveListPresenter> implements LeaveListContract.ListView {
    public LeaveAdapter adapter;
    /**
     * Backing list handed to the adapter; appendLeaves adds to it directly and then notifies the
     * adapter.
     */
    public List<Object> items = new ArrayList<>();
    public PageHelper pageHelper;
    public static final String EXTRA_LIST_TYPE = "list_type";
    public int listType;
    /**
     * Type sent to the detail screen; it equals listType except that leave rows with a nonzero
     * offsetLeaveStatus use 4.
     */
    public int detailType;

    public static LeaveListFragment newInstance(int listType) {
        LeaveListFragment fragment = new LeaveListFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_LIST_TYPE, listType);
        fragment.setArguments(args);
        return fragment;
    }

    public PageHelper getPageHelper() {
        return pageHelper;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_leave_list;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // A missing argument gives 0, which matches no case below, so no load is requested and a
        // tap would open the detail screen with type 0 and an empty uuid.
        listType = getArguments().getInt(EXTRA_LIST_TYPE, 0);
        // Must run before PageHelper.init, which receives the adapter.
        initAdapter();
        (pageHelper = new PageHelper().init(view, adapter, new PageHelper.OnPageListener() {
            @Override
            public void refresh(int currentPage, int pageSize) {
                // Refresh calls the presenter's load methods, whose results replace the list;
                // loadMore below calls the loadMore variants, whose results are appended.
                switch (getListType(LeaveListFragment.this)) {

                    case 1:
                        presenter.loadLeaves(currentPage, pageSize);
                        break;
                    case 2:
                        presenter.loadSupplementLeaves(currentPage, pageSize);
                        break;
                    case 3:
                        presenter.loadTimeCompensations(currentPage, pageSize);
                        break;
                }

            }

            @Override
            public void loadMore(int currentPage, int pageSize) {
                switch (getListType(LeaveListFragment.this)) {

                    case 1:
                        presenter.loadMoreLeaves(currentPage, pageSize);
                        break;
                    case 2:
                        presenter.loadMoreSupplementLeaves(currentPage, pageSize);
                        break;
                    case 3:
                        presenter.loadMoreTimeCompensations(currentPage, pageSize);
                        break;
                }


            }
        })).refresh();
        pageHelper.setEmptyText("暂无申请");
        pageHelper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_f0f0f0));

    }

    /**
     * Static accessor used from the anonymous listener to read this fragment's listType.
     */
    public static int getListType(LeaveListFragment listFragment) {
        return listFragment.listType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh load on every resume, including on return from the detail screen this
        // fragment opens.
        pageHelper.refresh();
    }

    public void initAdapter() {
        adapter = new LeaveAdapter(R.layout.item_leave_list, items);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    /**
     * position indexes items directly, and each cast assumes items holds only the entity kind
     * matching listType.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        detailType = listType;
        // Stays empty when listType matches no case.
        String uuid = "";
        switch (listType) {
            case 1:

                LeaveEntity leaveEntity = (LeaveEntity) items.get(position);
                uuid = leaveEntity.uuid;
                // leaves with an offset status open the detail page as type 4
                if (leaveEntity.offsetLeaveStatus != 0) {
                    detailType = 4;
                }
                break;
            case 2:
                uuid = ((SupplementLeaveEntity) items.get(position)).uuid;
                break;
            case 3:
                uuid = ((TimeCompensationEntity) items.get(position)).uuid;
                break;
        }

        LeaveDetailActivity.start(getActivity(), detailType, uuid);
    }

    @Override
    public void appendLeaves(List<LeaveEntity> leaves) {
        // Appends without clearing and redraws the whole list.
        items.addAll(leaves);
        adapter.notifyDataSetChanged();

    }
}
