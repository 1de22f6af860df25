/*
 * Lists the courses that have homework lessons and opens the lesson list for the course the user
 * taps. onCreate reads the course ids and goods id from the intent, creates a WrongLessonPresenter
 * for this view, and calls loadData. loadData shows a loading dialog and asks the presenter for
 * lessons, and showLessons or showError then dismisses that dialog. showLessons turns the
 * SparseArray keyed by course id into parallel lists of names and ids for the adapter. The title
 * bar's right button opens WrongCollectActivity with the same ids, and tapping the status view
 * retries the load.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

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

import com.velrono.data.models.LessonListModel;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.studycenter.wrongcollect.WrongCollectActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.widgets.ListDividerDecoration;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

public class HomeworkCourseListActivity extends AppBaseActivity implements
        WrongHomeworkContract.View2 {
    /**
     * These keys are shared by start and onCreate.
     */
    private final static String EXTRA_COURSE_IDS = "extra_course_ids";
    private final static String EXTRA_GOODS_ID = "extra_goods_id";
    private RecyclerView recyclerView;
    private LoadingDataStatusView statusView;
    private CourseAdapter adapter;
    private List<String> courseNames = new ArrayList<>(0); //课程名
    /**
     * Kept parallel to courseNames: index i of each list describes the same row.
     */
    private List<Integer> courseIdsByRow = new ArrayList<>(0);
    /**
     * Holds the latest result so that row clicks can look up the lessons for a course id.
     */
    private SparseArray<List<LessonListModel>> lessonsByCourse;

    private WrongLessonPresenter presenter;
    private ArrayList<Integer> courseIds;
    private int goodsId;

    private void loadData() {
        LoadingDialogUtils.showLoading(this);
        presenter.loadLessons(courseIds, goodsId);
    }

    public static void start(Context context, ArrayList<Integer> courseIds, int goodsId) {
        Intent i = new Intent(context, HomeworkCourseListActivity.class);
        i.putExtra(EXTRA_COURSE_IDS, courseIds);
        i.putExtra(EXTRA_GOODS_ID, goodsId);
        context.startActivity(i);
    }

    /**
     * The presenter is built in onCreate instead, so this callback ignores its argument.
     */
    @Override
    public void setPresenter(WrongHomeworkContract.Presenter presenter) {
    }

    @Override
    public boolean isActive() {
        // Reports false once finish has been called on this activity.
        return !isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_course_list);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar view) {
                WrongCollectActivity.start(v.getContext(), courseIds, goodsId);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        statusView = (LoadingDataStatusView) findViewById(R.id.status_view);
        // Hidden until a load returns an empty or failed result.
        statusView.setVisibility(View.GONE);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error view repeats the whole load.
                loadData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new ListDividerDecoration(this, 1));
        adapter = new CourseAdapter();
        recyclerView.setAdapter(adapter);

        // courseIds is null if the extra is absent, and goodsId defaults to 0.
        courseIds = getIntent().getIntegerArrayListExtra(EXTRA_COURSE_IDS);
        goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
        presenter = new WrongLessonPresenter(this);

        // Runs last, after the adapter and presenter exist, since results are written straight
        // into them.
        loadData();
    }

    @Override
    public void showLessons(SparseArray<List<LessonListModel>> lessonsByCourse) {
        this.lessonsByCourse = lessonsByCourse;
        int count = lessonsByCourse.size();

        // Names are rebuilt on each load. Names follow keyAt order, which for a SparseArray is
        // ascending course id. A row position is later mapped back through courseIdsByRow, which is
        // filled alongside the names.
        courseNames.clear();
        courseIdsByRow.clear();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                int courseId = this.lessonsByCourse.keyAt(i);
                // Courses missing from the local database are skipped, so there can be fewer rows
                // than keys. For example, keys 12, 40 and 57 with 40 missing give courseIdsByRow
                // [12, 57], and row 1 opens course 57. If every course is missing, the list is
                // empty but no empty view is shown.
                Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(courseId, AccountHelper.getUserId());
                if (course != null) {
                    courseNames.add(course.name);
                    courseIdsByRow.add(courseId);
                }
            }
            adapter.notifyDataSetChanged();

            recyclerView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        } else { //无课程，显示空页面
            recyclerView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.showEmptyView("本科目中还没有课后作业呢。");
        }

        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public void showError(Throwable throwable) {
        // Hides the list and shows the network error view, which is also the retry target.
        recyclerView.setVisibility(View.GONE);
        statusView.showNetErrorView();
        LoadingDialogUtils.dismissLoading();
    }

    private class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

        @Override
        public void onBindViewHolder(CourseViewHolder holder, int position) {
            holder.title.setText(courseNames.get(position));
            // The row position is stored as the tag because the click listener is created once per
            // holder and must read the row it is currently bound to.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return courseNames.size();
        }

        @Override
        public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_simple_text_arrow, parent, false);
            return new CourseViewHolder(v);
        }

        class CourseViewHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public CourseViewHolder(View itemView) {
                super(itemView);

                title = (TextView) itemView.findViewById(R.id.text);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatAgent2.onEvent(getApplicationContext(), "LessonsHomework_clickProduct");
                        // Reads the position stored by onBindViewHolder, so a recycled holder
                        // opens the row it currently shows.
                        int position = (Integer) v.getTag();
                        // Maps the row to the course id recorded with its name.
                        int courseId = courseIdsByRow.get(position);
                        // Fetches this course's lessons from the latest load and passes them on
                        // with the course and goods ids.
                        List<LessonListModel> lessons = lessonsByCourse.get(courseId);
                        HomeworkListActivity.startWithLessons(v.getContext(), (ArrayList<LessonListModel>) lessons,
                                courseId, goodsId);
                    }
                });
            }
        }
    }
}
