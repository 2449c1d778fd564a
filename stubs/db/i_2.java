// Stand-in for the carrier one-key login SDK's auth-page callback: a() cancelled, b/c/d page
// events (c: login button pressed), e(msg) token failure, f() switch account, g(token, code) token.
package db;

import android.content.Context;

import org.json.JSONObject;

public interface i_2 {
    void a();

    void b(Context context, JSONObject response);

    void c(Context context, JSONObject response);

    void d(Context context, JSONObject response);

    void e(String msg);

    void f();

    void g(String token, String code);
}
