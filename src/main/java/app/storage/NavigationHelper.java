package app.storage;

import com.alibaba.android.arouter.launcher.ARouter;

import app.url.UrlConfig;

/**
 * Opens the pages several screens reach from their title bar or menus.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    /** The customer service chat, in the app's common web page. */
    public static void openCustomerService() {
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", UrlConfig.getChatUrl())
                .navigation();
    }
}
