/*
 * Shows today's study path for one category and product: a progress header, an optional robot
 * message and a sectioned list of path items. onCreate reads the launch extras, sets up the list
 * and asks a CSProStudyPathPresenter for today's path and for the study status; swipe refresh and
 * the CSPRO_UPDATE_STUDY_STATUS event repeat those requests. showData copies the model's path
 * groups into studyPathSections. The inner adapter flattens those groups into one position space,
 * and showData hands the same flattened beans to the StudyPathManager singleton, so a click can
 * select a bean by its adapter position. A chapter-review click either opens its existing report
 * or requests section data, keeping the clicked item in reviewBean for showCategoryStats.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.response.CSProStudyPathRes;
import com.velrono.data.server.cspro.response.CSProStudyStatusRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo;
import com.zaltenex.newclass.cspro.model.StudyPathLabel;
import com.zaltenex.newclass.cspro.model.StudyPathModel;
import com.zaltenex.newclass.cspro.widget.CSProDialog;
import com.zaltenex.newclass.cspro.widget.CSProHomeTaskEmptyView;
import com.zaltenex.newclass.download.activity.AddDownloadActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.studycenter.callback.StudyPathManager;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.TextSpanUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.platform.widgets.StickIconSpan;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CSProTodayStudyActivity extends AppBaseActivity
        implements CSProTopicSetContract.CSProTopicSetView {

    /**
     * Path items grouped under their labels. After showData this same list object is also the
     * adapter's sections, so it is cleared and refilled in place and the adapter is then notified.
     * Group order defines both the adapter positions and the index order given to
     * StudyPathManager.
     */
    private List<Pair<StudyPathLabel, List<CSProStudyPathRes.StudyPathBean>>> studyPathSections = new ArrayList<>(0);
    private StudyPathAdapter adapter;

    private ProgressBar progressBar;
    private TextView progressText;
    private ImageView robotImage;
    private TextView robotChatText;
    private Button reviewButton;
    private RecyclerView recyclerView;
    private Group robotGroup;
    private SwipeRefreshLayout refreshLayout;

    private int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private int goodsId;
    private String goodsName;
    private long productId;

    private View reviewView;
    private View backView;
    private View downloadView;
    private TextView studyReportView;
    /**
     * Chapter-review item from the latest click that had no user answer yet; showCategoryStats
     * reads it, and it stays null until such a click happens.
     */
    private CSProStudyPathRes.StudyPathBean reviewBean;

    private CSProTopicSetContract.CSProTopicSetPresenter presenter;

    /**
     * Fixed once in onCreate and reused by swipe refresh, showCategoryStats and the item launches,
     * so those keep the date the screen was opened with.
     */
    private String todayDate;

    private CSProHomeTaskEmptyView emptyView;

    /**
     * Binds the views from activity_cspro_today_study and sends the four clickable views to
     * onViewClicked. It must run after setContentView and before onCreate touches recyclerView,
     * robotGroup, refreshLayout or studyReportView.
     */
    private void initViews() {
        progressBar = findViewById(R.id.study_progress_bar);
        progressText = findViewById(R.id.tv_progress);
        robotImage = this.findViewById(R.id.iv_robot);
        robotChatText = findViewById(R.id.tv_chat);
        reviewButton = findViewById(R.id.btn_review);
        robotGroup = findViewById(R.id.g_robot);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        studyReportView = findViewById(R.id.tv_study_report);
        emptyView = findViewById(R.id.study_plan_task_empty);

        reviewView = findViewById(R.id.btn_review);
        backView = findViewById(R.id.iv_back);
        downloadView = findViewById(R.id.tv_downlaod);

        // reviewView and reviewButton both come from btn_review, so this listener covers the
        // review button.
        reviewView.setOnClickListener((View v) -> onViewClicked(v));
        backView.setOnClickListener((View v) -> onViewClicked(v));
        downloadView.setOnClickListener((View v) -> onViewClicked(v));
        studyReportView.setOnClickListener((View v) -> onViewClicked(v));
    }

    /**
     * Dispatches on the view id. The review button opens the new home screen with its refresh flag
     * and closes this one, and back only closes this screen.
     */
    private void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.btn_review) {
            CSProNewHomeActivity.Companion.openRefreshStudyLog(v.getContext(), true, categoryId);
            finish();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_downlaod) {
            downloadResources();
        } else if (id == R.id.tv_study_report) {
            // The selected state is set only by showResult, so an unselected report view means no
            // report is available yet; the click then shows a toast and asks for the status again.
            if (v.isSelected()) {
                CSProTodayStudyReportActivity.launch(this, categoryId, productId);
            } else {
                ToastUtil.showSimpleMessage(this, "暂无学习报告，请先进行学习");
                loadStudyStatus();
            }
        }
    }

    /**
     * Asks the presenter for the study status; the answer decides, through showResult, whether the
     * report view is selected. It does nothing while presenter is still null, which is the case
     * before onCreate creates it.
     */
    private void loadStudyStatus() {
        if (presenter != null) {
            presenter.loadTopics(AccountHelper.getToken(), categoryId, productId);
        }
    }

    /**
     * Builds one download entry per downloadable bean across every section and passes the list to
     * AddDownloadActivity. Nothing starts while there are no sections; when sections exist but
     * none of their items qualify, an empty list is still passed.
     */
    private void downloadResources() {
        if (studyPathSections.size() > 0) {
            // Local date taken at click time; it shadows the todayDate field, so entries are
            // stamped with the current day.
            String todayDate = DateFormatUtils.DATE_FORMAT.format(new Date());
            ArrayList<CSProDownloadInfo> list = new ArrayList<>();
            for (Pair<StudyPathLabel, List<CSProStudyPathRes.StudyPathBean>> section : studyPathSections) {
                List<CSProStudyPathRes.StudyPathBean> studyPathBeans = section.second;
                for (CSProStudyPathRes.StudyPathBean bean : studyPathBeans) {
                    // 只下载视频和资料
                    if (bean.getObjType() == 1
                            && (bean.getResourceType() == 1
                                || bean.getResourceType() == 2)) {
                        // Each entry carries the category, goods and product the screen was
                        // launched with plus the bean's own ids, name, package URL, size and path
                        // id.
                        CSProDownloadInfo downloadInfo = new CSProDownloadInfo();
                        downloadInfo.setCategoryId(categoryId);
                        downloadInfo.setCategoryName(categoryName);
                        downloadInfo.setSecondCategoryId(secondCategoryId);
                        downloadInfo.setSecondCategoryName(secondCategoryName);
                        downloadInfo.setDate(todayDate);
                        downloadInfo.setObjId(bean.getObjId());
                        downloadInfo.setObjName(bean.getObjName());
                        downloadInfo.setPakurl(bean.getPakurl());
                        downloadInfo.setResourceId(bean.getResourceId());
                        downloadInfo.setSize(bean.getSize());
                        downloadInfo.setGoodsId(goodsId);
                        downloadInfo.setGoodsName(goodsName);
                        downloadInfo.setProductId(productId);
                        downloadInfo.setPathId(bean.getPathId());
                        // Scene 2 is the same scene value passed to the report and launch calls in
                        // the click handler below.
                        downloadInfo.setScene(2);
                        downloadInfo.setResourceType(bean.getResourceType());

                        list.add(downloadInfo);
                    }
                }
            }

            // The second argument 1 is passed unchanged to AddDownloadActivity.start, which is not
            // shown.
            AddDownloadActivity.start(this, 1, list);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_today_study);

        // Missing int extras fall back to -1 and missing strings to null; start writes all seven
        // keys.
        categoryId = getIntent().getIntExtra("category_id", -1);
        categoryName = getIntent().getStringExtra("category_name");
        secondCategoryId = getIntent().getIntExtra("second_category_id", -1);
        secondCategoryName = getIntent().getStringExtra("second_category_name");
        goodsId = getIntent().getIntExtra("goods_id", -1);
        goodsName = getIntent().getStringExtra("goods_name");
        // The product id uses 0 rather than -1 when the extra is absent.
        productId = getIntent().getLongExtra("intent_product_id", 0);

        initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Gives every item a 15dp left, top and right margin, and only the last item a bottom
        // margin too. At a density of 2 the interval is 30px, so the last item gets 30px on all
        // four sides and the others get 0 at the bottom.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                int interval = DensityUtils.dp2px(view.getContext(), 15.0F);
                // The decoration dereferences parent.getAdapter(), so the adapter must be attached
                // before items are laid out; it is set right below, still inside onCreate.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(interval, interval, interval, interval);
                } else {
                    outRect.set(interval, interval, interval, 0);
                }
            }
        });

        // Created with this activity as its context, which the click handler later passes to
        // StudyPathManager.launchBean.
        adapter = new StudyPathAdapter(this);
        recyclerView.setAdapter(adapter);

        // The robot bubble stays hidden until showData sees a finished status.
        robotGroup.setVisibility(View.GONE);

        // The presenter takes the product API and this activity as its view; the view methods
        // below, such as subscribe, showData and showResult, are its callbacks.
        presenter = new CSProStudyPathPresenter(DataApiFactory.getInstance().getProductApi(), this);

        // The path request is keyed by this formatted date, the same date stored for later
        // launches.
        todayDate = DateFormatUtils.DATE_FORMAT.format(new Date());
        presenter.loadTopicsByTag(AccountHelper.getToken(), categoryId, productId, todayDate);

        // A pull reloads both today's path and the study status. showData or showSaveError later
        // stops the spinner, and subscribe skips the loading dialog while the spinner is showing.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadTopicsByTag(AccountHelper.getToken(), categoryId, productId, todayDate);
                loadStudyStatus();
            }
        });

        // The report entry starts locked; only a true result from loadStudyStatus selects it.
        studyReportView.setSelected(false);
        loadStudyStatus();

        // Registration comes last so onEvent cannot run before presenter and the views exist;
        // onDestroy unregisters.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清空缓存的学习路径
        StudyPathManager.getInstance().clearPath();
        // Unregistering balances the register call in onCreate so the bus no longer delivers
        // events to this finished activity.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads today's path when another screen reports a study status change. The date is computed
     * fresh here, so it can differ from the stored todayDate after midnight.
     */
    public void onEvent(EventData eventData) {
        switch (eventData.key) {
            case CSPRO_UPDATE_STUDY_STATUS:
                String todayDate = DateFormatUtils.DATE_FORMAT.format(new Date());
                presenter.loadTopicsByTag(AccountHelper.getToken(), categoryId, productId, todayDate);
                break;
        }
    }

    @Override
    public void showCheckError(Throwable error) {

    }

    /**
     * The only path that selects or deselects the report view, which onViewClicked reads to choose
     * between opening the report and showing a toast.
     */
    @Override
    public void showResult(Boolean result) {
        if (result) {
            studyReportView.setSelected(true);
        } else {
            studyReportView.setSelected(false);
        }
    }

    /**
     * Packs the launch arguments under the extra keys onCreate reads.
     */
    public static void start(Context context, int categoryId, String categoryName,
                             int secondCategoryId, String secondCategoryName,
                             int goodsId, String goodsName, long productId) {
        Intent intent = new Intent(context, CSProTodayStudyActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("second_category_name", secondCategoryName);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("goods_name", goodsName);
        intent.putExtra("intent_product_id", productId);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(CSProTopicSetContract.CSProTopicSetPresenter presenter) {

    }

    @Override
    public void unsubscribe() {
        // Dismisses the dialog shown in subscribe whether the request succeeded or failed.
        LoadingDialogUtils.dismissLoadingDialog();
    }

    /**
     * Cancelable dialog with one middle button that just dismisses it. Its text says the chapter
     * summary must be finished before the review and report can be viewed.
     */
    private void showTeacherReminderDialog() {
        new CSProDialog.Builder(this)
                .setTitle("小过老师提醒")
                .setMessage("完成章总结的全部学习后\n才能开始查看回顾与报告哦~")
                .setMiddleButton("知道了", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int whichBtn) {
                        dialog.dismiss();
                    }
                }).setCancelable(true)
                .show();
    }

    /**
     * An ApiException is shown as the teacher reminder dialog; any other failure gives a generic
     * retry toast.
     */
    @Override
    public void showLoadError(Throwable error) {
        if (error instanceof ApiException) {
            showTeacherReminderDialog();
        } else {
            ToastUtil.showSimpleMessage(this, "获取数据失败，请重试");
        }

    }

    /**
     * Stops the swipe spinner so the pull gesture can be used again, and logs the failure.
     */
    @Override
    public void showSaveError(Throwable error) {
        refreshLayout.setRefreshing(false);
        Logger.error(this, "onGetTodayStudyPathModeFailure: ", error);
    }

    /**
     * Opens the review-and-report guide for the chapter-review item stored in reviewBean. It uses
     * this callback's code and chapterId next to the bean's object, chapter and path ids, answer
     * id 0, scene 2 and todayDate. It does nothing when no review item has been clicked.
     */
    @Override
    public void showCategoryStats(int code, long chapterId, long knowledgeId) {
        if (reviewBean != null) {
            CSProReviewAndReportGuideActivity.launch(this,
                    reviewBean.getObjId(),
                    code,
                    secondCategoryId,
                    chapterId,
                    reviewBean.getObjId(),
                    reviewBean.getObjName(),
                    goodsId,
                    0L,
                    reviewBean.getChapterId(),
                    2,
                    todayDate,
                    reviewBean.getPathId());
        }
    }

    /**
     * Applies one loaded model: the header reflects the study status, the list is replaced by the
     * model's path groups, and the shared StudyPathManager path is rebuilt from the same items.
     */
    @Override
    public void showData(StudyPathModel model) {
        CSProStudyStatusRes.StudyStatusBean studyStatus = model.getStudyStatus();
        if (studyStatus != null) {
            // The bar's max is the total task count and its progress the finished count; with 3 of
            // 10 done the bar is 30% full. The percent string is drawn separately below.
            progressBar.setMax(studyStatus.getTotalCount());
            progressBar.setProgress(studyStatus.getFinishCount());

            SpannableStringBuilder builder = new SpannableStringBuilder();
            TextSpanUtils.appendStyled(studyStatus.getPercent(), builder, true, 10, false, 0);
            progressText.setText(builder);

            // The robot bubble appears only for a finished status and greets the user by nickname
            // through an HTML string resource.
            if (studyStatus.isFinished()) {
                robotGroup.setVisibility(View.VISIBLE);
                robotChatText.setText(Html.fromHtml(getString(R.string.today_study_robot_chat_message, AccountHelper.getNickname())));
            } else {
                robotGroup.setVisibility(View.GONE);
            }
        }

        // A null or empty group list switches to the empty view; otherwise the list is shown and
        // the empty view hidden.
        if(model.getPathGroups() == null || model.getPathGroups().size() == 0) {
            showEmptyState();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // Cleared even when the model has no groups, so an empty result also empties the list
        // shown before.
        studyPathSections.clear();
        if (model.getPathGroups() != null) {
            studyPathSections.addAll(model.getPathGroups());
        }

        // Passing the same list again keeps adapter and activity on one shared object;
        // notifyDataSetChanged is required because the contents changed in place.
        adapter.setSections(studyPathSections);
        adapter.notifyDataSetChanged();

        refreshLayout.setRefreshing(false);

        // Flattens the sections in the same order the adapter numbers its positions, so index n
        // here is the bean bound at adapter position n; the click handler depends on that match
        // when it calls setCurrentIndex.
        List<CSProStudyPathRes.StudyPathBean> allBeans = new ArrayList<>();
        for (Pair<StudyPathLabel, List<CSProStudyPathRes.StudyPathBean>> section : studyPathSections) {
            allBeans.addAll(section.second);
        }
        StudyPathManager.getInstance().replacePath(allBeans);
    }

    /**
     * Hides the list and fills the empty view with its image and its two lines of text.
     */
    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setEmptyImage(R.mipmap.cspro_study_plan_empty_sunday);
        emptyView.setPrimaryText("暂无学习任务");
        emptyView.setSecondText("学而时习之，别忘了及时巩固");
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the blocking loading dialog only when the swipe spinner is not already showing
     * progress; unsubscribe dismisses it.
     */
    @Override
    public void subscribe() {
        if (!refreshLayout.isRefreshing()) {
            LoadingDialogUtils.showLoadingDialog(this);
        }
    }

    /**
     * Reports the view as active until finish() has been called on this activity.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Shows every path bean as one row in a flat list. The first row of each section also shows
     * that section's label header. Positions run through the sections in order: with section sizes
     * 3 and 2, positions 0 to 2 belong to section 0 and 3 to 4 to section 1.
     */
    class StudyPathAdapter extends RecyclerView.Adapter<StudyPathAdapter.StudyPathViewHolder>
            implements SectionIndexer {

        /**
         * The activity context, passed on to StudyPathManager.launchBean from the click handler.
         */
        private Context context;
        /**
         * Replaced by setSections; until then the adapter is empty.
         */
        private List<Pair<StudyPathLabel, List<CSProStudyPathRes.StudyPathBean>>> sections = new ArrayList<>(0);

        public StudyPathAdapter(Context context) {
            this.context = context;
        }

        /**
         * Walks the sections, keeping in size the count of rows before the current section. With
         * sizes 3 and 2, position 4 fails the first check (4 < 3), size becomes 3, then passes the
         * second (3 <= 4 < 5) and returns item 4 - 3 = 1 of section 1. Positions past the end
         * return null.
         */
        private Object getItem(int position) {
            int size  = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= size && position < size + sections.get(i).second.size()) {
                    return sections.get(i).second.get(position - size);
                } else {
                    size += sections.get(i).second.size();
                }
            }

            return null;
        }

        /**
         * Total rows is the sum of all section sizes; a section with an empty list adds no rows,
         * and so it never gets a header.
         */
        @Override
        public int getItemCount() {
            int size  = 0;
            if (sections != null) {
                for (Pair<StudyPathLabel, List<CSProStudyPathRes.StudyPathBean>> section : sections) {
                    size += section.second.size();
                }
            }
            return size;
        }

        /**
         * Returns the first position of a section by summing the sizes of the sections before it.
         * With sizes 3 and 2, section 1 starts at 3. Indexes below 0 are treated as 0 and indexes
         * past the end as the last section.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            if (sectionIndex < 0) {
                sectionIndex = 0;
            }
            // With no sections the index becomes -1; the loop below then never runs and the result
            // is 0.
            if (sectionIndex > sections.size() - 1) {
                sectionIndex = sections.size() - 1;
            }
            if (sectionIndex == 0) {
                return 0;
            }
            int position = 0;
            for (int i = 0; i < sectionIndex; i++) {
                position += sections.get(i).second.size();
            }
            return position;
        }

        /**
         * Same walk as getItem, returning the section index instead of the item. Negative or
         * past-the-end positions map to section 0.
         */
        @Override
        public int getSectionForPosition(int position) {
            if (position < 0) {
                return 0;
            }

            int size  = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= size && position < size + sections.get(i).second.size()) {
                    return i;
                } else {
                    size += sections.get(i).second.size();
                }
            }

            return 0;
        }

        /**
         * Uses each label's third-level name as the section title, so the array has one entry per
         * section, in section order.
         */
        @Override
        public Object[] getSections() {
            String[] strings = new String[sections.size()];
            for (int i = 0; i < sections.size(); i++) {
                strings[i] = sections.get(i).first.getThirdLevel();
            }
            return strings;
        }

        /**
         * Stores the caller's list itself without copying it, so later changes to that list show
         * up after the next notify.
         */
        public void setSections(List<Pair<StudyPathLabel, List<CSProStudyPathRes.StudyPathBean>>> sections) {
            this.sections = sections;
        }

        @NonNull
        @Override
        public StudyPathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cspro_item_today_study, parent, false);
            return new StudyPathViewHolder(view);
        }

        /**
         * Binds one bean; every visibility is set on each branch because holders are reused for
         * other beans.
         */
        @Override
        public void onBindViewHolder(@NonNull StudyPathViewHolder holder, int position) {
            CSProStudyPathRes.StudyPathBean bean = (CSProStudyPathRes.StudyPathBean) getItem(position);
            if (bean == null) {
                return;
            }
            // The header is drawn only when this row is the first of its section; with sizes 3 and
            // 2 that is positions 0 and 3.
            int sectionIndex = getSectionForPosition(position);
            if (getPositionForSection(sectionIndex) == position) {
                StudyPathLabel label = sections.get(sectionIndex).first;
                // An empty label hides the whole header; otherwise each of the three levels is
                // shown only when its text is non-empty.
                if (label.isEmpty()) {
                    holder.sectionPanel.setVisibility(View.GONE);
                } else {
                    holder.sectionPanel.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(label.getFirstLevel())) {
                        holder.stageNameText.setVisibility(View.VISIBLE);
                        holder.stageNameText.setText(label.getFirstLevel());
                    } else {
                        holder.stageNameText.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(label.getSecondLevel())) {
                        holder.chapterNameText.setVisibility(View.VISIBLE);
                        holder.chapterNameText.setText(label.getSecondLevel());
                    } else {
                        holder.chapterNameText.setVisibility(View.GONE);
                    }

                    // The third level also controls the section line and dot, so they appear only
                    // when a section name is shown.
                    if (!TextUtils.isEmpty(label.getThirdLevel())) {
                        holder.sectionNameText.setVisibility(View.VISIBLE);
                        holder.sectionNameText.setText(label.getThirdLevel());
                        holder.sectionLine.setVisibility(View.VISIBLE);
                        holder.sectionDot.setVisibility(View.VISIBLE);
                    } else {
                        holder.sectionNameText.setVisibility(View.GONE);
                        holder.sectionLine.setVisibility(View.GONE);
                        holder.sectionDot.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.sectionPanel.setVisibility(View.GONE);
            }
            // The title gets placeholder characters in front that the icon spans below cover.
            // Index 0 always carries the type icon; for revise items index 2 carries the revise
            // badge, and the spaces at 1 and 3 keep the icons apart from each other and from the
            // name.
            String title = bean.getObjName();
            SpannableString titleSpan;
            if (bean.isRevise()) {
                title = "e e " + title;
                titleSpan = new SpannableString(title);
            } else {
                title = "e  " + title;
                titleSpan = new SpannableString(title);
            }
            Drawable iconDrawable;
            if (bean.getObjType() == 1) {
                if (bean.getResourceType() == 1) {
                    iconDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.cspro_ic_knowledge_video);
                } else {
                    iconDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.cspro_ic_knowledge_material);
                }
            } else {
                iconDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.cspro_ic_knowledge_paper);
            }
            // Bounds set to the intrinsic size so the span draws the icon at its natural size.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            // The span covers exactly the first placeholder character, so the icon replaces it in
            // the text.
            titleSpan.setSpan(new StickIconSpan(iconDrawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (bean.isRevise()) {
                Drawable textDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.cspro_ic_revise_text);
                textDrawable.setBounds(0, 0, textDrawable.getIntrinsicWidth(), textDrawable.getIntrinsicHeight());
                titleSpan.setSpan(new StickIconSpan(textDrawable), 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.titleText.setText(titleSpan);
            // Video items show duration, video progress and, when they have homework, homework
            // status. Other type-1 items show only homework status when there is homework. Every
            // other object type hides the progress panel.
            if (bean.getObjType() == 1) {
                if (bean.getResourceType() == 1) {
                    holder.progressPanel.setVisibility(View.VISIBLE);
                    holder.divider1.setVisibility(View.VISIBLE);
                    holder.videoProgressText.setVisibility(View.VISIBLE);
                    holder.durationText.setVisibility(View.VISIBLE);
                    holder.durationText.setText(DateUtils2.formatDuration(bean.getLength()));
                    // A rate below 100 shows as a percentage, such as 45%; 100 or more shows the
                    // completed text instead.
                    if (bean.getVideoStudyRate() < 100) {
                        holder.videoProgressText.setText(bean.getVideoStudyRate() + "%");
                    } else {
                        holder.videoProgressText.setText("已完成");
                    }
                    if (bean.isHasHomeWork()) {
                        holder.divider2.setVisibility(View.VISIBLE);
                        holder.homeworkProgressText.setVisibility(View.VISIBLE);
                        holder.homeworkProgressText.setText(bean.isHomeworkFinished() ? "已完成" : "未完成");
                    } else {
                        holder.divider2.setVisibility(View.GONE);
                        holder.homeworkProgressText.setVisibility(View.GONE);
                    }
                } else {
                    // Without homework there is nothing to report, so the whole panel is hidden.
                    if (bean.isHasHomeWork()) {
                        holder.progressPanel.setVisibility(View.VISIBLE);
                        holder.divider1.setVisibility(View.GONE);
                        holder.divider2.setVisibility(View.GONE);
                        holder.videoProgressText.setVisibility(View.GONE);
                        holder.durationText.setVisibility(View.GONE);
                        holder.homeworkProgressText.setVisibility(View.VISIBLE);
                        holder.homeworkProgressText.setText(bean.isHomeworkFinished() ? "已完成" : "未完成");
                    } else {
                        holder.progressPanel.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.progressPanel.setVisibility(View.GONE);
            }
            // Completed items disable the status text and unfinished ones enable it.
            if (bean.isComplete()) {
                holder.statusText.setText("已完成");
                holder.statusText.setEnabled(false);
            } else {
                holder.statusText.setText("未完成");
                holder.statusText.setEnabled(true);
            }

            // The click listener reads this tag back as the row's adapter position.
            holder.itemView.setTag(position);
        }

        /**
         * Holds the row views; header views belong to the section panel, and the rest form the
         * item card and its progress panel.
         */
        class StudyPathViewHolder extends RecyclerView.ViewHolder {

            // 显示标签头开始
            TextView stageNameText;
            TextView chapterNameText;
            TextView sectionNameText;
            View sectionLine;
            View sectionDot;
            // 显示标签头结束

            TextView titleText;
            TextView statusText;
            TextView durationText;
            View divider1;
            TextView videoProgressText;
            View divider2;
            TextView homeworkProgressText;
            CardView cardView;
            // 标签
            View sectionPanel;
            View progressPanel;

            /**
             * Looks up the row views once and attaches one click listener per holder; the listener
             * reads the bound position from the item view's tag.
             */
            public StudyPathViewHolder(@NonNull View itemView) {
                super(itemView);

                stageNameText = itemView.findViewById(R.id.tv_stage_name);
                chapterNameText = itemView.findViewById(R.id.tv_chapter_name);
                sectionNameText = itemView.findViewById(R.id.tv_section_name);
                sectionLine = itemView.findViewById(R.id.section_line);
                sectionDot = itemView.findViewById(R.id.section_dot);
                titleText = itemView.findViewById(R.id.tv_title);
                statusText = itemView.findViewById(R.id.tv_knowledge_status);
                durationText = itemView.findViewById(R.id.tv_video_duration);
                divider1 = itemView.findViewById(R.id.divider1);
                videoProgressText = itemView.findViewById(R.id.tv_video_progress);
                divider2 = itemView.findViewById(R.id.divider2);
                homeworkProgressText = itemView.findViewById(R.id.tv_homework_progress);
                cardView = itemView.findViewById(R.id.card_view);

                sectionPanel = itemView.findViewById(R.id.section_panel);
                progressPanel = itemView.findViewById(R.id.progress_panel);

                // Requires a network connection, then selects the clicked bean through
                // StudyPathManager by its adapter position. This works because replacePath
                // received the beans in the same flattened order.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!NetworkUtils.isNetworkAvailable(CSProTodayStudyActivity.this)){
                            ToastUtil.showSimpleMessage(CSProTodayStudyActivity.this,"当前网络不可用");
                            return;
                        }


                        int position = (int) v.getTag();
                        // The current index is stored in the shared manager, so the selection
                        // stays in StudyPathManager after this handler returns.
                        StudyPathManager.getInstance().setCurrentIndex(position);

                        CSProStudyPathRes.StudyPathBean bean = StudyPathManager.getInstance().getCurrentBean();
                        if (bean != null) {
                            // Chapter-review items are handled here; all other items go to
                            // StudyPathManager.launchBean.
                            if (bean.isChapterReview()) {
                                reviewBean = bean;
                                // A positive user answer id means an answer already exists, so the
                                // review paper and report open directly with that id; otherwise
                                // section data is requested and reviewBean is kept for
                                // showCategoryStats.
                                if (bean.getUserAnswerId() > 0) {
                                    CSProReviewPaperAndReportActivity.launch(CSProTodayStudyActivity.this,
                                            bean.getObjId(),
                                            categoryId,
                                            secondCategoryId,
                                            productId,
                                            bean.getObjId(),
                                            bean.getObjName(),
                                            goodsId,
                                            bean.getUserAnswerId(),
                                            bean.getChapterId(),
                                            2,
                                            todayDate,
                                            bean.getPathId());
                                } else {
                                    if (!NetworkUtils.isNetworkAvailable(CSProTodayStudyActivity.this)) {
                                        ToastUtil.showSimpleMessage(CSProTodayStudyActivity.this, getString(com.zaltenex.newclass.order.R.string.network_not_available_new));
                                        return;
                                    }
                                    // The request uses the review bean's object id as its last
                                    // argument.
                                    presenter.loadTopicsBySection(AccountHelper.getToken(), categoryId, productId,bean.getObjId());
                                }
                            } else {
                                // Launches the selected bean with the screen's category, goods and
                                // product ids, scene 2 and the date stored in onCreate.
                                StudyPathManager.launchBean(context, bean,
                                        categoryId,
                                        secondCategoryId,
                                        goodsId,
                                        productId,
                                        2,
                                        todayDate);
                            }
                        }
                    }
                });
            }
        }
    }
}
