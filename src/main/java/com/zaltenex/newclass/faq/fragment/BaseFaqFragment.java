/*
 * Shows a pull-to-refresh list of FAQ questions. Loading is delegated to a presenter that
 * subclasses supply through createPresenter. onCreateView inflates the layout, runs initView to
 * wire the refresh layout, adapter and presenter, and only then calls reload, so the presenter
 * exists before the first load. The presenter reports through a ListDataCallback that fills or
 * extends the adapter and switches the status view and refresh indicators. Between onCreate and
 * onDestroy the fragment is registered with EventBus and patches counters on already-loaded
 * questions when collect, like or accept events arrive.
 */
package com.zaltenex.newclass.faq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.faq.entity.FAQQuestion;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.faq.adapter.FAQDataListAdapter;
import com.zaltenex.newclass.faq.presenter.FAQBaseListDataPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;
import base.common.android.util.network.NetworkStateUtils;
import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class BaseFaqFragment extends AppBaseFragment {
    /**
     * Created in initView and null before it runs, which showLoadingDialog and showLoadingView
     * allow for.
     */
    protected FAQDataListAdapter adapter;

    /**
     * Obtained from createPresenter inside initView. Refresh, load-more, reload and the commit
     * event all use it, so none of them may run before initView.
     */
    protected FAQBaseListDataPresenter presenter;
    private RecyclerView recyclerView;
    protected HqwxRefreshLayout refreshLayout;

    protected ConstraintLayout inputLayout;
    protected View maskView;

    /**
     * Set only when the attaching context implements FaqHostCallback. Otherwise it stays null,
     * which the mask click handler checks.
     */
    private FaqHostCallback hostCallback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FaqHostCallback) {
            hostCallback = (FaqHostCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; onEventMainThread only receives events
        // between the two.
        EventBus.getDefault().register(this);
    }

    /**
     * Implemented by a host activity that wants to react when the background mask view is tapped.
     */
    public interface FaqHostCallback {
        void onBackgroundClick();
    }

    /**
     * Both handlers check connectivity first. When offline they show a toast and stop their own
     * indicator, finishRefresh for pull-down and completeRefresh for load-more, so the spinner
     * does not stay visible.
     */
    private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout refreshLayout) {
            if (NetworkStateUtils.isNetworkConnected(getActivity())) {
                presenter.refreshListData();
            } else {
                ToastUtil.showSimpleMessage(getActivity(), getString(R.string.network_not_available));
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout refreshLayout) {
            if (NetworkStateUtils.isNetworkConnected(getActivity())) {
                presenter.loadMore();
            } else {
                ToastUtil.showSimpleMessage(getActivity(), getString(R.string.network_not_available));
                refreshLayout.completeRefresh();
            }
        }
    };

    /**
     * Receives presenter results and applies them to the adapter, the status view and the refresh
     * layout indicators.
     */
    private FAQBaseListDataPresenter.ListDataCallback presenterCallback = new FAQBaseListDataPresenter.ListDataCallback() {
        @Override
        public void showLoadingDialog() {
            //有数据的时候改为下拉刷新
            if (adapter == null || adapter.isEmpty()) {
                mLoadingStatusView.showLoadingProgressBarView();
            }
        }

        @Override
        public void dismissLoadingDialog() {
            mLoadingStatusView.hide();
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.error("", throwable);
            showError(throwable);
            // Both indicators are stopped because the failed request may have come from either a
            // pull-down refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.completeRefresh();
        }

        @Override
        public void onRefreshListData(List<FAQQuestion> questionList, int filterId) {
            // A null or empty page leaves the status view as it is; only a page with questions
            // hides it.
            if (questionList != null && questionList.size() > 0) {
                mLoadingStatusView.hide();
            }

            // A refresh replaces every loaded question. Load-more is re-enabled because
            // onNoMoreData may have switched it off earlier.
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

            // Appends the next page after the rows already shown and ends the load-more indicator.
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
            // Load-more is switched off so no further pages are requested. The toast only appears
            // past the first page, so a list that fits in one page ends silently.
            refreshLayout.setPushEnabled(false);
            if (presenter.getCurrentPage() > 1) {
                ToastUtil.showSimpleMessage(getActivity(), "没有更多问题了");
            }
        }
    };

    protected abstract FAQBaseListDataPresenter createPresenter();

    protected void showError(Throwable throwable) {
        // A NoSuchElementException is shown as the empty-list view; every other throwable gets the
        // generic error view.
        if (throwable instanceof java.util.NoSuchElementException) {
            mLoadingStatusView.showEmptyView(R.mipmap.icon_faq_list_empty, "暂无问题，快去发起提问吧~");
        } else {
            mLoadingStatusView.showErrorView();
        }
    }

    /**
     * Starts over with a full refresh of the first page. Subclasses override this to add
     * preconditions.
     */
    public void reload() {
        presenter.refreshListData();
    }

    public List<FAQQuestion> getDatas() {
        return adapter.getDatas();
    }

    protected void showEmptyView() {
        mLoadingStatusView.showEmptyView(R.mipmap.icon_faq_list_empty, "暂无问题，快去发起提问吧~");
    }

    /**
     * Passed to the detail screen on each item click. The base list always opens details editable.
     */
    protected boolean isReadOnly() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_faq, null);
        // initView must run before reload, because it creates the presenter that reload calls.
        initView(view);
        reload();
        return view;
    }

    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = refreshLayout.getRecyclerView();
        // mLoadingStatusView is assigned here from the layout, so every callback that touches it
        // assumes initView has run.
        mLoadingStatusView = view.findViewById(R.id.status_view);
        // Tapping the status view, for example on an error or empty state, retries through reload.
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        refreshLayout.setRefreshListeners(refreshListener);

        adapter = new FAQDataListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        presenter = createPresenter();
        presenter.setListDataCallback(presenterCallback);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The clicked view's tag must hold that row's FAQQuestion, otherwise this cast
                // fails.
                FAQQuestion question = (FAQQuestion) view.getTag();
                boolean needRefresh = false;

                //自己的问题已回复但未读，则设置已读并刷新界面并进入提问详情
                if (question.question_answer != null && question.question_answer.is_read == 0) {
                    if (question.user_id == AccountHelper.getUserId()) {
                        question.question_answer.is_read = 1;
                        adapter.notifyDataSetChanged();
                        needRefresh = true;
                    }
                }
                // needRefresh is true only when this click just marked the user's own unread
                // answer as read. It is passed to the detail screen together with isReadOnly.
                RouteNavigator.startFaqDetail(getActivity(), question.id, isReadOnly(), needRefresh);

                // Subclass hook, called after navigation to the detail screen has been started.
                onQuestionClick(question);
            }
        });

        inputLayout = view.findViewById(R.id.cl_faq_input);
        maskView = view.findViewById(R.id.v_sc_faq_bg);
        // Visible by default; subclasses may hide it after calling super.initView.
        inputLayout.setVisibility(View.VISIBLE);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostCallback != null) {
                    hostCallback.onBackgroundClick();
                }
            }
        });
    }

    /**
     * Empty by default; subclasses override it to record item clicks.
     */
    protected void onQuestionClick(FAQQuestion question) {
    }

    @Override
    public void showLoadingView() {
        //有数据的时候改为下拉刷新
        if (adapter == null || adapter.isEmpty()) {
            // Only an empty list gets the base loading view. With data present, the pull-down
            // header already signals progress.
            super.showLoadingView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers onEventMainThread calls on the main thread, so adapter updates here run on
     * the UI thread. Each handled case returns right away, and keys not listed fall through with
     * no effect.
     */
    public void onEventMainThread(EventData event) {
        switch (event.key) {
            case ON_FAQ_COMMIT_SUCCESS: {
                // A newly committed question triggers a full reload instead of a local insert.
                presenter.refreshListData();
                return;
            }
            case ON_FAQ_COLLECT_QUESTION: {
                // The questionId payload must be a boxed Long. The cast unboxes it and fails if
                // the value is missing or of another type.
                long id = (long) event.get("questionId");
                // Only the first question with a matching id is changed before the loop stops.
                // With no match, nothing is redrawn.
                for (FAQQuestion question : adapter.getDatas()) {
                    if (question.id == id) {
                        ++question.collection_num;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                return;
            }
            case ON_FAQ_CANCEL_COLLECT_QUESTION: {
                long id = (long) event.get("questionId");
                // Same single-match search as the collect case, decrementing instead of
                // incrementing.
                for (FAQQuestion question : adapter.getDatas()) {
                    if (question.id == id) {
                        --question.collection_num;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                return;
            }
            case ON_FAQ_LIKE_QUESTION: {
                long id = (long) event.get("questionId");
                for (FAQQuestion question : adapter.getDatas()) {
                    // Like counts live on the answer, so a matching question without an answer is
                    // skipped.
                    if (question.id == id && question.question_answer != null) {
                        ++question.question_answer.like_num;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                return;
            }
            case ON_FAQ_CANCEL_LIKE_QUESTION: {
                long id = (long) event.get("questionId");
                for (FAQQuestion question : adapter.getDatas()) {
                    if (question.id == id && question.question_answer != null) {
                        --question.question_answer.like_num;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                return;
            }
            case ON_FAQ_ACCEPT_QUESTION_ANSWER: {
                long id = (long) event.get("questionId");
                for (FAQQuestion question : adapter.getDatas()) {
                    if (question.id == id && question.question_answer != null) {
                        // Marks the loaded answer as best locally so the list redraws without a
                        // reload.
                        question.question_answer.is_best = 1;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                return;
            }
        }
    }
}
