/*
 * Contract deciding whether a named module may be used, optionally with extra token data.
 */
package com.lorlanex.android.platform.checker;

import android.content.Context;

public interface Checker {
    boolean checkWith(Context context, String module, String token, String cc, String topicId);

    boolean canUse(Context context, String module);

}
