/*
 * Lists the lessons of one course bought as part of a goods item, with one ViewPager page per
 * lesson group and tabs only when there are two or more groups. onCreate reads the course,
 * category and goods ids, loads the stored play record and asks ProductRecordPresenter for
 * lessons; the presenter answers through the ProductRecordView callbacks. When lessons arrive, the
 * course is resolved from the local database and the server's last-watched lesson is merged with
 * the local play record. The record and progress are then pushed into the fragments found through
 * the adapter's tag map. The title bar's right button toggles download management on the current
 * fragment.
 */
package com.zaltenex.newclass.studycenter.productrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.db.entity.DBCourseRelation;
import com.velrono.data.db.entity.DBCourseRelationDao;
import com.velrono.data.db.entity.DBPlayRecord;
import com.velrono.data.database.DBManager;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListResult;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.LastLearnLesson;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.download.VideoDownloadHelper;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.studycenter.productrecord.contract.ProductRecordView;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.SwipeDisableViewPager;
import com.halzhang.android.download.DownloadManager;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.playercontroller.PlayRecordManager;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.platform.utils.NetworkUtils;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * <pre>
 *     desc   : 课表列表页
 * </pre>
 */
public class ProductRecordListActivity extends AppBaseActivity implements ProductRecordView {

    private TitleBar titleBar;
    private SwipeDisableViewPager viewPager;
    private LoadingDataStatusView loadingView;
    private TabLayout tabLayout;

    private int goodsId;
    private int categoryId;
    /**
     * The ids come from the intent and are 0 when absent; courseId keys the lesson load, the play
     * record lookup and the download queries.
     */
    private int courseId;
    /**
     * 当前 Tab 选择索引
     */
    private int tabPosition;
    /**
     * Passed into each fragment; when true, the download button shows a notice instead of entering
     * edit mode.
     */
    private boolean isTrying;

    private LessonListResult lessonListResult;
    /**
     * The adapter reads lessonList directly, so it must be assigned before the adapter is set on
     * the pager.
     */
    private List<LessonListModel> lessonList;

    /**
     * Newest known play record, either loaded from PlayRecordManager at start or built from the
     * server's last lesson; applyPlayRecord pushes it into the fragments.
     */
    private DBPlayRecord playRecord;
    private ProductRecordPresenter presenter;
    public DownloadManager downloadManager;

    /**
     * Restored from saved state or resolved in onLessonListLoaded; while it is null,
     * savePlayRecord does nothing and the server record is not merged.
     */
    private Course course;
    private LessonPagerAdapter pagerAdapter;

