// Stand-in for the Cling UPnP library's UPnP response (shrunk name): a status code and message.
package v.c.a.k.v;

public class j {

    private final int statusCode;
    private final String message;

    public j(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return statusCode + " " + message;
    }
}
