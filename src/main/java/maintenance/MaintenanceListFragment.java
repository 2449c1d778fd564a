/*
 * Fragment that shows maintenance orders in a paged list and opens a detail screen when a row is
 * tapped. afterViewCreate builds the adapter over the entities list, then wraps the view in a
 * PageHelper whose refresh and loadMore callbacks pass the page number and size straight to the
 * presenter. Loading starts there and again on each onResume. The click handler reads entities by
 * position to choose between the maintenance detail screen and the appointment detail screen.
 */
package maintenance;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import common.PageHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailActivity;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailActivity;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceAdapter;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryPresenter;
import com.briletia.lib.data.entity.MaintenanceEntity;

import java.util.ArrayList;
import java.util.List;

import base.BaseMvpFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Paged list of maintenance orders. Loading and retry are delegated to the presenter through
 * PageHelper.
 */
@Deprecated
public class MaintenanceListFragment extends BaseMvpFragment<MaintenanceHistoryPresenter> {


    public static MaintenanceListFragment newInstance() {
        return new MaintenanceListFragment();
    }


    /**
     * Created in afterViewCreate; onResume calls refresh on it.
     */
    public PageHelper statusLayout;

    public PageHelper getStatusLayout() {
        return statusLayout;
    }

    public MaintenanceAdapter adapter;
    /**
     * List handed to the adapter when it is built and read by position in the click handler.
     */
    public List<MaintenanceEntity> entities = new ArrayList<>();

    public final void initAdapter() {
        adapter = new MaintenanceAdapter(R.layout.item_maintenace_history, entities);
        // The lambda forwards every row click to onOrderItemClick with the tapped position.
        adapter.setOnItemClickListener((adapter, view, pos) -> this.onOrderItemClick(adapter, view, pos));
    }

    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        String orderNum = entities.get(position).getOrderNum();
        // An orderStatus of 0 opens the appointment screen with the order number. Any other value,
        // for example 2, opens the maintenance detail with the order id and state.
        if (entities.get(position).orderStatus != 0) {
            MaintenanceDetailActivity.start(getActivity(), entities.get(position).getOrderId(), entities.get(position).getOrderState());
        } else {
            AppointmentDetailActivity.start(getActivity(), orderNum, false);
        }
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Without a context nothing is set up and the method returns early, since the later steps
        // read resources through getContext().
        if (getContext() == null) return;
        // Must run before PageHelper.init, which receives the adapter.
        initAdapter();
        statusLayout = new PageHelper()
                .init(view, adapter, new PageHelper.OnPageListener() {
                    @Override
                    public void refresh(int currentPage, int pageSize) {
                        presenter.refresh(currentPage, pageSize);
                    }

                    @Override
                    public void loadMore(int currentPage, int pageSize) {
                        presenter.loadMore(currentPage, pageSize);
                    }
                });
        // Starts the first page load; the empty text and background color are applied right after.
        statusLayout.refresh();
        statusLayout.setEmptyText(getContext().getString(R.string.driver_empty_text));
        statusLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_f0f0f0));
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_maintenance_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads through PageHelper each time the fragment resumes, so every return to the
        // fragment triggers a fresh load.
        statusLayout.refresh();
    }
}
