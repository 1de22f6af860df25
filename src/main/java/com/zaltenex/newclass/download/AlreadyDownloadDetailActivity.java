/*
 * Shows the lessons already downloaded for one goods and course. The lists are split across tab
 * pages: each LessonListModel becomes one page, built by LessonPagerAdapter as a
 * LessonListFragment. onCreate reads the launch extras, builds the views and asks
 * DownloadedLessonPresenter to load the lessons; the showLessons callback then installs the pager.
 * Each fragment holds a reference to its host activity and reads its download manager, presenter,
 * ids and goods flags directly. The title bar's right button switches the current page between
 * selecting rows for deletion and tapping a row to play it or re-download it.
 */
package com.zaltenex.newclass.download;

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
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.models.LessonListModel;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.message.BusMessage;
import com.zaltenex.newclass.message.MessageKey;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDownloadActivity;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.utils.StoragePaths;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.umeng.analytics.MobclickAgent;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Acts as the LessonListView for the presenter and as the shared state holder for its fragments,
 * which read these private fields through their host reference.
 */
public class AlreadyDownloadDetailActivity extends AppBaseActivity implements View.OnClickListener, LessonListContract.LessonListView {

    /**
     * Only these four keys are constants; the lesson ids, category id and course id keys are
     * literals that must match between launchDetail and onCreate.
     */
    private static final String EXTRA_GOOD_ID = "extra_good_id";
    private static final String EXTRA_COURSE_NAME = "extra_course_name";
    private static final String EXTRA_COURSE_TYPE = "extra_course_type";
    private static final String EXTRA_SECOND_CATEGORY_ID = "extra_second_category_id";
    /**
     * Set by showLessons; the index of each element is also the pager position, the tab title
     * index and the fragment's lesson type choice.
     */
    private List<LessonListModel> lessonLists;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TitleBar titleBar;
    View downloadMoreView;
    private String courseName;
    private String courseTag = "";
    private int courseType;
    /**
     * Created in onCreate and shared with every fragment, which uses it to build download items
     * and to restart downloads.
     */
    private com.halzhang.android.download.c downloadManager;
    private DownloadedLessonPresenter presenter;
    /**
     * goodsId, categoryId, courseId and secondCategoryId default to 0 when the extra is absent.
     */
    private int goodsId;
    private int categoryId;
    private int courseId;
    private int secondCategoryId;

    private String categoryName;
    private List<Integer> lessonIds;
    /**
     * Stays false until checkGoodsOutOfDate finds matching records; it is read only when a row or
     * the download-more view is clicked.
     */
    private boolean goodsOutOfDate;
    /**
     * Starts true, so a user with no matching goods record is not blocked by the validity check.
     */
    private boolean goodsValid = true;
    private List<LessonListModel> cachedLessonModels = new ArrayList<>(2);

