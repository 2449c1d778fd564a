package com.briletia.adriver.module.authorize.video;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.user.UserRepository;

import org.jetbrains.annotations.NotNull;

/**
 * 校验视频介绍页面: the intro step before the face capture; it keeps the account store for the
 * screen.
 */
public class VerifiedVideoPresenter extends BasePresenter<VerifiedVideoActivity> {
    public final UserRepository userRepository;

    public VerifiedVideoPresenter(@NotNull VerifiedVideoActivity view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }
}
