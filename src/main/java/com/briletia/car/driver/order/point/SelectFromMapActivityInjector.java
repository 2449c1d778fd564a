/*
 * Fills a SelectFromMapActivity's injected members. On each injectMembers call it fetches the
 * Android injector and a UserRepository from their providers. It sets them through the shared
 * injection helpers.
 */
package com.briletia.car.driver.order.point;

import com.briletia.lib.base.ActivityRepositoryInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import com.briletia.base.dagger.AndroidInjectionSupport;

import javax.inject.Provider;

public final class SelectFromMapActivityInjector implements

        MembersInjector<SelectFromMapActivity> {

    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public SelectFromMapActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                Provider<UserRepository> userRepositoryProvider
    ) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Only captures the two providers; nothing is fetched until injectMembers.
     */
    public static MembersInjector<SelectFromMapActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new SelectFromMapActivityInjector(androidInjectorProvider,
                userRepositoryProvider);
    }

    @Override
    public void injectMembers(SelectFromMapActivity instance) {
        // Both providers are read per injection, so the activity gets the Android injector before
        // its user repository is set.
        AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
        ActivityRepositoryInjector.injectUserRepository(instance, userRepositoryProvider.get());
    }

}
