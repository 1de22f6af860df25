/*
 * Shows the categories downloaded for one good as a vertical list. The good comes in as a
 * Parcelable extra, or from the saved state after recreation, and its name fills the header. A
 * CategoryPresenterImpl, built from the download manager and the database session, is asked for
 * the categories of the good's goodsId. Its results arrive through showCategories, which fills the
 * activity-owned SparseArray that the adapter reads on every bind. Tapping a row records a stat
 * event and opens DownloadedCourseActivity with the good and that row's record code.
 */
package com.zaltenex.newclass.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.database.DBManager;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.download.bean.DownloadGood;
import com.zaltenex.newclass.download.bean.DownloadRecord;
import com.zaltenex.newclass.utils.SizeFormatter;
import com.zaltenex.newclass.utils.SparseArrayUtils;
import com.halzhang.android.download.DownloadManager;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.widgets.ListDividerDecoration;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

/**
 * 已下载课程页
 */
public class DownloadedCategoryActivity extends AppBaseActivity implements GoodsRepository.CategoryView {
    /**
     * Good whose categories are listed; the activity cannot run without it and finishes when it is
     * missing.
     */
    private DownloadGood downloadGood;
    private CategoryPresenterImpl presenter;

    /**
     * One key serves start, onCreate and onSaveInstanceState, so the extra written by start and
     * the saved copy are read back the same way.
     */
    private static final String EXTRA_DOWNLOAD_GOOD = "extra_download_good";
    /**
     * Filled by showCategories and read by the adapter; rows map to SparseArray indices, not keys,
     * so they run in ascending key order.
     */
    private SparseArray<DownloadRecord> categories = new SparseArray<>();
    private CategoryAdapter adapter;

    @Override
    public boolean isActive() {
        // Reports the view as live until finish has been called.
        return !isFinishing();
    }

    @Override
    public void setPresenter(GoodsRepository.CategoryPresenter presenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadGood = getIntent().getParcelableExtra(EXTRA_DOWNLOAD_GOOD);
        // The intent extra wins; the saved copy is only a fallback for when the intent lacks one.
        if (downloadGood == null && savedInstanceState != null) {
            downloadGood = savedInstanceState.getParcelable(EXTRA_DOWNLOAD_GOOD);
        }
        // Without a good nothing can be loaded or titled, so the activity finishes before
        // inflating any layout.
        if (downloadGood == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_downloaded_category);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
        // The adapter is attached before loadCategories runs, so showCategories finds it set even
        // if results arrive at once.
        adapter = new CategoryAdapter();
        recyclerView.setAdapter(adapter);

        TextView goodNameText = findViewById(R.id.tv_header_good_name);
        goodNameText.setText(downloadGood.goodsName);

        presenter = new CategoryPresenterImpl(DownloadManager.getInstance(this),
                DBManager.getInstance().getSession(), this);
        presenter.loadCategories(downloadGood.goodsId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (downloadGood != null) {
            outState.putParcelable(EXTRA_DOWNLOAD_GOOD, downloadGood);
        }
    }

    public static void start(Context context, DownloadGood downloadGood) {
        Intent intent = new Intent(context, DownloadedCategoryActivity.class);
        intent.putExtra(EXTRA_DOWNLOAD_GOOD, downloadGood);
        context.startActivity(intent);
    }

    @Override
    public void showCategories(SparseArray<DownloadRecord> downloadedCategories) {
        // The adapter reads categories on each bind, so once the loaded records are copied in, a
        // full notifyDataSetChanged redraws every row.
        SparseArrayUtils.copy(downloadedCategories, categories);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable e) {
        Logger.error(this, e);
    }

    private class CategoryAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof CategoryViewHolder) {
                // Position is an index into the SparseArray; with keys 7 and 3, row 0 shows the
                // record keyed 3.
                DownloadRecord downloadRecord = categories.valueAt(position);
                CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
                holder.categoryName.setText(downloadGood.cover);
                holder.courseName.setText(downloadRecord.name);
                // Count label; a count of 5 reads 已下载5.
                holder.downloadCount.setText("已下载" + downloadRecord.count);
                SizeFormatter sizeFormatter = new SizeFormatter(downloadRecord.timestamp);
                holder.totalSize.setText("| " + sizeFormatter.format());
                // The row index is kept on the view so the single listener made in the view holder
                // knows which row was tapped; each bind rewrites it, so recycled views stay
                // correct.
                holder.itemView.setTag(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_downloaded_good_category, viewGroup, false);
            return new CategoryViewHolder(view);
        }

        private class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView categoryName;
            TextView courseName;
            TextView downloadCount;
            TextView totalSize;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                categoryName = itemView.findViewById(R.id.tv_second_category_name);
                courseName = itemView.findViewById(R.id.tv_course_name);
                downloadCount = itemView.findViewById(R.id.tv_count);
                totalSize = itemView.findViewById(R.id.tv_total_size);

                // Made once per holder; it reads the position tag at tap time instead of capturing
                // a position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatAgent2.onEvent(getApplicationContext(), "DownloadedCourses_clickCourses");
                        int position = (int) v.getTag();
                        // Looks up the record by the same index used during binding.
                        DownloadRecord record = categories.valueAt(position);
                        DownloadedCourseActivity.start(v.getContext(), downloadGood, record.code);
                    }
                });
            }
        }
    }
}
