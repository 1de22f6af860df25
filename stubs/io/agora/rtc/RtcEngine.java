// Stand-in for the Agora RTC SDK (a media engine, not served by any registry): renderer views are
// plain SurfaceViews that nothing draws into.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

public class RtcEngine {
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }
}
