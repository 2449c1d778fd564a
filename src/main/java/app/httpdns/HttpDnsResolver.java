/*
 * OkHttp Dns implementation that first asks the shared HTTP DNS resolver for an IPv4 address. If
 * none comes back, it falls through to the system DNS.
 */
package app.httpdns;

import androidx.annotation.NonNull;

import com.alibaba.pdns.DNSResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class HttpDnsResolver implements Dns {

    public static volatile HttpDnsResolver instance;

    /**
     * Double-checked locking on the volatile field means only one instance is created when many
     * threads call this at once.
     */
    public static HttpDnsResolver getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HttpDnsResolver();
                }
            }
        }
        return instance;
    }

    public static Object lock = new Object();

    public DNSResolver resolver;

    public HttpDnsResolver() {
        resolver = DNSResolver.getInstance();
    }

    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        // A null result means HTTP DNS has no answer, so the system lookup at the end is used.
        String ipString = resolver.getIPV4ByHost(hostname);
        if (ipString != null){
            // The returned string is an IP literal, so getAllByName parses it without another
            // network lookup.
            return Arrays.asList(InetAddress.getAllByName(ipString));
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
