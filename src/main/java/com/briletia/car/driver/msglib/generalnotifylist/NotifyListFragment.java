/*
 * Shows one category of notices with pull-to-refresh, cursor-based loading of further pages, tap
 * to open and mark read, and a multi-select mode for batch deletion. The category comes from the
 * fragment arguments and is handed to the presenter before the first refresh. RefreshHelper owns
 * the adapter's data flow: its listener asks the presenter for pages, and the presenter writes
 * results back through getRefreshHelper. Selection is kept twice, as uuids in selectedUuids and as
 * isSelect flags on the entities, and the click handlers update both together. A successful delete
 * leaves select mode and reloads the list.
 */
package com.briletia.car.driver.msglib.generalnotifylist;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.storage.Logger;
import deeplink.UriRouter;
import org.greenrobot.eventbus.EventBus;
import app.storage.RefreshHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.center.MsgCenterActivity;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.utils.gson.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


import base.BaseMvpFragment;

/**
 * 公共类别通知列表，例如：政策、协议、培训等。
 */
public class NotifyListFragment extends BaseMvpFragment<NotifyListPresenter> implements NotifyListContract.View2 {
    public static final String ARG_NOTIFY_TYPE = "notifyType";
    public static final String TAG = "NotifyListFragment";

    /**
     * Defaults to 1 when the argument is missing.
     */
    public int notifyType;
    public RefreshHelper refreshHelper;
    public NotifyListAdapter adapter;
    public RelativeLayout selectAllBar;
    public ImageView selectAllIcon;
    public TextView deleteButton;
    public boolean selectMode = false;
    /**
     * Uuids of the rows picked in select mode; kept in step with each entity's isSelect flag and
     * passed as-is to deleteNotices.
     */
    public List<String> selectedUuids = new ArrayList<>();
    /**
     * Backing list handed to the adapter.
     */
    public List<NotifyEntity> notifyList = new ArrayList<>();

