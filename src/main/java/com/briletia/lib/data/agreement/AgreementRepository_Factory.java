/*
 * Supplies AgreementRepository instances through dagger's Factory interface. get() pulls a
 * SharedPrefsHelper from the held Provider and passes it to newInstance, which calls the injected
 * constructor; create wraps a Provider in a new factory. The factory keeps no instance, so each
 * get() builds a fresh repository.
 */
package com.briletia.lib.data.agreement;

import app.storage.SharedPrefsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementRepository_Factory implements Factory<AgreementRepository> {
    private final Provider<SharedPrefsHelper> spProvider;

    public AgreementRepository_Factory(Provider<SharedPrefsHelper> spProvider) {
        this.spProvider = spProvider;
    }

    @Override
    public AgreementRepository get() {
        return newInstance(spProvider.get());
    }

    public static AgreementRepository_Factory create(Provider<SharedPrefsHelper> spProvider) {
        return new AgreementRepository_Factory(spProvider);
    }

    public static AgreementRepository newInstance(SharedPrefsHelper sp) {
        return new AgreementRepository(sp);
    }
}
