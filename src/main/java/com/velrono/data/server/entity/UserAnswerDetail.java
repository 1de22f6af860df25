package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class UserAnswerDetail implements Serializable {
    public List<AnswerDetail> answer_detail;
    public Long questionId;
}
