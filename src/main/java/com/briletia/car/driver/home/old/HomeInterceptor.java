/*
 * ARouter interceptor that reroutes any navigation to "/home/index" to "/home/old_home", copying
 * its two boolean extras, and adds the contract URL and sign flag to "/app/sign" before letting it
 * go on. Every other path continues unchanged, and each branch ends the chain by either
 * interrupting or continuing.
 */
package com.briletia.car.driver.home.old;

import android.content.Context;
import android.os.Bundle;

import app.storage.Logger;
import app.url.UrlConfig;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

@Interceptor(priority = 1, name = "新首页拦截器")
public class HomeInterceptor implements IInterceptor {

    public static final String TAG = "HomeInterceptor";
    @Override
    public void init(Context context) {

        // Runs when ARouter sets up its interceptors; here it only logs.
        Logger.log(TAG, "init");
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if ("/home/index".equals(postcard.getPath())) {

            // The rerouted navigation passes through this interceptor again, and "/home/old_home"
            // falls to the else branch, so it does not loop.
            callback.onInterrupt(null);

            Bundle bundle = postcard.getExtras();

            // A null bundle or an absent key both give false for each flag.
            ARouter.getInstance()
                    .build("/home/old_home")
                    .withBoolean("fromLogin", bundle != null && bundle.getBoolean("fromLogin"))
                    .withBoolean("select_home_tab_key", bundle != null && bundle.getBoolean("select_home_tab_key"))
                    .navigation();
        }
        else if ("/app/sign".equals(postcard.getPath())) {
            // The contract signing page ("/app/sign", the H5's driverContractSign) is the web page on
            // the driver's contract, as a signing page.
            postcard.withString("common_key_url", UrlConfig.getContractUrl()).withBoolean("common_key_sign", true);
            callback.onContinue(postcard);
        }
        else {
            callback.onContinue(postcard);
        }
    }
}
