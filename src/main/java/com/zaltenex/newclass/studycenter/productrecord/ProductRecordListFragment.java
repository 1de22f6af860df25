/*
 * Shows the lessons of one course as a list that either opens lesson details and plays videos or,
 * in edit mode, lets the user check lessons and queue them for download. The host
 * ProductRecordListActivity supplies the course, the download manager, the subscription holder and
 * lesson reloading. setLessons fills the raw DBLesson list, and reloadItems turns it into
 * LessonDownloadItem rows plus a parallel list of lesson relations for the adapter. Checking rows
 * drives the select-all and download buttons through isAllSelected, and the download button runs
 * downloadSelected, which starts or links downloads on an IO thread and saves the relations. An
 * EventBus subscription, held from onCreate to onDestroy, refreshes rows and progress when the
 * video screen closes.
 */
package com.zaltenex.newclass.studycenter.productrecord;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonDao;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DBPlayRecord;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.download.DownloadItemUtils;
import com.zaltenex.newclass.message.BusMessage;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.message.MessageKey;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.FlowModeSettings;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.zaltenex.newclass.studycenter.evaluate.CourseEvaluateListActivity;
import com.zaltenex.newclass.studycenter.lessoninfo.RecordLessonInfoActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.DownloadRecordManager;
import com.zaltenex.newclass.utils.MobileDataPrompter;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.utils.StoragePaths;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.studycenter.R;
import com.umeng.analytics.MobclickAgent;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Lesson list page for one course, both browse and download-selection mode; it must be hosted by
 * ProductRecordListActivity because onAttach casts the host to that type.
 */
public class ProductRecordListFragment extends AppBaseFragment implements View.OnClickListener {
    private static final String COURSE_ID_KEY = "course_id";
    private static final String LESSON_TYPE_KEY = "lesson_type";
    private static final String TRYING_COURSE_TYPE_KEY = "trying_course_type";
    private static final String GOODS_ID_KEY = "goods_id";
    private static final String CATEGORY_ID_KEY = "category_id";

    /**
     * Host set in onAttach; reloadItems reads its downloadManager, so rows can only be built while
     * the fragment is attached.
     */
    private ProductRecordListActivity activity;

    private int goodsId;
    private int lessonType;
    private int categoryId;
    /**
     * Raw lessons shown by the list, filled by setLessons or re-queried from the database after a
     * restore; it is the source for both items and updateProgress.
     */
    private ArrayList<DBLesson> lessons = new ArrayList<>();
    /**
     * One row per entry of lessons, in the same order, rebuilt from scratch by every reloadItems
     * call; the checked flag of each row is the download selection.
     */
    private List<LessonDownloadItem> items = new ArrayList<>();
    /**
     * Kept index-parallel to items by reloadItems, and written to the database as a whole by
     * downloadSelected, checked rows or not.
     */
    private List<DBLessonRelation> lessonRelations = new ArrayList<>();
    private Course course;

    private View bottomBar;
    private Button selectAllButton;
    private Button downloadButton;

    /**
     * False shows the list for browsing and playing; true shows the bottom bar and turns row taps
     * into check toggles. It is flipped only by toggleEditMode.
     */
    private boolean editMode;

