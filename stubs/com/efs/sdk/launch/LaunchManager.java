// Stand-in for the APM SDK's launch tracer (com.efs.sdk.launch.LaunchManager): no APM service here;
// each traced page step is written to the log.
package com.efs.sdk.launch;

import android.content.Context;
import android.util.Log;

public class LaunchManager {

    public static void onTracePage(Context context, String step, boolean isStart) {
        Log.d("LaunchManager", context.getClass().getSimpleName() + " " + step + (isStart ? " start" : " end"));
    }
}
