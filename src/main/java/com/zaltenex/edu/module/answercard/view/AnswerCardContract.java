package com.zaltenex.edu.module.answercard.view;

import com.zaltenex.edu.service.chat.model.ChatMode;
import com.zaltenex.interactive.InteractiveInfo;

import java.util.Map;

import lib.live.base.model.Orientation;
import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;

/**
 * The answer card: a question starts, users answer, the answers close, the option counts, the
 * result and the ranking show.
 */
public class AnswerCardContract {
    public interface Presenter extends IPresenter<View> {
        /** The ranking as the room sent it (JSON). */
        String getPageTitle();
    }

    public interface View extends IView<Presenter> {
        void showView();

        void showRank(boolean visible);

        void onQuestionStart(long questionId, InteractiveInfo question);

        void onAnswerClosed(long questionId);

        void setOptionCounts(Map<String, String> optionCounts);

        void showAnswerResult(long questionId, InteractiveInfo question, String answer);

        void onUserAnswer(long roomId, long userId, String nickname, String answer);

        void setOrientation(Orientation orientation);

        void setChatMode(ChatMode chatMode);

        void setInputMessage(String inputContent);
    }
}
