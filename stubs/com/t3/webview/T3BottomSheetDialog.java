// Stand-in for the web view library's bottom sheet dialog (the library cannot be had): a material
// bottom sheet that opens fully expanded.
package com.t3.webview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class T3BottomSheetDialog extends BottomSheetDialog {

    public T3BottomSheetDialog(@NonNull Context context) {
        super(context);
        getBehavior().setSkipCollapsed(true);
        getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
    }
}
