/*
 * Shows wrong-answer records as pages of lessons in a ViewPager, one page per ErrorLessonList,
 * with tabs only when there are two or more pages. The pages come ready-made from the launching
 * intent or, when only a Course extra is present, from two chained server calls: first the error
 * records keyed by lesson id, then the course's lesson list, which is matched against those
 * records. setupViewPager builds a LessonPagerAdapter that reads the shared errorLessonList,
 * courseId and goodsId, and each page is a HomeworkListFragment whose lesson taps open the
 * question screen with that lesson's wrong question ids. Failures and empty results show
 * noDataLayout, and tapping it retries the load.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.velrono.data.models.CourseLessonListModel;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.HomeworkError;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.studycenter.homework.adapter.WrongHomeworkListAdapter;
import com.zaltenex.newclass.studycenter.homework.bean.ErrorLesson;
import com.zaltenex.newclass.studycenter.homework.bean.ErrorLessonList;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 错题记录/错题手册
 *
 * Model：错题固定为6
 *
 */
public class WrongHomeworkListActivity extends AppBaseActivity {

    private ViewPager viewPager;
    /**
     * {@link #errorLessonList} 只有一项时，隐藏导航，只剩下内容部分
     */
    private TabLayout tabLayout;
    private RelativeLayout noDataLayout;

    private TextView errorPageDesc;
    TitleBar titleBar;

    /**
     * Pages to show, one per lesson group; replaced by the intent's list or appended to by
     * loadErrorLessons, and read at call time by LessonPagerAdapter.
     */
    private List<ErrorLessonList> errorLessonList = new ArrayList<>();
    /**
     * Server error records keyed by the lesson id as a decimal string, e.g. lesson 42 under "42";
     * set by loadErrorRecords before loadErrorLessons reads it.
     */
    private Map<String, List<HomeworkError>> errorsByLesson;

    /**
     * Defaults to 0 when the extra is absent; overwritten by course.course_id on the Course path,
     * and passed to every page's fragment.
     */
    private int courseId;

    /**
     * Read from the launching intent (0 if absent), sent with the lesson-list request and handed
     * to each page's fragment for the question screen.
     */
    private int goodsId;

