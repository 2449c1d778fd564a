/*
 * Supplies ConfigRepository through dagger's Factory interface. get() takes a SharedPrefsHelper
 * from the Provider and calls the injected constructor through newInstance. The factory does no
 * caching itself, so each get() builds a new object.
 */
package com.briletia.lib.data.config;

import app.storage.SharedPrefsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
    private final Provider<SharedPrefsHelper> spProvider;

    public ConfigRepository_Factory(Provider<SharedPrefsHelper> spProvider) {
        this.spProvider = spProvider;
    }

    @Override
    public ConfigRepository get() {
        return newInstance(spProvider.get());
    }

    public static ConfigRepository_Factory create(Provider<SharedPrefsHelper> spProvider) {
        return new ConfigRepository_Factory(spProvider);
    }

    public static ConfigRepository newInstance(SharedPrefsHelper sp) {
        return new ConfigRepository(sp);
    }
}
