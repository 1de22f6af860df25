/*
 * Shows the chapter list of a course's intensive-teach section and opens a dialog of sections for
 * the tapped chapter. Creating the view reads ids and names from the arguments, attaches a new
 * presenter and requests chapters, and the presenter then calls back into the view methods here.
 * Tapping a section loads its knowledge items into both the cached chapters and the open dialog.
 * Tapping a knowledge item that has no material path starts a download and a handler loop, which
 * asks the presenter every two seconds to rescan the current chapter for paths. Pending loop
 * messages are cleared in onDestroy.
 */
package com.zaltenex.newclass.cspro.selftask.intensiveteach;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes;
import com.velrono.data.server.cspro.response.CSProStudyLogRes;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.cspro.activity.CSProKnowledgeReviewActivity;
import com.zaltenex.newclass.cspro.activity.CSProMaterialStudyActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProKnowledgeReviewHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.entity.DownloadParams;
import com.zaltenex.newclass.studycenter.callback.MaterialDownloadPresenter;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.IntensiveTeachingFragmentBinding;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点精讲 - 章节
 */
public class CSProIntensiveTeachingFragment extends AppBaseFragment implements IntensiveTeachContract.IntensiveTeachView{

    private IntensiveTeachingFragmentBinding binding;
    private RecyclerView recyclerView;
    private CSProIntensiveTeachAdapter adapter;
    private LoadingDataStatusView loadingView;

    /**
     * A new presenter is created in each onCreateView and detached in onDestroyView.
     */
    CSProIntensiveTeachPresenter presenter;
    protected int categoryId;
    protected String categoryName;
    protected long productId;
    protected int goodsId; // 课程id
    protected String goodsName; // 课程名称
    protected int secondCategoryId;
    protected String secondCategoryName;
    protected int selfTaskType;
    private MaterialDownloadPresenter materialDownloadPresenter;
    /**
     * Created lazily on the first download tap, which runs on the main thread, so its messages are
     * handled on the main looper. It is null until then.
     */
    private Handler handler;
    /**
     * The same list instance that is handed to the adapter. Presenter rescans change its beans in
     * place, and showKnowledgeList attaches loaded knowledge lists to its sections.
     */
    private List<CSProStudyLogChapterRes.ChapterBean> chapters;
    /**
     * Id of the chapter whose dialog was opened last. It stays 0 until a chapter is tapped and
     * limits each path rescan to that chapter.
     */
    private long chapterId = 0;
    /**
     * Points to the most recently opened dialog; each chapter tap replaces it.
     */
    IntensiveTeachDialog sectionDialog;

