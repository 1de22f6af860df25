/*
 * Holds question entries as plain strings in data, read through getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class CSProQuestionListRes extends BaseRes {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
