package com.lorlanex.android.account.response;

import com.lorlanex.android.account.entity.ThirdAddInfoBean;

import java.io.Serializable;

/**
 * The user center's answer to a user-info request: the extra info that was asked for.
 */
public class UserInfoBeanResponse extends UserBaseRes {

    public UserInfoBean data;

    public static class UserInfoBean implements Serializable {
        /** The WeChat add-friend info (type 8). */
        public ThirdAddInfoBean thirdAddInfo;
        /** The profile (type 0). */
        public com.lorlanex.android.account.entity.UserInfoResBean userInfo;
    }
}
