package com.lorlanex.android.account.entity;

/**
 * A field of the user's profile that the user info page changes, with the name the user center
 * stores it under.
 */
public enum UserInfoUpdateType {
    ON_UPDATE_SEX("sex"),
    ON_UPDATE_BIRTHDAY("birthday"),
    ON_UPDATE_APPLYPLACE("applyPlace"),
    ON_UPDATE_EDUCATION("education"),
    ON_UPDATE_PROFESSIONAL("professional"),
    ON_UPDATE_GRADUATION_YEAR("graduationTime"),
    ON_UPDATE_INDUSTRY("industry"),
    ON_UPDATE_EMPLOYMENT_YEAR("yearOfEmployment"),
    ON_UPDATE_POSITION("position");

    public final String field;

    UserInfoUpdateType(String field) {
        this.field = field;
    }
}
