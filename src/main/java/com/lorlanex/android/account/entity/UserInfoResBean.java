package com.lorlanex.android.account.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The user's profile as the user center keeps it. It counts as complete when REQUIRED_COUNT of
 * its fields are filled.
 */
public class UserInfoResBean implements Serializable {

    public static final int REQUIRED_COUNT = 6;

    public String nickName;
    public String faceUrl;
    public String email;
    /** 1 man, 2 woman, 0 not told. */
    public int sex;
    private String birthday;
    public String applyPlace;
    public String education;
    public String professional;
    public String graduationTime;
    public String industry;
    public String position;
    public String yearOfEmployment;
    /** Not from the server: the name of the exam the user aims at, as this device knows it. */
    public String examIntentionString;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSexName() {
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }

    /** How many of the counted fields (avatar, nickname, sex, birthday, email, intended exam) are filled. */
    public int getCompleteInfoCount() {
        int count = 0;
        for (String value : new String[]{faceUrl, nickName, getSexName(), birthday, email, examIntentionString}) {
            if (!TextUtils.isEmpty(value)) {
                count++;
            }
        }
        return count;
    }
}
