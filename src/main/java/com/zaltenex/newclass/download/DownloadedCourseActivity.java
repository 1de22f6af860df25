/*
 * Lists the courses of one downloaded goods item and opens a detail screen when a course is
 * tapped. onCreate reads the goods and category from the intent, builds the RecyclerView, and asks
 * a DownloadedCoursePresenter to load courses. That presenter is built from the download manager
 * and the DAO session. Results arrive in showCourses, which refills the courses field that the
 * adapter reads by index.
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
import com.velrono.data.db.entity.DaoSession;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.download.bean.DownloadGood;
import com.zaltenex.newclass.download.bean.DownloadProgressInfo;
import com.zaltenex.newclass.utils.SparseArrayUtils;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.widgets.ListDividerDecoration;
import com.lorlanex.android.studycenter.R;

/**
 * 已下载的课程列表
 */
public class DownloadedCourseActivity extends AppBaseActivity implements CourseListContract.CourseListView {

    /**
     * Holds what the adapter shows. Rows follow this array's index order, which for a SparseArray
     * is ascending key order.
     */
    private SparseArray<DownloadProgressInfo> courses = new SparseArray();
    private CourseAdapter adapter;
    private DownloadedCoursePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_course);

        // Without the goods extra there is nothing to load, so the activity closes before any
        // list, header or presenter is set up.
        DownloadGood good = this.getIntent().getParcelableExtra("extra_download_good");
        if (good == null) {
            finish();
            return;
        }
        // Defaults to 0 when the caller left out the category.
        int categoryId = this.getIntent().getIntExtra("extra_category_id", 0);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ListDividerDecoration(this, 1));
        adapter = new CourseAdapter();
        recyclerView.setAdapter(adapter);

        TextView headerView = (TextView) findViewById(R.id.tv_header_good_name);
        headerView.setText(good.goodsName);

        com.halzhang.android.download.c downloadManager = com.halzhang.android.download.c.a(this);
        DaoSession session = DBManager.getInstance().getSession();
        presenter = new DownloadedCoursePresenter(downloadManager, session, this);
        presenter.loadCourses(good.goodsId, categoryId);
    }

    /**
     * The extra keys here must match the ones read in onCreate.
     */
    public static void start(Context context, DownloadGood good, int categoryId) {
        Intent intent = new Intent(context, DownloadedCourseActivity.class);
        intent.putExtra("extra_download_good", good);
        intent.putExtra("extra_category_id", categoryId);
        context.startActivity(intent);
    }

    @Override
    public void showCourses(SparseArray<DownloadProgressInfo> courses) {
        // The adapter reads this field directly, so the field itself is kept and the delivered
        // array is passed to SparseArrayUtils.copy along with it before the refresh.
        SparseArrayUtils.copy(courses, this.courses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isActive() {
        // Turns false once finish has been called, including the early finish when the goods extra
        // is absent.
        return !this.isFinishing();
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void setPresenter(CourseListContract.CourseListPresenter presenter) {

    }

    private class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

        @Override
        public int getItemCount() {
            return courses.size();
        }

        @Override
        public void onBindViewHolder(CourseViewHolder holder, int position) {
            // The position maps through valueAt, so row 0 is the entry with the smallest key. The
            // name view gets course.path, and the count view gets retryCount after the 已下载 prefix.
            DownloadProgressInfo course = courses.valueAt(position);
            holder.nameView.setText(course.path);
            holder.countView.setText("已下载" + course.retryCount);
            // The bound position is stored on the row so that the click listener can find its
            // course later.
            holder.itemView.setTag(position);
        }

        @Override
        public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_course, parent, false);
            return new CourseViewHolder(itemView);
        }

        private class CourseViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView countView;

            public CourseViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_course_name);
                countView = (TextView) itemView.findViewById(R.id.tv_count);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatAgent.onEvent(getApplicationContext(), "DownloadedCourses_clickProducts");
                        // Reads the position saved at bind time and looks the course up again at
                        // click time, so it uses whatever courses holds at that index now.
                        int position = (int) v.getTag();
                        DownloadProgressInfo course = courses.valueAt(position);
                        // Passes the course's pendingIds, failed, finished and total values to the
                        // detail screen.
                        AlreadyDownloadDetailActivity.launch(v.getContext(), course.pendingIds, course.failed, course.finished, course.total);
                    }
                });
            }
        }
    }
}
