/*
 * A one-key login service: the manager calls preInit once on first load, and each start overload
 * launches one login from an activity.
 */
package app.onekeylogin;

import android.app.Activity;
import android.content.Context;

public interface OneKeyLoginService {

    void preInit(Context context);

    void destory(Context context);

    void start(Activity activity, String intentExamId, boolean isSwitchLoginStartActivity,
               boolean isFailureStartActivity);

    void start(Activity activity, String intentExamId, OneKeyLoginListener listener);
}
