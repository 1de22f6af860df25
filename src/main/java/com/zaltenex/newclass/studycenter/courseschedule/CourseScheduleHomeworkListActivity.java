/*
 * Opens a homework list for one course schedule. The lessons travel in a static map keyed by
 * schedule id, not in the Intent: start puts them into the map, and onCreate reads them back by
 * the id carried in the Intent. An empty or missing list shows only the no-data layout. Otherwise
 * the activity loads the current user's question record from the local database and builds a
 * one-page pager holding a HomeworkListFragment. It then listens for local broadcasts that push a
 * freshly queried record into the visible fragment. Tapping a lesson in the fragment opens its
 * homework entry screen.
 */
package com.zaltenex.newclass.studycenter.courseschedule;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseScheduleHomeworkListAdapter;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseScheduleHomeworkListActivity extends AppBaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout noDataLayout;
    private TextView errorText;
    private ImageView errorImage;

    private static final String SCHEDULE_ID_KEY = "schedule";
    private static final String GOODS_ID_KEY = "extra_goods_id";
    /**
     * Shared by every instance and written before launch by start. A second start with the same
     * schedule id replaces the earlier list, and onDestroy removes the entry once the screen
     * finishes.
     */
    public static HashMap<Integer, List<DBScheduleLesson>> lessonsByScheduleId = new HashMap<>(1);

    private List<DBScheduleLesson> lessons;
    private int scheduleId;
    /**
     * Filled in setupPager before the adapter exists, so both getItem and instantiateItem can hand
     * it to the fragment.
     */
    DBQuestionRecord questionRecord;

    private int goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homewrok_list);
        initViews();
        // Both ids default to 0 when the extra is absent, so a launch without start looks up key 0
        // in the map.
        scheduleId = getIntent().getIntExtra(SCHEDULE_ID_KEY, 0);
        goodsId = getIntent().getIntExtra(GOODS_ID_KEY, 0);
        lessons = lessonsByScheduleId.get(scheduleId);
        // This path returns before the receiver is registered and before the pager gets an
        // adapter, so refreshReceiver never fires here. Clearing the click listener makes the
        // placeholder inert.
        if (lessons == null || lessons.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            errorText.setText("老师暂未下发作业");
            errorImage.setImageResource(R.mipmap.icon_empty_data);
            noDataLayout.setOnClickListener(null);
            return;
        }

        // Local broadcasts only, so this reaches senders in the same process that use
        // LocalBroadcastManager.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_homework_finish");
        intentFilter.addAction("action_save_quetion_record");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);
        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        // Drops this schedule's entry once the screen is finished, so the static map does not
        // keep lesson lists after it is gone. A screen recreated after a rotation reads it again.
        if (isFinishing()) {
            lessonsByScheduleId.remove(scheduleId);
        }
    }

    private void initViews() {
        viewPager = (ViewPager)findViewById(R.id.pager);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        noDataLayout = findViewById(R.id.rl_no_data);
        errorText = findViewById(R.id.tv_error_page_desc);
        errorImage = findViewById(R.id.iv_error_page);
    }

    private void setupPager() {
        // The query template carries only the current user id and source 1. Whatever the local
        // database returns, including null, becomes the record later handed to the fragment.
        DBQuestionRecord questionRecord = new DBQuestionRecord();
        questionRecord.setUserId(AccountHelper.getUserId());
        questionRecord.setSource(1);
        this.questionRecord = DataApiFactory.getInstance().getLocalDbApi().queryQuestionRecord(questionRecord);
        // With a single page the tab strip is hidden, but setupWithViewPager is still called so
        // the tab layout follows the adapter.
        tabLayout.setVisibility(View.GONE);
        HomeworkPagerAdapter pagerAdapter = new HomeworkPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the save-record action passes this test. The finish action fails the first
            // half, and any other action fails the second. The record is re-queried with the same
            // template as setupPager, set on the fragment at the current page, and then the list
            // is redrawn.
            if (!action.equals("action_homework_finish") && action.equals("action_save_quetion_record")) {
                DBQuestionRecord questionRecord = new DBQuestionRecord();
                questionRecord.setUserId(AccountHelper.getUserId());
                questionRecord.setSource(1);
                DBQuestionRecord dbQuestionRecord = DataApiFactory.getInstance().getLocalDbApi().queryQuestionRecord(questionRecord);
                HomeworkListFragment fragment = 
                        (HomeworkListFragment) ((HomeworkPagerAdapter)viewPager.getAdapter()).getFragment(viewPager.getCurrentItem());
                fragment.setQuestionRecord(dbQuestionRecord);
                fragment.refreshAdapter();
            }
        }
    };


    public class HomeworkPagerAdapter extends FragmentPagerAdapter {
        /**
         * Maps a page position to the tag the fragment manager gave that page's fragment. It is
         * filled in instantiateItem and read by getFragment.
         */
        private SparseArray fragmentTags = new SparseArray(2);
        /**
         * Loaded when the adapter is created. Because getCount is 1, only index 0 is ever read by
         * getPageTitle.
         */
        private String[] lessonTypes = getResources().getStringArray(R.array.lesson_type);
        public HomeworkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns null for a position whose fragment has not yet passed through instantiateItem.
         * Otherwise it looks the fragment up by its recorded tag in the activity's fragment
         * manager.
         */
        public Fragment getFragment(int position){
            String tag = (String)fragmentTags.get(position);
            if (TextUtils.isEmpty(tag)){
                return null;
            } else {
                return getSupportFragmentManager().findFragmentByTag(tag);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // The record and lessons are passed in here. A fragment that the manager restores
            // without getItem gets them in instantiateItem.
            HomeworkListFragment fragment = HomeworkListFragment.newInstance(goodsId);
            fragment.setQuestionRecord(questionRecord);
            fragment.setLessons(lessons);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at one page, whatever the lesson_type array holds.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lessonTypes[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment){
                // The tag is recorded for both newly made and restored fragments, so getFragment
                // works after recreation too.
                fragmentTags.put(position, ((Fragment)object).getTag());
            }
            if (object instanceof HomeworkListFragment) {
                // A fragment the manager restored after a rotation was never given them by getItem.
                ((HomeworkListFragment) object).setQuestionRecord(questionRecord);
                ((HomeworkListFragment) object).setLessons(lessons);
            }
            return object;
        }
    }

    /**
     * The list goes into the static map before startActivity, so it is already there when the new
     * activity's onCreate reads it by scheduleId.
     */
    public static void start(Context context, List<DBScheduleLesson> lessons,int scheduleId, int goodsId) {
        Intent intent = new Intent(context, CourseScheduleHomeworkListActivity.class);
        lessonsByScheduleId.put(scheduleId, lessons);
        intent.putExtra(SCHEDULE_ID_KEY, scheduleId);
        intent.putExtra(GOODS_ID_KEY, goodsId);
        context.startActivity(intent);
    }

    /**
     * Lists the lessons of one schedule. The record and lessons arrive through setters that may
     * run before or after the view exists. Each setter stores the value and updates the adapter
     * only if onCreateView has already built it.
     */
    public static class HomeworkListFragment extends AppBaseFragment implements AdapterView.OnItemClickListener {


        private static final String goodsIdKey = "goods_id";
        private static final String courseIdKey = "course_id";
        private List<DBScheduleLesson> lessons = new ArrayList<>(0);
        private CourseScheduleHomeworkListAdapter adapter;
        private ListView listView;
        DBQuestionRecord questionRecord;
        private int goodsId;

        /**
         * The goods id goes into the arguments bundle, which survives recreation, and onCreate
         * reads it back. The record and lessons are not in the bundle and have to be set again by
         * the activity.
         */
        public static HomeworkListFragment newInstance(int goodsId) {
            HomeworkListFragment fragment = new HomeworkListFragment();

            Bundle bundle = new Bundle(1);
            bundle.putInt(goodsIdKey, goodsId);
            fragment.setArguments(bundle);
            return fragment;
        }

        public void refreshAdapter() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        public void setQuestionRecord(DBQuestionRecord record) {
            this.questionRecord = record;
            if (adapter != null) {
                adapter.setQuestionRecord(record);
            }
        }

        /**
         * Replaces the contents of the fragment's own list rather than the reference. The list
         * handed to the adapter in onCreateView therefore stays the same object, and a null
         * argument throws in addAll.
         */
        public void setLessons(@NonNull List<DBScheduleLesson> lessons) {
            this.lessons.clear();
            this.lessons.addAll(lessons);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }


        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            goodsId = getArguments().getInt(goodsIdKey);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // The adapter is built here from whatever record and lessons were set so far. Before
            // this runs, setQuestionRecord and setLessons only store their values.
            View view = inflater.inflate(R.layout.fragment_homework_list, null);
            listView = (ListView) view.findViewById(R.id.list_view);
            adapter = new CourseScheduleHomeworkListAdapter(getActivity());
            adapter.setQuestionRecord(questionRecord);
            adapter.setData(lessons);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            return view;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Logs two stat events, then opens the homework entry with the lesson's ids and the
            // fragment's goodsId. The fourth and fifth arguments are always null and 0. The
            // completion flag is true only when getLessonWorkStatus is exactly 1.
            DBScheduleLesson lesson = adapter.getItem(position);
            StatAgent2.onEvent(getContext(), "LessonsHomework_clickLessons");
            StatAgent2.onEvent(getActivity(), "LearningCenter_Do_Homework");
            ScheduleLessonHomeworkAnswerActivity.openHomeworkEntry(getActivity(),
                        lesson.getHqProductId(),
                        lesson.getLessonId(),
                        lesson.getHqLessonId(),
                        null,
                        0,
                        lesson.getHomeworkProgress(),
                        goodsId,
                        lesson.getRelationId(),
                        lesson.getLessonWorkStatus() == 1, lesson.getScheduleId(), lesson.getStageId(), lesson.getRelationType(), lesson.getCategoryId(),lesson.getDeadline());
        }
    }
}
