package app.onekeylogin;

import android.content.Context;

/**
 * Keeps one login service for the process; it is warmed up (preInit) when first loaded.
 */
public class OneKeyLoginManager {

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private OneKeyLoginService service;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized OneKeyLoginService getOrLoadLoginService(Context context) {
        if (service == null) {
            service = OneKeyLoginLoader.Companion.loadLegacyService();
            if (service != null) {
                service.preInit(context.getApplicationContext());
            }
        }
        return service;
    }
}
