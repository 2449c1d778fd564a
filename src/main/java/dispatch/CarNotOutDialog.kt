package dispatch

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide

/**
 * "Long time not driven" prompt of the settings panel: the car's picture and the question whether
 * the driver still drives that car. "是" confirms (closes the panel), "更换车辆" opens the bind page,
 * "不是" tells the server the car is no longer driven. Back does not close it.
 */
class CarNotOutDialog : DialogFragment() {

    var onConfirmListener: (() -> Unit)? = null
    var onBindListener: (() -> Unit)? = null
    var onCancelListener: (() -> Unit)? = null

    companion object {
        private const val KEY_URL = "car_url"
        private const val KEY_MESSAGE = "message"

        fun show(activity: FragmentActivity, url: String?, message: String?): CarNotOutDialog {
            val dialog = CarNotOutDialog()
            dialog.arguments = Bundle().apply {
                putString(KEY_URL, url)
                putString(KEY_MESSAGE, message)
            }
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, "ComponentContract")
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val padding = (20 * resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, 0)
        val url = arguments?.getString(KEY_URL)
        if (!url.isNullOrEmpty()) {
            val image = ImageView(context)
            content.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (120 * resources.displayMetrics.density).toInt()))
            Glide.with(this).load(url).into(image)
        }
        val text = TextView(context)
        text.text = arguments?.getString(KEY_MESSAGE)
        content.addView(text)
        return AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton("是") { _, _ -> onConfirmListener?.invoke() }
            .setNeutralButton("更换车辆") { _, _ -> onBindListener?.invoke() }
            .setNegativeButton("不是") { _, _ -> onCancelListener?.invoke() }
            .create()
    }
}
