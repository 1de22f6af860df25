/*
 * Course-scoped variant of the question list. It builds one FAQCourseListPresenter from the course
 * type and the index stored before the view is created. initView runs the base wiring, then
 * installs its own presenter callback, which uses a modal loading dialog instead of the status
 * view progress and shows no toast when pages run out. reload only requests data when the
 * presenter holds a positive course id and otherwise shows the empty view, so the setters must be
 * called before onCreateView for the first load to use them.
 */
package com.zaltenex.newclass.faq.fragment;

import android.view.View;

import com.velrono.data.server.faq.entity.FAQQuestion;
import com.zaltenex.newclass.faq.presenter.FAQBaseListDataPresenter;
import com.zaltenex.newclass.faq.presenter.FAQCourseListPresenter;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.List;

public class FAQCourseListFragment extends BaseFaqFragment {
    /**
     * Created once in createPresenter and reused afterwards. It stays null until initView runs,
     * which reload and setPageIndex check.
     */
    private FAQBaseListDataPresenter coursePresenter;
    private String courseType;
    private int pageIndex;

    @Override
    protected void showError(Throwable throwable) {
        if (throwable instanceof java.util.NoSuchElementException) {
            // The empty case uses the error view with its own image and a small top margin instead
            // of the base empty view.
            mLoadingStatusView.showErrorView(R.mipmap.ic_faq_empty, "暂无问题，快去发起提问吧~");
            mLoadingStatusView.setImageMarginTop(10);
        } else {
            mLoadingStatusView.showErrorView();
        }
    }

    @Override
    public void reload() {
        if (coursePresenter != null && coursePresenter instanceof FAQCourseListPresenter) {
            // A course id of zero or less means there is nothing to load, so the empty view is
            // shown without sending a request.
            if (((FAQCourseListPresenter) coursePresenter).getCourseId() > 0) {
                coursePresenter.refreshListData();
            } else {
                showEmptyView();
            }
        }
    }

    @Override
    protected FAQBaseListDataPresenter createPresenter() {
        // Returns the same presenter on every call. The constructor takes courseType and pageIndex
        // as they are at that moment, so later setCourseType calls do not reach an existing
        // presenter.
        if (coursePresenter == null) {
            coursePresenter = new FAQCourseListPresenter(getContext(), mCompositeSubscription, courseType, pageIndex);
        }
        return coursePresenter;
    }

    @Override
    protected void showEmptyView() {
        // Allows this to be called before initView has assigned the status view.
        if (mLoadingStatusView != null) {
            mLoadingStatusView.showErrorView(R.mipmap.ic_faq_empty, "暂无问题，快去发起提问吧~");
            mLoadingStatusView.setImageMarginTop(10);
        }
    }

    public FAQBaseListDataPresenter getFAQBaseListDataPresenter() {
        return coursePresenter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Replaces the callback the base initView installed, so this presenter's results go to
        // presenterListener instead.
        presenter.setListDataCallback(presenterListener);
        // Replaces the base retry click so it refreshes directly, skipping the course id check in
        // reload.
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coursePresenter.refreshListData();
            }
        });
    }

    /**
     * Matches the base callback in how it updates the adapter and indicators. It differs in two
     * ways: loading shows a modal dialog, and onNoMoreData shows no toast.
     */
    private FAQBaseListDataPresenter.ListDataCallback presenterListener = new FAQBaseListDataPresenter.ListDataCallback() {
        @Override
        public void showLoadingDialog() {
            LoadingDialogUtils.show(getActivity());
        }

        @Override
        public void dismissLoadingDialog() {
            // Closes the same dialog opened by showLoadingDialog; it does not touch the status
            // view.
            LoadingDialogUtils.dismiss();
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.error("", throwable);
            // Routes through this class's showError, so an empty result shows the course empty
            // image.
            showError(throwable);
            refreshLayout.finishRefresh();
            refreshLayout.completeRefresh();
        }

        @Override
        public void onRefreshListData(List<FAQQuestion> questionList, int filterId) {
            if (questionList != null && questionList.size() > 0) {
                mLoadingStatusView.hide();
            }

            adapter.clearData();
            adapter.setData(questionList);
            adapter.notifyDataSetChanged();
            refreshLayout.setPushEnabled(true);
            refreshLayout.finishRefresh();
        }

        @Override
        public void onGetMoreListData(List<FAQQuestion> questionList) {
            if (questionList != null && questionList.size() > 0) {
                mLoadingStatusView.hide();
            }

            adapter.addData(questionList);
            adapter.notifyDataSetChanged();
            refreshLayout.setPushEnabled(true);
            refreshLayout.completeRefresh();
        }

        @Override
        public void onNoData() {
            refreshLayout.finishRefresh();
            showEmptyView();
        }

        @Override
        public void onNoMoreData() {
            refreshLayout.completeRefresh();
            // Only stops the load-more indicator and disables further paging, without a toast.
            refreshLayout.setPushEnabled(false);
        }
    };

    public void setPageIndex(int index) {
        // Has no effect before the presenter exists. Unlike setCourseType, it updates an existing
        // presenter directly.
        if (this.coursePresenter != null && this.coursePresenter instanceof FAQCourseListPresenter) {
            ((FAQCourseListPresenter) this.coursePresenter).setPageIndex(index);
        }
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCourseId(int courseId) {
        this.pageIndex = courseId;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onQuestionClick(FAQQuestion question) {
        if ("record".equals(this.courseType)) {
            // The event name depends on courseType; any other value, including null, sends no
            // event.
            StatAgent2.onEvent(getContext(), "RecordedCourse_clickQuestionCard");
        } else if ("live".equals(this.courseType)) {
            StatAgent2.onEvent(getContext(), "LiveCourse_clickQuestionCard");
        }
    }
}
