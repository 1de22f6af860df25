/*
 * Shows a course's homework as one tab per lesson group, each tab a list fragment of lessons, with
 * an empty or error page when there is nothing to show. Lesson groups either arrive in the launch
 * intent or are fetched from the server by loadHomework, whose LessonSubscriber filters them,
 * stores them in lessonListModels and calls setupViewPager. The pager adapter builds or reuses a
 * HomeworkListFragment per group and pushes the shared lessonListModels and questionRecords into
 * it. A broadcast receiver registered in onCreate and removed in onDestroy reloads the question
 * records from the local database and refreshes the visible tab.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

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
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.studycenter.homework.adapter.HomeworkListAdapter;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class HomeworkListActivity extends AppBaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Empty or error page shown in place of the pager; LessonSubscriber and RetryClickListener in
     * this package set these package-private fields directly.
     */
    RelativeLayout noDataLayout;
    TextView errorDescView;
    ImageView errorImageView;

    /**
     * One entry per tab; null until supplied by the intent or the server response, and
     * setupViewPager must not run while it is null.
     */
    List<LessonListModel> lessonListModels;
    /**
     * Question records for the current user with source 1, read from the local database by
     * setupViewPager and the receiver, then handed to the fragments.
     */
    List<DBQuestionRecord> questionRecords;
    private int goodsId;
    private int courseId;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action_homework_finish")) {

            } else if (action.equals("action_save_quetion_record")) {
                // Reloads the records with the same query as setupViewPager; only the page shown
                // now is refreshed, and other pages keep their old records until the pager
                // instantiates them again.
                DBQuestionRecord dbQuestionRecord = new DBQuestionRecord();
                dbQuestionRecord.setUserId(AccountHelper.getUserId());
                dbQuestionRecord.setSource(1);
                questionRecords = DataApiFactory.getInstance().getLocalDbApi().getQuestionRecords(dbQuestionRecord);
                HomeworkPagerAdapter pagerAdapter = (HomeworkPagerAdapter) viewPager.getAdapter();
                // The adapter is absent before setupViewPager has run, and getFragment returns
                // null for a position that was never instantiated, so both cases skip the refresh.
                HomeworkListFragment fragment = pagerAdapter == null ? null : (HomeworkListFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.setQuestionRecords(questionRecords);
                    fragment.notifyAdapterChanged();
                }
            }
        }
    };

    /**
     * Fetches the homework list for courseId on an IO thread and hands the response to a new
     * LessonSubscriber on the main thread; the no-data layout is hidden first so a retry clears
     * the previous empty or error page.
     */
    final void loadHomework(final int courseId) {
        noDataLayout.setVisibility(View.GONE);
        DataApiFactory.getInstance().getServerApi().getHomeworkList(courseId, AccountHelper.getToken(), AccountHelper.getUserId(), 6, Long.valueOf(goodsId))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(HomeworkListActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LessonSubscriber(this,courseId));
    }

    private void initViews() {
        this.viewPager = (ViewPager) this.findViewById(R.id.pager);
        this.tabLayout = (TabLayout) this.findViewById(R.id.tabs);
        this.noDataLayout = (RelativeLayout) this.findViewById(R.id.rl_no_data);
        this.errorDescView = (TextView) this.findViewById(R.id.tv_error_page_desc);
        this.errorImageView = (ImageView) this.findViewById(R.id.iv_error_page);
    }

    /**
     * Rebuilds the pager from lessonListModels, which must be non-null; questionRecords is
     * refreshed first so the fragments made by the new adapter get current records.
     */
    final void setupViewPager() {
        DBQuestionRecord dbQuestionRecord = new DBQuestionRecord();
        dbQuestionRecord.setUserId(AccountHelper.getUserId());
        dbQuestionRecord.setSource(1);
        this.questionRecords = DataApiFactory.getInstance().getLocalDbApi().getQuestionRecords(dbQuestionRecord);
        // One group hides the tab strip; two or more groups show it.
        this.tabLayout.setVisibility(this.lessonListModels.size() < 2 ? View.GONE : View.VISIBLE);
        // A fresh adapter is created on each call, so a later successful load replaces the pages
        // built by an earlier one.
        HomeworkPagerAdapter pageAdapter = new HomeworkPagerAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(pageAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_homewrok_list);
        this.initViews();
        // Present only when launched through startWithLessons; startWithCourseId leaves it null,
        // which sends control to loadHomework below.
        this.lessonListModels = (List<LessonListModel>) this.getIntent().getSerializableExtra("extra_lesson_list_models");
        // Both default to 0 when absent; startWithCourseId sets no goods id, so goodsId stays 0 on
        // that path.
        this.courseId = this.getIntent().getIntExtra("extra_course_id", 0);
        this.goodsId = this.getIntent().getIntExtra("extra_goods_id", 0);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_homework_finish");
        intentFilter.addAction("action_save_quetion_record");
        // Registered here and unregistered in onDestroy; the two must stay paired, since
        // unregisterReceiver fails for a receiver that was never registered.
        this.registerReceiver(this.receiver, intentFilter);
        // A non-empty intent list builds the pager directly, an empty one shows the empty page,
        // and a missing one fetches from the server.
        if (this.lessonListModels != null) {
            if (this.lessonListModels.size() > 0) {
                this.setupViewPager();
            } else {
                this.noDataLayout.setVisibility(View.VISIBLE);
                this.errorDescView.setText("老师暂未下发作业");
                this.errorImageView.setImageResource(R.mipmap.icon_empty_data);
                this.noDataLayout.setOnClickListener((View.OnClickListener) null);
            }
        } else {
            this.loadHomework(this.courseId);
        }

        // Set after the branches above, so it replaces the null listener of the empty branch and
        // tapping the no-data page retries loadHomework; LessonSubscriber may later swap it again.
        this.noDataLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeworkListActivity.this.loadHomework(HomeworkListActivity.this.courseId);
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.receiver);
    }

    /**
     * Takes an ArrayList so the extra is Serializable; onCreate reads it back under the same key.
     */
    public static void startWithLessons(Context context, ArrayList<LessonListModel> lessonListModels, int courseId, int goodsId) {
        Intent intent = new Intent(context, HomeworkListActivity.class);
        intent.putExtra("extra_lesson_list_models", lessonListModels);
        intent.putExtra("extra_course_id", courseId);
        intent.putExtra("extra_goods_id", goodsId);
        context.startActivity(intent);
    }

    public static void startWithCourseId(Context context, int courseId) {
        Intent intent = new Intent(context, HomeworkListActivity.class);
        intent.putExtra("extra_course_id", courseId);
        context.startActivity(intent);
    }

    /**
     * A null course starts nothing.
     */
    public static void startWithCourse(Context context, Course course) {
        if (course != null) {
            startWithCourseId(context, course.course_id);
        }

    }

    /**
     * One pager page: lists a group's lessons and opens the question screen for a tapped lesson
     * that has homework questions. Lessons and records may arrive through the setters before the
     * view exists; they are kept and applied to the adapter in onCreateView.
     */
    public static class HomeworkListFragment extends AppBaseFragment implements AdapterView.OnItemClickListener {
        private static final String COURSE_ID_KEY = "course_id";
        private static final String GOODS_ID_KEY = "goods_id";
        private ListView listView;
        private HomeworkListAdapter adapter;
        private int courseId;
        private int goodsId;
        List<DBQuestionRecord> questionRecords;
        /**
         * Owned by the fragment and refilled in place, so the instance handed to the adapter in
         * onCreateView stays the one setLessons updates.
         */
        private List<DBLesson> lessons = new ArrayList(0);

        public HomeworkListFragment() {
        }

        /**
         * The ids reach the fragment only through these arguments; onCreate reads them back, so a
         * fragment built without this method has null arguments there.
         */
        public static HomeworkListFragment newInstance(int courseId, int goodsId) {
            HomeworkListFragment fragment = new HomeworkListFragment();
            Bundle args = new Bundle(1);
            args.putInt("course_id", courseId);
            args.putInt("goods_id", goodsId);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Copies the given lessons into the owned list; the caller's list itself is not kept, so
         * later changes to it need another call.
         */
        public void setLessons(@NonNull List<DBLesson> lessons) {
            this.lessons.clear();
            this.lessons.addAll(lessons);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

        }

        public void notifyAdapterChanged() {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

        }

        /**
         * The records list itself is stored and passed on, and the adapter is only handed it, not
         * redrawn; the receiver follows with notifyAdapterChanged.
         */
        public void setQuestionRecords(List<DBQuestionRecord> questionRecords) {
            this.questionRecords = questionRecords;
            if (this.adapter != null) {
                this.adapter.setQuestionRecords(questionRecords);
            }

        }

        public void onAttach(Activity activity) {
            super.onAttach(activity);
        }

        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.courseId = this.getArguments().getInt("course_id");
            this.goodsId = this.getArguments().getInt("goods_id");
        }

        @Nullable
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without a parent, so the root's XML layout params are not resolved against
            // the container.
            View view = inflater.inflate(R.layout.fragment_homework_list, (ViewGroup) null);
            this.listView = (ListView) view.findViewById(R.id.list_view);
            this.adapter = new HomeworkListAdapter(this.getActivity());
            // Records and lessons set earlier through the setters are applied here, since the
            // adapter did not exist then.
            this.adapter.setQuestionRecords(this.questionRecords);
            this.adapter.setData(this.lessons);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(this);
            return view;
        }

        public void onDestroy() {
            super.onDestroy();
        }

        /**
         * Every tap is logged; only a lesson with at least one question id logs the second event
         * and opens OldQuestionAnswerActivity with its progress, homework state and deadline,
         * while others get a toast.
         */
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DBLesson item = this.adapter.getItem(position);
            StatAgent2.onEvent(this.getContext(), "LessonsHomework_clickLessons");
            if (item.questionIds != null && item.questionIds.size() > 0) {
                StatAgent2.onEvent(this.getActivity(), "LearningCenter_Do_Homework");
                OldQuestionAnswerActivity.startFromLesson(this.getActivity(), this.courseId, this.adapter.getItem(position), item.getHomeworkProgress().intValue(), this.goodsId, item.getSafeHasDoHomework(), 0, item.getDeadline());
            } else {
                ToastUtil.showMessage(this.getContext(), "老师暂未下发作业 ");
            }

        }
    }

    /**
     * Tabs over lessonListModels, one HomeworkListFragment per group, recording fragment tags so
     * the activity can find the fragment at a position.
     */
    public class HomeworkPagerAdapter extends FragmentPagerAdapter {
        /**
         * Position to fragment tag, filled by instantiateItem; the 2 is only an initial capacity.
         */
        private SparseArray fragmentTags = new SparseArray(2);
        private String[] pageTitles;

        public HomeworkPagerAdapter(FragmentManager fm) {
            super(fm);
            // Titles are taken by position, so the array needs at least as many entries as
            // lessonListModels.
            this.pageTitles = HomeworkListActivity.this.getResources().getStringArray(R.array.lesson_type);
        }

        public int getCount() {
            return HomeworkListActivity.this.lessonListModels != null ? HomeworkListActivity.this.lessonListModels.size() : 0;
        }

        public Fragment getFragment(int position) {
            String tag = (String) this.fragmentTags.get(position);
            if (TextUtils.isEmpty(tag)) {
                return null;
            } else {
                return HomeworkListActivity.this.getSupportFragmentManager().findFragmentByTag(tag);
            }
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
         * position yet.
         */
        public Fragment getItem(int position) {
            HomeworkListFragment homeworkListFragment = HomeworkListFragment.newInstance(HomeworkListActivity.this.courseId, HomeworkListActivity.this.goodsId);
            homeworkListFragment.setQuestionRecords(HomeworkListActivity.this.questionRecords);
            homeworkListFragment.setLessons(HomeworkListActivity.this.lessonListModels.get(position).getLessonList());
            return homeworkListFragment;
        }

        public CharSequence getPageTitle(int position) {
            return this.pageTitles[position];
        }

        /**
         * The base class may return a fragment already held by the fragment manager without
         * calling getItem, so the tag is recorded and current records and lessons are pushed here
         * for both new and reused fragments.
         */
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                this.fragmentTags.put(position, ((Fragment) obj).getTag());
            }
            if (obj instanceof HomeworkListFragment) {
                ((HomeworkListFragment) obj).setQuestionRecords(HomeworkListActivity.this.questionRecords);
                ((HomeworkListFragment) obj).setLessons(HomeworkListActivity.this.lessonListModels.get(position).getLessonList());
            }

            return obj;
        }
    }
}
