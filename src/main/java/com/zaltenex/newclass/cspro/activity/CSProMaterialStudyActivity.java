/*
 * Shows one study material, either as a PDF fragment for a file on disk or, when no local copy
 * exists, by downloading it through a service or opening it in a bundled viewer page inside a
 * WebView. Loading first looks for a local path (an intent extra or a saved database record) and
 * then asks the presenter for the resource detail, which supplies the title, the homework question
 * ids and the remote URL. Download results arrive as EventBus events and web failures through the
 * WebView callbacks, and both feed one failure counter that flips between the two remote loading
 * modes. The field startTime is set when content is shown, and it gates the duration tracking, the
 * study-path records made through studyPathUploader and the material log uploaded on destroy.
 */
package com.zaltenex.newclass.cspro.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.db.entity.DBUploadStudyPathLog;
import com.velrono.data.server.cspro.entity.CSProMaterialDPLog;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import com.velrono.data.server.cspro.response.CSProStudyPathRes;
import com.velrono.data.server.faq.entity.HomeWorkListDialogItemBean;
import com.zaltenex.newclass.appstat.LearningStat;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.fragment.CSProPdfFragment;
import com.zaltenex.newclass.cspro.presenter.PlayListContract;
import com.zaltenex.newclass.cspro.presenter.ResourceDetailPresenter;
import com.zaltenex.newclass.cspro.presenter.SingleResourceContract;
import com.zaltenex.newclass.cspro.widget.CSproListDialog;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.service.MyIntentService;
import com.zaltenex.newclass.service.UploadService;
import com.zaltenex.newclass.studycenter.callback.StudyPathManager;
import com.zaltenex.newclass.studycenter.studylog.LogHelper;
import com.zaltenex.newclass.studypathupload.StudyPathLogger;
import com.zaltenex.newclass.studypathupload.StudyPathUploader;
import com.zaltenex.newclass.ui.pdfview.PdfViewActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.video.CSProPlayListItem;
import com.zaltenex.newclass.ui.pdfview.PDFView;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;
import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.widgets.CommonListDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for the single-resource presenter; the play-list callback only stores a lesson
 * type and the generic loading callbacks have empty bodies, so progress and errors appear through
 * loadingStatusView instead.
 */