    /**
     * 实例化页面
     *
     * @param type 类别，例如：1政策，2培训
     */
    public static NotifyListFragment newInstance(int type) {
        NotifyListFragment fragment = new NotifyListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NOTIFY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updateUnreadNum() {
        if (getActivity() instanceof MsgCenterActivity) {
            ((MsgCenterActivity) getActivity()).updateNoticeUnreadNum();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_notify_list;
    }

    @Override
    public void afterViewCreate(@NotNull View root, @Nullable Bundle savedInstanceState) {
        // Views must be found first because later steps and setSelectMode use selectAllIcon and
        // selectAllBar. The type is set on the presenter before any request, the adapter is
        // created before RefreshHelper.init receives it, and the first load runs last.
        initView(root);
        this.notifyType = getArguments().getInt(ARG_NOTIFY_TYPE, 1);
        presenter.setNotifyType(notifyType);
        initAdapter();
        refreshHelper = new RefreshHelper().init(root, adapter, new RefreshHelper.Listener() {
            @Override
            public void onRefresh(int page, int pageSize) {
                // A reload starts with an empty selection.
                selectedUuids = new ArrayList<>();
                presenter.refreshNotifyList();
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                // Paging uses the last loaded item as a cursor, passing its upTimeNum and uuid;
                // with an empty list nothing is requested.
                int size = adapter.getItemCount();
                if (size > 0) {
                    NotifyEntity entity = adapter.getItem(size - 1);
                    if (null != entity) {
                        presenter.loadNotifyList(entity.upTimeNum, entity.uuid);
                    }
                }
            }
        });
        refreshList();
    }

    public RefreshHelper getRefreshHelper() {
        return refreshHelper;
    }

    public void initAdapter() {
        adapter = new NotifyListAdapter(R.layout.item_notify_list, notifyList);
        adapter.setOnItemClickListener((adapter1, view1, position) -> onItemClick(adapter1, view1, position));
    }

    /**
     * In select mode a tap toggles the row in both selectedUuids and its isSelect flag, rebinds
     * that row and updates the select-all icon; otherwise it opens the notice's link and marks it
     * read.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (selectMode) {
                NotifyEntity e = (NotifyEntity) this.adapter.getItem(position);
                if (!selectedUuids.contains(e.uuid)) {
                    ((NotifyEntity) this.adapter.getItem(position)).isSelect = true;
                    selectedUuids.add(e.uuid);
                } else {
                    ((NotifyEntity) this.adapter.getItem(position)).isSelect = false;
                    selectedUuids.remove(e.uuid);
                }
                this.adapter.notifyItemChanged(position);
                // The select-all icon is shown as checked only when every loaded row is selected,
                // e.g. 5 of 5 picked shows it checked and 4 of 5 does not.
                if (null != selectedUuids && this.adapter.getData().size() > 0 && selectedUuids.size() == this.adapter.getData().size()) {
                    selectAllIcon.setImageResource(R.drawable.ic_notice_selected);
                } else {
                    selectAllIcon.setImageResource(R.drawable.ic_notice_notselected);
                }
                Logger.info(TAG, "已选择：" + GsonUtils.toJson(selectedUuids));
            } else {
                NotifyEntity item = this.adapter.getItem(position);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.noticeLink)) {
                        UriRouter.open(Uri.parse(item.noticeLink));
                    }
                    // The row is marked read locally first and rebound, so the read-status tag
                    // disappears at once; the server update follows and its result only refreshes
                    // the unread count.
                    if (item.readStatus == 2) {
                        item.readStatus = 1;
                        this.adapter.notifyItemChanged(position);
                        getPresenter().markAsRead(item.uuid, item.noticeType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshList() {
        // Skipped before RefreshHelper exists or when the fragment is not attached.
        if (refreshHelper != null && isAdded()) {
            refreshHelper.refresh();
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Rapid repeat taps are ignored, though the click is still passed to the tracking helper
        // before returning.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.img_select_all) {
            // Select-all toggles: when the count already equals the loaded rows, every flag is
            // cleared and the list emptied; otherwise the list is rebuilt with every uuid and
            // every flag set.
            if (selectedUuids != null && selectedUuids.size() == adapter.getData().size()) {
                selectedUuids = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((NotifyEntity) adapter.getData().get(i)).isSelect = false;
                }
                selectAllIcon.setImageResource(R.drawable.ic_notice_notselected);
            } else {
                selectedUuids = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    selectedUuids.add(((NotifyEntity) adapter.getData().get(i)).uuid);
                    ((NotifyEntity) adapter.getData().get(i)).isSelect = true;
                }
                selectAllIcon.setImageResource(R.drawable.ic_notice_selected);
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.tx_delete) {
            // The presenter rejects an empty selection with a toast, so no request is sent.
            presenter.deleteNotices(selectedUuids);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Entering select mode disables refresh and load-more so the loaded rows, which the selection
     * refers to, cannot be replaced or extended until select mode is left.
     */
    public final void setSelectMode(boolean selectMode) {
        if (selectMode) {
            if (null == selectedUuids) {
                selectedUuids = new ArrayList<>();
            }
            // Restores the select-all icon from any selection kept from before, using the same
            // rule as a row tap.
            if (null != selectedUuids && adapter.getData().size() > 0 && selectedUuids.size() == adapter.getData().size()) {
                selectAllIcon.setImageResource(R.drawable.ic_notice_selected);
            } else {
                selectAllIcon.setImageResource(R.drawable.ic_notice_notselected);
            }
            adapter.setSelectMode(true);
            this.selectMode = true;
            refreshHelper.setLoadMoreEnabled(false);
            refreshHelper.setRefreshEnabled(false);
            selectAllBar.setVisibility(View.VISIBLE);
        } else {
            adapter.setSelectMode(false);
            this.selectMode = false;
            refreshHelper.setLoadMoreEnabled(true);
            refreshHelper.setRefreshEnabled(true);
            selectAllBar.setVisibility(View.GONE);
        }
    }

    public final void initView(View v) {
        selectAllBar = v.findViewById(R.id.ll_selectall_or_delete);
        selectAllIcon = v.findViewById(R.id.img_select_all);
        deleteButton = v.findViewById(R.id.tx_delete);
        selectAllIcon.setOnClickListener(this::onClick);
        deleteButton.setOnClickListener(this::onClick);
    }

    @Override
    public void onDeleteSuccess(List<String> uuidList) {
        // Announces the deletion through EventBus before leaving select mode.
        EventBus.getDefault().post(new UserEvent(8));
        setSelectMode(false);
        // Reload so the deleted notices leave the list.
        refreshHelper.refresh();
    }

    @Override
    public void onDeleteFailed(List<String> uuidList) {
        ToastUtils.show("删除失败");
    }
}
