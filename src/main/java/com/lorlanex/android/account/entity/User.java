package com.lorlanex.android.account.entity;

import java.io.Serializable;

/**
 * The signed-in user's profile.
 */
public class User implements Serializable {

    public long uid;
    public String name;
    public String nickname;
    public String avatar;
    public String mobile;
}
