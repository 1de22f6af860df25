/*
 * Lists the downloaded courses of one good grouped into titled sections, and offers a manage mode
 * for deleting several at once. onCreate builds the adapter over the activity's sections list,
 * then a CoursePresenterImpl is asked for the courses of the good's goodsId; results arrive in
 * showCourses, which refills that same list and resets the selection. The adapter flattens all
 * sections into one position range and keeps checked positions in a SparseIntArray, published
 * through LiveData so the activity keeps the delete and select-all buttons in step. Deletion runs
 * on an IO thread, then posts a BusMessage that this activity, registered on EventBus, also
 * receives and answers with a reload.
 */
package com.zaltenex.newclass.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.database.DBManager;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.download.bean.DownloadGood;
import com.zaltenex.newclass.download.bean.DownloadProgressInfo;
import com.zaltenex.newclass.message.BusMessage;
import com.zaltenex.newclass.message.MessageKey;
import com.halzhang.android.download.DownloadManager;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.platform.utils.FileSizeUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 已下载的分类课程列表，支持多选删除
 */
public class DownloadedCategoryCourseActivity extends AppBaseActivity implements CategoryCourseContract.CourseView2 {

    private static final String TAG = "DownloadedCategoryCourse";
    private CoursePresenterImpl presenter;
    private CourseAdapter adapter;

    private DownloadGood good;
    private TextView selectButton;
    private TextView deleteButton;
    /**
     * Shared by reference with the adapter, whose constructor stores this list; showCourses
     * refills it in place, since assigning a new list would leave the adapter showing the old one.
     */
    private List<Pair<String, List<DownloadProgressInfo>>> sections = new ArrayList<>(0);
    /**
     * Holds the good's goodsId, the key every reload passes to loadCourses.
     */
    private int categoryId;

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void setPresenter(CategoryCourseContract.CoursePresenter presenter) {

    }

    @Override
    public void showCourses(List<Pair<String, List<DownloadProgressInfo>>> courses) {
        // A null or empty result leaves the list empty, giving zero rows.
        sections.clear();
        if (courses != null && courses.size() > 0) {
            sections.addAll(courses);
        }
        // Checked positions refer to the old list, so they are dropped with every reload.
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_category_course);
        // The key must match the one written by start.
        good = getIntent().getParcelableExtra("extra_download_good");
        // Without a good there is nothing to title or load, so the user is told and the activity
        // closes before any view is wired.
        if (good == null) {
            ToastUtil.showSimpleMessage(this, "打开失败，请重试");
            finish();
            return;
        }
        selectButton = findViewById(R.id.tv_select);
        deleteButton = findViewById(R.id.tv_delete);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter's categoryId is filled from goodsType, and that value is what row taps pass
        // to AlreadyDownloadDetailActivity.
        adapter = new CourseAdapter(sections, good.goodsType);
        recyclerView.setAdapter(adapter);

