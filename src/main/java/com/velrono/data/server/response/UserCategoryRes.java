/*
 * Reply whose data groups a user's second-level categories into four lists (interested, intent,
 * relate and history) alongside three strings: server, first and second.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.UserCategoryBean;
import java.io.Serializable;
import java.util.List;

public class UserCategoryRes extends BaseRes {
    private UserCategoryListBean data;

    public UserCategoryListBean getData() {
        return data;
    }

    /**
     * Every field is private with a getter and no setter, so it holds only the values filled into
     * it, and each list is null by Java default when absent. Callers should check a list for null
     * before iterating it.
     */
    public static class UserCategoryListBean implements Serializable {
        private List<UserCategoryBean> interestedSecondCategory;
        /**
         * server, first and second are plain strings, and nothing in this class checks or parses
         * them.
         */
        private String server;
        private String first;
        private String second;
        private List<UserCategoryBean> intentSecondCategory;
        private List<UserCategoryBean> relateSecondCategory;
        private List<UserCategoryBean> historySecondCategory;

        public List<UserCategoryBean> getInterestedSecondCategory() {
            return interestedSecondCategory;
        }

        public String getServer() {
            return server;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public List<UserCategoryBean> getIntentSecondCategory() {
            return intentSecondCategory;
        }

        public List<UserCategoryBean> getRelateSecondCategory() {
            return relateSecondCategory;
        }

        public List<UserCategoryBean> getHistorySecondCategory() {
            return historySecondCategory;
        }
    }
}
