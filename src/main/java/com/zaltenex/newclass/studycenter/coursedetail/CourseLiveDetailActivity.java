/*
 * Shows a live course's schedule and plays the recorded lessons of its groups in an embedded media
 * controller. When the selected group is inside its live playback window, or its lesson cannot be
 * played, it shows live info tips instead. onCreate copies the intent into fields, and initView
 * creates the presenter and starts the first load. The View2 callbacks store the video id, the
 * group-to-lessons map and the selection, and they feed the live list fragment. groupIndex,
 * childIndex and currentLessonId form the shared selection that the playback, download, cast,
 * question and evaluation actions all read.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.models.CourseLesson;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.CourseLiveDetail;
import com.velrono.data.server.entity.StageLive;
import com.zaltenex.newclass.cast.log.CastCourseRecordPlayActivity;
import com.zaltenex.newclass.cast.log.model.CastCourseRecordPlayItem;
import com.zaltenex.newclass.faq.c.CourseCommitParams;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.studycenter.coursedetail.bean.CourseLiveDetailParams;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.zaltenex.newclass.studycenter.coursedetail.contract.LiveDetailContract;
import com.zaltenex.newclass.studycenter.coursedetail.contract.LiveDetailPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.download.DownloadDialog;
import com.zaltenex.newclass.studycenter.coursedetail.widget.LiveInfoTipsView;
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.HomeworkLesson;
import com.zaltenex.newclass.studycenter.mokao.questionset.dialog.DeadlineDialog;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.video.StudyCenterMediaController;
import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播详情
 */