    private static final int MSG_CHECK_DOWNLOAD = 2;
    /**
     * Any message triggers a rescan of the current chapter, and onMaterialPathRefreshed then posts
     * the next one, which forms the polling loop.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            presenter.onChaptersLoaded(chapters, chapterId);
            return true;
        }
    };

    private void requestChapters() {
        if (presenter != null) {
            // categoryId is passed in the presenter's secondCategoryId position, and productId is
            // passed as its objId.
            presenter.onStudyLogUpdated(AccountHelper.getToken(), categoryId, productId);
        }
    }

    @Override
    public void showKnowledgeList(List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean> knowledgeListBeans, long sectionId) {
        // A null or empty list leaves the cached sections untouched but is still forwarded to the
        // dialog. Storing a list on its cached section is what lets the presenter's chapter rescan
        // find these items later.
        if (knowledgeListBeans != null && knowledgeListBeans.size() > 0) {
            for (CSProStudyLogChapterRes.ChapterBean chapterBean : chapters) {
                if (chapterBean.getList() != null && chapterBean.getList().size() > 0) {
                    for (CSProStudyLogChapterRes.ChapterBean.SectionBean sectionBean : chapterBean.getList()) {
                        if (sectionBean.getId() == sectionId) {
                            sectionBean.setKnowledgeListBeans(knowledgeListBeans);
                        }
                    }
                }
            }
        }
        if (sectionDialog != null) {
            sectionDialog.setKnowledgeList(knowledgeListBeans, sectionId);
        }
    }

    @Override
    public void showChapters(List<CSProStudyLogChapterRes.ChapterBean> list) {
        // chapters is replaced even when the new list is null or empty, so later rescans always
        // work on the latest response.
        chapters = list;
        if (list!=null && list.size()>0) {
            showContent();
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void showLoadFailure(Throwable throwable) {

    }

    @Override
    public void showError(Throwable e) {
        Logger.error(this, " CSProIntensiveTeachingFragment onGetChapterFailed ", e);
        showErrorView();
    }

    @Override
    public void onMaterialPathRefreshed(boolean result) {
        if (result) {
            // Schedules the next rescan two seconds later, and each pass redraws the dialog so
            // newly found paths appear. Because the presenter emits true after every scan, this
            // repeats for as long as the view stays active.
            handler.sendEmptyMessageDelayed(MSG_CHECK_DOWNLOAD, 2000);
            if (sectionDialog != null) {
                sectionDialog.refreshAdapter();
            }
        }
    }

    public void showEmptyView() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.statusView.showEmptyView("暂无内容~");
    }

    public void showErrorView() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.statusView.showErrorView();
    }

    @Override
    public void hideLoading() {
        // Hides both indicators, because showLoading picks one or the other depending on whether
        // rows are already on screen.
        LoadingDialogUtils.hideLoadingDialog();
        loadingView.hide();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments every id stays 0 and every name stays null, and the requests are still
        // made with those values.
        if (getArguments()!=null) {
            goodsId = getArguments().getInt("intent_goods_id");
            goodsName = getArguments().getString("intent_goods_name");
            categoryId = getArguments().getInt("intent_category_id");
            categoryName = getArguments().getString("intent_category_name");
            secondCategoryId = getArguments().getInt("intent_second_category_id");
            secondCategoryName = getArguments().getString("intent_second_category_name");
            productId = getArguments().getLong("intent_product_id");
            selfTaskType = getArguments().getInt("intent_self_task_type");
        }
        binding = IntensiveTeachingFragmentBinding.inflate(inflater, container, false);
        recyclerView = binding.recyclerView;
        loadingView = binding.statusView;
        // Tapping the status view, which shows the empty and error states, retries the chapter
        // request.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestChapters();
            }
        });
        adapter = new CSProIntensiveTeachAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Gives only the first row a top offset of the common margin size; every other row gets
        // zero offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, getResources().getDimensionPixelOffset(R.dimen.platform_common_margin_size), 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }

        });
        adapter.setBaseOnItemClickListener(new AbstractBaseRecycleViewAdapter.OnItemClickListener<CSProStudyLogChapterRes.ChapterBean>() {
            @Override
            public void onItemClick(CSProStudyLogChapterRes.ChapterBean item, int position) {
                showSectionDialog(item);
            }
        });
        // The presenter is attached before the first request so that its results have a view to
        // reach.
        presenter = new CSProIntensiveTeachPresenter(getContext());
        presenter.onAttach(this);
        requestChapters();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing all pending messages stops the polling loop once the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // The presenter is detached together with the view, and its active checks guard any
            // callbacks that arrive later.
            presenter.onDetach();
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // When rows are already shown, a loading dialog appears over them. When there are none,
        // the status view shows a progress bar in place of the list.
        if(adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0){
            LoadingDialogUtils.showLoadingDialog(getActivity());
        } else {
            loadingView.showLoadingProgressBarView();
        }
    }

    public void showContent() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.statusView.hide();
    }

    public static CSProIntensiveTeachingFragment newInstance(Bundle bundle) {
        CSProIntensiveTeachingFragment fragment = new CSProIntensiveTeachingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showSectionDialog(CSProStudyLogChapterRes.ChapterBean item) {
        if (item == null) {
            return;
        }
        // Recorded before the dialog opens so the polling loop rescans the chapter that the dialog
        // shows.
        chapterId = item.getId();
        sectionDialog = new IntensiveTeachDialog(getActivity(), item);
        sectionDialog.setListener(new IntensiveTeachDialog.ItemClickListener() {
            @Override
            public void onSectionClicked(CSProStudyLogChapterRes.ChapterBean.SectionBean section) {
                if (presenter != null) {
                    // Loads this section's knowledge list, which comes back through
                    // showKnowledgeList with this section's id.
                    presenter.onStudyRecordSaved(AccountHelper.getToken(), categoryId, section.getId(), section.getType(), productId);
                }
            }

            @Override
            public void onMaterialClicked(CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean bean) {
                CSProKnowledgeReviewActivity.start(getActivity(), bean.getPathId(), bean.getObjId(), bean.getObjName(), bean.getMasteryRateStr(), bean.getStudyLength(), goodsId, goodsName, categoryId, categoryName, secondCategoryId, secondCategoryName, productId, false, 1, null);
            }

            @Override
            public void onQuestionsClicked(CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean bean) {
                ArrayList<Long> questionIds = (ArrayList<Long>) bean.getQuesitonIds();
                CSProResource resource = buildResource(bean);
                CSProKnowledgeReviewHomeworkAnswerActivity.launchKnowledgeReview(getActivity(), questionIds, resource, categoryId, secondCategoryId, bean.getObjId(), bean.getObjName(), goodsId, productId, 1, null, bean.getPathId());

            }

            @Override
            public void onKnowledgeClicked(CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean bean) {
                if (materialDownloadPresenter == null) {
                    // Created on first use and reused for later downloads, built with the ids and
                    // names taken from the arguments.
                    materialDownloadPresenter = new MaterialDownloadPresenter(getContext(), secondCategoryId, secondCategoryName, categoryId, categoryName, productId, goodsId, goodsName);
                }
                // A non-empty path, set by a section load or a rescan, opens the study screen
                // directly; otherwise a download starts. For example, an item with fileResourceId
                // 42 and no path queues a download and an immediate check. Each rescan looks for a
                // stored row with resource id 42, and once download info comes back the path is
                // set, so the next tap opens the study screen.
                if (TextUtils.isEmpty(bean.getMaterialDownloadFilePath())) {
                    DownloadParams param = new DownloadParams();
                    param.setObjId(bean.getObjId());
                    param.setResourceId(bean.getFileResourceId());
                    param.setResourceType(bean.getResourceType());
                    param.setResourceSize(bean.getFileResourceSize());
                    param.setResourceName(bean.getResourceName());
                    param.setObjName(bean.getObjName());
                    param.setFileResourceId(bean.getFileResourceId());
                    param.setFileResourceName(bean.getFileResourceName());
                    param.setFileResourceUrl(bean.getFileResourceUrl());
                    param.setFileResourceSize(bean.getFileResourceSize());
                    param.setObjType(1);
                    param.setPathId(bean.getPathId());
                    materialDownloadPresenter.download(param, null);
                    // poll the download state until the material file path is known
                    if (handler == null) {
                        handler = new Handler(handlerCallback);
                    }
                    // An immediate check is sent only when none is already queued, so repeated
                    // taps do not stack extra messages.
                    if (!handler.hasMessages(MSG_CHECK_DOWNLOAD)) {
                        handler.sendEmptyMessage(MSG_CHECK_DOWNLOAD);
                    }
                } else {
                    CSProMaterialStudyActivity.start(getActivity(), categoryId, secondCategoryId, bean.getFileResourceId(), 2, bean.getObjId(), bean.getObjName(), CSProMaterialStudyActivity.SourceType.FROM_KNOWLEDGE_REVIEW, goodsId, productId, 1, "", bean.getPathId());
                }
            }


        });
        sectionDialog.show();
    }

    /**
     * Builds the resource passed to the homework answer screen from the knowledge item, with the
     * object type fixed at 1, the same as in the download parameters.
     */
    private CSProResource buildResource(CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean bean) {
        CSProResource resource = new CSProResource();
        resource.setResourceId(bean.getResourceId());
        resource.setResourceType(bean.getResourceType());
        resource.setResourceName(bean.getResourceName());
        resource.setObjId(bean.getObjId());
        resource.setObjName(bean.getObjName());
        resource.setObjType(1);
        resource.setPathId(bean.getPathId());
        return resource;
    }
}
