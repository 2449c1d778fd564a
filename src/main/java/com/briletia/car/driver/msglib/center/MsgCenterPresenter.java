/*
 * Fetches the passenger chats' unread message count and hands it to the message centre view. The
 * push route service is looked up through ARouter on every call. A failure is only logged and
 * leaves the view's count as it was.
 */
package com.briletia.car.driver.msglib.center;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.route.IPushRouteService;

import javax.inject.Inject;

import app.storage.Logger;

/**
 * Counts for the message centre's tabs: the passenger chats' unread messages.
 */
public class MsgCenterPresenter extends BasePresenter<MsgCenterView> {
    public static final String TAG = "MsgCenterPresenter";
    public final UserRepository userRepository;

    @Inject
    public MsgCenterPresenter(MsgCenterView view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public void loadUnreadNum() {
        ARouter.getInstance().navigation(IPushRouteService.class).requestCount(new IPushRouteService.Callback<Long>() {
            @Override
            public void onSuccess(Long result) {
                // The count comes back through a callback, so it is dropped when the presenter no
                // longer has a view.
                if (getView() != null) {
                    getView().showChatUnreadNum(result);
                }
            }

            @Override
            public void onError(int code, String desc) {
                Logger.log(TAG, "unread count failed " + code + " " + desc);
            }
        });
    }
}
