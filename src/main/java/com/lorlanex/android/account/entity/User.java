/*
 * Plain profile of the signed-in user that UserSession stores as Gson JSON and reads back, so the
 * field names are the keys of that stored JSON and renaming one loses its stored value. Several
 * accessors use names that differ from the fields behind them: id is uid, face is avatar, mob is
 * mobile.
 */
package com.lorlanex.android.account.entity;

import java.io.Serializable;

/**
 * The signed-in user's profile.
 */
public class User implements Serializable {

    /**
     * UserSession.saveUser copies this into UidHolder each time a user is saved.
     */
    public long uid;
    public String name;
    public String nickname;
    public String avatar;
    public String mobile;
    /**
     * Sent with the uid on profile updates, and passed to the uploader when the avatar picture is
     * uploaded.
     */
    public String passport;
    public String secInfo;
    public String sec;
    public String email;
    public boolean mobileVerified;
    public SubAccount subAccount;

    public long getId() {
        return uid;
    }

    public void setId(long id) {
        this.uid = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    public String getFace() {
        return avatar;
    }

    public void setFace(String face) {
        this.avatar = face;
    }

    public String getMob() {
        return mobile;
    }

    public void setMob(String mob) {
        this.mobile = mob;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setSecInfo(String secInfo) {
        this.secInfo = secInfo;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isMobileVerified() {
        return mobileVerified;
    }

    public void setMobileVerified(boolean mobileVerified) {
        this.mobileVerified = mobileVerified;
    }

    public void setSubAccount(SubAccount subAccount) {
        this.subAccount = subAccount;
    }
}
