/*
 * Hosts the conversation list. afterViewCreate wires the read-all button, builds the adapter and
 * attaches a RefreshHelper whose refresh and load-more call the presenter. It then starts the
 * first load and registers on the EventBus; onDestroyView unregisters it. Row taps open the chat
 * screen. Delete taps pass through a confirm dialog to the presenter, whose completion callback
 * posts an event and refreshes the list. Every resume after the first, and IM events of types 0, 1
 * and 2, reload from the first page.
 */
package com.briletia.car.driver.msglib.imnotifylist;

import android.os.Bundle;
import android.view.View;

import app.storage.MainThreadHandler;
import app.storage.RefreshHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.conversation.ConversationActivity;
import com.briletia.lib.data.entity.ConversationEntity;
import com.briletia.lib.event.TimEvent;
import com.briletia.lib.event.UserEvent;

import dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


import base.BaseMvpFragment;
import org.greenrobot.eventbus.EventBus;

public class ConversationListFragment extends BaseMvpFragment<ConversationListPresenter> implements ConversationListContract.ConversationView {

    public RefreshHelper refreshHelper;
    public ConversationListAdapter adapter;
    /**
     * Skips the reload on the first resume, because afterViewCreate already starts a load through
     * refreshHelper.refresh().
     */
    public boolean firstResume = true;
    /**
     * Keeps the last dialog shown, so that a visible one can be dismissed before another opens.
     */
    public DialogBuilder deleteDialog;

    public ConversationListFragment() {
    }

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    public void showLoading(boolean show) {
        if (getActivity() != null) {
            getActivity().isFinishing();
        }
    }

    @Override
    public void refreshConversation(ConversationEntity newInfo) {
        // Presenter callbacks arrive asynchronously and may come after the fragment has left its
        // activity, so they are dropped then.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (adapter != null) {
            // markAllAsRead passes the instances taken from adapter.getData(), so indexOf finds
            // the same object that was updated.
            int index = adapter.getData().indexOf(newInfo);
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        // Without a context nothing is set up: no adapter, no refreshHelper and no bus
        // registration.
        if (getContext() == null) {
            return;
        }
        initView(rootView);
        // Must run before RefreshHelper.init, which receives the adapter field.
        initAdapter();
        refreshHelper = new RefreshHelper()
                .init(rootView, adapter, new RefreshHelper.Listener() {
                    @Override
                    public void onRefresh(int page, int pageSize) {
                        presenter.reloadConversations();
                    }

                    @Override
                    public void onLoadMore(int page, int pageSize) {
                        presenter.loadNextPage();
                    }
                });
        refreshHelper.refresh();
        refreshHelper.setEmptyText(getContext().getString(R.string.driver_empty_text));
        // Registration comes after the adapter and refreshHelper exist, so event handlers never
        // find them null.
        EventBus.getDefault().register(this);
    }

    public RefreshHelper getRefreshHelper() {
        return this.refreshHelper;
    }

    public void initAdapter() {
        adapter = new ConversationListAdapter(R.layout.item_conversation_list, new ArrayList<>());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onChildClick(adapter, view, position);
        });
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null view maps to id 0, which matches neither branch, so the click is ignored.
        int id = view != null ? view.getId() : 0;
        if (id == R.id.btn_delete) {
            // The size check skips a click whose position no longer exists after the data was
            // replaced.
            if (adapter.getData().size() > position) {
                showDeleteDialog((ConversationEntity) adapter.getData().get(position));
            }
        } else if (id == R.id.cl_conversation_item) {
            if (getContext() != null) {
                if (adapter.getData().size() > position) {
                    ConversationEntity item = (ConversationEntity) adapter.getData().get(position);
                    ConversationActivity.start(getContext(), item.timUserId, item.passengerPhoneNumLastFour, item.isAbleConversation, true);
                }
            }
        }
    }

    @SensorsDataInstrumented
    public void onReadAllClick(View view) {
        // A fast repeat click returns early but is still reported to the tracking helper, as the
        // normal path is at the end.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == R.id.tv_chat_read_all) {
            // Passes every loaded row, not only the selected ones, so all loaded conversations are
            // marked read.
            presenter.markAllAsRead(adapter.getData());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showDeleteDialog(ConversationEntity dt) {
        if (getActivity() == null) return;
        // Closes a dialog that is still showing, so at most one delete dialog is open.
        if (deleteDialog != null && deleteDialog.isVisible()) {
            deleteDialog.dismiss();
        }
        deleteDialog = new DialogBuilder.Builder(getActivity())
                .setCancelable(true)
                .setContent("确定删除该聊天吗？")
                .setNegativeText(getActivity().getString(R.string.cancel))
                .setPositiveText(getActivity().getString(R.string.sure)).setOnConfirmListener((res) -> {
                    // Deletes the entity captured when the dialog was built. The confirm result
                    // string is ignored by deleteConversation.
                    deleteConversation(dt, res);
                })
                .show();
    }

    private void deleteConversation(ConversationEntity data, String res) {
        presenter.deleteConversations(Collections.singletonList(data));
    }

    public final void initView(View rootView) {
        rootView.findViewById(R.id.tv_chat_read_all).setOnClickListener(this::onReadAllClick);
    }

    @Override
    public void onConversationsDeleted(List<ConversationEntity> result) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            EventBus.getDefault().post(new UserEvent(8));
            // Restarts the list through refreshHelper, so deleted rows disappear after the
            // presenter reloads.
            refreshHelper.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in afterViewCreate, so the fragment gets no bus events once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            presenter.reloadConversations();
        }
        firstResume = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimEvent(TimEvent event) {
        // Types 1 and 0 both reload and differ only in the showLoading flag. Type 2 reloads after
        // a 200 ms delay on the main thread. Every other type is ignored.
        switch (event.type) {
            case 1:
                showLoading(true);
                presenter.reloadConversations();
                break;
            case 0:
                showLoading(false);
                presenter.reloadConversations();
                break;
            case 2:
                MainThreadHandler.INSTANCE.postDelayed(()->{
                    refreshConversations();
                },200);
                break;
            default:
                break;
        }
    }

    private void refreshConversations() {
        presenter.reloadConversations();
    }

}
