/*
 * Shows a web page in a plain Dialog built in code. newInstance stores the url and the title flag
 * in the fragment arguments and sets whether the dialog can be cancelled. onCreateDialog reads the
 * arguments back and stacks, top to bottom, an optional title, the WebView and a close text. The
 * close action is kept only in a field, not in the arguments, so it is set through
 * setClickCloseAction after the fragment is created.
 */
package queuerule

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * 排队规则: the queue rule page in a dialog, with a title and a close button.
 */
class QueueRuleDialogFragment : DialogFragment() {

    private var clickCloseAction: (() -> Unit)? = null

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_SHOW_TITLE = "show_local_title"

        fun newInstance(url: String?, showLocalTitle: Boolean, cancelable: Boolean): QueueRuleDialogFragment {
            return QueueRuleDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                    putBoolean(KEY_SHOW_TITLE, showLocalTitle)
                }
                // This is set on the fragment, not on the Dialog, because DialogFragment applies
                // it to the dialog it creates.
                isCancelable = cancelable
            }
        }
    }

    fun setClickCloseAction(action: (() -> Unit)?) {
        clickCloseAction = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The result is compared to true because arguments may be null; a missing flag reads
        // false, so no title is added.
        if (arguments?.getBoolean(KEY_SHOW_TITLE) == true) {
            content.addView(TextView(context).apply { text = "排队规则" })
        }
        val web = WebView(context)
        // A null url or missing arguments skip loadUrl and leave the WebView blank.
        arguments?.getString(KEY_URL)?.let { web.loadUrl(it) }
        // A height of 0 with weight 1 lets the page fill whatever height the title and the close
        // text leave.
        content.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        content.addView(TextView(context).apply {
            text = "关闭"
            setOnClickListener {
                clickCloseAction?.invoke()
                // The caller's action runs first, then the dialog is dismissed with state loss
                // allowed, so a click after onSaveInstanceState does not throw.
                dismissAllowingStateLoss()
            }
        })
        return Dialog(context).apply {
            setContentView(content)
            // The page takes the room left under the title: the window gets a size of its own (wrapped, the page had none).
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.displayMetrics.heightPixels * 2 / 3)
        }
    }
}
