// Stand-in for the Cling UPnP library's service (shrunk name): one service (AVTransport,
// RenderingControl) of a device; actions sent to it run on that device.
package v.c.a.k.w;

import v.c.a.k.a0.x;

public class o_2 {

    private final x type;
    private final c device;

    public o_2(x type, c device) {
        this.type = type;
        this.device = device;
    }

    public x getServiceType() {
        return type;
    }

    public c getDevice() {
        return device;
    }
}
