package base

import android.os.Bundle
import androidx.annotation.CallSuper
import com.briletia.base.mvp.BasePresenter
import contract.MvpView
import javax.inject.Inject

/**
 * A Dagger fragment with an injected presenter that follows the fragment's lifecycle.
 */
abstract class BaseMvpFragment<P : BasePresenter<*>> : BaseDaggerFragment(), MvpView<P> {
    @Inject
    lateinit var presenter: P

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happened in onAttach, so presenter is set here.
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(presenter)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }

    /** Network errors are ignored by default; override to react to them. */
    override fun onNetException(code: Int, message: String?) {}
}
