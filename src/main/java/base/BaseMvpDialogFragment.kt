/*
 * Injects the dialog in onAttach, before the framework's attach work. It then adds the presenter
 * as a lifecycle observer in onCreate and removes it in onDestroy, so the presenter follows the
 * dialog's lifecycle between those calls.
 */
package base

import android.content.Context
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.briletia.base.mvp.BasePresenter
import contract.MvpView
import injection.InjectionHelper
import javax.inject.Inject

/**
 * A bound dialog fragment with a Dagger-injected presenter that follows its lifecycle.
 */
abstract class BaseMvpDialogFragment<P : BasePresenter<*>, VB : ViewBinding> : BaseDialogFragment<VB>(), MvpView<P> {
    @Inject
    lateinit var presenter: P

    override fun onAttach(context: Context) {
        InjectionHelper.inject(this)
        super.onAttach(context)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is already set here because onAttach runs before onCreate.
        lifecycle.addObserver(presenter)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }

    override fun onNetException(code: Int, message: String?) {}
}
