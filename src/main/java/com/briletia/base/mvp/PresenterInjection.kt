/*
 * Sets presenter on four kinds of MVP screen, one overload per screen type. @JvmStatic turns each
 * overload into a plain static method that Java can call. The type parameter P ties the
 * presenter's type to the screen's, so a presenter of the wrong type does not compile.
 */
package com.briletia.base.mvp

import base.BaseMvpDialogFragment
import base.BaseMvpFragment

/**
 * Sets the presenter that Dagger hands to an MVP screen (the generated MembersInjectors call
 * these).
 */
object PresenterInjection {
    @JvmStatic
    fun <P : BasePresenter<*>> injectPresenter(instance: BaseMvpFragment<P>, presenter: P) {
        instance.presenter = presenter
    }

    @JvmStatic
    fun <P : BasePresenter<*>> injectPresenter(instance: BaseMvpActivity<P>, presenter: P) {
        instance.presenter = presenter
    }

    @JvmStatic
    fun <P : BasePresenter<*>> injectPresenter(instance: BaseMvpDelegateActivity<P, *>, presenter: P) {
        instance.presenter = presenter
    }

    @JvmStatic
    fun <P : BasePresenter<*>> injectPresenter(instance: BaseMvpDialogFragment<P, *>, presenter: P) {
        instance.presenter = presenter
    }
}
