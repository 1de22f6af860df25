/*
 * Server reply carrying a public list of UserQuestionLog entries in its data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.UserQuestionLog;
import java.util.List;

public class UserQuestionLogRes extends BaseRes {
    public List<UserQuestionLog> data;
}
