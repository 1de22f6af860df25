/*
 * Drives the detail screen for a recorded course: it copies launch extras into inherited fields,
 * builds the video player and a tips view, and attaches a lesson list presenter whose callbacks
 * (showLessons, showRecords, showLessonListData, showDownloadState and others) fill the screen in.
 * Three pieces of state are shared by most methods: dbLessons is the flat lesson list shown in the
 * list fragment, courseRecordBeans is the playable list also held by mediaController, and
 * lessonListModels holds the grouped lessons. Index lookups into dbLessons and courseRecordBeans
 * are made together, and the play methods check that the lessonId at the index matches before
 * using an entry. Download-state and homework scans run on an RxJava io thread and report back on
 * the main thread. Two broadcast receivers are registered in onCreate and released in onDestroy.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.models.CourseLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListResult;
import com.velrono.data.models.RecordDetailListModel;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.cast.log.CastCourseRecordPlayActivity;
import com.zaltenex.newclass.cast.log.model.CastCourseRecordPlayItem;
import com.zaltenex.newclass.faq.c.CourseCommitParams;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.pager.CoursePagerAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.zaltenex.newclass.studycenter.coursedetail.contract.LessonListContract;
import com.zaltenex.newclass.studycenter.coursedetail.contract.LessonListPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.download.DownloadDialog;
import com.zaltenex.newclass.studycenter.coursedetail.widget.LiveInfoTipsView;
import com.zaltenex.newclass.studycenter.homework.activity.HomeworkListActivity;
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.video.StudyCenterMediaController;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuidePopWindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 录播课详细页面
 */
public class CourseRecordDetailActivity extends BaseCourseDetailActivity implements LessonListContract.View2, View.OnClickListener {

    private static final int REQUEST_PLAY_LESSON = 1;
    // 上次播放的课节，由启动参数传入
    private int lastPlayLesson;
    // 录播课
    private List<RecordDetailListModel> recordDetailListModels;
    /**
     * Playable lessons of the current group, replaced by showRecords through setCourseRecordBeans
     * and by switchGroup; the same list object is handed to mediaController so both index it
     * identically.
     */
    private List<CourseLesson> courseRecordBeans;

    /**
     * Created in initView and detached in onDestroy; its results come back through the View2
     * callbacks implemented below.
     */
    private LessonListPresenter lessonListPresenter;
    /**
     * The lesson list currently shown; replaced by showLessons and switchGroup, and read by index
     * in onLessonSelected, onActivityResult, refreshLessonFragment and showLessonListData, which
     * do not check bounds.
     */
    private List<DBLesson> dbLessons;
    /**
     * Registered context-wide (not through LocalBroadcastManager) for both homework-finish and
     * question-record actions; either one makes the presenter save the current dbLessons so
     * question status is refreshed.
     */
    private BroadcastReceiver homeworkFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();

