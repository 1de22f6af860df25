package com.lorlanex.android.account.entity;

import java.io.Serializable;

/**
 * Profile details of a third-party (WeChat) account, sent along when it is bound.
 */
public class ThirdAddInfoBean implements Serializable {

    public String nickName;
    public String avatarUrl;
}
