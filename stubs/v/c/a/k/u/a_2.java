// Stand-in for the Cling UPnP library's subscription cancel reason (shrunk name).
package v.c.a.k.u;

public enum a_2 {
    RENEWAL_FAILED, DEVICE_WAS_REMOVED, UNSUBSCRIBE_FAILED
}
