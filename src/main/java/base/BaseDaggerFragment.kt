package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.backpress.BackPressFragment
import app.storage.LoadingDialog
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import injection.InjectionHelper
import injection.InjectorProvider
import javax.inject.Inject

/**
 * A fragment injected by Dagger when it attaches, with its layout from [getFragmentLayoutId]
 * and its set-up in [afterViewCreate]. Back presses reach it through [onBackPressedImpl].
 */
abstract class BaseDaggerFragment : Fragment(), InjectorProvider, BackPressFragment {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private var loadingDialog: LoadingDialog? = null

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so @Inject fields are set before any lifecycle code.
        InjectionHelper.inject(this)
        super.onAttach(context)
    }

    abstract fun getFragmentLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getFragmentLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterViewCreate(view, savedInstanceState)
    }

    /** The view is inflated: bind and set it up. */
    open fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
    }

    override fun onBackPressedImpl(): Boolean = false

    @JvmOverloads
    fun showLoading(cancelable: Boolean = true) {
        val host = activity ?: return
        if (loadingDialog == null) loadingDialog = LoadingDialog()
        loadingDialog!!.show(host, cancelable)
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
    }
}
