/*
 * Dagger factory that builds an OrderRepository from a UserRepository. The factory stores a
 * Provider rather than an instance. get() asks that provider for the dependency and hands the
 * result to newInstance, which calls the constructor.
 */
package com.briletia.lib.data.order;

import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * OrderRepository 的工厂类.
 */
public final class OrderRepository_Factory implements Factory<OrderRepository> {
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * @param userRepositoryProvider provider
     */
    public OrderRepository_Factory(
            Provider<UserRepository> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * The provider is queried on every call, so whether repositories share one UserRepository
     * depends on the provider's scope, not on this factory.
     */
    @Override
    public OrderRepository get() {
        return newInstance(
                userRepositoryProvider.get());
    }

    public static OrderRepository_Factory create(
            Provider<UserRepository> userRepositoryProvider) {
        return new OrderRepository_Factory(userRepositoryProvider);
    }

    /**
     * Static path that builds without a provider; get() goes through it too, so constructor
     * changes need updating only here.
     */
    public static OrderRepository newInstance(
            UserRepository userRepository) {
        return new OrderRepository(userRepository);
    }
}
