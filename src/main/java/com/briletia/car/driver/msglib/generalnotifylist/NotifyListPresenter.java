/*
 * Fetches, pages, marks read and deletes notices of one type through the user and config
 * repositories, and reports results back to NotifyListFragment. The type is stored by
 * setNotifyType and is used by both list requests, so it must be set before the first refresh.
 * Each callback checks getView() for null before touching the fragment. A non-200 code inside
 * onSuccess is routed to onError so both paths share one failure handling.
 */
package com.briletia.car.driver.msglib.generalnotifylist;

import androidx.annotation.Nullable;

import app.storage.ErrorHandler;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import java.util.List;

import javax.inject.Inject;

import toast.ToastUtils;

public class NotifyListPresenter extends BasePresenter<NotifyListFragment> implements NotifyListContract.Presenter {
    public static final String TAG = "NotifyListPresenter";

    public final UserRepository userRepository;
    public final ConfigRepository configRepository;
    /**
     * Set from the fragment's arguments; stays 0 until setNotifyType is called.
     */
    public int noticeType;

    @Inject
    public NotifyListPresenter(NotifyListFragment view, UserRepository userRepository, ConfigRepository configRepository) {
        super(view);
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }

    public void setNotifyType(int noticeType) {
        this.noticeType = noticeType;
    }

    @Override
    public void markAsRead(String uuid, int noticeType) {
        // Sends status 1 for this uuid; only success refreshes the view's unread count, and
        // failure is logged without undoing the local read state.
        configRepository.updateNoticeUnreadStatus(getLogTag(), noticeType, uuid, 1, new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                LogExtKt.log(TAG, "更新通知为已读状态失败:" + uuid + "," + msg);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String msg) {
                if (code == 200) {
                    if (null != getView()) getView().updateUnreadNum();
                } else {
                    onError(tag, code, msg);
                }
            }
        });
    }

    /**
     * Requests the page after the given cursor, taken from the last loaded item.
     */
    public void loadNotifyList(long upTimeNum, String uuid) {
        userRepository.getNotifyList(getLogTag(), upTimeNum, uuid, noticeType, new NetCallback<PageResponse<NotifyEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<NotifyEntity> data, String msg) {
                if (null != getView()) {
                    if (null != data && code == 200) {
                        // A page counts as full at ten or more items; the second argument is true
                        // when fewer come back, e.g. 10 items gives false and 7 gives true.
                        boolean hasMore = data.list != null && data.list.size() >= 10;
                        getView().getRefreshHelper().appendData(data.list, !hasMore);
                    } else {
                        onError(tag, code, msg);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                if (null != getView()) {
                    // Both the refresh helper and the error handler are told of the failure so the
                    // loading state ends.
                    getView().getRefreshHelper().loadFailed();
                    ErrorHandler.handle(code, msg);
                }
            }
        });
    }


    public void refreshNotifyList() {
        // A cursor of 0 and null requests the first page, and setData replaces the list instead of
        // appending to it.
        userRepository.getNotifyList(getLogTag(), 0, null, noticeType, new NetCallback<PageResponse<NotifyEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<NotifyEntity> data, String msg) {
                if (null != getView()) {
                    if (null != data && code == 200) {
                        boolean hasMore = data.list != null && data.list.size() >= 10;
                        getView().getRefreshHelper().setData(data.list, !hasMore);
                    } else {
                        onError(tag, code, msg);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                if (null != getView()) {
                    getView().getRefreshHelper().loadFailed();
                    ErrorHandler.handle(code, msg);
                }
            }
        });
    }

    /**
     * 批量删除通知
     */
    @Override
    public void deleteNotices(List<String> uuidList) {
        // An empty or null selection stops here with a toast.
        if (null == uuidList || uuidList.size() == 0) {
            ToastUtils.show("未选中任何选项");
            return;
        }
        // Joins the uuids with commas, e.g. a, b and c become "a,b,c".
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < uuidList.size(); ++i) {
            if (0 != i) ids.append(",");
            ids.append(uuidList.get(i));
        }
        // Either outcome reaches the view with the same uuid list, and failure also goes to
        // ErrorHandler.
        userRepository.deleteNotifyByIds(ids.toString(), getLogTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                if (null != getView()) {
                    getView().onDeleteFailed(uuidList);
                    ErrorHandler.handle(code, msg);
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String msg) {
                if (null != getView()) {
                    if (code == 200) {
                        getView().onDeleteSuccess(uuidList);
                    } else {
                        onError(tag, code, msg);
                    }
                }
            }
        });
    }

}
