/*
 * Response whose data is a single boolean, with a second private flag readable only through its
 * getter.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class BooleanRes extends BaseRes {
    public boolean data;
    private boolean successfulOnly;

    public boolean isSuccessfulOnly() {
        return successfulOnly;
    }
}
