/*
 * FAQ list fragment for one course. It builds its FAQListPresenter from courseId and type, shows a
 * missing-element error as the empty view, and makes type 2 read-only. It acts as a
 * FaqHostCallback and passes background clicks on to its host activity when that activity also
 * implements the interface. setCourseId and setType must be called before createPresenter runs, as
 * the presenter keeps the values it was built with.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrono.data.server.faq.entity.FAQQuestion;
import com.zaltenex.newclass.cspro.presenter.FAQListPresenter;
import com.zaltenex.newclass.faq.fragment.BaseFaqFragment;
import com.zaltenex.newclass.faq.presenter.FAQBaseListDataPresenter;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.studycenter.R;

import java.util.NoSuchElementException;

import rx.subscriptions.CompositeSubscription;

public class CSProFAQListFragment extends BaseFaqFragment implements BaseFaqFragment.FaqHostCallback {

    private FAQListPresenter presenter7;
    private long courseId;
    private int type;
    private FaqHostCallback parentListener;

    /**
     * A NoSuchElementException shows the empty FAQ view instead of an error; any other throwable
     * shows the generic error view.
     */
    @Override
    protected void showError(Throwable throwable) {
        //错误可能是fragment没有问题
        if(throwable instanceof NoSuchElementException){
            showEmptyView2();
        }else{
            mLoadingStatusView.showErrorView();
        }


    }

    /**
     * type 2 is always read-only; other types defer to the base class.
     */
    @Override
    protected boolean isReadOnly() {
        if(type == 2){
            return true;
        }
        return super.isReadOnly();

    }

    /**
     * Built once and cached, using mCompositeSubscription, courseId and type as they stand on the
     * first call; later setter calls do not reach it.
     */
    @Override
    protected FAQBaseListDataPresenter createPresenter() {
        if(presenter7 == null){
            presenter7 = new FAQListPresenter(getActivity(), mCompositeSubscription, courseId, type);
        }
        return presenter7;
    }


    @Override
    protected void onQuestionClick(FAQQuestion question) {
        super.onQuestionClick(question);
        StatAgent2.onEvent(getContext(), "MyLearning_QA_clickQuestionCard");
    }

    /**
     * Does nothing when the host activity does not implement FaqHostCallback.
     */
    @Override
    public void onBackgroundClick() {
        if(parentListener != null){
            parentListener.onBackgroundClick();
        }
    }

    @Override
    protected void showEmptyView() {
        showEmptyView2();
    }

    private void showEmptyView2() {
        mLoadingStatusView.showEmptyView(R.mipmap.ic_empty_faq,"目前没有相关问题~");
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }


    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof FaqHostCallback){
            parentListener = (FaqHostCallback) context;
        }
    }
}