public class CourseLiveDetailActivity extends BaseCourseDetailActivity
        implements LiveDetailContract.View2 {
    /**
     * Created in initView, which runs after super.onCreate, and detached in onDestroy.
     * loadPageData calls it without a null check, so it must not run before initView.
     */
    private LiveDetailPresenter presenter;
    /**
     * Maps a group index to the recorded lessons of that group, and showChildLessonMap replaces
     * the whole map. Because it is a TreeMap, the group and child lookups and the flat playlist
     * built in playLesson walk the groups in ascending key order. It stays null until that
     * callback runs.
     */
    private TreeMap<Integer, List<CourseLesson>> lessonMap;
    /**
     * Holds 0 until showVideoId stores a value. getCourseId, the download dialog's course lookup,
     * the fallback title lookup, the cast items and the lesson state refreshes all read it.
     */
    private int videoId;
    /**
     * Created at the start of onCreate so that initView can hand it to the presenter, and closed
     * in onDestroy.
     */
    private SimpleDiskLruCache diskCache;
    /**
     * Besides holding content, this view hosts the delayed runnables of showLoading, hideLoading
     * and showLiveDetails.
     */
    private ViewGroup contentInfoLayout;

    /**
     * The value -1 means no lesson is chosen. refreshPlayerState treats only values above 0 as a
     * chosen recorded lesson.
     */
    private int currentLessonId = -1;
    //当前播放的课节(大节-小节)
    private int groupIndex = 0;
    /**
     * onLiveSelected sets this to -1, which means the live entry itself is selected and no
     * recorded child is. A groupIndex of -1 stops openLiveRoom, onAskPermitted, onCommentEvaluate
     * and updateDownloadStates early.
     */
    private int childIndex = 0;

    /**
     * Read from extra_last_live_lesson_id, which defaults to -1, and passed to the fragment's
     * selectGroup before each data bind.
     */
    private int lastLiveLessonId;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH点");
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Added to courseContentLayout in initView. It is shown in place of the player whenever no
     * recorded lesson is playing.
     */
    private LiveInfoTipsView liveInfoTipsView;

    private int pendingIndex = 0;

    /**
     * Listens for the local broadcast sc_pass_paragraph. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver paragraphReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sc_pass_paragraph")) {
                CSProParagraphInfo paragraphInfo = intent.getParcelableExtra("paragraph");
                if (paragraphInfo != null && paragraphInfo.getEndPoint() > 0) {
                    // The end point is multiplied by 1000 before seeking, so an end point of 95
                    // seeks to 95000. A paragraph with a zero or negative end point does not move
                    // the video.
                    mediaController.getCommonVideoView().seekTo(paragraphInfo.getEndPoint() * 1000);
                }
            }
        }
    };



    /**
     * When no product name came in, fills the title from the local course table, first by productId
     * and then by videoId if that is positive. The finished/total counts are computed from the
     * list only while totalCount is still 0, so counts passed in the intent are never
     * overwritten.
     */
    private void updateProgressInfo(List<CourseLiveDetail> data) {
        if (TextUtils.isEmpty(productName)) {
            // The lookup passes the current user id, so it only finds courses stored for that
            // user.
            Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(productId, AccountHelper.getUserId());
            if (course != null) {
                productName = course.name;
                productNameView.setText(productName);
            } else if (videoId > 0) {
                //按视频课查询课程
                course = DaoProvider.getInstance().getCourseDao().findByCourseId(videoId, AccountHelper.getUserId());
                if (course != null) {
                    productName = course.name;
                    productNameView.setText(productName);
                }
            }
        }
        if (totalCount == 0 && data != null && data.size() > 0) {
            finishedCount = 0;
            for (int i = 0; i < data.size(); i++) {
                // A lesson counts as finished only when its stage live has status 1. Entries with
                // no stage live still count toward the total.
                if (data.get(i).mStageLive != null &&
                        data.get(i).mStageLive.status == 1) {
                    finishedCount++;
                }
            }

            totalCount = data.size();

            if (totalCount > 0) {
                // The percentage is integer math and is truncated: with 2 of 3 finished, 200 / 3
                // gives 66.
                progressBar.setProgress(finishedCount * 100 / totalCount);
            }
            finishStatusView.setText(getString(R.string.product_live_update_finish_info, finishedCount, totalCount));
        }
    }

    /**
     * Flags every child DBLesson whose id is listed in selectedIds, in any group. It must run
     * before the list reaches the fragment so the flags are there when it binds. A duplicate id
     * just sets the flag again.
     */
    private void markUpdatedLessons(List<CourseLiveDetail> data) {
        // 标记有更新的课节
        if (selectedIds != null && selectedIds.size() > 0) {
            // The scan runs over ids × groups × children, and no loop breaks early.
            for (Integer lessonId: selectedIds) {
                if (data != null && data.size() > 0) {
                    for (CourseLiveDetail item : data) {
                        if (item.mChildDBLessons != null && item.mChildDBLessons.size() > 0) {
                            for (DBLesson dbLesson : item.mChildDBLessons) {
                                // When the same lesson id appears in several groups, each matching
                                // child is flagged.
                                if (dbLesson.getSafeLesson_id() == lessonId) {
                                    dbLesson.setUpdateLesson(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the click statistic and then enters the live channel of the selected group's stage
     * live. The statistic is sent even when entry is refused. Entry stops with a toast when no
     * group is selected or the group has no stage live, and stops silently when the list fragment
     * is absent.
     */
    private void openLiveRoom() {
        StatAgent2.onEvent(getApplicationContext(),"LiveCourse_clickIntoStudio");
        if (groupIndex == -1) {
            ToastUtil.showMessage(getApplicationContext(), "当前未选中相关直播课节！");
            return;
        }
        CourseLiveListFragment fragment = getLiveFragment();
        if (fragment == null) {
            return;
        }

        StageLive stageLive = fragment.getStageLive(groupIndex);
        if (stageLive == null) {
            ToastUtil.showMessage(getApplicationContext(), "当前所选直播课节信息无效！");
            return;
        }

        // The live lesson id and name read here go both to the enter-room statistic and to
        // enterChannel, so the two report the same lesson.
        long liveId = stageLive.getLiveLessonId();
        String liveName = stageLive.getLiveLessonName();
        int secondCateId = secondCategoryId;
        String secondCateName = CategoryUtils.getCategoryName(secondCateId);
        int cateId = categoryId;
        String cateName = CategoryUtils.getCategoryName(cateId);
        StatAgent2.onEnterLiveRoom(this, "直播课列表", liveId, liveName,
                secondCateId, secondCateName, cateId, cateName,
                0, null, null, null, null, null);

        LiveEntrance.enterChannel(this, stageLive.topid, stageLive.sid, stageLive.lastLessonId, stageLive.name, stageLive.id,
                stageLive.getLiveLessonId(), secondCategoryId, CategoryUtils.getCategoryName(secondCategoryId),
                stageLive.getLiveLessonName(), goodsId, productId, orderId);
    }

    /**
     * Every caller in this class checks the result for null before using it.
     */
    private CourseLiveListFragment getLiveFragment() {
        return findFragment(CourseLiveListFragment.class);
    }

    /**
     * Decides what the header shows after the lesson map arrives. When the selected group is not
     * live and recorded lessons exist, it plays the chosen lesson, or the first one if none is
     * chosen, or it shows tips. Otherwise it keeps or resets the group selection and shows the
     * live tips with the selected stage live.
     */
    private void refreshPlayerState() {
        CourseLiveListFragment fragment = getLiveFragment();
        StageLive selectedLive = null;
        if (fragment != null) {
            selectedLive = fragment.getStageLive(groupIndex);
        }
        boolean hasLive = false;
        if (selectedLive != null) {
            // The window bounds come from LiveTimeUtils applied to start_time and end_time. Both
            // comparisons are strict, so the exact boundary millisecond counts as not live.
            long now = System.currentTimeMillis();
            hasLive = now > LiveTimeUtils.getPlaybackStartTime(selectedLive.start_time) &&
                    now < LiveTimeUtils.getPlaybackEndTime(selectedLive.end_time);
        }
        if (!hasLive && lessonMap != null && lessonMap.size() > 0) {
            List<CourseLesson> lessons = lessonMap.get(groupIndex);
            // A chosen lesson is kept only if it still sits at childIndex of the selected group.
            // For example, with currentLessonId 42, group 1 holding [41, 42] and childIndex 1,
            // lesson 42 is played.
            if (currentLessonId > 0 && groupIndex >= 0) {
                if (lessons != null && lessons.size() > childIndex &&
                        lessons.get(childIndex).lessonId == currentLessonId) {
                    mediaController.setVisibility(View.VISIBLE);
                    updateLiveInfo(false, null);
                    // playLesson starts the lesson first. restoreSelection then re-reads the group
                    // and child from the lesson the controller now holds and moves the list to it.
                    playLesson(lessons, childIndex);
                    restoreSelection(childIndex);
                    return;
                }

                // A chosen lesson that is not at childIndex shows the live tips and hides the
                // player instead of playing.
                updateLiveInfo(true, null);
                mediaController.setVisibility(View.INVISIBLE);
                return;
            } else {
                // lessons was read before this reset, so it is the list of the group that was
                // selected on entry, and it is read at child 0 once childIndex becomes 0.
                selectLesson(0, 0, 0);
                if (lessons != null && lessons.size() > childIndex) {
                    // Storing the first child's id makes later calls take the chosen-lesson branch
                    // above.
                    currentLessonId = lessons.get(childIndex).lessonId;
                    mediaController.setVisibility(View.VISIBLE);
                    updateLiveInfo(false, null);
                    playLesson(lessons, childIndex);
                    playLessonAt(childIndex);

                    return;
                }

                updateLiveInfo(true, null);
                mediaController.setVisibility(View.INVISIBLE);
                return;
            }
        }

        // Reached when the group is live or no recorded lessons exist. A group above 0 keeps its
        // selection and the list scrolls to it. Group 0 or -1 resets to group 0, child 0 and runs
        // playLessonAt(0).
        if (groupIndex > 0) {
            if (fragment == null) return;
            fragment.setPlayingPosition(groupIndex, childIndex);
            fragment.scrollToGroup(groupIndex);
        } else {
            selectLesson(0, 0, 0);
            playLessonAt(0);
        }

        // selectedLive may be null here, in which case updateLiveInfo looks the stage live up from
        // the fragment itself.
        updateLiveInfo(true, selectedLive);
        // mediaController is still null when the lesson map was empty, because showChildLessonMap
        // only creates it for a non-empty map.
        if (mediaController != null) {
            mediaController.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Recomputes the download and study state of each DBLesson in the selected group on an io
     * thread. Finished downloads mark the matching CourseLesson of the same group with a local
     * URL. Once the single true value is emitted, the list adapter is refreshed on the main
     * thread.
     */
    private void updateDownloadStates() {
        if (groupIndex == -1) {
            return;
        }
        final CourseLiveListFragment fragment = getLiveFragment();
        if (fragment == null) return;
        final List<DBLesson> dbLessons = fragment.getGroupLessons(groupIndex);
        if (dbLessons != null && dbLessons.size() > 0) {
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    for (int j = 0; j < dbLessons.size(); j++) {
                        DBLesson dbLesson = dbLessons.get(j);
                        // The return value is ignored here. The relation it sets up is read back
                        // with getmDBLessonRelation on the next line.
                        dbLesson.getRelationDBLesson(videoId, categoryId, goodsId);
                        DBLessonRelation dbLessonRelation = dbLesson.getmDBLessonRelation();
                        LessonDownloadItem item = new LessonDownloadItem(dbLesson, com.halzhang.android.download.c.a(getApplicationContext()), dbLessonRelation);
                        dbLesson.setDownloadState(item.getState());
                        dbLesson.setStudy_progress(dbLessonRelation.getLessonLearnState());
                        // 5: 已下载完成
                        if (dbLesson.getSafeDownloadState() == 5) {
                            List<CourseLesson> courseLessons = lessonMap.get(groupIndex);
                            if (courseLessons == null) {
                                // A group with no recorded lessons skips only the marking. The
                                // download and study state on the DBLesson have already been set.
                                continue;
                            }
                            for (CourseLesson subLesson : courseLessons) {
                                if (subLesson.lessonId == dbLesson.getSafeLesson_id()) {
                                    subLesson.downloaded = true;
                                    subLesson.localUrl = "file://" + item.getFilePath();
                                    break;
                                }
                            }
                        }
                    }
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failure is only logged, and the list is not refreshed.
                    Logger.error(this, e);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    refreshView();
                }
            });
        }
    }

    /**
     * Sets up the live-specific header pieces and the presenter. The presenter receives the last
     * lesson id, the target lesson id and the cache before loadPageData, so the first request
     * already has them.
     */
    private void initView() {
        courseTypeView.setImageResource(R.mipmap.sc_icon_live);
        contentInfoLayout = findViewById(R.id.course_content_info_layout);

        //直播信息
        liveInfoTipsView = new LiveInfoTipsView(secondCategoryId, categoryId, goodsId, productId, orderId, this);
        courseContentLayout.addView(liveInfoTipsView);
        liveInfoTipsView.setMIBtnOnClickListener(new LiveInfoTipsView.ButtonClickListener() {
            @Override
            public void onPlaybackClick(@NonNull Object data) {
                CourseLiveListFragment fragment = getLiveFragment();
                if (fragment != null) {
                    DBLesson dbLesson = fragment.getLesson(groupIndex, 0);
                    if (dbLesson != null) {
                        selectLessonAt(groupIndex, 0, dbLesson.getSafeLesson_id(), 0, 0, 0, 0);
                    }
                }
            }
        });

        presenter = new LiveDetailPresenter<>(DataApiFactory.getInstance().getServerApi(),
                productId, categoryId, goodsId);
        presenter.onAttach(this);
        presenter.setLastLessonId(recordLessonId);
        // Forwarded only when it is positive. The intent default is -1.
        if (pendingLessonId > 0) {
            presenter.setTargetLessonId(pendingLessonId);
        }
        presenter.setDiskCache(diskCache);
        loadPageData();

        // Shows the counts from the intent right away. updateProgressInfo may replace them later
        // if totalCount was 0.
        finishStatusView.setText(getString(R.string.product_live_update_finish_info, finishedCount, totalCount));
    }

    /**
     * Moves the list highlight to the stored group and child and scrolls to the group.
     */
    private void refreshCurrentGroup() {
        CourseLiveListFragment fragment = getLiveFragment();
        if (fragment == null) return;
        fragment.setPlayingPosition(groupIndex, childIndex);
        fragment.scrollToGroup(groupIndex);
    }

    private void restoreSelection(int index) {
        // Stays 0 when the controller holds no lesson, and refreshFragments then receives 0.
        int lessonId = 0;
        if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
            CourseLesson recordDetailBean = mediaController.getCurrentCourseRecordDetailBean();
            int groupIndex = findGroupOf(recordDetailBean);
            int childIndex = findChildIndexOf(recordDetailBean);

            // A lesson found in no group leaves groupIndex unchanged, but childIndex is still
            // overwritten and can become -1.
            if (groupIndex != -1 && groupIndex != this.groupIndex) {
                this.groupIndex = groupIndex;
            }
            this.childIndex = childIndex;
            lessonId = recordDetailBean.lessonId;

            loadLesson(recordDetailBean.lessonId);
            loadParagraphs(recordDetailBean.resourceId);
        }
        CourseLiveListFragment fragment = getLiveFragment();
        if (fragment == null) return;
        fragment.setPlayingPosition(groupIndex, childIndex);
        fragment.scrollToGroup(groupIndex);

        StageLive stageLive = fragment.getStageLive(groupIndex);
        // refreshFragments runs only when the selected group has a stage live.
        if(stageLive != null){
            refreshFragments(lessonId, 0);
        }
    }

    /**
     * Ignored until the tab pager exists. The update marks and the group to select are applied before
     * the data, so the fragment binds with both in place. Progress is recomputed 3 s (3000 ms)
     * later from the same list.
     */
    @Override
    public void showLiveDetails(final List<CourseLiveDetail> data) {
        if (pagerAdapter == null) {
            return;
        }
        CourseLiveListFragment fragment = getLiveFragment();
        if (fragment == null) return;
        markUpdatedLessons(data);
        // The group selection comes from the intent's last live lesson id, which is -1 when the
        // extra is absent.
        fragment.selectGroup(lastLiveLessonId);
        fragment.setLiveDetails(data);

        // 延迟更新学习进度信息
        if (contentInfoLayout != null) {
            contentInfoLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateProgressInfo(data);
                }
            }, 3 * 1000);
        }
    }

    /**
     * Asks the presenter to load the live details. The View2 callbacks of this class handle what
     * comes back.
     */
    @Override
    protected void loadPageData() {
        presenter.loadLiveDetail();
    }

    /**
     * Checks that a group with a stage live is selected before calling super and opening the
     * question form. The form gets the stage live's hqLessonId as its lesson id, source "live",
     * and productId as both the course id and the product id.
     */
    @Override
    protected void onAskPermitted() {
        if (groupIndex == -1) {
            ToastUtil.showMessage(getApplicationContext(), "当前未选中相关直播课节！");
            return;
        }
        StatAgent2.onEvent(getApplicationContext(),"LiveCourse_more_clickAsking");
        CourseLiveListFragment fragment = getLiveFragment();
        if (fragment == null) {
            return;
        }

        StageLive stageLive = fragment.getStageLive(groupIndex);
        if (stageLive == null) {
            ToastUtil.showMessage(getApplicationContext(), "当前所选讲信息无效！");
            return;
        }
        super.onAskPermitted();
        CourseCommitParams commitParams = new CourseCommitParams();
        commitParams.courseId = productId;
        commitParams.lessonId = stageLive.hqLessonId;
        commitParams.categoryId = categoryId;
        commitParams.secondCategoryId = secondCategoryId;
        commitParams.source = "live";
        commitParams.goodsId = goodsId;
        commitParams.productId = productId;
        commitParams.orderId = orderId;
        if (mediaController != null) {
            // The position is converted to whole seconds and truncated, so 83,950 ms gives 83.
            long stuCurrentTime = mediaController.getCurrentPosition();
            int time = (int) (stuCurrentTime / 1000);
            commitParams.position = time;
        }
        RouteNavigator.startFaqCommitQuestionWithSearch(this, commitParams);
    }

    /**
     * Opens the download dialog for the course found by videoId. The course may be null, and it is
     * passed on as it is.
     */
    @Override
    protected void onRightDownloadClick() {
        StatAgent2.onEvent(getApplicationContext(),"LiveCourse_more_clickVideoDownload");
        super.onRightDownloadClick();
        CourseLiveListFragment fragment = getLiveFragment();
        if (fragment == null) return;

        Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(videoId, AccountHelper.getUserId());

        DownloadDialog dialog = new DownloadDialog();
        // The dialog reaches from the content layout's top to the bottom of the screen. For
        // example, a screen height of 2000 with the layout top at 600 gives 1400.
        dialog.setDialogHeight(DensityUtils.getScreenHeight(this) - findViewById(R.id.course_content_info_layout).getTop());
        dialog.setDownloadType(13);
        dialog.setCourse(course);
        dialog.setCourseId(productId);
        dialog.setCourseName(productName != null ? productName : "");
        dialog.setClassId(goodsId);
        dialog.setLessonId(categoryId);
        // The record id is set only when the controller currently holds a lesson.
        if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
            dialog.setRecordId(mediaController.getCurrentCourseRecordDetailBean().lessonId);
        }

        dialog.show(getSupportFragmentManager(), DownloadDialog.class.getName());
    }

    @Override
    protected void onNotesDownloadClick() {
        super.onNotesDownloadClick();
        StatAgent2.onEvent(this,"LiveCourse_more_clickNotesDownload");
    }

    /**
     * With no fragment the stage-live check is skipped and super.onCommentEvaluate still runs.
     */
    @Override
    protected void onCommentEvaluate() {
        if (groupIndex == -1) {
            ToastUtil.showMessage(getApplicationContext(), "当前未选中相关直播课节！");
            return;
        }
        // This statistic is sent once a group is selected, before the stage live is checked.
        StatAgent2.onEvent(getApplicationContext(),"LiveCourse_more_clickEvaluate");
        CourseLiveListFragment fragment = getLiveFragment();
        StageLive stageLive = null;
        if (fragment != null) {
            stageLive = fragment.getStageLive(groupIndex);
            if (stageLive == null) {
                ToastUtil.showMessage(getApplicationContext(), "当前所选讲信息无效！");
                return;
            }
        }
        super.onCommentEvaluate();
    }

    /**
     * super.onCastClick always runs first. Casting then happens only when the selected group is
     * outside its live window, a lesson is chosen and that lesson sits at childIndex. In that case
     * the whole group is handed to the cast player, starting at that child.
     */
    @Override
    protected void onCastClick() {
        super.onCastClick();
        CourseLiveListFragment fragment = getLiveFragment();
        StageLive selectedLive = null;
        if (fragment != null) {
            selectedLive = fragment.getStageLive(groupIndex);
        }
        boolean hasLive = false;
        if (selectedLive != null) {
            long now = System.currentTimeMillis();
            hasLive = now > LiveTimeUtils.getPlaybackStartTime(selectedLive.start_time) &&
                    now < LiveTimeUtils.getPlaybackEndTime(selectedLive.end_time);
        }
        if (!hasLive && lessonMap != null && lessonMap.size() > 0) {
            List<CourseLesson> lessons = lessonMap.get(groupIndex);
            if (currentLessonId > 0 && groupIndex >= 0 && lessons != null) {
                // A childIndex of -1, which means the live entry is selected, is clamped to 0, and
                // the id check below then decides whether to cast.
                int index = Math.max(childIndex, 0);
                if (lessons.size() <= index || lessons.get(index).lessonId != currentLessonId) {
                    return;
                }

                ArrayList<CastCourseRecordPlayItem> castCourseRecordPlayItems = new ArrayList<>(lessons.size());
                for (int i = 0; i < lessons.size(); i++) {
                    CourseLesson lesson = lessons.get(i);
                    // The playing child starts from the controller's current position and the
                    // other children from their saved playPosition. Both are converted from
                    // milliseconds to whole seconds, so 125,400 gives 125.
                    long startTime = i == index? mediaController.getCurrentPosition() : lesson.playPosition;
                    startTime = (int) (startTime / 1000);
                    CastCourseRecordPlayItem item = new CastCourseRecordPlayItem(lesson.lessonId,
                            lesson.resourceId, 0, 0,
                            0, startTime, startTime, lesson.mdUrl, lesson.sdUrl,
                            lesson.hdUrl, 1.0f, goodsId, 1, productId,
                            secondCategoryId, lesson.videoName, lesson.categoryName,
                            lesson.className, videoId);

                    castCourseRecordPlayItems.add(item);
                }
                // 播放数据都准备好了，调用投屏播放
                CastCourseRecordPlayActivity.start(this, castCourseRecordPlayItems, index);
            }
        }
    }

    /**
     * The base class receives videoId as the course id, and that value is 0 until showVideoId
     * runs.
     */
    @Override
    protected int getCourseId() {
        return videoId;
    }

    /**
     * Re-reads the download states of the selected group whenever the download option is checked.
     */
    @Override
    protected void onRightDownloadChecked() {
        updateDownloadStates();
    }

    public int getChildIndex() {
        return childIndex;
    }

    /**
     * Redraws the list rows. updateDownloadStates calls this after marking downloads.
     */
    @Override
    public void refreshView() {
        CourseLiveListFragment fragment = getLiveFragment();
        if (fragment != null) {
            fragment.notifyAdapterChanged();
        }
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Uses the same 400 ms delay on the same view as showLoading, so a show posted just before a
     * hide runs first. Any exception thrown while dismissing is caught and printed. Nothing is
     * posted once the activity is finishing.
     */
    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            contentInfoLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LoadingDialogUtils.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 400);
        }
    }

    @Override
    public com.halzhang.android.download.c getDownloadManager() {
        return com.halzhang.android.download.c.a(getApplicationContext());
    }

    /**
     * For request code 2 with RESULT_OK and data, it reads the index (defaulting to the current
     * child), lessonId (defaulting to -1), position and resourceId. When the group has a stage
     * live, it reselects that lesson and resumes at the position. The list highlight moves to the
     * index even when there is no stage live.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", getChildIndex());
                    int playLessonId = data.getIntExtra("lessonId", -1);

                    long position = data.getLongExtra("position", 0);
                    long resourceId = data.getLongExtra("resourceId", 0);

                    CourseLiveListFragment fragment = getLiveFragment();
                    if (fragment != null) {
                        StageLive stageLive = fragment.getStageLive(groupIndex);
                        if (stageLive != null) {
                            // A position above 0 makes selectLessonAt resume there, while 0 makes
                            // it start from the beginning.
                            selectLessonAt(getGroupIndex(), index, playLessonId, resourceId, stageLive.hqLessonId, (int) stageLive.lastLessonId, position);
                        }

                        fragment.setPlayingPosition(getGroupIndex(), index);
                    }
                }
                break;
        }
    }

    /**
     * In landscape, back returns to portrait and restarts the controller's net speed refresh
     * instead of leaving. The activity is left only when back is pressed in portrait.
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onBackPressed() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mediaController != null) {
                mediaController.startNetSpeedRefresh();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    /**
     * Intent extras fill the fields before super.onCreate runs, and initView runs after it.
     * Missing ids default to 0, the lesson ids to -1 and the order id to -1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        diskCache = new SimpleDiskLruCache(this);
        courseType = 2;
        productId = getIntent().getIntExtra("extra_course_id", 0);
        categoryId = getIntent().getIntExtra("extra_category_id", 0);
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        productName = getIntent().getStringExtra("extra_product_name");
        totalCount = getIntent().getIntExtra("extra_update_count", 0);
        finishedCount = getIntent().getIntExtra("extra_finish_count", 0);
        secondCategoryId = getIntent().getIntExtra("extra_second_category", 0);
        recordLessonId = getIntent().getIntExtra("extra_enter_play_lesson", -1);
        pendingLessonId = getIntent().getIntExtra("extra_enter_live_lesson_Id", -1);
        lastLiveLessonId = getIntent().getIntExtra("extra_last_live_lesson_id", -1);
        orderId = getIntent().getLongExtra("extra_order_id", -1);
        selectedIds = getIntent().getIntegerArrayListExtra("extra_update_lesson_id");
        paperId = getIntent().getIntExtra("extra_paper_id", 0);

        super.onCreate(savedInstanceState);
        Logger.info(this, "course-path: live product:" + productName);
        initView();

        // The paragraph receiver is registered after initView and stays registered until
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter("sc_pass_paragraph");
        LocalBroadcastManager.getInstance(this).registerReceiver(paragraphReceiver, intentFilter);
    }

    /**
     * Unregisters the receiver, closes the cache and detaches the presenter. Each of these runs
     * after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(paragraphReceiver);
        if (diskCache != null) {
            diskCache.closeQuietly();
        }
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    /**
     * Only the download-added event is handled, and it re-reads the download states of the
     * selected group.
     */
    @Override
    public void onEvent(EventData eventData) {
        if (eventData.key == EventType.ON_DOWNLOAD_ADD) {
            updateDownloadStates();
        }
    }

    /**
     * Syncs groupIndex and childIndex with the controller's current lesson, in the same way
     * restoreSelection does, and moves the list highlight there. It then loads the group's stage
     * live lesson, refreshes the current lesson's state and requests its paragraphs.
     */
    @Override
    protected void playLessonAt(int position) {
        if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
            CourseLesson recordDetailBean = mediaController.getCurrentCourseRecordDetailBean();
            int groupIndex = findGroupOf(recordDetailBean);
            int childIndex = findChildIndexOf(recordDetailBean);

            if (groupIndex != -1 && groupIndex != this.groupIndex) {
                this.groupIndex = groupIndex;
            }
            this.childIndex = childIndex;
        }

        CourseLiveListFragment fragment = getLiveFragment();
        if (fragment == null) return;
        fragment.setPlayingPosition(groupIndex, childIndex);
        StageLive stageLive = fragment.getStageLive(groupIndex);
        if (stageLive != null) {
            // loadLesson here receives the stage live's hqLessonId, not the recorded lesson id.
            loadLesson(stageLive.hqLessonId);
            refreshFragments(stageLive.hqLessonId, 13);
        }
        if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
            CourseLesson recordDetailBean = mediaController.getCurrentCourseRecordDetailBean();
            presenter.refreshLessonState(goodsId, videoId, recordDetailBean.lessonId);
            loadParagraphs(recordDetailBean.resourceId);
        }
    }

    /**
     * Changes only the stored lesson id. Nothing is played or redrawn.
     */
    public void setCurrentLessonId(int currentLessonId) {
        this.currentLessonId = currentLessonId;
    }

    /**
     * Shows the loading dialog after 400 ms. Any exception thrown while showing it is logged.
     */
    @Override
    public void showLoading() {
        contentInfoLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    LoadingDialogUtils.show(CourseLiveDetailActivity.this);
                } catch (Exception e) {
                    Logger.error(this, e);
                }
            }
        }, 400);
    }

    @Override
    public void showItems(List<BaseNode> items) {

    }

    /**
     * Stores the video id read by getCourseId, the download and cast paths, the lesson state
     * refreshes and updateDownloadStates.
     */
    @Override
    public void showVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * Pauses and hides the player first, so the tips view is the only thing shown for the given
     * start time and label.
     */
    private void showPlaybackTips(long startTime, String secondCategoryName) {
        if (mediaController != null) {
            mediaController.pauseIfPlaying();
            mediaController.setVisibility(View.INVISIBLE);
        }
        if (liveInfoTipsView != null) {
            liveInfoTipsView.showPlaybackInfo(startTime, secondCategoryName);
        }
    }

    /**
     * Sets the selection without playing anything. refreshPlayerState calls selectLesson(0, 0, 0),
     * meaning group 0, child 0 and no chosen lesson, because an id of 0 is not above 0.
     */
    @Override
    public void selectLesson(int lessonId, int groupIndex, int childIndex) {
        this.currentLessonId = lessonId;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    /**
     * A title that came in the intent or from the course table is never replaced.
     */
    @Override
    public void showTitle(String title) {
        if (TextUtils.isEmpty(productName)) {
            productName = title;
            productNameView.setText(title);
        }
    }

    /**
     * Setting CLEAR_TOP and SINGLE_TOP together means that if an instance is already in the task,
     * the activities above it are finished and that instance receives the intent instead of being
     * recreated. This overload sets the update counts and the order id.
     */
    @Deprecated
    public static void start(Context context, int productId, int categoryId, int goodsId,
                                       String productName, int totalCount, int finishedCount,
                                       int secondCategoryId, long orderId) {
        Intent intent = new Intent(context, CourseLiveDetailActivity.class);
        intent.putExtra("extra_course_id", productId);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_product_name", productName);
        intent.putExtra("extra_update_count", totalCount);
        intent.putExtra("extra_finish_count", finishedCount);
        intent.putExtra("extra_second_category", secondCategoryId);
        intent.putExtra("extra_order_id", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Gives the controller a flat playlist of every group in ascending key order and makes the
     * chosen child current. The child is played if it is playable or has a video URL. Otherwise
     * the player is paused and the tips show the group's stage live start time.
     */
    private void playLesson(List<CourseLesson> lessons, int index) {
        CourseLesson courseRecordDetailBean = lessons.get(index);
        List<CourseLesson> datum = new ArrayList<>();
        Iterator<Map.Entry<Integer, List<CourseLesson>>> iterator = lessonMap.entrySet().iterator();
        while (iterator.hasNext()) {
            List<CourseLesson> lessonsChild = iterator.next().getValue();
            if (lessonsChild != null && lessonsChild.size() > 0) {
                datum.addAll(lessonsChild);
            }
        }
        mediaController.setCourseRecordBeansList(datum);
        mediaController.setCurrentCourse(courseRecordDetailBean, true);
        if (courseRecordDetailBean.isPlayable() || !TextUtils.isEmpty(courseRecordDetailBean.getVideoUrl())) {
            mediaController.setPlayVideoPath(true);
            if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
                presenter.refreshLessonState(goodsId, videoId, mediaController.getCurrentCourseRecordDetailBean().lessonId);
            }
        } else {
            CourseLiveListFragment fragment = getLiveFragment();
            if (fragment != null) {
                StageLive stageLive = fragment.getStageLive(groupIndex);
                if (stageLive != null) {
                    showPlaybackTips(stageLive.start_time, courseRecordDetailBean.tutorType);
                }
            }
        }
    }

    public void setCurrentIndex(int groupIndex, int childIndex) {
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    /**
     * Returns the key of the first group, in ascending order, that holds a lesson with the same
     * lessonId, or -1 if none does. For example, with {0: [11, 12], 1: [21, 22]}, lesson 22 gives
     * 1.
     */
    private int findGroupOf(CourseLesson courseRecordDetailBean) {
        Iterator<Map.Entry<Integer, List<CourseLesson>>> iterator = lessonMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<CourseLesson>> lesson = iterator.next();
            if (containsLesson(courseRecordDetailBean, lesson.getValue())) {
                return lesson.getKey();
            }
        }

        return -1;
    }

    /**
     * Builds a finished HomeworkLesson from the stage live's deadline, live lesson id and question
     * ids, with productId, and passes goodsId and categoryId to setPosition and setStatus as
     * written. It then shows the lesson in a DeadlineDialog.
     */
    protected void showDeadlineDialog(StageLive position) {
        HomeworkLesson lesson = new HomeworkLesson();
        lesson.setDeadline((long) position.getDeadline());
        lesson.setLessonId(position.getLiveLessonIdInt());
        lesson.setProductId((long) productId);
        lesson.setPosition(goodsId);
        lesson.setStatus(categoryId);
        lesson.setSectionIds(position.getQuestionIds());
        lesson.setFinished(true);
        DeadlineDialog dialog = new DeadlineDialog(this, lesson);
        dialog.show();
    }

    /**
     * This overload sets the lesson to play on entry and no order id, so onCreate uses its default
     * of -1.
     */
    @Deprecated
    public static void start(Context context, int productId, int categoryId, int goodsId,
                                  String productName, int secondCategoryId, int playedLessonId) {
        Intent intent = new Intent(context, CourseLiveDetailActivity.class);
        intent.putExtra("extra_course_id", productId);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_product_name", productName);
        intent.putExtra("extra_second_category", secondCategoryId);
        intent.putExtra("extra_enter_play_lesson", playedLessonId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Requests the paragraph list only when the presenter and the controller exist, a lesson is
     * current and that lesson has no studyRecord. onGetParagraphList is the view callback that
     * takes a paragraph list for a resource id.
     */
    @Override
    protected void loadParagraphs(long resourceId) {
        if (presenter != null) {
            if (mediaController != null) {
                CourseLesson currentCourse = mediaController.getCurrentCourseRecordDetailBean();
                if (currentCourse != null) {
                    if (currentCourse.studyRecord == null) {
                        presenter.getParagraphList(categoryId, productId, resourceId);
                    }
                }
            }
        }
    }

    /**
     * This overload sets the lesson to play on entry, the order id and the paper id.
     */
    @Deprecated
    public static void start(Context context, int productId, int categoryId, int goodsId,
                                      String productName, int secondCategory, int enterPlayLesson,
                                      long orderId, int paperId) {
        Intent intent = new Intent(context, CourseLiveDetailActivity.class);
        intent.putExtra("extra_course_id", productId);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_product_name", productName);
        intent.putExtra("extra_second_category", secondCategory);
        intent.putExtra("extra_enter_play_lesson", enterPlayLesson);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_paper_id", paperId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Each getter of params is written to an extra that onCreate reads. This is the only start
     * overload that sets extra_last_live_lesson_id.
     */
    public static void start(Context context, CourseLiveDetailParams params) {
        Intent intent = new Intent(context, CourseLiveDetailActivity.class);
        intent.putExtra("extra_course_id", params.getCourseId());
        intent.putExtra("extra_category_id", params.getClassId());
        intent.putExtra("extra_goods_id", params.getPageIndex());
        intent.putExtra("extra_product_name", params.getKey());
        intent.putExtra("extra_second_category", params.getType());
        intent.putExtra("extra_enter_play_lesson", params.getChapterId());
        intent.putExtra("extra_order_id", params.getTimestamp());
        intent.putExtra("extra_paper_id", params.getSeekPosition());
        intent.putExtra("extra_enter_live_lesson_Id", params.getStatus());
        intent.putExtra("extra_last_live_lesson_id", params.getProgress());
        intent.putExtra("extra_update_count", params.getSubType());
        intent.putExtra("extra_finish_count", params.getMode());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * This overload sets both the recorded lesson to play and the live lesson to target on entry.
     */
    @Deprecated
    public static void start(Context context, int productId, String name, int categoryId,
                                           int goodsId, int secondCategory, int enterPlayLesson,
                                           int enterLiveId) {

        Intent intent = new Intent(context, CourseLiveDetailActivity.class);
        intent.putExtra("extra_course_id", productId);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_product_name", name);
        intent.putExtra("extra_second_category", secondCategory);
        intent.putExtra("extra_enter_play_lesson", enterPlayLesson);
        intent.putExtra("extra_enter_live_lesson_Id", enterLiveId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * This is the only start overload that sets extra_update_lesson_id, which markUpdatedLessons
     * reads.
     */
    @Deprecated
    public static void start(Context context, int productId, int categoryId, int goodsId,
                                        String productName, int totalCount, int finishedCount, int secondCategoryId,
                                        long orderId, ArrayList<Integer> selectedIds) {
        Intent intent = new Intent(context, CourseLiveDetailActivity.class);
        intent.putExtra("extra_course_id", productId);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_product_name", productName);
        intent.putExtra("extra_update_count", totalCount);
        intent.putExtra("extra_finish_count", finishedCount);
        intent.putExtra("extra_second_category", secondCategoryId);
        intent.putExtra("extra_order_id", orderId);
        intent.putIntegerArrayListExtra("extra_update_lesson_id", selectedIds);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected String getTrackingTag() {
        return "CourseLiveDetailActivity";
    }

    @Override
    public void onGetQualityLessonIds(HashSet<Integer> lessonIds) {
        evaluateShowController.setLessonIds(lessonIds);
    }

    /**
     * The lock checkbox is set up only when containsParagraph is true for the lesson currently in
     * the controller.
     */
    @Override
    public void onGetParagraphList(long resourceId, List<CSProParagraphInfo> paragraphs) {
        if (mediaController != null) {
            CourseLesson courseRecordDetailBean = mediaController.getCurrentCourseRecordDetailBean();
            if (courseRecordDetailBean != null) {
                if (courseRecordDetailBean.containsParagraph(resourceId, paragraphs)) {
                    mediaController.initVideoLockCheckBox();
                }
            }
        }
    }

    /**
     * Replaces lessonMap and builds the media controller once, on the first non-empty map, then
     * always re-runs refreshPlayerState. An empty or null map never creates the controller, so
     * every player call guarded by a mediaController null check is skipped.
     */
    @Override
    public void showChildLessonMap(TreeMap<Integer, List<CourseLesson>> lessonMap) {
        this.lessonMap = lessonMap;

        if (lessonMap != null && lessonMap.size() > 0 && mediaController == null) {
            mediaController = new StudyCenterMediaController(this);
            mediaController.setPlayParams(1, productId, secondCategoryId);
            mediaController.setOnEventListener(new StudyCenterMediaController.ParagraphSelectListener() {
                @Override
                public void onParagraphSelected(CSProParagraphInfo info) {
                    // A paragraph picked in the player is handed to onParagraphClick of the base
                    // class.
                    CourseLiveDetailActivity.this.onParagraphClick(info);
                }
            });
            mediaController.showCastAndMoreButtons();
            courseContentLayout.addView(mediaController);
            // setupVideoPlayer runs after the controller has been added to the layout.
            setupVideoPlayer();
        }
        refreshPlayerState();
    }

    /**
     * With showTips true, it fills in a missing live model from the fragment, which also moves the
     * list highlight, shows the model on the tips view and hides the player. With showTips false,
     * it only hides the tips view.
     */
    private void updateLiveInfo(boolean showTips, StageLive liveModel) {
        if (showTips) {
            if (liveModel == null) {
                CourseLiveListFragment fragment = getLiveFragment();
                if (fragment != null) {
                    liveModel = fragment.getStageLive(groupIndex);
                    fragment.setPlayingPosition(groupIndex, childIndex);
                    fragment.scrollToGroup(groupIndex);
                }
            }
            if (liveInfoTipsView != null) {
                liveInfoTipsView.updateLiveState(showTips, liveModel);
            }

            if (mediaController != null) {
                mediaController.setVisibility(View.INVISIBLE);
            }
        } else {
            if (liveInfoTipsView != null) {
                liveInfoTipsView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Works the same as playLesson, except that a playable lesson starts at position instead of at
     * the start.
     */
    private void playLessonAtPosition(List<CourseLesson> lessons, int index, long position) {
        CourseLesson courseRecordDetailBean = lessons.get(index);
        List<CourseLesson> datum = new ArrayList<>();
        Iterator<Map.Entry<Integer, List<CourseLesson>>> iterator = lessonMap.entrySet().iterator();
        while (iterator.hasNext()) {
            List<CourseLesson> lessonsChild = iterator.next().getValue();
            if (lessonsChild != null && lessonsChild.size() > 0) {
                datum.addAll(lessonsChild);
            }
        }
        mediaController.setCourseRecordBeansList(datum);
        mediaController.setCurrentCourse(courseRecordDetailBean, true);
        if (courseRecordDetailBean.isPlayable() || !TextUtils.isEmpty(courseRecordDetailBean.getVideoUrl())) {
            mediaController.playVideoAt(true, position);
            if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
                presenter.refreshLessonState(goodsId, videoId, mediaController.getCurrentCourseRecordDetailBean().lessonId);
            }
        } else {
            CourseLiveListFragment fragment = getLiveFragment();
            if (fragment != null) {
                showPlaybackTips(fragment.getStageLive(groupIndex).start_time, courseRecordDetailBean.tutorType);
            }
        }
    }

    /**
     * Saves the current record before switching. Playback and the index change happen only when
     * the child at childIndex has targetId; the lesson id selection, paragraph load and refreshFragments
     * run either way. A position above 0 resumes there; otherwise playLesson is used.
     */
    public void selectLessonAt(int groupIndex, int childIndex, int targetId, long resId,
                               int liveLessonId, int lastLessonId, long position) {
        if (lessonMap != null) {
            if (mediaController != null) {
                // The current record is saved before the current course changes.
                mediaController.saveCurrentRecord();
            }

            // The player is made visible even when the id check below fails.
            if (mediaController != null && mediaController.getVisibility() != View.VISIBLE) {
                mediaController.setVisibility(View.VISIBLE);
            }

            List<CourseLesson> children = lessonMap.get(groupIndex);
            if (children != null && children.size() > childIndex&&
                    children.get(childIndex).lessonId == targetId) {
                // The player is reset before the new lesson is set, so the previous video does not
                // carry over.
                resetPlayer();

                if (position > 0) {
                    playLessonAtPosition(children, childIndex, position);
                } else {
                    playLesson(children, childIndex);
                }

                this.groupIndex = groupIndex;
                this.childIndex = childIndex;

                CourseLiveListFragment fragment = getLiveFragment();
                if (fragment != null) {
                    fragment.setPlayingPosition(this.groupIndex, this.childIndex);
                }
            }

            loadLesson(targetId);
            loadParagraphs(resId);
            refreshFragments(targetId, 0);
        }
    }

    /**
     * Shows a downloaded lesson as tips instead of playing it. The selection moves only when the
     * child at childIndex has the DBLesson's id. The reset, the tips, which get position as their
     * time value, and refreshFragments always run. lessonMap must already be set.
     */
    public void playDownloadedLesson(int groupIndex, int childIndex, int targetId, int liveLessonId,
                                     DBLesson dbLesson, long position) {
        if (mediaController != null && mediaController.getVisibility() == View.VISIBLE) {
            mediaController.setVisibility(View.INVISIBLE);
        }

        List<CourseLesson> children = lessonMap.get(groupIndex);
        if (children != null && children.size() > childIndex &&
                children.get(childIndex).lessonId == dbLesson.getSafeLesson_id()) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;

            CourseLiveListFragment fragment = getLiveFragment();
            if (fragment != null) {
                fragment.setPlayingPosition(this.groupIndex, this.childIndex);
            }

            loadLesson(liveLessonId);
            loadParagraphs(dbLesson.getResource_id());
        }

        resetPlayer();
        showPlaybackTips(position, dbLesson.getTitle());
        refreshFragments(dbLesson.getSafeLesson_id(), 0);
    }

    /**
     * Selects a live entry: groupIndex becomes the given position and childIndex -1. The player is
     * hidden and paused, the list highlights the group with no child, and the tips view is bound
     * to the item. A null item returns before anything changes.
     */
    public void onLiveSelected(int childPosition, CourseLiveDetail item) {
        CourseLiveListFragment fragment = getLiveFragment();
        if (item == null) return;

        if (mediaController != null) {
            mediaController.setVisibility(View.INVISIBLE);
            mediaController.pauseIfPlaying();
        }

        groupIndex = childPosition;
        childIndex = -1;
        if (fragment != null) {
            fragment.setPlayingPosition(childPosition, -1);
        }
        if (item.mStageLive != null) {
            refreshFragments(item.mStageLive.hqLessonId, 13);
        }

        resetPlayer();
        if (liveInfoTipsView != null) {
            liveInfoTipsView.bindLiveInfo(item);
        }
    }

    /**
     * Returns the index within the first group, in ascending key order, that holds the id, or -1.
     * For example, with {0: [11, 12], 1: [21, 22]}, id 22 gives 1, and findGroupOf gives group 1
     * for the same lesson.
     */
    private int findChildIndexOf(CourseLesson courseRecordDetailBean) {
        Iterator<Map.Entry<Integer, List<CourseLesson>>> iterator = lessonMap.entrySet().iterator();
        while (iterator.hasNext()) {
            List<CourseLesson> lessons = iterator.next().getValue();
            for (int i = 0; i < lessons.size(); i++) {
                if (lessons.get(i).lessonId == courseRecordDetailBean.lessonId) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Lessons are matched by lessonId only, not by object identity.
     */
    private boolean containsLesson(CourseLesson courseRecordDetailBean, List<CourseLesson> lessons) {
        Iterator<CourseLesson> iterator = lessons.iterator();
        while (iterator.hasNext()) {
            CourseLesson cur = iterator.next();
            if(cur.lessonId == courseRecordDetailBean.lessonId) {
                return true;
            }
        }

        return false;
    }

    /**
     * A deadline above 0 that now has reached (now ≥ deadline, compared with currentTimeMillis)
     * shows the deadline dialog. A deadline of 0 or less is never treated as passed. Otherwise the
     * question answering screen opens with the stage live's question ids, goods id, done flag,
     * category id and deadline.
     */
    protected void openHomework(StageLive liveModel) {
        if (liveModel == null) {
            return;
        }

        if (liveModel.getDeadline() > 0 && System.currentTimeMillis() >= liveModel.getDeadline()) {
            // 作业已过截止时间
            showDeadlineDialog(liveModel);
            return;
        }
        OldQuestionAnswerActivity.startOrShowFinishDialog(this, productId, liveModel.getLiveLessonIdInt(),
                (ArrayList) liveModel.getQuestionIds(), 0, 0, goodsId,
                liveModel.isHasDoHomework(), categoryId, liveModel.getDeadline());
    }
}
