/*
 * Starts a login through the given router service, passing null as the second argument and
 * returning the service's boolean result.
 */
package app.login.route;

import android.content.Context;

import com.briletia.lib.route.ILoginRouterService;

public final class LoginRouterUtil {
  public static boolean login(ILoginRouterService service, Context context,
                              boolean savePullDataOption) {
    return service.tryLogin(context, null, savePullDataOption);
  }
}
