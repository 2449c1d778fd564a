package com.briletia.lib.utils.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The plain pull-to-refresh header: a small spinner centred at the header's bottom edge.
 */
public class RefreshLoadHeaderView extends FrameLayout {

    public RefreshLoadHeaderView(Context context) {
        super(context);
        ProgressBar progress = new ProgressBar(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }
}
