/*
 * Connects a ScrollHost to an AppBarLayout inside a CoordinatorLayout. When the given view is a
 * CoordinatorLayout, the host's scroll behavior is disabled, and a listener on each direct
 * AppBarLayout child forwards offset changes to the ScrollStateListener. For any other view
 * nothing happens.
 */
package app.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.refresh.ScrollHost;
import app.refresh.listener.ScrollStateListener;

public class AppBarLayoutHelper {

    public static void applyCoordinatorScroll(View view, ScrollHost scrollHost, ScrollStateListener listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                scrollHost.getScrollBehavior().setScrollEnabled(false);
                listenAppBarOffsets((ViewGroup) view, listener);
            }
        } catch (Throwable e) {
        }
    }

    public static void listenAppBarOffsets(ViewGroup coordinatorLayout, ScrollStateListener listener) {
        // Only direct children are checked. Listeners are added and never removed, so a second
        // call attaches a second listener.
        for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
            View child = coordinatorLayout.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // For a scroll range of 200, an offset of 0 gives (true, false), -50 gives
                        // (false, false) and -200 gives (false, true).
                        listener.onScrollChanged(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                    }
                });
            }
        }
    }
}
