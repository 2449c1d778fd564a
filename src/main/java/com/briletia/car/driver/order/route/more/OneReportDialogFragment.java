/*
 * Dialog in which a driver picks one report reason for an order and submits it. initView finds the
 * views, builds the adapter over reportList and wires the clicks, then reads the arguments and
 * asks OneReportPresenter for the reason list. The presenter calls showReportTypes to fill the
 * list, and onReportSuccess after a submission. The adapter's select callback keeps the chosen
 * entry in selectedReport, and the confirm button hands it to the presenter together with orderId.
 */
package com.briletia.car.driver.order.route.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.OneReportNewEntity;

import base.BaseMvpDialogFragment;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import binding.OneReportBinding;

/**
 * 一键报备
 */
public class OneReportDialogFragment extends BaseMvpDialogFragment<OneReportPresenter, OneReportBinding> {

    public static final String TAG = "<ORDER>OneReportDialogFragment";
    public RelativeLayout closeLayout;
    public RecyclerView recyclerView;
    public List<OneReportNewEntity.OneReportEntity> reportList = new ArrayList<>();
    public ReportTypeAdapter reportAdapter;
    /**
     * Null until the adapter reports a selection, and set back to null when that item is
     * deselected; submitSelectedReport refuses to send while it is null.
     */
    public OneReportNewEntity.OneReportEntity selectedReport = null;
    public String orderId;
    public View cancelView;
    public View confirmView;
    /**
     * Starts as true but is overwritten from the "ispickup" argument in initData.
     */
    public boolean isPickup = true;

    /**
     * 一键报备
     *
     * @param orderId  订单id
     * @param ispickup 是否接取
     */
    public static OneReportDialogFragment newInstance(String orderId, boolean ispickup) {
        // The values travel in the arguments Bundle so that initData can read them back after
        // fragment recreation; the keys "orderId" and "ispickup" must match the keys read there.
        OneReportDialogFragment mOneReportDialogFragment = new OneReportDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putBoolean("ispickup", ispickup);
        mOneReportDialogFragment.setArguments(bundle);
        return mOneReportDialogFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dailog_route_one_report_layout;
    }

    /**
     * Called by the presenter only after a 200 reply; it shows the server message and then closes
     * the dialog.
     */
    public void onReportSuccess(String message) {
        ToastUtils.show(message);
        this.dismiss();
    }


    @Override
    public OneReportBinding createBinding(@NonNull View rootView) {
        return OneReportBinding.bind(rootView);
    }

    /**
     * Clears reportList before binding it to a new ReportTypeAdapter. The flexbox manager is set
     * last, so it is the one the RecyclerView keeps, laying the items out in rows.
     */
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        reportList.clear();
        FlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        reportAdapter = new ReportTypeAdapter(getContext(), reportList);
        recyclerView.setAdapter(reportAdapter);
    }

    public final void initData() {
        // Assumes getArguments() is non-null, which holds for instances built through newInstance.
        orderId = getArguments().getString("orderId");
        isPickup = getArguments().getBoolean("ispickup");
        getPresenter().loadReportTypes(isPickup);
    }

    public final void initListener() {
        closeLayout.setOnClickListener(view -> {
            if (AppExtKt.isFastClick(view)) {
                return;
            }
            OneReportDialogFragment.this.dismiss();
        });
        // The adapter reports both selection and deselection, and only the most recent selected
        // item is remembered.
        reportAdapter.setSelectListener(new ReportTypeAdapter.ItemSelectListener() {

            @Override
            public void onItemSelected(OneReportNewEntity.OneReportEntity item, boolean selected) {
                if (selected) {
                    selectedReport = item;
                } else {
                    selectedReport = null;
                }
            }
        });
        cancelView.setOnClickListener(this::onClick);
        confirmView.setOnClickListener(this::onClick);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        closeLayout = requireView().findViewById(R.id.rl_close_dialog);
        recyclerView = requireView().findViewById(R.id.recycler_view);
        cancelView = requireView().findViewById(R.id.tv_cancel_onereport);
        confirmView = requireView().findViewById(R.id.tv_confirm_onereport);
        // The order matters. initListener needs the reportAdapter created by setupRecyclerView,
        // and initData starts the load whose reply arrives in showReportTypes, which notifies that
        // adapter.
        setupRecyclerView();
        initListener();
        initData();
    }

    public final void submitSelectedReport() {
        // Guards against submitting before a reason is chosen; the toast asks the driver to choose
        // one.
        if (selectedReport == null) {
            ToastUtils.show("请选择");
            return;
        }
        getPresenter().submitDriverReport(selectedReport, orderId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 将code类型的一级分类和二级分类分开
     */
    public void showReportTypes(List<OneReportNewEntity> type) {
        // A null reply leaves the list and the adapter untouched.
        if (type == null) {
            return;
        }
        // Flattens the groups into reportList in display order. Each group's first-level entry is
        // added as an unselected title whose firstReportType equals its own reportType. Its
        // second-level entries follow, each copying that firstReportType and the title's
        // reportDesc as firstDesc. Two groups with one and three sub-entries give six rows: title,
        // sub, title, sub, sub, sub. Rows are appended to the existing list.
        for (int i = 0; i < type.size(); i++) {
            type.get(i).firstType.isSelected = false;
            type.get(i).firstType.isTitle = true;
            type.get(i).firstType.firstReportType = type.get(i).firstType.reportType;
            reportList.add(type.get(i).firstType);
            for (int j = 0; j < type.get(i).secTypes.size(); j++) {
                type.get(i).secTypes.get(j).firstReportType = type.get(i).firstType.firstReportType;
                type.get(i).secTypes.get(j).firstDesc = type.get(i).firstType.reportDesc;
                type.get(i).secTypes.get(j).isTitle = false;
                type.get(i).secTypes.get(j).isSelected = false;
                reportList.add(type.get(i).secTypes.get(j));
            }
        }
        reportAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by the cancel and confirm views. Fast repeated taps are dropped before the view id is
     * checked.
     */
    public final void onClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_cancel_onereport) {
            this.dismiss();
        } else if (i == R.id.tv_confirm_onereport) {
            submitSelectedReport();
        }
    }

}