    /**
     * Returns null before showLessons sets an adapter, or while the current page has no recorded
     * tag yet; the cast holds because getItem only creates LessonListFragment pages.
     */
    @Nullable
    private LessonListFragment getCurrentLessonFragment() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            return (LessonListFragment) ((LessonPagerAdapter) viewPager.getAdapter()).getFragment(viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Queries the current user's records for goodsId, latest end time first; the assignment inside
     * the loop condition stores each record's flag in turn. For records [out of date, in date],
     * the flag goes true and then false, so the result is false; it ends true only when every
     * record is out of date. No records leaves it false.
     */
    private void checkGoodsOutOfDate() {
        DBManager dbManager = DBManager.getInstance();
        List<DBUserGoods> userGoods = dbManager.userGoodsDao().queryBuilder().where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId), DBUserGoodsDao.Properties.UserId.eq(Long.valueOf(AccountHelper.getUserId()))).orderDesc(DBUserGoodsDao.Properties.EndTime).list();
        if (userGoods != null && userGoods.size() > 0) {
            // stops at the first goods record that is still within its study period
            Iterator<DBUserGoods> it = userGoods.iterator();
            while (it.hasNext() && (goodsOutOfDate = it.next().isGoodsOutOfDate())) {}
        }
    }

    /**
     * Unlike the out-of-date check, only the most recently created record decides validity; with
     * no record goodsValid keeps its initial true.
     */
    private void checkGoodsValid() {
        DBManager dbManager = DBManager.getInstance();
        List<DBUserGoods> userGoods = dbManager.userGoodsDao().queryBuilder().where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId), DBUserGoodsDao.Properties.UserId.eq(Long.valueOf(AccountHelper.getUserId()))).orderDesc(DBUserGoodsDao.Properties.CreateTime).list();
        if (userGoods != null && userGoods.size() > 0) {
            goodsValid = userGoods.get(0).isGoodsVaild();
        }
    }

    /**
     * Lets the presenter find out whether the view can still take results; false once the activity
     * is finishing.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Left empty because onCreate builds the presenter itself and keeps it in the presenter field.
     */
    @Override
    public void setPresenter(LessonListContract.LessonListPresenter lessonListPresenter) {
    }

    /**
     * Refreshes the delete button of the visible page from its current checked flags; does nothing
     * when no page is found.
     */
    private void updateFragmentDeleteState() {
        LessonListFragment currentLessonFragment = getCurrentLessonFragment();
        if (currentLessonFragment != null) {
            currentLessonFragment.updateDeleteButton();
        }
    }

    /**
     * Requires downloadMoreView to be assigned already, which onCreate does before calling this;
     * otherwise setting its listener would throw.
     */
    private void initViews() {
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.downloadMoreView.setOnClickListener(this);
        this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        // The delete button is refreshed first and the mode is toggled second, so entering edit
        // mode shows a label that matches the rows already checked.
        this.titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                AlreadyDownloadDetailActivity.this.updateFragmentDeleteState();
                AlreadyDownloadDetailActivity.this.updateRightText();
            }
        });
        this.titleBar.setTitle(this.courseName);
    }

    /**
     * toggleEditMode returns the new mode. True shows the cancel text and logs the delete event;
     * false, or no current page, shows the manager text. Each call flips the mode, so the call
     * made after a deletion leaves edit mode.
     */
    private void updateRightText() {
        LessonListFragment currentLessonFragment = getCurrentLessonFragment();
        if (currentLessonFragment != null && currentLessonFragment.toggleEditMode()) {
            StatAgent2.onEvent(getApplicationContext(), "DownloadedLessons_clickDelete");
            this.titleBar.setRightText(R.string.cancel);
        } else {
            this.titleBar.setRightText(R.string.manager);
        }
    }

    /**
     * The out-of-date check is tested before validity, so an expired and invalid goods shows only
     * the study-period message.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_download_more) {
            StatAgent2.onEvent(getApplicationContext(), "DownloadedLessons_clickMore");
            if (this.goodsOutOfDate) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "学习期已到，请重新购买后再观看");
            } else if (!this.goodsValid) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "当前商品无效，请重新购买后再观看");
            } else {
                // Looks up the course by courseId and the current user id, and opens the download
                // page for it with this goods and category.
                CourseRecordDownloadActivity.start(this, DaoProvider.getInstance().getCourseDao().findByCourseId(this.courseId, AccountHelper.getUserId()), this.goodsId, this.categoryId);
            }
        }
    }

    /**
     * The goods checks run after the load request is issued; their flags are consulted only on
     * later clicks, so the order only matters for clicks that arrive before they finish.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_already_download_detail);
        this.downloadMoreView = findViewById(R.id.rl_download_more);
        this.downloadManager = com.halzhang.android.download.c.a(getApplicationContext());
        Intent intent = getIntent();
        // Null when the caller put no list under this key; it is passed to the presenter
        // unchanged.
        this.lessonIds = intent.getIntegerArrayListExtra("extra_lesson_ids");
        this.goodsId = intent.getIntExtra(EXTRA_GOOD_ID, 0);
        this.categoryId = intent.getIntExtra("extra_category_id", 0);
        this.courseId = intent.getIntExtra("extra_course_id", 0);
        this.courseType = intent.getIntExtra(EXTRA_COURSE_TYPE, 0);
        this.secondCategoryId = intent.getIntExtra(EXTRA_SECOND_CATEGORY_ID, 0);
        this.courseName = getIntent().getStringExtra(EXTRA_COURSE_NAME);
        // Derived once here; it is used only by the trial-player route in playLesson.
        this.categoryName = CategoryUtils.getCategoryName(this.categoryId);
        initViews();
        this.presenter = new DownloadedLessonPresenter(this, DBManager.getInstance().getSession(), this.downloadManager);
        this.presenter.loadLessons(this.lessonIds, this.goodsId, this.categoryId, this.courseId);
        checkGoodsOutOfDate();
        checkGoodsValid();
    }

    @Override
    public void showError(Throwable th) {
    }

    /**
     * Each call creates a new adapter; tabs mirror its page titles, and pages are built lazily by
     * the adapter.
     */
    @Override
    public void showLessons(List<LessonListModel> list) {
        this.lessonLists = list;
        this.viewPager.setAdapter(new LessonPagerAdapter(getSupportFragmentManager()));
        this.tabLayout.setupWithViewPager(this.viewPager);
        // The tabs are hidden when there is only one list, but that page still shows.
        if (this.lessonLists.size() < 2) {
            this.tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passes courseType -1, which matches neither 0 nor 1 in playLesson, so lessons opened from
     * this entry go to the trial player.
     */
    public static void launch(Context context, ArrayList<Integer> lessonIds, int goodsId, int categoryId, int courseId) {
        launchDetail(context, lessonIds, goodsId, categoryId, courseId, null, -1, 0);
    }

    /**
     * All values travel as extras; onCreate reads them back under the same keys.
     */
    public static void launchDetail(Context context, ArrayList<Integer> lessonIds, int goodsId, int categoryId, int courseId, String courseName, int courseType, int secondCategoryId) {
        Intent intent = new Intent(context, AlreadyDownloadDetailActivity.class);
        intent.putExtra("extra_lesson_ids", lessonIds);
        intent.putExtra(EXTRA_GOOD_ID, goodsId);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_course_id", courseId);
        intent.putExtra(EXTRA_COURSE_NAME, courseName);
        intent.putExtra(EXTRA_COURSE_TYPE, courseType);
        intent.putExtra(EXTRA_SECOND_CATEGORY_ID, secondCategoryId);
        context.startActivity(intent);
    }


    /**
     * FragmentPagerAdapter reuses fragments it has tagged, so this adapter records each page's tag
     * to find the live fragment for a position later.
     */
    public class LessonPagerAdapter extends FragmentPagerAdapter {
        /**
         * Maps position to fragment tag; filled only in instantiateItem, so a position is absent
         * until its page has been created.
         */
        private SparseArray<String> fragmentTags = new SparseArray<>(2);
        /**
         * getPageTitle indexes this array by position, so it needs at least as many entries as
         * lessonLists has elements.
         */
        private String[] lessonTypeTitles;

        public LessonPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.lessonTypeTitles = AlreadyDownloadDetailActivity.this.getResources().getStringArray(R.array.lesson_type);
        }

        @Override
        public int getCount() {
            // Zero until showLessons sets lessonLists, so an adapter without data shows no pages.
            return lessonLists != null ? lessonLists.size() : 0;
        }

        /**
         * Returns null for a position with no recorded tag; otherwise it asks the activity's
         * fragment manager for the fragment with that tag.
         */
        @Nullable
        public Fragment getFragment(int position) {
            String tag = this.fragmentTags.get(position);
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }

        /**
         * Position 0 gets lesson type 1 and every other position type 0. The lessons are added
         * before the fragment's view exists, so onCreateView already sees them.
         */
        @Override
        public Fragment getItem(int position) {
            LessonListFragment instance = LessonListFragment.newInstance(courseId, position == 0 ? 1 : 0);
            instance.addLessons(lessonLists.get(position).getLessonList());
            return instance;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.lessonTypeTitles[position];
        }

        /**
         * super may return a fragment the manager already holds, for which getItem was never
         * called and whose lessons are empty. That fragment is refilled here. If its view already
         * exists, onCreateView ran on an empty list, so items and the list adapter are rebuilt
         * now. If the view does not exist yet, onCreateView will load them later.
         */
        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            Object instantiateItem = super.instantiateItem(viewGroup, position);
            if (instantiateItem instanceof Fragment) {
                this.fragmentTags.put(position, ((Fragment) instantiateItem).getTag());
            }
            if (instantiateItem instanceof LessonListFragment) {
                LessonListFragment fragment = (LessonListFragment) instantiateItem;
                if (fragment.lessons.isEmpty()) {
                    fragment.addLessons(lessonLists.get(position).getLessonList());
                    if (fragment.listView != null) {
                        fragment.loadLessons();
                        fragment.adapter = new DownloadedLessonAdapter(fragment.getContext(), fragment.items);
                        fragment.listView.setAdapter(fragment.adapter);
                    }
                }
            }
            return instantiateItem;
        }
    }


    /**
     * Works only when hosted by AlreadyDownloadDetailActivity, because onAttach casts the host and
     * most actions read its fields.
     */
    public static class LessonListFragment extends AppBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
        public static final String COURSE_ID_KEY = "course_id";
        public static final String LESSON_TYPE_KEY = "lesson_type";
        /**
         * Assigned in onAttach and used for the download manager, presenter, goods flags, ids and
         * finishing the screen.
         */
        private AlreadyDownloadDetailActivity activity;
        private DownloadedLessonAdapter adapter;
        private boolean editMode;
        /**
         * Raw lessons given by the pager; items is derived from them in loadLessons and is the
         * list the adapter displays and edits.
         */
        private List<DBLesson> lessons = new ArrayList<>();
        private List<LessonDownloadItem> items = new ArrayList<>();

        private Button selectAllButton, deleteButton;

        private View bottomBar;

        private ListView listView;

        /**
         * Read from the arguments in onCreateView; newInstance stores them under the two keys
         * above.
         */
        public int courseId;
        public int lessonType;

        private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                "download.intent.action.SUCCESS".equals(intent.getAction());
            }
        };

        /**
         * Counts rows with checked set; used for the number in the delete button label.
         */
        private int countSelected() {
            int count = 0;
            for (LessonDownloadItem item : adapter.getItems()) {
                if (item.checked) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Returns true when every row's flag equals the argument; the XOR is true only where they
         * differ. For flags [true, false] and checked true, the second row gives true, so the
         * result is false. An empty list returns true for either argument.
         */
        private boolean isAllSelected(boolean checked) {
            for (LessonDownloadItem item : adapter.getItems()) {
                if (item.checked ^ checked) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Shows the cancel-all text only when every row is checked, otherwise the select-all text.
         */
        private void updateSelectAllText() {
            if (isAllSelected(true)) {
                selectAllButton.setText("取消全选");
            } else {
                selectAllButton.setText("全选");
            }
        }

        /**
         * When no row is checked the button is disabled with the plain label; otherwise it is
         * enabled and the label carries the count, for example 3 checked rows format delete_count
         * with 3.
         */
        private void updateDeleteButton() {
            if (isAllSelected(false)) {
                deleteButton.setEnabled(false);
                deleteButton.setText("删除");
            } else {
                deleteButton.setEnabled(true);
                deleteButton.setText(getString(R.string.delete_count, countSelected()));
            }
        }

        /**
         * Lessons for which the download manager returns no info are skipped, so they never appear
         * as rows. Rows are appended, not replaced, and then sorted by DownloadItemUtils.
         */
        private void loadLessons() {
            for (DBLesson dbLesson : lessons) {
                MyDownloadInfo downloadInfo = activity.downloadManager.d(dbLesson.getNewDownloadId());
                if (downloadInfo != null) {
                    LessonDownloadItem item = new LessonDownloadItem(dbLesson, activity.downloadManager, downloadInfo, dbLesson.getmDBLessonRelation());
                    items.add(item);
                }
            }

            DownloadItemUtils.sortItems(items);
        }

        /**
         * Shows or hides the bottom bar and passes the mode to the adapter; leaving edit mode
         * resets the select-all text but leaves the rows' checked flags unchanged.
         */
        public boolean toggleEditMode() {
            editMode = !editMode;

            bottomBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
            adapter.setEditMode(editMode);
            if (!editMode) {
                selectAllButton.setText("全选");
            }
            adapter.notifyDataSetChanged();

            return editMode;
        }

        /**
         * Null or empty input is ignored; otherwise lessons are appended to those already held.
         */
        public void addLessons(List<DBLesson> lessonList) {
            if (lessonList != null && lessonList.size() > 0) {
                lessons.addAll(lessonList);
            }
        }

        /**
         * The cast throws ClassCastException if another activity hosts this fragment.
         */
        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            this.activity = (AlreadyDownloadDetailActivity) activity;
        }

        /**
         * Both buttons act only in edit mode. Select-all unchecks every row when all are checked
         * and otherwise checks every row, then refreshes both labels and the list.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_option_1) {
                if (editMode) {
                    boolean isAllSelected = isAllSelected(true);
                    for (LessonDownloadItem item : adapter.getItems()) {
                        item.checked = !isAllSelected;
                    }
                    updateSelectAllText();
                    updateDeleteButton();
                    adapter.notifyDataSetChanged();
                }
            } else if (id == R.id.btn_option_2 && editMode) {
                // All rows are passed on confirm; deleteLessons itself skips the unchecked ones.
                new CommonDialog.Builder(getActivity()).setMessage((CharSequence) "是否确定删除已选中的文件").setNegativeButton(R.string.cancel, (CommonDialog.OnDialogButtonClickListener) null).setPositiveButton(R.string.ok, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog, int i2) {
                        LessonListFragment.this.deleteLessons(activity.goodsId, activity.categoryId, activity.courseId, LessonListFragment.this.adapter.getItems());
                    }
                }).show();
            }
        }

        /**
         * The receiver is registered with the host activity here and unregistered in onDestroy, so
         * both calls must stay paired.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            IntentFilter intentFilter = new IntentFilter("download.intent.action.SUCCESS");
            getActivity().registerReceiver(downloadReceiver, intentFilter);

            super.onCreate(savedInstanceState);
        }

        /**
         * Builds the rows from the lessons already added, so addLessons must run before the view
         * is created for the list to be filled here.
         */
        @Nullable
        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View contentView = layoutInflater.inflate(R.layout.fragment_downloaded_lesson_list, null);
            selectAllButton = (Button) contentView.findViewById(R.id.btn_option_1);
            deleteButton = (Button) contentView.findViewById(R.id.btn_option_2);
            bottomBar = contentView.findViewById(R.id.rlyt_bottom_bar);
            selectAllButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            deleteButton.setText(R.string.delete);

            Bundle arguments = getArguments();
            if (arguments != null) {
                courseId = arguments.getInt(COURSE_ID_KEY);
                lessonType = arguments.getInt(LESSON_TYPE_KEY);
            }

            loadLessons();

            adapter = new DownloadedLessonAdapter(getContext(), items);
            listView = (ListView) contentView.findViewById(R.id.list_view);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);

            return contentView;
        }

        @Override
        public void onDestroy() {
            getActivity().unregisterReceiver(downloadReceiver);
            super.onDestroy();
        }

        /**
         * 已下载课件列表中的某一项被点击
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // position indexes the adapter's own item list, the same list that edits and deletions
            // change.
            final LessonDownloadItem item = adapter.getItems().get(position);

            // In edit mode a tap only flips the row's selection; outside edit mode the same goods
            // checks as the download-more view come before playing.
            if (editMode) {
                item.checked = !item.checked;
                updateSelectAllText();
                updateDeleteButton();
                adapter.notifyDataSetChanged();
            } else {
                StatAgent2.onEvent(getContext(), "DownloadedLessons_clickLessons");
                if (activity.goodsOutOfDate) {
                    ToastUtil.showSimpleMessage(getContext(), "学习期已到，请重新购买后再观看");
                    return;
                }

                if (!activity.goodsValid) {
                    ToastUtil.showSimpleMessage(getContext(), "当前商品无效，请重新购买后再观看");
                    return;
                }

                final String filePath = item.getFilePath();
                Logger.info(this, "onItemClick: " + filePath);
                if (o.v.a.a.b.b.b(filePath)) {
                    // 文件存在的情况
                    if (!item.needVerify()) {
                        playLesson(item);
                    } else {
                        new CommonDialog.Builder(getActivity()).setTitle(R.string.tips).setMessage(R.string.download_file_verify).setPositiveButton(R.string.go_on_play, new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog commonDialog, int i2) {
                                playLesson(item);
                            }
                        }).setNegativeButton(R.string.i_know, (CommonDialog.OnDialogButtonClickListener) null).show();
                    }
                } else {
                    // 文件不存在的情况
                    if (TextUtils.isEmpty(filePath)) {
                        ToastUtil.showMessageResId(getActivity(), R.string.path_error);
                        return;
                    }
                    // Keeps the part of the path before the last slash, for example the directory
                    // part of a file path under the video directory.
                    String lastPath = filePath.substring(0, filePath.lastIndexOf("/"));

                    if (!o.v.a.a.b.b.d(lastPath)) {
                        ToastUtil.showMessageResId(getActivity(), R.string.card_location_set_error);
                        return;
                    }

                    Logger.info(this, "onItemClick: current download path: " + StoragePaths.getVideoDir(getActivity()));
                    // Reports an exception carrying the missing file's path and the current video
                    // directory.
                    MobclickAgent.reportError(getContext(), new Exception("file:" + filePath + " path:" + StoragePaths.getVideoDir(getActivity())));

                    // The negative button plays the lesson anyway through playLesson; the positive
                    // button starts a new download of it.
                    new CommonDialog.Builder(activity).setTitle(R.string.tips).setMessage((CharSequence) "本地视频可能已被误删，你可以选择重新下载或者在线观看？").setNegativeButton("在线观看", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog commonDialog, int i2) {
                            playLesson(item);
                        }
                    }).setPositiveButton("重新下载", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog commonDialog, int i2) {
                            if (activity.downloadManager.a(item.getDownloadId()) == 1) {
                                o.v.a.a.b.b.a(item.getFilePath());
                            }
                            // A positive result is the new download id; it is stored in the
                            // lesson's relation and saved for the current user so the lesson
                            // points to the new download.
                            long startDownload = item.startDownload(StoragePaths.getVideoDir(LessonListFragment.this.getContext()));
                            if (startDownload > 0) {
                                DBLessonRelation dBLessonRelation = item.lesson.getmDBLessonRelation();
                                dBLessonRelation.setLessonDownloadId(startDownload);
                                DataApiFactory.getInstance().getLocalDbApi().saveLessonRelation(dBLessonRelation, AccountHelper.getUserId());
                            }
                            // Posts the download-added message whether or not startDownload
                            // returned a positive id.
                            BusMessage.get(MessageKey.KEY_DOWNLOAD_ADD).register();
                            // The clicked row is removed when position is still in range. The
                            // update message is sent and the activity finished once the list is
                            // empty.
                            // The list may have shrunk between the click and the dialog
                            // button, so a stale position is ignored rather than removed.
                            if (position < LessonListFragment.this.adapter.getItems().size()) {
                                LessonListFragment.this.adapter.getItems().remove(position);
                                LessonListFragment.this.adapter.notifyDataSetChanged();
                            }
                            if (LessonListFragment.this.adapter.getItems().size() != 0) {
                                return;
                            }
                            BusMessage.get(MessageKey.KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE).register();
                            LessonListFragment.this.activity.finish();
                        }
                    }).setCancelable(true).show();
                }
            }
        }

        /**
         * Stores both values in the arguments bundle, which onCreateView reads back.
         */
        public static LessonListFragment newInstance(int courseId, int lessonType) {
            LessonListFragment lessonListFragment = new LessonListFragment();
            Bundle bundle = new Bundle(2);
            bundle.putInt(COURSE_ID_KEY, courseId);
            bundle.putInt(LESSON_TYPE_KEY, lessonType);
            lessonListFragment.setArguments(bundle);
            return lessonListFragment;
        }

        /**
         * 删除已选中的课件
         */
        private void deleteLessons(final int goodId, final int categoryId, final int courseId, final List<LessonDownloadItem> itemList) {
            // The loop runs on the io scheduler. Each checked row is deleted through the host's
            // presenter; its file helper runs only when that call returns true, but the row is
            // collected either way, so it leaves the list even when the presenter returns false.
            // An exception stops the loop and goes to onError, so no row is removed.
            Observable.create(new Observable.OnSubscribe<List<LessonDownloadItem>>() {
                @Override
                public void call(Subscriber<? super List<LessonDownloadItem>> subscriber) {
                    try {
                        List<LessonDownloadItem> deletedItems = new ArrayList<LessonDownloadItem>();
                        for (int i = 0; i < itemList.size(); i++) {
                            LessonDownloadItem item = itemList.get(i);
                            if (!item.checked) {
                                continue;
                            }
                            DBLesson lesson = item.getLesson();

                            boolean result = activity.presenter.deleteLesson(goodId, categoryId, courseId, lesson.getSafeLesson_id(),
                                    lesson.getmDBLessonRelation().getSafeLessonDownloadId());

                            if (result)
                                o.v.a.a.b.b.a(item.getFilePath());
                            deletedItems.add(item);
                        }
                        subscriber.onNext(deletedItems);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
                // The later subscribeOn to the main thread makes this loading dialog appear on the
                // main thread, while the first subscribeOn keeps the deletion loop on io.
                @Override
                public void call() {
                    LoadingDialogUtils.show(getActivity());
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<LessonDownloadItem>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Only logs the error and closes the dialog; the rows and edit mode
                            // stay as they were.
                            Logger.error(this, throwable);
                            LoadingDialogUtils.dismiss();
                        }

                        @Override
                        public void onNext(List<LessonDownloadItem> deletedItems) {
                            LoadingDialogUtils.dismiss();
                            adapter.getItems().removeAll(deletedItems);
                            if (adapter.getItems().size() == 0) {
                                BusMessage.get(MessageKey.KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE).register();
                                activity.finish();
                            }
                            activity.updateRightText();
                            ToastUtil.showSimpleMessage(getContext(), "已删除");
                        }
                    });
        }

        /**
         * courseType 1 opens the live course detail and 0 the recorded course detail. Any other
         * value, such as -1 from launch, plays the local file through the trial player with
         * courseTag, which stays "" in this code, and categoryName.
         */
        private void playLesson(LessonDownloadItem lessonDownloadItem) {
            if (this.activity.courseType == 1) {
                CourseLiveDetailActivity.start(this.activity, this.activity.courseId, this.activity.categoryId, this.activity.goodsId, this.activity.courseName, this.activity.secondCategoryId, lessonDownloadItem.getLessonId());
            } else if (this.activity.courseType == 0) {
                CourseRecordDetailActivity.start(this.activity, this.activity.courseId, this.activity.categoryId, this.activity.goodsId, this.activity.courseName, this.activity.secondCategoryId, lessonDownloadItem.getLessonId());
            } else {
                RouteNavigator.startTrialVideoPlayWithGoods(getActivity(), false, lessonDownloadItem.getFilePath(), lessonDownloadItem.getFileName(), lessonDownloadItem.getLessonId(), lessonDownloadItem.lesson.getSafeCourse_id(), 0L, this.activity.courseTag, this.activity.categoryName, true, activity.goodsId, activity.categoryId);
            }
        }
    }
}
