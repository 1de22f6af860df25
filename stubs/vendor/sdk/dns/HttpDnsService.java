// Stand-in for the outside HTTP DNS SDK's HttpDnsService: answers a host's IPs from the system resolver.
package vendor.sdk.dns;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class HttpDnsService {
    private static final HttpDnsService SERVICE = new HttpDnsService();

    public static HttpDnsService getService() {
        return SERVICE;
    }

    public Result resolve(String host) {
        List<String> ips = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                ips.add(address.getHostAddress());
            }
        } catch (Exception e) {
            // unknown host: no IPs
        }
        return new Result(ips);
    }

    public static class Result {
        public final List<String> ips;

        Result(List<String> ips) {
            this.ips = ips;
        }
    }
}
