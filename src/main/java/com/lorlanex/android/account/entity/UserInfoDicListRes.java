package com.lorlanex.android.account.entity;

import com.lorlanex.android.account.response.UserBaseRes;

/** The user center's answer to a dictionary request. */
public class UserInfoDicListRes extends UserBaseRes {
    public UserInfoDicListBean data;
}
