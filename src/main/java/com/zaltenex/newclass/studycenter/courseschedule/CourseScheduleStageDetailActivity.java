/*
 * Shows one stage of a course schedule: a lesson video player with a barrage overlay, a pager of
 * tabs, and hooks into homework, FAQ, download and cast screens. Control runs from onCreate, which
 * reads the intent extras, to initView, which builds the player and presenters and asks for FAQ
 * permission. Either permission outcome reaches onStateChanged, which builds the tabs and asks the
 * stage presenter for the stage's lessons; the answer arrives in showScheduleResult. That method
 * flattens the lessons into the player's play list through loadLessons and picks the lesson to
 * resume. courseScheduleInfo and the parallel stageLessons list stay empty until that answer
 * arrives, and most lesson lookups depend on them. Broadcast receivers update lesson state from
 * homework screens and move playback when a paragraph is passed.
 */
package com.zaltenex.newclass.studycenter.courseschedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.VideoDefinition;

import com.velrono.data.DataApiFactory;
import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.courseschedule.entity.IntentStage;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCourseScheduleStage;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.models.CourseLesson;
import com.velrono.data.models.LessonListResult;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.RecordDetailListModel;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.studycenter.response.SCBulletDetailsRes;
import com.velrono.data.server.studycenter.response.SCMockTestRes;
import com.zaltenex.newclass.base.FragmentTab;
import com.zaltenex.newclass.cast.log.CastCourseScheduleLessonPlayActivity;
import com.zaltenex.newclass.cast.log.model.CastScheduleLessonPlayItem;
import com.zaltenex.newclass.cspro.activity.question.CSProParagraphHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.widget.CSProImageViewerActivity;
import com.zaltenex.newclass.faq.c.CourseCommitParams;
import com.zaltenex.newclass.faq.presenter.FaqCategoryPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.coursedetail.CourseParagraphHomeworkAnswerActivity;
import com.zaltenex.newclass.studycenter.coursedetail.LeaveWordFragment;
import com.zaltenex.newclass.studycenter.coursedetail.SCImageViewerActivity;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.pager.CoursePagerAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.contract.CourseGroupContract;
import com.zaltenex.newclass.studycenter.coursedetail.contract.GoodsGroupPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.contract.LessonListContract;
import com.zaltenex.newclass.studycenter.coursedetail.contract.LessonListPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.download.DownloadDialog;
import com.zaltenex.newclass.studycenter.coursedetail.widget.LiveInfoTipsView;
import com.zaltenex.newclass.studycenter.courseschedule.adapter.LessonItem;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.ScheduleLessonDbUtils;
import com.zaltenex.newclass.studycenter.courseschedule.download.CourseScheduleDownloadItem;
import com.zaltenex.newclass.studycenter.courseschedule.download.StageLessonDownloadDialog;
import com.zaltenex.newclass.studycenter.courseschedule.entity.StageLessonGroup;
import com.zaltenex.newclass.studycenter.courseschedule.presenter.CourseScheduleLessonContract;
import com.zaltenex.newclass.studycenter.courseschedule.presenter.CourseScheduleStageDetailPresenter;
import com.zaltenex.newclass.studycenter.courseschedule.video.LessonVideoPlayItem;
import com.zaltenex.newclass.studycenter.courseschedule.video.QuestionCourseScheduleMediaController;
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.HomeworkLesson;
import com.zaltenex.newclass.studycenter.mokao.questionset.dialog.DeadlineDialog;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.widget.barrage.BarrageInputPopupWindow;
import com.zaltenex.newclass.widget.barrage.BarrageView;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Uses the player, ids, stage, schedule and view fields of BaseStageDetailListActivity, filled
 * here from the intent. It reports back to three presenters: the lesson-list presenter for bullets
 * and learned checks, the stage presenter for the stage lessons, and the goods group presenter.
 */
public class CourseScheduleStageDetailActivity extends BaseStageDetailListActivity implements View.OnClickListener, LessonListContract.View2, CourseScheduleLessonContract.View2, CourseGroupContract.GroupListView {

    private static final String TAG = "CourseScheduleStageDetailActivity";

    private static final int REQUEST_CODE = 1;

    /**
     * The stage and its lessons as returned by the stage presenter. It stays null until
     * showScheduleResult runs, and the receivers and click handlers that walk its lessons read it
     * without a null check.
     */
    private StageLessonGroup courseScheduleInfo;
    private LessonListPresenter lessonPresenter;
    /**
     * The last-watched lesson and relation ids, copied from the server result in
     * showScheduleResult. The getters below expose them to the fragments.
     */
    private int lastLessonId;
    private int lastRelationId;
    private CourseScheduleStageDetailPresenter stageDetailPresenter;
    /**
     * Read from the "extra_enter_resource_id" extra, default 0. The entry lesson is chosen from it
     * only when both it and enterPlayLessonId are above 0.
     */
    private int enterResourceId;
    protected CourseGroupContract.GroupListPresenter groupPresenter;
    private FaqCategoryPresenter faqCategoryPresenter;
    /**
     * One entry per play list item, in the same order as the player's play list. loadLessons
     * rebuilds it, so a position in the player list maps straight to a lesson here.
     */
    private List<DBScheduleLesson> stageLessons = new ArrayList<>();
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH点");
    private SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * -1 means no lesson is pinned. playLesson sets it to the lesson's hq id, onPlayLesson sets it
     * to a playback child's parent id, and onLessonClick resets it to -1 for a plain video.
     */
    protected int currentLessonId = -1;
    /**
     * Set when a paragraph screen opens over a playing video. onResume then restarts playback once
     * and clears the flag.
     */
    private boolean pendingResume = false;
    private String goodsName;

