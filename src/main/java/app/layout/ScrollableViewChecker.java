package app.layout;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/**
 * Tells ScrollTargetHelper where its touch search stops: a view that scrolls its own content is
 * judged as a whole, its children are not searched.
 */
final class ScrollableViewChecker {

    private ScrollableViewChecker() {
    }

    static boolean shouldSkipChildren(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof HorizontalScrollView
                || view instanceof ScrollingView || view instanceof NestedScrollingChild || view instanceof WebView;
    }
}
