/*
 * Asks the user repository whether the driver has unread notices and shows their number on the
 * notice tab. A failed request is only logged.
 */
package com.briletia.car.driver.msglib.center;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.HomeIsHaveNotReadNotifyEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import app.storage.Logger;

/**
 * The notice tab's unread count.
 */
public class SystemNoticePresenter extends BasePresenter<SystemNoticeFragment> {
    public static final String TAG = "SystemNoticePresenter";
    public final UserRepository userRepository;

    @Inject
    public SystemNoticePresenter(SystemNoticeFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public void loadUnreadNum() {
        userRepository.getHomeIsHaveNotReadNotify(getLogTag(), new NetCallback<HomeIsHaveNotReadNotifyEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable HomeIsHaveNotReadNotifyEntity data, String msg) {
                // A count is shown only for code 200 with data while a view is attached. Anything
                // else goes to onError and is only logged, including a good reply that arrives
                // with no view, which then logs code 200.
                if (code == 200 && data != null && getView() != null) {
                    getView().showNoticeUnreadNum(data.unReadNum);
                } else {
                    onError(tag, code, msg);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                Logger.log(TAG, "notice unread count failed " + code + " " + msg);
            }
        });
    }
}
