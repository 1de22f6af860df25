package com.lorlanex.android.account.entity;

import java.io.Serializable;

/**
 * The enterprise sub-account a login answer may carry.
 */
public class SubAccount implements Serializable {

    public long uid;
    public String name;
}
