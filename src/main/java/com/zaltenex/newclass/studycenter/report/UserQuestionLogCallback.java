/*
 * Receives the outcomes of saving and loading user question logs.
 */
package com.zaltenex.newclass.studycenter.report;

import com.velrono.data.server.entity.UserQuestionLog;

import java.util.List;

public interface UserQuestionLogCallback {
    void onSaveUserQuestionLog(boolean succeeded);
    void onGetUserQuestionLog(boolean succeeded, List<UserQuestionLog> data);
}
