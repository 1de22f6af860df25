/*
 * Fallback Checker that denies every module: checkWith ignores its token arguments and defers to
 * canUse, which returns false.
 */
package com.lorlanex.android.platform.checker;

import android.content.Context;

public class DefaultChecker implements Checker {

    public  DefaultChecker(){

    }
    @Override
    public boolean checkWith(Context context, String module, String token, String cc, String topicId) {
        return canUse(context, module);
    }

    @Override
    public boolean canUse(Context context, String module) {
        return false;
    }
}
