/*
 * General question list whose behaviour depends on listType: hot, mine or collect. createPresenter
 * builds a FAQQuestionListPresenter once from courseId and listType, then applies questionId,
 * onlyMine and pageSize. Later setters forward to an existing presenter where they have a matching
 * call, while setListType, setCourseId and setQuestionId only store the field. listType also
 * decides whether the input area shows, whether details open read-only, and the analytics title.
 */
package com.zaltenex.newclass.faq.fragment;

import android.app.Activity;
import android.view.View;

import com.velrono.data.server.faq.entity.FAQQuestion;
import com.zaltenex.newclass.faq.presenter.FAQBaseListDataPresenter;
import com.zaltenex.newclass.faq.presenter.FAQQuestionListPresenter;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.studycenter.R;

import java.util.NoSuchElementException;

import rx.subscriptions.CompositeSubscription;

public class FAQListFragment extends BaseFaqFragment {

    public static final int LIST_TYPE_HOT = 1;
    public static final int LIST_TYPE_MINE = 2;
    public static final int LIST_TYPE_COLLECT = 3;

    /**
     * Built once in createPresenter and null until then, which the forwarding setters check before
     * use.
     */
    private FAQQuestionListPresenter questionPresenter;
    private long courseId;
    private long questionId;
    private int pageSize;
    private boolean onlyMine;
    private int listType;

    private void showNoQuestionView() {
        mLoadingStatusView.showEmptyView(R.mipmap.ic_empty_faq, "目前没有相关问题");
    }

    @Override
    protected void showError(Throwable throwable) {
        // An empty result, reported as NoSuchElementException, shows the no-question view. Other
        // errors use a view chosen from the throwable.
        if (throwable instanceof NoSuchElementException) {
            showNoQuestionView();
        } else {
            mLoadingStatusView.showErrorViewByThrowable(throwable);
        }
    }

    @Override
    protected boolean isReadOnly() {
        // Questions opened from the mine list show their detail screen read-only.
        if (listType == LIST_TYPE_MINE) {
            return true;
        }

        return super.isReadOnly();
    }

    @Override
    protected FAQBaseListDataPresenter createPresenter() {
        if (questionPresenter == null) {
            questionPresenter = new FAQQuestionListPresenter(getActivity(), mCompositeSubscription, courseId, listType);
            // questionId and pageSize are only applied when positive; otherwise their setters are
            // not called at all.
            if (this.questionId > 0) {
                questionPresenter.setQuestionId(this.questionId);
            }
            questionPresenter.setOnlyMine(onlyMine);
            if (pageSize > 0) {
                questionPresenter.setPageSize(pageSize);
            }
        }
        return questionPresenter;
    }

    /**
     * Stores the id widened to long. remark only reaches an existing presenter and is not kept for
     * a presenter created later.
     */
    public void setFilter(int questionId, String remark) {
        this.questionId = questionId;
        if (questionPresenter != null) {
            questionPresenter.setQuestionId(this.questionId);
            questionPresenter.setRemark(remark);
        }
    }

    public void setOnlyMine(boolean onlyMine) {
        this.onlyMine = onlyMine;
        if (questionPresenter != null) {
            questionPresenter.setOnlyMine(onlyMine);
        }
    }

    @Override
    protected void showEmptyView() {
        showNoQuestionView();
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public CompositeSubscription getCompositeSubscription() {
        return this.mCompositeSubscription;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Only the hot list keeps the input area that the base initView made visible.
        if (listType == LIST_TYPE_HOT) {
            inputLayout.setVisibility(View.VISIBLE);
        } else {
            inputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setCourseId, this also updates an existing presenter.
     */
    public void setCourseIdInt(int course_id) {
        this.courseId = course_id;
        if (questionPresenter != null) {
            questionPresenter.setCourseId(course_id);
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (questionPresenter != null) {
            questionPresenter.setPageSize(pageSize);
        }
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    @Override
    protected String title() {
        String oldTitle = "答疑";

        // Falls back to the fixed title when the fragment is not attached to an activity.
        Activity titleActivity = getActivity();
        if (titleActivity != null) {
            oldTitle = titleActivity.getTitle().toString();
        }

        switch (listType) {
            case LIST_TYPE_HOT: {
                return oldTitle + "_热门问题";
            }
            case LIST_TYPE_MINE: {
                return oldTitle + "_我的问题";
            }
            // default shares the collect branch, so any unknown listType, including the initial 0,
            // gets the collect title.
            default:
            case LIST_TYPE_COLLECT: {
                return oldTitle + "_我的收藏";
            }
        }
    }

    @Override
    protected void onQuestionClick(FAQQuestion question) {
        super.onQuestionClick(question);
        // Sends the same event name for every list type, after the base hook.
        StatAgent2.onEvent(getContext(), "MyLearning_QA_clickQuestionCard");
    }

}
