/*
 * Holds a user's answer strings for one topic id and question id.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class HomeworkAnswer implements Serializable {
    public List<String> answer;
    public long topicId;
    public long questionId;
}
