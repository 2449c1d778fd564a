package f4

import app.storage.AppManager
import dialog.DialogBuilder

/**
 * A prompt dialog built without a context: it shows over the current activity, through
 * [DialogBuilder]. Type 1 is a plain prompt; the text size (sp) applies to the message.
 */
class DialogHelper {

    /** The action of a button. */
    interface ActionListener {
        fun onAction()
    }

    class Builder {
        private var type = 0
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var cancelText: CharSequence? = null
        private var confirmText: CharSequence? = null
        private var confirmListener: ActionListener? = null
        private var textSize = 0
        private var cancelable = false
        private var canceledOnTouchOutside = false

        fun setType(type: Int) = apply { this.type = type }

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setCancelText(text: CharSequence?) = apply { this.cancelText = text }

        fun setConfirmText(text: CharSequence?) = apply { this.confirmText = text }

        fun setConfirmListener(listener: ActionListener?) = apply { this.confirmListener = listener }

        fun setTextSize(size: Int) = apply { this.textSize = size }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(value: Boolean) = apply { this.canceledOnTouchOutside = value }

        /** Shows the dialog; nothing when there is no current activity. */
        fun show(): DialogBuilder? {
            val activity = AppManager.getInstance().currentActivity() ?: return null
            val builder = DialogBuilder.Builder(activity)
                .setType(type)
                .setTitle(title)
                .setMessage(message)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(canceledOnTouchOutside)
                .setOnPositiveClick { confirmListener?.onAction() }
            if (textSize > 0) {
                builder.setMessageTextSize(textSize)
            }
            return builder.show()
        }
    }
}
