// Stand-in for the Cling UPnP library's Android service configuration (shrunk name as the app calls
// it): it names the protocol factory that the service uses.
package org.fourthline.cling.android;

import v.c.a.f;
import v.c.a.h.f.e;

public class d implements f {

    @Override
    public e z() {
        return new e() {
        };
    }
}
