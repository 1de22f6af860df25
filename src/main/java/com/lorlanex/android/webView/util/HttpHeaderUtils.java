/*
 * Header and URL helpers: one flattens multi-valued headers into single strings, the other reduces
 * a URL to its scheme, host and port.
 */
package com.lorlanex.android.webView.util;

import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * http header相关工具类
 */
public class HttpHeaderUtils {

    /**
     * 将Map<String, List<String>>格式的header扁平化成Map<String, String>格式
     */
    public static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {
        StringBuilder sb = new StringBuilder();
        Map<String, String> headerMap = new HashMap<>();
        // One builder is cleared and reused for each entry; for example Set-Cookie ["a=1", "b=2"]
        // becomes "a=1;b=2", and a null or empty list maps to "". Keys are copied as given.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            List<String> values = entry.getValue();
            sb.delete(0, sb.length());
            if (values != null && values.size() > 0) {
                for (String value : values) {
                    sb.append(value).append(";");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);

            }
            headerMap.put(entry.getKey(), sb.toString());
        }
        return headerMap;
    }

    /**
     * 解析出url地址的源
     * 例如：https://developer.android.com/index.html
     * 源是：https://developer.android.com
     */
    public static String extractOrigin(String requestUrl) {
        if (TextUtils.isEmpty(requestUrl)) {
            return "";
        }
        try {
            URL url = new URL(requestUrl);
            int port = url.getPort();
            return url.getProtocol() + "://" + url.getHost() + (port != -1 ? ":" + port : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A URL that fails to parse is returned unchanged.
        return requestUrl;
    }
}
