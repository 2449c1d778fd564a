package com.briletia.adriver.module.maintenance.mhistory;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.MaintenanceEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import javax.inject.Inject;

import app.storage.ErrorHandler;
import maintenance.MaintenanceListFragment;

/**
 * Pages through the driver's maintenance orders. A full page means more may follow.
 */
public class MaintenanceHistoryPresenter extends BasePresenter<MaintenanceListFragment> {

    public final UserRepository userRepository;

    @Inject
    public MaintenanceHistoryPresenter(MaintenanceListFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public void refresh(int currentPage, int pageSize) {
        load(currentPage, pageSize, false);
    }

    public void loadMore(int currentPage, int pageSize) {
        load(currentPage, pageSize, true);
    }

    private void load(int currentPage, int pageSize, boolean more) {
        userRepository.queryMaintainRecord(currentPage, pageSize, getLogTag(), new NetCallback<PageResponse<MaintenanceEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<MaintenanceEntity> body, String msg) {
                if (getView() == null) {
                    return;
                }
                if (body == null || code != 200) {
                    onError(tag, code, msg);
                    return;
                }
                boolean hasMore = body.list != null && body.list.size() >= pageSize;
                if (more) {
                    getView().getStatusLayout().appendLoadData(body.list, !hasMore);
                } else {
                    getView().getStatusLayout().setRefreshData(body.list, !hasMore);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                if (getView() == null) {
                    return;
                }
                getView().getStatusLayout().loadFailed();
                ErrorHandler.handle(code, msg);
            }
        });
    }
}
