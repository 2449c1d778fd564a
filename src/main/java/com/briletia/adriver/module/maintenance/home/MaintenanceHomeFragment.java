/*
 * Maintenance home page. It shows a loading state, asks the presenter for the vehicle's
 * maintenance rule and, when the reply succeeds, builds a column of rows in code. The rule text
 * comes first, when there is one, followed by the maintenance page, maintenance history, repair
 * history and accident history entries. A failed load shows the loading layout's error state, and
 * its retry starts the same load again.
 */
package com.briletia.adriver.module.maintenance.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryActivity;
import com.briletia.adriver.module.maintenance.fhistory.FixHistoryActivity;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryActivity;
import com.briletia.adriver.module.web.common.WebActivity;
import com.briletia.lib.data.user.UserRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.databinding.FragmentMaintanenceHomeBinding;
import app.url.UrlConfig;
import base.BaseMvpFragment;

/**
 * 车辆维保首页: loads the maintenance rule of the driver's vehicle, then shows it with the entries
 * to the maintenance page, the maintenance records, the repair records and the accident records.
 * A failed load shows a retry state.
 */
public class MaintenanceHomeFragment extends BaseMvpFragment<MaintenanceHomePresenter> {

    public UserRepository userRepository;
    public FragmentMaintanenceHomeBinding binding;

    public static MaintenanceHomeFragment newInstance() {
        return new MaintenanceHomeFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_maintanence_home;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        binding = FragmentMaintanenceHomeBinding.bind(view);
        // Retry runs the same load as the first display.
        binding.loadingLayout.setRetryListener(v -> loadRule());
        loadRule();
    }

    /**
     * The loading state goes up before the request; the presenter then calls showRule or
     * showLoadError.
     */
    private void loadRule() {
        binding.loadingLayout.showLoading();
        presenter.loadRule();
    }

    /**
     * Shows the rule (when there is one) above the entries.
     */
    public void showRule(String rule) {
        binding.loadingLayout.showContent();
        // Clearing first keeps a retry or a second success from duplicating the rows.
        binding.llContainer.removeAllViews();
        // A null or empty rule adds no rule row, and only the four entries show.
        if (!TextUtils.isEmpty(rule)) {
            TextView ruleText = addRow(rule);
            ruleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            // The rule row is plain text: grey and not clickable, unlike the entries below it.
            ruleText.setClickable(false);
        }
        // The maintenance entry opens a web page at the configured URL, using the same title.
        addRow(getString(R.string.att_maintenance_title)).setOnClickListener(v ->
                WebActivity.start(getActivity(), UrlConfig.getMaintenanceUrl(), getString(R.string.att_maintenance_title)));
        addRow(getString(R.string.att_maintenance_history)).setOnClickListener(v ->
                MaintenanceHistoryActivity.start(getActivity()));
        addRow(getString(R.string.att_fix_history)).setOnClickListener(v ->
                FixHistoryActivity.start(getActivity()));
        addRow(getString(R.string.att_accident_history)).setOnClickListener(v ->
                AccidentHistoryActivity.start(getActivity()));
    }

    public void showLoadError() {
        binding.loadingLayout.showError();
    }

    /**
     * Builds one full-width white row, adds it to llContainer and returns it so the caller can
     * style it or attach a click.
     */
    private TextView addRow(String text) {
        TextView row = new TextView(getContext());
        // 16 dp converted to pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        row.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        row.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Leaves a 1 px gap below each row.
        params.bottomMargin = 1;
        binding.llContainer.addView(row, params);
        return row;
    }
}
