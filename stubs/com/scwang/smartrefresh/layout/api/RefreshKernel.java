// Stand-in for SmartRefreshLayout's RefreshKernel (the library is not served by Maven Central).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * What the refresh layout offers a header it hosts.
 */
public interface RefreshKernel {
    /** Paints the layout's background behind the given header in the given colour. */
    void requestDrawBackgroundFor(@NonNull View header, int color);
}
