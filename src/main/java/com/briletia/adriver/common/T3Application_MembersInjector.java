/*
 * Fills T3Application's androidInjector field from a provider; create wraps the provider, and
 * injectMembers fetches a value on each call and hands it to the static injectAndroidInjector,
 * which writes the field directly.
 */
package com.briletia.adriver.common;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

public final class T3Application_MembersInjector implements MembersInjector<T3Application> {
    public final javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public T3Application_MembersInjector(
            javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<T3Application> create(
            javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new T3Application_MembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(T3Application instance) {
        // Each injection calls get on the provider, so whether instances are shared depends on how
        // the provider is scoped.
        injectAndroidInjector(instance, androidInjectorProvider.get());
    }

    public static void injectAndroidInjector(
            T3Application instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
