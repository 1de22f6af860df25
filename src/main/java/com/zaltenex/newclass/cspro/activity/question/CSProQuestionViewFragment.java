/*
 * Question page fragment that holds course, lesson, category, goods, knowledge, path and product
 * context. The host sets this context through setters, and the fragment feeds it into the FAQ
 * presenter and the FAQ request that the base fragment asks for. Both of those hooks read the
 * first topic of the current question, so each question needs at least one topic.
 */
package com.zaltenex.newclass.cspro.activity.question;

import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.QuestionKnowledge;
import com.zaltenex.newclass.faq.c.FaqLiveRequest;
import com.zaltenex.newclass.faq.presenter.FAQBaseListDataPresenter;
import com.zaltenex.newclass.faq.presenter.FaqQuestionListPresenter;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;

public class CSProQuestionViewFragment extends QuestionViewFragment {

    /**
     * Until the host calls the setters, the ids are zero and knowledgeName is null.
     */
    private int categoryId;
    private int secondCategory;
    private long courseId;
    private long lessonId;
    private int goodsId;
    private int knowledgeId;
    private String knowledgeName;
    private long pathId;
    private long productId;

    public static CSProQuestionViewFragment newInstance() {
        return new CSProQuestionViewFragment();
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSecondCategory(int secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public void setKnowledgeId(int knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    @Override
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    protected FAQBaseListDataPresenter getFAQBaseListDataPresenter() {
        // The presenter is keyed by the second category and the first topic's question id.
        return new FaqQuestionListPresenter(getContext(), mCompositeSubscription, "question",
                secondCategory, getQuestionInfo().homework.topicList.get(0).qId);
    }

    @Override
    protected int getQuestionCategoryId() {
        return categoryId;
    }

    @Override
    protected int getQuestionSecondCategory() {
        return secondCategory;
    }

    /**
     * Fills the request from the stored context and the first topic. For example, pageSize carries
     * secondCategory, pageIndex carries categoryId, userId carries the question id and status
     * carries goodsId.
     */
    @Override
    protected FaqLiveRequest getFAQAnswerParams() {
        FaqLiveRequest liveRequest = new FaqLiveRequest();
        Homework homework = getQuestionInfo().homework;
        Homework.Topic topic = getQuestionInfo().homework.topicList.get(0);
        liveRequest.onlyMine = true;
        liveRequest.pageSize = secondCategory;
        liveRequest.courseId = -1;
        liveRequest.pageIndex = categoryId;
        liveRequest.source = "question";
        liveRequest.userId = topic.qId;
        liveRequest.subjectId = (int) courseId;
        liveRequest.startTime = lessonId;
        // A knowledgeId above 0 wins. Otherwise the first homework knowledge whose first, second
        // and category ids all match the homework's is used. If none match, level and content stay
        // unset.
        if (knowledgeId > 0) {
            liveRequest.level = knowledgeId;
            liveRequest.content = knowledgeName;
        } else {
            if (getQuestionInfo().homework.knowledges != null) {
                for (QuestionKnowledge item : getQuestionInfo().homework.knowledges) {
                    if (item.first_category == homework.firstCategory
                            && item.second_category == homework.secondCategory
                            && item.category_id == homework.categoryId) {
                        liveRequest.level = item.id;
                        liveRequest.content = item.name;
                        break;
                    }
                }
            }
        }
        liveRequest.status = goodsId;
        liveRequest.chapterId = getQuestionInfo().sheetId;
        // timestamp prefers a positive userHomeworkId, then a positive userAnswerId. For example,
        // 0 and 88 give 88. Without answerDetail it uses questionAnswerDetail.id, and with neither
        // detail it stays at its default.
        if (topic.answerDetail != null) {
            if (topic.answerDetail.userHomeworkId > 0) {
                liveRequest.timestamp = topic.answerDetail.userHomeworkId;
            } else if (topic.answerDetail.userAnswerId > 0) {
                liveRequest.timestamp = topic.answerDetail.userAnswerId;
            }
        } else {
            if (topic.questionAnswerDetail != null) {
                liveRequest.timestamp = topic.questionAnswerDetail.id;
            }
        }
        return liveRequest;
    }
}
