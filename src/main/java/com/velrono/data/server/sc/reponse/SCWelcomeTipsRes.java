/*
 * Reply whose data is a single tip text held as a String.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class SCWelcomeTipsRes extends BaseRes {
    private String data;

    public String getData() {
        return data;
    }
}
