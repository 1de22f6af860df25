package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class AnswerDetail implements Serializable {
    public List<String> answer;
    public int isRight;
    public long questionId;
    public long topicId;
    public String userHomeworkIdStr;
    public Long userHomeworkId;
    public long userAnswerId;
}
