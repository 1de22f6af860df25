// Stand-in for the Tencent TRTC SDK's device manager (a device, not served by any registry): there
// is no camera to switch.
package com.tencent.liteav.device;

public class TXDeviceManager {
    public int switchCamera(boolean frontCamera) {
        return 0;
    }
}
