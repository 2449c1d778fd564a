/*
 * Lists the charges of one penalty order with their sum. start passes the order number; onCreate
 * wires the list to an initially empty list and asks the presenter to load. The presenter calls
 * showCharges back with a non-null list, which replaces the rows, totals the amounts and toggles
 * the empty view.
 */
package com.briletia.adriver.module.maintenance.charge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.t3.adriver.R;
import com.briletia.lib.data.entity.FixChargeEntity;
import com.briletia.base.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.databinding.ActivityFixChargeListBinding;

/**
 * 维修费用: the charges paid under one penalty order of a repair, with their total.
 */
public class FixChargeListActivity extends BaseMvpActivity<FixChargeListPresenter> {
    /**
     * Holds the penalty order number, despite the key's string.
     */
    public static final String KEY_ORDER_NUM = "intent_uuid";

    public ActivityFixChargeListBinding binding;
    public FixChargeAdapter adapter;
    public List<FixChargeEntity> charges = new ArrayList<>();

    public static void start(Activity activity, String penaltyOrderNum) {
        Intent intent = new Intent(activity, FixChargeListActivity.class);
        intent.putExtra(KEY_ORDER_NUM, penaltyOrderNum);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFixChargeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle(getString(R.string.att_fix_charge_list));
        adapter = new FixChargeAdapter(charges);
        binding.rvCharges.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCharges.setAdapter(adapter);
        // A missing extra passes null straight to the presenter.
        getPresenter().loadCharges(getIntent().getStringExtra(KEY_ORDER_NUM));
    }

    /**
     * Sums every amount, e.g. 10.00 and 5.50 give 15.5, formatted by att_fix_charge_total; an
     * empty list gives 0 and shows tvEmpty.
     */
    public void showCharges(List<FixChargeEntity> list) {
        adapter.setNewData(list);
        double total = 0;
        for (FixChargeEntity charge : list) {
            total += charge.amount;
        }
        binding.tvTotal.setText(getString(R.string.att_fix_charge_total, total));
        binding.tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
