package com.alibaba.pdns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for the Alibaba HTTPDNS resolver. There is no HTTPDNS service here: it keeps the
 * settings it is given and resolves a host on this machine (its hosts file and resolver), giving
 * its first IPv4 address; a host it cannot resolve gets no answer, so callers fall back to
 * system DNS.
 */
public class DNSResolver {

    private static final DNSResolver INSTANCE = new DNSResolver();

    private static String accountId;
    private static boolean enableShort;
    private static boolean enableIPv6;
    private static boolean enableCache;
    private static boolean enableSpeedTest;
    private static boolean enableSchedulePrefetch;
    private static int maxTtlCache;
    private static int maxNegativeCache;
    private static String schemaType;
    private static int speedPort;

    private int maxCacheSize;

    public static DNSResolver getInstance() {
        return INSTANCE;
    }

    public static void Init(Context context, String id) {
        accountId = id;
    }

    public static void setEnableShort(boolean enable) {
        enableShort = enable;
    }

    public static void setEnableIPv6(boolean enable) {
        enableIPv6 = enable;
    }

    public static void setEnableCache(boolean enable) {
        enableCache = enable;
    }

    public static void setEnableSpeedTest(boolean enable) {
        enableSpeedTest = enable;
    }

    public static void setEnableSchedulePrefetch(boolean enable) {
        enableSchedulePrefetch = enable;
    }

    public static void setMaxTtlCache(int seconds) {
        maxTtlCache = seconds;
    }

    public static void setMaxNegativeCache(int seconds) {
        maxNegativeCache = seconds;
    }

    public static void setSchemaType(String schema) {
        schemaType = schema;
    }

    public static void setSpeedPort(int port) {
        speedPort = port;
    }

    public void setMaxCacheSize(int size) {
        maxCacheSize = size;
    }

    public String getIPV4ByHost(String host) {
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        } catch (UnknownHostException e) {
            // no answer
        }
        return null;
    }
}