        final TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                // Leaving manage mode clears the checks first; the LiveData update resets the
                // buttons, and the rebind hides every checkbox.
                if (adapter.isSelectMode()) {
                    adapter.clearSelection();
                    adapter.setSelectMode(false);
                    adapter.notifyDataSetChanged();
                    titleBar.setRightText("管理");
                    findViewById(R.id.g_bottom).setVisibility(View.GONE);
                } else {
                    // Entering manage mode only needs a rebind, since onBindViewHolder shows the
                    // checkboxes whenever select mode is on.
                    adapter.setSelectMode(true);
                    adapter.notifyDataSetChanged();
                    titleBar.setRightText("取消");
                    findViewById(R.id.g_bottom).setVisibility(View.VISIBLE);
                }
            }
        });
        titleBar.setTitle(good.goodsName);

        categoryId = good.goodsId;
        presenter = new CoursePresenterImpl(DownloadManager.getInstance(this), DBManager.getInstance().getSession(), this);
        presenter.loadCourses(categoryId);

        // Runs on each setValue from the adapter, which always passes its checkedPositions, so the
        // count is simply that array's size.
        adapter.checkedLiveData.observe(this, new Observer<SparseIntArray>() {
            @Override
            public void onChanged(@Nullable SparseIntArray sparseIntArray) {
                int checkedCount;
                if (sparseIntArray == null) {
                    checkedCount = 0;
                } else {
                    checkedCount = sparseIntArray.size();
                }

                // No checks disables delete; otherwise the label carries the count, so three
                // checked rows read 删除(3).
                if (checkedCount == 0) {
                    deleteButton.setText("删除");
                    deleteButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selector_download_enable_text_color));
                    deleteButton.setEnabled(false);
                } else {
                    deleteButton.setEnabled(true);
                    deleteButton.setTextColor(-2072219);
                    deleteButton.setText("删除(" + checkedCount + ")");
                }

                // The label flips once every row is checked; on an empty list both counts are 0,
                // so it also reads 取消全选.
                if (checkedCount == adapter.getItemCount()) {
                    // 全取消
                    selectButton.setText("取消全选");
                } else {
                    selectButton.setText("全选");
                }
            }
        });
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleSelectAll changes only the checked set, so a rebind is needed for the
                // checkboxes to show it.
                adapter.toggleSelectAll();
                adapter.notifyDataSetChanged();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadSelectedCourses();
            }
        });

        // Registered so onEventMainThread hears update messages, including the one posted after
        // this screen's own delete; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Deletes the checked courses: for each checked position it takes the item and, for j from 0
     * below retryCount, passes completedIds[j] and pendingIds[j] with the item's failed, finished
     * and total values to presenter.deleteDownload. Both id lists must therefore hold at least
     * retryCount entries.
     */
    private void downloadSelectedCourses() {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                int size = adapter.checkedPositions.size();
                for (int i = 0; i < size; i++) {
                    int position = adapter.checkedPositions.keyAt(i);
                    DownloadProgressInfo progressInfo = (DownloadProgressInfo) adapter.getItem(position);
                    // Positions past the end of the list give null and are skipped.
                    if (progressInfo == null) continue;
                    for (int j = 0; j < progressInfo.retryCount; j++) {
                        long downloadId = progressInfo.completedIds.get(j);

                        DownloadManager downloadManager = DownloadManager.getInstance(getApplicationContext());
                        // The download record is looked up before deleteDownload runs, and its
                        // filePath is used only when the delete reports success and a record was
                        // found.
                        MyDownloadInfo downloadInfo = downloadManager.getDownloadInfo(downloadId);
                        boolean deleted = presenter.deleteDownload(progressInfo.failed, progressInfo.finished,
                                progressInfo.total, progressInfo.pendingIds.get(j), downloadId);
                        if (deleted) {
                            if (downloadInfo != null)
                                o.v.a.a.b.b.a(downloadInfo.filePath);
                        }
                    }
                }
                // A single true is emitted after every checked item has been handled.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                LoadingDialogUtils.show(DownloadedCategoryCourseActivity.this, false);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Some entries may already be gone when an error occurs, so the list is
                        // still broadcast and reloaded. The selection is dropped by the reload.
                        Logger.warn(this, "onError: ", e);
                        EventBus.getDefault().post(new BusMessage(MessageKey.KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE));
                        LoadingDialogUtils.dismiss();
                        adapter.notifyDataSetChanged();
                        presenter.loadCourses(categoryId);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Other screens are told about the change, then the selection is dropped
                        // and the list reloaded, since the flat positions no longer match the
                        // shortened list.
                        EventBus.getDefault().post(new BusMessage(MessageKey.KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE));
                        LoadingDialogUtils.dismiss();
                        adapter.clearSelection();
                        adapter.notifyDataSetChanged();
                        presenter.loadCourses(categoryId);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, balancing the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showLoadError(Throwable e) {
        // Only the message text is written to the log.
        Logger.warn(this, "onGetDownloadedCategoryCourseFailure: ", e.getMessage());
    }

    /**
     * EventBus calls this on the main thread; an update message reloads the list for this good.
     */
    public void onEventMainThread(BusMessage message) {
        switch (message.key) {
            case KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE:
                presenter.loadCourses(categoryId);
                break;
        }
    }

    /**
     * Each position is one course; there are no separate header rows, and the section title sits
     * inside the item view, shown only on the first course of each section.
     */
    private static class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder>
            implements SectionIndexer {

        private List<Pair<String, List<DownloadProgressInfo>>> sections;
        private int categoryId;
        private boolean selectMode;
        /**
         * Keys are flat positions and values repeat the key without being read; the keys go stale
         * whenever the list changes, which is why every reload clears them.
         */
        private SparseIntArray checkedPositions = new SparseIntArray(0);
        /**
         * Always given the same checkedPositions instance; each setValue still notifies the
         * observer.
         */
        private MutableLiveData<SparseIntArray> checkedLiveData;

        /**
         * Walks the sections adding their sizes until position falls inside one. With sizes [2,
         * 3], position 3 passes section 0 (0 to 1), lands in section 1 (2 to 4) and returns its
         * item at index 1; a position of 5 or more returns null.
         */
        @Nullable
        private Object getItem(int position) {
            int headerPositionAbs = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= headerPositionAbs && position < headerPositionAbs + sections.get(i).second.size()) {
                    int contentPosition = position - headerPositionAbs;
                    return sections.get(i).second.get(contentPosition);
                } else {
                    headerPositionAbs += sections.get(i).second.size();
                }
            }
            return null;
        }

        private class CourseViewHolder extends RecyclerView.ViewHolder {
            TextView categoryName;
            TextView courseName;
            TextView downloadCount;
            TextView totalSize;
            CheckBox selectBox;

            public CourseViewHolder(@NonNull View itemView) {
                super(itemView);
                categoryName = itemView.findViewById(R.id.tv_category_name);
                courseName = itemView.findViewById(R.id.tv_course_name);
                downloadCount = itemView.findViewById(R.id.tv_download_count);
                totalSize = itemView.findViewById(R.id.tv_total_size);
                selectBox = itemView.findViewById(R.id.cb_select);

                // Also fires when onBindViewHolder calls setChecked, which only re-puts or
                // re-removes the same key; a view with no position tag yet is ignored.
                selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
                        Object obj = checkBox.getTag(R.id.tag_position);
                        if (obj != null) {
                            int position = (int) obj;
                            if (checked) {
                                checkedPositions.put(position, position);
                            } else {
                                int index = checkedPositions.indexOfKey(position);
                                if (index > -1) {
                                    checkedPositions.removeAt(index);
                                }
                            }
                            // Publishing after every change keeps the activity's buttons in step.
                            checkedLiveData.setValue(checkedPositions);
                        }
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In manage mode a tap toggles the checkbox, which goes through the change
                        // listener above; otherwise the course bound to this row opens its detail
                        // screen.
                        if (isSelectMode()) {
                            selectBox.toggle();
                        } else {
                            DownloadProgressInfo progressInfo = (DownloadProgressInfo) v.getTag();
                            AlreadyDownloadDetailActivity.launchDetail(v.getContext(), progressInfo.pendingIds,
                                    progressInfo.failed, progressInfo.finished, progressInfo.total,
                                    progressInfo.path, progressInfo.priority, categoryId);
                        }
                    }
                });
            }

            public void hideSectionHeader() {
                itemView.findViewById(R.id.g_section).setVisibility(View.GONE);
            }

            public void showSectionHeader() {
                itemView.findViewById(R.id.g_section).setVisibility(View.VISIBLE);
            }
        }

        private CourseAdapter(List<Pair<String, List<DownloadProgressInfo>>> sections, int goodsType) {
            this.sections = sections;
            this.categoryId = goodsType;
            this.checkedLiveData = new MutableLiveData<>();
        }

        boolean isSelectMode() {
            return selectMode;
        }

        /**
         * Marks every position from 0 to getItemCount() - 1.
         */
        void selectAll() {
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                checkedPositions.put(i, i);
            }
            checkedLiveData.setValue(checkedPositions);
        }

        void clearSelection() {
            checkedPositions.clear();
            checkedLiveData.setValue(checkedPositions);
        }

        void toggleSelectAll() {
            // All checked clears; anything less checks all, so 3 of 5 checked becomes 5 of 5.
            if (checkedPositions.size() == getItemCount()) {
                // 全取消
                clearSelection();
            } else {
                selectAll();
            }
        }

        @NonNull
        @Override
        public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CourseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_downloaded_category_course, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
            // A position outside every section binds nothing and leaves the view as it was.
            DownloadProgressInfo progressInfo = (DownloadProgressInfo) getItem(position);
            if (progressInfo == null) return;
            int sectionIndex = getSectionForPosition(position);
            int positionForSection = getPositionForSection(sectionIndex);
            // The header shows only on a section's first row: with sizes [2, 3], position 2 maps
            // to section 1, which starts at 2, so its header shows, while position 3 hides it.
            if (positionForSection == position) {
                holder.showSectionHeader();
            } else {
                holder.hideSectionHeader();
            }
            holder.categoryName.setText(sections.get(sectionIndex).first);
            holder.courseName.setText(progressInfo.path);
            holder.totalSize.setText(FileSizeUtils.formatSize(progressInfo.startTime));
            holder.downloadCount.setText("已下载" + progressInfo.retryCount);
            holder.selectBox.setVisibility(isSelectMode() ? View.VISIBLE : View.GONE);
            // The tag is updated before setChecked, so the listener that setChecked fires records
            // the new position rather than the one this recycled view held before.
            holder.selectBox.setTag(R.id.tag_position, position);
            holder.selectBox.setChecked(checkedPositions.indexOfKey(position) > -1);
            holder.itemView.setTag(progressInfo);
        }

        @Override
        public int getItemCount() {
            // Sums the section sizes; a null list counts as zero.
            int count = 0;
            if (sections != null) {
                for (Pair<String, List<DownloadProgressInfo>> section : sections) {
                    count += section.second.size();
                }
            }
            return count;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Out-of-range indices are clamped to the first or last section.
            if (sectionIndex < 0) {
                sectionIndex = 0;
            }

            if (sectionIndex > sections.size() - 1)
                sectionIndex = sections.size() - 1;

            if (sectionIndex == 0) {
                return 0;
            }

            // Adds the sizes of all earlier sections; with sizes [2, 3], section 1 starts at 2.
            int headerPositionAbs = 0;
            int targetSectionIndex = sectionIndex;
            for (int i = 0; i < targetSectionIndex; i++) {
                headerPositionAbs += sections.get(i).second.size();
            }
            return headerPositionAbs;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Position 0 always maps to section 0 without a walk.
            if (position == 0) return 0;
            int headerPositionAbs = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= headerPositionAbs && position < headerPositionAbs + sections.get(i).second.size()) {
                    return i;
                } else {
                    headerPositionAbs += sections.get(i).second.size();
                }
            }
            // Positions past the last section fall back to section 0.
            return 0;
        }

        @Override
        public Object[] getSections() {
            String[] categoryFirstPinyin = new String[sections.size()];
            for (int i = 0; i < sections.size(); i++) {
                Pair<String, List<DownloadProgressInfo>> section = sections.get(i);
                categoryFirstPinyin[i] = section.first;
            }
            return categoryFirstPinyin;
        }

        void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;

        }

        void removeItem(int position) {
            int sectionForPosition = getSectionForPosition(position);
            int positionForSection = getPositionForSection(sectionForPosition);
            int targetPosition = position - positionForSection;
            sections.get(sectionForPosition).second.remove(targetPosition);
        }
    }

    /**
     * Writes the extra under the same literal key onCreate reads.
     */
    public static void start(Context context, DownloadGood good) {
        Intent intent = new Intent(context, DownloadedCategoryCourseActivity.class);
        intent.putExtra("extra_download_good", good);
        context.startActivity(intent);
    }
}
