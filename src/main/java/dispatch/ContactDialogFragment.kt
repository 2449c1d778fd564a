/*
 * Shows a web page below a back arrow on a white panel whose top padding of topOffset pixels keeps
 * its content below that line. newInstance stores the URL and offset in the arguments bundle, and
 * onCreateView reads them back from there. The fragment therefore has to be created through
 * newInstance, because requireArguments throws when no bundle was set. Tapping the arrow removes
 * the fragment from its parent fragment manager.
 */
package dispatch

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A guide page of the settings panel: the page at the given URL, laid over the panel below its
 * header (topOffset pixels); "‹" takes it away again.
 */
class ContactDialogFragment : Fragment() {

    companion object {
        private const val KEY_URL = "guide_url"
        private const val KEY_TOP_OFFSET = "top_offset"

        /**
         * A null url is stored as it is; onCreateView replaces it before loading so that loadUrl
         * always receives a non-null String.
         */
        fun newInstance(url: String?, topOffset: Int): ContactDialogFragment {
            val fragment = ContactDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_URL, url)
                putInt(KEY_TOP_OFFSET, topOffset)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(Color.WHITE)
        // topOffset is in raw pixels and goes straight into setPadding, unlike the back arrow's
        // size below, which is converted from dp.
        content.setPadding(0, requireArguments().getInt(KEY_TOP_OFFSET), 0, 0)
        // Touches end here instead of reaching the panel underneath.
        content.isClickable = true

        val back = TextView(context)
        back.text = "‹"
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
        back.setTextColor(Color.parseColor("#333333"))
        back.gravity = Gravity.CENTER
        back.contentDescription = "返回"
        // commitAllowingStateLoss still removes the page after the host's state has been saved,
        // where commit would throw; the removal can then be lost if that saved state is restored.
        back.setOnClickListener { parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss() }
        // 48 dp in pixels: at density 1.5 this is 72 px, and toInt truncates any fraction.
        val size = (48 * resources.displayMetrics.density).toInt()
        content.addView(back, LinearLayout.LayoutParams(size, size))

        val web = WebView(context)
        web.loadUrl(requireArguments().getString(KEY_URL) ?: "")
        // With MATCH_PARENT height inside the vertical layout, the web view takes all the space
        // left below the arrow.
        content.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return content
    }
}
