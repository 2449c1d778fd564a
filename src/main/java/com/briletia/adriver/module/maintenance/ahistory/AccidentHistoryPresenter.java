/*
 * Loads the driver's accident records page by page through UserRepository and pushes each result
 * into the view's record adapter. refreshRecords replaces the shown list and loadMoreRecords
 * appends to it, and both treat a page shorter than pageSize as the last one. A failed request, a
 * missing body or an errno other than 200 all end in showLoadError. Each callback does nothing
 * once the view is gone.
 */
package com.briletia.adriver.module.maintenance.ahistory;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.ReportAccidentEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import javax.inject.Inject;

import history.AccidentHistoryView;

import org.jetbrains.annotations.NotNull;

/**
 * 事故记录逻辑处理
 *
 */
@Deprecated
public class AccidentHistoryPresenter extends BasePresenter<AccidentHistoryView> {

    public final UserRepository userRepository;

    @Inject
    public AccidentHistoryPresenter(@NotNull AccidentHistoryView presentableView, UserRepository userRepository) {
        super(presentableView);
        this.userRepository = userRepository;
    }

    /**
     * Sends the request for the given page and replaces the adapter's rows with the result; the
     * caller chooses which pageIndex counts as the first.
     */
    public void refreshRecords(int pageIndex, int pageSize) {
        userRepository.queryRecordByDriver(pageIndex, pageSize, getLogTag(), new NetCallback<PageResponse<ReportAccidentEntity>>() {
            @Override
            public void onSuccess(String message, int errno, @Nullable PageResponse<ReportAccidentEntity> body, String log) {
                if (getView() == null) {
                    return;
                }
                if (body != null && errno == 200) {
                    // A full page means more may follow. With pageSize 20, a page of 20 gives
                    // hasMore true; a page of 12 or a null list gives false, and the adapter is
                    // told the data is complete.
                    boolean hasMore = null != body.list && body.list.size() >= pageSize;
                    getView().getRecordAdapter().refresh(body.list, !hasMore);
                } else {
                    // Routed through onError so a bad reply and a failed request show the same
                    // load error.
                    onError(message, errno, log);
                }
            }

            @Override
            public void onError(String message, int errno, @Nullable String log) {
                if (getView() == null) {
                    return;
                }
                getView().getRecordAdapter().showLoadError();
            }
        });
    }

    /**
     * Same request and paging rule as refreshRecords, but the rows are added after those already
     * shown; the caller supplies the next pageIndex.
     */
    public void loadMoreRecords(int pageIndex, int pageSize) {
        userRepository.queryRecordByDriver(pageIndex, pageSize, getLogTag(), new NetCallback<PageResponse<ReportAccidentEntity>>() {
            @Override
            public void onSuccess(String message, int errno, @Nullable PageResponse<ReportAccidentEntity> body, String log) {
                if (getView() == null) {
                    return;
                }
                if (body != null && errno == 200) {
                    boolean hasMore = null != body.list && body.list.size() >= pageSize;
                    getView().getRecordAdapter().appendRecords(body.list, !hasMore);
                } else {
                    onError(message, errno, log);
                }
            }

            @Override
            public void onError(String message, int errno, @Nullable String log) {
                if (getView() == null) {
                    return;
                }
                getView().getRecordAdapter().showLoadError();
            }
        });
    }
}
