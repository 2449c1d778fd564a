/*
 * Dagger factory that builds a UserRepository from a SharedPrefsHelper obtained through a stored
 * Provider. get() resolves the provider and delegates to newInstance.
 */
package com.briletia.lib.data.user;

import app.storage.SharedPrefsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * UserRepository 的工厂类.
 */
public final class UserRepository_Factory implements Factory<UserRepository> {

    private final Provider<SharedPrefsHelper> mSPProvider;

    public UserRepository_Factory(Provider<SharedPrefsHelper> spProvider) {
        mSPProvider = spProvider;
    }

    /**
     * Resolved at call time, not at factory creation, so the provider's scope decides instance
     * sharing.
     */
    @Override
    public UserRepository get() {
        return newInstance(mSPProvider.get());
    }

    public static UserRepository_Factory create(Provider<SharedPrefsHelper> spProvider) {
        return new UserRepository_Factory(spProvider);
    }

    public static UserRepository newInstance(SharedPrefsHelper localDataSource) {
        return new UserRepository(localDataSource);
    }
}
