// Stand-in for the Cling UPnP library's protocol factory (shrunk name as the app calls it).
package v.c.a.h.f;

public interface e {
}
