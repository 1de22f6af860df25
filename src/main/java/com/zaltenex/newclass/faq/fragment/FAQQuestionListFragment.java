package com.zaltenex.newclass.faq.fragment;

import com.velrono.data.server.faq.entity.FAQQuestion;
import com.zaltenex.newclass.faq.presenter.FAQBaseListDataPresenter;
import com.zaltenex.newclass.faq.presenter.FaqQuestionListPresenter;

import java.util.List;

/**
 * The questions that users asked about one question of the question bank (the related questions
 * screen); userId carries that question's id, as the screen's request does.
 */
public class FAQQuestionListFragment extends BaseFaqFragment {
    private int secondCategoryId;
    private long userId;

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<FAQQuestion> getQuestionList() {
        return getDatas();
    }

    @Override
    protected FAQBaseListDataPresenter createPresenter() {
        return new FaqQuestionListPresenter(getActivity(), mCompositeSubscription, "question", secondCategoryId, userId);
    }
}
