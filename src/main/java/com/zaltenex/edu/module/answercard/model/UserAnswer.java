/*
 * Immutable record of one subjective answer: the user's id and nickname, the question's id and the
 * answer text, all fixed by the constructor.
 */
package com.zaltenex.edu.module.answercard.model;

/**
 * One user's answer to a subjective question.
 */
public class UserAnswer {
    public final long userId;
    public final long questionId;
    public final String nickname;
    public final String answer;

    public UserAnswer(long userId, long questionId, String nickname, String answer) {
        this.userId = userId;
        this.questionId = questionId;
        this.nickname = nickname;
        this.answer = answer;
    }
}
