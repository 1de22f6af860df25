/*
 * Holds the ordered sections of a question detail screen, each a pair of a type constant and the
 * list of data for that section. fromQuestionDetail adds the question first. It then adds either
 * the answer and any follow-ups, or a no-answer marker. Last comes an accept marker when the
 * current user may still accept the answer. Marker sections carry a one-element list holding
 * TYPE_QUESTION instead of entity data.
 */
package com.zaltenex.newclass.faq.detail.model;

import androidx.core.util.Pair;

import com.velrono.data.server.faq.entity.FAQQuestionDetailInfo;
import com.zaltenex.newclass.utils.AccountHelper;

import java.util.ArrayList;
import java.util.List;

public class FaqDetailItems {

    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_ANSWER = 2;
    public static final int TYPE_AGAIN_QUESTION = 3;
    public static final int TYPE_ACTION = 4;
    public static final int TYPE_ACCEPT = 5;
    public static final int TYPE_NO_ANSWER = 6;

    /**
     * Starts empty and mutable. setItems swaps in the caller's list, and addItem and insertItem
     * then modify that list directly.
     */
    private List<Pair<Integer, List<?>>> items = new ArrayList<>(0);

    public List<Pair<Integer, List<?>>> getItems() {
        return items;
    }

    public void setItems(List<Pair<Integer, List<?>>> items) {
        this.items = items;
    }

    public void addItem(Pair<Integer, List<?>> item) {
        this.items.add(item);
    }

    /**
     * position must lie between 0 and the current size, as List.add with an index requires.
     */
    public void insertItem(int position, Pair<Integer, List<?>> item) {
        this.items.add(position, item);
    }

    public static FaqDetailItems fromQuestionDetail(FAQQuestionDetailInfo detail, boolean isMine) {
        FaqDetailItems fetchItems = new FaqDetailItems();

        List<FAQQuestionDetailInfo> questionList = new ArrayList<>(1);
        questionList.add(detail);
        fetchItems.addItem(new Pair<Integer, List<?>>(TYPE_QUESTION, questionList));
        //回答内容
        if (detail.question_answer != null) {
            List<FAQQuestionDetailInfo.FAQQuestionAnswerInfo> answerList = new ArrayList<>(1);
            answerList.add(detail.question_answer);
            fetchItems.addItem(new Pair<Integer, List<?>>(TYPE_ANSWER, answerList));

            List<FAQQuestionDetailInfo> againList = detail.question_again_list;
            // Follow-ups are only added when an answer exists and the follow-up list is non-empty.
            if (againList != null && againList.size() > 0) {
                //追问按倒序编号
                for (int i = 0; i < detail.question_again_list.size(); ++i) {
                    // Example with three follow-ups: the entries at positions 0, 1 and 2 get
                    // appendIndex 3, 2 and 1.
                    detail.question_again_list.get(i).appendIndex = detail.question_again_list.size() - i;
                }
                // Add follow-up questions.
                fetchItems.addItem(new Pair<Integer, List<?>>(TYPE_AGAIN_QUESTION, againList));
            }
        }

        if (detail != null && detail.question_answer == null) {
            List<Integer> noAnswerList = new ArrayList<>(1);
            noAnswerList.add(TYPE_QUESTION);
            fetchItems.addItem(new Pair<Integer, List<?>>(TYPE_NO_ANSWER, noAnswerList));
        }

        // Add the accept action when the asker has not accepted the answer yet.
        if (detail != null) {
            // All of these must hold: status is 1 or 2, an answer exists whose is_best is not 1,
            // and the logged-in user id equals the asker's user_id. reAck is then required as
            // well.
            if ((detail.status == 1 || detail.status == 2) && detail.question_answer != null && detail.question_answer.is_best != 1
                    && AccountHelper.getUserId() == detail.user_id) {

                if (detail.reAck) {
                    List<Integer> actionList = new ArrayList<>(1);
                    actionList.add(TYPE_QUESTION);
                    fetchItems.addItem(new Pair<Integer, List<?>>(TYPE_ACCEPT, actionList));
                }
            }
        }
        return fetchItems;
    }
}
