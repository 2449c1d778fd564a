/*
 * A dialog that lists the driver's pre-orders, with a presenter behind it. The host calls
 * setPreOrders before the view is built. initView then finds the views, builds the list and
 * adapter, wires the listeners, and calls initData to show either the list or the empty state and
 * to create a CallHelper. Taps on a card's apply button lead to one of three paths: airport
 * cancellation, confirming a reassignment cancel, or a reassign check through the presenter. The
 * message icon opens a conversation screen, and the phone icon calls through CallHelper. The
 * CallHelper is released when the view is destroyed.
 */
package com.briletia.car.driver.order.route.more;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.SensorsTracker;

import app.storage.AppManager;
import app.storage.DensityUtils;
import app.storage.ResourceUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.order.order.AirportOrderManager;
import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.view.SpacingItemDecoration;

import dialog.ConfirmDialogBuilder;

import base.BaseMvpDialogFragment;
import dialog.ReassignDialog;

import app.telephony.CallHelper;

import order.reassign.ReassignChecker;

import java.util.HashMap;
import java.util.List;

import wi.DialogRoutePreorderBinding;

public class PreOrderDialogFragment extends BaseMvpDialogFragment<PreOrderPresenter, DialogRoutePreorderBinding> {
    public RelativeLayout closeLayout;
    public RecyclerView recyclerView;
    public PreOrderAdapter adapter;
    public View noDataView;
    public View contentView;
    /**
     * Read only once, by initData. Setting it after the view is built does not refresh the list;
     * call showPreOrders for that.
     */
    public List<PreOrderEntity> preOrders;
    public CallHelper callHelper;

    public static PreOrderDialogFragment newInstance() {
        PreOrderDialogFragment fragment = new PreOrderDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailog_route_preoder_layout;
    }

    @Override
    public DialogRoutePreorderBinding createBinding(@NonNull View view) {
        return DialogRoutePreorderBinding.bind(view);
    }

