package contract;

/**
 * A screen driven by presenter P.
 */
public interface MvpView<P> {
    /** A request made for this screen failed with code and message. */
    void onNetException(int code, String message);
}
