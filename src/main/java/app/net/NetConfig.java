/*
 * Holds the settings a network client is built from, fixed when build is called with a base URL.
 */
package app.net;

import com.melberen.network.common.ResponseHandlerFactory;
import com.melberen.network.util.LogConfig;

import okhttp3.OkHttpClient;

/**
 * 网络客户端配置：OkHttpClient、响应处理器、日志配置和 baseUrl
 */
public class NetConfig {

    public final OkHttpClient okHttpClient;
    public final ResponseHandlerFactory responseHandlerFactory;
    public final LogConfig logConfig;
    public final String baseUrl;

    private NetConfig(Builder builder, String baseUrl) {
        // Without a client from the builder, each build creates its own new OkHttpClient.
        this.okHttpClient = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
        // No factory is substituted, so this stays null unless responseHandler was called.
        this.responseHandlerFactory = builder.responseHandlerFactory;
        // The builder's LogConfig object itself is kept, so changes made through logConfig() or
        // setLogEnable after build still reach every config built from that builder.
        this.logConfig = builder.logConfig;
        this.baseUrl = baseUrl;
    }

    public static class Builder {
        private OkHttpClient okHttpClient;
        private ResponseHandlerFactory responseHandlerFactory;
        private final LogConfig logConfig = new LogConfig();

        public Builder okHttpClient(OkHttpClient client) {
            this.okHttpClient = client;
            return this;
        }

        public Builder responseHandler(ResponseHandlerFactory factory) {
            this.responseHandlerFactory = factory;
            return this;
        }

        public LogConfig logConfig() {
            return logConfig;
        }

        public Builder setLogEnable(boolean enable) {
            logConfig.setLogEnable(enable);
            return this;
        }

        public NetConfig build(String baseUrl) {
            return new NetConfig(this, baseUrl);
        }
    }
}
