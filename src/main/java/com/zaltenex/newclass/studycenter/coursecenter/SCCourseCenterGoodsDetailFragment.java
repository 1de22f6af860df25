/*
 * Shows the course tree of one purchased goods item as an expandable node list with
 * pull-to-refresh, and routes taps on its nodes to detail, player and list screens. onCreate reads
 * the goods, category and elective flag from the arguments, and onCreateView builds the views. The
 * chain initView, initData, initPresenter and loadData then asks the presenter for the tree, and
 * the presenter reports back through onDataLoaded, onLoadError, refreshItem and
 * onStageExplainLoaded. Shared state is the ids taken from the goods, the current category and
 * elective flag (changeable through updateParams), and two stage explanation caches. The fragment
 * is registered on EventBus for its whole life so that a saved study plan reloads the tree.
 */
package com.zaltenex.newclass.studycenter.coursecenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.api3.CourseStudyService;
import com.velrono.data.server.entity.ProductGroupBean;
import com.velrono.data.server.entity.StageLive;
import com.velrono.data.server.response.StudyCenterMP3LessonRes;
import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean;
import com.velrono.data.server.sc.entity.StageExplainBean;
import com.velrono.data.server.sc.reponse.SCStageExplainRes;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailActivity;
import com.zaltenex.newclass.studycenter.coursecenter.presenter.CourseCenterContract;
import com.zaltenex.newclass.studycenter.coursecenter.presenter.CourseCenterPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.AudioLessonItem;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseNodeAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.LessonItem;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.ProductGroupItem;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.StageLiveItem2;
import com.zaltenex.newclass.studycenter.coursedetail.bean.CourseLiveDetailParams;
import com.zaltenex.newclass.studycenter.coursedetail.callback.LessonActionListener;
import com.zaltenex.newclass.studycenter.coursedetail.widget.StageExplainDialog;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SCCourseCenterGoodsDetailFragment extends AppBaseFragment implements CourseCenterContract.CourseCenterView {
    /**
     * Request code for the guide video screen; onActivityResult reloads the tree only when a
     * result comes back under this code with RESULT_OK.
     */
    public static final int REQUEST_CODE = 0x111;

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    /**
     * Copied from userGoods in initData and then passed to the presenter, to loadCourseTree and to
     * every detail screen opened from this list.
     */
    private long buyOrderId;
    private int goodsId;
    private DBUserGoods userGoods;
    private CourseNodeAdapter adapter;
    private CourseCenterPresenter presenter;
    /**
     * Held as a long but narrowed with an int cast wherever a detail screen or the explain request
     * needs it, so only its low 32 bits travel there.
     */
    private long categoryId;
    private int buyType;

    /**
     * When true, loadCourseTree receives 0 as its last argument, otherwise 1.
     */
    private boolean hideElective;
    /**
     * Category groups from the last non-empty onDataLoaded; an empty result leaves the previous
     * groups in place.
     */
    private List<SCCategoryGroupInfoBean> categoryGroupInfos;
    /**
     * Explanations fetched by showStageExplain, keyed by type id and shown with dialog mode 0.
     */
    private Map<Integer, StageExplainBean> stageExplainCache = new HashMap<>();
    /**
     * Explanations delivered by the presenter, keyed by stage id and shown with dialog mode 1; a
     * null value stored here counts as a miss, so the next tap requests it again.
     */
    private Map<Integer, StageExplainBean> liveStageExplainCache = new HashMap<>();
    public boolean needRefresh = false;

    /**
     * Needs presenter to be set whenever userGoods is present, because that call is made without a
     * null check. Without goods it only clears the loading views, so the spinner does not hang.
     */
    private void loadData(boolean isInit) {
        if (userGoods == null) {
            hideLoadingView();
            return;
        }
        presenter.loadCourseTree(buyType, categoryId, goodsId, buyOrderId, hideElective ? 0 : 1);
    }

    /**
     * 设置下拉刷新行为
     */
    private void setupRefreshListener() {
        // Of the two callbacks, only b reloads, and only when goods exist; a is left empty.
        refreshLayout.a(new e() {
            @Override
            public void a(@NonNull j refreshlayout) {

            }

            @Override
            public void b(@NonNull j refreshlayout) {
                if (userGoods != null) {
                    loadData(false);
                }
            }
        });
    }

    /**
     * Must run after readArguments, because the initData call at its end needs userGoods, and it
     * creates the adapter before initData attaches it.
     */
    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mLoadingStatusView = view.findViewById(R.id.status_view);
        recyclerView = view.findViewById(R.id.recycler_view);

        mLoadingStatusView.setImageMarginTop(DensityUtils.dp2px(getActivity(), 30.0F));
        // Tapping the error or empty view retries the full load and hides the status view until
        // the presenter reports again.
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
                mLoadingStatusView.hide();
            }
        });

        refreshLayout.t(true);
        refreshLayout.i(false);
        refreshLayout.o(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Adds 12dp below only the last adapter item; every other item keeps the default offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, 0, DensityUtils.dp2px(getActivity(), 12.0F));
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });

        // The listener turns adapter events into presenter loads, dialogs or screen launches, all
        // built from this fragment's goods, order and category ids.
        adapter = new CourseNodeAdapter(getActivity(), new LessonActionListener() {
            @Override
            public void onItemProgress(int groupPosition, int hqLessonId) {
                scrollToLesson(groupPosition, hqLessonId);
            }

            @Override
            public void onRefresh() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTypeItemClick(int position, @NotNull BaseNode item, @NotNull ProductGroupBean.ProductTypeBean model) {
                if (model == null) {
                    return;
                }

                // The type value picks which presenter loader fills the tapped node: 0, 13 and 24
                // each have one, and any other value does nothing. The position and node go along
                // so that the loaded children can be placed under that node.
                switch (model.objType) {
                    case 0:
                        presenter.loadLessonAllList(position, item, model);
                        break;
                    case 13:
                        presenter.loadStageLives(position, item, model);
                        break;
                    case 24:
                        presenter.loadProductLessons(position, item, model);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTitleChanged(int stageId, @NonNull String stageName) {
                // A cached explanation opens at once; otherwise the presenter fetches it and
                // onStageExplainLoaded caches it and opens the dialog.
                StageExplainBean stageExplainBean = liveStageExplainCache.get(stageId);
                if (stageExplainBean != null) {
                    StageExplainDialog dialog = new StageExplainDialog(getActivity(),
                            1,
                            stageExplainBean,
                            stageName);
                    dialog.show();
                } else {
                    presenter.loadStageExplain((int) categoryId, goodsId, stageId, stageName);
                }
            }

            @Override
            public void onAudioLessonSelected(@NonNull ProductGroupBean.ProductTypeBean model, @NonNull StudyCenterMP3LessonRes.AudioLesson lesson) {
                if (model == null || lesson == null) {
                    return;
                }
                // The updated lesson ids are null unless the host is StudyGoodsDetailActivity, and
                // the null is passed on as is.
                ArrayList<Integer> updateLessonIds = getLessonIdList(model.objId);
                RouterNavigator.openMp3LessonDetailPlay(getActivity(), model.objId, model.buyOrderId, goodsId,
                        model.name, model.lessonCount, model.finishLessonCount, model.secondCategory, updateLessonIds, lesson.getId());
            }

            @Override
            public void onStageLiveSelected(@NonNull ProductGroupBean.ProductTypeBean model, @NonNull StageLive lesson) {
                if (model == null || lesson == null) {
                    return;
                }
                ArrayList<Integer> updateLessonIds = getLessonIdList(model.objId);
                // The live detail screen gets product, goods, order and progress counts, the
                // tapped lesson id as its start point, and the product's last played lesson.
                CourseLiveDetailParams params = new CourseLiveDetailParams();
                params.setProductId(model.objId);
                params.setCategoryId((int) categoryId);
                params.setGoodsId(goodsId);
                params.setProductName(model.name);
                params.setSecondCategory(model.secondCategory);
                params.setBuyOrderId(buyOrderId);
                params.setLessonCount(model.lessonCount);
                params.setFinishLessonCount(model.finishLessonCount);
                params.setHqLessonId(lesson.hqLessonId);
                params.setUpdateLessonIds(updateLessonIds);
                params.setLastPlayLessonId(model.lastPlayLessonId);
                CourseLiveDetailActivity.start(getActivity(), params);
            }

            @Override
            public void onLessonSelected(@NonNull ProductGroupBean.ProductTypeBean model, @NonNull DBLesson lesson) {
                if (model == null || lesson == null) {
                    return;
                }
                ArrayList<Integer> updateLessonIds = getLessonIdList(model.objId);
                // Opens the recorded lesson screen at the tapped lesson, using getSafeLesson_id as
                // its lesson id.
                CourseRecordDetailActivity.start(getActivity(),
                        model.objId,
                        (int) categoryId,
                        goodsId,
                        model.name,
                        model.lessonCount,
                        model.finishLessonCount,
                        model.secondCategory,
                        buyOrderId,
                        updateLessonIds,
                        lesson.getSafeLesson_id(),
                        model.lastPlayLessonId);
            }

            @Override
            public void onProductTypeSelected(@NonNull ProductGroupBean.ProductTypeBean model) {
                // Type 23 opens the interactive course list. Type 25 opens its third-party URL for
                // a result, and if that URL is empty it shows a toast meaning "no permission"
                // instead. Other types are ignored.
                if (model.objType == 23) {
                    RouteNavigator.startInteractiveCourseList(getActivity(), model.objId);
                } else if (model.objType == 25) {
                    String jumpThirdUrl = model.jumpThirdUrl;
                    if (TextUtils.isEmpty(jumpThirdUrl)) {
                        ToastUtil.showMessage(getActivity(), "暂无权限");
                    } else {
                        RouteNavigator.startUseGuideVideoForResult(SCCourseCenterGoodsDetailFragment.this, jumpThirdUrl, REQUEST_CODE);
                    }
                }
            }

            @Override
            public void onDownloadUpdate(int progress, int hqLessonId, @NonNull String lessonType) {
            }

        });

        initData();
    }

    /**
     * Returns null for any host other than StudyGoodsDetailActivity; callers forward the result
     * without checking it.
     */
    private ArrayList<Integer> getLessonIdList(int subjectId) {
        Activity activity = getActivity();
        if (activity instanceof StudyGoodsDetailActivity) {
            StudyGoodsDetailActivity theActivity = (StudyGoodsDetailActivity) getActivity();
            return theActivity.getUpdateLessonIds(subjectId);
        }
        return null;
    }

    /**
     * Gives the presenter the goods, order, category and buy type values through its setters
     * before attaching it to this view. Later updateParams calls do not reach these setters.
     */
    private void initPresenter() {
        presenter = new CourseCenterPresenter();
        presenter.setStageGroupId(goodsId);
        presenter.setStageId(buyOrderId);
        presenter.setProductId(categoryId);
        presenter.setCategoryId(buyType);
        presenter.onAttach(this);
    }

    /**
     * With no goods there is nothing to show, so the host activity is finished. Otherwise the ids
     * come from the goods, the adapter is attached and the presenter is created, and the load is
     * issued last because it dereferences the presenter.
     */
    private void initData() {
        if (null == userGoods) {
            Logger.warn(this, "SCCourseCenterScheduleFragment mDBUserGoods == null");
            getActivity().finish();
            return;
        }
        goodsId = userGoods.getSafeGoodsId();
        buyOrderId = userGoods.getSafeBuyOrderId();
        buyType = userGoods.getSafeBuyType();
        recyclerView.setAdapter(adapter);
        initPresenter();
        loadData(true);
    }

    /**
     * True only when the stored sign status equals 1.
     */
    private boolean shouldShowSchedule() {
        return PrefStore.getInstance().getSignStatus() == 1;
    }

    /**
     * Hides the list and shows the warning image with the throwable's message.
     */
    public void showErrorState(Throwable throwable) {
        refreshLayout.setVisibility(View.GONE);
        mLoadingStatusView.showErrorView();
        mLoadingStatusView.showErrorView(R.mipmap.platform_icon_warn_error, throwable.getMessage());
    }

    @Override
    protected String title() {
        return "课程中心";
    }

    @Override
    public void onLoadError(@NonNull Throwable throwable) {
        Logger.error(this, throwable);
        hideLoading();
        showErrorState(throwable);
    }

    public List<SCCategoryGroupInfoBean> getCategoryGroupInfos() {
        return categoryGroupInfos;
    }

    /**
     * Hides the list and shows a message saying the subject has no content in the current plan.
     */
    public void showEmptyState() {
        refreshLayout.setVisibility(View.GONE);
        mLoadingStatusView.showErrorView();
        mLoadingStatusView.showEmptyView("科目下暂无内容在当前方案中");
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; the left button only closes it, and
     * the right one opens the protocol screen.
     */
    public void showSignDialog() {
        new CommonDialog.Builder(getActivity())
                .setTitle(R.string.tips)
                .setMessage((CharSequence) getResources().getString(R.string.course_sign_string))
                .setLeftButton(R.string.cancel, null)
                .setRightButton(R.string.sign_dialog_right_text_notice, (dialog, which) -> {
                    RouteNavigator.startMyProtocolWithCs(getActivity());
                })
                .setCancelable(false)
                .build()
                .show();
    }

    /**
     * Clears both the host's loading overlay, when the host is a BaseActivity, and this fragment's
     * own status view.
     */
    @Override
    public void hideLoadingView() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingView();
        }
        if (mLoadingStatusView != null) {
            mLoadingStatusView.hide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results are ignored, so a guide video only triggers a
        // reload when it finishes with RESULT_OK.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            loadData(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, past onDestroyView, so onEvent has to cope with a
        // detached presenter.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Reads the arguments here so that userGoods is ready before onCreateView runs initView.
        readArguments(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sc_fragment_course_center_schedule, null);
        initView(view);
        // Runs after initView, which has already located refreshLayout.
        setupRefreshListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached and cleared together with the view; onEvent relies on this
        // null to skip reloads.
        if (presenter != null) {
            presenter.onDetach();
            presenter = null;
        }
    }

    public void onEvent(EventData eventData) {
        Logger.info(this, "receive msg info " + eventData.key.toString());
        // Reloads only for a saved study plan, and only while a presenter exists, i.e. between
        // initPresenter and onDestroyView.
        if (eventData.key == EventType.ON_STUDY_PLAN_SAVE_SUCCESS && presenter != null) {
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showErrorDialog(@Nullable Throwable th) {
        // Ignores the throwable and opens the mode 1 explanation dialog with no bean and an empty
        // title.
        StageExplainDialog dialog = new StageExplainDialog(getActivity(),
                1,
                null,
                "");
        dialog.show();
    }

    @Override
    public void showExpandListError(@Nullable Throwable th) {
        // Appends the throwable's message to a toast saying the list failed to expand and to try
        // later.
        ToastUtil.showMessage(getActivity(), "展开列表失败，请稍后再试" + th.getMessage());
    }

    /**
     * Shows the list and hides the status view.
     */
    public void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        mLoadingStatusView.showErrorView();
        mLoadingStatusView.hide();
    }

    /**
     * Expands the group and then looks through its children for the first live, recorded or audio
     * item whose lesson id equals hqLessonId. A match scrolls the list only when the host is
     * StudyGoodsDetailActivity, and if no child matches or the group did not expand, nothing
     * scrolls.
     */
    private void scrollToLesson(int groupPosition, int hqLessonId) {
        if (adapter != null) {
            adapter.expand(groupPosition, true, true, 220);
            // An empty adapter has no group to look at, so the search stops after the expand call.
            if (CollectionUtils.isEmpty(adapter.getData())) {
                return;
            }
            try {
                // Any failure here, such as a node that is not a BaseExpandNode or a position
                // outside the data, is logged and swallowed, so a bad position only skips the
                // scroll.
                BaseExpandNode groupItem = (BaseExpandNode) adapter.getData().get(groupPosition);
                if (groupItem != null && groupItem.isExpanded()) {
                    List<BaseNode> subItems = groupItem.getChildNode();
                    int size = subItems.size();
                    int index = -1;
                    for (int i = 0; i < size; i++) {
                        BaseNode subItem = subItems.get(i);
                        if (subItem instanceof StageLiveItem2) {
                            StageLiveItem2 childItem = (StageLiveItem2) subItem;
                            if (childItem.getStageLive().hqLessonId == hqLessonId) {
                                index = i;
                                break;
                            }
                        } else if (subItem instanceof LessonItem) {
                            LessonItem recordItem = (LessonItem) subItem;
                            if (recordItem.getLesson().getSafeLesson_id() == hqLessonId) {
                                index = i;
                                break;
                            }
                        } else if (subItem instanceof AudioLessonItem) {
                            AudioLessonItem audioItem = (AudioLessonItem) subItem;
                            if (audioItem.getAudioLesson().getId() == hqLessonId) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index != -1) {
                        int finalIndex = index;
                        // Waits 200 ms before collapsing the host's app bar and scrolling. The
                        // target is groupPosition plus the child index plus 4, so group 2 with a
                        // match at child 3 scrolls to position 9.
                        recyclerView.postDelayed(() -> {
                            if (getActivity() instanceof StudyGoodsDetailActivity) {
                                StudyGoodsDetailActivity theActivity = (StudyGoodsDetailActivity) getActivity();
                                theActivity.collapseAppBar();
                                recyclerView.smoothScrollToPosition(groupPosition + finalIndex + 4);
                            }
                        }, 200);
                    }
                }
            } catch (Exception e) {
                Logger.error(this, e);
            }
        }
    }

    /**
     * The bundle keys must match those in readArguments; the goods travel as a Serializable.
     */
    public static SCCourseCenterGoodsDetailFragment newInstance(DBUserGoods dbUserGoods, long categoryId, boolean hideElective) {
        Bundle args = new Bundle();
        args.putSerializable("extra_user_goods", dbUserGoods);
        args.putLong("category_id", categoryId);
        args.putBoolean("hide_elective", hideElective);
        SCCourseCenterGoodsDetailFragment fragment = new SCCourseCenterGoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads only from the arguments and ignores savedInstanceState, so a recreated fragment starts
     * again from its original goods, category and elective flag.
     */
    private void readArguments(Bundle savedInstanceState) {
        userGoods = (DBUserGoods) getArguments().getSerializable("extra_user_goods");
        categoryId = getArguments().getLong("category_id");
        hideElective = getArguments().getBoolean("hide_elective");
    }

    /**
     * Replaces the category and elective flag used by later loads and detail launches; the tree
     * reloads at once only when isRefresh is true.
     */
    public void updateParams(long categoryId, boolean hideElective, boolean isRefresh) {
        this.categoryId = categoryId;
        this.hideElective = hideElective;

        if (isRefresh) {
            loadData(true);
        }
    }

    /**
     * Cache hits open the mode 0 dialog straight away. A miss requests the explanation on the io
     * scheduler and handles it on the main thread. The subscription is added to
     * mCompositeSubscription.
     */
    private void showStageExplain(String title, int typeId, int studyStageId) {
        if (stageExplainCache.get(typeId) != null) {
            StageExplainDialog dialog = new StageExplainDialog(getActivity(),
                    0,
                    stageExplainCache.get(typeId),
                    title);
            dialog.show();
            return;
        }
        showLoading();
        CourseStudyService courseService = DataApiFactory.getInstance().getBookApi();
        mCompositeSubscription.add(courseService.getStageExplain(AccountHelper.getToken(),
                (int) categoryId,
                goodsId,
                typeId,
                studyStageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SCStageExplainRes>() {
                    @Override
                    public void onCompleted() {
                        refreshLayout.c();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only logs and hides the loading view; no dialog opens
                        // and nothing is cached.
                        Logger.error(this, e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(SCStageExplainRes scStageExplainRes) {
                        hideLoading();
                        // Unsuccessful or empty responses return early without caching, so the
                        // next tap on the same type requests it again.
                        if (!scStageExplainRes.isSuccessful() || scStageExplainRes.getData() == null) {
                            return;
                        }
                        stageExplainCache.put(typeId, scStageExplainRes.getData());
                        StageExplainDialog dialog = new StageExplainDialog(getActivity(),
                                0,
                                scStageExplainRes.getData(),
                                title);
                        dialog.show();
                    }
                }));
    }

    @Override
    public void onStageExplainLoaded(@Nullable StageExplainBean stageExplainBean, int stageId, @NonNull String stageName) {
        // The value is cached even when null, which onTitleChanged treats as a miss.
        liveStageExplainCache.put(stageId, stageExplainBean);
        StageExplainDialog dialog = new StageExplainDialog(getActivity(),
                1,
                stageExplainBean,
                stageName);
        dialog.show();
    }

    @Override
    public void refreshItem(int position, @NonNull BaseNode item, @NonNull List<BaseNode> items, int lastPlayLessonId) {
        // Sets the last played lesson on a product group node and replaces the node's children
        // before searching, so scrollToLesson sees the new children. The scroll is tried only
        // while position is inside the adapter's item count. The changed row is redrawn last.
        if (adapter != null) {
            if (item instanceof ProductGroupItem) {
                ProductGroupItem p = (ProductGroupItem) item;
                p.setLastPlayLessonId(lastPlayLessonId);
            }
            adapter.nodeReplaceChildData(item, items);
            if (adapter.getItemCount() > position) {
                scrollToLesson(position, lastPlayLessonId);
            }
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDataLoaded(@NonNull List<SCCategoryGroupInfoBean> list, @NonNull List<BaseNode> items, int position, BaseNode item, ProductGroupBean.ProductTypeBean model) {
        refreshLayout.c();
        if (items.size() == 0) {
            showEmptyState();
        } else {
            categoryGroupInfos = list;
            adapter.setList(items);
            adapter.notifyDataSetChanged();
            showContent();
        }
    }
}