    @Override
    public void initView() {
        // All four views come from the binding root. initRecyclerView must run before
        // initListener, because initListener calls adapter.setListener and the adapter is created
        // in initRecyclerView.
        closeLayout = getViewBinding().getRoot().findViewById(R.id.rl_close_dialog);
        recyclerView = getViewBinding().getRoot().findViewById(R.id.recycler_view);
        noDataView = getViewBinding().getRoot().findViewById(R.id.cl_no_data);
        contentView = getViewBinding().getRoot().findViewById(R.id.ll_content);
        initRecyclerView();
        initListener();
        initData();
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        HashMap<String, Integer> margin = new HashMap<>();
        // Converts 12 dp to pixels for the current screen and passes the value to
        // SpacingItemDecoration under the key bottom_decoration.
        margin.put("bottom_decoration", DensityUtils.dpToPx(getContext(), 12f));
        recyclerView.addItemDecoration(new SpacingItemDecoration(margin));
        adapter = new PreOrderAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    public void showPreOrders(List<PreOrderEntity> preOrders) {
        // A null or empty list only swaps visibility to the empty view. The adapter keeps whatever
        // rows it held before.
        if (preOrders == null || preOrders.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            adapter.setData(preOrders);
        }
    }

    public final void initData() {
        showPreOrders(preOrders);
        // CallHelper is built with this fragment after the list is shown. Phone taps that arrive
        // before this point are ignored by the null check in handleItemClick.
        callHelper = new CallHelper(this);
    }

    public final void initListener() {
        closeLayout.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        adapter.setListener((view, position, preOrderEntity) -> handleItemClick(view, position, preOrderEntity));
    }

    private void handleItemClick(View view, int position, PreOrderEntity preOrderEntity) {
        // The branch is chosen by the id of the tapped child view. Ids other than these three do
        // nothing.
        if (view.getId() == R.id.tv_apply_preorder_card) {
            // Airport orders skip the reassign flow and go straight to AirportOrderManager with
            // the route plan id. No analytics event is sent on this path.
            if (ReassignChecker.isAirportOrder(preOrderEntity.expandBizLine)) {
                AirportOrderManager.cancelAirportOrder(preOrderEntity.routePlanUuid);
            } else if (preOrderEntity.isReassignBeing()) {
                // The confirmation dialog is attached to AppManager's current activity, not to
                // this fragment's activity. Only the positive button leads to cancelReassign.
                new ConfirmDialogBuilder.Builder(AppManager.getInstance().currentActivity())
                        .setMessage(ResourceUtils.getString(R.string.order_reassignment_cancel_dialog))
                        .setCancelable(false)
                        .setNegativeText(ResourceUtils.getString(R.string.cancel))
                        .setPositiveText(ResourceUtils.getString(R.string.dialog_confirm))
                        .setOnPositiveClick(() -> cancelReassign(preOrderEntity))
                        .show();
                // This event is flushed as soon as the dialog is shown, whether or not the driver
                // confirms.
                SensorsTracker.INSTANCE.putEventParam("B_109900200200802", "ext0", 3)
                        .putParam("order_id", preOrderEntity.routePlanUuid)
                        .flushEvents();
            } else {
                // The presenter handles the check. showReassignDialog is the method here that
                // accepts a ReAssignCheckEntity for the same order.
                getPresenter().checkReassign(preOrderEntity);
                SensorsTracker.INSTANCE.putEventParam("B_109900200200702", "ext0", 3)
                        .putParam("order_id", preOrderEntity.routePlanUuid)
                        .flushEvents();
            }
        } else if (view.getId() == R.id.iv_message) {
            // Opens the conversation screen through ARouter. It passes passengerUuid as the user
            // id, passengerShowName under the phone-number key and the route plan id. It also
            // enables sending and sets conversation type 1 and the pre-order flag.
            ARouter.getInstance().build("/message/conversation")
                    .withString("message_conversation_extra_key_tim_user_id", preOrderEntity.passengerUuid)
                    .withString("message_conversation_extra_key_passenger_phone_num", preOrderEntity.passengerShowName)
                    .withString("message_conversation_extra_key_orderuuid", preOrderEntity.routePlanUuid)
                    .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                    .withInt("message_conversation_extra_key_conversation_type", 1)
                    .withBoolean("message_conversation_extra_key_is_pre_order", true)
                    .navigation();
            SensorsTracker.INSTANCE.trackButtonClick("信息");
        } else if (view.getId() == R.id.iv_call_phone) {
            if (callHelper != null) {
                // The first two flags always hold opposite values. For example, typeSelf 2 gives
                // (true, false), and any other value such as 1 gives (false, true).
                callHelper.call(preOrderEntity.typeSelf == 2, preOrderEntity.typeSelf != 2, preOrderEntity.routePlanUuid);
            }
            SensorsTracker.INSTANCE.trackButtonClick("电话");
        }
    }

    public void showReassignDialog(PreOrderEntity preOrderEntity, ReAssignCheckEntity reAssignCheckEntity) {
        // With reassignType 1, a ReassignDialog counts down from leftTime, and the reassignment
        // runs only when it finishes; if the fragment has no activity, nothing happens. Any other
        // type reassigns at once through the presenter.
        if (reAssignCheckEntity.reassignType == 1) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                new ReassignDialog(reAssignCheckEntity.leftTime, activity)
                        .setOnFinish(() -> reassignOrder(preOrderEntity))
                        .start();
            }
        } else {
            getPresenter().reassignOrder(preOrderEntity);
        }
    }

    public void markProcessing(PreOrderEntity preOrderEntity, String routeIdToMark) {
        if (preOrderEntity != null) {
            // A null entity skips the status change, but the list is still redrawn in full.
            preOrderEntity.processStatus = 1;
        }
        adapter.notifyDataSetChanged();
    }

    public void markIdle(PreOrderEntity preOrderEntity) {
        if (preOrderEntity != null) {
            // Resets processStatus to 0, mirroring markProcessing's 1, and redraws every row.
            preOrderEntity.processStatus = 0;
        }
        adapter.notifyDataSetChanged();
    }

    private void reassignOrder(PreOrderEntity preOrderEntity) {
        getPresenter().reassignOrder(preOrderEntity);
    }

    /**
     * Confirming the cancel-reassignment dialog results in the presenter's acceptPreOrder call for
     * that order.
     */
    private void cancelReassign(PreOrderEntity preOrderEntity) {
        getPresenter().acceptPreOrder(preOrderEntity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the helper together with the view. initData creates a new one the next time the
        // view is built.
        if (callHelper != null) {
            callHelper.release();
        }
    }

    public void setPreOrders(List<PreOrderEntity> preOrders) {
        this.preOrders = preOrders;
    }
}
