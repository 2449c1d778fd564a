/*
 * A fragment that creates its adapter once its view exists and gives paging to a PageHelper. The
 * PageHelper calls back with the page number and page size, and these go straight to the
 * presenter's refresh and load-more methods. The adapter is public and has a getter, so other code
 * can reach it and its pageHelper. The first load starts only after the listener, empty text and
 * background are all in place.
 */
package history;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailActivity;
import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryPresenter;
import com.briletia.lib.data.entity.ReportAccidentEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import accident.AccidentRecordAdapter;
import common.PageHelper;
import base.BaseMvpFragment;

/**
 * 事故记录: paged list of the driver's accident reports; a tap opens the report.
 */
public class AccidentHistoryView extends BaseMvpFragment<AccidentHistoryPresenter> {

    /**
     * Stays null until afterViewCreate runs, so it must not be used before the view is created.
     */
    public AccidentRecordAdapter recordAdapter;

    public static AccidentHistoryView newInstance() {
        return new AccidentHistoryView();
    }

    public AccidentRecordAdapter getRecordAdapter() {
        return recordAdapter;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_maintenance_list;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        recordAdapter = new AccidentRecordAdapter();
        // The item at the clicked position is cast to ReportAccidentEntity, and only its id goes
        // to the detail screen.
        recordAdapter.setOnItemClickListener((parent, itemView, position) ->
                AccidentReportDetailActivity.start(getActivity(),
                        ((ReportAccidentEntity) parent.getData().get(position)).getId()));
        // The listener does nothing but forward each paging request to the presenter.
        recordAdapter.pageHelper = new PageHelper().init(view, recordAdapter, new PageHelper.OnPageListener() {
            @Override
            public void refresh(int currentPage, int pageSize) {
                presenter.refreshRecords(currentPage, pageSize);
            }

            @Override
            public void loadMore(int currentPage, int pageSize) {
                presenter.loadMoreRecords(currentPage, pageSize);
            }
        });
        recordAdapter.pageHelper.setEmptyText(getString(R.string.driver_empty_text));
        recordAdapter.pageHelper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_f0f0f0));
        // This call comes last, after every PageHelper setting, and starts the first page load.
        recordAdapter.pageHelper.refresh();
    }
}
