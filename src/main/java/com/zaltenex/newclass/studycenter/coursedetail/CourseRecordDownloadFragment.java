/*
 * Shows a course's lessons as a checkable list and queues the chosen ones for download. The
 * setters must run before onCreateView, because onCreateView builds one LessonDownloadItem per
 * lesson, paired with its relation, from lessonList. Each item's checked flag is the only
 * selection state. The row listener, the select-all box and updateSelectState keep that flag in
 * step with the start button and the select-all box. startDownload works through the checked items
 * on an IO thread, saves the relations and records the lesson ids, then resets the selection and
 * asks the host activity to refresh on the main thread.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataRepository;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.storage.StorageManager;
import com.zaltenex.newclass.storage.storage.StorageInfo;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseRecordDownloadListAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.DownloadRecordManager;
import com.zaltenex.newclass.utils.StoragePaths;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import o.v.a.a.b.b;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CourseRecordDownloadFragment extends AppBaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LoadingDataStatusView loadingView;
    private CheckBox selectAllBox;
    private TextView startView;

    private CourseRecordDownloadListAdapter listAdapter;
    /**
     * Stays null until setCourse is called; with no course the list is left empty and
     * refreshDownloadStatus does no work.
     */
    private Course course;
    /**
     * A private copy filled by setLessonList, read once per refreshDownloadList to build
     * downloadItems.
     */
    private ArrayList<DBLesson> lessonList = new ArrayList<>();
    private List<LessonDownloadItem> downloadItems = new ArrayList<>();
    /**
     * Parallel to downloadItems: index i holds the relation of the same lesson, and the whole list
     * is written back to the database after each download start.
     */
    private List<DBLessonRelation> lessonRelations = new ArrayList<>();
    /**
     * lessonType and goodsId are passed with the course id to pick the related lesson for each
     * entry in lessonList.
     */
    private int lessonType;
    private int goodsId;
    /**
     * Set in onAttach; null checks elsewhere guard calls made before attach or after detach.
     */
    private CourseRecordDownloadActivity activity;
    private TextView spaceDescView;

    private void setupListeners() {
        // Runs here, not in onCreateView's body, because it needs spaceDescView, which is bound
        // before this method is called.
        updateSpaceInfo();
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatAgent.onEvent(getContext(), "VideoDownload_clickSelectAll");
                // The box has already toggled itself when onClick fires, so its new state is the
                // requested target.
                if (selectAllBox.isChecked()) {
                    setAllSelected(true);
                } else {
                    setAllSelected(false);
                }
                listAdapter.notifyDataSetChanged();
            }
        });

        startView.setOnClickListener(this);
    }

    private void setAllSelected(boolean isSelectAll) {
        // canSetAllSelected returns true when nothing would change, for example when every
        // selectable item already matches the target or there are no selectable items at all; then
        // only the toast is shown.
        if (canSetAllSelected(isSelectAll)) {
            ToastUtil.showSimpleMessage(getContext(), "当前全选不能生效！");
            return;
        }

        setSelectAllChecked(isSelectAll);

        boolean hasSelect = false;
        // Only items that are not downloaded and are downloadable are touched; others keep their
        // flag.
        for (LessonDownloadItem item : downloadItems) {
            if (!item.hasDownloaded() && isDownloadable(item.getLesson())) {
                hasSelect = true;
                item.checked = isSelectAll;
            }
        }
        // When selecting, the button is enabled only if at least one item was eligible, e.g. a
        // list of only downloaded lessons leaves it disabled.
        if (isSelectAll) {
            setStartEnabled(hasSelect);
        } else {
            setStartEnabled(false);
        }
    }

    /**
     * Rebuilds the item list from scratch, so earlier checked flags are lost.
     */
    private void refreshDownloadList() {
        downloadItems.clear();
        lessonRelations.clear();

        if (course == null) return;
        for (int i = 0; i < lessonList.size(); i++) {
            // The lesson shown is the one related to this course, lesson type and goods id, while
            // the relation comes from the original list entry.
            DBLesson lesson = lessonList.get(i).getRelationDBLesson(course.course_id,
                    lessonType, goodsId);
            DBLessonRelation relation = lessonList.get(i).getmDBLessonRelation();
            // The application context is preferred when the fragment has a context.
            LessonDownloadItem downloadItem = getContext() != null ?
                    new LessonDownloadItem(lesson,
                            c.a(getContext().getApplicationContext()),
                            relation)
                    :
                    new LessonDownloadItem(lesson,
                            c.a(getContext()),
                            relation);
            downloadItems.add(downloadItem);
            lessonRelations.add(relation);
        }

        // Requires listAdapter, which is why onCreateView creates the adapter before calling this
        // method.
        listAdapter.setData(downloadItems);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * All three must hold: a non-zero status, a positive can-download value and a non-empty
     * package URL.
     */
    private boolean isDownloadable(DBLesson lesson) {
        return lesson.getSafeStatus() != 0 && lesson.getSafeCanDownload() > 0
                && !TextUtils.isEmpty(lesson.getPak_url());
    }

    private void startDownload() {
        StatAgent.onEvent(getContext(), "VideoDownload_clickDownloadStart");
        // The body runs on the IO thread because it touches the database and starts downloads.
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                DownloadRecordManager downloadRecordManager;
                List<Integer> downlodingLessonIds = new ArrayList<>();
                for (int i = 0; i < downloadItems.size(); i++) {
                    LessonDownloadItem downloadItem = downloadItems.get(i);
                    DBLesson lesson = downloadItem.lesson;
                    DBLessonRelation lessonRelation = lesson.getmDBLessonRelation();
                    //将勾选的未下载的放入下载队列中
                    if (downloadItem.checked) {
                        int lessonId = lesson.getSafeLesson_id();
                        downlodingLessonIds.add(lessonId);
                        String pak_url = lesson.getPak_url();
                        MyDownloadInfo downloadInfo = c
                                .a(getContext()).a(pak_url);

                        //如果已经在下载队列中不重复下载
                        //否则将其放入下载队列中
                        if (downloadInfo != null) {
                            lessonRelation.setLessonDownloadId((long) downloadInfo.a);
                            DataRepository.getInstance().getLessonRelationStorage().save(lessonRelation, AccountHelper.getUserId());
                        } else if (!downloadItem.hasDownloaded()) {
                            // A positive id marks a started download; on zero or a negative id the
                            // relation and lesson are left as they were.
                            long downloadId = downloadItem.startDownload(StoragePaths
                                    .getVideoDir(getContext()));
                            if (downloadId > 0L) {
                                lessonRelation.setLessonDownloadId(downloadId);
                                lesson.setClassName(course.name);
                                lesson.setCategoryName(course.category_name);
                            }
                        }
                        // Every processed item is unchecked whether or not a download started, so
                        // the list shows no selection afterwards.
                        downloadItem.checked = false;
                    }
                }

                //更新数据库
                DBManager.getInstance().getDBLessonRelationDao().insertOrReplaceInTx(lessonRelations);
                // Records are added only when at least one item was checked.
                if (!downlodingLessonIds.isEmpty()) {
                    downloadRecordManager = DownloadRecordManager.getInstance();
                    downloadRecordManager.addDownloadRecords(downlodingLessonIds);
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.show(getActivity());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismiss();
                        ToastUtil.showToastWithView(getContext(), R.layout.download_toast_layout, Gravity.CENTER);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismiss();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        listAdapter.notifyDataSetChanged();
                        // Posts ON_DOWNLOAD_ADD to the default EventBus after the items have been
                        // queued.
                        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_DOWNLOAD_ADD));
                        setSelectAllChecked(false);
                        setStartEnabled(false);
                        if (activity != null) {
                            activity.refreshDownloadCount();
                            activity.refreshDownloadList();
                        }
                    }
                }));
    }

    private void updateSpaceInfo() {
        StorageInfo storageInfo = StorageManager
                .getInstance(getContext(), getContext().getPackageName())
                .getStorageInfo(getContext());
        // The value from b.c is multiplied by 1024 before formatting; with no storage info the
        // text shows an empty size.
        String availableSpace = storageInfo != null ? Formatter.formatFileSize(getContext(), b.c(storageInfo.getAvailableSize()) * 1024L) : "";
        spaceDescView.setText(getString(R.string.course_record_download_available_space_string, availableSpace));
    }

    /**
     * 根据各课程的勾选状态，更新开始下载按钮和全选框的状态
     */
    public void updateSelectState() {
        boolean hasSelect = false;
        boolean isSelectAll = true;

        for (LessonDownloadItem item : downloadItems) {
            if (isDownloadable(item.getLesson())) {
                if (item.checked) {
                    hasSelect = true;
                } else if (!item.hasDownloaded()) {
                    isSelectAll = false;
                }
            }
        }
        setStartEnabled(hasSelect);
        setSelectAllChecked(isSelectAll);
    }

    public void refreshDownloadStatus() {
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Returning here emits nothing, so the adapter is not refreshed.
                if (course == null) return;
                for (int i = 0; i < downloadItems.size(); i++) {
                    LessonDownloadItem downloadItem = downloadItems.get(i);
                    String pak_url = downloadItem.lesson.getPak_url();
                    // Each item's info is replaced by what a(pak_url) returns for its URL, which
                    // may be null.
                    downloadItem.setInfo(c.a(getContext()).a(pak_url));
                }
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
                        // Runs on the main thread, as adapter changes must.
                        listAdapter.setData(downloadItems);
                        listAdapter.notifyDataSetChanged();
                    }
                }));
    }

    public boolean canSetAllSelected(boolean isAllSelect) {
        for (LessonDownloadItem item : downloadItems) {
            if (!item.hasDownloaded() && isDownloadable(item.getLesson())) {
                // The XOR is true when the item's flag differs from the target, meaning a change
                // is still possible.
                if (item.checked ^ isAllSelect) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setStartEnabled(boolean isEnabled) {
        if (isEnabled) {
            startView.setEnabled(true);
        } else {
            startView.setEnabled(false);
        }
    }

    public void setSelectAllChecked(boolean checked) {
        if (checked) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    /**
     * Copies the elements, so later changes to the caller's list are not seen.
     */
    public void setLessonList(List<DBLesson> lessonList) {
        this.lessonList.clear();
        this.lessonList.addAll(lessonList);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host of any other type throws ClassCastException here.
        this.activity = (CourseRecordDownloadActivity) activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.course_record_download_start_view) {
            startDownload();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view.
        View rootView = inflater.inflate(R.layout.course_record_download_frg_layout, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.course_record_download_frg_recycler_view);
        loadingView = (LoadingDataStatusView) rootView.findViewById(R.id.course_record_download_frg_loading_view);
        selectAllBox = (CheckBox) rootView.findViewById(R.id.course_record_download_select_total_cbx);
        startView = (TextView) rootView.findViewById(R.id.course_record_download_start_view);
        spaceDescView = (TextView) rootView.findViewById(R.id.course_record_download_space_desc);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new CourseRecordDownloadListAdapter(getContext());
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemSelectListener(new CourseRecordDownloadListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(LessonDownloadItem downloadItem) {
                // Downloaded or non-downloadable rows ignore taps, so they can never become
                // checked.
                if (downloadItem.hasDownloaded() || !isDownloadable(downloadItem.getLesson())) {
                    return;
                }
                downloadItem.checked = !downloadItem.checked;
                listAdapter.notifyDataSetChanged();
                // Recomputes the button and box from all items after each toggle.
                updateSelectState();
            }
        });
        // Lesson data and the course must already be set, since the list is built only here.
        refreshDownloadList();
        setupListeners();
        return rootView;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setCourse(Course course) {
        this.course = course;
    }
}
