/*
 * Sets up the DNS resolver library once, with fixed switches and cache limits derived from one TTL
 * value.
 */
package app.httpdns;

import android.content.Context;

import com.alibaba.pdns.DNSResolver;

public class HttpDnsInitializer {
    public final static String APP_ID = "YOUR_APP_ID";
    public final static int DEFAULT_TTL = 600;
    public final static int TIMEOUT_SECONDS = 30;
    public final static int MAX_CACHE_SIZE = 100;

    /**
     * A cacheTtl of -1 selects DEFAULT_TTL; any other value is used as given.
     */
    public static void init(Context context, int cacheTtl){
        if (cacheTtl == -1){
            cacheTtl = DEFAULT_TTL;
        }
        
        // The application context is passed so that the library does not hold on to the caller's
        // context.
        DNSResolver.Init(context.getApplicationContext(), APP_ID);
        // 设置短域名请求方式
        DNSResolver.setEnableShort(false);
        // 设置是否允许IPv6
        DNSResolver.setEnableIPv6(false);
        // 设置是否使用缓存
        DNSResolver.setEnableCache(true);
        // 设置是否允许测速
        DNSResolver.setEnableSpeedTest(true);
        // 设置是否允许定时请求
        DNSResolver.setEnableSchedulePrefetch(false);
        // 设置最大缓存时间
        DNSResolver.setMaxTtlCache(cacheTtl);
        // 设置最大负缓存时间
        DNSResolver.setMaxNegativeCache((int)(cacheTtl * 0.25));
        // 设置通信协议
        DNSResolver.setSchemaType("https");
        // 设置测速port
        DNSResolver.setSpeedPort(80);
        // 设置最大缓存数目
        DNSResolver.getInstance().setMaxCacheSize(MAX_CACHE_SIZE);
    }
}
