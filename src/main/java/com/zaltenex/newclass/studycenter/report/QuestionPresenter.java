/*
 * Favorite, unfavorite and wrong-question deletion actions on a question.
 */
package com.zaltenex.newclass.studycenter.report;

public interface QuestionPresenter {
    void addFavorite(long questionId);
    void removeFavorite(long questionId);
    void deleteWrongQuestion(long id, long qid);
}
