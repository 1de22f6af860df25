/*
 * Serializable pair of an answer string and an id, both public fields.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class QuestionAnswerDetail implements Serializable {
    public String answerStr;
    public long id;
}
