/*
 * Opens with a Course and a goods id from start(). It reads that course's stored lessons from the
 * local database and gives each lesson type present its own CourseRecordDownloadFragment in a
 * ViewPager. The fragments list is what the pager adapter serves, and refreshDownloadList walks it
 * to make each attached tab reload its download state. On recreation the restored tabs are removed
 * first, so the pager shows only the fragments built in this onCreate.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonDao;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.ActivityCourseRecordDownloadBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Picks lessons of one course to download: one CourseRecordDownloadFragment per lesson type
 * (recorded, live), the tabs shown only when the course has both.
 */
public class CourseRecordDownloadActivity extends AppBaseActivity {
    private static final String EXTRA_COURSE = "extra_course";
    private static final String EXTRA_GOODS_ID = "extra_goods_id";
    private static final String EXTRA_CATEGORY_ID = "extra_category_id";

    private ActivityCourseRecordDownloadBinding binding;
    private final List<CourseRecordDownloadFragment> fragments = new ArrayList<>();

    public static void start(Context context, Course course, int goodsId, int categoryId) {
        Intent intent = new Intent(context, CourseRecordDownloadActivity.class);
        // The course goes in as a Serializable extra, and onCreate casts it back from
        // getSerializableExtra.
        intent.putExtra(EXTRA_COURSE, course);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored tabs carry no course or lessons; drop them so the adapter attaches fresh ones.
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment restored : manager.getFragments()) {
                if (restored instanceof CourseRecordDownloadFragment) {
                    transaction.remove(restored);
                }
            }
            // Committed synchronously before the adapter is set, so the pager cannot find the old
            // tabs by tag and reuse them. Allowing state loss avoids the exception that a commit
            // after state save would throw.
            transaction.commitNowAllowingStateLoss();
        }
        binding = ActivityCourseRecordDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Course course = (Course) getIntent().getSerializableExtra(EXTRA_COURSE);
        // A missing goods id reads as 0.
        int goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
        // With no course the title keeps its default, no lessons are read, and the pager has no
        // pages.
        if (course != null) {
            binding.titleBar.setTitle(course.name);
        }
        // Lessons stored for the course, grouped by lesson type in ascending order.
        TreeMap<Integer, List<DBLesson>> groups = new TreeMap<>();
        if (course != null) {
            // Only lessons whose course id matches course.course_id are read.
            List<DBLesson> lessons = DBManager.getInstance().getDBLessonDao().queryBuilder()
                    .where(DBLessonDao.Properties.Course_id.eq(course.course_id)).list();
            for (DBLesson lesson : lessons) {
                // If types 2 then 1 are found in that order, the TreeMap still keys them 1, 2, so
                // type 1 becomes tab 0.
                List<DBLesson> group = groups.get(lesson.getLessonType());
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(lesson.getLessonType(), group);
                }
                group.add(lesson);
            }
        }
        // Fragments are added in ascending type order. Each fragment gets the shared course and
        // goods id, plus only the lessons of its own type.
        for (Integer type : groups.keySet()) {
            CourseRecordDownloadFragment fragment = new CourseRecordDownloadFragment();
            fragment.setCourse(course);
            fragment.setGoodsId(goodsId);
            fragment.setLessonType(type);
            fragment.setLessonList(groups.get(type));
            fragments.add(fragment);
        }
        // Titles are picked by pager position, not lesson type: tab 0 gets titles[0] whatever its
        // type, and a position past the array gets no title.
        final String[] titles = getResources().getStringArray(R.array.lesson_type);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance built above; the adapter asks for it only when no fragment
                // for the position is already attached.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position < titles.length ? titles[position] : null;
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The tab strip shows only with two or more lesson types; with one type the single page
        // fills the pager.
        binding.tabLayout.setVisibility(fragments.size() >= 2 ? View.VISIBLE : View.GONE);
    }

    /** The layout's badge is a plain divider under the title, so there is no count to redraw. */
    public void refreshDownloadCount() {
    }

    /** Every tab re-reads its lessons' download state. */
    public void refreshDownloadList() {
        for (CourseRecordDownloadFragment fragment : fragments) {
            // A tab the pager has not attached yet is skipped.
            if (fragment.isAdded()) {
                fragment.refreshDownloadStatus();
            }
        }
    }
}
