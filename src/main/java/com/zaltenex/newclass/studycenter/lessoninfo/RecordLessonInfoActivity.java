/*
 * Shows the detail page of a recorded lesson. onCreate reads a course, a lesson and a goods id
 * from the launching intent, binds the lesson to its relation record, and fills in the title,
 * study tag, update time and download state. It then starts three loads: homework ids, material
 * info through the presenter, and the evaluation list, each of which updates one section when it
 * returns. Clicks lead to lesson download or playback, homework, evaluation, asking a question, or
 * opening the material file. After a material download is added, a handler posts delayed messages
 * that ask the presenter to refresh the material detail, and setMaterialDownloading either posts
 * the next message or clears them. EventBus registration lasts from onCreate to onDestroy.
 */
package com.zaltenex.newclass.studycenter.lessoninfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.EvaluateBean;
import com.velrono.data.server.response.EvaluateListRes;
import com.velrono.data.server.response.HomeworkIdsRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.ebook.reading.BookReadingActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.zaltenex.newclass.studycenter.evaluate.CourseEvaluateListActivity;
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity;
import com.zaltenex.newclass.ui.material.MaterialDownloadItem;
import com.zaltenex.newclass.ui.pdfview.PdfViewActivity;
import com.zaltenex.newclass.utils.MobileDataPrompter;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.StoragePaths;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 回顾课程的课程详情页
 */

public class RecordLessonInfoActivity extends AppBaseActivity implements View.OnClickListener, LessonInfoPresenter.LessonInfoView {

    /**
     * Public download-state codes. The values 0 and 1 match the downloadStatus argument of
     * updateDownloadStatusText, where 0 shows the downloading text and 1 the downloaded text.
     */
    public static final int STATE_DOWNLOADING = 0;
    public static final int STATE_DOWNLOADED = 1;

    /**
     * Delay in milliseconds before each handler message reaches onHandleMessage. It is used both
     * when a material download is first added and each time setMaterialDownloading posts the next
     * refresh.
     */
    private static final int HANDLER_DELAY_MS = 2000;

    private TextView lessonNameView;
    private TextView timeStatusView;
    private TextView learnTagView;
    private TextView enterView;
    private View downloadLayout;
    private TextView downloadStatusView;
    private View homeworkLayout;
    private View evaluateLayout;
    private View askLayout;

    /**
     * Shown only when the lesson has no evaluations yet. loadEvaluateCount and onEvent hide it
     * with INVISIBLE, so it keeps its space in the layout.
     */
    private View haveEvaluateView;
    private TextView materialSizeView;
    private TextView materialDownloadStatusView;

    /**
     * Created lazily in onDownloadAdded on the first successful add and reused afterwards. It
     * stays null until then, which is why setMaterialDownloading and onDestroy check it first.
     */
    private ModuleBaseActivity.ActivityHandler handler;

    /**
     * Obtained from c.a with the application context in onCreate, before the lesson download item
     * and the presenter are built, since both receive it.
     */
    private c downloadManager;
    /**
     * Replaced in onCreate by the copy that getRelationDBLesson binds to the course, category and
     * goods id. loadHomeworkIds later stores questionIds on it.
     */
    private DBLesson lesson;
    private LessonDownloadItem lessonDownloadTask;
    /**
     * May be null. A null relation still lets the download row show, and startLessonDownload then
     * skips saving the download id.
     */
    private DBLessonRelation lessonRelation;
    /**
     * Formats the publish date as month.day hour:minute in the device locale for the
     * not-yet-updated message in onCreate.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());
    private Course course;
    private int goodsId;
    private LessonInfoPresenter presenter;
    private View materialDownloadLayout;
    /**
     * The last value passed to showMaterial. While it is null the material row is hidden, clicks
     * on it do nothing and onHandleMessage skips the refresh.
     */
    private MaterialDownloadItem material;

