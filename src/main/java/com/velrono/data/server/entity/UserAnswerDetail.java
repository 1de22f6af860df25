/*
 * Serializable user answer: an AnswerDetail list and a boxed question id that may be null.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class UserAnswerDetail implements Serializable {
    public ArrayList<AnswerDetail> answer_detail;
    public Long questionId;
}
