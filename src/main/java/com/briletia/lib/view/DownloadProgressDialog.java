/*
 * Wraps a single horizontal progress bar in a dialog the caller drives: updateProgress while
 * downloading, close when done.
 */
package com.briletia.lib.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A dialog that shows a download's progress (0-100) and cannot be cancelled by the user.
 */
public class DownloadProgressDialog extends Dialog {
    private final ProgressBar progressBar;

    public DownloadProgressDialog(Activity activity) {
        super(activity);
        // The horizontal style attribute gives a bar rather than the default spinner, and max 100
        // lets a percent go straight to setProgress.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        setContentView(progressBar);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void updateProgress(int percent) {
        progressBar.setProgress(percent);
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
