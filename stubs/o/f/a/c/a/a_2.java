// Stand-in under a shrunk name of the live class SDK's HTTP helper (lib.live.common.net, which no
// registry serves): the content types of its RequestBuilder.
package o.f.a.c.a;

public final class a_2 {
    public static final lib.live.common.net.http.request.RequestBuilder.ContentType multipart_form_data =
            lib.live.common.net.http.request.RequestBuilder.ContentType.multipart_form_data;

    private a_2() {
    }
}
