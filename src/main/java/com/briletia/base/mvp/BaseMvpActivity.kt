/*
 * Adds an injected presenter to the dagger activity and registers it as a lifecycle observer, so
 * the presenter's lifecycle callbacks follow the activity.
 */
package com.briletia.base.mvp

import android.os.Bundle
import androidx.annotation.CallSuper
import com.briletia.base.dagger.BaseDaggerActivity
import contract.MvpView
import javax.inject.Inject

/**
 * 支持[MvpView]、[BasePresenter]
 */
abstract class BaseMvpActivity<P : BasePresenter<*>> : BaseDaggerActivity(), MvpView<P> {
    @Inject
    lateinit var presenter: P

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is set only by the injection inside super.onCreate, so this must come after
        // that call.
        lifecycle.addObserver(presenter)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }

    /**
     * Network errors are ignored unless a subclass overrides this.
     */
    override fun onNetException(code: Int, message: String?) { }
}
