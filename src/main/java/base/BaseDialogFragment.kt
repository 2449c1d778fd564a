package base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.storage.LoadingDialog
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import injection.InjectorProvider

/**
 * A dialog fragment inflated from [getLayoutId] and bound with [createBinding]; [initView]
 * sets it up. The window is transparent, dimmed by [getDimAmount]. Showing after the host's
 * state is saved is allowed (the dialog is then committed with state loss). [showLoading] shows a
 * spinner over the host activity until [hideLoading] or the view goes.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment(), InjectorProvider {
    lateinit var binding: VB

    /** The inflated view, from onCreateView on. */
    @JvmField
    var rootView: View? = null

    /** Set by Dagger for the dialogs it injects. */
    @set:Inject
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    override fun androidInjector(): AndroidInjector<Any> =
        androidInjector ?: throw IllegalStateException("${javaClass.simpleName} was not injected")

    abstract fun getLayoutId(): Int

    abstract fun createBinding(view: View): VB

    open fun initView() {}

    open fun getDimAmount(): Float = 0.5f

    fun getViewBinding(): VB = binding

    private var loadingDialog: LoadingDialog? = null

    open fun showLoading() {
        val host = activity ?: return
        val dialog = loadingDialog ?: LoadingDialog().also { loadingDialog = it }
        dialog.show(host, true)
    }

    open fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        rootView = view
        binding = createBinding(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setDimAmount(getDimAmount())
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } else {
            super.show(manager, tag)
        }
    }

}
