package base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.briletia.base.mvp.BasePresenter

/**
 * An MVP fragment whose view is bound to a view binding ([bindView]) before [afterViewCreate].
 */
abstract class BaseFragment<P : BasePresenter<*>, VB : ViewBinding> : BaseMvpFragment<P>() {
    lateinit var binding: VB

    abstract fun bindView(view: View): VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = bindView(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
