package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class NewlyUserAnswerDetailRes extends BaseRes {
    private List<UserAnswerDetail> data;

    public List<UserAnswerDetail> getData() {
        return data;
    }

    /** One answer sheet of the user, named by its homework answer id. */
    public static class UserAnswerDetail {
        private String userHomeworkIdStr;

        public String getUserHomeworkIdStr() {
            return userHomeworkIdStr;
        }
    }
}
