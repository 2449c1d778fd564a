/*
 * Shows a ProgressBar dialog over an activity, keeping at most one Dialog in the field. show
 * reuses or replaces it, and dismiss closes it and forgets it. show does nothing for a null,
 * finishing or destroyed activity.
 */
package app.storage;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner dialog over an activity. One instance shows at most one dialog at a time.
 */
public class LoadingDialog {
    private Dialog dialog;

    public void show(Activity activity, boolean cancelable) {
        if (!ActivityChecks.isActivityValid(activity)) {
            return;
        }
        // If a dialog is already showing on the same activity, only its cancelable flag changes.
        // On another activity the old one is dismissed first, so no window stays on the earlier
        // activity.
        if (dialog != null && dialog.isShowing()) {
            if (dialog.getOwnerActivity() == activity) {
                dialog.setCancelable(cancelable);
                return;
            }
            dismiss();
        }
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            Activity owner = dialog.getOwnerActivity();
            // A destroyed owner's window is gone, so dismiss is skipped; the field is cleared
            // either way, so the next show builds a fresh dialog.
            if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
