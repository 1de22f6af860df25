/*
 * Relays EventBus events, through the onEventMainThread handlers, to whichever view is attached,
 * on the main thread. The view attaches itself through setPresenter and detaches on destroy, and
 * each handler does nothing while no view is attached. rankShown keeps the last rank visibility,
 * so a rank refresh redraws with that same state. getPageTitle hands the view the rank JSON from
 * answerManager.
 */
package com.zaltenex.edu.module.answercard.view;

import com.zaltenex.edu.feature.answer.AnswerManager;
import com.zaltenex.edu.feature.answer.event.RankRefreshEvent;
import com.zaltenex.edu.feature.answer.event.RankVisibleEvent;
import com.zaltenex.edu.interactive.event.InteractiveAnswerEvent;
import com.zaltenex.edu.interactive.event.InteractiveIdEvent;
import com.zaltenex.edu.interactive.event.InteractiveParamsEvent;
import com.zaltenex.edu.interactive.event.InteractiveResetEvent;
import com.zaltenex.edu.interactive.event.InteractiveStateEvent;
import com.zaltenex.edu.interactive.event.InteractiveUpdateEvent;
import com.zaltenex.edu.service.chat.model.ChatMode;
import com.zaltenex.edu.service.room.RoomContext;

import lib.live.base.mvp.contract.BasePresenter;
import lib.live.base.model.Orientation;

/**
 * Desc: 答题卡
 */
public class AnswerCardPresenter extends BasePresenter implements AnswerCardContract.Presenter {

    private AnswerCardContract.View view;

    private Orientation layoutMode;

    private ChatMode answerResult;

    /**
     * Set only by RankVisibleEvent and reused by RankRefreshEvent, so a refresh cannot change
     * whether the rank list is shown.
     */
    private boolean rankShown = false; //排名是否显示

    private RoomContext roomContext;
    private AnswerManager answerManager;

    public AnswerCardPresenter(RoomContext roomContext, AnswerManager answerManager) {
        this.roomContext = roomContext;
        this.answerManager = answerManager;
    }

    @Override
    public void attachView(AnswerCardContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The view's destroy calls detachView back on this presenter, which already sets view to
        // null; the assignment below repeats it.
        if (view != null) {
            view.destroy();
            view = null;
        }
    }

    /**
     * 开始答题
     * @param questionData
     */
    public void onEventMainThread(InteractiveStateEvent questionData) {
        if (view != null) {
            // Starts a new question: the view resets its state and shows itself.
            view.onQuestionStart(questionData.getId(), questionData.getInteractive());
        }
    }

    /**
     * 用户答题排名显示隐藏
     * @param rankVisibleEvent
     */
    public void onEventMainThread(RankVisibleEvent rankVisibleEvent) {
        rankShown = rankVisibleEvent.isVisible();
        if (view != null) {
            view.showRank(rankShown);
        }
    }

    /**
     * 刷新排名
     * @param rankRefreshEvent
     */
    public void onEventMainThread(RankRefreshEvent rankRefreshEvent) {
        if (view != null) {
            view.showRank(rankShown);
        }
    }

    /**
     * 结束答题
     *
     * @param questionIds 问题id
     */
    public void onEventMainThread(InteractiveParamsEvent questionIds) {
        // Carries the per-option counts the view reads when it later shows a choice answer result.
        if (view != null) {
            view.setOptionCounts(questionIds.params);
        }
    }

    /**
     * 结束答题
     *
     * @param questionId 问题id
     */
    public void onEventMainThread(InteractiveIdEvent questionId) {
        if (view != null) {
            // Closes answering: the view locks input and dismisses.
            view.onAnswerClosed(questionId.getId());
        }
    }

    /**
     * 显示答案
     *
     * @param answerChartsEvent answerCharts
     */
    public void onEventMainThread(InteractiveUpdateEvent answerChartsEvent) {
        if (view != null) {
            // Publishes the correct answer, with the event content passed through as the answer
            // string.
            view.showAnswerResult(answerChartsEvent.getId(), answerChartsEvent.getInteractive(), answerChartsEvent.getContent());
        }
    }

    /**
     * 显示答题详细
     *
     * @param answerEvent answerEvent
     */
    public void onEventMainThread(InteractiveAnswerEvent answerEvent) {
        if (view != null) {
            // The view turns these four values into a UserAnswer, showing the third as the name
            // and the fourth as the answer text.
            view.onUserAnswer(answerEvent.getRoomId(),
                    answerEvent.getUserId(),
                    answerEvent.getTitle(),
                    answerEvent.getContent());
        }
    }

    public void onEventMainThread(InteractiveResetEvent interactiveResetEvent){
        if(view != null){
            // Shows the dialog again without resetting any question state.
            view.showView();
        }
    }

    /**
     * 获取排名数据，json形式，界面根据需要转换成实体类
     *
     * @return json串格式
     */
    @Override
    public String getPageTitle() {
        // Returns the rank JSON that the view's showRank parses into AnswerRanks.
        return answerManager.getPageTitle();
    }

}
