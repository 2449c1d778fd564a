package app.network;

import app.storage.PreferenceStore;

import com.briletia.lib.network.Interceptor.ReceivedInterceptor;

import okhttp3.Interceptor;

/**
 * The network interceptor the default client is built with: it keeps the server's cookies as a
 * Cookie header for later requests.
 */
public class NetworkModule {

    public static Interceptor networkInterceptor() {
        return new ReceivedInterceptor(PreferenceStore.getInstance());
    }
}
