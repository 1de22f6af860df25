/*
 * Holds the dictionary lists that the user center returns, one list of UserInfoDicItemBean choices
 * per profile field, all wrapped in one userAgentDicMap object. The getters return the held lists
 * themselves, so a caller that changes a list changes this bean.
 */
package com.lorlanex.android.account.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The profile dictionaries that the user center answers: the choices of each profile field.
 */
public class UserInfoDicListBean implements Serializable {

    /**
     * There is no setter, and it may be null; in that case none of the lists can be reached.
     */
    private UserAgentDicMapBean userAgentDicMap;

    public UserAgentDicMapBean getUserAgentDicMap() {
        return userAgentDicMap;
    }

    /**
     * Any list may be null when the answer leaves it out; ChooseOccupationActivity.start swaps a
     * null list for an empty one before showing it.
     */
    public static class UserAgentDicMapBean implements Serializable {
        private ArrayList<UserInfoDicItemBean> eduList;
        private ArrayList<UserInfoDicItemBean> applayPlaceList;
        private ArrayList<UserInfoDicItemBean> graduateYearList;
        private ArrayList<UserInfoDicItemBean> employmentYearList;
        private ArrayList<UserInfoDicItemBean> inDustryList;
        private ArrayList<UserInfoDicItemBean> professionalList;
        private ArrayList<UserInfoDicItemBean> positionList;

        public ArrayList<UserInfoDicItemBean> getEduList() {
            return eduList;
        }

        public ArrayList<UserInfoDicItemBean> getApplayPlaceList() {
            return applayPlaceList;
        }

        public ArrayList<UserInfoDicItemBean> getGraduateYearList() {
            return graduateYearList;
        }

        public ArrayList<UserInfoDicItemBean> getEmploymentYearList() {
            return employmentYearList;
        }

        public ArrayList<UserInfoDicItemBean> getInDustryList() {
            return inDustryList;
        }

        public ArrayList<UserInfoDicItemBean> getProfessionalList() {
            return professionalList;
        }

        public ArrayList<UserInfoDicItemBean> getPositionList() {
            return positionList;
        }
    }
}
