package deeplink;

import android.net.Uri;

/**
 * A link to open later (e.g. once login has finished).
 */
public class PendingUriRoute implements Runnable {
    public final Uri uri;

    public PendingUriRoute(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void run() {
        UriRouter.route(uri);
    }
}