    /**
     * onCreate reads back these same three extra keys, so the keys must match in both places. A
     * missing goods id reads as 0 there.
     */
    public static void start(Context context, Course course, DBLesson lesson, int goodsId) {
        Intent intent = new Intent(context, RecordLessonInfoActivity.class);
        intent.putExtra("extra_course", course);
        intent.putExtra("extra_dblesson", lesson);
        intent.putExtra("extra_goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_lesson_info);
        de.greenrobot.event.EventBus.getDefault().register(this);

        lessonNameView = (TextView) findViewById(R.id.record_lesson_info_lesson_name_view);
        timeStatusView = (TextView) findViewById(R.id.record_lesson_info_time_status_view);
        learnTagView = (TextView) findViewById(R.id.record_lesson_info_learn_tag);
        enterView = (TextView) findViewById(R.id.record_lesson_info_enter_view);
        downloadLayout = findViewById(R.id.record_lesson_info_download_layout);
        downloadStatusView = (TextView) findViewById(R.id.record_lesson_info_download_status_view);
        homeworkLayout = findViewById(R.id.record_lesson_info_homework_layout);
        evaluateLayout = findViewById(R.id.record_lesson_info_evaluate_layout);
        askLayout = findViewById(R.id.record_lesson_info_ask_layout);
        haveEvaluateView = findViewById(R.id.record_lesson_info_have_evaluate_view);
        materialDownloadLayout = findViewById(R.id.record_lesson_info_material_download_layout);
        materialSizeView = (TextView) findViewById(R.id.record_lesson_info_material_size_view);
        materialDownloadStatusView = (TextView) findViewById(R.id.record_lesson_info_material_download_status_view);
        enterView.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        homeworkLayout.setOnClickListener(this);
        evaluateLayout.setOnClickListener(this);
        askLayout.setOnClickListener(this);
        materialDownloadLayout.setOnClickListener(this);

        downloadManager = c.a(getApplicationContext());

        //获取相关数据
        course = (Course) getIntent().getSerializableExtra("extra_course");
        lesson = (DBLesson) getIntent().getSerializableExtra("extra_dblesson");
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);

        // Every later step needs lesson. Without it the else branch finishes the activity and no
        // request is started.
        if (lesson != null) {
            // The relation record of the bound copy feeds both the download item and the download
            // permission check further down.
            lesson = lesson.getRelationDBLesson(course.course_id, course.category_id, goodsId);
            lessonRelation = lesson.getmDBLessonRelation();
            lessonDownloadTask = new LessonDownloadItem(lesson, downloadManager, lessonRelation);

            //填充数据更新UI
            lessonNameView.setText(lesson.getTitle());
            updateLearnTag(learnTagView, lesson.getSafeStudyProgress());
            // Lessons with status 0 or 2, and courses whose resource is 2 or 4, hide the download
            // row and disable the study button. Only the status case also shows a time message.
            // Example: a status 1 lesson in a resource 4 course hides the download row and shows
            // no time text.
            if (lesson.getSafeStatus() == 0
                    || lesson.getSafeStatus() == 2
                    || course.resource == 2
                    || course.resource == 4){
                downloadLayout.setVisibility(View.GONE);
                enterView.setEnabled(false);
                if (lesson.getSafeStatus() == 0
                        || lesson.getSafeStatus() == 2) {
                    long updateTime = lesson.getSafePublish_date();
                    // A publish date of 0 or less counts as no known date, so the generic
                    // not-updated string is shown instead of a formatted time.
                    if (updateTime > 0) {
                        String updateTimeStr = dateFormat.format(new Date(updateTime));
                        timeStatusView.setText("课程视频将于" + updateTimeStr + "更新");
                    } else {
                        timeStatusView.setText(getString(R.string.record_lesson_info_not_update_string));
                    }

                    timeStatusView.setVisibility(View.VISIBLE);
                }
            } else {
                //已经更新
                timeStatusView.setText(getString(R.string.record_lesson_info_already_update_string));
                timeStatusView.setVisibility(View.VISIBLE);

                // A missing relation counts as downloadable. Otherwise the relation's download
                // flag must be positive: 1 shows the row, 0 hides it. updateDownloadStatus runs
                // only when the row is shown.
                if (lessonRelation == null || lessonRelation.getSafeLessonCanDownload() > 0) {
                    downloadLayout.setVisibility(View.VISIBLE);
                    updateDownloadStatus();
                } else {
                    downloadLayout.setVisibility(View.GONE);
                }
            }

            //添加初始化
            presenter = new LessonInfoPresenterImpl(this, downloadManager, getApplicationContext());

            //获取作业数量
            loadHomeworkIds();
            //获取课件信息
            loadMaterial();

            // Runs after the presenter exists and after the other two loads have started. Its
            // result only toggles haveEvaluateView, and errors are logged without changing the UI.
            loadEvaluateCount();
        } else {
            finish();
        }
    }

