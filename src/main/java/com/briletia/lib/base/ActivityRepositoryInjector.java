package com.briletia.lib.base;

import com.briletia.lib.data.user.UserRepository;

/**
 * Hands the account store to a BaseDaggerV1Activity (the generated MembersInjectors call this).
 */
public final class ActivityRepositoryInjector {
    private ActivityRepositoryInjector() {
    }

    public static void injectUserRepository(BaseDaggerV1Activity instance, UserRepository userRepository) {
        instance.mUserRepository = userRepository;
    }
}
