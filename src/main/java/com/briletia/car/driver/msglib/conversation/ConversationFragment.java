/*
 * Shows one instant-messaging conversation: a list of chat messages, a list of canned replies that
 * send on tap, a text input and a camera button for image messages. Taps, keyboard sends and
 * load-more gestures call into ConversationPresenter, which reports back through the ChatView
 * callbacks that append, prepend or redraw messages and show the canned replies. The messages list
 * is shared by the adapter and every append and history method; each change is followed by
 * notifyDataSetChanged. afterViewCreate must run first: it binds the views, reads the arguments,
 * calls initView and initData, and only then initializes the presenter.
 */
package com.briletia.car.driver.msglib.conversation;

import chat.message.BaseMessage;
import chat.message.MessageFactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.storage.CollectionUtils;
import app.storage.Logger;
import app.storage.MainThreadHandler;
import util.StorageCache;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.data.entity.ConversationMsgModelEntity;
import com.briletia.lib.event.TimEvent;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.t3_tracking_report.TrackingReporter;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.im.TimHelper;
import app.permission.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import chat.CameraPermissionCallback;
import chat.EntityAdapter;

import msg.databinding.FragmentConversationBinding;


import image.ImageCompressor;

import panel.InputPanelHelper;
import panel.WindowHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;
import org.greenrobot.eventbus.EventBus;

public class ConversationFragment extends BaseMvpFragment<ConversationPresenter> implements ConversationContract.ChatView {

    public static final String TAG = "<TIM>ConversationFragment";

    /**
     * Bundle keys shared by newInstance, which writes them, and afterViewCreate, which reads them
     * from saved state or arguments.
     */
    public static final String KEY_TIM_USER_ID = "tim_user_id";
    public static final String KEY_CONVERSATION_TYPE = "conversation_type";
    public static final String KEY_IS_ABLE_SEND_MSG = "isablesendmsg";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_FROM_MSG_CENTER = "is_from_msg_center";
    public static final String KEY_IS_PRE_ORDER = "is_pre_order";
    /**
     * Peer user ID; appendMessage drops any incoming message whose user ID differs from it.
     */
    public String timUserId;
    public int conversationType;
    public String orderId;
    public FragmentConversationBinding binding;
    /**
     * Built on the same messages list instance, so edits to messages appear once
     * notifyDataSetChanged is called.
     */
    public ConversationAdapter messageAdapter;
    public EntityAdapter entityAdapter;
    public final int startPage = 1;
    /**
     * Holds the content of the last tapped canned reply, set just before it is sent.
     */
    public String pendingContent = "";
    /**
     * Starts true and is cleared in onPause, so after the first pause a resume no longer reloads
     * the history.
     */
    public boolean refreshOnResume = true;
    /**
     * Kept oldest first: appendMessage adds at the end and history inserts at index 0, so index 0
     * is the anchor for loading older pages.
     */
    public final List<BaseMessage> messages = new ArrayList<>();
    /**
     * Guard that makes handleHistoryMessages return at once if a history batch is already being
     * applied.
     */
    public volatile boolean loadingHistory = false;

    public final List<ConversationMsgModelEntity> entities = new ArrayList<>();
    /**
     * Cleared in onPause and set again in onResumeRefresh; gates the delayed mark-as-read in
     * appendMessage so messages arriving while paused leave the conversation unread.
     */
    public boolean markReadEnabled = true;

    // Entry point for the camera permission callback once access is granted
    public static void requestImagePicker(ConversationFragment fragment) {
        fragment.openImagePicker();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_conversation;
    }

    /**
     * True only while the host activity exists, is neither finishing nor destroyed, and the
     * fragment is attached; view updates return early otherwise.
     */
    public final boolean isPageActive() {
        return getActivity() != null
                && !getActivity().isFinishing()
                && !getActivity().isDestroyed()
                && isAdded();
    }

