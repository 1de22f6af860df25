/*
 * Reply whose data is a private string, read through getData.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class StringRes extends BaseRes {
    private String data;

    public String getData() {
        return data;
    }
}
