/*
 * Shows one maintenance order. newInstance stores the order id in the arguments, afterViewCreate
 * reads it back and asks the presenter to load, and the presenter calls showDetail with a non-null
 * entity on success.
 */
package com.briletia.adriver.module.maintenance.detail;

import android.os.Bundle;
import android.view.View;

import com.t3.adriver.R;
import com.briletia.lib.data.entity.MaintenanceEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.databinding.FragmentMaintenanceDetailBinding;
import app.storage.PreferenceStore;
import base.BaseMvpFragment;

/**
 * Shows one maintenance order: status, number, plate, shop, time and projects.
 */
public class MaintenanceDetailFragment extends BaseMvpFragment<MaintenanceDetailPresenter> {

    public PreferenceStore repository;
    public FragmentMaintenanceDetailBinding binding;
    public String orderId;

    /**
     * Keeping the id in the arguments lets it survive the fragment being recreated by the
     * framework.
     */
    public static MaintenanceDetailFragment newInstance(String orderId) {
        MaintenanceDetailFragment fragment = new MaintenanceDetailFragment();
        Bundle args = new Bundle();
        args.putString(MaintenanceDetailActivity.KEY_UUID, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_maintenance_detail;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        binding = FragmentMaintenanceDetailBinding.bind(view);
        orderId = getArguments().getString(MaintenanceDetailActivity.KEY_UUID);
        // The presenter answers through showDetail; on failure nothing here changes and
        // ErrorHandler reports it.
        presenter.loadDetail(orderId);
    }

    /**
     * Every field is set as the server sent it; the status text is the server's own name for the
     * state.
     */
    public void showDetail(MaintenanceEntity entity) {
        binding.tvStatus.setText(entity.orderStatusName);
        binding.tvOrderNum.setText(entity.getOrderNum());
        binding.tvPlateNum.setText(entity.plateNum);
        binding.tvStoreName.setText(entity.garageName);
        binding.tvStoreAddress.setText(entity.garageAddress);
        binding.tvTime.setText(entity.appointmentTime);
        binding.tvProjects.setText(entity.projects);
    }
}
