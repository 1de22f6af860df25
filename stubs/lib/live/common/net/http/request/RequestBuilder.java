// Stand-in for the live class SDK's HTTP helper (lib.live.common.net, which no registry serves):
// builds a GET or POST (form or multipart with files) and returns the response body as text.
package lib.live.common.net.http.request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBuilder {

    /** How a POST's parameters are sent. */
    public enum ContentType {
        form_urlencoded,
        multipart_form_data
    }

    private String url;
    private String method = "GET";
    private ContentType contentType = ContentType.form_urlencoded;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> files = new LinkedHashMap<>();

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder method(String method) {
        this.method = method;
        return this;
    }

    public RequestBuilder contentType(ContentType contentType) {
        this.contentType = contentType;
        return this;
    }

    public RequestBuilder param(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public RequestBuilder file(String key, String path) {
        files.put(key, path);
        return this;
    }

    public Request build() {
        return new Request(this);
    }

    /** One built request; execute sends it and reads the whole body. */
    public static class Request {
        private final RequestBuilder b;

        Request(RequestBuilder builder) {
            this.b = builder;
        }

        public String execute() throws IOException {
            String query = encode(b.params);
            boolean get = "GET".equalsIgnoreCase(b.method);
            String target = b.url;
            if (get && !query.isEmpty()) {
                target += (target.contains("?") ? (target.endsWith("?") || target.endsWith("&") ? "" : "&") : "?") + query;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(get ? "GET" : "POST");
            if (!get) {
                conn.setDoOutput(true);
                if (b.contentType == ContentType.multipart_form_data) {
                    String boundary = "----live" + System.currentTimeMillis();
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    try (OutputStream out = conn.getOutputStream()) {
                        for (Map.Entry<String, String> e : b.params.entrySet()) {
                            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                        }
                        for (Map.Entry<String, String> e : b.files.entrySet()) {
                            File file = new File(e.getValue());
                            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                            try (InputStream in = new FileInputStream(file)) {
                                copy(in, out);
                            }
                            out.write("\r\n".getBytes("UTF-8"));
                        }
                        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                    }
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(query.getBytes("UTF-8"));
                    }
                }
            }
            try (InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    copy(in, body);
                }
                return body.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        }

        private static String encode(Map<String, String> params) throws IOException {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            return sb.toString();
        }

        private static void copy(InputStream in, OutputStream out) throws IOException {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}
