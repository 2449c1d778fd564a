/*
 * Fetches pages of leave, supplement leave or time-compensation records from UserRepository and
 * feeds them to the fragment's PageHelper. Each kind has a load method whose page replaces the
 * data through setRefreshData and a loadMore method whose page is appended through appendLoadData.
 * Every success callback first drops the result if the view is gone. It then treats a null body or
 * a code other than 200 as an error, and otherwise flags the end of data when the page is short.
 * Errors mark the load as failed and pass the code and message to ErrorHandler.
 */
package com.briletia.adriver.module.attendance.leaveList;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.LeaveEntity;
import com.briletia.lib.data.entity.SupplementLeaveEntity;
import com.briletia.lib.data.entity.TimeCompensationEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LeaveListPresenter extends BasePresenter<LeaveListFragment> implements LeaveListContract.ListPresenter {
    public final UserRepository userRepository;

    /**
     * Built by dependency injection with the hosting fragment as its view.
     */
    @Inject
    public LeaveListPresenter(@NotNull LeaveListFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * Called from the fragment's refresh callback; currentPage and pageSize come from PageHelper
     * and are forwarded unchanged.
     */
    public void loadLeaves(int currentPage, int pageSize) {
        userRepository.queryLeaves(currentPage, pageSize, getLogTag(), new NetCallback<PageResponse<LeaveEntity>>() {
            @Override
            public void onSuccess(String traceId, int i, @Nullable PageResponse<LeaveEntity> leavePageResponse, String msg) {
                // The request is asynchronous, so the fragment may already be detached when it
                // returns; results are then discarded.
                if (getView() == null) return;
                // Routing through onError gives bad bodies and non-200 codes the same failure path
                // as network errors.
                if (leavePageResponse == null || i != 200) {
                    onError(traceId, i, msg);
                    return;
                }
                // The page counts as full when it holds at least pageSize items: with pageSize 20,
                // 20 items mean more may follow, 7 items mean the end, and a null list also means
                // the end. A last page of exactly 20 therefore costs one more request that comes
                // back short.
                boolean hasMoreData = leavePageResponse.list != null && leavePageResponse.list.size() >= pageSize;
                // The second argument is the inverse of hasMoreData, meaning no more data.
                getView().getPageHelper().setRefreshData(leavePageResponse.list, !hasMoreData);

            }

            @Override
            public void onError(String s, int i, @Nullable String s1) {
                if (getView() == null) return;
                // The helper is told of the failure before ErrorHandler reports the code and
                // message.
                getView().getPageHelper().loadFailed();
                ErrorHandler.handle(i, s1);

            }
        });

    }

    /**
     * Same flow as loadLeaves for supplement-leave records.
     */
    public void loadSupplementLeaves(int currentPage, int pageSize) {
        userRepository.querySupplementLeaves(currentPage, pageSize, getLogTag(), new NetCallback<PageResponse<SupplementLeaveEntity>>() {
            @Override
            public void onSuccess(String traceId, int i, @Nullable PageResponse<SupplementLeaveEntity> myResponse, String msg) {
                if (getView() == null) return;
                if (myResponse == null || i != 200) {
                    onError(traceId, i, msg);
                    return;
                }
                boolean hasMoreData = myResponse.list != null && myResponse.list.size() >= pageSize;
                getView().getPageHelper().setRefreshData(myResponse.list, !hasMoreData);

            }

            @Override
            public void onError(String s, int i, @Nullable String s1) {
                if (getView() == null) return;
                getView().getPageHelper().loadFailed();
                ErrorHandler.handle(i, s1);

            }
        });
    }

    /**
     * Same flow as loadLeaves for time-compensation records.
     */
    public void loadTimeCompensations(int currentPage, int pageSize) {
        userRepository.queryTimeCompensations(currentPage, pageSize, getLogTag(), new NetCallback<PageResponse<TimeCompensationEntity>>() {
            @Override
            public void onSuccess(String traceId, int i, @Nullable PageResponse<TimeCompensationEntity> myResponse, String msg) {
                if (getView() == null) return;
                if (myResponse == null || i != 200) {
                    onError(traceId, i, msg);
                    return;
                }
                boolean hasMoreData = myResponse.list != null && myResponse.list.size() >= pageSize;
                getView().getPageHelper().setRefreshData(myResponse.list, !hasMoreData);
            }

            @Override
            public void onError(String s, int i, @Nullable String s1) {
                if (getView() == null) return;
                getView().getPageHelper().loadFailed();
                ErrorHandler.handle(i, s1);

            }
        });
    }

    /**
     * Same request and checks as loadLeaves, but the page is appended rather than replacing the
     * list.
     */
    public void loadMoreLeaves(int currentPage, int pageSize) {
        userRepository.queryLeaves(currentPage, pageSize, getLogTag(), new NetCallback<PageResponse<LeaveEntity>>() {
            @Override
            public void onSuccess(String traceId, int i, @Nullable PageResponse<LeaveEntity> leavePageResponse, String msg) {
                if (getView() == null) return;
                if (leavePageResponse == null || i != 200) {
                    onError(traceId, i, msg);
                    return;
                }
                boolean hasMoreData = leavePageResponse.list != null && leavePageResponse.list.size() >= pageSize;
                getView().getPageHelper().appendLoadData(leavePageResponse.list, !hasMoreData);


            }

            @Override
            public void onError(String s, int i, @Nullable String s1) {
                if (getView() == null) return;
                // A failed load-more also goes through loadFailed, the same call a failed refresh
                // uses.
                getView().getPageHelper().loadFailed();
                ErrorHandler.handle(i, s1);

            }
        });

    }

    /**
     * Append counterpart of loadSupplementLeaves.
     */
    public void loadMoreSupplementLeaves(int currentPage, int pageSize) {
        userRepository.querySupplementLeaves(currentPage, pageSize, getLogTag(), new NetCallback<PageResponse<SupplementLeaveEntity>>() {
            @Override
            public void onSuccess(String traceId, int i, @Nullable PageResponse<SupplementLeaveEntity> myResponse, String msg) {
                if (getView() == null) return;
                if (myResponse == null || i != 200) {
                    onError(traceId, i, msg);
                    return;
                }
                boolean hasMoreData = myResponse.list != null && myResponse.list.size() >= pageSize;
                getView().getPageHelper().appendLoadData(myResponse.list, !hasMoreData);

            }

            @Override
            public void onError(String s, int i, @Nullable String s1) {
                if (getView() == null) return;
                getView().getPageHelper().loadFailed();
                ErrorHandler.handle(i, s1);

            }
        });
    }

    /**
     * Append counterpart of loadTimeCompensations.
     */
    public void loadMoreTimeCompensations(int currentPage, int pageSize) {
        userRepository.queryTimeCompensations(currentPage, pageSize, getLogTag(), new NetCallback<PageResponse<TimeCompensationEntity>>() {
            @Override
            public void onSuccess(String traceId, int i, @Nullable PageResponse<TimeCompensationEntity> myResponse, String msg) {
                if (getView() == null) return;
                if (myResponse == null || i != 200) {
                    onError(traceId, i, msg);
                    return;
                }
                boolean hasMoreData = myResponse.list != null && myResponse.list.size() >= pageSize;
                getView().getPageHelper().appendLoadData(myResponse.list, !hasMoreData);
            }

            @Override
            public void onError(String s, int i, @Nullable String s1) {
                if (getView() == null) return;
                getView().getPageHelper().loadFailed();
                ErrorHandler.handle(i, s1);

            }
        });
    }

    /**
     * Has an empty body; failures are handled in each callback's onError instead.
     */
    @Override
    public void onLoadFailed(String code, String msg) {

    }
}
