/*
 * Wraps one daily study setting bean as the payload of a BaseRes answer, read via getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3Bean;

public class CSProStudySettingRes extends BaseRes {
    private DailyStudySettingV3Bean data;

    public DailyStudySettingV3Bean getData() {
        return data;
    }
}
