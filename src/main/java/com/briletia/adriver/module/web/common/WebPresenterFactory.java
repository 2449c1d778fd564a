/*
 * Dagger factory that builds WebPresenter instances from four providers: the web activity and the
 * user, pay-deposit and file repositories. create wraps the providers in a new factory, and get
 * pulls a value from each provider to construct a new presenter per call. newInstance builds a
 * presenter directly from ready instances, with no provider involved.
 */
package com.briletia.adriver.module.web.common;

import com.briletia.lib.data.deposit.PayDepositRepository;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresenterFactory implements Factory<WebPresenter> {
    public final Provider<WebActivity> activityProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<PayDepositRepository> payDepositRepositoryProvider;
    public final Provider<FileRepository> fileRepositoryProvider;

    public WebPresenterFactory(Provider<WebActivity> activityProvider,
                               Provider<UserRepository> userRepositoryProvider,
                               Provider<PayDepositRepository> payDepositRepositoryProvider,
                               Provider<FileRepository> fileRepositoryProvider) {
        this.activityProvider = activityProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.payDepositRepositoryProvider = payDepositRepositoryProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static WebPresenterFactory create(Provider<WebActivity> mvpView,
                                             Provider<UserRepository> userRepository,
                                             Provider<PayDepositRepository> payDepositRepository,
                                             Provider<FileRepository> fileRepository) {
        return new WebPresenterFactory(mvpView, userRepository, payDepositRepository, fileRepository);
    }

    public static WebPresenter newInstance(WebActivity mvpView,
                                           UserRepository userRepository,
                                           PayDepositRepository payDepositRepository,
                                           FileRepository fileRepository) {
        return new WebPresenter(mvpView, userRepository, payDepositRepository,fileRepository);
    }

    @Override
    public WebPresenter get() {
        // Providers are read at call time in constructor argument order, so each get() may receive
        // different dependency instances when a provider does not cache.
        return new WebPresenter(
                activityProvider.get(),
                userRepositoryProvider.get(),
                payDepositRepositoryProvider.get(),
                fileRepositoryProvider.get());
    }
}
