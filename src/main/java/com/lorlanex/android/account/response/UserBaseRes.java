package com.lorlanex.android.account.response;

import java.io.Serializable;

/**
 * The user center's answer envelope: rCode 0 is success, rMsg tells why not.
 */
public class UserBaseRes implements Serializable {

    public int rCode;
    public String rMsg;

    public boolean isSuccessful() {
        return rCode == 0;
    }

    public String getMessage() {
        return rMsg;
    }
}
