package app.refresh.listener;

/**
 * Told whether the app bar is fully expanded and whether it is fully collapsed.
 */
public interface ScrollStateListener {
    void onScrollChanged(boolean expanded, boolean collapsed);
}
