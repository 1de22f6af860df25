/*
 * Shows how well the user has mastered one chapter's knowledge points, and lets them switch
 * chapters and open a single point. start packs the ids into the Intent, and onCreate reads them
 * back and attaches one presenter. That presenter is asked for both the chapter list, which feeds
 * the title filter, and the review report of the current chapter. It answers through the View2
 * callbacks: showChapterList fills the filter, showReviewReport fills the stat views and a
 * two-level knowledge tree, and the error callbacks log or switch the status view. Picking another
 * chapter in the filter, or tapping the status view, repeats the report request for the current
 * chapterId.
 */
package com.zaltenex.newclass.cspro.chapterknowledgedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProReviewReportByChapterBean;
import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.activity.CSProKnowledgeDetailActivity;
import com.zaltenex.newclass.cspro.presenter.CSProStudyLogChapterContract;
import com.zaltenex.newclass.cspro.presenter.CSProStudyLogChapterPresenter;
import com.zaltenex.newclass.cspro.presenter.CSProReviewReportByChapterPresenter;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.TreeAdapter;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.model.CategoryItem;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.dropdownmenu.FliterLayout;
import com.lorlanex.android.platform.widgets.dropdownmenu.TitleListAdapter;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 单章知识点掌握详情
 */
public class CSProChapterKnowledgeDetailActivity extends AppBaseActivity implements CSProStudyLogChapterContract.View2 {
    /**
     * The ids and pathSource are always stored, but planDate only when it is non-empty, so the
     * receiving side reads null for it when the caller passed null or "".
     */
    public static void start(Context context, int categoryId, int secondCategoryId, long productId, int goodsId, long chapterId,
                             int pathSource, String planDate, long pathId) {
        Intent intent = new Intent(context, CSProChapterKnowledgeDetailActivity.class);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_product_id", productId);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_chapter_id", chapterId);
        intent.putExtra("path_source", pathSource);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        intent.putExtra("intent_path_id", pathId);
        context.startActivity(intent);
    }

    /**
     * Filled from the launching Intent in onCreate, defaulting to 0 when an extra is missing.
     * chapterId is later replaced by whichever chapter the user picks in the filter.
     */
    private int categoryId;
    private int secondCategoryId;
    private long productId;
    private long chapterId;
    private int goodsId;
    /**
     * pathSource, planDate and pathId are only forwarded to the knowledge detail page when a tree
     * node is clicked.
     */
    protected int pathSource;
    protected String planDate;
    private long pathId;

    private FliterLayout filterLayout;
    private RecyclerView recyclerView;
    private LoadingDataStatusView statusView;
    private FilterView filterView;
    private ConstraintLayout dataLayout;

    private TextView totalKnowledgeCountView;
    private TextView masteryRateView;

    private TextView notStudyView;
    private TextView notMasteredView;
    private TextView improvingView;
    private TextView masteryView;

    private TextView studyLengthView;
    private TextView homeworkAccuracyView;
    private TextView homeworkFinishRateView;

    /**
     * Rebuilt from each non-empty chapter list and given to the filter layout as its items.
     */
    private ArrayList<CategoryItem> chapters;

    /**
     * Created in onCreate and detached in onDestroy; it serves both the chapter list request and
     * the per-chapter report requests.
     */
    CSProStudyLogChapterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_chapter_knowledge_detail);

        // Views must be looked up before anything below touches recyclerView, filterLayout or
        // statusView.
        initViews();
        RecyclerView.LayoutManager llm = new LinearLayoutManager(this);
        ((LinearLayoutManager)llm).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // Extras are read before the presenter is created, because both requests below use
        // categoryId, chapterId and the other ids.
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getIntExtra("intent_category_id", 0);
            secondCategoryId = intent.getIntExtra("intent_second_category_id", 0);
            goodsId = intent.getIntExtra("intent_goods_id", 0);
            productId = intent.getLongExtra("intent_product_id", 0);
            chapterId = intent.getLongExtra("intent_chapter_id", 0);
            pathSource = getIntent().getIntExtra("path_source", 0);
            planDate = getIntent().getStringExtra("plan_date");
            pathId = getIntent().getLongExtra("intent_path_id", 0);
        }
        filterLayout.setFilterView(filterView);

        presenter = new CSProStudyLogChapterPresenter();
        presenter.onAttach(this);

        //获取章节列表
        presenter.loadChapterList(AccountHelper.getToken(), categoryId, chapterId);

        // Requests the report for the chapter given in the Intent without waiting for the chapter
        // list to arrive.
        loadData();

        filterLayout.setOnTitleClickListener(new TitleListAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(long id, int position) {
                // Picking the chapter already shown does not reload. Any other pick becomes the
                // new chapterId and reloads the report.
                if (id == chapterId) {
                    return;
                }
                chapterId = id;
                loadData();
            }
        });

        // The status view doubles as a retry target: tapping it requests the report again for the
        // current chapter.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against an onDestroy that runs when presenter is still null.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    private void initViews() {
        //头部筛选试图
        filterLayout = findViewById(R.id.filter_layout);

        recyclerView = findViewById(R.id.recycleView);

        //数据正在加载 or 无数据 or 加载失败
        statusView = findViewById(R.id.status_view);

        //具体显示的筛选条件
        filterView = findViewById(R.id.filter_view);

        // 详细数据
        dataLayout = findViewById(R.id.constraint_layout_data);

        totalKnowledgeCountView = findViewById(R.id.tv_totalknowledgecount);
        masteryRateView = findViewById(R.id.tv_masteryknowledgerate);

        notStudyView = findViewById(R.id.tv_not_study);
        notMasteredView = findViewById(R.id.tv_not_master);
        improvingView = findViewById(R.id.tv_improving);
        masteryView = findViewById(R.id.tv_mastery);

        studyLengthView = findViewById(R.id.tv_study_length);
        homeworkFinishRateView = findViewById(R.id.tv_homeworkFinishRate);
        homeworkAccuracyView = findViewById(R.id.tv_homeworkAccuracy);
    }

    /**
     * The assignment shows that CSProStudyLogChapterPresenter is also a
     * CSProReviewReportByChapterPresenter, so one presenter serves the report request. Before
     * onCreate has created it, this method does nothing.
     */
    private void loadData() {
        CSProReviewReportByChapterPresenter reviewReportPresenter = presenter;
        if (reviewReportPresenter != null) {
            reviewReportPresenter.loadReviewReport(AccountHelper.getToken(), categoryId, goodsId, productId, chapterId);
        }
    }

    @Override
    public void showChapterList(List<CSProStudyLogChapterRes.ChapterBean> chapterList) {
        // A null or empty list leaves the filter and the chapters field as they were.
        if (null != chapterList && chapterList.size() > 0) {
            chapters = new ArrayList<>();
            int currentChapterIndex = -1;   //当前选择的章节索引
            for (int i = 0; i < chapterList.size(); i++) {
                CSProStudyLogChapterRes.ChapterBean chapterBean = chapterList.get(i);
                chapters.add(chapterBean);
                // The first chapter whose id matches chapterId is selected, and later duplicates
                // do not move the selection. With no match, the filter's current index is left
                // unchanged.
                if (currentChapterIndex == -1 && chapterBean.getId() == chapterId) {
                    currentChapterIndex = i;
                }
            }

            if (currentChapterIndex != -1) {
                filterLayout.setCurrentItemIndex(currentChapterIndex);
            }

            // ChapterBean is added to a CategoryItem list, so each chapter goes to the filter with
            // no conversion.
            filterLayout.setData(chapters);
        }
    }

    @Override
    public void showChapterError(Throwable ex) {
        // A failed chapter list is only logged; the report area keeps whatever state it has.
        Logger.error("TAG", "CSProChapterKnowledgeDetailActivity onGetStudyLogChapterFailed:", ex);
    }

    @Override
    public void showLoading() {
        statusView.showLoadingProgressBarView();
    }

    @Override
    public void hideLoading() {
        statusView.hideProgressBarView();
    }

    /**
     * Used for a report that has data: the stat area is shown and the status overlay is hidden.
     */
    public void showDataView() {
        dataLayout.setVisibility(View.VISIBLE);
        statusView.hide();
    }

    /**
     * Used when there is no report or no knowledge list. The stat area is hidden, and the status
     * view shows the empty icon with a text tinted in the title color.
     */
    public void showNotStartedView() {
        dataLayout.setVisibility(View.GONE);
        SpannableString text = new SpannableString("尚未开始学习");
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_title_text_color)),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusView.showEmptyView(R.mipmap.ic_empty_course, text);
    }

    /**
     * The stat area is hidden so only the status view's error state is visible, and tapping it
     * retries.
     */
    public void showErrorView() {
        dataLayout.setVisibility(View.GONE);
        statusView.showErrorView();
    }

    @Override
    public void showReviewReport(CSProReviewReportByChapterBean reviewReport, long productId) {
        // A report with no knowledge graph list counts as "not started". A report with an empty
        // list still shows the stats, and the knowledge list is cleared.
        if (reviewReport == null || reviewReport.getKnowledgeGraphVoList() == null) {
            showNotStartedView();
        } else {
            showDataView();
            // Stat lines are title + value + unit. For example, a total of 12 gives "知识点总数12个",
            // with only "12" colored by buildStatSpan.
            totalKnowledgeCountView.setText(buildStatSpan("知识点总数", reviewReport.getTotalKnowledgeCount() + "", "个"));
            masteryRateView.setText(buildStatSpan("掌握率", reviewReport.getMasteryKnowledgeRate() + "%", ""));

            // The value is turned into text first so its length marks where the number ends. For
            // example, 45 gives "45分钟\n学习时长", with "45" styled as the number and the two
            // characters "分钟" as the unit.
            String studyLength = reviewReport.getStudyLength() + "";
            studyLengthView.setText(buildTitleSpan(studyLength + "分钟\n学习时长", studyLength.length(), 2));

            String homeworkAccuracy = reviewReport.getHomeworkAccuracy() + "";
            // Unit length 1 covers only the "%" sign.
            homeworkAccuracyView.setText(buildTitleSpan(homeworkAccuracy + "%\n平均正确率", homeworkAccuracy.length(), 1));

            String homeworkFinishRate = reviewReport.getHomeworkFinishRate() + "";
            homeworkFinishRateView.setText(buildTitleSpan(homeworkFinishRate + "%\n作业完成率", homeworkFinishRate.length(), 1));

            notStudyView.setText("未学习 " + reviewReport.getNotStudyKnowledgeCount() + "个");
            notMasteredView.setText("未掌握 " + reviewReport.getNotMasteredKnowledgeCount() + "个");
            improvingView.setText("待加强 " + reviewReport.getImprovingKnowledgeCount() + "个");
            masteryView.setText("已掌握 " + reviewReport.getMasteryKnowledgeCount() + "个");

            List<CSProReviewReportByChapterBean.KnowledgeGraphVoListBean> list = reviewReport.getKnowledgeGraphVoList();
            // A non-empty list builds a fresh tree adapter. An empty one removes the adapter so no
            // rows from a previous chapter remain.
            if (list != null && list.size() > 0) {

                // 构建树状数据列表
                List<TreeNode> treeNodes = new ArrayList<>();
                for (CSProReviewReportByChapterBean.KnowledgeGraphVoListBean knowledgeGraphVoListBean : list) {
                    TreeNode<CSProReviewReportByChapterBean.KnowledgeGraphVoListBean> treeNode =
                            buildKnowledgeTree(knowledgeGraphVoListBean);

                    // Every top-level node is expanded before display, so its children are listed
                    // from the start and the parent binder draws the minus icon.
                    treeNode.expand();

                    treeNodes.add(treeNode);
                }

                // The binder list holds the top-level binder first, then two child binders.
                // KnowledgeParentNodeBinder reports view type 0 and KnowledgeChildNodeBinder view
                // type 1.
                TreeAdapter treeAdapter = new TreeAdapter(treeNodes, Arrays.asList(new AdapterItem[]{
                        new KnowledgeParentNodeBinder(), // 顶层
                        new KnowledgeChildNodeBinder(),
                        new KnowledgeChildNodeBinder()
                }));

                treeAdapter.setOnNodeClickListener(new TreeAdapter.OnNodeClickListener() {
                    @Override
                    public boolean onNodeClick(TreeNode node, RecyclerView.ViewHolder holder) {
                        // Returning true for a null node still marks the click as handled, but
                        // nothing is opened.
                        if (node == null) return true;
                        // The node content is cast back to the bean type the tree was built from.
                        // Its mastery status, id, name and category id go to the detail page along
                        // with the ids kept from the Intent. productId is qualified with the
                        // activity because the plain name here would mean the showReviewReport
                        // parameter of the same name.
                        CSProReviewReportByChapterBean.KnowledgeGraphVoListBean knowledge =
                                (CSProReviewReportByChapterBean.KnowledgeGraphVoListBean) node.getContent();

                        // 跳转到知识点详情页
                        CSProKnowledgeDetailActivity.launch(
                                CSProChapterKnowledgeDetailActivity.this,
                                knowledge.getMasteryStatus(),
                                (int) knowledge.getId(),
                                knowledge.getName(),
                                goodsId,
                                (int) knowledge.getCategoryId(),
                                secondCategoryId,
                                CSProChapterKnowledgeDetailActivity.this.productId,
                                pathSource,
                                planDate,
                                pathId);

                        return true;
                    }

                    @Override
                    public void onNodeToggle(boolean onClick, RecyclerView.ViewHolder holder) {

                    }
                });

                recyclerView.setAdapter(treeAdapter);
            } else {
                recyclerView.setAdapter(null);
            }

        }
    }

    @Override
    public void showReviewError(Throwable ex, long productId) {
        Logger.error("TAG", "onGetReviewReportByChapterFailed:", ex);
        showErrorView();
    }

    /**
     * Styles a two-line label whose first line starts with a number. Characters [0, numberLength)
     * get the title color, 18dp size and bold, and the next unitLength characters get only the
     * title color; the second line keeps the view's own style. For "90%\n平均正确率" with numberLength
     * 2 and unitLength 1, "90" is large and bold and "%" is colored.
     */
    private SpannableString buildTitleSpan(String text, int numberLength, int unitLength) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_text_color)),
                0, numberLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second argument true makes 18 a dp value rather than pixels.
        span.setSpan(new AbsoluteSizeSpan(18, true),
                0, numberLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD),
                0, numberLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_text_color)),
                numberLength, numberLength + unitLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Only the stat part is colored, with 0xFF5A82FF as an ARGB color, while title and unit keep
     * the view's color. For "掌握率" + "80%" + "", the span covers characters 3 to 6.
     */
    private SpannableString buildStatSpan(String title, String stat, String unit) {
        SpannableString span = new SpannableString(title + stat + unit);
        span.setSpan(new ForegroundColorSpan(0xFF5A82FF),
                title.length(), title.length() + stat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 构造树状结构
     */
    private TreeNode<CSProReviewReportByChapterBean.KnowledgeGraphVoListBean> buildKnowledgeTree(CSProReviewReportByChapterBean.KnowledgeGraphVoListBean knowledgeGraphVoListBean) {
        // Builds exactly two levels: the bean and its direct children. Children of children are
        // not turned into nodes.
        TreeNode<CSProReviewReportByChapterBean.KnowledgeGraphVoListBean> node = new TreeNode<>(knowledgeGraphVoListBean);

        if (knowledgeGraphVoListBean.getChildren() != null) {
            int size = knowledgeGraphVoListBean.getChildren().size();
            // size is read once and used both as the loop bound and as the sibling count.
            for (int i=0; i<size; i++) {
                // Each child bean is told its index and its sibling count; for example, the second
                // of three gets position 1 and brotherSize 3. These calls change the bean itself,
                // not only its tree node.
                CSProReviewReportByChapterBean.KnowledgeGraphVoListBean child =
                        knowledgeGraphVoListBean.getChildren().get(i);

                // 传递子节点顺序
                child.setPosition(i);
                child.setBrotherSize(size);

                node.addChild(new TreeNode<>(child));
            }
        }

        return node;
    }
}
