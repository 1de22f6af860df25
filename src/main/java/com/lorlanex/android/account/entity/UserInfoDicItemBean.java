package com.lorlanex.android.account.entity;

import java.io.Serializable;

/**
 * One choice of a profile dictionary (an education, a year, a place...): equal to another when
 * their names are, so a shown value finds its place in the list.
 */
public class UserInfoDicItemBean implements Serializable {

    private long id;
    private String dicName;

    public String getDicName() {
        return dicName;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserInfoDicItemBean && dicName != null && dicName.equals(((UserInfoDicItemBean) o).dicName);
    }

    @Override
    public int hashCode() {
        return dicName == null ? 0 : dicName.hashCode();
    }

    @Override
    public String toString() {
        return dicName;
    }
}
