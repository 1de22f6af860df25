/*
 * A list of strings, read from data on the common BaseRes envelope and returned as is by getData.
 */
package com.velrono.data.server.study.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class LiveCalendarTipRes extends BaseRes {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