    /**
     * Besides unregistering from EventBus, this drops every pending handler message so that no
     * delayed material refresh reaches an activity that is already destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * EventBus delivers EventData here while the activity is registered. Only a successful
     * evaluation commit whose evaluateType is 0 hides the no-evaluation marker. Other event keys,
     * a null data map or a missing type are ignored.
     */
    public void onEvent(EventData eventData) {
        if (eventData.key == EventType.ON_COMMIT_EVALUATE_SUCCESS) {
            Map<String, Object> paramsMap = eventData.data;
            if (paramsMap != null) {
                if (paramsMap.containsKey("evaluateType")) {
                    // The cast assumes the value was stored as an Integer. Any other boxed type
                    // throws ClassCastException here.
                    int evaluateType = (Integer) eventData.get("evaluateType");
                    //课程评价
                    if (evaluateType == 0) {
                        haveEvaluateView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Each delayed handler message ends here and asks the presenter to refresh the current
     * material's detail. Whether another message follows depends on setMaterialDownloading.
     */
    @Override
    protected void onHandleMessage(Activity act, Message msg) {
        super.onHandleMessage(act, msg);
        if (presenter != null && material != null) {
            presenter.showMaterialDetail(material);
        }
    }

    private void loadHomeworkIds() {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();

        // In this chain the later subscribeOn(mainThread) decides where doOnSubscribe runs, so the
        // loading dialog opens on the UI thread. The earlier subscribeOn(io) moves the request
        // itself to a background thread, and observeOn brings the results back to the main thread.
        mCompositeSubscription.add(serverApi.getHomeworkIds(AccountHelper.getToken(), new int[]
                {lesson.getLesson_id()})
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkIdsRes>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is hidden both on completion and on error, so a failed
                        // request does not leave the page blocked.
                        hideLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        hideLoadingView();
                    }

                    @Override
                    public void onNext(HomeworkIdsRes homeworkIdsRes) {
                        // The response maps lesson ids written as strings to lists of question
                        // ids, so the lookup key is this lesson's id as text; for example, lesson
                        // 123 reads key "123". A non-empty list shows the homework row and keeps
                        // the ids on lesson, which the homework click passes on. A missing or
                        // empty list hides the row.
                        Map<String, List<Long>> homeworkIds = homeworkIdsRes.data;
                        List<Long> ids = null;
                        if (!homeworkIds.isEmpty()) {
                            ids = homeworkIds.get(String.valueOf(lesson.getLesson_id()));
                            if (ids != null && ids.size() > 0) {
                                homeworkLayout.setVisibility(View.VISIBLE);
                                lesson.questionIds = ids;
                            } else {
                                //讲义作业数为零
                                homeworkLayout.setVisibility(View.GONE);
                            }
                        } else {
                            //讲义作业数为零
                            homeworkLayout.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private void loadEvaluateCount() {
        // Falls back to lesson id 0 when lesson is null. onCreate only calls this method after a
        // lesson has been set.
        int lesson_id = lesson == null ? 0 : lesson.getLesson_id();
        mCompositeSubscription.add(DataApiFactory.getInstance().getBookApi()
                .getEvaluateList(lesson_id, 0, 1, 0, 12, AccountHelper.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EvaluateListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(EvaluateListRes evaluateListRes) {
                        // A null response leaves the marker at its layout default. A non-empty
                        // list hides the marker, and an empty or null list shows it.
                        if (evaluateListRes != null) {
                            List<EvaluateBean> evaluateBeans = evaluateListRes.data;
                            if (evaluateBeans != null && evaluateBeans.size() > 0) {
                                //已有评价
                                haveEvaluateView.setVisibility(View.INVISIBLE);
                            } else {
                                //暂无评价
                                haveEvaluateView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }

    private void loadMaterial() {
        // Needs presenter to be non-null. onCreate builds the presenter just before calling this
        // method.
        presenter.loadMaterialById(lesson.getSafeLesson_id());
    }

    /**
     * 更新学习进度的标志
     */
    private void updateLearnTag(TextView tagView, int studyProgress) {
        // Maps study progress -1, 0 and 1 to the to-learn, learning and completed tags, each with
        // its own text colour and border. Any other value leaves the tag view unchanged.
        switch (studyProgress) {
            case -1:
                tagView.setText("待学习");
                tagView.setTextColor(getResources().getColor(R.color.product_record_list_item_ready_to_learn_tag_color));
                tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_record_list_ready_to_learn));
                break;
            case 0:
                tagView.setText("学习中");
                tagView.setTextColor(getResources().getColor(R.color.product_record_list_item_learning_tag_color));
                tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_record_list_learning));
                break;
            case 1:
                tagView.setText("已完成");
                tagView.setTextColor(getResources().getColor(R.color.product_record_list_item_already_learn_tag_color));
                tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_record_list_already_learn));
                break;
        }
    }

    /**
     * 更新下载状态
     */
    private void updateDownloadStatus() {
        // Converts the download item's state into display codes. State 0 becomes -1 (not
        // downloaded). States 2, 3, 4 and 6 become 0 (downloading). State 5 becomes 1
        // (downloaded). Any other state, such as 1, leaves the current text.
        final int state = lessonDownloadTask.getState();
        switch (state) {
            case 0:
                updateDownloadStatusText(downloadStatusView, -1);
                break;
            case 2:
            case 3:
            case 4:
            case 6:
                updateDownloadStatusText(downloadStatusView, 0);
                break;
            case 5:
                updateDownloadStatusText(downloadStatusView, 1);
                break;
        }
    }

    @Override
    public void onDownloadAdded(final boolean isSuccess) {
        // Only a successful add starts the refresh cycle. The handler is created once and reused,
        // and the first material detail refresh fires after HANDLER_DELAY_MS. A failed add shows
        // nothing here.
        if (isSuccess) {
            ToastUtil.showMessage(getApplicationContext(), "添加下载成功！");
            if (handler == null) {
                handler = new ModuleBaseActivity.ActivityHandler(this);
            }
            handler.sendMessageDelayed(Message.obtain(), HANDLER_DELAY_MS);
        }
    }

    @Override
    public void setMaterialDownloading(boolean isDownloading) {
        if (!isDownloading) {
            materialDownloadStatusView.setText("下载中");
            if (handler != null) {
                handler.sendMessageDelayed(Message.obtain(), HANDLER_DELAY_MS);
            }
        } else {
            materialDownloadStatusView.setText("查看");
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * 更改下载状态UI
     *
     * @param downloadStatus -1:未下载, 0:STATE_DOWNLOADING, 1:STATE_DOWNLOADED
     */
    private void updateDownloadStatusText(TextView downloadStatusView, int downloadStatus) {
        // Values other than -1, 0 and 1 leave the text unchanged.
        switch (downloadStatus) {
            case -1:
                downloadStatusView.setText("未下载");
                break;
            case 0:
                downloadStatusView.setText("下载中");
                break;
            case 1:
                downloadStatusView.setText("已下载");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.record_lesson_info_download_layout) {
            //点击下载逻辑
            StatAgent2.onEvent(getApplicationContext(), "LessonsPage_clickDownload");
            // If the lesson is not yet downloaded, a confirmation dialog appears and the download
            // starts only after the OK button; cancel does nothing. Once hasDownloaded is true,
            // both remaining branches call playLesson whatever the state is.
            if (!lessonDownloadTask.hasDownloaded()) {
               new CommonDialog.Builder(this)
                       .setTitle(R.string.tips)
                       .setMessage(R.string.request_download_string)
                       .setRightButton(R.string.ok, new CommonDialog.OnDialogButtonClickListener() {
                           @Override
                           public void onClick(CommonDialog dialog, int which) {
                               startLessonDownload();
                           }
                       }).setLeftButton(R.string.cancel, null).show();
            } else if (lessonDownloadTask.getState() != 5) {
                playLesson(lessonDownloadTask);
            } else {
                playLesson(lessonDownloadTask);
            }
        } else if (id == R.id.record_lesson_info_homework_layout) {
            //点击课程作业
            StatAgent2.onEvent(getApplicationContext(), "LessonsPage_clickLessonsHomework");
            // Passes the lesson with any questionIds that loadHomeworkIds stored on it. The
            // homework row becomes visible only after such ids were found.
            OldQuestionAnswerActivity.startFromLesson(this, course.course_id, lesson, lesson.getHomeworkProgress(), goodsId, false, 0, 0L);
        } else if (id == R.id.record_lesson_info_evaluate_layout) {
            StatAgent2.onEvent(getApplicationContext(), "LessonsPage_clickLessonsEvaluate");
            // When o.v.a.a.b.c.e returns false for the application context, a network error toast
            // is shown and the evaluation list does not open.
            if (!o.v.a.a.b.c.e(getApplicationContext())) {
                ToastUtil.showMessage(getApplicationContext(), "当前网络异常！");
                return;
            }
            int lesson_id = lesson == null ? 0 : lesson.getLesson_id();
            String lessonName = lesson == null ? "" : lesson.getTitle();
            // Uses the same fallbacks as loadEvaluateCount: lesson id 0 and an empty title when
            // lesson is null.
            CourseEvaluateListActivity.start(this, lesson_id, 0, goodsId, course.course_id, lessonName);
        } else if (id == R.id.record_lesson_info_ask_layout) {
            //点击我要提问
            StatAgent2.onEvent(getApplicationContext(), "LessonsPage_clickLessonsAsk");
            // Same check as the evaluation row. The question page receives only the course
            // category and the goods id.
            if (!o.v.a.a.b.c.e(getApplicationContext())) {
                ToastUtil.showMessage(getApplicationContext(), "当前网络异常！");
                return;
            }
            RouteNavigator.startCommitAnswer(this, course.category_id, goodsId);
        } else if (id == R.id.record_lesson_info_enter_view) {
            //点击学习按钮
            playLesson(lessonDownloadTask);
        } else if (id == R.id.record_lesson_info_material_download_layout) {
            // A material click needs both the item and its info. If the file is not downloaded
            // yet, the presenter download starts. If it is downloaded and in state 5, a pdf opens
            // in PdfViewActivity, with true passed when the detail's user type is 1, and an epub
            // opens in BookReadingActivity keyed by material id. Other formats and other states do
            // nothing.
            if (material != null && material.materialInfo != null) {
                if (!material.hasDownloaded()) {
                    downloadMaterial(material);
                } else {
                    if (material.getState() == 5) {
                        if ("pdf".equals(material.materialInfo.getMaterialFileFormat())) {
                            PdfViewActivity.start(this, material.getFilePath(), material.getFileName(),
                                    material.getDetailInfo().getUserType() == 1 ? true : false);
                        } else if ("epub".equals(material.materialInfo.getMaterialFileFormat())) {
                            BookReadingActivity.start(this, material.getFilePath(),
                                    material.materialInfo.getMaterialID());
                        }
                    }
                }
            }
        }
    }

    private void playLesson(final LessonDownloadItem lessonItem) {
        // The checks run in order and each returns early. Status 0 shows a notice toast, with the
        // formatted publish date when that date is positive. A resource 2 course with isPreStudy 0
        // shows the trial notice. Only after both checks pass is the play statistic recorded.
        if (lessonItem.lesson.getSafeStatus() == 0) {
            //点击提示正在倒计时
            long updateTime = lessonItem.lesson.getSafePublish_date();
            if (updateTime > 0) {
                ToastUtil.showMessage(getApplicationContext(), getResources().getString(R.string.lesson_prepare_notice_params,
                        DateUtils2.formatDate(updateTime)));
            } else {
                ToastUtil.showMessage(getApplicationContext(), getResources().getString(R.string.lesson_prepare_notice_no_params));
            }
            return;
        } else if (course.resource == 2 && lessonItem.lesson != null
                && lessonItem.lesson.getSafeIsPreStudy() == 0) {
            ToastUtil.showMessage(getApplicationContext(), getResources().getString(R.string.trying_lesson_list_item_notice));
            return;
        }
        //播放逻辑
        StatAgent2.onEvent(getApplicationContext(), "LessonsPage_clickPlayRecordsVideo");
        // A finished download plays from disk. If o.v.a.a.b.b.b returns false for the file path,
        // the user chooses between online playback and a fresh download. If the item needs a
        // retry, the user may go on with the local file. Otherwise the local file plays directly.
        if (lessonItem.isDownloadComplete()) {
            Logger.info(this, "onDBLessonClick: " + lessonItem.getFilePath());
            if (!o.v.a.a.b.b.b(lessonItem.getFilePath())) {
                new CommonDialog.Builder(this)
                        .setTitle(R.string.tips)
                        .setMessage("本地视频可能已被误删，你可以选择重新下载或者在线观看？")
                        .setLeftButton("在线观看", new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                onLessonPlayStart(lessonItem);
                                // The online choice passes a null file path, as the other network
                                // branches do, instead of the local one.
                                RouteNavigator.startTrialVideoPlayWithGoods(RecordLessonInfoActivity.this, false, null, lessonItem.lesson.getFileName(),
                                        lessonItem.lesson.getLesson_id(), lessonItem.lesson.getSafeCourse_id(), 0L, course.name,
                                        "",
                                        true, goodsId, course.category_id);
                            }
                        })
                        .setRightButton("重新下载",  new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog, int i) {
                        final DBLesson entity = lessonItem.lesson;
                        // If downloadManager.a returns 1 for the stored download id, o.v.a.a.b.b.a
                        // runs on the file path. In either case the item's path is cleared before
                        // startLessonDownload runs.
                        if (downloadManager.a(lessonItem.getDownloadId()) == 1) {
                            o.v.a.a.b.b.a(lessonItem.getFilePath());
                        }
                        lessonItem.setFilePath(null);
                        startLessonDownload();
                    }
                }).setCancelable(true).show();
            } else if (lessonItem.isNeedRetry()) {
                new CommonDialog.Builder(this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.download_file_verify)
                        .setRightButton(R.string.go_on_play, new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog commonDialog, int i) {
                                onLessonPlayStart(lessonItem);
                                RouteNavigator.startTrialVideoPlayWithGoods(RecordLessonInfoActivity.this, false, lessonItem.getFilePath(),
                                        lessonItem.lesson.getFileName(),
                                        lessonItem.lesson.getLesson_id(), lessonItem.lesson.getSafeCourse_id(),
                                        0L, course.name, course.category_name,
                                        true, goodsId, course.category_id);
                            }
                        }).setLeftButton(R.string.i_know, null).show();
            } else {
                onLessonPlayStart(lessonItem);
                RouteNavigator.startTrialVideoPlayWithGoods(RecordLessonInfoActivity.this, false, lessonItem.getFilePath(),
                        lessonItem.getFileName(),
                        lessonItem.getLessonId(), lessonItem.lesson.getSafeCourse_id(),
                        0L, course.name, course.category_name,
                        true, goodsId, course.category_id);
            }
        } else if (!NetworkUtil.isNetworkConnected(this)) {
            // Without a finished download playback needs the network, so having no connection
            // leads only to a toast.
            ToastUtil.showMessage(getApplicationContext(), "当前无网络连接，请连接网络或下载后进行观看");
        } else if (!NetworkUtil.isWifi(this)) {
            // On a connection other than Wi-Fi, playback with a null file path starts only after
            // the user confirms the MobileDataPrompter dialog. On Wi-Fi the same call runs without
            // a prompt.
            MobileDataPrompter.show(this, new CommonDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(CommonDialog commonDialog, int i) {
                    onLessonPlayStart(lessonItem);
                    RouteNavigator.startTrialVideoPlayWithGoods(RecordLessonInfoActivity.this, false, null, lessonItem.getFileName(),
                            lessonItem.getLessonId(), lessonItem.lesson.getSafeCourse_id(), 0L,
                            course.name, course.category_name,
                            true, goodsId, course.category_id);
                }
            });
        } else {
            onLessonPlayStart(lessonItem);
            RouteNavigator.startTrialVideoPlayWithGoods(RecordLessonInfoActivity.this, false, null, lessonItem.getFileName(),
                    lessonItem.getLessonId(), lessonItem.lesson.getSafeCourse_id(), 0L,
                    course.name, course.category_name,
                    true, goodsId, course.category_id);
        }
    }

    public void onLessonPlayStart(LessonDownloadItem lessonDownloadTask) {
    }

    private void startLessonDownload() {
        // Read on the calling thread and captured by the background block.
        final String pakUrl = lessonDownloadTask.lesson.getPak_url();

        // The block runs on an io thread. The later subscribeOn(mainThread) lets doOnSubscribe
        // show the loading dialog on the UI thread first, and the results come back on the main
        // thread.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // If downloadManager.a returns info for the package URL, its field a is reused as
                // the download id. Otherwise a new download into the video directory starts, and
                // its id is kept only when it is positive. In both branches the relation is saved
                // for the current user, and only when it exists.
                MyDownloadInfo downloadInfo = downloadManager.a(pakUrl);
                if (downloadInfo != null) {
                    long downloadId = downloadInfo.a;
                    if (lessonRelation != null) {
                        lessonRelation.setLessonDownloadId(downloadId);
                        DataApiFactory.getInstance().getLocalDbApi().saveLessonRelation(lessonRelation, AccountHelper.getUserId());
                    }
                } else {
                    long downloadId = lessonDownloadTask.startDownload(StoragePaths.getVideoDir(getApplicationContext()));
                    if (downloadId > 0 && lessonRelation != null) {
                        lessonRelation.setLessonDownloadId(downloadId);
                        DataApiFactory.getInstance().getLocalDbApi().saveLessonRelation(lessonRelation, AccountHelper.getUserId());
                    }
                }

                // Emits true after either branch, so onNext runs even when startDownload returned
                // 0 or less. An exception thrown in the block goes to onError instead.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoading(RecordLessonInfoActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure hides the dialog and shows an add-failed toast. The download
                        // status text is left as it was.
                        Logger.error(this, e);
                        LoadingDialogUtils.hideLoading();
                        ToastUtil.showMessage(getApplicationContext(), "添加下载失败！");
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // Sets the downloading text directly instead of reading the item state
                        // again through updateDownloadStatus.
                        updateDownloadStatusText(downloadStatusView, 0);
                        ToastUtil.showToastWithView(RecordLessonInfoActivity.this, R.layout.download_toast_layout, Gravity.CENTER);
                    }
                });
    }

    private void downloadMaterial(MaterialDownloadItem item) {
        presenter.downloadMaterialFile(item);
    }

    @Override
    public void showLoadingView() {
        // The presenter uses this through LessonInfoView, and it shares the same
        // LoadingDialogUtils dialog that startLessonDownload uses.
        LoadingDialogUtils.showLoading(this);
    }

    @Override
    public void showMaterial(MaterialDownloadItem material) {
        // The material is stored first so that later clicks and handler refreshes use the new
        // value. A null material hides the row. Otherwise a file not yet downloaded shows 下载,
        // state 5 shows 查看 and any other state shows 下载中. The size text reads materialInfo, which
        // must be non-null for a non-null material.
        this.material = material;
        if (material == null) {
            materialDownloadLayout.setVisibility(View.GONE);
        } else {
            //展示下载状态、课件大小等信息
            if (!material.hasDownloaded()) {
                materialDownloadStatusView.setText("下载");
            } else {
                if (material.getState() != 5) {
                    materialDownloadStatusView.setText("下载中");
                } else {
                    materialDownloadStatusView.setText("查看");
                }
            }
            materialSizeView.setText(material.materialInfo.getMaterialStringSize());
            materialDownloadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        LoadingDialogUtils.hideLoading();
    }
}
