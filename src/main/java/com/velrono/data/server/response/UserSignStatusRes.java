/*
 * Server reply whose nested Data holds is_sign as an int, so an absent flag reads as 0.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class UserSignStatusRes extends BaseRes {
    public Data data;

    public static class Data implements Serializable {
        public int is_sign;
    }
}
