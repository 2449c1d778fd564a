package deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.lib.config.ExtraKey;
import com.briletia.lib.config.RoutePath;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.driver.flutter.FlutterActivity;
import com.melberen.common.ApplicationKt;

import app.storage.AppManager;
import app.storage.Logger;

import java.util.Collections;
import java.util.Map;

/**
 * Opens a link: web links (http/https) in the common web page, Flutter pages
 * (scheme://flutter/page?query) in the Flutter host, app links
 * (scheme://group/page?query) on the ARouter page "/group/page" (or the route that page answers
 * under) with the query as string extras; a dialog's page shows over the page on top.
 */
public final class UriRouter {
    public static final String TAG = "UriRouter";
    public static final UriRouter INSTANCE = new UriRouter();
    public static final UriRouter instance = INSTANCE;

    /** Links whose page answers under another route: link path -> route. */
    private static final Map<String, String> LINKED_ROUTES =
            Collections.singletonMap("/app/orderDetectDialog", "/fragment/order_detect_dialog");

    private static Context routeContext;

    private UriRouter() {
    }

    /** Binds the context that routes without one of their own are started from. */
    public static void init() {
        routeContext = ApplicationKt.getAppContext();
    }

    private static Context context() {
        return routeContext != null ? routeContext : ApplicationKt.getAppContext();
    }

    public static void route(Uri uri) {
        route(uri, null);
    }

    public static void route(Uri uri, Context context) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return;
        }
        Context ctx = context != null ? context : context();
        String scheme = uri.getScheme();
        Logger.log(TAG, "route: " + uri);
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            ARouter.getInstance().build(RoutePath.WEB + RoutePath.WEB_COMMON)
                    .withString(ExtraKey.COMMON_KEY_URL, uri.toString())
                    .navigation(ctx);
            return;
        }
        if (TextUtils.isEmpty(uri.getHost()) || TextUtils.isEmpty(uri.getPath())) {
            Logger.warn(TAG, "not a page link: " + uri);
            return;
        }
        if ("flutter".equals(uri.getHost())) {
            // A Flutter page: the Flutter host opens it, the link naming the page and its query.
            Intent page = new Intent(ctx, FlutterActivity.class).setData(uri);
            if (!(ctx instanceof Activity)) {
                page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(page);
            return;
        }
        String path = "/" + uri.getHost() + uri.getPath();
        Postcard postcard = ARouter.getInstance().build(LINKED_ROUTES.getOrDefault(path, path));
        for (String name : uri.getQueryParameterNames()) {
            postcard.withString(name, uri.getQueryParameter(name));
        }
        Object page = postcard.navigation(ctx);
        // A dialog's route gives the dialog: it shows over the page on top.
        FragmentActivity top = page instanceof DialogFragment ? AppManager.getInstance().currentActivity() : null;
        if (top != null) {
            ((DialogFragment) page).show(top.getSupportFragmentManager(), page.getClass().getSimpleName());
        }
    }

    public static void open(Uri uri) {
        route(uri, null);
    }

    public static void navigate(Uri uri) {
        route(uri, null);
    }

    /** Routes at once when logged in; otherwise opens login, which routes after signing in. */
    public static void routeWithLogin(Uri uri) {
        ILoginRouterService login = ARouter.getInstance().navigation(ILoginRouterService.class);
        if (login == null || login.isLoggedIn()) {
            route(uri, null);
        } else {
            login.loginWithCallback(context(), null, true, new PendingUriRoute(uri));
        }
    }
}