    /**
     * Packs the three ids under the private EXTRA_ keys read in onCreate.
     */
    public static void start(Context context, int courseId, int categoryId, int goodsId) {
        Intent intent = new Intent(context, ProductRecordListActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        context.startActivity(intent);
    }

    @Deprecated
    public static void startWithCourse(Context context, Course course) {
        Intent intent = new Intent(context, ProductRecordListActivity.class);
        intent.putExtra(EXTRA_COURSE, course);
        context.startActivity(intent);
    }

    @Override
    public void onDataRefresh() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            if (playRecord != null) {
                applyPlayRecord();
            }
            notifyFragments();
        }
    }

    @Override
    public void onLessonListLoaded(LessonListResult result) {
        lessonListResult = result;

        if (lessonListResult != null) {
            lessonList = lessonListResult.lessons;
            if (lessonList != null && !lessonList.isEmpty()) {
                loadingView.setVisibility(View.GONE);
                int count = lessonListResult.lessons.size();
                // Looks up the course-goods relation to build the Course from its subject category
                // and that category's parent name; only the first matching row is used.
                List<DBCourseRelation> courseRelationList = DBManager.getInstance().getCourseRelationDao()
                        .queryBuilder()
                        .where(DBCourseRelationDao.Properties.CourseId.eq(courseId), new org.greenrobot.greendao.query.WhereCondition[]{DBCourseRelationDao.Properties.GoodsId.eq(goodsId)})
                        .list();
                if (courseRelationList != null && courseRelationList.size() > 0) {
                    DBCourseRelation courseRelation = courseRelationList.get(0);
                    Category subjectCategory = DaoProvider.getInstance().getQaCategoryDao().findById((int) courseRelation.getCategoryId());
                    if (subjectCategory != null) {
                        Category mainCategory = DaoProvider.getInstance().getQaCategoryDao().findById((int) subjectCategory.parent_id);
                        course = courseRelation.convertDBCourseToCourse(subjectCategory, mainCategory != null ? mainCategory.name : "");
                    }
                    // Falls back to the course table when the relation yields no subject category
                    // and no course was restored, overriding its category id with the one from the
                    // intent.
                    if (course == null) {
                        course = DaoProvider.getInstance().getCourseDao().findByCourseId(courseId, AccountHelper.getUserId());
                        if (course != null) {
                            course.category_id = categoryId;
                        }
                    }
                } else {
                    // Without any relation row the course comes straight from the course table,
                    // replacing any restored value even when the lookup returns null.
                    course = DaoProvider.getInstance().getCourseDao().findByCourseId(courseId, AccountHelper.getUserId());
                    if (course != null) {
                        course.category_id = categoryId;
                    }
                }

                // One group hides the tabs; for example, two groups give two pages and a visible
                // tab strip.
                tabLayout.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
                pagerAdapter = new LessonPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                // setupWithViewPager is posted, so it runs after this callback returns and the new
                // adapter is already in place.
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        tabLayout.setupWithViewPager(viewPager);
                    }
                });
                // A single group uses its own lesson type; otherwise the type follows the selected
                // tab through updateRightButtonForTab.
                if (count == 1) {
                    updateRightButton(lessonList.get(0).getLessonType());
                } else {
                    updateRightButtonForTab(tabPosition);
                }

                LastLearnLesson.LastLesson lastLesson = lessonListResult.lastLesson;
                // The server's last lesson replaces the local record only when it is newer. A
                // local watchTime of 100 against a server watchTime of 200 writes the server
                // lesson to PlayRecordManager and keeps it in memory, while an equal or older time
                // leaves the local record. A lesson_id of 0 or a missing course skips the merge.
                if (lastLesson != null && lastLesson.lesson_id != 0) {
                    if (course != null && (playRecord == null || playRecord.getWatchTime() < lastLesson.watchTime)) {
                        PlayRecordManager.addPlayRecord(lastLesson.lesson_id, course.course_id, course.second_category, String.valueOf(AccountHelper.getUserId()),
                                0, lastLesson.title, course.second_category_name, course.name, lastLesson.watchTime, 0, goodsId);
                        savePlayRecord(lastLesson);
                    }
                }
                // Only fragments instantiated by now receive the record and the progress update;
                // getFragment returns null for pages not yet created.
                if (playRecord != null) {
                    applyPlayRecord();
                }
                notifyFragments();
            } else {
                tabLayout.setVisibility(View.GONE);
                loadingView.showEmptyView("当前班次无讲义");
            }
        }
    }

    /**
     * Mirrors the values just passed to addPlayRecord into an in-memory record with position 0, so
     * fragments get the same record without reading it back.
     */
    private void savePlayRecord(LastLearnLesson.LastLesson lastLesson) {
        if (course == null) return;
        DBPlayRecord playRecord = new DBPlayRecord();
        playRecord.setLid(lastLesson.lesson_id);
        playRecord.setName(lastLesson.title);
        playRecord.setCid(course.course_id);
        playRecord.setEid(course.second_category);
        playRecord.setUid(String.valueOf(AccountHelper.getUserId()));
        playRecord.setPosition(0);
        playRecord.setCourseName(course.name);
        playRecord.setSubjectName(course.second_category_name);
        playRecord.setWatchTime(lastLesson.watchTime);
        playRecord.setGoodsId(goodsId);
        this.playRecord = playRecord;
    }

    @Override
    public void onLoadError() {
        // Without a network the retry view is shown; with a network the failure appears as an
        // empty course. Either way the loading view becomes visible so that a tap can reload.
        if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            loadingView.showNetErrorView();
        } else {
            loadingView.showEmptyView("当前课程无相关讲义");
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingDialog() {
        LoadingDialogUtils.show(this);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingDialogUtils.dismiss();
    }

    public void loadLessons(boolean isRefreshUI) {
        // isRefreshUI is passed through to the presenter unchanged.
        presenter.loadLessons(courseId, isRefreshUI);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return this.mCompositeSubscription;
    }

    private static final String EXTRA_COURSE_ID = "extra_course_id";
    private static final String EXTRA_CATEGORY_ID = "extra_category_id";
    private static final String EXTRA_GOODS_ID = "extra_goods_id";

    @Deprecated
    private static final String EXTRA_COURSE = "extra_course";

    public void updateRightButton(int type) {
        // Enables the download button only when the download helper returns at least one entry for
        // this user, course and lesson type; when disabled, its text turns white.
        if (VideoDownloadHelper.queryDownloads(AccountHelper.getUserId(), courseId, type).size() > 0) {
            titleBar.setRightButtonEnable(true);
            titleBar.setRightTextColor(getResources().getColor(R.color.common_title_text_color));
        } else {
            titleBar.setRightButtonEnable(false);
            titleBar.setRightTextColor(getResources().getColor(R.color.common_white));
        }
    }

    /**
     * 按当前选中 Tab 更新下载按钮
     *
     * @param position 当前选中Tab
     */
    public void updateRightButtonForTab(int position) {
        // Tab position 0 maps to lesson type 1 and any other position to type 0, so tab 1 checks
        // for type 0 downloads.
        updateRightButton(position == 0 ? 1 : 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_record_list);

        titleBar = findViewById(R.id.title_bar);
        // Restores the course saved in onSaveInstanceState; onLessonListLoaded may keep or replace
        // it.
        if (savedInstanceState != null) {
            course = (Course) savedInstanceState.getSerializable("current_course");
        }

        viewPager = findViewById(R.id.product_list_act_pager);
        loadingView = findViewById(R.id.product_list_act_loading_layout);

        tabLayout = findViewById(R.id.product_list_act_tab_layout);
        tabLayout.setVisibility(View.GONE);
        downloadManager = DownloadManager.getInstance(getApplicationContext());

        courseId = getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
        goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);

        // Created only after the ids are read, since the presenter receives categoryId and
        // goodsId.
        presenter = new ProductRecordPresenter(this, categoryId, goodsId);

        initListener();
        // The stored record loads before the lessons. No adapter exists yet, so applyPlayRecord
        // only keeps it until onLessonListLoaded pushes it.
        loadPlayRecord();
        loadLessons(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("current_course", course);
    }

    /**
     * 加载播放记录
     */
    public void loadPlayRecord() {
        // Reads the record for this course, goods item and user; a null result clears playRecord.
        DBPlayRecord record = PlayRecordManager.getPlayRecord(courseId, goodsId, AccountHelper.getUserId());
        playRecord = record;
        applyPlayRecord();
    }

    private void initListener() {
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                if (isTrying) {
                    ToastUtil.showSimpleMessage(getApplicationContext(), getResources().getString(R.string.trying_lesson_list_homework_notice));
                    return;
                }
                // Refreshes the current fragment's select-all and download buttons before
                // updateTitleBar toggles its edit mode.
                refreshCurrentFragment();
                reloadCurrentFragment();
                updateTitleBar();
            }
        });

        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the loading or error view retries the lesson load.
                loadLessons(true);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected tab is stored so that a later lesson reload picks the matching
                // download type.
                tabPosition = position;
                updateRightButtonForTab(position);
            }
        });
    }

    /**
     * Returns null when there is no adapter or when the current page has no recorded fragment yet.
     */
    private ProductRecordListFragment getCurrentFragment() {
        LessonPagerAdapter adapter = (LessonPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            return (ProductRecordListFragment) adapter.getFragment(viewPager.getCurrentItem());
        }
        return null;
    }

    private void refreshCurrentFragment() {
        ProductRecordListFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.updateSelectAllButton();
        }
    }

    private void reloadCurrentFragment() {
        ProductRecordListFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.updateDownloadButton();
        }
    }

    private void applyPlayRecord() {
        LessonPagerAdapter adapter = (LessonPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            // Only positions 0 and 1 are visited; positions without a recorded fragment are
            // skipped.
            for (int i = 0; i < 2; i++) {
                ProductRecordListFragment fragment = (ProductRecordListFragment) adapter.getFragment(i);
                if (fragment != null) {
                    fragment.updatePlayRecord(playRecord);
                }
            }
        }
    }

    private void notifyFragments() {
        LessonPagerAdapter adapter = (LessonPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            // Same two positions as applyPlayRecord, here refreshing each fragment's progress.
            for (int i = 0; i < 2; i++) {
                ProductRecordListFragment fragment = (ProductRecordListFragment) adapter.getFragment(i);
                if (fragment != null) {
                    fragment.updateProgress();
                }
            }
        }
    }

    /**
     * 切换管理（下载）状态
     */
    public void updateTitleBar() {
        ProductRecordListFragment fragment = getCurrentFragment();
        if (fragment != null) {
            // toggleEditMode returns the new mode; true means download management was entered, and
            // swiping is then locked to the current page.
            if (fragment.toggleEditMode()) {  // 进入管理模式
                StatAgent2.onEvent(getApplicationContext(), "ProductPage_clickDownload");
                titleBar.setRightText("取消");
                viewPager.setSwipeDisable(true);
                // getChildCount counts the pager's attached page views; with more than one, the
                // tab strip is replaced by the current page's title.
                if (viewPager.getChildCount() > 1) { // 隐藏TabLayout
                    tabLayout.setVisibility(View.GONE);
                    titleBar.setTitle(viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem()));
                }
            } else {
                titleBar.setRightText("下载");
                viewPager.setSwipeDisable(false);
                // Leaving edit mode restores swiping, the tab strip when there are several pages,
                // and the default title.
                if (viewPager.getChildCount() > 1) {
                    tabLayout.setVisibility(View.VISIBLE);
                }
                titleBar.setTitle(R.string.title_lesson_list);
            }
        }
    }

    public Course getCourse() {
        return this.course;
    }

    /**
     * Builds one ProductRecordListFragment per lesson group and records each fragment's
     * FragmentManager tag by position, so the activity can reach fragments that already exist.
     */
    public class LessonPagerAdapter extends FragmentPagerAdapter {

        /**
         * Position-to-tag map filled in instantiateItem; getFragment resolves these tags through
         * the support FragmentManager.
         */
        private SparseArray<String> fragmentTags = new SparseArray<>(2);
        /**
         * Titles are indexed by position, so the lesson_type array needs at least as many entries
         * as there are lesson groups.
         */
        private String[] titles = getResources().getStringArray(R.array.lesson_type);

        public LessonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return lessonList != null ? lessonList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment with this position's tag
            // exists; the lessons are set directly on the new instance.
            ProductRecordListFragment fragment = ProductRecordListFragment.newInstance(
                    courseId, lessonList.get(position).getLessonType(), isTrying, goodsId, categoryId);
            fragment.setLessons(lessonList.get(position).getLessons());
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment fragment = (Fragment) obj;
                // The tag that FragmentPagerAdapter assigned is kept so that getFragment can look
                // the fragment up later.
                fragmentTags.put(position, fragment.getTag());
            }
            return obj;
        }

        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page,
            // which also refreshes fragmentTags.
            return POSITION_NONE;
        }
    }
}