    /**
     * Needs binding from afterViewCreate. Ends with showFriendState(false, true), so the reply
     * controls stay hidden and the cannot-send text shows until the presenter reports the friend
     * state.
     */
    public final void initData() {
        messageAdapter = new ConversationAdapter(getContext(), R.layout.item_conversation_message, messages);
        messageAdapter.setItemListener((view, item, position) -> onMessageItemClick(view, item, position));
        binding.listView.setAdapter(messageAdapter);

        entityAdapter = new EntityAdapter(getContext());
        binding.messageNimbleRv.setAdapter(entityAdapter);
        entityAdapter.setOnItemClickListener((position, view, entity) -> sendEntityContent(position, view, entity));
        showFriendState(false, true);
    }

    public final void initView() {
        // Pull-to-refresh is off and load-more is on; load-more is how older history pages are
        // fetched through onLoadMore.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(result -> onLoadMore(result));
        // Normal transcript mode scrolls to new rows only when the list is already showing its
        // bottom.
        binding.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);

        binding.messageNimbleRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.messageInputEt.setOnEditorActionListener((v, actionId, event) -> onEditorSendAction(v, actionId, event));

        WindowHelper.attach(getActivity(), binding.panelRoot);
        InputPanelHelper.bindPanel(binding.panelRoot, binding.messageNimbleIv, binding.messageInputEt,
                (v, hasFocus) -> onInputFocusChange(v, hasFocus));
        // Any touch that lifts on the message list closes the input panel.
        binding.listView.setOnTouchListener((v, event) -> onListTouch(v, event));
        binding.imageNimbleIv.setOnClickListener(view -> onAttachClick(view));
    }

    /**
     * Acts only on clicks on the sensitiveWord view. For an image message, and only while the
     * camera button is shown, it restarts the camera permission flow; otherwise the summary goes
     * into the input with the cursor at its end, e.g. summary "abc" leaves the cursor at 3.
     */
    private void onMessageItemClick(View view, BaseMessage item, int position) {
        if (view.getId() == R.id.sensitiveWord) {
            V2TIMMessage timMessage = item.getMessage();
            if (timMessage != null && timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE && binding.imageNimbleIv.getVisibility() != View.GONE) {
                requestCameraPermission();
            } else {
                InputPanelHelper.openPanel(binding.panelRoot, binding.messageInputEt);
                String summary = item.getSummary();
                binding.messageInputEt.setText(summary);
                binding.messageInputEt.setSelection(summary.length());
                binding.messageInputEt.requestFocus();
            }
        }
    }

    /**
     * Returns without sending if the adapter holds no entities; an entity with empty content is
     * ignored without sending.
     */
    private void sendEntityContent(int position, View view, ConversationMsgModelEntity item) {
        List<ConversationMsgModelEntity> entities = entityAdapter.getEntities();
        if (entities == null || entities.size() == 0) {
            return;
        }
        pendingContent = item.getImContent();
        if (!TextUtils.isEmpty(pendingContent)) {
            LogExtKt.log(TAG, "发送消息：" + pendingContent);
            TrackingReporter.report("TRIP_TRADE", "发送消息：" + pendingContent, orderId);
            presenter.sendTextMessage(pendingContent);
        }
    }

    /**
     * Uses the oldest loaded message (index 0) as the anchor for the next older page, or null when
     * nothing is loaded yet.
     */
    private void onLoadMore(RefreshLayout result) {
        if (messages.size() > 0) {
            presenter.loadChatMessages(messages.get(0).getMessage());
        } else {
            presenter.loadChatMessages(null);
        }
    }

    /**
     * Consumes the action only for the IME send key with non-empty text; the input is cleared
     * after the text is handed to the presenter.
     */
    private boolean onEditorSendAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(v.getText())) {
            String content = v.getText().toString();
            LogExtKt.log(TAG, "发送消息：" + content);
            TrackingReporter.report("TRIP_TRADE", "发送消息：" + content, orderId);
            presenter.sendTextMessage(content);
            v.setText("");
            return true;
        }
        return false;
    }

    private void onInputFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.messageInputEt.clearFocus();
        } else {
            binding.messageInputEt.requestFocus();
        }
    }

    private boolean onListTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            InputPanelHelper.closePanel(binding.panelRoot);
        }
        // Returning false leaves scrolling and item clicks to the list itself.
        return false;
    }

    /**
     * The click is reported to analytics in both branches, but a fast repeat click skips the
     * permission request.
     */
    @SensorsDataInstrumented
    private void onAttachClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void requestCameraPermission() {
        PermissionHelper.createRequester(getActivity()).requestPermission(PermissionType.CAMERA, new CameraPermissionCallback(this));
    }

    /**
     * The message is shown at once, while still sending; the success and failure callbacks then
     * only redraw the rows.
     */
    @Override
    public void appendSendingMessage(V2TIMMessage msg) {
        appendMessage(msg);
    }

    @Override
    public void markSendSuccess(V2TIMMessage msg) {
        LogExtKt.log(TAG, "发送消息成功：" + msg);
        // Passing null adds no row; it redraws the list so the existing row can reflect its new
        // send state.
        appendMessage(null);
    }

    @Override
    public void markSendFailed(V2TIMMessage msg) {
        LogExtKt.log(TAG, "发送消息失败：" + msg);
        appendMessage(null);
    }

    /**
     * Null means redraw only. A non-null message from another user is dropped. Otherwise it is
     * converted, its time display is set against the current last message, it is appended and the
     * list scrolls to the end. Example: with 3 rows the new message is compared against index 2,
     * added at index 3, and selection goes to getCount() - 1 = 3.
     */
    public final void appendMessage(V2TIMMessage msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (msg != null && !TextUtils.equals(timUserId, msg.getUserID())) {
            return;
        }
        if (msg == null) {
            messageAdapter.notifyDataSetChanged();
        } else {
            BaseMessage baseMessage = MessageFactory.create(msg);
            if (baseMessage != null) {
                if (messages.size() == 0) {
                    // The first message has no predecessor, so null is passed.
                    baseMessage.updateShowTime(null);
                } else {
                    baseMessage.updateShowTime(messages.get(messages.size() - 1).getMessage());
                }
                messages.add(baseMessage);
                messageAdapter.notifyDataSetChanged();
                if (binding.listView != null) {
                    binding.listView.setSelection(messageAdapter.getCount() - 1);
                }
            }
        }
        if (markReadEnabled) {
            // Mark-as-read runs 200 ms later on the main thread, and only while the page has not
            // been paused.
            MainThreadHandler.INSTANCE.postDelayed(() -> markConversationRead(), 200L);
        }
    }

    private void markConversationRead() {
        TimHelper.getInstance().setConversationRead(timUserId, conversationType);
    }

    @Override
    public void appendHistory(List<V2TIMMessage> msgList, boolean isHasMoreMsg) {
        handleHistoryMessages(msgList, false, isHasMoreMsg);
    }

    @Override
    public void prependHistory(List<V2TIMMessage> msgList, boolean isHasMoreMsg) {
        handleHistoryMessages(msgList, true, isHasMoreMsg);
    }

    /**
     * Handles both the first load (prepend false, clearing the list) and older pages (prepend
     * true, keeping the current rows after the new ones).
     */
    public final void handleHistoryMessages(List<V2TIMMessage> msgList, boolean prepend, boolean isHasMoreMsg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The flag is set and cleared within this same call; a call that finds it set returns
        // without finishing the load-more state.
        if (loadingHistory) {
            return;
        }
        loadingHistory = true;
        if (msgList != null && msgList.size() > 0) {
            if (!prepend) {
                messages.clear();
            }
            List<V2TIMMessage> oldMessageList = new ArrayList<>(msgList);
            int size = 0;
            // Every message is inserted at index 0, so the input must be newest first to end up
            // oldest first. Example: input [C, B, A]: C is timed against B, B against A, A against
            // null, and the list becomes [A, B, C, ...earlier rows].
            for (int i = 0; i < oldMessageList.size(); i++) {
                V2TIMMessage msg = oldMessageList.get(i);
                // Null and deleted messages are skipped and not counted in size.
                if (msg != null && msg.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                    BaseMessage baseMessage = MessageFactory.create(msg);
                    if (baseMessage != null) {
                        size++;
                        if (i != oldMessageList.size() - 1) {
                            V2TIMMessage before = oldMessageList.get(i + 1);
                            baseMessage.updateShowTime(before);
                        } else {
                            baseMessage.updateShowTime(null);
                        }
                        messages.add(0, baseMessage);
                    }
                }
            }
            messageAdapter.notifyDataSetChanged();
            // size is the number of rows inserted, so position size is the first row that was
            // already there before a prepend.
            binding.listView.setSelection(size);
        } else {
            Logger.warn(TAG, "loadMoreHistoryMsgSuccess 获取的消息列表是null");
            messageAdapter.notifyDataSetChanged();
        }
        binding.refreshLayout.finishLoadMore();
        // Load-more is switched off when the presenter reports no older messages.
        binding.refreshLayout.setNoMoreData(!isHasMoreMsg);
        loadingHistory = false;
        // The conversation is marked read after every applied batch, including an empty one.
        TimHelper.getInstance().setConversationRead(timUserId, conversationType);
    }

    @Override
    public void showConversationMessages(List<ConversationMsgModelEntity> entities) {
        if (!isPageActive()) {
            return;
        }
        this.entities.clear();
        this.entities.addAll(entities);
        entityAdapter.setData(this.entities);
        if (CollectionUtils.isEmpty(entities)) {
            binding.messageNimbleRv.setVisibility(View.GONE);
            binding.noDataIv.setVisibility(View.VISIBLE);
            binding.noDataTv.setVisibility(View.VISIBLE);
        } else {
            binding.messageNimbleRv.setVisibility(View.VISIBLE);
            binding.noDataIv.setVisibility(View.GONE);
            binding.noDataTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError() {
        binding.messageNimbleRv.setVisibility(View.GONE);
        binding.noDataIv.setVisibility(View.VISIBLE);
        binding.noDataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    /**
     * Packs all the arguments into the Bundle that afterViewCreate reads back under the same keys.
     */
    public static ConversationFragment newInstance(String userId, int conversationType, boolean isAbleSendMsg, String orderId, boolean isFromMsgCenter, boolean isPreOrder) {
        ConversationFragment conversationFragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TIM_USER_ID, userId);
        args.putInt(KEY_CONVERSATION_TYPE, conversationType);
        args.putBoolean(KEY_IS_ABLE_SEND_MSG, isAbleSendMsg);
        args.putString(KEY_ORDER_ID, orderId);
        args.putBoolean(KEY_FROM_MSG_CENTER, isFromMsgCenter);
        args.putBoolean(KEY_IS_PRE_ORDER, isPreOrder);
        conversationFragment.setArguments(args);
        return conversationFragment;
    }

    /**
     * Saved state is preferred over arguments when present. EventBus registration here is paired
     * with unregistration in onDestroyView. presenter.init must come before loadConversationMsgs.
     */
    @Override
    public void afterViewCreate(@NotNull View mainView, @Nullable Bundle savedInstanceState) {
        binding = FragmentConversationBinding.bind(mainView);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        EventBus.getDefault().register(this);
        boolean isFromMsgCenter = false,isPreOrder = false;
        if (savedInstanceState != null) {
            timUserId = savedInstanceState.getString(KEY_TIM_USER_ID);
            conversationType = savedInstanceState.getInt(KEY_CONVERSATION_TYPE, 0);
            orderId = savedInstanceState.getString(KEY_ORDER_ID);
            isFromMsgCenter = savedInstanceState.getBoolean(KEY_FROM_MSG_CENTER,false);
            isPreOrder =  savedInstanceState.getBoolean(KEY_IS_PRE_ORDER,false);
        } else {
            timUserId = getArguments().getString(KEY_TIM_USER_ID);
            conversationType = getArguments().getInt(KEY_CONVERSATION_TYPE, 0);
            orderId = getArguments().getString(KEY_ORDER_ID);
            isFromMsgCenter = getArguments().getBoolean(KEY_FROM_MSG_CENTER,false);
            isPreOrder  = getArguments().getBoolean(KEY_IS_PRE_ORDER,false);

        }
        initView();
        initData();
        presenter.init(timUserId, conversationType, orderId,isFromMsgCenter);
        presenter.loadConversationMsgs(isPreOrder);
    }

    /**
     * For a friend, the reply controls are swapped in only while the no-connect text is still
     * showing. Otherwise the reply controls are hidden and the text depends on isAbleSendMsg.
     */
    @Override
    public void showFriendState(boolean isFriend, boolean isAbleSendMsg) {
        if (!isPageActive()) {
            return;
        }
        if (isFriend) {
            // 判断视图当前是否可见
            if (binding.messageNoConnectTv.getVisibility() != View.GONE) {
                binding.messageReplyGroup.setVisibility(View.VISIBLE);
                binding.messageNoConnectTv.setVisibility(View.GONE);
            }
        } else {
            binding.messageReplyGroup.setVisibility(View.GONE);
            if (isAbleSendMsg) {
                binding.messageNoConnectTv.setText(R.string.chat_unable_send_msg);
            } else {
                binding.messageNoConnectTv.setText(R.string.fail_and_retry);
            }
            binding.messageNoConnectTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("requestCode : " + requestCode + " ;resultCode = " + resultCode + " ;data!= null : " + (data != null));
        // Request code 1 matches the one openImagePicker passes to startCamera.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Returns if the path is empty, the file is missing or compression yields no path;
                // only a compressed path is sent.
                String filePath = ARouter.getInstance().navigation(IAppRouteService.class).getDeviceId();
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                File file = new File(filePath);
                if (file.exists()) {
                    String path = ImageCompressor.compressImage(filePath);
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    TrackingReporter.report("TRIP_TRADE", "发送图片", orderId);
                    presenter.sendImageMessage(path);
                }
            }
        }
    }

    /**
     * The image comes back through onActivityResult with request code 1.
     */
    private void openImagePicker() {
        ARouter.getInstance().navigation(IAppRouteService.class).startCamera(getActivity(), true, 1);
    }

    /**
     * Back first closes an open input panel and consumes the press; otherwise the base class
     * handles it.
     */
    @Override
    public boolean onBackPressedImpl() {
        if (binding.panelRoot.getVisibility() != View.GONE) {
            binding.panelRoot.setVisibility(View.GONE);
            return true;
        }
        return super.onBackPressedImpl();
    }

    @Override
    public void onMessageReceived(V2TIMMessage message) {
        appendMessage(message);
    }

    /**
     * Undoes the setup from afterViewCreate: presenter listeners and the EventBus subscription are
     * removed, and the storage cache is cleared.
     */
    @Override
    public void onDestroyView() {
        presenter.unregisterListener();
        StorageCache.getInstance().clear();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs after onResume via a main-thread post; it logs elapsed times, reloads history only
     * while refreshOnResume is set, marks the conversation read and re-enables marking read in
     * appendMessage.
     */
    private void onResumeRefresh() {
        long start = System.currentTimeMillis();
        LogExtKt.log(TAG, "ConversationFragment onResume start：" + start);
        if (refreshOnResume) {
            presenter.loadChatMessages(null);
        }
        LogExtKt.log(TAG, "ConversationFragment onResume refresh end：" + (System.currentTimeMillis() - start));
        TimHelper.getInstance().setConversationRead(timUserId, conversationType);
        markReadEnabled = true;
        LogExtKt.log(TAG, "ConversationFragment onResume setConversationRead end：" + (System.currentTimeMillis() - start));
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshOnResume = false;
        markReadEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadHandler.INSTANCE.post(() -> onResumeRefresh());
    }

    /**
     * Delivered on the main thread. Types 0 and 1 both reload the latest history with a null
     * anchor and differ only in the flag passed to setRefreshing; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimEvent(TimEvent event) {
        switch (event.type) {
            case 0:
                setRefreshing(false);
                presenter.loadChatMessages(null);
                break;
            case 1:
                setRefreshing(true);
                presenter.loadChatMessages(null);
                break;
            default:
                break;
        }
    }

}
