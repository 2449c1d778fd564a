/*
 * Shows the same permission prompt as a DialogFragment, so a fragment manager owns it across its
 * lifecycle. FragmentBuilder collects the title, content, button text and listener, binds to the
 * activity's support manager or a fragment's child manager, and show adds a new fragment through
 * that manager. The view is inflated in onCreateView, filled from the builder in onViewCreated,
 * and sized in onStart once the dialog window exists. Show and dismiss both commit while allowing
 * state loss, so neither throws after the host has saved its state.
 */
package permission.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.briletia.platform_permission.R

class PermissionFragment: DialogFragment() {
    private var builder: FragmentBuilder? = null
    private lateinit var mView:View

    companion object Factory {
        /**
         * The arguments bundle stays empty; the builder reaches the fragment through setBuilder,
         * not through arguments.
         */
        private fun newFragment():PermissionFragment {
            return PermissionFragment().apply {
                val args = Bundle()
                arguments = args
            }
        }
    }

    /**
     * The width is 90 percent of the display width, so 1080 px gives 972, while the height keeps
     * the window's current value; back presses and outside touches also stop closing the dialog.
     */
    private fun setDialogWidth() {
        dialog?.let {
            it.setCancelable(false)
            it.window!!.setGravity(Gravity.CENTER)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window!!.setDimAmount(0.7f)
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            val dialogWidth = (dm.widthPixels * 0.9).toInt()
            it.window!!.setLayout(dialogWidth, it.window!!.attributes.height)
        }
    }

    /**
     * Reads mView, so it works only after onCreateView has assigned it; a null builder leaves the
     * texts empty.
     */
    fun initView() {
        val tvTitle = mView.findViewById<TextView>(R.id.tv_title)
        tvTitle?.text = builder?.getTitle()
        val tvContent = mView.findViewById<TextView>(R.id.tv_content)
        tvContent?.text = builder?.getContent()
        val tvConfirm = mView.findViewById<TextView>(R.id.btn_confirm)!!
        tvConfirm.text = builder?.getConfirmText()
        val dialog = this
        tvConfirm.setOnClickListener {
            builder?.getListener()?.onConfirm()
            dialog.dismiss()
        }
    }

    fun setBuilder(mBuilder: FragmentBuilder?) {
        this.builder = mBuilder
    }

    class FragmentBuilder {
        private val fragmentManager: FragmentManager
        private var title: String? = null
        private var content: CharSequence? = null
        private var confirmText: String? = null
        private var listener: FragmentListener? = null

        constructor(activity: FragmentActivity) {
            fragmentManager = activity.supportFragmentManager
        }

        /**
         * Using the child manager ties the dialog to that fragment's lifecycle instead of the
         * activity's.
         */
        constructor(fragment: Fragment) {
            fragmentManager = fragment.childFragmentManager
        }

        fun getConfirmText(): String? {
            return confirmText
        }

        fun getListener(): FragmentListener? {
            return listener
        }

        fun getContent(): CharSequence? {
            return content
        }

        fun getTitle(): String? {
            return title
        }

        fun setConfirmText(confirmBtnText: String?): FragmentBuilder {
            this.confirmText = confirmBtnText
            return this
        }

        fun setListener(listener: FragmentListener): FragmentBuilder {
            this.listener = listener
            return this
        }

        fun setContent(content: CharSequence?): FragmentBuilder {
            this.content = content
            return this
        }

        fun setTitle(title: String?): FragmentBuilder {
            this.title = title
            return this
        }

        fun show() {
            val dialog: PermissionFragment = PermissionFragment.newFragment()
            dialog.setBuilder(this)
            dialog.show(fragmentManager, PermissionFragment::class.java.simpleName)
        }
    }

    interface FragmentListener {
        fun onConfirm()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title feature has to be removed before the dialog's content is set, which happens
        // after this view is returned.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mView = inflater.inflate(R.layout.platform_permission_dialog, container, false)
        return mView
    }

    override fun onStart() {
        super.onStart()
        setDialogWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Replaces the base show so the add can be committed while allowing state loss. The reflected
     * fields get the values the base show assigns, dismissed false and shown-by-me true, so later
     * dismissal logic treats this fragment as shown. A reflection failure is only printed, and the
     * add still goes ahead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Sets the private show-state flags via reflection on this fragment
        try {
            this@PermissionFragment.apply {
                var dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissed.isAccessible = true
                dismissed[this] = false
                var shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMe.isAccessible = true
                shownByMe[this] = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        manager.beginTransaction().apply {
            add(this@PermissionFragment, tag)
        }.commitAllowingStateLoss()
    }

    /**
     * Routes every dismiss call on this fragment, including the confirm button's, through the path
     * that tolerates state loss.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }
}
