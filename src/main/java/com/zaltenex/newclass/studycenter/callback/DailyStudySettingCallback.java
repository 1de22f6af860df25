/*
 * Abstract callback that receives either a loaded daily study setting or the error that stopped
 * loading it.
 */
package com.zaltenex.newclass.studycenter.callback;

import com.velrono.data.server.cspro.entity.DailyStudySettingV3Bean;

public abstract class DailyStudySettingCallback {

    public abstract void onDailyStudySetting(DailyStudySettingV3Bean setting);

    public abstract void onError(Throwable e);
}
