package com.briletia.base.dagger

import base.BaseDaggerFragment
import base.BaseDialogFragment
import dagger.android.DispatchingAndroidInjector

/**
 * Sets the Android injector that Dagger hands to the base screens (the generated
 * MembersInjectors call these).
 */
object AndroidInjectionSupport {
    @JvmStatic
    fun injectAndroidInjector(instance: BaseDaggerFragment, injector: DispatchingAndroidInjector<Any>) {
        instance.androidInjector = injector
    }

    @JvmStatic
    fun injectAndroidInjector(instance: BaseDaggerActivity, injector: DispatchingAndroidInjector<Any>) {
        instance.androidInjector = injector
    }

    @JvmStatic
    fun injectAndroidInjector(instance: BaseDialogFragment<*>, injector: DispatchingAndroidInjector<Any>) {
        instance.androidInjector = injector
    }
}
