// Stand-in for the LoadingLayout library's state container (not on Maven Central): shows its
// content, a loading text, or an error text that retries on tap.
package ezy.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Keeps one full-size TextView over its children for the loading and error states. show() adds
 * that view if onFinishInflate has not already done so, sets its text and whether a tap reaches
 * the retry listener, and brings it to the front. showContent only hides it.
 */
public class LoadingLayout extends FrameLayout {

    private final TextView stateView;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(Color.parseColor("#999999"));
        stateView.setBackgroundColor(Color.WHITE);
        stateView.setVisibility(GONE);
        stateView.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LoadingLayout setRetryListener(OnClickListener listener) {
        this.retryListener = listener;
        return this;
    }

    public LoadingLayout showLoading() {
        show("加载中…", false);
        return this;
    }

    public LoadingLayout showError() {
        show("加载失败，点击重试", true);
        return this;
    }

    public LoadingLayout showContent() {
        stateView.setVisibility(GONE);
        return this;
    }

    private void show(String text, boolean clickable) {
        if (stateView.getParent() == null) {
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        stateView.setText(text);
        stateView.setClickable(clickable);
        stateView.setVisibility(VISIBLE);
        stateView.bringToFront();
    }
}
