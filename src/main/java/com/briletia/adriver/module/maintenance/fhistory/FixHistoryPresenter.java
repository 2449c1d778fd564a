package com.briletia.adriver.module.maintenance.fhistory;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.FixDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import javax.inject.Inject;

import app.storage.ErrorHandler;

/**
 * Pages through the driver's repair orders. A full page means more may follow.
 */
public class FixHistoryPresenter extends BasePresenter<FixHistoryFragment> {

    public final UserRepository userRepository;

    @Inject
    public FixHistoryPresenter(FixHistoryFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public void loadOrders(int currentPage, int pageSize, boolean more) {
        userRepository.queryOrderByDriver(currentPage, pageSize, getLogTag(), new NetCallback<PageResponse<FixDetailEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<FixDetailEntity> body, String msg) {
                if (getView() == null) {
                    return;
                }
                if (body == null || code != 200) {
                    onError(tag, code, msg);
                    return;
                }
                boolean hasMore = body.list != null && body.list.size() >= pageSize;
                if (more) {
                    getView().getPageHelper().appendLoadData(body.list, !hasMore);
                } else {
                    getView().getPageHelper().setRefreshData(body.list, !hasMore);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                if (getView() == null) {
                    return;
                }
                getView().getPageHelper().loadFailed();
                ErrorHandler.handle(code, msg);
            }
        });
    }
}
