// Stand-in under a shrunk name of the live class SDK's HTTP helper (lib.live.common.net, which no
// registry serves): RequestBuilder under its shrunk member names (b = url or param, a = method,
// content type, file, build and execute).
package o.f.a.c.a.b;

import java.io.IOException;

import lib.live.common.net.http.request.RequestBuilder;

public class a_2 {
    private final RequestBuilder builder = new RequestBuilder();

    public a_2 b(String url) {
        builder.url(url);
        return this;
    }

    public a_2 a(String method) {
        builder.method(method);
        return this;
    }

    public a_2 a(RequestBuilder.ContentType contentType) {
        builder.contentType(contentType);
        return this;
    }

    public a_2 b(String key, String value) {
        builder.param(key, value);
        return this;
    }

    public a_2 a(String key, String path) {
        builder.file(key, path);
        return this;
    }

    /** Builds the request; the next a() executes it. */
    public Executor a() {
        return new Executor(builder.build());
    }

    public static class Executor {
        private final RequestBuilder.Request request;

        Executor(RequestBuilder.Request request) {
            this.request = request;
        }

        public String a() throws IOException {
            return request.execute();
        }
    }
}
