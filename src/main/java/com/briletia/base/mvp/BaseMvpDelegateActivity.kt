/*
 * Like the MVP activity, but injects both a presenter and an extension delegate and registers each
 * as a lifecycle observer, so both follow the activity's lifecycle.
 */
package com.briletia.base.mvp

import android.os.Bundle
import androidx.annotation.CallSuper
import com.briletia.base.dagger.BaseDaggerActivity
import contract.ExtendDelegate
import contract.MvpView
import javax.inject.Inject

/**
 * 功能与Activity绑定的、随其生命周期走的扩展类
 */
abstract class BaseMvpDelegateActivity<
        P : BasePresenter<*>,
        T : ExtendDelegate>: BaseDaggerActivity(), MvpView<P> {
    @Inject
    lateinit var presenter: P

    @Inject
    lateinit var extendDelegate: T

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers need super.onCreate to run first, because that call performs the
        // injection that sets these lateinit fields.
        lifecycle.addObserver(presenter)
        lifecycle.addObserver(extendDelegate)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
        lifecycle.removeObserver(extendDelegate)
    }

    /**
     * Network errors are ignored by default.
     */
    override fun onNetException(code: Int, message: String?){}
}
