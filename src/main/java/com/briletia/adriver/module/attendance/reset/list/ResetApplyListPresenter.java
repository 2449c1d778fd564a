/*
 * Fetches paged rest applications and single application details for ResetApplyListFragment
 * through UserRepository. Page results are written straight into the fragment's listHelper,
 * replacing or appending depending on isLoadMore. Detail lookups wrap the request in the loading
 * indicator and hand a good result to showDetail, which opens the detail screen. Each callback
 * that touches the view first checks getView() and skips that work when it is null.
 */
package com.briletia.adriver.module.attendance.reset.list;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.ResetApplyListEntity;
import com.briletia.lib.data.entity.RestDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 休息申请列表
 */
public class ResetApplyListPresenter
        extends BasePresenter<ResetApplyListFragment>
        implements ResetApplyListContract.Presenter {

    /**
     * Injected along with the view; serves both the page and the detail queries.
     */
    public UserRepository userRepository;

    @Inject
    public ResetApplyListPresenter(@NotNull ResetApplyListFragment view,  UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    @Override
    public void loadResets(int pageIndex, int pageSize, boolean isLoadMore) {
        userRepository.queryResets(pageIndex, pageSize, getLogTag(), new NetCallback<PageResponse<ResetApplyListEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<ResetApplyListEntity> response, String message) {
                if (getView() == null) return;
                // A null page or a non-200 code goes to onError, which marks the load failed in
                // listHelper.
                if (response == null || code != 200) {
                    onError(tag, code, message);
                    return;
                }

                // 返回条数不少于每页条数时，可能还有下一页
                boolean hasNext = response.list != null && response.list.size() >= pageSize;

                // isLoadMore picks append for later pages and replace for a refresh; both receive
                // response.list even when it is null.
                if (isLoadMore) {
                    getView().listHelper.appendLoadData(response.list, !hasNext);
                } else {
                    getView().listHelper.setRefreshData(response.list, !hasNext);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // Both the helper's failure state and the ErrorHandler report happen only while a
                // view exists; with no view the error is dropped.
                if (getView() != null) {
                    getView().listHelper.loadFailed();
                    ErrorHandler.handle(code, message);
                }
            }
        });
    }

    @Override
    public void loadResetDetail(String applyId) {
        userRepository.queryResetDetail(applyId, getLogTag(), new NetCallback<RestDetailEntity>() {
            @Override
            public void onSuccess(String tag, int code, @androidx.annotation.Nullable RestDetailEntity response, String message) {
                if (getView() == null) return;
                // Same rule as the detail screen's load: no body or a non-200 code means failure,
                // but here failures reach ErrorHandler instead of a log.
                if (response == null || code != 200) {
                    onError(tag, code, message);
                    return;
                }
                getView().showDetail(response);
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String tag, int code, @androidx.annotation.Nullable String message) {
                ErrorHandler.handle(code, message);
            }

            @Override
            public void onStart(String tag) {
                // showLoading here and hideLoading in onComplete bracket the request, so the tap
                // shows a loading state until the detail arrives or fails.
                super.onStart(tag);
                if (getView() != null) {
                    getView().showLoading();
                }
            }
        });
    }
}
