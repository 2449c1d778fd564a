/*
 * Handles the outcome of the pre-login started by requestLoginToken. On failure it reports a fixed
 * message to the callback. On success it requests the token, using the page config captured at
 * request time and a TokenListener that reads this object's package-visible fields.
 */
package app.phoneauth;

import android.app.Activity;
import android.content.Context;

import com.melberen.common.utils.ActivityStackUtils;
import com.melberen.common.utils.LogExtKt;

import db.h_2;

import eb.b;

class PreLoginListener implements h_2 {
    final Context context;
    final PhoneAuthManager.LoginCallback callback;
    final b authConfig;
    final PhoneAuthManager manager;

    PreLoginListener(PhoneAuthManager manager,
                            Context context,
                            PhoneAuthManager.LoginCallback callback,
                            b authConfig) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.authConfig = authConfig;
    }

    @Override
    public void a(String code) {
        LogExtKt.log(PhoneAuthManager.TAG, "预登录失败：" + code);
        // With a null callback, a failure is only logged.
        if (callback == null) return;
        callback.onFailure("预登录失败");

    }

    @Override
    public void b() {
        LogExtKt.log(PhoneAuthManager.TAG, "预登录成功");
        Activity activity = ActivityStackUtils.INSTANCE.getTopActivity();
        // Uses the same host choice as requestLoginToken, but re-evaluated now: the context if it
        // is an Activity, otherwise the current top activity.
        Activity targetActivity = context instanceof Activity ? (Activity) context : activity;
        eb.a_2.s().w(targetActivity, new TokenListener(this), authConfig);
    }
}
