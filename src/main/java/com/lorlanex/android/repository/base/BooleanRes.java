package com.lorlanex.android.repository.base;

import java.io.Serializable;

/**
 * A yes-or-no answer of the user center: rCode 0 is success, rMsg tells why not.
 */
public class BooleanRes implements Serializable {

    public int rCode;
    public String rMsg;
    public boolean data;

    public boolean isSuccessful() {
        return rCode == 0;
    }

    public String getMessage() {
        return rMsg + "(" + rCode + ")";
    }

    public String getMessageWithoutCode() {
        return rMsg;
    }
}
