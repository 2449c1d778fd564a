/*
 * Receives the token-phase events for one login request and forwards them to the LoginCallback of
 * the wrapped PreLoginListener, using that listener's manager for dialogs. Each forwarding handler
 * returns first if the callback is null. c shows the loading dialog and then reports
 * onLoginStarted. e records the error text in an analytics event and offers the fallback dialog. g
 * passes the token on.
 */
package app.phoneauth;

import android.content.Context;
import android.text.TextUtils;

import com.melberen.common.utils.LogExtKt;

import db.i_2;

import org.json.JSONObject;

import analytics.SensorsTracker;

class TokenListener implements i_2 {
    private final PreLoginListener preLoginListener;

    TokenListener(PreLoginListener preLoginListener) {
        this.preLoginListener = preLoginListener;
    }

    @Override
    public void a() {
        if (preLoginListener.callback == null) return;
        preLoginListener.callback.onCancelLogin();

    }

    @Override
    public void b(Context context, JSONObject response) {
    }

    @Override
    public void c(Context context, JSONObject response) {
        // The loading dialog is shown even when the callback is null, because the null check comes
        // after it.
        preLoginListener.manager.showLoadingDialog(context);
        if (preLoginListener.callback == null) return;
        preLoginListener.callback.onLoginStarted();
    }

    @Override
    public void d(Context context, JSONObject response) {
    }

    @Override
    public void e(String msg) {
        LogExtKt.log(PhoneAuthManager.TAG, "获取一键登录token失败：" + msg);
        if (preLoginListener.callback == null) return;
        // A null or empty message is replaced by "empty token", so both the tracked event and the
        // fallback dialog get non-empty text.
        if (TextUtils.isEmpty(msg)) {
            String value = "empty token";
            SensorsTracker.INSTANCE.putEventParam("B_109901300000102", "ext0", value).flushEvents();
            preLoginListener.manager.showFallbackDialog(preLoginListener.callback, value);
        } else {
            SensorsTracker.INSTANCE.putEventParam("B_109901300000102", "ext0", msg).flushEvents();
            preLoginListener.manager.showFallbackDialog(preLoginListener.callback, msg);
        }
    }


    @Override
    public void f() {
        if (preLoginListener.callback == null) return;
        preLoginListener.callback.onSwitchAccount();

    }

    @Override
    public void g(String token, String code) {
        LogExtKt.log(PhoneAuthManager.TAG, "获取一键登录token成功");
        if (preLoginListener.callback == null) return;
        // The code argument is not forwarded; only the token reaches the callback.
        preLoginListener.callback.onSuccess2(token);
    }

}