    private RecyclerView recyclerView;
    private ProductRecordListRecyclerAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Packs the five launch values into arguments so they survive recreation; onCreate and
     * initCourse read them back, and the saved-state values take over after a restore.
     */
    public static ProductRecordListFragment newInstance(int totalCourseId, int lessonType, boolean isTrying, int goodsId, int categoryId) {
        ProductRecordListFragment fragment = new ProductRecordListFragment();
        Bundle args = new Bundle(1);
        args.putInt(COURSE_ID_KEY, totalCourseId);
        args.putInt(LESSON_TYPE_KEY, lessonType);
        args.putBoolean(TRYING_COURSE_TYPE_KEY, isTrying);
        args.putInt(GOODS_ID_KEY, goodsId);
        args.putInt(CATEGORY_ID_KEY, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host of any other type throws ClassCastException here.
        this.activity = (ProductRecordListActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read first and then overwritten by the saved state below when the fragment
        // is being recreated.
        goodsId = getArguments().getInt(GOODS_ID_KEY);
        lessonType = getArguments().getInt(LESSON_TYPE_KEY);
        categoryId = getArguments().getInt(CATEGORY_ID_KEY);

        Logger.info(this, "current course savedInstanceState is " + (savedInstanceState == null));
        // 从savedState里恢复这些数据
        if (savedInstanceState != null) {
            course = (Course) savedInstanceState.getSerializable("current_course");
            goodsId = savedInstanceState.getInt("goods_id");
            lessonType = savedInstanceState.getInt("lesson_type");
            // The saved-state key here is "categoryId", not the argument key "category_id"; it
            // must match the key written in onSaveInstanceState.
            categoryId = savedInstanceState.getInt("categoryId");

            // 恢复lesson list
            if (course != null) {
                // The lesson list is not saved in the bundle, so it is rebuilt from the local
                // database using the restored course id and lesson type; with no saved course the
                // list stays empty until setLessons is called.
                lessons = (ArrayList<DBLesson>) DBManager.getInstance().getLessonDao().queryBuilder()
                        .where(DBLessonDao.Properties.Course_id.eq(course.course_id),
                                DBLessonDao.Properties.LessonType.eq(lessonType))
                        .list();
            }
        }

        // Registration is paired with the unregister in onDestroy; without that the bus would keep
        // delivering events to a destroyed fragment.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_product_record_list, null);

        swipeRefreshLayout = root.findViewById(R.id.frg_product_record_list_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh starts disabled, so the listener set below only fires after something
        // enables the layout.
        swipeRefreshLayout.setEnabled(false);

        recyclerView = (RecyclerView) root.findViewById(R.id.frg_product_record_list_recycler_view);
        bottomBar = root.findViewById(R.id.frg_product_record_list_bottom_bar);
        selectAllButton = (Button) root.findViewById(R.id.btn_option_1);
        downloadButton = (Button) root.findViewById(R.id.btn_option_2);

        selectAllButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductRecordListRecyclerAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // The course must be resolved before reloadItems, because building each row reads
        // course.course_id.
        initCourse();

        reloadItems();

        adapter.setOnItemClickListener(new ProductRecordListRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LessonDownloadItem item) {
                // 点击的是未下载的课程，才能加入待下载列表
                if (editMode) {
                    // Lessons whose can-download value is zero or less cannot be checked; the tap
                    // only shows a notice and leaves the selection unchanged.
                    if (item.lesson.getSafeCanDownload() <= 0) {
                        ToastUtil.showSimpleMessage(getContext(), getResources().getString(R.string.lesson_can_not_download_notice));
                        return;
                    }
                    // Rows that are already downloaded ignore taps, so their checked flag stays as
                    // reloadItems or select-all left it.
                    if (!item.hasDownloaded()) {
                        item.checked = !item.checked;
                        updateSelectAllButton();
                        updateDownloadButton();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    StatAgent2.onEvent(getContext(), "ProductPage_clickLessons");
                    // Outside edit mode a row tap opens the lesson detail screen for this course
                    // and goods id.
                    RecordLessonInfoActivity.start(getActivity(), course, item.lesson, goodsId);
                }
            }

            @Override
            public void onPlayClick(LessonDownloadItem item) {
                if (item != null) {
                    // 点击播放按钮
                    StatAgent2.onEvent(getContext(), "Mylearning_LessonsPageList_clickPlayRecordsVideo");
                    playLesson(item);
                }
            }

            @Override
            public void onEvaluateClick(LessonDownloadItem item) {
                DBLesson lessonItem = item.getLesson();
                if (null != lessonItem) {
                    // The lesson id, a fixed 0, the goods id, the course id and the lesson title
                    // are passed in that order; a row with no lesson does nothing.
                    CourseEvaluateListActivity.start(
                            getActivity(),
                            lessonItem.getSafeLesson_id(),
                            0,
                            goodsId,
                            course.course_id,
                            lessonItem.getTitle()
                    );
                }
            }

            @Override
            public void onContinueStudyClick(LessonDownloadItem item) {
                if (item != null) {
                    StatAgent2.onEvent(getContext(), "ProductPage_clickContinuetolearn");
                    playLesson(item);
                } else {
                    // A null row here only produces a "handout does not exist" notice instead of
                    // playback.
                    ToastUtil.showSimpleMessage(getActivity(), "当前讲义不存在");
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (activity != null) {
                    // A refresh asks the host to reload lessons; the new list reaches this
                    // fragment through setLessons.
                    activity.loadLessons(false);
                }
            }
        });

        return root;
    }

    @Override
    public void onDestroy() {
        // Stops EventBus delivery before the fragment is torn down, matching the register call in
        // onCreate.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers methods with this name on the main thread, so the adapter can be touched
     * directly. Only the video-screen-closed event is handled: rows are rebuilt, the host reloads
     * play records and the finish percentage is recomputed, since playback may have changed
     * progress or download state.
     */
    public void onEventMainThread(EventData event) {
        if (event.key == EventType.VIDEO_ACTIVITY_DESTORY) {
            reloadItems();
            if (activity != null) {
                activity.loadPlayRecord();
            }
            updateProgress();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存数据
        outState.putSerializable("current_course", course);
        // These keys must match the ones read in onCreate; the lesson list itself is re-queried on
        // restore, not saved.
        outState.putInt("goods_id", goodsId);
        outState.putInt("lesson_type", lessonType);
        outState.putInt("categoryId", categoryId);
    }

    /**
     * Rebuilds every row from lessons: each lesson is mapped to its relation-specific copy for the
     * current course, category and goods id, wrapped with the host's download manager, and
     * pre-checked from that copy's select flag. Download status is then refreshed for all rows
     * before the adapter is given the list. It needs course and activity to be set; an empty
     * lessons list leaves an empty adapter.
     */
    private void reloadItems() {
        items.clear();
        lessonRelations.clear();
        for (int i = 0; i < lessons.size(); i++) {
            DBLesson dbLesson = lessons.get(i).getRelationDBLesson(course.course_id, categoryId, goodsId);
            DBLessonRelation dbLessonRelation = lessons.get(i).getmDBLessonRelation();
            LessonDownloadItem item = new LessonDownloadItem(dbLesson, activity.downloadManager, dbLessonRelation);
            item.checked = dbLesson.select;
            items.add(item);
            lessonRelations.add(dbLessonRelation);
        }
        DownloadItemUtils.refreshDownloadStatus(items);
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts or links downloads for every checked row, then saves all lesson relations and reports
     * the checked ids. The body runs on an IO thread; the doOnSubscribe action runs on the main
     * thread because of the later subscribeOn, so the loading dialog is shown there, and results
     * come back on the main thread. The subscription is added to the host's or this fragment's
     * composite holder.
     */
    private void downloadSelected() {
        getCompositeSubscription().add(
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        List<Integer> queryIds = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            LessonDownloadItem item = items.get(i);
                            DBLesson dbLesson = item.lesson;
                            DBLessonRelation relation = dbLesson.getmDBLessonRelation();
                            // Every checked row is reported, including rows that were already
                            // downloaded and start no new download.
                            if (item.checked) {
                                queryIds.add(dbLesson.getSafeLesson_id());
                                String pakUrl = dbLesson.getPak_url();
                                MyDownloadInfo downloadInfo = com.halzhang.android.download.c.a(getContext()).a(pakUrl);
                                // When download info for the lesson's package URL is found, no new
                                // download starts; the relation is pointed at that existing id and
                                // saved through the local database API for the current user.
                                if (downloadInfo != null) {
                                    // 本地原本存在该课程下载信息，只更新下载关联即可
                                    relation.setLessonDownloadId((long) downloadInfo.a);
                                    DataApiFactory.getInstance().getLocalDbApi().saveLessonRelation(relation, AccountHelper.getUserId());
                                } else {
                                    // 当前课程未下载过，开始下载
                                    if (!item.hasDownloaded()) {
                                        long downloadId = item.startDownload(StoragePaths.getVideoDir(getContext()));
                                        if (downloadId > 0) {
                                            relation.setLessonDownloadId(downloadId);
                                            // Course name and category name are stamped on the
                                            // lesson only when a new download actually started.
                                            dbLesson.setClassName(course.name);
                                            dbLesson.setCategoryName(course.category_name);
                                        }
                                    }
                                }
                            }
                        }
                        // insert to db lesson relation table
                        DBManager.getInstance().getLessonRelationDao().insertOrReplaceInTx(lessonRelations);
                        // The download report is skipped when nothing was checked.
                        if (!queryIds.isEmpty()) {
                            // 投放下载需要上报的数据
                            DownloadRecordManager.getInstance().addDownloadRecords(queryIds);
                        }

                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                LoadingDialogUtils.showLoadingDialog(getActivity());
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                // The loading dialog is dismissed on both completion and error, so
                                // a failure in the IO body does not leave it showing.
                                LoadingDialogUtils.dismissLoadingDialog();
                                ToastUtil.showToastWithView(getContext(), R.layout.download_toast_layout, Gravity.CENTER);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Logger.error(this, throwable);
                                LoadingDialogUtils.dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Runs before onCompleted: the list is redrawn, a download-added
                                // message is posted and the host refreshes its title bar and
                                // right-hand button for this lesson type.
                                adapter.notifyDataSetChanged();
                                BusMessage.create(MessageKey.KEY_DOWNLOAD_ADD).post();
                                activity.updateTitleBar();
                                activity.updateRightButton(lessonType);
                            }
                        })
        );
    }

    /**
     * The share of lessons with study progress exactly 1, as a percentage: with 3 of 8 finished it
     * passes 3 * 100.0 / 8 = 37.5. Null entries count toward the total but never as finished.
     */
    public void updateProgress() {
        int finishSubLessonCount = 0;
        int totalSubLessonCount = lessons.size();
        for (int i = 0; i < totalSubLessonCount; i++) {
            if (lessons.get(i) != null && lessons.get(i).getSafeStudyProgress() == 1) {
                finishSubLessonCount++;
            }
        }
        // With an empty list the adapter's progress is left unchanged, which also avoids dividing
        // by zero.
        if (totalSubLessonCount > 0) {
            adapter.setProgress(finishSubLessonCount * 100d / totalSubLessonCount);
        }
    }

    /**
     * Flips the mode, shows or hides the bottom bar to match, and returns the new mode. Checked
     * flags are not cleared when leaving edit mode.
     */
    public boolean toggleEditMode() {
        editMode = !editMode;
        bottomBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setEditMode(editMode);
        adapter.notifyDataSetChanged();
        return editMode;
    }

    /**
     * Shows "cancel select all" when every row not yet downloaded is checked, otherwise "select
     * all"; an empty list counts as all selected.
     */
    public void updateSelectAllButton() {
        if (isAllSelected(true)) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
        }
    }

    /**
     * True as soon as one row has a lesson with a can-download value above 0 and status 1; false
     * for an empty list.
     */
    private boolean hasDownloadableLesson() {
        boolean hasDownloadableLession = false;

        for (LessonDownloadItem item : items) {
            DBLesson dbLesson = item.lesson;
            if (dbLesson != null
                    && (dbLesson.getSafeCanDownload() > 0)
                    && (dbLesson.getStatus() == 1)) {
                hasDownloadableLession = true;
                break;
            }
        }
        return hasDownloadableLession;
    }

    /**
     * True when every row not yet downloaded has checked equal to the argument; downloaded rows
     * are ignored. With rows B (not downloaded, checked) and C (not downloaded, unchecked),
     * passing true fails on C and passing false fails on B. Passing false therefore asks "is
     * nothing selected", which updateDownloadButton relies on.
     */
    public boolean isAllSelected(boolean fromSelectAllButton) {
        boolean isAllSelected = true;
        for (LessonDownloadItem item : items) {
            if (!item.hasDownloaded() && (item.checked != fromSelectAllButton)) {
                isAllSelected = false;
                break;
            }
        }
        return isAllSelected;
    }

    /**
     * Counts every checked row, downloaded or not.
     */
    private int getSelectedCount() {
        int count = 0;
        for (LessonDownloadItem item : items) {
            if (item.checked) {
                count += 1;
            }
        }
        return count;
    }

    public void updateDownloadButton() {
        // When no row that is not yet downloaded is checked, the button is disabled with a plain
        // label; otherwise the label carries the checked count, for example "download(3)".
        if (isAllSelected(false)) {
            downloadButton.setEnabled(false);
            downloadButton.setText("下载");
        } else {
            downloadButton.setEnabled(true);
            downloadButton.setText("下载(" + getSelectedCount() + ")");
        }
    }

    /**
     * The course comes from the host when it has one, else from the value restored in onCreate,
     * else from the local course table by the argument course id and current user. Each branch
     * also hands the course to the adapter.
     */
    public void initCourse() {
        if (activity != null && activity.getCourse() != null) {
            course = activity.getCourse();
            adapter.setCourse(course);
        } else if (course != null) {
            adapter.setCourse(course);
        } else {
            int courseId = getArguments().getInt(COURSE_ID_KEY);
            course = DaoProvider.getInstance().getCourseDao().findByCourseId(courseId, AccountHelper.getUserId());
            adapter.setCourse(course);
        }
    }

    public CompositeSubscription getCompositeSubscription() {
        // Uses the host's subscription holder while attached, otherwise this fragment's own.
        return activity != null ? activity.getCompositeSubscription() : mCompositeSubscription;
    }

    /**
     * Copies the given lessons into the existing list, so the list object held by the fragment
     * stays the same. The adapter only sees the change on the next reloadItems run, which happens
     * in onCreateView and after the video-close event.
     */
    public void setLessons(List<DBLesson> lessons) {
        this.lessons.clear();
        this.lessons.addAll(lessons);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_option_1) {
            if (editMode) {
                // Select-all acts as a toggle: if every row not yet downloaded is checked, the
                // matching rows below are all unchecked, otherwise all checked.
                boolean isAllSelected = isAllSelected(true);
                for (LessonDownloadItem item : items) {
                    // Only rows with status 1 and a can-download value above 0 are changed,
                    // downloaded or not.
                    if ((item.lesson.getSafeStatus() == 1) && item.lesson.getSafeCanDownload() > 0) {
                        item.checked = isAllSelected ? false : true;
                    }
                }
                // When no row is downloadable a notice is shown and the method returns before the
                // buttons and list are refreshed.
                if (!hasDownloadableLesson()) {
                    ToastUtil.showMessageResId(getContext(), R.string.all_lesson_list_cannot_download_notice);
                    return;
                }
                updateSelectAllButton();
                updateDownloadButton();
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showSimpleMessage(getContext(), "应该跳转到在线播放页面");
            }
        } else if (id == R.id.btn_option_2) {
            if (editMode) {
                // Downloads are blocked with no network, and on G2 or G3 networks unless
                // mobile-data downloads are allowed in the settings. Other network types proceed.
                NetworkType2.NetType networkType = NetworkUtil.getNetworkType(getContext());
                if (networkType == NetworkType2.NetType.NO_NET) {
                    ToastUtil.showSimpleMessage(getContext(), "当前无网络...");
                    return;
                }

                if (!FlowModeSettings.getInstance().isAllowMobileDownload()
                        && (networkType == NetworkType2.NetType.G3 || networkType == NetworkType2.NetType.G2)) {
                    ToastUtil.showSimpleMessage(getContext(), "当前为网络状态与下载设置不一致，请移步至设置界面...");
                    return;
                }
                // Outside edit mode the download button does nothing.
                downloadSelected();
            }
        }
    }

