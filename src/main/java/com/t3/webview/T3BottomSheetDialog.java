package com.t3.webview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet dialog of the app's pickers: opens fully expanded at the bottom of the screen.
 */
public class T3BottomSheetDialog extends BottomSheetDialog {

    public T3BottomSheetDialog(@NonNull Context context) {
        super(context);
        getBehavior().setSkipCollapsed(true);
        getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
    }
}