public class CSProMaterialStudyActivity
        extends AppBaseActivity
        implements SingleResourceContract.SingleResourceView, PlayListContract.PlayListView {

    private static final String INTENT_CATEGORY_ID = "intent_category_id";
    private static final String INTENT_SECOND_CATEGORY_ID = "intent_second_category_id";
    private static final String INTENT_RESOURCE_ID = "intent_resource_id";
    private static final String INTENT_RESOURCETYPE = "intent_resource_type";
    /**
     * This key carries a SourceType value stored as a Serializable extra; when it is absent
     * fromType stays null and initView leaves the next-task and dayiLayout entries as the layout
     * defines them.
     */
    private static final String INTENT_FROM_TASKLIST = "intent_from_tasklist";
    private static final String INTENT_KNOWLEDGE_ID = "intent_knowledge_id";
    private static final String INTENT_KNOWLEDGE_NAME = "intent_knowledge_name";
    private static final String INTENT_GOODS_ID = "intent_goods_id";
    private static final String INTENT_PRODUCT_ID = "intent_product_id";
    private static final String INTENT_PATH_ID = "intent_path_id";
    protected static final String INTENT_PATH_SOURCE = "path_source";
    protected static final String INTENT_PLAN_DATE = "plan_date";
    /**
     * Carries a local file path; when present the material is shown from disk at once and the
     * share button stays visible.
     */
    private static final String INTENET_DOWNLOAD_PATH = "download_path";

    private long productId;
    private String resourceUrl;

    /**
     * Question ids of the homework attached to the material; it stays null until a detail of
     * resource type 2 arrives, and a null or empty list hides the homework entry and skips the
     * confirmation dialogs.
     */
    private ArrayList<Long> homeworkIds;
    /**
     * Failures counted by countDownloadFailure; reset to zero each time it reaches two.
     */
    private int downloadFailCount;
    private long pathId;
    private TitleBar titleBar;
    private TextView dayiText;
    private RelativeLayout dayiLayout;
    private TextView homeworkText;
    private RelativeLayout homeworkLayout;
    private TextView nextTaskText;
    private RelativeLayout nextTaskLayout;
    private LinearLayout bottomBar;
    private FrameLayout container;
    private WebView webView;
    private LoadingDataStatusView loadingStatusView;
    private String downloadPath;

    public enum SourceType {
        FROM_TODAY_STUDY,
        FROM_KNOWLEDGE_REVIEW,
        FROM_OTHER,
    }

    private int categoryId;  // 考点id
    private int goodsId;
    private SourceType fromType;  // 从哪里跳过来的
    private int resourceId;
    private int knowledgeId;
    private String knowledgeName;
    private String resourceName;
    private SingleResourceContract.SingleResourcePresenter presenter;

    private int secondCategoryId;   //二级考点id
    private int resourceType;
    /**
     * -1 means no content has been shown yet, and while it holds -1 both recordAction and
     * uploadStudyLog do nothing. It is set when a PDF fragment is added and when the retry handler
     * reloads the viewer page.
     */
    private long startTime = -1;  // 开始时间

    private int playItemId;

    /**
     * Created at the end of onCreate and fed by studyPathCallback; every recordState call in this
     * class passes 0 and true.
     */
    protected StudyPathLogger studyPathUploader;
    /**
     * False at first, so the first remote attempt goes through the download service;
     * countDownloadFailure toggles it.
     */
    private boolean usePdfViewer = false; // 是否使用网页PdfViewer加载资料
    /**
     * Set by the WebView error callbacks and cleared when a page starts, so full progress after a
     * failed main frame does not hide the error view.
     */
    private boolean webPageFailed = false; // 当前网页主框架是否加载失败
    protected int pathSource;
    protected String planDate;
    /**
     * Label read by studyPathCallback.getAction; each caller sets it right before calling
     * recordState.
     */
    protected String actionName;

    @Override
    public boolean isActive() {
        // The presenter contract's activity check: true until the activity begins finishing.
        return !isFinishing();
    }

    protected String getActionName() {
        return actionName;
    }

    protected void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Fills each study-path record from the activity's current state; getAction returns whatever
     * actionName holds when it is asked, and the status, pending log, lesson name and extra fields
     * are fixed at 0 or null.
     */
    private StudyPathUploader.LogParamProvider studyPathCallback = new StudyPathUploader.LogParamProvider() {
        @Override
        public long getProductId() {
            return productId;
        }

        @Override
        public int getGoodsId() {
            return goodsId;
        }

        @Override
        public long getResourceId() {
            return resourceId;
        }

        @Override
        public int getStudyStatus() {
            return 0;
        }

        @NotNull
        @Override
        public String getAction() {
            return getActionName();
        }

        @Override
        public int getActionType() {
            // The two zoom labels set by handleFingerZoom map to action type 2; every other label,
            // such as "退出任务", "下一个任务" or "前往答疑", maps to 0.
            if (getActionName().equals("资料放大") || getActionName().equals("资料缩放")) {
                return 2;
            }
            return 0;
        }

        @Override
        public int getResourceType() {
            return resourceType;
        }

        @Nullable
        @Override
        public DBUploadStudyPathLog getPendingLog() {
            return null;
        }

        @Nullable
        @Override
        public String getLessonName() {
            return null;
        }

        @Nullable
        @Override
        public String getExtraInfo() {
            return null;
        }

        @Override
        public int getExtraType() {
            return 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_material_study);
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getIntExtra(INTENT_CATEGORY_ID, 0);
            secondCategoryId = intent.getIntExtra(INTENT_SECOND_CATEGORY_ID, 0);
            resourceId = intent.getIntExtra(INTENT_RESOURCE_ID, 0);
            // A missing resource type defaults to 2, the type whose detail carries homework ids
            // and whose study log is uploaded on destroy.
            resourceType = intent.getIntExtra(INTENT_RESOURCETYPE, 2);
            knowledgeId = intent.getIntExtra(INTENT_KNOWLEDGE_ID, 0);
            knowledgeName = intent.getStringExtra(INTENT_KNOWLEDGE_NAME);
            goodsId = intent.getIntExtra(INTENT_GOODS_ID, 0);
            // Null when the caller passed no SourceType; onBackPressedTask then closes without a
            // dialog, and recordAction tracks it under the review label.
            fromType = (SourceType) intent.getSerializableExtra(INTENT_FROM_TASKLIST);
            productId = intent.getLongExtra(INTENT_PRODUCT_ID, 0);
            pathSource = getIntent().getIntExtra(INTENT_PATH_SOURCE, 0);
            planDate = getIntent().getStringExtra(INTENT_PLAN_DATE);
            downloadPath = getIntent().getStringExtra(INTENET_DOWNLOAD_PATH);
            pathId = getIntent().getLongExtra(INTENT_PATH_ID, 0L);
        }

        // Views must be bound before initView and setListeners touch them.
        bindViews();
        // Registered before any load starts so material download events reach onEventMainThread;
        // unregistered in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);

        initView();
        setListeners();

        // The presenter must exist before loadMaterial, because every path through loadMaterial
        // ends in loadResourceDetail.
        presenter = new ResourceDetailPresenter(DataApiFactory.getInstance().getProductApi());
        presenter.onAttach(this);
        loadMaterial();

        // Built last; nothing in onCreate calls recordState, and zoom records only fire after the
        // user touches a shown PDF.
        studyPathUploader = new StudyPathUploader(this, studyPathCallback, getCompositeSubscription());
    }

    private void initView() {
        if (fromType == SourceType.FROM_TODAY_STUDY) {// 从今日学习进来的
            // 取得下一任务，是否有任务来决定是否显示【下一任务】
            if (StudyPathManager.getInstance().getNextBean() == null) {
                nextTaskLayout.setVisibility(View.INVISIBLE);
            } else {
                nextTaskLayout.setVisibility(View.VISIBLE);
            }
        } else if(fromType ==  SourceType.FROM_KNOWLEDGE_REVIEW) {
            nextTaskLayout.setVisibility(View.INVISIBLE);
        } else if(fromType == SourceType.FROM_OTHER){
            nextTaskLayout.setVisibility(View.INVISIBLE);
            dayiLayout.setVisibility(View.INVISIBLE);
        }
        homeworkLayout.setVisibility(View.INVISIBLE);//初始隐藏

        configureWebView(webView);

        // The share button needs a local file; updateRightButton shows it again once a path is
        // known.
        if (TextUtils.isEmpty(downloadPath)){
            titleBar.setRightVisibility(View.GONE);
        }
    }

    private void bindViews() {
        titleBar = findViewById(R.id.title_bar);
        dayiText = findViewById(R.id.tv_dayi);
        dayiLayout = findViewById(R.id.rl_dayi);
        homeworkText = findViewById(R.id.tv_homework);
        homeworkLayout = findViewById(R.id.rl_homework);
        nextTaskText = findViewById(R.id.tv_next_task);
        nextTaskLayout = findViewById(R.id.rl_next_task);
        bottomBar = findViewById(R.id.bottom_bar);
        container = findViewById(R.id.fl_container);
        webView = findViewById(R.id.web_view);
        loadingStatusView = findViewById(R.id.loading_status_view);
        // All three bottom entries share onViewClicked, which dispatches on the view id.
        dayiText.setOnClickListener(view -> onViewClicked(view));
        homeworkText.setOnClickListener(view -> onViewClicked(view));
        nextTaskText.setOnClickListener(view -> onViewClicked(view));
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_dayi) {
            // Tracks the Q&A click before leaving; recordAction also sets the label to "前往答疑" and
            // writes a study-path record.
            CSProMaterialStudyActivity.this.recordAction("答疑点击", startTime, System.currentTimeMillis());
            CSProFaqListActivity.start(CSProMaterialStudyActivity.this, knowledgeId, secondCategoryId, categoryId, goodsId, productId, pathId, 0);
        } else if (id == R.id.tv_homework) {
            goToHomework();
        } else if (id == R.id.tv_next_task) {
            showNextTaskDialog();
        }
    }

    private void loadResourceDetail() {
        // Asks the presenter for the detail with the current token; the answer comes back through
        // showResourceDetail or showResourceDetailError.
        presenter.loadResourceDetail(AccountHelper.getToken(), categoryId, resourceId, resourceType, productId, null);
    }

    private void setListeners() {
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view, TitleBar titleBar) {
                onBackPressedTask();
            }
        });
        loadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error or empty view retries: with a known URL it repeats the loading
                // mode chosen by usePdfViewer, otherwise it asks for the detail again.
                loadingStatusView.showLoadingProgressBarView();
                if (!TextUtils.isEmpty(resourceUrl)) {
                    if (usePdfViewer) {
                        startTime = System.currentTimeMillis();
                        // The remote URL is appended as the query string of the bundled viewer
                        // page; startTime is reset so tracking counts from this load.
                        webView.loadUrl("file:///android_asset/pdf_index.html?" + resourceUrl);
                    } else {
                        MyIntentService.startMaterialDownload(CSProMaterialStudyActivity.this, resourceUrl);
                    }
                } else {
                    loadResourceDetail();
                }
            }
        });

        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                // Shares the local file only; the button is hidden while downloadPath is empty.
                if (!TextUtils.isEmpty(downloadPath)) {
                    PdfViewActivity.shareDocument(CSProMaterialStudyActivity.this,downloadPath);
                }
            }
        });
    }

    /**
     * 点击课后作业
     */
    private void goToHomework() {
        // Nothing to open until a type-2 detail has delivered the question list.
        if (homeworkIds == null) {
            return;
        }
        // Describes the current material as the practice source: resource type 2 and object type
        // 1, with the knowledge point as the object.
        CSProResource csProTask = new CSProResource();
        csProTask.setResourceId(resourceId);
        csProTask.setResourceType(2);
        csProTask.setObjId(knowledgeId);
        csProTask.setObjName(knowledgeName);
        csProTask.setObjType(1);
        csProTask.setPathId(pathId);
        CSProHomeworkAnswerActivity.startPractice(CSProMaterialStudyActivity.this, homeworkIds, csProTask, categoryId, secondCategoryId, productId, knowledgeId, knowledgeName, goodsId, pathSource, planDate, pathId);
        // This activity closes so the homework screen replaces it.
        finish();
    }

    /**
     * 点击下一任务,到下一个学习任务
     */
    private void goToNextTask() {
        // When StudyPathManager returns no next bean, nothing is tracked or launched and this
        // screen stays open.
        CSProStudyPathRes.StudyPathBean nextTask = StudyPathManager.getInstance().moveToNextBean();
        if (nextTask != null) {
            CSProMaterialStudyActivity.this.recordAction("下一个任务", startTime, System.currentTimeMillis());
            StudyPathManager.launchBean(CSProMaterialStudyActivity.this, nextTask, categoryId, secondCategoryId, goodsId, productId, pathSource, planDate);
            finish();
        }
    }

    private void loadMaterial() {
        // A path passed in the intent is shown at once; the detail request still runs to fill the
        // title, homework ids and URL.
        if (!TextUtils.isEmpty(downloadPath)) {
            showLocalPdf(downloadPath);

            // Try to reload resource url info by api.
            loadResourceDetail();
        } else {
            loadingStatusView.showLoadingProgressBarView();

            // At first, try to get file stored on disk by 'resourceId'.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // Runs on the io scheduler: looks up saved material records by resourceId and
                    // uses the first one.
                    List<DBCSProMaterial> materials = DBManager.getInstance().csProMaterialDao().queryBuilder()
                            .where(DBCSProMaterialDao.Properties.ResourceId.eq(resourceId))
                            .list();
                    if (materials != null && materials.size() > 0) {
                        DBCSProMaterial material = materials.get(0);
                        // When the lookup returns a download info its e value is emitted,
                        // otherwise an empty string is, so the subscriber receives exactly one
                        // item unless the query throws.
                        MyDownloadInfo downloadInfo = c.a(CSProMaterialStudyActivity.this).d(material.getDownloadId());
                        if (downloadInfo != null) {
                            subscriber.onNext(downloadInfo.e);
                            subscriber.onCompleted();
                            return;
                        }
                    }
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed lookup falls back to the remote detail request, as if no
                            // local copy existed.
                            loadResourceDetail();
                        }

                        @Override
                        public void onNext(String path) {
                            // A non-empty value is stored and shown as the local PDF before the
                            // detail request starts.
                            if (!TextUtils.isEmpty(path)) {
                                downloadPath = path;
                                showLocalPdf(downloadPath);
                            }
                            // Try to reload resource url info by api.
                            loadResourceDetail();
                        }
                    });
        }
    }

    @Override
    public void showResourceDetail(CSProResourceDetailBean detail) {
        if (detail != null) {
            // Type 2 takes its homework ids and the primary URL or, when that is empty, the
            // package URL; any other type reads the file-resource fields and leaves homeworkIds
            // unchanged.
            if (detail.getResourceType() == 2) {
                homeworkIds = (ArrayList<Long>) detail.getQuestionList();
                resourceName = detail.getResourceName();
                if (!TextUtils.isEmpty(detail.getUrl())) {
                    resourceUrl = detail.getUrl();
                } else {
                    resourceUrl = detail.getPakurl();
                }
            } else {
                resourceName = detail.getFileResourceName();
                resourceUrl = detail.getFileResourceUrl();
            }
            // The homework entry and title are refreshed even when a local copy is already on
            // screen.
            updateHomeworkEntry();
            titleBar.setTitle(resourceName);
            // Remote loading only happens when no local file is shown: the viewer page when
            // usePdfViewer is set, otherwise MyIntentService is asked to download it and
            // onEventMainThread handles the outcome.
            if (TextUtils.isEmpty(downloadPath)) {
                if (!TextUtils.isEmpty(resourceUrl)) {
                    if (usePdfViewer) {
                        webView.loadUrl("file:///android_asset/pdf_index.html?" + resourceUrl);
                    } else {
                        MyIntentService.startMaterialDownload(CSProMaterialStudyActivity.this, resourceUrl);
                    }
                } else if (TextUtils.isEmpty(downloadPath)) {
                    showEmptyState();
                }
            }
        } else {
            // A null detail leaves a displayed local file in place and shows the empty view only
            // when nothing is on screen.
            if (TextUtils.isEmpty(downloadPath)) {
                showEmptyState();
            }
        }

        updateRightButton();
    }

    @Override
    public void showResourceDetailError(Throwable e) {
        // Any detail failure shows the error view, whose tap runs the retry set up in
        // setListeners.
        showErrorState();
    }

    private void showLocalPdf(String downloadPath) {
        // Stores the path so the share button and the remote-loading checks in showResourceDetail
        // see a local copy.
        this.downloadPath = downloadPath;
        webView.setVisibility(View.GONE);
        loadingStatusView.setVisibility(View.GONE);
        showPdfFragment(downloadPath, resourceName);
    }

    private void showEmptyState() {
        webView.setVisibility(View.GONE);
        loadingStatusView.setVisibility(View.VISIBLE);
        loadingStatusView.showEmptyView("当前没有资料学习");
    }

    private void showErrorState() {
        webView.setVisibility(View.GONE);
        loadingStatusView.setVisibility(View.VISIBLE);
        loadingStatusView.showErrorView();
    }

    private void updateRightButton() {
        if (!TextUtils.isEmpty(downloadPath)) {
            titleBar.setRightVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void showPlayListItem(CSProPlayListItem item) {
        // Only the lesson type of the item is kept.
        playItemId = item.getLessonType();
    }

    private void showNextTaskDialog() {
        // With pending homework the user picks among three options whose positions 0 to 2 follow
        // the array order; without homework the next task opens directly.
        if (homeworkIds != null && homeworkIds.size() != 0) {
            // Show dialog to let user choose.
            CommonListDialog dialog = new CSproListDialog<>(CSProMaterialStudyActivity.this);
            dialog.setTitle("小过老师提醒");
            dialog.setMessage("当前知识点还有课后作业未完成，\n要前往下一个任务吗");
            dialog.setData(new HomeWorkListDialogItemBean[]{
                    new HomeWorkListDialogItemBean(0, "确认前往"),
                    new HomeWorkListDialogItemBean(1, "前往课后作业"),
                    new HomeWorkListDialogItemBean(2, "取消")});
            dialog.setOnItemClickListener(new CommonListDialog.ItemClickListener() {
                @Override
                public void onItemClick(SelectableItem item, int position) {
                    switch (position) {
                        case 0://确认前往
                            goToNextTask();
                            break;
                        case 1://前往
                            goToHomework();
                            break;
                        case 2://取消
                            break;
                    }
                    dialog.dismiss();
                }
            });
            dialog.showAtCenter();
        } else {
            // Goto next task directly.
            goToNextTask();
        }
    }
    // 这里点击返回时判断作业是否提交，提交的话返回，否则提示用户
    private void onBackPressedTask() {
        // Entries other than today's study, including a null source, close at once after recording
        // the exit.
        if (fromType != SourceType.FROM_TODAY_STUDY) {
            finishTask();
            finish();
            return;
        }
        // Today's-study entries with homework questions ask first; position 0 leaves, 1 opens the
        // homework and 2 only closes the dialog.
        if (homeworkIds != null && homeworkIds.size() != 0) {
            // Show dialog to let user choose.
            CommonListDialog dialog = new CSproListDialog<>(CSProMaterialStudyActivity.this);
            dialog.setTitle("小过老师提醒");
            dialog.setMessage("当前作业尚未提交，\n确定要返回任务列表吗");
            dialog.setData(new HomeWorkListDialogItemBean[]{
                    new HomeWorkListDialogItemBean(0, "直接返回"),
                    new HomeWorkListDialogItemBean(1, "前往课后作业"),
                    new HomeWorkListDialogItemBean(2, "取消")});
            dialog.setOnItemClickListener(new CommonListDialog.ItemClickListener() {
                @Override
                public void onItemClick(SelectableItem item, int position) {
                    switch (position) {
                        case 0://直接返回
                            finishTask();
                            finish();
                            break;
                        case 1://前往
                            goToHomework();
                            break;
                        case 2://取消
                            break;
                    }
                    dialog.dismiss();
                }
            });
            dialog.showAtCenter();
        } else {
            finishTask();
            finish();
        }
    }

    private void finishTask() {
        // Runs before finish so the exit record is written with the activity's current ids.
        setActionName("退出任务");
        studyPathUploader.recordState(0, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; key repeats from a held button go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressedTask();
            // Returning true stops the framework's own back handling, so leaving always goes
            // through onBackPressedTask.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateHomeworkEntry() {
        // Shown only for a non-empty question list; INVISIBLE keeps the entry's space in the
        // bottom bar.
        if (homeworkIds != null && homeworkIds.size() > 0) {
            homeworkLayout.setVisibility(View.VISIBLE);
        } else {
            homeworkLayout.setVisibility(View.INVISIBLE);

        }
    }

    // 连续失败两次后切换资料加载方式
    private void countDownloadFailure() {
        // Example: with usePdfViewer false, the first failure sets the count to 1, the second
        // reaches 2, switches to the viewer page and resets the count; two more failures switch
        // back to the download service. A success does not reset the count.
        downloadFailCount = downloadFailCount + 1;
        if (downloadFailCount >= 2) {
            usePdfViewer = !usePdfViewer;
            downloadFailCount = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // The material log is uploaded only for resource types 2 and 5, before the superclass
        // teardown.
        if (resourceType == 2 || resourceType == 5) {
            uploadStudyLog();
        }

        super.onDestroy();
        // Tracked as an exit; recordAction ignores it when nothing was shown and writes no
        // study-path record for this label.
        CSProMaterialStudyActivity.this.recordAction("退出任务", startTime, System.currentTimeMillis());
        if (webView != null) {
            // The field is nulled after destroy so no later code reaches a destroyed WebView
            // through it.
            webView.destroy();
            webView = null;
        }
        presenter.onDetach();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * 上报资料学习日志
     */
    private void uploadStudyLog() {
        try {
            // No log when content was never shown.
            if (startTime == -1) return;
            CSProMaterialDPLog bean = new CSProMaterialDPLog();
            bean.setCateoryId(categoryId);
            bean.setResourceId(resourceId);
            bean.setResourceType(resourceType);
            // Example: content shown at 1,000,000 ms and destroyed at 1,090,000 ms gives a study
            // length of 90,000 ms.
            bean.setStudyLength(System.currentTimeMillis() - startTime);
            bean.setStartTime(startTime);
            bean.setProductId(productId);
            bean.setPathSource(pathSource);
            bean.setPlanDate(planDate);
            bean.setGoodsId(goodsId);

            // 通过Service上报日志
            Intent intent = new Intent(this, UploadService.class);
            // The upload runs in UploadService, so it can continue after this activity is gone.
            intent.setAction("command_upload_cspro_material_log");
            intent.putExtra("extra_cspro_material_log_upload_bean", bean);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to start the service is logged and swallowed so onDestroy still completes.
            LogHelper.error("CSProMaterialStudyActivity-uploadStudyLogByService", "上报日志服务service启动异常", e);
        }
    }

    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread; keys other than the two
     * handled here only refresh the share button.
     */
    public void onEventMainThread(EventData data) {
        switch (data.key) {
            case ON_DOWNLOAD_MATERIAL_SUCCESS:
                // The downloaded file is shown as the local PDF, which also stores its path for
                // sharing.
                String downloadedPath = (String) data.get("intent_file_path");
                showLocalPdf(downloadedPath);
                break;
            case ON_DOWNLOAD_MATERIAL_FAILED:
                // Counts toward switching to the viewer page and shows the error view so the user
                // can retry.
                countDownloadFailure();
                Logger.info(this, "ON_DOWNLOAD_MATERIAL_FAILED");
                showErrorState();
                break;
        }
        updateRightButton();
    }

    /**
     * @param actionName 点击位置或行为
     * @param startTime 行为发生的时间
     * @param endTime  行为结束的时间
     */
    protected void recordAction(String actionName, long startTime, long endTime) {
        // Checks the field, not the startTime parameter, so nothing is tracked until content has
        // been shown; FROM_OTHER sources are never tracked.
        if (this.startTime != -1) {
            if (fromType == SourceType.FROM_OTHER) {
                return;
            }
            String fromPage;
            if (fromType == SourceType.FROM_TODAY_STUDY) {
                fromPage = "今日任务";
            } else {
                // Review and a null source both use the review label.
                fromPage = "复习";
            }
            // Example: startTime 5,000 and endTime 65,000 give 60,000 ms, passed as both duration
            // arguments.
            long duration = endTime - startTime;
            LearningStat.trackLearningDuration(
                    this,
                    knowledgeName,
                    knowledgeId,
                    "资料",
                    resourceName,
                    resourceId,
                    fromPage,
                    actionName,
                    duration,
                    duration
            );
            // The zoom and exit labels stop here because handleFingerZoom and finishTask write
            // their own study-path records.
            if (actionName.equals("资料缩放") || actionName.equals("退出任务")) {
                return;
            }
            applyActionLabel(actionName, startTime, endTime);
        }
    }

    private void applyActionLabel(String actionName, long startTime, long endTime) {
        // Maps the click label to the study-path action: "下一个任务" is kept, "答疑点击" becomes "前往答疑"
        // and anything else clears it; a record is written in every case.
        switch (actionName) {
            case "下一个任务":
                setActionName(actionName);
                break;
            case "答疑点击":
                setActionName("前往答疑");
                break;
            default:
                setActionName("");
        }
        studyPathUploader.recordState(0, true);
    }

    public static void start(Context context,
                             int categoryId,
                             int secondCategoryId,
                             int resourceId,
                             int resourceType,
                             int knowledgeId,
                             String knowledgeName,
                             SourceType  fromTaskList,
                             int goodsId,
                             long productId,
                             int pathSource,
                             String planDate,
                             long pathId) {
        // Same as startWithDownload with no local path, so the material is looked up in the
        // database or fetched remotely.
        startWithDownload(context, categoryId, secondCategoryId, resourceId, resourceType, knowledgeId, knowledgeName, fromTaskList, goodsId, productId, pathSource, planDate, null, pathId);
    }

    public static void startWithDownload(Context context,
                                         int categoryId,
                                         int secondCategoryId,
                                         int resourceId,
                                         int resourceType,
                                         int knowledgeId,
                                         String knowledgeName,
                                         SourceType  fromTaskList,
                                         int goodsId,
                                         long productId,
                                         int pathSource,
                                         String planDate,
                                         String downloadPath,
                                         long pathId) {
        Intent intent = new Intent(context, CSProMaterialStudyActivity.class);
        intent.putExtra(CSProMaterialStudyActivity.INTENT_CATEGORY_ID, categoryId);
        intent.putExtra(CSProMaterialStudyActivity.INTENT_SECOND_CATEGORY_ID, secondCategoryId);
        intent.putExtra(CSProMaterialStudyActivity.INTENT_RESOURCE_ID, resourceId);
        intent.putExtra(CSProMaterialStudyActivity.INTENT_KNOWLEDGE_ID, knowledgeId);
        // 判断是不是由今日学习进来的
        intent.putExtra(CSProMaterialStudyActivity.INTENT_FROM_TASKLIST, fromTaskList);

        intent.putExtra(CSProMaterialStudyActivity.INTENT_RESOURCETYPE, resourceType);
        intent.putExtra(CSProMaterialStudyActivity.INTENT_GOODS_ID, goodsId);
        intent.putExtra(CSProMaterialStudyActivity.INTENT_KNOWLEDGE_NAME, knowledgeName);
        intent.putExtra(CSProMaterialStudyActivity.INTENT_PRODUCT_ID, productId);
        intent.putExtra(CSProMaterialStudyActivity.INTENT_PATH_SOURCE, pathSource);

        intent.putExtra(CSProMaterialStudyActivity.INTENT_PATH_ID, pathId);
        // Empty plan dates and download paths are left out, so onCreate reads them back as null.
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra(CSProMaterialStudyActivity.INTENT_PLAN_DATE, planDate);
        }
        if(!TextUtils.isEmpty(downloadPath)){
            intent.putExtra(CSProMaterialStudyActivity.INTENET_DOWNLOAD_PATH, downloadPath);
        }
        context.startActivity(intent);
    }

    private void configureWebView(final WebView webView) {
        // Wide viewport with overview mode fits the page to the screen width; zoom works by pinch
        // only, since the built-in controls are enabled but not displayed, and JavaScript is on
        // for every page loaded here.
        WebSettings webSetting = webView.getSettings();
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient() {       //设置WebChromeClient类
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The status view is hidden only once the page reports full progress without a page error.
                if (newProgress == 100 && !webPageFailed) {
                    showWebContent();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page starts unflagged, so a retry that succeeds can reveal the content.
                webPageFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Flags the page so that onProgressChanged leaves the error view up once progress
                // reaches 100.
                webPageFailed = true;
                showErrorState();
                countDownloadFailure();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
                // Counted like any other failure, so two SSL failures also switch the loading
                // mode.
                countDownloadFailure();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView; returning true stops the system from also
                // handling it.
                view.loadUrl(url);
                return true;
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is available from API 23. It handles main-frame errors the same way
                // as the older one.
                if (request.isForMainFrame()) {
                    // Sub-resource failures are ignored, so a missing image or script does not
                    // replace the page with the error view.
                    webPageFailed = true;
                    countDownloadFailure();
                    showErrorState();
                }
            }

        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // While the WebView has focus, back walks its history first; returning false
                    // lets the key reach onKeyDown once there is no history.
                    if (webView.canGoBack()) {
                        webView.goBack();  //后退
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void showWebContent() {
        webView.setVisibility(View.VISIBLE);
        loadingStatusView.setVisibility(View.GONE);
    }

    private void showPdfFragment(String downloadPath, String resourceName) {
        // The fragment is added on top of whatever fl_container holds; commitAllowingStateLoss
        // lets this run even when a download event arrives after the activity state was saved,
        // though the transaction is then missing from that saved state.
        final CSProPdfFragment pdfFragment = CSProPdfFragment.newInstance(downloadPath, resourceName);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, pdfFragment);
        transaction.commitAllowingStateLoss();
        // Each pinch zoom tracks the elapsed time under "资料缩放" and then records a zoom action
        // through handleFingerZoom.
        pdfFragment.setFingerZoomListener(new PDFView.OnFingerZoomListener() {
            @Override
            public void onFingerZoom(boolean enlarge) {
                CSProMaterialStudyActivity.this.recordAction("资料缩放", startTime, System.currentTimeMillis());
                handleFingerZoom(enlarge);
            }
        });
        // Tracking and the log length count from the moment the PDF is shown.
        startTime = System.currentTimeMillis();
    }

    private void handleFingerZoom(boolean enlarge){
        // Both labels map to action type 2 in studyPathCallback; an enlarge overwrites the generic
        // zoom label.
        setActionName("资料缩放");
        if (enlarge) {
           setActionName("资料放大");
        }
        studyPathUploader.recordState(0, true);
    }
}
