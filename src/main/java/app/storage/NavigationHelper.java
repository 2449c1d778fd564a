package app.storage;

import app.url.UrlConfig;
import common.WebNavigator;

/**
 * Opens the pages several screens reach from their title bar or menus.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    /** The customer service chat, in the app's common web page. */
    public static void openCustomerService() {
        WebNavigator.INSTANCE.openUrl(UrlConfig.getChatUrl());
    }
}
