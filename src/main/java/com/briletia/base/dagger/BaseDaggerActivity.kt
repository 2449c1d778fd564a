/*
 * Injects the activity's dependencies before the superclass onCreate runs, and returns the
 * injected dispatcher as its AndroidInjector.
 */
package com.briletia.base.dagger

import android.os.Bundle
import androidx.annotation.CallSuper
import com.briletia.base.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import injection.InjectionHelper
import injection.InjectorProvider
import javax.inject.Inject

abstract class BaseDaggerActivity : BaseActivity(), InjectorProvider {
    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    final override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that injected lateinit fields are set before any subclass
        // onCreate code reads them.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
    }
}