    public void updatePlayRecord(DBPlayRecord playRecord) {
        // Passes the play record straight to the adapter, which decides how rows show it.
        adapter.updatePlayRecord(playRecord);
    }

    /**
     * Picks how to play a row. An unpublished lesson (status 0) only gets a notice, with the
     * publish date when one is above 0. For a course with resource 2, lessons whose pre-study
     * value is 0 are blocked. A finished download plays from its local file, with dialogs for a
     * missing file or a pending retry; otherwise the lesson streams online, directly on Wi-Fi or
     * after a mobile-data prompt, and with no network only a notice is shown.
     */
    private void playLesson(final LessonDownloadItem item) {
        if (item.lesson.getSafeStatus() == 0) {
            long publishDate = item.lesson.getSafePublish_date();
            if (publishDate > 0) {
                ToastUtil.showSimpleMessage(getContext(), getResources().getString(R.string.lesson_prepare_notice_params, DateUtils2.formatDate(publishDate)));
            } else {
                ToastUtil.showSimpleMessage(getContext(), getResources().getString(R.string.lesson_prepare_notice_no_params));
            }
            return;
        } else if (course.resource == 2) {
            // 针对试听课程的回放，进行限制
            DBLesson dbLesson = item.lesson;
            if (dbLesson != null && dbLesson.getSafeIsPreStudy() == 0) {
                ToastUtil.showSimpleMessage(getContext(), getResources().getString(R.string.trying_lesson_list_item_notice));
                return;
            }
        }

        if (item.isDownloadComplete()) { //已经下载成功
            Logger.info(this, "onDBLessonItemClick: " + item.getFilePath());
            // 检查下载文件是否存在
            boolean fileExists = o.v.a.a.b.b.b(item.getFilePath());
            if (!fileExists) {
                // The missing file is reported to analytics with its path and the video directory
                // before the user is asked to choose.
                MobclickAgent.reportError(getContext(), new Exception("file:" + item.getFilePath() + " path:" + StoragePaths.getVideoDir(getActivity())));
                new CommonDialog.Builder(getActivity())
                        .setTitle(R.string.tips)
                        .setMessage("本地视频可能已被误删，你可以选择重新下载或者在线观看？")
                        .setLeftButton("在线观看", new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog commonDialog, int resId) {
                                // Streams online by passing a null local path; this branch sends
                                // an empty category name, where the other calls send the course's.
                                RouteNavigator.startTrialVideoPlayWithGoods(getActivity(),
                                        false,
                                        null,
                                        item.lesson.getFileName(),
                                        item.lesson.getLesson_id(),
                                        item.lesson.getSafeCourse_id(),
                                        0,
                                        course.name,
                                        "",
                                        true,
                                        goodsId,
                                        course.category_id);
                            }
                        })
                        .setRightButton("重新下载", new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog commonDialog, int i) {
                                // 重新下载
                                DBLesson dbLesson = item.lesson;
                                // Only when the download manager returns 1 for this download id is
                                // the file-path call made; the row is re-downloaded either way.
                                if (activity.downloadManager.a(item.getDownloadId()) == 1) {
                                    o.v.a.a.b.b.a(item.getFilePath());
                                }
                                item.redownload(null);
                            }
                        })
                        .setCancelable(true)
                        .show();
            } else {
                // A file that is present but flagged for retry shows a verify notice; playback of
                // the local file starts only if the user picks continue, and the other button just
                // closes the dialog.
                if (item.isNeedRetry()) {//下载后校验之前成功的一次重试
                    new CommonDialog.Builder(getActivity())
                            .setTitle(R.string.tips)
                            .setMessage(R.string.download_file_verify)
                            .setRightButton(R.string.go_on_play, new CommonDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog commonDialog, int resId) {
                                    RouteNavigator.startTrialVideoPlayWithGoods(getActivity(),
                                            false,
                                            item.getFilePath(),
                                            item.lesson.getFileName(),
                                            item.lesson.getLesson_id(),
                                            item.lesson.getSafeCourse_id(),
                                            0,
                                            course.name,
                                            course.category_name,
                                            true,
                                            goodsId,
                                            course.category_id);
                                }
                            })
                            .setLeftButton(R.string.i_know, null)
                            .show();
                } else {
                    // Plain case: the downloaded file exists and needs no retry, so it plays from
                    // the local path at once.
                    RouteNavigator.startTrialVideoPlayWithGoods(getActivity(),
                            false,
                            item.getFilePath(),
                            item.getFileName(),
                            item.getLessonId(),
                            item.lesson.getSafeCourse_id(),
                            0,
                            course.name,
                            course.category_name,
                            true,
                            goodsId,
                            course.category_id);
                }
            }
        } else {
            // 未下载完成
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                if (NetworkUtil.isWifi(getActivity())) {
                    // On Wi-Fi the lesson streams at once with a null local path.
                    RouteNavigator.startTrialVideoPlayWithGoods(getActivity(),
                            false,
                            null,
                            item.getFileName(),
                            item.getLessonId(),
                            item.lesson.getSafeCourse_id(),
                            0,
                            course.name,
                            course.category_name,
                            true,
                            goodsId,
                            course.category_id);
                } else {
                    // On other connected networks the same online playback runs only after the
                    // user confirms in the mobile-data prompt.
                    MobileDataPrompter.show(getActivity(), new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog commonDialog, int resId) {
                            RouteNavigator.startTrialVideoPlayWithGoods(getActivity(),
                                    false,
                                    null,
                                    item.getFileName(),
                                    item.getLessonId(),
                                    item.lesson.getSafeCourse_id(),
                                    0,
                                    course.name,
                                    course.category_name,
                                    true,
                                    goodsId,
                                    course.category_id);
                        }
                    });
                }
            } else {
                // With no connection and no finished download there is nothing to play, so only a
                // notice is shown.
                ToastUtil.showSimpleMessage(getContext(), "当前无网络连接，请连接网络或下载后进行观看");
            }
        }
    }

}