            //刷新做题（作业,面授题库）状态
            lessonListPresenter.saveLessons(dbLessons);
        }
    };
    private View courseContentInfoLayout;
    /**
     * Grouped lessons taken from the last LessonListResult; both background scans iterate it, so
     * they depend on showLessonListData having run first.
     */
    private List<LessonListModel> lessonListModels;
    /**
     * Set by showDownloadState; openHomework opens the homework list only when it is true.
     */
    private boolean hasHomework;
    /**
     * Set by showPosition and passed to the list fragment's updateClassTypeText in showLessons.
     */
    private int currentLessonIndex;
    /**
     * Cache of groups reduced to lessons that carry question ids; once non-empty, openHomeworkList
     * reuses it without rebuilding.
     */
    private List<LessonListModel> lessonsWithQuestions = new ArrayList<>();
    private Course course;
    /**
     * Shown in place of the player when a lesson has no video; setLiveContentVisible always sets
     * the two views to opposite visibility.
     */
    private LiveInfoTipsView liveInfoTipsView;
    /**
     * Listens only through LocalBroadcastManager, so only in-process local broadcasts reach it; it
     * jumps playback to the end of the paragraph carried in the intent.
     */
    private BroadcastReceiver passParagraphReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sc_pass_paragraph")) { //过段
                CSProParagraphInfo paragraphInfo = intent.getParcelableExtra("paragraph");
                if (paragraphInfo != null) {
                    // An end point of 0 or below is ignored; otherwise it is multiplied by 1000
                    // before seeking, so an end point of 95 becomes seekTo(95000).
                    if (paragraphInfo.getEndPoint() > 0) {
                        mediaController.getCommonVideoView().seekTo(paragraphInfo.getEndPoint() * 1000);
                    }
                }

            }

        }
    };

    /**
     * Opens the homework list from the cache when it has entries; otherwise it rebuilds the cache
     * on an io thread and opens the list on the main thread only if some lesson has questions. For
     * example, a group of three lessons where one has question ids becomes a group of one lesson
     * with the same groupId, and a group with none is dropped.
     */
    private void openHomeworkList() {
        if (lessonsWithQuestions != null && lessonsWithQuestions.size() > 0) {
            HomeworkListActivity.startWithLessons(this, (ArrayList) lessonsWithQuestions, productId, goodsId);
        } else {
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    // Cleared first so a repeated rebuild does not append the same groups twice.
                    lessonsWithQuestions.clear();

                    for (int i = 0; i < lessonListModels.size(); i++) {
                        LessonListModel model = lessonListModels.get(i);
                        List<DBLesson> dbLessons = new ArrayList<>();
                        // Null groups and groups with no lessons are skipped; each kept group gets
                        // a fresh list, so the cached models never share the original lesson
                        // lists.
                        if (model != null && model.getLessons().size() > 0) {
                            for (int j = 0; j < model.getLessons().size(); j++) {
                                DBLesson dbLesson = model.getLessons().get(j);
                                if (dbLesson.questionIds != null && dbLesson.questionIds.size() > 0) {
                                    dbLessons.add(dbLesson);
                                }
                            }

                            if (dbLessons.size() > 0) {
                                LessonListModel listModel = new LessonListModel(model.getGroupId(), dbLessons);
                                lessonsWithQuestions.add(listModel);
                            }
                        }
                    }

                    // This emits false when no lesson has questions. In that case nothing is
                    // opened. Errors are logged and shown as a message in onError.
                    subscriber.onNext(lessonsWithQuestions.size() > 0);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, e);
                            ToastUtil.showSimpleMessage(getApplicationContext(), "作业列表加载失败！");
                        }

                        @Override
                        public void onNext(Boolean result) {
                            if (result) {
                                // The cache is written on the io thread and read here after
                                // observeOn has moved the result to the main thread.
                                HomeworkListActivity.startWithLessons(CourseRecordDetailActivity.this, (ArrayList) lessonsWithQuestions, productId, goodsId);
                            }
                        }
                    });
        }
    }

    /**
     * One key per account, so a user id of 42 gives study_center_new_version_notice_42 and each
     * user sees the guide independently.
     */
    private String getNewVersionNoticeKey() {
        return "study_center_new_version_notice_" + AccountHelper.getUserId();
    }

    private void showNewVersionGuideIfNeeded() {
        // The guide is shown when markFirstTimeKey returns false for this user's key, and
        // guideShown is set before the popup opens.
        if (!PrefStore.getInstance().markFirstTimeKey(getNewVersionNoticeKey())) {
            guideShown = true;
            showNewVersionGuide();
        }
    }

    /**
     * Recomputes each lesson's download and learning state on an io thread and then redraws the
     * list. Nothing runs until showRecords has supplied group models. For every lesson, a
     * LessonDownloadItem gives the download state and the relation gives the learn state; both are
     * copied onto the lesson. A lesson whose state is 5 is matched by lessonId in its own group's
     * record list and marked as downloaded with a local path.
     */
    private void refreshDownloadStates() {
        if (recordDetailListModels != null && recordDetailListModels.size() > 0) {
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    for (LessonListModel listModel : lessonListModels) {
                        List<DBLesson> dbLessons = listModel.getLessons();
                        // Reset for each group, so a lesson is only matched against records whose
                        // group has the same groupId.
                        List<CourseLesson> recordList = null;
                        if (dbLessons != null && dbLessons.size() > 0) {
                            for (int i = 0; i < dbLessons.size(); i++) {
                                DBLesson dbLesson = dbLessons.get(i);
                                // Loads the lesson's relation for this product, category and goods
                                // before it is read on the next line.
                                dbLesson.getRelationDBLesson(productId, categoryId, goodsId);
                                DBLessonRelation dbLessonRelation = dbLesson.getmDBLessonRelation();
                                LessonDownloadItem downloadItem = new LessonDownloadItem(dbLesson, com.halzhang.android.download.c.a(getApplicationContext()), dbLessonRelation);
                                dbLesson.setDownloadState(downloadItem.getState());
                                dbLesson.setStudy_progress(dbLessonRelation.getLessonLearnState());
                                // 设置课时的下载状态
                                if (dbLesson.getSafeDownloadState() == 5) {
                                    for (RecordDetailListModel detailListModel : recordDetailListModels) {
                                        if (listModel.getGroupId() == detailListModel.getGroupId()) {
                                            recordList = detailListModel.getRecords();
                                            break;
                                        }
                                    }
                                    if (recordList != null) {
                                        for (CourseLesson courseLesson : recordList) {
                                            if (courseLesson.lessonId == dbLesson.getSafeLesson_id()) {
                                                courseLesson.isDownloaded = true;
                                                courseLesson.localPath = "file://" + downloadItem.getFilePath();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, e);
                        }

                        @Override
                        public void onNext(Boolean result) {
                            if (result) {
                                // Runs on the main thread, so the list fragment redraws with the
                                // states just written.
                                refreshRecordList();
                            }
                        }
                    });
        }
    }

    /**
     * Extras are copied into fields before super.onCreate, and the receivers are registered only
     * after initView has created mediaController, which the paragraph receiver dereferences.
     * Missing extras fall back to 0 for ids and counts, -1 for both lesson ids, and null for the
     * name and the update list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        courseType = 1;
        productId = getIntent().getIntExtra("extra_course_id", 0);
        categoryId = getIntent().getIntExtra("extra_category_id", 0);
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        productName = getIntent().getStringExtra("extra_product_name");
        totalCount = getIntent().getIntExtra("extra_update_count", 0);
        finishedCount = getIntent().getIntExtra("extra_finish_count", 0);
        secondCategoryId = getIntent().getIntExtra("extra_second_category", 0);
        recordLessonId = getIntent().getIntExtra("extra_enter_play_lesson", -1);
        lastPlayLesson = getIntent().getIntExtra("extra_last_play_lesson", -1);
        orderId = getIntent().getLongExtra("extra_order_id", 0);
        selectedIds = getIntent().getIntegerArrayListExtra("extra_update_lesson_id");
        paperId = getIntent().getIntExtra("extra_paper_id", 0);
        Logger.info(this, "course-path: record product:" + productName);
        super.onCreate(savedInstanceState);
        initView();

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_homework_finish");
        filter.addAction("action_save_quetion_record");
        // Each receiver must be unregistered with the same mechanism it was registered with, which
        // onDestroy does.
        registerReceiver(homeworkFinishReceiver, filter);
        IntentFilter intentFilter = new IntentFilter("sc_pass_paragraph");
        LocalBroadcastManager.getInstance(this).registerReceiver(passParagraphReceiver, intentFilter);
    }

    /**
     * Builds the player area and then starts loading. The tips view is added to
     * courseContentLayout before the player, paragraph picks from the player are routed to
     * onParagraphClick, and setupVideoPlayer runs before the presenter is created.
     */
    private void initView() {
        evaluateView.setLessonParam(productId);

        courseTypeView.setImageResource(R.mipmap.sc_icon_video);
        courseContentInfoLayout = findViewById(R.id.course_content_info_layout);

        // mediaController is created here, so any method that uses it without a null check depends
        // on initView having run.
        mediaController = new StudyCenterMediaController(this);
        mediaController.setPlayParams(0, productId, secondCategoryId);
        mediaController.setOnEventListener(new StudyCenterMediaController.ParagraphSelectListener() {
            @Override
            public void onParagraphSelected(CSProParagraphInfo select) {
                onParagraphClick(select);
            }
        });

        liveInfoTipsView = new LiveInfoTipsView(secondCategoryId, categoryId, goodsId, productId, orderId, this);
        courseContentLayout.addView(liveInfoTipsView);
        courseContentLayout.addView(mediaController);
        courseContentInfoLayout.setOnClickListener(this);

        setupVideoPlayer();

        // The presenter is attached before the specified lesson is set and before loading starts,
        // so its callbacks have a view to report to. recordLessonId is -1 when no lesson was
        // requested.
        lessonListPresenter = new LessonListPresenter<>(DataApiFactory.getInstance().getServerApi(), categoryId, goodsId);
        lessonListPresenter.onAttach(this);
        lessonListPresenter.setSpecifiedLessonId(recordLessonId);
        loadPageData();
    }

    /**
     * Fills in a missing product name from the course table, then recounts progress over
     * dbLessons: a lesson counts as finished when its study progress is 1 and as updated when its
     * status is 1. With null or empty dbLessons the counts from the launch extras stay as they
     * were.
     */
    private void updateCourseProgress() {
        if (TextUtils.isEmpty(productName)) {
            Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(productId, AccountHelper.getUserId());
            if (course != null) {
                productName = course.name;
                productNameView.setText(productName);
            }
        }

        if (dbLessons != null && dbLessons.size() > 0) {
            // Counted in locals first and only then copied over the fields, so the text below
            // shows the new counts.
            int finishedCount = 0;
            int totalCount = 0;
            for (int i = 0; i < dbLessons.size(); i++) {
                if (dbLessons.get(i).getSafeStudyProgress() == 1) {
                    finishedCount++;
                }

                if (dbLessons.get(i).getSafeStatus() == 1) {
                    totalCount++;
                }
            }

            this.finishedCount = finishedCount;
            this.totalCount = totalCount;

            if (totalCount > 0) {
                // This is an integer percentage that rounds down, so 3 finished out of 8 updated
                // gives 37. The totalCount > 0 guard avoids dividing by zero when no lesson has
                // status 1, and the bar then keeps its previous value.
                progressBar.setProgress(finishedCount * 100 / totalCount);
            }

            finishStatusView.setText(getString(R.string.product_update_finish_info, this.finishedCount, this.totalCount));
        }
    }

    /**
     * Flags every lesson whose id appears in the launch list of updated ids; null and non-positive
     * ids are skipped, and duplicate ids only set the flag again. Nothing is flagged when either
     * list is null or empty.
     */
    private void markUpdateLessons() {
        if (selectedIds != null && selectedIds.size() > 0) {
            for (Integer updateLessonId : selectedIds) {
                if (updateLessonId != null && updateLessonId > 0) {
                    if (dbLessons != null && dbLessons.size() > 0) {
                        for (DBLesson dbLesson : dbLessons) {
                            if (dbLesson.getSafeLesson_id() == updateLessonId) {
                                dbLesson.setUpdateLesson(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a guide popup over the decor view whose pages come from this factory by position.
     * Positions 0 to 4 use the same layout with different images, and position 5 uses another
     * layout; pages 0 to 3 call next() on tap, pages 4 and 5 call onComplete(), and any other
     * position gets null. Any exception while building or showing is logged, so the screen keeps
     * working without the guide.
     */
    private void showNewVersionGuide() {
        try {
            new GuidePopWindow(this, (popWin, position) -> {
                if (position == 0) {
                    View root = LayoutInflater.from(CourseRecordDetailActivity.this)
                            .inflate(R.layout.sc_layout_new_version_guide_1, null);
                    ImageView iv = root.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(CourseRecordDetailActivity.this,
                            iv,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_1));

                    iv.setOnClickListener((view) -> popWin.next());
                    return root;
                } else if (position == 1) {
                    View root = LayoutInflater.from(CourseRecordDetailActivity.this)
                            .inflate(R.layout.sc_layout_new_version_guide_1, null);
                    ImageView iv = root.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(CourseRecordDetailActivity.this,
                            iv,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_2));

                    iv.setOnClickListener((view) -> popWin.next());
                    return root;
                } else if (position == 2) {
                    View root = LayoutInflater.from(CourseRecordDetailActivity.this)
                            .inflate(R.layout.sc_layout_new_version_guide_1, null);
                    ImageView iv = root.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(CourseRecordDetailActivity.this,
                            iv,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_3));

                    iv.setOnClickListener((view) -> popWin.next());
                    return root;
                } else if (position == 3) {
                    View root = LayoutInflater.from(CourseRecordDetailActivity.this)
                            .inflate(R.layout.sc_layout_new_version_guide_1, null);
                    ImageView iv = root.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(CourseRecordDetailActivity.this,
                            iv,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_4));

                    iv.setOnClickListener((view) -> popWin.next());
                    return root;
                } else if (position == 4) {
                    View root = LayoutInflater.from(CourseRecordDetailActivity.this)
                            .inflate(R.layout.sc_layout_new_version_guide_1, null);
                    ImageView iv = root.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(CourseRecordDetailActivity.this,
                            iv,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_5));

                    iv.setOnClickListener((view) -> popWin.onComplete());
                    return root;
                } else if (position == 5) {
                    View root = LayoutInflater.from(CourseRecordDetailActivity.this)
                            .inflate(R.layout.cspro_layout_new_guide_3, null);
                    ImageView iv = root.findViewById(R.id.iv_guide3);
                    GuideImageUtils.setGuideImage(CourseRecordDetailActivity.this,
                            iv,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_6));

                    iv.setOnClickListener((view) -> popWin.onComplete());
                    return root;
                }

                return null;
            })
                    .show(getWindow().getDecorView());
        } catch (Exception e) {
            Logger.error(this, " CourseRecordDetailActivity showGuide ", e);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Returns null while the fragment is not attached, which is why every caller checks the result
     * before using it.
     */
    protected CourseRecordListFragment getRecordListFragment() {
        return findFragment(CourseRecordListFragment.class);
    }

    /**
     * Position indexes dbLessons directly, so callers must pass an index inside that list. The
     * list is updated only while a pager adapter exists; it marks the lesson as playing, loads its
     * detail and paragraphs, and refreshes the other tabs. Progress is then saved for whatever
     * course mediaController currently holds, which may differ from the lesson at position.
     */
    @Override
    protected void onLessonSelected(int position) {
        if (pagerAdapter != null) {
            CourseRecordListFragment recordListFragment = getRecordListFragment();
            if (recordListFragment == null) return;
            if (dbLessons == null) return;
            DBLesson record = dbLessons.get(position);

            recordListFragment.setLessonPlaying(record);

            //标注播放课程lessonId
            loadLesson(record.getSafeLesson_id());
            //获取当前资源段落
            loadParagraphs(record.getResource_id());
            refreshFragments(record.getSafeLesson_id(), 0);
        }

        if (mediaController != null) {
            if (mediaController.getCurrentCourseRecordDetailBean() != null) {
                int lessonId = mediaController.getCurrentCourseRecordDetailBean().lessonId;
                lessonListPresenter.saveLessonProgress(goodsId, productId, lessonId);
            }
        }
    }

    /**
     * Starts a load whose results return through the presenter callbacks; onStateChanged asks for
     * the same load again.
     */
    @Override
    protected void loadPageData() {
        lessonListPresenter.updateLessonFlag(productId, true);
    }

    /**
     * Requires a current course from the player; without one a message is shown and
     * super.onAskPermitted is not called.
     */
    @Override
    protected void onAskPermitted() {
        StatAgent2.onEvent(getApplicationContext(), "RecordedCourse_more_clickAsking");
        CourseLesson courseRecordDetailBean = mediaController.getCurrentCourseRecordDetailBean();
        if (courseRecordDetailBean == null) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "当前所选讲信息无效！");
            return;
        }

        super.onAskPermitted();
        CourseCommitParams params = new CourseCommitParams();
        // productId is given the same value as productId.
        params.courseId = params.productId = productId;
        params.lessonId = courseRecordDetailBean.lessonId;
        params.categoryId = categoryId;
        params.secondCategoryId = secondCategoryId;
        params.source = "record";
        params.goodsId = goodsId;
        params.orderId = orderId;

        if (mediaController != null) {
            // The player position is divided by 1000 and truncated, so 125400 becomes 125.
            params.position = (int) (mediaController.getCurrentPosition() / 1000);
        }
        RouteNavigator.startFaqCommitQuestionWithSearch(this, params);
    }

    /**
     * Handles results only for request code 2 with RESULT_OK and a data intent. A missing index
     * falls back to the current player index, and a lessonId of -1 is taken from dbLessons at that
     * index, which requires dbLessons to be loaded and the index in range. The lesson then resumes
     * at the returned position and the list, lesson detail and paragraphs are refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger.info(this, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                int index = data.getIntExtra("index", getCurrentLessonIndex());
                int lessonId = data.getIntExtra("lessonId", -1);
                long startPosition = data.getLongExtra("position", 0);
                long resourceId = data.getLongExtra("resourceId", 0);
                if (lessonId == -1) {
                    lessonId = dbLessons.get(index).getSafeLesson_id();
                }
                restoreLessonPosition(index, lessonId, startPosition);
                refreshLessonFragment(index);
                //标注播放课程lessonId
                loadLesson(lessonId);
                //获取当前资源段落
                loadParagraphs(resourceId);
                refreshFragments(lessonId, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only returns to portrait and restarts the net speed refresh; the
        // activity stays open.
        if (isFullScreen) {
            if (mediaController != null) {
                mediaController.startNetSpeedRefresh();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showLessonCount(int total) {
        // The total is kept in pendingLessonId, which showLessonListData uses as the lesson index to
        // start from.
        pendingLessonId = total;
    }

    @Override
    protected void onItemClick(View view, int groupPosition, int position) {
        super.onItemClick(view, groupPosition, position);
    }

    /**
     * Returns 0 before the player exists, so callers then treat the first lesson as current.
     */
    public int getCurrentLessonIndex() {
        if (mediaController != null) {
            return mediaController.getCurrentCourseIndex();
        }
        return 0;
    }

    /**
     * The statistic event and super.openHomework run whether or not homework exists.
     */
    @Override
    protected void openHomework() {
        StatAgent2.onEvent(getApplicationContext(), "RecordedCourse_more_clickHomework");
        super.openHomework();

        if (hasHomework) {
            openHomeworkList();
        } else {
            ToastUtil.showSimpleMessage(getApplicationContext(), "没有课后作业！");
        }
    }

    /**
     * super.onCommentEvaluate is called only when the player has a current course.
     */
    @Override
    protected void onCommentEvaluate() {
        StatAgent2.onEvent(getApplicationContext(), "RecordedCourse_more_clickEvaluate");
        CourseLesson courseRecordDetailBean = mediaController.getCurrentCourseRecordDetailBean();
        if (courseRecordDetailBean == null) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "当前所选讲信息无效！");
            return;
        }

        super.onCommentEvaluate();
    }

    /**
     * Opens the download dialog sized to fill the screen below the info layout: a 2000 px screen
     * with the layout top at 600 px gives a 1400 px dialog. The course is looked up again on every
     * click, and a record id is set only when the player has a current course.
     */
    @Override
    protected void onRightDownloadClick() {
        StatAgent2.onEvent(getApplicationContext(), "RecordedCourse_more_clickVideoDownload");
        super.onRightDownloadClick();
        course = DaoProvider.getInstance().getCourseDao().findByCourseId(productId, AccountHelper.getUserId());
        DownloadDialog df = new DownloadDialog();
        int playerHeight = findViewById(R.id.course_content_info_layout).getTop();
        df.setDialogHeight(DensityUtils.getScreenHeight(this) - playerHeight);
        df.setDownloadType(0);
        df.setCourse(course);
        df.setCourseId(productId);
        df.setCourseName(productName != null ? productName : "");
        df.setClassId(goodsId);
        if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
            df.setRecordId(mediaController.getCurrentCourseRecordDetailBean().lessonId);
        }
        df.show(getSupportFragmentManager(), DownloadDialog.class.getName());
    }

    /**
     * Keeps the field and the player pointing at the same list, which the index checks in the play
     * methods rely on.
     */
    public void setCourseRecordBeans(List<CourseLesson> recordList) {
        this.courseRecordBeans = recordList;
        mediaController.setCourseRecordBeansList(recordList);
    }

    /**
     * The flag is not read; either value makes the list fragment refresh, when it is attached.
     */
    @Override
    public void showRefreshing(boolean isRefreshing) {
        CourseRecordListFragment recordListFragment = getRecordListFragment();
        if (recordListFragment != null) {
            recordListFragment.refreshList();
        }
    }

    /**
     * Resumes a lesson at a given position without the lesson-switch reset or the no-video check
     * that playLessonAt performs. Nothing happens when the index is out of range or the lessonId
     * at that index differs.
     */
    public void restoreLessonPosition(int index, int lessonId, long position) {
        if (courseRecordBeans != null && courseRecordBeans.size() > index) {
            if (courseRecordBeans.get(index).lessonId == lessonId) {
                CourseLesson courseRecordDetailBean = courseRecordBeans.get(index);
                mediaController.setCurrentCourse(courseRecordDetailBean, true);
                mediaController.playVideoAt(true, position);
                startTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Switches playback to one lesson, doing nothing when the index is out of range or holds a
     * different lessonId. The switch hook and player reset run before the new course is set. A
     * lesson with neither a local video nor a video URL shows the not-updated tip, which hides and
     * pauses the player; otherwise the player is shown, progress is saved and startTime restarts.
     */
    public void playLessonAt(int index, int lessonId) {
        if (courseRecordBeans != null && courseRecordBeans.size() > index && courseRecordBeans.get(index).lessonId == lessonId) {
            CourseLesson courseRecordDetailBean = courseRecordBeans.get(index);
            onLessonSwitch();
            resetPlayer();
            mediaController.setCurrentCourse(courseRecordDetailBean, true);
            mediaController.setPlayVideoPath(true);
            // 既无本地视频也无播放地址时，提示课程尚未更新
            if (!courseRecordDetailBean.hasLocalVideo() && TextUtils.isEmpty(courseRecordDetailBean.getVideoUrl())) {
                showNotUpdatedTip(courseRecordDetailBean.updateTip);
            } else {
                setLiveContentVisible(true);
                lessonListPresenter.saveLessonProgress(goodsId, productId, lessonId);
                startTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Swaps to another group's records and lessons and recomputes progress; an unknown groupId
     * leaves both lists and the progress untouched.
     */
    public void switchGroup(int groupId, List<DBLesson> lessons) {
        if (recordDetailListModels != null && recordDetailListModels.size() > 0) {
            for (RecordDetailListModel model : recordDetailListModels) {
                if (groupId == model.getGroupId()) {
                    courseRecordBeans = model.getRecords();
                    mediaController.setCourseRecordBeansList(courseRecordBeans);
                    dbLessons = lessons;
                    updateCourseProgress();
                    return;
                }
            }
        }
    }

    /**
     * Despite the method name, the flag received here is what openHomework checks.
     */
    @Override
    public void showDownloadState(boolean hasHomework) {
        this.hasHomework = hasHomework;
        Logger.info(this, "setIsCourseHaveHomework: " + hasHomework);
    }

    @Override
    protected void onRightDownloadChecked() {
        refreshDownloadStates();
    }

    @Override
    public com.halzhang.android.download.c getDownloadManager() {
        return com.halzhang.android.download.c.a(getApplicationContext());
    }

    /**
     * Each added download triggers a full rescan of download states.
     */
    @Override
    public void onEvent(EventData key) {
        super.onEvent(key);
        if (key.key == EventType.ON_DOWNLOAD_ADD) {
            refreshDownloadStates();
        }
    }

    /**
     * Pauses playback and hands every record of the current group to the cast screen, starting at
     * the current index. The current lesson uses the live player position and the others use their
     * stored playPosition, both converted to whole seconds, so 61500 becomes 61. Nothing beyond
     * super.onCastClick happens when there are no records.
     */
    @Override
    protected void onCastClick() {
        super.onCastClick();

        if (courseRecordBeans != null && courseRecordBeans.size() > 0) {
            mediaController.pausePlayer();
            final int recordCount = courseRecordBeans.size();
            ArrayList<CastCourseRecordPlayItem> castVideoPlayItems = new ArrayList<>(recordCount);
            int currentIndex = getCurrentLessonIndex();
            for (int i = 0; i < courseRecordBeans.size(); i++) {
                CourseLesson record = courseRecordBeans.get(i);
                long position;
                if (i == currentIndex) {
                    position = mediaController.getCurrentPosition();
                } else {
                    position = record.playPosition;
                }
                position = (int) (position / 1000);
                castVideoPlayItems.add(new CastCourseRecordPlayItem(
                        record.lessonId,
                        record.resourceId,
                        0,
                        0,
                        0,
                        position,
                        position,
                        record.mdUrl,
                        record.sdUrl,
                        record.hdUrl,
                        1.0F,
                        (int) record.hqProductId,
                        0,
                        productId,
                        secondCategoryId,
                        record.videoName,
                        record.categoryName,
                        record.className,
                        productId
                ));
            }
            CastCourseRecordPlayActivity.start(this, castVideoPlayItems, getCurrentLessonIndex());
        }
    }

    /**
     * Group models must be stored before refreshDownloadStates or switchGroup can find a group's
     * records.
     */
    @Override
    public void showRecords(List<RecordDetailListModel> recordModels, List<CourseLesson> recordBeans) {
        recordDetailListModels = recordModels;
        setCourseRecordBeans(recordBeans);
    }

    /**
     * Rebuilds the tabs with a new adapter after hasFaq is set, keeps up to four offscreen pages
     * alive, links the tab layout, and then asks the presenter for lesson data again so its
     * callbacks run against the new pages.
     */
    @Override
    public void onStateChanged(boolean flag) {
        hasFaq = flag;
        CoursePagerAdapter adapter = new CoursePagerAdapter(getSupportFragmentManager(), createTabs());
        pagerAdapter = adapter;
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        lessonListPresenter.updateLessonFlag(productId, true);
    }

    @Override
    public void onGetQualityLessonIds(HashSet<Integer> questionLessonIds) {
        evaluateShowController.setLessonIds(questionLessonIds);
    }

    @Override
    public void refreshView() {
        refreshRecordList();
    }

    @Override
    public void refreshRecordList() {
        CourseRecordListFragment recordListFragment = getRecordListFragment();
        if (recordListFragment != null) {
            recordListFragment.refreshList();
        }
    }

    /**
     * Finds the lesson in dbLessons whose id matches the player's current course and opens its
     * question screen with that lesson's homework details; without a match nothing opens.
     */
    protected void onQuestionClick() {
        CourseLesson record = mediaController.getCurrentCourseRecordDetailBean();
        if (record != null && dbLessons != null && dbLessons.size() > 0) {

            DBLesson lesson = null;
            for (DBLesson le : dbLessons) {
                if (record.lessonId == le.getSafeLesson_id()) {
                    lesson = le;
                    break;
                }
            }

            if (lesson != null) {
                OldQuestionAnswerActivity.startFromLesson(this, productId, lesson, lesson.getHomeworkProgress(), goodsId, lesson.getSafeHasDoHomework(), categoryId, lesson.getDeadline());
            }
        }
    }

    /**
     * Chooses a starting lesson, plays it and loads its detail and paragraphs, then stores the
     * grouped lessons and recomputes progress. The cast and more buttons are shown in every case,
     * and the guide check is posted to the view pager so it runs on a later pass of the main
     * thread.
     */
    @Override
    public void showLessonListData(LessonListResult lessonListResult) {
        if (dbLessons != null && dbLessons.size() > 0) {
            int lessonId;
            long resourceId;

            // pendingLessonId comes from showLessonCount. An index of 0, or one past the end of
            // dbLessons, falls through to the first lesson. That branch also calls
            // onLessonSelected(0), which the pendingLessonId branch does not.
            if (pendingLessonId > 0 && pendingLessonId < dbLessons.size()) {
                lessonId = dbLessons.get(pendingLessonId).getSafeLesson_id();
                resourceId = dbLessons.get(pendingLessonId).getResource_id();
                playLessonAt(pendingLessonId, lessonId);
                refreshLessonFragment(pendingLessonId);
                refreshFragments(lessonId, 0);
            } else {
                lessonId = dbLessons.get(0).getSafeLesson_id();
                resourceId = dbLessons.get(0).getResource_id();
                playLessonAt(0, lessonId);
                onLessonSelected(0);
            }
            loadLesson(lessonId);
            loadParagraphs(resourceId);
        }
        // lessonListModels is replaced only when the result and its list are both non-null, and
        // progress is recomputed only when at least one group exists.
        if (lessonListResult != null) {
            if (lessonListResult.lessonListModels != null) {
                lessonListModels = lessonListResult.lessonListModels;
                if (lessonListModels.size() >= 1) {
                    updateCourseProgress();
                }
            }
        }
        mediaController.showCastAndMoreButtons();
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                showNewVersionGuideIfNeeded();
            }
        });
    }

    /**
     * An empty list leaves the screen as it is.
     */
    @Override
    public void showLessonListEmpty() {

    }

    /**
     * Index points into dbLessons; the fragment marks that lesson as playing and scrolls to it,
     * but only while a pager adapter exists.
     */
    private void refreshLessonFragment(int index) {
        if (pagerAdapter != null) {
            CourseRecordListFragment recordListFragment = getRecordListFragment();
            if (recordListFragment == null) return;
            recordListFragment.setLessonPlaying(dbLessons.get(index));
            recordListFragment.scrollToLessonPosition(index);
        }
    }

    @Override
    protected void onDestroy() {
        // Both receivers are released and both presenters detached, so no callback reaches this
        // activity once it is destroyed.
        super.onDestroy();
        unregisterReceiver(homeworkFinishReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(passParagraphReceiver);
        if (presenter != null) {
            presenter.onDetach();
        }
        if (lessonListPresenter != null) {
            lessonListPresenter.onDetach();
        }
    }

    /**
     * Showing the player hides the tips view, and hiding it shows the tips view and pauses any
     * playback.
     */
    public void setLiveContentVisible(boolean isVisible) {
        // 切换播放器到后台
        if (mediaController != null) {
            if (isVisible) {
                mediaController.setVisibility(View.VISIBLE);
            } else {
                mediaController.setVisibility(View.INVISIBLE);
                mediaController.pauseIfPlaying();
            }
        }
        if (liveInfoTipsView != null) {
            if (isVisible) {
                liveInfoTipsView.setVisibility(View.INVISIBLE);
            } else {
                liveInfoTipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showNotUpdatedTip(String msg) {
        setLiveContentVisible(false);
        if (liveInfoTipsView != null) {
            liveInfoTipsView.setRecordNotUpdated(msg);
        }
    }

    @Override
    protected String getTrackingTag() {
        return "CourseRecordDetailActivity";
    }

    @Override
    public void showPosition(int currentJumpPosition) {
        currentLessonIndex = currentJumpPosition;
    }

    /**
     * Update flags are set before the list reaches the fragment so they appear on the first draw;
     * dbLessons is stored even when the fragment is not attached yet.
     */
    @Override
    public void showLessons(List<DBLesson> lessons, List<LessonListModel> lessonListModels) {
        this.dbLessons = lessons;

        markUpdateLessons();

        CourseRecordListFragment recordListFragment = getRecordListFragment();
        if (recordListFragment == null) return;
        recordListFragment.setLessons(dbLessons);
        recordListFragment.setLessonListModels(lessonListModels);
        recordListFragment.updateClassTypeText(currentLessonIndex);
    }

    /**
     * Starts with no extras, so every id and count reads 0, both lesson ids read -1, and the name
     * and update list are null.
     */
    public static void startFromContext(Context context) {
        Intent intent = new Intent(context, CourseRecordDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the course ids, counts and order id but no lesson to open, so recordLessonId reads
     * -1.
     */
    public static void start(Context context, int productId, int categoryId, int goodsId, String productName, int totalCount, int finishedCount, int secondCategoryId, long orderId) {
        Intent params = new Intent(context, CourseRecordDetailActivity.class);
        params.putExtra("extra_course_id", productId);
        params.putExtra("extra_category_id", categoryId);
        params.putExtra("extra_goods_id", goodsId);
        params.putExtra("extra_product_name", productName);
        params.putExtra("extra_update_count", totalCount);
        params.putExtra("extra_finish_count", finishedCount);
        params.putExtra("extra_second_category", secondCategoryId);
        params.putExtra("extra_order_id", orderId);
        context.startActivity(params);
    }

    /**
     * Like the overload above, with an optional list of updated lesson ids that markUpdateLessons
     * flags.
     */
    public static void start(Context context, int productId, int categoryId, int goodsId, String productName, int totalCount, int finishedCount, int secondCategoryId, long orderId, ArrayList<Integer> selectedIds) {
        Intent params = new Intent(context, CourseRecordDetailActivity.class);
        params.putExtra("extra_course_id", productId);
        params.putExtra("extra_category_id", categoryId);
        params.putExtra("extra_goods_id", goodsId);
        params.putExtra("extra_product_name", productName);
        params.putExtra("extra_update_count", totalCount);
        params.putExtra("extra_finish_count", finishedCount);
        params.putExtra("extra_second_category", secondCategoryId);
        params.putExtra("extra_order_id", orderId);
        // A null list is left out, so selectedIds reads as null and no lesson is flagged.
        if (selectedIds != null) {
            params.putIntegerArrayListExtra("extra_update_lesson_id", selectedIds);
        }
        context.startActivity(params);
    }

    /**
     * Also passes the lesson to open and the last played lesson alongside the updated lesson ids.
     */
    public static void start(Context context, int productId, int categoryId, int goodsId, String productName, int totalCount, int finishedCount, int secondCategoryId, long orderId, ArrayList<Integer> selectedIds, int recordLessonId, int lastPlayLesson) {
        Intent params = new Intent(context, CourseRecordDetailActivity.class);
        params.putExtra("extra_course_id", productId);
        params.putExtra("extra_category_id", categoryId);
        params.putExtra("extra_goods_id", goodsId);
        params.putExtra("extra_product_name", productName);
        params.putExtra("extra_update_count", totalCount);
        params.putExtra("extra_finish_count", finishedCount);
        params.putExtra("extra_second_category", secondCategoryId);
        params.putExtra("extra_order_id", orderId);
        params.putExtra("extra_enter_play_lesson", recordLessonId);
        params.putExtra("extra_last_play_lesson", lastPlayLesson);
        if (selectedIds != null) {
            params.putIntegerArrayListExtra("extra_update_lesson_id", selectedIds);
        }
        context.startActivity(params);
    }

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK, so it can start the screen from a context that is not an
     * activity; the counts and order id are not sent and read as 0.
     */
    public static void start(Context context, int productId, int categoryId, int goodsId, String productName, int secondCategoryId, int lessonId) {
        Intent params = new Intent(context, CourseRecordDetailActivity.class);
        params.putExtra("extra_course_id", productId);
        params.putExtra("extra_category_id", categoryId);
        params.putExtra("extra_goods_id", goodsId);
        params.putExtra("extra_product_name", productName);
        params.putExtra("extra_second_category", secondCategoryId);
        params.putExtra("extra_enter_play_lesson", lessonId);
        params.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(params);
    }

    /**
     * Adds the order and paper ids to the lesson-opening extras, without the new-task flag.
     */
    public static void start(Context context, int productId, int categoryId, int goodsId, String productName, int secondCategoryId, int lessonId, long orderId, int paperId) {
        Intent params = new Intent(context, CourseRecordDetailActivity.class);
        params.putExtra("extra_course_id", productId);
        params.putExtra("extra_category_id", categoryId);
        params.putExtra("extra_goods_id", goodsId);
        params.putExtra("extra_product_name", productName);
        params.putExtra("extra_second_category", secondCategoryId);
        params.putExtra("extra_enter_play_lesson", lessonId);
        params.putExtra("extra_order_id", orderId);
        params.putExtra("extra_paper_id", paperId);
        context.startActivity(params);
    }

    /**
     * The request is made only when the presenter exists, and its answer arrives through
     * onGetParagraphList.
     */
    @Override
    protected void loadParagraphs(long resourceId) {
        if (lessonListPresenter != null) {
            lessonListPresenter.getParagraphList(categoryId, productId, resourceId);
        }
    }

    /**
     * Hands the paragraphs and their resource id to the player's current course; only when
     * updateParagraphs returns true is the lock checkbox set up again.
     */
    @Override
    public void onGetParagraphList(long resourceId, List<CSProParagraphInfo> paraListOk) {
        if (mediaController != null) {
            if (mediaController.getCurrentCourseRecordDetailBean() != null) {
                if (mediaController.getCurrentCourseRecordDetailBean().updateParagraphs(resourceId, paraListOk)) {
                    mediaController.initVideoLockCheckBox();
                }
            }
        }
    }
}
