/*
 * Shows a chapter/knowledge tree of questions for one category, filtered by type, and opens the
 * answering screen for the node the user toggles. onCreate reads the arguments and attaches the
 * presenter. onCreateView then builds the tree adapter, registers for bus events and starts
 * loading. The presenter reports back through showChapterKnowledge or showError, which switch
 * between the tree and the status view. Toggling a node fetches that node's question ids straight
 * from the API and launches the answer activity with them. Bus events for collecting a question or
 * submitting homework reload the tree, but only for the matching type.
 */
package com.zaltenex.newclass.material.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.velrono.data.server.cspro.response.CSProQuestionListRes;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.cspro.activity.question.CSProTopicSetHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.adapter.ChapterTreeViewListAdapter;
import com.zaltenex.newclass.material.presenter.CSProChapterKnowledgeContract;
import com.zaltenex.newclass.material.presenter.CSProChapterKnowledgePresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.tree.treeview.TreeViewList;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;
import base.common.android.util.network.NetworkStateUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WrongQuestionFragment extends AppBaseFragment implements CSProChapterKnowledgeContract.View2 {
    private int sectionId;
    private int categoryId;
    private long productId;
    private long goodsId;
    /**
     * Judging by the empty-state texts, 0 means all questions, 1 wrong questions and 2 collected
     * questions. The same value is passed to the presenter, the question-list request and the
     * answer activity.
     */
    private int type;
    private ChapterTreeViewListAdapter adapter;
    private CSProChapterKnowledgeContract.Presenter presenter;

    /**
     * Exactly one of treeView and statusView is meant to be shown at a time. The show* methods
     * below switch the two views between visible and gone.
     */
    TreeViewList treeView;

    LoadingDataStatusView statusView;


    private void loadData() {
        // The loading view goes up first, and the presenter answers asynchronously through
        // showChapterKnowledge or showError.
        statusView.showLoadingProgressBarView();
        presenter.loadChapterKnowledge(AccountHelper.getToken(), sectionId, categoryId, type, productId);
    }

    private void bindRetryClick() {
        // The whole status view is clickable, so tapping the empty view as well as the error view
        // reruns the load.
        statusView.setOnClickListener(v -> loadData());
    }

    private void showEmptyState() {
        statusView.setVisibility(View.VISIBLE);
        treeView.setVisibility(View.GONE);
        // A type other than 0, 1 or 2 leaves the status view visible without setting any empty
        // view on it.
        switch (type) {
            case 0:
                statusView.showEmptyView(R.mipmap.icon_faq_list_empty, "暂无题目~");
                break;
            case 1:
                statusView.showEmptyView(R.mipmap.icon_faq_list_empty, "暂无错题~");
                break;
            case 2:
                statusView.showEmptyView(R.mipmap.icon_faq_list_empty, "您的收藏，空空如也~");
                break;
        }

    }

    private void showErrorState() {
        treeView.setVisibility(View.GONE);
        statusView.showErrorView();
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is currently added to an activity.
        return isAdded();
    }

    public static WrongQuestionFragment newInstance(long goodsId, int categoryId, int type, long productId) {
        WrongQuestionFragment fragment = new WrongQuestionFragment();
        // Values travel in the arguments bundle rather than in fields, so they are restored when
        // the system recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        bundle.putInt("type", type);
        bundle.putLong("goodsId", goodsId);
        bundle.putLong("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every id and type keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            categoryId = getArguments().getInt("categoryId");
            productId = getArguments().getLong("productId");
            goodsId = getArguments().getLong("goodsId");
        }
        // The presenter must be attached here, before onCreateView calls loadData through it;
        // onDestroy detaches it.
        presenter = new CSProChapterKnowledgePresenter();
        presenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sc_fragment_question_set_wrong_question, container, false);
        treeView = (TreeViewList) rootView.findViewById(R.id.chapter_tree_view);
        statusView = (LoadingDataStatusView) rootView.findViewById(R.id.status_view);
        // Registration happens here and is undone in onDestroyView, so each created view pairs one
        // register with one unregister.
        de.greenrobot.event.EventBus.getDefault().register(this);
        adapter = new ChapterTreeViewListAdapter(getActivity());
        treeView.setAdapter(adapter);
        adapter.setListener(new ChapterTreeViewListAdapter.ChapterItemClickListener() {
            @Override
            public void onItemToggled(CSProChapterKnowledge chapter, boolean expand, int position) {
                if (chapter == null) {
                    return;
                }
                // Taps that ClickUtils rejects as too rapid are dropped, so a double tap starts at
                // most one request.
                if (!ClickUtils.isClickAllowed()) {
                    return;
                }
                // When there is no network, the user gets a toast and no request is made.
                if (!NetworkStateUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(getContext(), "当前网络不可用");
                    return;
                }
                StudyApiService service = DataApiFactory.getInstance().getProductApi();
                long chapterOrKnowledgeId;
                int level;
                // The node's tree level is mapped to the request level, one higher. For example, a
                // node at level 0 sends its chapter id with level 1, a node at level 1 sends its
                // chapter id with level 2, and any deeper node sends its knowledge id with level
                // 3.
                if (chapter.getLevel() == 0) {
                    chapterOrKnowledgeId = chapter.getChapterId();
                    level = 1;
                } else if (chapter.getLevel() == 1) {
                    chapterOrKnowledgeId = chapter.getChapterId();
                    level = 2;
                } else {
                    chapterOrKnowledgeId = chapter.getKnowledgeId();
                    level = 3;
                }
                // The request is built on an io thread, but its results come back on the main
                // thread because they update the UI. The subscription is added to
                // mCompositeSubscription, the composite subscription this fragment inherits.
                mCompositeSubscription.add(service.getQuestionList(AccountHelper.getToken(), categoryId, chapterOrKnowledgeId, level, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CSProQuestionListRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                ToastUtil.showMessage(getContext(), "数据加载失败，请稍后重试");
                                Logger.error(this, "云私塾题集getQuestionList失败 ", throwable);
                            }

                            @Override
                            public void onNext(CSProQuestionListRes csProQuestionListRes) {
                                // A null response, null data or an empty list are all reported as
                                // a load failure; otherwise the questions open to be answered
                                // (expand: the answers' analysis).
                                if (csProQuestionListRes == null || csProQuestionListRes.getData() == null || csProQuestionListRes.getData().size() <= 0) {
                                    ToastUtil.showMessage(getContext(), "数据加载失败，请稍后重试");
                                } else {
                                    // Each returned question id arrives as a string and is
                                    // converted to a Long.
                                    ArrayList<Long> questionIds = new ArrayList<>();
                                    for (String id : csProQuestionListRes.getData()) {
                                        questionIds.add(Long.valueOf(id));
                                    }
                                    // The launch title follows the request level. Levels 1 and 2
                                    // use the chapter name and level 3 uses the knowledge name,
                                    // and the id and goodsId are narrowed to int for the activity.
                                    CSProTopicSetHomeworkAnswerActivity.start(getActivity(), questionIds, null, categoryId, 0,
                                            (int) chapterOrKnowledgeId, level <= 2 ? chapter.getChapterName() : chapter.getKnowledgeName(),
                                            (int) goodsId, productId, type, expand, null, null, null);
                                }
                            }
                        }));
            }
        });
        // The retry handler is bound before the first load, so a failure on that load can already
        // be retried.
        bindRetryClick();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the presenter matches the onAttach call in onCreate.
        presenter.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, when the view goes away, matches the register call in onCreateView.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void showChapterKnowledge(List<CSProChapterKnowledge> data) {
        // A null or empty list goes to the empty state; only a non-empty list reaches the adapter.
        if (data != null && data.size() > 0) {
            statusView.setVisibility(View.GONE);
            treeView.setVisibility(View.VISIBLE);
            adapter.setChapters(data);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showError(Throwable e) {
        Logger.error(this, "云私塾题集onGetChapterTreeByTypeFailure", e);
        showErrorState();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The event bus delivers EventData here while the view exists. Each event reloads the tree
     * without showing the loading view.
     */
    public void onEvent(EventData event) {
        switch (event.key) {
            //收藏/取消收藏
            case CSPRO_ON_QUESTION_COLLECT_EVENT:
                // Only the collected-questions list (type 2) changes when a question is collected
                // or uncollected.
                if (type == 2) {
                    presenter.loadChapterKnowledge(AccountHelper.getToken(), sectionId, categoryId, type, productId);
                }
                break;
            case CSPRO_ON_HOMEWORK_SUBMIT_SUCCESS:
                // A successful homework submission can change the wrong-question list, so only
                // type 1 reloads.
                if (type == 1) {
                    presenter.loadChapterKnowledge(AccountHelper.getToken(), sectionId, categoryId, type, productId);
                }
                break;
        }
    }

    /**
     * This error callback from the presenter contract is handled here with an empty body.
     */
    @Override
    public void onError(Throwable throwable) {
    }
}
