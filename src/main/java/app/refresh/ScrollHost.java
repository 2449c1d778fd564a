package app.refresh;

/**
 * A view that scrolls with a behavior which can be switched off (AppBarLayoutHelper does so
 * before it follows the app bar's offsets).
 */
public interface ScrollHost {

    ScrollBehavior getScrollBehavior();

    interface ScrollBehavior {
        void setScrollEnabled(boolean enabled);
    }
}