    /**
     * Receives the local "sc_pass_paragraph" broadcast. It moves the player to the end of the
     * passed paragraph. The end point is given in seconds and seekTo takes milliseconds, so 95
     * becomes 95000. An end point of 0 or less, or a missing paragraph, leaves playback where it
     * is.
     */
    private BroadcastReceiver scheduleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sc_pass_paragraph")) {
                CSProParagraphInfo paragraphInfo = intent.getParcelableExtra("paragraph");
                if (paragraphInfo != null && paragraphInfo.getEndPoint() > 0) {
                    mediaController.getCommonVideoView().seekTo(paragraphInfo.getEndPoint() * 1000);
                }
            }
        }
    };

    /**
     * Receives homework broadcasts and updates the matching stage lessons in memory, then saves
     * them through the stage presenter. Matching goes by the hq lesson id, so several lessons with
     * the same id are all updated.
     */
    private BroadcastReceiver homeworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action_homework_finish")) {
                int lessonId = intent.getIntExtra("lessonId", 0);
                int paperId = intent.getIntExtra("paperId", 0);
                // A paperId above 0 takes precedence: only the lesson whose relation id equals the
                // paper id gets study progress 1. Without a paper id, every lesson with the id
                // gets work status 1 instead.
                if (paperId > 0) {
                    for (DBScheduleLesson lesson : courseScheduleInfo.getStage().getLessons()) {
                        if (lesson.getHqLessonId() == lessonId
                                && lesson.getRelationId() == paperId) {
                            lesson.setStudyProgress(1);
                            stageDetailPresenter.saveLessonState(lesson);
                        }
                    }
                } else if (lessonId > 0) {
                    for (DBScheduleLesson lesson : courseScheduleInfo.getStage().getLessons()) {
                        if (lesson.getHqLessonId() == lessonId) {
                            lesson.setLessonWorkStatus(1);
                            stageDetailPresenter.saveLessonState(lesson);
                        }
                    }
                }
            } else if (action.equals("action_save_quetion_record")) {
                // A saved question record only flags the lesson in memory and refreshes the list.
                // Nothing is written through the presenter here.
                int lessonId = intent.getIntExtra("lessonId", 0);
                if (lessonId > 0) {
                    for (DBScheduleLesson lesson : courseScheduleInfo.getStage().getLessons()) {
                        if (lesson.getHqLessonId() == lessonId) {
                            lesson.setHasHomeworkRecord(true);
                            // showRefreshing ignores its argument and just refreshes the list
                            // adapter. It runs once for each matching lesson.
                            CourseScheduleStageDetailActivity.this.showRefreshing(true);
                        }
                    }
                }
            }
        }
    };

    /**
     * Pauses and hides the player. onLessonClick calls it for a live playback whose status is 4.
     * The title argument is not read in this body.
     */
    public void playPlayback(String title) {
        if (mediaController != null) {
            mediaController.pausePlayback();
            mediaController.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called after the player switches lessons. It keeps the list highlight, scroll position,
     * notes, paragraphs and tab fragments in step with the item now playing.
     */
    @Override
    protected void onPlayLesson(int currentCourseIndex) {
        super.onPlayLesson(currentCourseIndex);
        // pagerAdapter is created only in showLessonState. Before that there are no list or lesson
        // fragments to update.
        if (pagerAdapter == null) {
            return;
        }
        // For a playback child, currentLessonId becomes the id of the live lesson that owns it.
        // For a top-level video, the earlier value is kept.
        DBScheduleLesson lesson = this.getScheduleLesson();
        if (lesson != null && lesson.getParentLessonId() > 0) {
            currentLessonId = lesson.getParentLessonId();
        }
        CourseScheduleStageListFragment stageListFragment = getStageListFragment();
        int playingLessonId = getPlayingLessonId();
        if (stageListFragment != null && stageListFragment.isAdded()) {
            stageListFragment.refreshAdapter();
            if (playingLessonId > 0) {
                stageListFragment.scrollTo(playingLessonId);
            }
        }
        onLessonSwitched();
        // getPlayingLessonId returns 0 when no item plays, and in that case the per-lesson refresh
        // is skipped.
        if (playingLessonId > 0) {
            refreshLessonNotes(this.getScheduleLesson());
            canWatchLesson();
            updateLessonFragments(this.getScheduleLesson());
        }
    }

    /**
     * Makes the player visible again and hides the live tips and loading views. Callers use it
     * once a playable lesson is chosen, and it undoes the hiding done by playPlayback, playLesson
     * and saveCompletionLog.
     */
    public void openGoodsDetail() {
        if (mediaController != null) {
            mediaController.setVisibility(View.VISIBLE);
        }
        if (liveInfoTipsView != null) {
            liveInfoTipsView.setVisibility(View.GONE);
        }
        mLoadingDataStatusView.setVisibility(View.GONE);
    }

    /**
     * Finds the stage lesson behind the current player item. Both the hq lesson id and the
     * relation id must match. It returns null when there is no player, nothing is playing, or no
     * entry in stageLessons matches.
     */
    @Override
    public DBScheduleLesson getScheduleLesson() {
        if (mediaController != null) {
            LessonVideoPlayItem videoPlayItem = mediaController.getCurrentPlayListItem();
            if (videoPlayItem == null) {
                return null;
            }
            if (stageLessons.size() > 0) {
                for (DBScheduleLesson lesson : stageLessons) {
                    if (lesson.getHqLessonId() == videoPlayItem.getHqLessonId() && lesson.getRelationId() == videoPlayItem.getRelationId()) {
                        return lesson;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches the top-level stage lessons, and returns the parent when the id belongs to one of
     * its playback children. For example, id 12 on child B2 of live lesson B returns B. It returns
     * null when the stage or its lessons are missing, or nothing matches.
     */
    public DBScheduleLesson findLessonById(int id) {
        if (courseScheduleInfo.getStage() == null || courseScheduleInfo.getStage().getLessons() == null) {
            return null;
        }
        for (DBScheduleLesson lesson : courseScheduleInfo.getStage().getLessons()) {
            if (lesson.getHqLessonId() == id) {
                return lesson;
            } else if (lesson.getPlaybackVideoList() != null && lesson.getPlaybackVideoList().size() > 0) {
                for (DBScheduleLesson child : lesson.getPlaybackVideoList()) {
                    if (child.getHqLessonId() == id) {
                        return lesson;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger.info(this, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends a bullet at the current play position. The position is in milliseconds and is cast to
     * int. Empty text, a missing player or no current item sends nothing. The loading indicator
     * stays up until onSendBulletSuccess or onSendBulletFailure hides it.
     */
    private void sendBarrage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (mediaController == null) {
            return;
        }
        LessonVideoPlayItem videoPlayItem = mediaController.getCurrentPlayListItem();
        if (videoPlayItem == null) {
            return;
        }
        long position = mediaController.getCurrentPosition();
        showLoading();
        lessonPresenter.sendBullet(message, (int) position, goodsId, 2,
                classId, videoPlayItem.getHqLessonId(), null, stageId,
                (int) userGoodsId, videoPlayItem.getRelationId(), videoPlayItem.getScheduleId(),
                videoPlayItem.getStageGroupId(), videoPlayItem.getLessonType());
    }

    /**
     * Flattens a lesson list into what the player can show. A live lesson is replaced by its
     * playback children, a "video_ware" lesson is kept as is, and any other type is dropped. Null
     * or empty input returns null rather than an empty list.
     */
    private List<DBScheduleLesson> filterPlayableLessons(List<DBScheduleLesson> lessonsTemp) {
        if (lessonsTemp != null && lessonsTemp.size() > 0) {
            List<DBScheduleLesson> result = new ArrayList<>();
            for (int i = 0; i < lessonsTemp.size(); i++) {
                DBScheduleLesson lesson = lessonsTemp.get(i);
                if (lesson.getRelationType().equals("live_lesson")) {
                    if (lesson.getPlaybackVideoList() != null && lesson.getPlaybackVideoList().size() > 0) {
                        for (int child = 0; child < lesson.getPlaybackVideoList().size(); child++) {
                            DBScheduleLesson playbackLesson = (DBScheduleLesson) lesson.getPlaybackVideoList().get(child);
                            result.add(playbackLesson);
                        }
                    }
                } else if (lesson.getRelationType().equals("video_ware")) {
                    result.add(lesson);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Resets the evaluation state for the lesson about to play, then asks the progress presenter
     * for that lesson's evaluation. The second argument is 1 for any type other than "video_ware"
     * and 0 otherwise. A null lesson gives lessonId 0 and flag 0.
     */
    private void prepareLesson(@NonNull DBScheduleLesson scheduleLesson) {
        int lessonId = 0;
        if (scheduleLesson != null) {
            lessonId = scheduleLesson.getHqLessonId();
        }
        boolean isNonElectronLesson = false;
        if (scheduleLesson != null) {
            isNonElectronLesson = !"video_ware".equals(scheduleLesson.getRelationType());
        }
        resetEvaluateState(lessonId);
        this.evaluateView.setupOperateButton();
        if (progressPresenter != null) {
            this.evaluateBean = null;
            progressPresenter.getCourseEvaluate(lessonId, isNonElectronLesson ? 1 : 0);
        }
    }

    /**
     * Builds the player area and the presenters. The order matters: the tips view, player and
     * barrage view are added to videoContainer in that order, so later views draw above earlier
     * ones. The stage presenter must exist before loadFaqCategory, because its callback reaches
     * onStateChanged, which calls loadStageLessons. The lesson presenter must exist before
     * checkLearned.
     */
    private void initView() {
        evaluateView.setScheduleAndStage(getScheduleId(), getStageId());
        coverImage.setVisibility(View.GONE);
        liveInfoTipsView = new LiveInfoTipsView(stageId, classId, goodsId, 0, userGoodsId, this);
        videoContainer.addView(liveInfoTipsView);
        liveInfoTipsView.setMIBtnOnClickListener(new LiveInfoTipsView.ButtonClickListener() {
            @Override
            public void onPlaybackClick(@NonNull Object clickInfo) {
                if (clickInfo instanceof LessonItem) {
                    CourseScheduleStageListFragment fragment = getStageListFragment();
                    if (fragment != null) {
                        fragment.contentClickListener.onItemClick(liveInfoTipsView, (LessonItem) clickInfo, 0);
                    }
                }
            }
        });
        mediaController = new QuestionCourseScheduleMediaController(this);
        // Paragraph events raised by the player, such as a question or an image attached to a time
        // point, are handled by handleParagraphInfo.
        mediaController.setOnEventListener(info -> handleParagraphInfo(info));
        barrageView = new BarrageView(this);
        videoContainer.addView(mediaController);
        videoContainer.addView(barrageView);
        initVideoPlayer();
        loadGoodsName();
        loadGroupList(false);
        stageDetailPresenter = new CourseScheduleStageDetailPresenter(this);
        stageDetailPresenter.onAttach(this);

        lessonPresenter = new LessonListPresenter<>(DataApiFactory.getInstance().getServerApi(), classId, goodsId);
        lessonPresenter.onAttach(this);
        lessonPresenter.setSpecifiedLessonId(enterPlayLessonId);
        loadFaqCategory();

        // The first progress text uses the counts passed in the intent. updateStageInfo replaces
        // it with a different string resource once the stage loads.
        progressText.setText(getString(R.string.product_live_update_finish_info, finishedLessons, totalLessons));
        lessonPresenter.checkLearned(classId);
    }

    /**
     * The key includes the user id, so each account on the device gets its own flag.
     */
    private String getNewVersionNoticeKey() {
        return "study_center_new_version_notice_" + AccountHelper.getUserId();
    }

    /**
     * Shows the guide at most once per user. The flag is set right after showing, whether or not
     * the user finishes the guide.
     */
    private void showNewVersionGuideIfNeeded() {
        if (PrefStore.getInstance().getBoolean(getNewVersionNoticeKey())) {
            return;
        }
        this.isGuideShown = true;
        showNewVersionGuide();
        PrefStore.getInstance().markTrue(getNewVersionNoticeKey());
    }

    /**
     * Recomputes the title and the learned/total counts from the loaded stage. For example, 10
     * lessons with 3 at progress 1 gives 3/10. A server-supplied lesson count above 0, say 12,
     * then overrides the total to 12, and the server's learned count overrides the finished count
     * the same way.
     */
    private void updateStageInfo() {
        if (courseScheduleInfo == null || courseScheduleInfo.getStage() == null) {
            return;
        }
        stageName = courseScheduleInfo.getStage().getStageName();
        titleText.setText(stageName);
        if (courseScheduleInfo.getStage().getLessons() != null && courseScheduleInfo.getStage().getLessons().size() > 0) {
            int learnedLessons = 0;
            int lessonNum = 0;
            for (DBScheduleLesson lesson : courseScheduleInfo.getStage().getLessons()) {
                int progress = lesson.getStudyProgress();
                if (progress == 1) {
                    learnedLessons++;
                }
                lessonNum++;
            }
            finishedLessons = learnedLessons;
            totalLessons = lessonNum;
        }
        if (courseScheduleInfo.getStage().getLessonNum() > 0) {
            totalLessons = courseScheduleInfo.getStage().getLessonNum();
        }
        if (courseScheduleInfo.getStage().getLearnedLessonNum() > 0) {
            finishedLessons = courseScheduleInfo.getStage().getLearnedLessonNum();
        }
        progressText.setText(getString(R.string.product_update_finish_info, finishedLessons, totalLessons));
    }

    /**
     * Refreshes the download id, state, local path and homework progress of every stage lesson and
     * playback child on an io thread. Afterwards it refreshes the list on the main thread. Errors
     * are logged and the list is left as it was.
     */
    private void preloadLessonVideos() {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (courseScheduleInfo != null) {
                    DBCourseScheduleStage courseScheduleStage = courseScheduleInfo.getStage();
                    if (courseScheduleStage.getLessons() != null && courseScheduleStage.getLessons().size() > 0) {
                        for (int i = 0; i < courseScheduleStage.getLessons().size(); i++) {
                            DBScheduleLesson lesson = (DBScheduleLesson) courseScheduleStage.getLessons().get(i);
                            if (lesson.getRelationType().equals("video_ware")) {
                                updateLessonDownload(lesson, goodsId);
                            } else if (lesson.getRelationType().equals("live_lesson")) {
                                if (lesson.getPlaybackVideoList() != null) {
                                    List<DBScheduleLesson> videoList = lesson.getPlaybackVideoList();
                                    for (DBScheduleLesson child : videoList) {
                                        updateLessonDownload(child, goodsId);
                                    }
                                }
                            }
                        }
                    }
                }
                // Emits true even when no stage has loaded yet, so the list refresh still happens.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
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
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            refreshRecordList();
                        }
                    }
                });
    }

    /**
     * Shows a paged guide over the decor view. Pages 0 to 4 share one layout and differ only in
     * the image, and tapping pages 0 to 3 moves to the next page. Page 4 and the differently laid
     * out page 5 complete the dialog on tap. Any other position gets no view. Failures while
     * building or showing it are logged instead of crashing the screen.
     */
    private void showNewVersionGuide() {
        try {
            new GuideDialog(this, (guideDialog, position) -> {
                if (position == 0) {
                    View rootView = LayoutInflater.from(CourseScheduleStageDetailActivity.this).inflate(R.layout.sc_layout_new_version_guide_1, null);
                    ImageView imageView = rootView.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(CourseScheduleStageDetailActivity.this, imageView, BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_1));
                    imageView.setOnClickListener(v -> guideDialog.next());
                    return rootView;
                } else if (position == 1) {
                    View rootView = LayoutInflater.from(CourseScheduleStageDetailActivity.this).inflate(R.layout.sc_layout_new_version_guide_1, null);
                    ImageView imageView = rootView.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(CourseScheduleStageDetailActivity.this, imageView, BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_2));
                    imageView.setOnClickListener(v -> guideDialog.next());
                    return rootView;
                } else if (position == 2) {
                    View rootView = LayoutInflater.from(CourseScheduleStageDetailActivity.this).inflate(R.layout.sc_layout_new_version_guide_1, null);
                    ImageView imageView = rootView.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(CourseScheduleStageDetailActivity.this, imageView, BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_3));
                    imageView.setOnClickListener(v -> guideDialog.next());
                    return rootView;
                } else if (position == 3) {
                    View rootView = LayoutInflater.from(CourseScheduleStageDetailActivity.this).inflate(R.layout.sc_layout_new_version_guide_1, null);
                    ImageView imageView = rootView.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(CourseScheduleStageDetailActivity.this, imageView, BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_4));
                    imageView.setOnClickListener(v -> guideDialog.next());
                    return rootView;
                } else if (position == 4) {
                    View rootView = LayoutInflater.from(CourseScheduleStageDetailActivity.this).inflate(R.layout.sc_layout_new_version_guide_1, null);
                    ImageView imageView = rootView.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(CourseScheduleStageDetailActivity.this, imageView, BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_5));
                    imageView.setOnClickListener(v -> guideDialog.onComplete());
                    return rootView;
                } else if (position == 5) {
                    View rootView = LayoutInflater.from(CourseScheduleStageDetailActivity.this).inflate(R.layout.cspro_layout_new_guide_3, null);
                    ImageView imageView = rootView.findViewById(R.id.iv_guide3);
                    GuideImageUtils.setGuideImage(CourseScheduleStageDetailActivity.this, imageView, BitmapFactory.decodeResource(getResources(), R.mipmap.sc_play_new_version_guide_6));
                    imageView.setOnClickListener(v -> guideDialog.onComplete());
                    return rootView;
                }
                return null;
            }).show(getWindow().getDecorView());
        } catch (Exception e) {
            Logger.error(this, " CourseRecordDetailActivity showGuide ", e);
        }
    }


    /**
     * Builds the tabs in a fixed order: catalog, handouts, messages, and then FAQ only when
     * isCommentEnabled is set. onStateChanged sets that flag before calling here, so the tab count
     * follows the permission result.
     */
    @Override
    protected List<FragmentTab> createFragmentTabs() {
        List<FragmentTab> fragments = new ArrayList<>();
        FragmentTab stageListTab = new FragmentTab(createStageListFragment(), "课程目录");
        fragments.add(stageListTab);

        FragmentTab resourceTab = new FragmentTab(createResourceFragment(), "讲义");
        fragments.add(resourceTab);

        FragmentTab leaveWordTab = new FragmentTab(LeaveWordFragment.newInstance(), "留言");
        fragments.add(leaveWordTab);

        if (isCommentEnabled) {
            FragmentTab faqTab = new FragmentTab(createFaqFragment(), "答疑");
            fragments.add(faqTab);
        }
        return fragments;
    }

    /**
     * Needs a current player item, and shows a toast and stops without calling super when there is
     * none. The question parameters are taken from that item and the schedule. categoryId and
     * secondCategoryId are each assigned twice, so the later values win: the schedule's category
     * id and stageId.
     */
    @Override
    protected void onFaqPermissionGranted() {
        StatAgent2.onEvent(getApplicationContext(), "RecordedCourse_more_clickAsking");
        LessonVideoPlayItem currentItem = mediaController.getCurrentPlayListItem();
        if (currentItem == null) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "当前所选讲信息无效！");
            return;
        }
        super.onFaqPermissionGranted();
        CourseCommitParams info = new CourseCommitParams();
        info.lessonId = currentItem.getLessonId();
        info.hqLessonId = currentItem.getHqLessonId();
        info.categoryId = classId;
        info.secondCategoryId = stageId;
        info.source = "record";
        info.goodsId = goodsId;
        info.scheduleId = courseSchedule.getScheduleId();
        info.stageGroupId = stage.getStageGroupId();
        info.stageId = stage.getStageId();
        info.categoryId = courseSchedule.getCategoryId();
        info.secondCategoryId = stageId;
        info.orderId = userGoodsId;
        info.resourceId = currentItem.getRelationId();
        RouteNavigator.startFaqCommitQuestionWithSearch(this, info);
    }

    /**
     * Opens the stage download dialog. Its height runs from the top of the course content layout
     * to the bottom of the display; a 2000 px display with the layout top at 600 px gives 1400.
     */
    @Override
    protected void onFeedbackClick() {
        StatAgent2.onEvent(getApplicationContext(), "RecordedCourse_more_clickVideoDownload");
        super.onFeedbackClick();
        StageLessonDownloadDialog downloadDialog = new StageLessonDownloadDialog();
        downloadDialog.setDialogHeight(DensityUtils.getDisplayHeight(CourseScheduleStageDetailActivity.this) - findViewById(R.id.course_content_info_layout).getTop());
        downloadDialog.setSchedule(courseSchedule);
        downloadDialog.setStageIndex(goodsId);
        downloadDialog.setStage(stage);
        downloadDialog.setPeriod(courseSchedule.getCategoryId());
        downloadDialog.show(getSupportFragmentManager(), DownloadDialog.class.getName());
    }

    @Override
    protected void onDownloadClick() {
        super.onDownloadClick();
        StatAgent2.onEvent(this, "RecordedCourse_more_clickNotesDownload");
    }

    /**
     * Delegates to the base evaluate handling only when a current play item exists. Otherwise it
     * shows a toast.
     */
    @Override
    protected void onEvaluateClick() {
        if (mediaController == null) {
            return;
        }
        StatAgent2.onEvent(getApplicationContext(), "RecordedCourse_more_clickEvaluate");
        LessonVideoPlayItem currentItem = mediaController.getCurrentPlayListItem();
        if (currentItem == null) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "当前所选讲信息无效！");
            return;
        }
        super.onEvaluateClick();
    }

    /**
     * Opens the homework list of the loaded stage, or shows a toast when that list is empty.
     */
    @Override
    protected void onCourseServiceClick() {
        StatAgent2.onEvent(getApplicationContext(), "RecordedCourse_more_clickHomework");
        super.onCourseServiceClick();
        if (courseScheduleInfo.getHomeworkList().size() > 0) {
            CourseScheduleHomeworkListActivity.start(this, courseScheduleInfo.getHomeworkList(), courseSchedule.getScheduleId(), goodsId);
        } else {
            ToastUtil.showSimpleMessage(getApplicationContext(), "没有课后作业！");
        }
    }

    /**
     * Searches only the top-level stage lessons for the playing hq lesson id. When none matches,
     * openHomework receives null and does nothing. Without a current item, nothing happens.
     */
    @Override
    protected void onHomeworkClick() {
        LessonVideoPlayItem currentItem = mediaController.getCurrentPlayListItem();
        if (currentItem != null) {
            DBScheduleLesson lessonTemp = null;
            for (DBScheduleLesson lesson : courseScheduleInfo.getStage().getLessons()) {
                if (lesson.getHqLessonId() == currentItem.getHqLessonId()) {
                    lessonTemp = lesson;
                    break;
                }
            }
            openHomework(lessonTemp);
        }
    }

    /**
     * Pauses local playback and hands the whole stage to the cast screen as a flat list: plain
     * videos, plus the playback children of live lessons. The start index is the position of the
     * playing lesson in that list. For [video A, live B with B1 and B2] with B2 playing, the list
     * is A, B1, B2 and the index is 2. If nothing matches, the index stays 0.
     */
    @Override
    protected void onCastClick() {
        super.onCastClick();
        if (courseScheduleInfo.getStage() == null ||
                courseScheduleInfo.getStage().getLessons() == null ||
                courseScheduleInfo.getStage().getLessons().size() <= 0) {
            return;
        }
        mediaController.pausePlayer();
        ArrayList<CastScheduleLessonPlayItem> playItems = new ArrayList<>(courseScheduleInfo.getStage().getLessons().size());
        int index = 0;
        int playHqLessonId = getPlayingLessonId();
        for (int i = 0; i < courseScheduleInfo.getStage().getLessons().size(); i++) {
            DBScheduleLesson lesson = (DBScheduleLesson) courseScheduleInfo.getStage().getLessons().get(i);
            if (lesson.getRelationType().equals("video_ware")) {
                // The index is read before the item is added, so it equals the position that item
                // is about to take.
                if (lesson.getHqLessonId() == playHqLessonId) {
                    index = playItems.size();
                }
                addCastItem(lesson, playItems);
            } else if (lesson.getRelationType().equals("live_lesson")) {
                List<DBScheduleLesson> playbackVideoList = lesson.getPlaybackVideoList();
                if (playbackVideoList != null && playbackVideoList.size() > 0) {
                    for (DBScheduleLesson item : playbackVideoList) {
                        if (item.getHqLessonId() == playHqLessonId) {
                            index = playItems.size();
                        }
                        addCastItem(item, playItems);
                    }
                }
            }
        }
        if (!playItems.isEmpty()) {
            CastCourseScheduleLessonPlayActivity.start(this, playItems, index);
        } else {
            Logger.debug(this, "onStartCast: play list is empty!");
        }
    }

    /**
     * The base class calls this on its upload interval. It is used here to re-sync download state
     * and refresh the list.
     */
    @Override
    protected void onUploadByInterval() {
        preloadLessonVideos();
    }

    /**
     * Creates the bullet input popup once and reuses it afterwards. In landscape, opening it
     * pauses the video and resumes the barrage. Sending or dismissing restarts the video and
     * pauses the barrage view. In portrait, playback is left alone.
     */
    @Override
    protected void onSendBarrageClick() {
        if (barrageInputPopup == null) {
            barrageInputPopup = new BarrageInputPopupWindow(this, new BarrageInputPopupWindow.BarrageSendListener() {
                @Override
                public void onSend(@NotNull CharSequence content) {
                    if (getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        if (mediaController != null) {
                            mediaController.startPlayback();
                            if (barrageView != null) {
                                barrageView.pause();
                            }
                        }
                    }
                    sendBarrage(content.toString());
                }

                @Override
                public void dismiss() {
                    if (getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        if (mediaController != null) {
                            mediaController.startPlayback();
                            if (barrageView != null) {
                                barrageView.pause();
                            }
                        }
                    }
                }
            });
            barrageInputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            if (mediaController != null) {
                mediaController.pausePlayer();
                if (barrageView != null) {
                    barrageView.resume();
                }
            }
        }
        barrageInputPopup.show();
    }

    /**
     * Both permission outcomes call onStateChanged, so the stage lessons load whether or not FAQ
     * is allowed; only the FAQ tab depends on the answer. The loading dialog callbacks do nothing.
     * The presenter is created once and reused on later calls.
     */
    protected void loadFaqCategory() {
        if (faqCategoryPresenter == null) {
            faqCategoryPresenter = new FaqCategoryPresenter();
            faqCategoryPresenter.setPermissionCallback(new FaqCategoryPresenter.FaqPermissionCallback() {
                @Override
                public void showLoadingDialog() {
                }

                @Override
                public void dismissLoadingDialog() {
                }

                @Override
                public void onGetPermission() {
                    onStateChanged(true);
                }

                @Override
                public void onNoPermission() {
                    onStateChanged(false);
                }
            });
        }
        faqCategoryPresenter.checkPermission(getCompositeSubscription(), goodsId, classId);
    }

    /**
     * Does nothing once a group list has arrived through onGroupListLoaded. Otherwise it creates
     * the presenter on first use and requests the list for this order and goods.
     */
    protected void loadGroupList(Boolean isError) {
        if (goodsGroup != null) {
            return;
        }
        if (groupPresenter == null) {
            groupPresenter = new GoodsGroupPresenter<>(DataApiFactory.getInstance().getBookApi());
            groupPresenter.onAttach(this);
        }
        groupPresenter.requestGroupList(isError, AccountHelper.getToken(), userGoodsId, goodsId);
    }

    /**
     * Returns -1 when no schedule came with the intent. getStageId does the same for a missing
     * stage.
     */
    protected int getScheduleId() {
        return courseSchedule != null ? courseSchedule.getScheduleId() : -1;
    }

    protected int getStageId() {
        return stage != null ? stage.getStageId() : -1;
    }

    /**
     * Looks up the purchased goods for the current user in the local greenDAO database and keeps
     * the first match's name. goodsId 0 or no row leaves goodsName null.
     */
    protected void loadGoodsName() {
        if (goodsId > 0) {
            List<DBUserGoods> list = DBManager.getInstance().getUserGoodsDao().queryBuilder()
                    .where(DBUserGoodsDao.Properties.GoodsId.eq(Integer.valueOf(goodsId)),
                            new WhereCondition[]{DBUserGoodsDao.Properties.UserId.eq(Long.valueOf(AccountHelper.getUserId()))}).list();
            if (list != null && list.size() > 0) {
                goodsName = list.get(0).getGoodsName();
            }
        }
    }

    public int getEnterResourceId() {
        return enterResourceId;
    }

    public int getLastLessonId() {
        return lastLessonId;
    }

    public int getLastRelationId() {
        return lastRelationId;
    }

    public int getCurrentLessonId() {
        return currentLessonId;
    }

    /** The hq lesson id of the video playing now, 0 when none plays. */
    public int getPlayingLessonId() {
        LessonVideoPlayItem item = mediaController == null ? null : mediaController.getCurrentPlayListItem();
        return item == null ? 0 : item.getHqLessonId();
    }

    /** The relation id of the video playing now, 0 when none plays. */
    public int getPlayingRelationId() {
        LessonVideoPlayItem item = mediaController == null ? null : mediaController.getCurrentPlayListItem();
        return item == null ? 0 : item.getRelationId();
    }

    @Override
    public com.halzhang.android.download.c getDownloadManager() {
        return com.halzhang.android.download.c.a(getApplicationContext());
    }

    /**
     * The argument is not read. Any refresh request simply rebuilds the list adapter when the list
     * fragment is attached.
     */
    @Override
    public void showRefreshing(boolean isRefreshing) {
        CourseScheduleStageListFragment fragment = getStageListFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.refreshAdapter();
        }
    }

    @Override
    public void showFinished() {
        Logger.warn("", "阶段详情页加载失败");
    }

    /**
     * Handles a tap on a lesson in the list. The evaluation and barrage are reset first, then
     * checkLessonStatus switches the player. A "video_ware" lesson with status 2 or 4, or a
     * "live_playback" lesson with status 2, only shows a "not updated yet" toast. A playback with
     * status 4 goes to playPlayback. Every other result shows the player.
     */
    public void onLessonClick(DBScheduleLesson scheduleLesson) {
        prepareLesson(scheduleLesson);
        clearBarrage();
        if (scheduleLesson.getRelationType().equals("video_ware")) {
            int status = checkLessonStatus(scheduleLesson.getRelationId());
            if (status == 2 || status == 4) {
                ToastUtil.showSimpleMessage(this, "该视频暂未更新，请耐心等待");
            } else {
                currentLessonId = -1;
                openGoodsDetail();
            }
        } else if (scheduleLesson.getRelationType().equals("live_playback")) {
            int status = checkLessonStatus(scheduleLesson.getRelationId());
            if (status == 2) {
                ToastUtil.showSimpleMessage(this, "该视频暂未更新，请耐心等待");
            } else if (status == 4) {
                playPlayback("回放：" + scheduleLesson.getName());
            } else {
                openGoodsDetail();
            }
        }
    }

    /**
     * Switches the player to the item with this relation id and returns the status from
     * playLesson. When no item has that id, nothing is played and 2 is returned. A status of 1
     * also runs onPlayLesson, so the rest of the screen follows the switch.
     */
    public int checkLessonStatus(int relationId) {
        ArrayList<LessonVideoPlayItem> playItems = mediaController.getPlayList();
        int lastStatus = 2;
        for (int i = 0; i < playItems.size(); i++) {
            LessonVideoPlayItem item = playItems.get(i);
            if (item.getRelationId() == relationId) {
                lastStatus = mediaController.playLesson(i, false);
                break;
            }
        }
        if (lastStatus == 1) {
            onPlayLesson(mediaController.getCurrentCourseIndex());
        }
        return lastStatus;
    }

    /**
     * The point where the stage actually starts loading. The tabs and pager are built here,
     * because initViewPager below does nothing. Then loadStageLessons is called, and its result
     * arrives in showScheduleResult. Each call rebuilds the pager from scratch.
     */
    @Override
    public void onStateChanged(boolean state) {
        this.isCommentEnabled = state;
        List<FragmentTab> fragmentTabs = createFragmentTabs();
        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), fragmentTabs);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every tab fragment attached, so lookups such as
        // getStageListFragment find the fragment added even when its tab is not shown.
        viewPager.setOffscreenPageLimit(fragmentTabs.size());
        tabLayout.setupWithViewPager(viewPager);
        stageDetailPresenter.loadStageLessons(courseSchedule, goodsId, userGoodsId, stageIndex, stage.getStageGroupId(), stage.getStageId());
    }

    @Override
    public void showEditable(boolean editable) {
        if (mediaController != null
                && editable
                && mediaController.getCurrentPlayListItem() != null) {
            mediaController.initLockCheckBox();
        }
    }

    /**
     * Hands paragraph info to the current play item. The lock checkbox is set up again only when
     * setParagraphs reports true.
     */
    @Override
    public void showParagraphs(long questionSetId, List<CSProParagraphInfo> paragraphInfos) {
        if (mediaController != null && mediaController.getCurrentPlayListItem() != null) {
            if (mediaController.getCurrentPlayListItem().setParagraphs(questionSetId, paragraphInfos)) {
                mediaController.initLockCheckBox();
            }
        }
    }

    /**
     * Stores the barrage flag and applies it to the player's barrage control and to the barrage
     * view.
     */
    @Override
    public void onCheckLearnedResult(boolean isBarrageEnabled) {
        this.isBarrageEnabled = isBarrageEnabled;
        if (mediaController != null) {
            mediaController.setBarrageVisible(isBarrageEnabled);
        }
        if (barrageView != null) {
            barrageView.setBarrageEnabled(isBarrageEnabled);
        }
    }

    /**
     * This screen takes its lessons from showScheduleResult, so these lesson-list and record
     * callbacks have no body.
     */
    @Override
    public void showRecords(List<RecordDetailListModel> recordDetailListModels, List<CourseLesson> courseLessons) {
    }

    @Override
    public void showLessons(List<DBLesson> dbLessons, List<LessonListModel> courseLessons) {
    }

    @Override
    public void showLessonListData(LessonListResult lessonDetail) {
    }

    @Override
    public void onLikeResult(boolean isError, boolean result) {
    }

    /**
     * Receives the stage lessons and starts playback. It updates the counts and title, builds the
     * play list through loadLessons, and passes the stage to the list fragment. Then it either
     * shows the player or handles the case where nothing could play. An empty stage pauses and
     * hides the player and shows the empty view.
     */
    @Override
    public void showScheduleResult(StageLessonGroup lessonInfo) {
        this.courseScheduleInfo = lessonInfo;
        if (lessonInfo.getStage().getLessons() != null && lessonInfo.getStage().getLessons().size() > 0) {
            updateStageInfo();
            lastLessonId = lessonInfo.getLastLessonId();
            lastRelationId = lessonInfo.getLastRelationId();
            int status;
            // Chooses which lesson to resume. An explicit entry (both enterPlayLessonId and
            // enterResourceId above 0, from start()) comes first, then the server's last-watched
            // lesson, then the first lesson. The chosen id is written back to courseSchedule.
            if (enterPlayLessonId > 0 && enterResourceId > 0) {
                status = loadLessons(lessonInfo.getStage(), enterPlayLessonId, enterResourceId);
                courseSchedule.setLastPlayLessonId(enterPlayLessonId);
            } else if (lessonInfo.getLastLessonId() > 0) {
                status = loadLessons(lessonInfo.getStage(), lessonInfo.getLastLessonId(), lessonInfo.getLastRelationId());
                courseSchedule.setLastPlayLessonId(lessonInfo.getLastLessonId());
            } else {
                status = loadLessons(lessonInfo.getStage(), 0, 0);
            }
            CourseScheduleStageListFragment fragment = getStageListFragment();
            if (fragment != null) {
                fragment.setStageData(courseScheduleInfo.getStage(), courseSchedule);
            }
            // Status 4 or 2 means loadLessons did not reach a playable item. A first lesson of
            // type "live_lesson" is then opened through playLesson; any other type just pauses and
            // hides the player.
            if (status == 4 || status == 2) {
                DBScheduleLesson first = lessonInfo.getStage().getLessons().get(0);
                if (first.getRelationType().equals("live_lesson")) {
                    playLesson(first);
                } else {
                    saveCompletionLog();
                }
            } else {
                // Despite its name, this holds the playing hq lesson id, not a list index. A value
                // of 0 means nothing is playing, and the list scroll and notes refresh are
                // skipped.
                int playLessonIndex = getPlayingLessonId();
                if (playLessonIndex > 0) {
                    if (fragment != null && fragment.isAdded()) {
                        fragment.scrollTo(playLessonIndex);
                    }
                    refreshLessonNotes(this.getScheduleLesson());
                    canWatchLesson();
                    updateLessonFragments(this.getScheduleLesson());
                }
                openGoodsDetail();
            }
        } else {
            saveCompletionLog();
            mLoadingDataStatusView.showEmptyView("暂无内容~");
        }
        // Runs on both the empty and the loaded paths. The guide is posted to the pager so it
        // appears after the current layout pass.
        mediaController.showFeedbackAndSettings();
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                showNewVersionGuideIfNeeded();
            }
        });
    }

    @Override
    public void onGetParagraphList(long resourceId, List<CSProParagraphInfo> paragraphInfos) {
        showParagraphs(resourceId, paragraphInfos);
    }

    @Override
    public void showEmpty() {
        mLoadingDataStatusView.showEmptyView("暂无内容~");
    }

    @Override
    public void onGetQualityLessonIds(HashSet<Integer> lessonIds) {
    }

    @Override
    public void refreshView() {
        refreshRecordList();
    }

    @Override
    public void onGroupListLoaded(boolean lastGroupList, GoodsGroupListBean goodsGroupListBean) {
        this.goodsGroup = goodsGroupListBean;
    }

    @Override
    public void onGroupListError(boolean isLastGroupList, Throwable throwable) {

    }

    /**
     * Reacts to a paragraph event from the player. In picture-in-picture mode it only pauses and
     * updates the PiP controls. Otherwise, content type 1 opens the answer screen for the current
     * item, and type 2 opens the image viewer. Each has a landscape and a portrait variant.
     */
    protected void handleParagraphInfo(CSProParagraphInfo paragraph) {
        if (inPipMode) {
            if (mediaController.isPlaying()) {
                mediaController.pausePlayer();
                if (pipController != null) {
                    pipController.updatePlaybackState();
                }
            }
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        LessonVideoPlayItem currentItem = mediaController.getCurrentPlayListItem();
        // Type 1 needs a current play item for the resource id and name. Without one, nothing
        // opens and playback continues.
        if (paragraph.getContentType() == 1) {
            if (currentItem != null) {
                CSProResource resource = new CSProResource();
                resource.setResourceId(currentItem.getRelationId());
                resource.setResourceType(1);
                resource.setResourceName(currentItem.getName());
                resource.setObjType(1);
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    CSProParagraphHomeworkAnswerActivity.start2(this,
                            resource, classId, stageId,
                            courseSchedule.getProductId(), -1,
                            "", goodsId, 0, "", "",
                            paragraph, 0, false);
                } else {
                    CourseParagraphHomeworkAnswerActivity.start(this,
                            resource, classId, stageId,
                            courseSchedule.getProductId(), -1,
                            "", goodsId, 0, "", "",
                            paragraph, 0);
                }
                // Playback is paused only if it was running, and pendingResume lets onResume start
                // it again when the user comes back.
                if (mediaController.isPlaying()) {
                    mediaController.pausePlayer();
                    pendingResume = true;
                }
            }
        } else if (paragraph.getContentType() == 2) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                CSProImageViewerActivity.startActivity(this,
                        classId, stageId, courseSchedule.getProductId(), goodsId, paragraph, false);
            } else {
                SCImageViewerActivity.start(this, classId, stageId, courseSchedule.getProductId(), goodsId, paragraph);
            }
            if (mediaController.isPlaying()) {
                mediaController.pausePlayer();
                pendingResume = true;
            }
        }
    }

    /**
     * Rebuilds the play list and stageLessons together, one entry each per plain video and per
     * live playback child, and starts the chosen item. Live lessons themselves are not added. For
     * [video A, live B with B1 and B2] and a request for B2, the list is A, B1, B2 and the index
     * is 2. A status of 4 comes back when the stage has no lessons.
     */
    private int loadLessons(DBCourseScheduleStage courseScheduleStage, int lessonId, int relationId) {
        stageLessons.clear();
        ArrayList<LessonVideoPlayItem> lessonVideoPlayItems = new ArrayList<>();
        int index = -1;
        DBScheduleLesson pendingPlayLesson = null;
        if (courseScheduleStage.getLessons() != null && courseScheduleStage.getLessons().size() > 0) {
            for (int i = 0; i < courseScheduleStage.getLessons().size(); i++) {
                DBScheduleLesson lesson = (DBScheduleLesson) courseScheduleStage.getLessons().get(i);
                // The default target is position 0 with the first stage lesson. A later match
                // replaces both.
                if (pendingPlayLesson == null && i == 0) {
                    pendingPlayLesson = lesson;
                    index = i;
                }
                if (lesson.getRelationType().equals("video_ware")) {
                    LessonVideoPlayItem item = buildPlayItem(lesson, courseScheduleStage, 0);
                    String currentVideoUrl = item.getPlayVideoUrl(PrefStore.getInstance().getPlayerVideoSetting());
                    lessonVideoPlayItems.add(item);
                    stageLessons.add(lesson);
                    // A requested lesson counts only when its URL for the current definition
                    // setting is non-empty, and both the hq id and the relation id must match.
                    // Otherwise the default stays.
                    if (!TextUtils.isEmpty(currentVideoUrl)) {
                        if (lessonId > 0
                                && lesson.getHqLessonId() == lessonId && lesson.getRelationId() == relationId) {
                            index = lessonVideoPlayItems.size() - 1;
                            pendingPlayLesson = lesson;
                        }
                    }
                    // Passes the parent lesson's position in the stage, not the play list
                    // position, along with the index chosen so far.
                    stageDetailPresenter.bindPlayItem(item, i, index);
                } else if (lesson.getRelationType().equals("live_lesson")) {
                    if (lesson.getPlaybackVideoList() != null && lesson.getPlaybackVideoList().size() > 0) {
                        for (DBScheduleLesson subItem : lesson.getPlaybackVideoList()) {
                            LessonVideoPlayItem item = buildPlayItem(subItem, courseScheduleStage, 1);
                            String currentVideoUrl = item.getPlayVideoUrl(PrefStore.getInstance().getPlayerVideoSetting());
                            lessonVideoPlayItems.add(item);
                            stageLessons.add(subItem);
                            if (!TextUtils.isEmpty(currentVideoUrl)) {
                                if (lessonId > 0
                                        && subItem.getHqLessonId() == lessonId && subItem.getRelationId() == relationId) {
                                    index = lessonVideoPlayItems.size() - 1;
                                    pendingPlayLesson = subItem;
                                }
                            }
                            stageDetailPresenter.bindPlayItem(item, i, index);
                        }
                    }
                }
            }
        }
        // The player must have the new list before playLesson is called with the chosen index.
        // prepareLesson resets the evaluation for the lesson about to play.
        mediaController.setPlayList(lessonVideoPlayItems);
        prepareLesson(pendingPlayLesson);
        if (index >= 0) {
            return mediaController.playLesson(index, true);
        }
        return 4;
    }

    /**
     * Copies one stage lesson into a player item, tagged with the given lesson type: 0 for plain
     * videos and 1 for live playback children, as loadLessons calls it. A downloaded local path is
     * set only when the download state passes the check.
     */
    private LessonVideoPlayItem buildPlayItem(DBScheduleLesson lesson, DBCourseScheduleStage courseScheduleStage, int lessonType) {
        LessonVideoPlayItem videoPlayItem = new LessonVideoPlayItem();
        videoPlayItem.setName(lesson.getName());
        videoPlayItem.setLessonId(lesson.getLessonId());
        videoPlayItem.setHqLessonId(lesson.getHqLessonId());
        videoPlayItem.setHqProductId(lesson.getHqProductId());
        videoPlayItem.setGoodsId(goodsId);
        videoPlayItem.setScheduleId(courseSchedule.getScheduleId());
        videoPlayItem.setStageId(courseScheduleStage.getStageId());
        videoPlayItem.setStageName(courseScheduleStage.getStageName());
        videoPlayItem.setLessonType(lessonType);
        if (com.halzhang.android.download.h.f(lesson.getDownloadState())) {
            videoPlayItem.setDownloadedFilePath(lesson.getDownloadPath());
        }
        videoPlayItem.setDownloadUrl(lesson.getDownloadUrl());
        videoPlayItem.setDraftUrl(lesson.getMaterialUrl());
        videoPlayItem.setCategoryId(courseSchedule.getCategoryId());
        videoPlayItem.setCategoryName(courseSchedule.getCategoryName());
        videoPlayItem.setRelationId(lesson.getRelationId());
        videoPlayItem.setStudyProgress(lesson.getStudyProgress());
        videoPlayItem.setTeacherId(lesson.getTeacherId());
        videoPlayItem.setTeacherInfo(lesson.getTeacherInfo());
        // Each definition is added only when its URL is non-empty, in the order SD, MD, HD, with
        // the code passed to the VideoDefinition constructor.
        if (!TextUtils.isEmpty(lesson.getSdUrl())) {
            videoPlayItem.addSupportVideoDefinition(new VideoDefinition(3, lesson.getSdUrl()));
        }
        if (!TextUtils.isEmpty(lesson.getMdUrl())) {
            videoPlayItem.addSupportVideoDefinition(new VideoDefinition(2, lesson.getMdUrl()));
        }
        if (!TextUtils.isEmpty(lesson.getHdUrl())) {
            videoPlayItem.addSupportVideoDefinition(new VideoDefinition(1, lesson.getHdUrl()));
        }
        return videoPlayItem;
    }

    /**
     * Hides the loading state and the input popup, and shows the error text in a toast.
     */
    @Override
    public void onSendBulletFailure(Throwable t) {
        hideLoading();
        if (barrageInputPopup != null) {
            barrageInputPopup.dismiss();
        }
        ToastUtil.showSimpleMessage(this, t.getMessage());
    }

    /**
     * Closes the keyboard and popup, then adds the returned bullet to the barrage view so the
     * sender sees it right away.
     */
    @Override
    public void onSendBulletSuccess(SCBulletDetailsRes bulletDetailsRes) {
        hideLoading();
        hideInputMethod();
        if (barrageInputPopup != null) {
            barrageInputPopup.dismiss();
        }
        ToastUtil.showSimpleMessage(this, "发送成功");
        if (barrageView != null) {
            barrageView.addBarrage(bulletDetailsRes);
        }
    }

    @Override
    public void onGetMockTest(SCMockTestRes mockTestRes) {

    }

    @Override
    public void showDownloadState(boolean isDownload) {

    }

    @Override
    public void showLessonCount(int count) {
    }

    @Override
    public void showPosition(int position) {
    }

    @Override
    public void onUploadLearnStateResult(boolean value) {
    }

    @Override
    public void showLessonListEmpty() {
    }

    public void onLessonProgress(int lessonId, int relationId, long position) {
    }

    /**
     * Left empty because the pager is set up in onStateChanged once the FAQ permission result is
     * known.
     */
    @Override
    protected void initViewPager() {
    }

    @Override
    protected void setViewSize(View view, int w, int h) {
        super.setViewSize(view, w, h);
    }

    @Override
    public void refreshRecordList() {
        CourseScheduleStageListFragment stageListFragment = getStageListFragment();
        if (stageListFragment != null && stageListFragment.isAdded()) {
            stageListFragment.refreshAdapter();
        }
    }

    /**
     * Copies the download id and homework progress from the local database row for this lesson. It
     * then reads the download manager's state and stores it on the lesson, with 0 when the manager
     * has no info. When the download is complete, the file path is stored on the lesson and on the
     * first matching play item.
     */
    private void updateLessonDownload(DBScheduleLesson lesson, int goodsId) {
        DBScheduleLesson dbScheduleLesson = ScheduleLessonDbUtils.queryLessonByStageAndHqLesson(goodsId, lesson.getScheduleId(), lesson.getStageId(), lesson.getHqLessonId(), lesson.getHqLessonId());
        lesson.setDownloadId(dbScheduleLesson.getDownloadId());
        CourseScheduleDownloadItem downloadItem = new CourseScheduleDownloadItem(lesson, com.halzhang.android.download.c.a(this));
        if (downloadItem.isDownloadComplete()) {
            lesson.setDownloadPath(downloadItem.getFilePath());
        }
        lesson.setDownloadState(downloadItem.getInfo() != null ? downloadItem.getInfo().j : 0);
        lesson.setHomeworkProgress(dbScheduleLesson.getHomeworkProgress());
        // Sync the current player item so cached local file is used.
        for (LessonVideoPlayItem item : mediaController.getPlayList()) {
            if (item.getHqLessonId() == lesson.getHqLessonId() &&
                    item.getRelationId() == lesson.getRelationId() &&
                    downloadItem.isDownloadComplete()) {
                item.setDownloadedFilePath(downloadItem.getFilePath());
                break;
            }
        }
        Log.i("55555555555", " updateLessonInfo " + lesson.getName() + " / " + (downloadItem.getInfo() != null ? downloadItem.getInfo().j : 0));
    }

    /**
     * Builds one cast item. Only the playing lesson carries a start position, converted from
     * milliseconds to whole seconds; 125400 ms becomes 125. Every other lesson starts at 0.
     */
    private void addCastItem(DBScheduleLesson lesson, ArrayList<CastScheduleLessonPlayItem> playItems) {
        int playHqLessonId = getPlayingLessonId();
        int playPosition = lesson.getHqLessonId() == playHqLessonId ? (int) (mediaController.getCurrentPosition() / 1000) : 0;
        CastScheduleLessonPlayItem item = new CastScheduleLessonPlayItem(lesson.getHqLessonId(),
                lesson.getRelationId(),
                0,
                0,
                0,
                playPosition,
                playPosition,
                lesson.getMdUrl(),
                lesson.getSdUrl(),
                lesson.getHdUrl(),
                1.0f,
                goodsId,
                0,
                stageId,
                lesson.getName(),
                lesson.getHqProductId(),
                lesson.getScheduleId(),
                lesson.getStageGroupId(),
                lesson.getStageId(),
                lesson.getCategoryName()
        );
        playItems.add(item);
    }

    /**
     * Passes the learned lesson ids from the lesson presenter to the comment helper.
     */
    @Override
    public void showLearnedLessons(HashSet<Integer> learnedLessons) {
        commentHelper.setLessonIds(learnedLessons);
    }

    /**
     * In full screen, back returns to portrait instead of leaving the screen, and restarts the
     * player's network speed display.
     */
    @Override
    public void onBackPressed() {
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
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate and before initView, which uses goodsId,
        // classId, stageId, userGoodsId and enterPlayLessonId.
        courseType = 1;
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        courseSchedule = getIntent().getParcelableExtra("courseSchedule");
        stageId = getIntent().getIntExtra("extra_second_category", 0);
        classId = getIntent().getIntExtra("extra_category", 0);
        enterPlayLessonId = getIntent().getIntExtra("extra_enter_play_lesson", -1);
        userGoodsId = getIntent().getLongExtra("orderId", -1);
        stageIndex = getIntent().getIntExtra("buyType", -1);
        lessonIds = getIntent().getIntegerArrayListExtra("extra_update_lesson_id");
        stage = getIntent().getParcelableExtra("extra_stage_id");
        totalLessons = getIntent().getIntExtra("extra_update_count", 0);
        finishedLessons = getIntent().getIntExtra("extra_finish_count", 0);
        enterResourceId = getIntent().getIntExtra("extra_enter_resource_id", 0);
        Logger.info(this, "course-path: record product:" + stageName);
        super.onCreate(savedInstanceState);
        initView();
        // The homework receiver is registered as not exported, so only broadcasts from this app
        // reach it. The paragraph receiver uses the in-process LocalBroadcastManager.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_homework_finish");
        filter.addAction("action_save_quetion_record");
        filter.addAction("download.intent.action.SUCCESS");
        ContextCompat.registerReceiver(this, homeworkReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter paragraphFilter = new IntentFilter("sc_pass_paragraph");
        LocalBroadcastManager.getInstance(this).registerReceiver(scheduleReceiver, paragraphFilter);
    }

    /**
     * Unregisters both receivers the same way they were registered, and detaches the stage
     * presenter so late results do not reach a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(homeworkReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scheduleReceiver);
        if (stageDetailPresenter != null) {
            stageDetailPresenter.onDetach();
        }
    }

    /**
     * A newly added download re-runs the download sync, so the list shows the new state.
     */
    @Override
    public void onEvent(EventData eventData) {
        super.onEvent(eventData);
        if (eventData.key == EventType.ON_DOWNLOAD_ADD) {
            preloadLessonVideos();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingResume) {
            mediaController.startPlayback();
            pendingResume = false;
        }
    }

    /**
     * Requests paragraph info for the current item only when the item has none yet. Repeated calls
     * for the same item do not fetch again, and showParagraphs receives the result.
     */
    protected void canWatchLesson() {
        if (stageDetailPresenter == null) {
            return;
        }
        if (mediaController == null) {
            return;
        }
        LessonVideoPlayItem currentItem = mediaController.getCurrentPlayListItem();
        if (currentItem != null && currentItem.getParagraphInfos() == null) {
            stageDetailPresenter.loadParagraphs(classId, currentItem.getLessonId(), currentItem.getRelationId());
        }
    }

    /**
     * Opens a lesson that has no playable video here, such as a live lesson. The player is paused
     * and hidden, and currentLessonId becomes this lesson's hq id. Then the list, notes,
     * paragraphs and tab fragments are refreshed, and the live tips view shows this lesson's info.
     */
    public void playLesson(@NonNull DBScheduleLesson scheduleLesson) {
        clearBarrage();
        prepareLesson(scheduleLesson);
        if (mediaController != null) {
            mediaController.setVisibility(View.INVISIBLE);
            mediaController.pausePlayback();
        }
        this.currentLessonId = scheduleLesson.getHqLessonId();
        CourseScheduleStageListFragment stageListFragment = getStageListFragment();
        if (stageListFragment != null && stageListFragment.isAdded()) {
            stageListFragment.refreshAdapter();
        }
        onLessonSwitched();
        refreshLessonNotes(scheduleLesson);
        canWatchLesson();
        updateLessonFragments(scheduleLesson);

        if (liveInfoTipsView != null) {
            liveInfoTipsView.bindLiveInfo(scheduleLesson);
        }
    }

    /**
     * Pauses and hides the player. showScheduleResult uses it when nothing can play.
     */
    public void saveCompletionLog() {
        if (mediaController != null) {
            mediaController.pausePlayback();
            mediaController.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 功能：打开课节作业，已过截止时间时弹出提示
     */
    protected void openHomework(DBScheduleLesson lesson) {
        if (lesson != null) {
            // The deadline is compared with System.currentTimeMillis, so it is in epoch
            // milliseconds. Once that time is reached or passed, the deadline dialog opens instead
            // of the answer screen. A deadline of 0 or less opens the answer screen with the same
            // arguments.
            if (lesson.getDeadline() > 0) {
                if (System.currentTimeMillis() >= lesson.getDeadline()) {
                    openQuestionSet(lesson);
                } else {
                    ScheduleLessonHomeworkAnswerActivity
                            .openHomeworkEntry(this,
                                    lesson.getHqProductId(),
                                    lesson.getLessonId(),
                                    lesson.getHqLessonId(),
                                    lesson.getQuestionIds(),
                                    0,
                                    lesson.getHomeworkProgress(),
                                    goodsId,
                                    lesson.getRelationId(),
                                    lesson.getLessonWorkStatus() == 1,
                                    lesson.getScheduleId(),
                                    lesson.getStageId(),
                                    lesson.getRelationType(),
                                    lesson.getCategoryId(),
                                    lesson.getDeadline());
                }
            } else {
                ScheduleLessonHomeworkAnswerActivity
                        .openHomeworkEntry(this,
                                lesson.getHqProductId(),
                                lesson.getLessonId(),
                                lesson.getHqLessonId(),
                                lesson.getQuestionIds(),
                                0,
                                lesson.getHomeworkProgress(),
                                goodsId,
                                lesson.getRelationId(),
                                lesson.getLessonWorkStatus() == 1,
                                lesson.getScheduleId(),
                                lesson.getStageId(),
                                lesson.getRelationType(),
                                lesson.getCategoryId(),
                                lesson.getDeadline());
            }
        }
    }

    /**
     * Packs the lesson's ids, questions and deadline into a HomeworkLesson marked as coming from a
     * schedule, and shows it in a DeadlineDialog.
     */
    protected void openQuestionSet(DBScheduleLesson lesson) {
        HomeworkLesson homeworkLesson = new HomeworkLesson();
        homeworkLesson.setDeadline(lesson.getDeadline());
        homeworkLesson.setLessonId(lesson.getHqLessonId());
        homeworkLesson.setProductId((long) lesson.getHqProductId());
        homeworkLesson.setGoodsId(goodsId);
        homeworkLesson.setCategoryId(classId);
        homeworkLesson.setQuestionIds(lesson.getQuestionIds());
        homeworkLesson.setFromSchedule(true);
        new DeadlineDialog(this, homeworkLesson).show();
    }

    /**
     * Launches this screen with the extras onCreate reads. The extra keys here must match the ones
     * read in onCreate.
     */
    public static void start(Context context,
                             IntentCourseSchedule intentCourseSchedule,
                             IntentStage stage,
                             int goodsId,
                             int secondCategoryId,
                             int categoryId,
                             long userGoodsId,
                             int buyType,
                             Integer enterPlayLesson,
                             Integer enterResourceId,
                             int updateLessonNumberCount,
                             int finishLessonNumberCount) {

        // The given schedule object is modified in place: its goods id is set before it is put
        // into the intent.
        intentCourseSchedule.setGoodsId(goodsId);
        Intent intent = new Intent(context, CourseScheduleStageDetailActivity.class);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_second_category", secondCategoryId);
        intent.putExtra("extra_category", categoryId);
        intent.putExtra("courseSchedule", intentCourseSchedule);
        intent.putExtra("extra_stage_id", stage);
        intent.putExtra("orderId", userGoodsId);
        intent.putExtra("buyType", buyType);
        intent.putExtra("extra_update_count", updateLessonNumberCount);
        intent.putExtra("extra_finish_count", finishLessonNumberCount);

        // A null entry lesson or resource id leaves the extra out, so onCreate falls back to -1
        // and 0. Those fail the above-0 test in showScheduleResult, and playback resumes from the
        // server's last lesson instead.
        if (enterPlayLesson != null) {
            intent.putExtra("extra_enter_play_lesson", enterPlayLesson.intValue());
        }

        if (enterResourceId != null) {
            intent.putExtra("extra_enter_resource_id", enterResourceId.intValue());
        }

        context.startActivity(intent);
    }
}
