package com.lorlanex.android.account.response;

/**
 * The answer to a WeChat sign-in or bind: the WeChat identity, and the user when one holds it.
 */
public class ThirdUserResponse extends UserBaseRes {

    public com.lorlanex.android.account.entity.ThirdLoginBindBean data;
    public UserResponseRes.UserResponseData user;
}