    /**
     * Launches with a prebuilt page list, so onCreate skips both server calls; the Course-driven
     * load needs a "course" extra that this method never sets.
     */
    public static void start(Context context, ArrayList<ErrorLessonList> errorLessons, int courseId, int goodsId) {
        Intent intent = new Intent(context, WrongHomeworkListActivity.class);
        intent.putExtra("extra_error_lesson_list", errorLessons);
        intent.putExtra("extra_course_id", courseId);
        intent.putExtra("extra_goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homewrok_list);
        // Binds viewPager, tabLayout and noDataLayout first, because the click listener below and
        // any later showEmptyView or setupViewPager call dereference them.
        initViews();
        errorPageDesc = (TextView) findViewById(R.id.tv_error_page_desc);
        titleBar = findViewById(R.id.title_bar);
        // Tapping the no-data area reruns the full two-step load with whatever courseId is set
        // below.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //出错重试
                loadErrorRecords();
            }
        });

        titleBar.setTitle("错题");
        titleBar.setLeftText("错题记录");

        //如果启动时传递了errorLessonList,则直接使用之;
        // 如果无此参数, 说明是从 课程 进入, 需要传递course和courseId
        ArrayList<ErrorLessonList> dataList = getIntent().getParcelableArrayListExtra("extra_error_lesson_list");
        courseId = getIntent().getIntExtra("extra_course_id", 0);
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        // A non-null list takes this branch even when empty; an empty list then ends in
        // showEmptyView through setupViewPager.
        if (dataList != null) {
            errorLessonList = dataList;
            setupViewPager();
        } else {
            // With neither extra, nothing is loaded and every content view keeps its layout state.
            Course course = (Course) getIntent().getSerializableExtra("course");
            if (course != null) {
                courseId = course.course_id;
                loadErrorRecords();
            }
        }


    }

    private void initViews() {
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);
        noDataLayout = findViewById(R.id.rl_no_data);
    }

    /**
     * 获得错题记录
     */
    private void loadErrorRecords() {
        // Hides any earlier no-data view so it is not shown while a retry is loading.
        noDataLayout.setVisibility(View.GONE);
        // The first subscribeOn (io) decides where the request runs; the later
        // subscribeOn(mainThread) makes the doOnSubscribe action, and so the loading dialog, run
        // on the UI thread. The (Long) cast types the null argument.
        DataApiFactory.getInstance().getServerApi()
                .getHomeworkErrorList(AccountHelper.getToken(), (Long) null).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(WrongHomeworkListActivity.this);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkErrorRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        // The dialog opened at subscribe is closed here on failure; on success it
                        // stays up until loadErrorLessons finishes.
                        LoadingDialogUtils.hideLoadingDialog();
                        noDataLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(HomeworkErrorRes res) {
                        // Only a non-empty error map starts the second request; a null response,
                        // null data or an empty map goes straight to the empty view.
                        if (res != null && res.data != null && res.data.size() > 0) {
                            errorsByLesson = res.data;
                            loadErrorLessons(courseId);
                        } else {
                            LoadingDialogUtils.hideLoadingDialog();
                            showEmptyView();
                        }
                    }
                });
    }

    /**
     * 根据错题记录,再获取课程
     *
     * @param courseId
     */
    private void loadErrorLessons(int courseId) {
        noDataLayout.setVisibility(View.GONE);
        /*
          Model：错题固定为6
         **/
        DataApiFactory.getInstance().getServerApi()
                .getCourseLessonList(courseId, AccountHelper.getToken(), AccountHelper.getUserId(), 6, (long) goodsId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseLessonListModel>() {
                    @Override
                    public void onCompleted() {
                        // Closes the dialog after onNext has built the pages; onError closes it
                        // instead on failure.
                        LoadingDialogUtils.hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.hideLoadingDialog();
                        noDataLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(CourseLessonListModel listModel) {
                        // A null model skips page building and setupViewPager entirely;
                        // onCompleted still closes the dialog.
                        if (listModel != null) {
                            List<LessonListModel> lessonListModels = listModel.lessonListModels;
                            if (lessonListModels.size() > 0) {
                                // Each LessonListModel becomes at most one page, in the order the
                                // server returned them.
                                for (int i = 0; i < lessonListModels.size(); i++) {
                                    LessonListModel lessonListModel = lessonListModels.get(i);

                                    ErrorLessonList errorListModel = new ErrorLessonList();
                                    // Copies the group's lessonCount as given, so it can differ
                                    // from the number of matched lessons kept below.
                                    errorListModel.lessonCount = lessonListModel.getLessonCount();

                                    List<DBLesson> lessons = lessonListModel.getLessons();

                                    List<ErrorLesson> elessons = new ArrayList<>();
                                    //matching error and lesson
                                    for (DBLesson dblesson : lessons) {
                                        // Looks up errors by the lesson id's decimal string to
                                        // match the map keys, e.g. lesson id 42 looks up "42"; a
                                        // key present with an empty list still counts as a match.
                                        List<HomeworkError> homeworkErrors = errorsByLesson.get("" + dblesson.getLesson_id());
                                        if (homeworkErrors != null) {
                                            //有错题的课才显示
                                            ErrorLesson elesson = new ErrorLesson();
                                            elesson.dbLesson = dblesson;
                                            elesson.homeworkErrors = errorsByLesson.get("" + dblesson.getLesson_id());

                                            elessons.add(elesson);

                                        }

                                    }

                                    errorListModel.lessons = elessons;
                                    // Groups with no matched lesson are dropped, so every page has
                                    // lessons; e.g. lessons 10, 11 and 12 with errors only under
                                    // "11" give one page holding lesson 11.
                                    if (errorListModel.lessons.size() > 0) {
                                        // Appends to the existing list, so entries from earlier
                                        // loads stay in it.
                                        errorLessonList.add(errorListModel);
                                    }
                                }

                            }
                            // Runs even when no group matched, so an empty result reaches
                            // showEmptyView.
                            setupViewPager();
                        }
                    }
                });

    }

    /**
     * 填充主内容数据
     */
    private void setupViewPager() {

        if (errorLessonList != null && errorLessonList.size() > 0) {
            //if 1 hide tabLayout
            tabLayout.setVisibility(errorLessonList.size() < 2 ? View.GONE : View.VISIBLE);
            // A new adapter is built on each call, and setupWithViewPager then takes the tab
            // titles from getPageTitle.
            LessonPagerAdapter adapter = new LessonPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            showEmptyView();
        }
    }

    /**
     * Shows the no-data area with its empty message and hides the tabs; the pager keeps any
     * adapter it already had.
     */
    private void showEmptyView() {
        noDataLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        errorPageDesc.setText("暂无错题");
    }

    /**
     * Non-static so it reads the activity's errorLessonList, courseId and goodsId at call time;
     * getCount therefore follows the current list size.
     */
    public class LessonPagerAdapter extends FragmentPagerAdapter {

        /**
         * TabLayout title
         */
        private String[] pageTitles;

        /**
         * Maps each page position to the FragmentManager tag of the fragment last instantiated
         * there; filled in instantiateItem.
         */
        private SparseArray<String> fragmentTags = new SparseArray<>(2);

        public LessonPagerAdapter(FragmentManager fm) {
            super(fm);
            // Titles come from the lesson_type array by page index, so the page count must not
            // exceed that array's length or getPageTitle throws.
            pageTitles = getResources().getStringArray(R.array.lesson_type);
        }

        @Override
        public int getCount() {
            return errorLessonList != null ? errorLessonList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Called by FragmentPagerAdapter only when no fragment is already attached under this
            // position's tag; the new fragment carries courseId and goodsId as arguments.
            HomeworkListFragment fragment =
                    WrongHomeworkListActivity.HomeworkListFragment.newInstance(courseId, goodsId);
            fragment.setLessons(errorLessonList.get(position).lessons);
            return fragment;
        }

        /**
         * Returns null for positions never instantiated, else whatever the FragmentManager
         * currently holds under the recorded tag.
         */
        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (TextUtils.isEmpty(tag))
                return null;
            return getSupportFragmentManager().findFragmentByTag(tag);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The parent either reattaches an existing fragment found by its tag or creates one
            // through getItem.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                fragmentTags.put(position, ((Fragment) object).getTag());
            }
            // A fragment the FragmentManager restored never went through getItem.
            if (object instanceof HomeworkListFragment) {
                ((HomeworkListFragment) object).setLessons(errorLessonList.get(position).lessons);
            }
            // A fragment fresh from getItem receives the same list twice; that is harmless because
            // setLessons clears before adding.
            return object;
        }

    }

    /**
     * One page's list of lessons with wrong answers; its ids travel in the arguments set by
     * newInstance, while its lessons are pushed in by the pager adapter.
     */
    public static class HomeworkListFragment extends AppBaseFragment implements AdapterView.OnItemClickListener {

        private static final String ARG_COURSE_ID = "course_id";
        private static final String ARG_GOODS_ID = "goods_id";

        private ListView listView;
        private WrongHomeworkListAdapter adapter;

        /**
         * Lessons shown in this tab
         */
        private List<ErrorLesson> lessons = new ArrayList<>(0);

        /**
         * use for show a correct lesson in correct tab
         */
        public void setLessons(@NonNull List<ErrorLesson> lessons) {
            // Clears and refills the same list object instead of replacing it; onCreateView hands
            // this object to the adapter, and notifyDataSetChanged runs only once that adapter
            // exists.
            this.lessons.clear();
            this.lessons.addAll(lessons);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        private int courseId;
        private int goodsId;

        /**
         * Framework recreation uses this empty constructor and restores the arguments, which
         * onCreate then reads.
         */
        public HomeworkListFragment() {
        }

        /**
         * @param courseId
         * @return A new instance of fragment
         */
        public static HomeworkListFragment newInstance(int courseId, int goodsId) {
            HomeworkListFragment fragment = new HomeworkListFragment();
            Bundle args = new Bundle(1);
            args.putInt(ARG_COURSE_ID, courseId);
            args.putInt(ARG_GOODS_ID, goodsId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requires arguments from newInstance; an id missing from the bundle reads as 0.
            courseId = getArguments().getInt(ARG_COURSE_ID);
            goodsId = getArguments().getInt(ARG_GOODS_ID);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_homework_list, null);
            listView = (ListView) view.findViewById(R.id.list_view);
            adapter = new WrongHomeworkListAdapter(getActivity());
            // Whether setLessons ran before or after this point, the adapter starts from the
            // current contents of lessons.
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
            //跳转答错的题
            StatAgent2.onEvent(getContext(), "WrongSummary_clickLessons");
            // The tapped item is an ErrorLesson; its errors' questionIds are copied in order, e.g.
            // errors for questions 7 and 9 give [7, 9].
            List<HomeworkError> homeworkErrors = adapter.getItem(position).homeworkErrors;
            ArrayList<Long> questions = new ArrayList<>();
            for (int i = 0; i < homeworkErrors.size(); i++) {
                questions.add(homeworkErrors.get(i).questionId);
            }
            // The lesson id is narrowed from Long with intValue(); courseId and goodsId come from
            // this fragment's arguments, and the other constant arguments are passed as they
            // stand.
            OldQuestionAnswerActivity.launch(getActivity(), courseId,
                    adapter.getItem(position).dbLesson.getLesson_id().intValue(), questions,
                    0L, 0, 3, 1, goodsId, 0);
        }

    }
}
