/*
 * Shows a modal permission prompt as a plain Dialog whose title, body and button text come from a
 * Builder. Builder collects the values, and show creates a fresh PermissionDialog, hands it the
 * builder and shows it. The dialog reads the builder once, in onCreate, after inflating its
 * layout, and tapping the button calls the listener and then dismisses.
 */
package permission.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.briletia.platform_permission.R

/**
 * A null activity fails here through the non-null assertion; Builder always passes its own
 * non-null activity.
 */
class PermissionDialog(context: Activity?) : Dialog(context!!) {
    private var builder: Builder? = null

    /**
     * Must run after setContentView, because the lookups search the inflated layout; a missing
     * title or content view is tolerated, but a missing button throws.
     */
    private fun initViews() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle?.text = builder?.getTitle()
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent?.text = builder?.getContent()
        val tvConfirm = findViewById<TextView>(R.id.btn_confirm)!!
        tvConfirm.text = builder?.getConfirmText()
        val dialog = this
        // The listener runs before the dismiss, and with a null builder or listener the tap just
        // closes the dialog.
        tvConfirm.setOnClickListener {
            builder?.getListener()?.onConfirm()
            dialog.dismiss()
        }
    }

    fun setBuilder(mBuilder: Builder?) {
        this.builder = mBuilder
    }

    /**
     * Despite the name, the size wraps the layout's content; the transparent background lets the
     * layout's own shape show over a 70 percent dim.
     */
    private fun setDialogWidth() {
        window!!.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.7f)
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            //translucent status bar
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // This assignment adds to the flags already set rather than replacing them.
            attributes.flags = attributes.flags or
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.platform_permission_dialog)
        initViews()
        setDialogWidth()
        // With both turned off, back presses and outside touches leave the dialog up, so the
        // confirm button is how the user closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    interface Listener {
        fun onConfirm()
    }

    class Builder(private val activity: Activity) {
        private var title: String? = null
        private var content: CharSequence? = null
        private var confirmText: String? = null
        private var listener: Listener? = null

        fun getConfirmText(): String? {
            return confirmText
        }

        fun getListener(): Listener? {
            return listener
        }

        fun getContent(): CharSequence? {
            return content
        }

        fun getTitle(): String? {
            return title
        }

        fun setConfirmText(confirmBtnText: String?): Builder {
            this.confirmText = confirmBtnText
            return this
        }

        fun setListener(listener: Listener?): Builder {
            this.listener = listener
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            this.content = content
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * Each call builds a new dialog that shares this builder, so the values set before show
         * are the ones onCreate displays.
         */
        fun show() {
            val dialog: PermissionDialog = PermissionDialog(activity)
            dialog.setBuilder(this)
            dialog.show()
        }
    }
}
