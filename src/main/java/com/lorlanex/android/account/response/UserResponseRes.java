/*
 * Holds the server's reply to a login-type request and turns its payload into a User. The payload
 * in data may be absent, and each helper on the outer class returns null or false in that case, so
 * callers need no null checks of their own. The class is Serializable, so the whole reply can
 * travel as an Intent extra, which is how the phone-binding screen receives it.
 */
package com.lorlanex.android.account.response;

import com.lorlanex.android.account.entity.MsgInfo;
import com.lorlanex.android.account.entity.SubAccount;
import com.lorlanex.android.account.entity.User;

import java.io.Serializable;

public class UserResponseRes extends UserBaseRes implements Serializable {

    /**
     * Null when the reply carried no payload; every accessor below checks for that first.
     */
    public UserResponseData data;

    public User getUser() {
        return data == null ? null : data.toUser();
    }

    public boolean isForceModifyPassword() {
        // Both data and its message info must be present before the message is asked whether it
        // demands a password change.
        return data != null && data.msginfo != null && data.msginfo.isModifyPasswordMsg();
    }

    public boolean isMobileVerified() {
        return data != null && data.isMobileVerified == 1;
    }

    public boolean isObstacleRemovalMode() {
        return data != null && data.umode == 2;
    }

    public static class UserResponseData implements Serializable {

        public String sec;
        public String phone;
        public String token;
        public long tokenETime;
        public String uName;
        public int isMobileVerified;
        public String faceUrl;
        public int sex;
        public int doKick;
        public String devToken;
        public long uid;
        public String nickName;
        public String secToken;
        public int topOrg;
        public int userRole;
        public boolean loginReg;
        public MsgInfo msginfo;
        public int umode;
        public int orgId;
        public String secInfo;
        public SubAccount subAccount;

        public boolean isMobileVerified() {
            return isMobileVerified == 1;
        }

        /**
         * Copies only the identity fields a User holds, and the token becomes the passport. Fields
         * such as secToken, devToken, orgId and umode are not carried over.
         */
        public User toUser() {
            User user = new User();
            user.setMob(phone);
            user.setId(uid);
            user.setName(uName);
            user.setFace(faceUrl);
            user.setPassport(token);
            user.setSecInfo(secInfo);
            user.setMobileVerified(isMobileVerified());
            user.setNickName(nickName);
            user.setSubAccount(subAccount);
            return user;
        }
    }
}
