package com.zaltenex.edu.module.answercard.view;

import com.zaltenex.interactive.InteractiveInfo;

import java.util.Map;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;

/**
 * The answer card: a question starts, users answer, the answers close (by id or by the ids of a
 * parameter map), the result and the ranking show.
 */
public class AnswerCardContract {
    public interface Presenter extends IPresenter<View> {
        /** The ranking's title. */
        String getPageTitle();
    }

    public interface View extends IView<Presenter> {
        void showView();

        void showRank(boolean visible);

        void onQuestionStart(long questionId, InteractiveInfo question);

        void onAnswerClosed(long questionId);

        void onAnswerClosed(Map<String, String> params);

        void showAnswerResult(long questionId, InteractiveInfo question, String answer);

        void onUserAnswer(long roomId, long userId, String nickname, String answer);
    }
}
