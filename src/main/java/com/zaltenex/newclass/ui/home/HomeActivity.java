/*
 * Hosts the main screen: a ViewPager of four reused fragments (discover, person, mall, study)
 * driven by a TabLayout whose tabs use HomeTabView icons and badges. onCreate binds the views,
 * picks an exam id, builds the pager and then the presenter, registers a media receiver, a local
 * broadcast receiver and the EventBus, and only then handles the launch intent and queues startup
 * tasks. Login state arrives through EventBus events and local broadcasts, which route to
 * onLoginSuccess, refreshAfterAutoLogin or onLogout; these reset the API token, push aliases,
 * workers and fragment content. Static start helpers put tab choices into extras that handleIntent
 * reads on create and on new intents, and onDestroy undoes the registrations and stops background
 * work.
 */
package com.zaltenex.newclass.ui.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.duowan.appupdatelib.UpdateManager.UpdateConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.api.ApiClient;
import com.velrono.data.server.msgcenter.UnReadMsgRes;
import com.velrono.data.server.response.CourseRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.OneKeyLoginActivity;
import com.zaltenex.newclass.discover.home.DiscoverHomeFragment;
import com.zaltenex.newclass.studycenter.home.StudyCenterFragment;
import com.zaltenex.newclass.push.PushClientHelper;
import com.zaltenex.newclass.service.MyIntentService;
import com.zaltenex.newclass.service.UploadService;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.storage.storage.StorageManager;
import com.zaltenex.newclass.ui.home.discover.OgDiscoverHomeFragment;
import com.zaltenex.newclass.ui.home.mall.fragment.HomeMallFragment;
import com.zaltenex.newclass.ui.home.person.PersonFragment;
import com.zaltenex.newclass.ui.home.task.impl.CheckAppUpdateTask;
import com.zaltenex.newclass.ui.home.task.impl.CheckNotificationTask;
import com.zaltenex.newclass.ui.home.task.impl.CheckOneKeyLoginTask;
import com.zaltenex.newclass.ui.home.task.impl.CheckServiceDialogTask;
import com.zaltenex.newclass.upgrade.ApkUpdater;
import com.zaltenex.newclass.upgrade.UpdateDialogController;
import com.zaltenex.newclass.utils.KFHelper;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.zaltenex.newclass.utils.SessionHelper;
import com.zaltenex.newclass.workers.CheckAndUpdateCallAuthWorker;
import com.zaltenex.newclass.workers.CheckKickoffWorker;
import com.zaltenex.newclass.workers.LoadSplashAdWorker;
import com.zaltenex.newclass.message.EventData;
import com.halzhang.android.download.DownloadManager;
import com.lorlanex.android.account.api.AccountRepoFactory;
import com.lorlanex.android.did.DeviceIdentifier;
import com.lorlanex.android.distribution.data.bean.AmbassadorManager;
import com.lorlanex.android.examchannel.mall.ConfigManager;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.utils.ApkInstaller;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.task.TaskDispatcher;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.umeng.socialize.UMShareAPI;
import com.yy.android.educommon.log.Logger;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * app的主页面，container:
 * 1、发现
 * 2、我的
 *
 */
@RouterUri(path = "/home")
public class HomeActivity extends OneKeyLoginActivity implements HomePresenter.HomeView {
    /**
     * Pager positions; createFragments and getPageTitle both switch on these. Callers pass the
     * discover and person positions as numbers, so they stay 0 and 1.
     */
    private static final String TAG = "HomeActivity";
    public static final int TAB_DISCOVER = 0;
    public static final int TAB_PERSON = 1;
    public static final int TAB_MALL = 2;
    public static final int TAB_STUDY = 3;
    /**
     * Number of pages; createFragments loops up to it and handleIntent uses it as the exclusive
     * upper bound for a requested tab.
     */
    public static final int TAB_COUNT = 4;

    // Default tab is the first tab (TAB_DISCOVER)
    public static final int TAB_DEFAULT = TAB_DISCOVER;
    /**
     * Extra keys read by handleIntent: the first holds a pager index, the second a tab index
     * inside the discover fragment.
     */
    private static final String EXTRA_TAB_POSITION = "switchTabIndex";
    private static final String EXTRA_DISCOVER_INDEX = "discoverTabIndex";

    /**
     * Hooks the activity calls through the tabRefreshable field: reset on logout and refresh after
     * ON_INTENT_EXAM_SELECT_SUCCESS.
     */
    public interface TabRefreshable {
        void reset();

        void refresh();

        void setInteractive(boolean isInteractive);
    }

    /**
     * Cleared by onLogout.
     */
    public boolean loggedIn;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private DiscoverHomeFragment discoverFragment; //发现
    private PersonFragment personFragment; //我的
    private HomeMallFragment mallFragment; //考试频道
    private StudyCenterFragment studyFragment; //学习
    /**
     * True between onResume and onStop, so it stays true while the activity is paused but still
     * visible.
     */
    boolean resumed;

    private TextView newCourseTips;
    private HomePresenter homePresenter;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    private TabRefreshable tabRefreshable;

    /**
     * Registered through LocalBroadcastManager, so it only sees broadcasts sent inside this
     * process; it closes the activity, reloads the sign status, or toggles the unread badges.
     */
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("zaltenex.intent.action.EXIT_APP".equals(action)) {
                finish();
            } else if ("finish_sign_protocol".equals(action)) {
                updateSignStatus();
            } else if ("hqwx.service.action.CHECK_UNREAD_MSG".equals(action)) {
                UnReadMsgRes.DataBean data = (UnReadMsgRes.DataBean) intent.getSerializableExtra(
                        "extra_unread_data");
                // A total above zero shows both the person tab badge and the fragment's badge with
                // that count; a missing extra or a total of 0 hides both.
                if (data != null && data.total > 0) {
                    ((HomeTabView) tabLayout.getTabAt(HomeActivity.TAB_PERSON).getCustomView()).showBadge();
                    personFragment.showUnpayBadge(data.total);
                } else {
                    ((HomeTabView) tabLayout.getTabAt(HomeActivity.TAB_PERSON).getCustomView()).hideBadge();
                    personFragment.hideUnpayBadge();
                }
            }
        }
    };

    /**
     * On any mount or removal change, storage is initialised again and the new root path is saved
     * with a trailing separator, so later file names can be appended directly.
     */
    private BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)
                    || Intent.ACTION_MEDIA_EJECT.equals(action)
                    || Intent.ACTION_MEDIA_REMOVED.equals(action)
                    || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)
                    || Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                StorageManager storageManager = StorageManager.getInstance(context, context.getPackageName());
                storageManager.init(context);
                String path = storageManager.getRootPath(context) + File.separator;
                PrefStore.getInstance().setSdCardPath(path);
            }
        }
    };

    @Override
    protected boolean isUIFullScreen() {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViewPager() {
        List<Fragment> list = createFragments();
        HomeFragmentAdapter adapter = new HomeFragmentAdapter(getSupportFragmentManager(),
                list);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all four fragments' views alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        // Must run before the getTabAt calls below, which expect one tab per adapter page.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.getTabAt(TAB_DISCOVER).setCustomView(new HomeTabView.Builder(this)
                .setIcon(R.drawable.home_act_rg_discover_selector)
                .setText("发现")
                .build());

        tabLayout.getTabAt(TAB_PERSON).setCustomView(new HomeTabView.Builder(this)
                .setIcon(R.drawable.home_act_rg_mine_selector)
                .setText("我的")
                .build());

        tabLayout.getTabAt(TAB_MALL).setCustomView(new HomeTabView.Builder(this)
                .setIcon(R.drawable.home_act_rg_mall_selector)
                .setText(getString(R.string.tab_mall))
                .build());

        tabLayout.getTabAt(TAB_STUDY).setCustomView(new HomeTabView.Builder(this)
                .setIcon(R.drawable.home_act_rg_study_selector)
                .setText(getString(R.string.tab_study))
                .build());

        // Touching the discover tab while it is already current and its fragment is active
        // triggers a refresh; returning false lets the touch go on to normal tab selection.
        tabLayout.getTabAt(TAB_DISCOVER).getCustomView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (viewPager.getCurrentItem() == TAB_DISCOVER && ((discoverFragment != null && discoverFragment.isActive()))) {
                    discoverFragment.refresh();
                }
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {

                // Selecting discover clears the new-content badge set by ON_DISCOVER_HAS_NEW;
                // every page resets the status bar to the default white style.
                if (i == TAB_DISCOVER) {
                    ((HomeTabView) tabLayout.getTabAt(TAB_DISCOVER).getCustomView()).hideBadge();
                    setStatusBarDefault();
                } else {
                    setStatusBarDefault();
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Builds the pages in TAB_ constant order, reusing fragments already held in fields so the
     * activity keeps references to the instances the pager shows. Each index below TAB_COUNT has a
     * case, so the placeholder Fragment is always replaced, and the discover category is set only
     * when that fragment is first created.
     */
    private List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();

        for (int i = 0; i < TAB_COUNT; i++) {
            Fragment fragment = new Fragment();
            switch (i) {
                case TAB_DISCOVER:
                    if (discoverFragment == null) {
                        discoverFragment = new OgDiscoverHomeFragment();
                        discoverFragment.setCategory(PrefStore.getInstance().getFirstIntentExamId()); //设置当前首选的examId
                    }
                    fragment = discoverFragment;
                    break;
                case TAB_PERSON:
                    if (personFragment == null) {
                        personFragment = PersonFragment.newInstance();
                    }
                    fragment = personFragment;
                    break;
                case TAB_MALL:
                    if (mallFragment == null) {
                        mallFragment = HomeMallFragment.newInstance();
                    }
                    fragment = mallFragment;
                    break;
                case TAB_STUDY:
                    if (studyFragment == null) {
                        studyFragment = StudyCenterFragment.newInstance();
                    }
                    fragment = studyFragment;
                    break;
            }
            list.add(fragment);
        }

        return list;
    }

    /**
     * Serves the prebuilt fragment list; it never creates fragments itself.
     */
    private class HomeFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public HomeFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
            // state; the other pages go no further than started.
            super(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case TAB_DISCOVER:
                    title = getString(R.string.tab_discover);
                    break;
                case TAB_PERSON:
                    title = getString(R.string.tab_person);
                    break;
                case TAB_MALL:
                    title = getString(R.string.tab_mall);
                    break;
                case TAB_STUDY:
                    title = getString(R.string.tab_study);
                    break;
                default:
                    // Only positions 0 to 3 have titles; any other position throws.
                    throw new IllegalArgumentException("Unknown page adapter position:" + position);
            }
            return title;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_UNCHANGED keeps the existing pages when notifyDataSetChanged is called, so
            // the adapter never recreates fragments.
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }

    /**
     * Binds the push client to the current user, then moves the exam alias only when the stored
     * exam differs. Example: examId 5 with stored 3 unbinds the alias for 3, binds 5 and stores 5;
     * stored 0 skips the unbind; stored 5 does nothing. A SecurityException is logged and skips
     * the remaining steps.
     */
    private void updatePushSubscriptions() {
        try {
            PushClientHelper.bindUserId(getApplicationContext(), SessionHelper.getUserId());
            int examId = this.examId;
            int subExamId = PrefStore.getInstance().getReportPushExamId();
            if (examId != subExamId) {
                if (subExamId != 0) {
                    PushClientHelper.unbindAlias(getApplicationContext(),
                            getString(R.string.push_subscribe_examid_string, subExamId));
                }
                PushClientHelper.bindAlias(getApplicationContext(),
                        getString(R.string.push_subscribe_examid_string, examId));
                PrefStore.getInstance().setReportPushExamId(examId);
            }
        } catch (SecurityException e) {
            Logger.e(this, e);
        }
    }

    /**
     * Set in onCreate from the first id the intent exam set yields; stays 0 when that set is null
     * or empty, and feeds both the push alias and the splash ad.
     */
    private int examId;
    private void loadSplashAd() {
        LoadSplashAdWorker.enqueue(getApplicationContext(), examId);
    }

    /**
     * Starts the WeChat info fetch only when no detail info is stored yet.
     */
    private void fetchUserInfoIfMissing() {
        String existingUserInfo = PrefStore.getInstance().getWeChatDetailInfo();
        if (TextUtils.isEmpty(existingUserInfo)) {
            MyIntentService.startWechatAddInfo(this);
        }
    }

    /**
     * Session-dependent reloads shared by both login paths: sign status, push aliases, the unread
     * check, the course cache, and the security token and FAQ services. onLoginSuccess sets the
     * API token before calling it.
     */
    private void refreshAfterAutoLogin() {
        updateSignStatus();
        updatePushSubscriptions();
        syncIntentService();
        loadNewCourses();
        MyIntentService.startUserSecToken(this, SessionHelper.getUserId(),
                DeviceIdentifier.getInstance().getDeviceId(getApplicationContext()),
                SessionHelper.getExtraInfo());
        MyIntentService.startFaqSecondCategory(getApplicationContext());
    }

    // 自动登录和手动登录触发条件不一致
    private void onLoginSuccess() {
        // Set first so that the requests started below carry the new session token.
        ApiClient.setToken(SessionHelper.getToken());

        refreshAfterAutoLogin();
        fetchUserInfoIfMissing();

        if (discoverFragment != null) {
            discoverFragment.refreshTabs();
        }
        if (personFragment != null) {
            personFragment.refresh();
        }

        MyIntentService.startSyncIntentionCategory(getApplicationContext());   //同步意向类目
        MyIntentService.startSyncInterestedAndHistoryCategory(getApplicationContext());   //同步意向类目/历史

        // The kickoff check scheduled here is cancelled again by onLogout and onDestroy.
        CheckAndUpdateCallAuthWorker.enqueue(getApplicationContext());
        CheckKickoffWorker.schedule(getApplicationContext());
    }

    /**
     * Undoes login-specific UI and state, and also runs after a password change; the token is
     * re-read from the session, so it matches whatever the session now holds.
     */
    private void onLogout() {
        // 执行logout操作
        ((HomeTabView) tabLayout.getTabAt(TAB_PERSON).getCustomView()).hideBadge();
        // 业务Fragment
        if (tabRefreshable != null) {
            tabRefreshable.reset();
        }
        if (discoverFragment != null) {
            discoverFragment.refreshContent();
        }
        ApiClient.setToken(SessionHelper.getToken());

        stopKickoffCheck();

        loggedIn = false;
        // Clearing the config and ambassador data drops cached per-account state before the next
        // login.
        ConfigManager.getInstance().setConfig(null);

        AmbassadorManager.INSTANCE.reset();
    }

    /**
     * Subscribes exitReceiver to the three actions it handles.
     */
    private void registerExitReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("zaltenex.intent.action.EXIT_APP");
        intent.addAction("finish_sign_protocol");
        intent.addAction("hqwx.service.action.CHECK_UNREAD_MSG");
        if (exitReceiver != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, intent);
        }
    }

    private void checkAppUpdate(boolean showToast) {
        final FragmentManager fm = getSupportFragmentManager();
        UpdateConfig.newBuilder(this)
                .setDialogController(new UpdateDialogController(fm))
                .build()
                .setRetryCount(0);
    }

    private void stopKickoffCheck() {
        CheckKickoffWorker.cancel(getApplicationContext());
    }

    private void syncIntentService() {
        MyIntentService.startCheckUnreadMsg(this);
    }

    /**
     * Per-user key; for example, user id 42 gives "42_new_course_key".
     */
    private String newCourseKey() {
        return SessionHelper.getUserId() + "_new_course_key";
    }

    /**
     * Fetches the course list only when a network is available and saves a non-empty result for
     * the current user; the subscription joins mCompositeSubscription, and errors are only logged.
     */
    private void loadNewCourses() {
        if (NetworkType2.isNetworkAvailable(this)) {
            mCompositeSubscription.add(
                    DataApiFactory.getInstance().getServerApi().getCourse(SessionHelper.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CourseRes>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(this, e);
                        }

                        @Override
                        public void onNext(CourseRes courseRes) {
                            if (courseRes.data != null && courseRes.data.size() > 0) {
                                DaoProvider.getInstance().getCourseDao().saveAll(courseRes.data,
                                        SessionHelper.getUserId());
                            }
                        }
                    })
            );
        }
    }

    /**
     * Does nothing until homePresenter exists, which onCreate creates after initViewPager.
     */
    private void updateSignStatus() {
        if (homePresenter != null) {
            homePresenter.loadSignStatus(SessionHelper.getToken());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so that share SDK callbacks are delivered for every request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1001 installs the APK at the stored upgrade path when one is saved.
        if (requestCode == 1001) {
            String path = PrefStore.getInstance().getApkUpgradePath();
            if (!TextUtils.isEmpty(path)) {
                ApkInstaller.install(this, path);
            }
        }
    }

    @Override
    public void onBackPressed() {
        long curPressTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. A press at 10000 ms shows the toast; one at 11500 ms
        // (1500 later) finishes; one at 12500 ms would instead show the toast again and restart
        // the window.
        if (curPressTime - lastBackPressTime >= 2000) {
            ToastUtil.showMessageResId(this, R.string.exit_app_notice);
            lastBackPressTime = curPressTime;
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_home);

        //init KFHelper
        KFHelper.initSdk();

        setStatusBarDefault();

        // Views are bound before initViewPager and handleIntent, because both use viewPager and
        // tabLayout.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        newCourseTips = (TextView) findViewById(R.id.sc_new_course_tips);

        // When several ids are stored, the set's iteration order decides which one becomes examId.
        Set<String> examIds = PrefStore.getInstance().getIntentExamIds();
        if (examIds != null && examIds.size() > 0) {
            examId = Integer.valueOf(examIds.iterator().next());
        }

        initViewPager();

        // Created after the pager; any updateSignStatus call before this point is a no-op.
        homePresenter = new HomePresenterImpl(this,
                DataApiFactory.getInstance().getServerApi(),
                AccountRepoFactory.getInstance().getRepository(),
                DataApiFactory.getInstance().getServiceApi());

        IntentFilter mediItf = new IntentFilter();
        mediItf.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediItf.addAction(Intent.ACTION_MEDIA_EJECT);
        mediItf.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediItf.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        mediItf.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media broadcasts carry file URIs, so the filter needs the file scheme to match them.
        mediItf.addDataScheme("file");
        registerReceiver(mediaReceiver, mediItf);

        registerExitReceiver();

        // registerSticky also delivers sticky events posted before registration; onDestroy removes
        // all sticky events.
        EventBus.getDefault().registerSticky(this);

        // 上传本地未上传的episode_log
        try {
            Intent intent = new Intent(this, UploadService.class);
            intent.setAction("command_upload_lesson_log");
            startService(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Push aliases and the kickoff check are set up here only for an existing session; later
        // logins go through onLoginSuccess.
        if (SessionHelper.isLoggedIn()) {
            updatePushSubscriptions();
            CheckKickoffWorker.schedule(getApplicationContext());
        }

        loadSplashAd();
        if (!PrefStore.getInstance().isActivated()) {
            MyIntentService.startActivate(getApplicationContext());
        }
        // Playback over mobile networks is reset to disallowed on every launch.
        PrefStore.getInstance().setAllowMobileNetPlay(false);

        // process intent
        handleIntent(getIntent());

        // Auto-login is only attempted when a network connection exists.
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
            Logger.i(this, "autoLogin");
            MyIntentService.startLogin(getApplicationContext());
        }

        // 分发启动任务
        dispatchStartupTasks();
    }

    @Override
    protected void onDestroy() {
        Logger.d(this, "onDestroy called");
        super.onDestroy();
        // Removes every sticky event on the default bus, not only those this activity received.
        EventBus.getDefault().removeAllStickyEvents();
        unregisterReceiver(mediaReceiver);

        if (exitReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        }

        EventBus.getDefault().unregister(this);

        // 终止静默升级下载线程
        Thread silentThread = ApkUpdater.silentThread;
        // Only the stop flag is set; the download thread itself is not interrupted.
        if (silentThread != null && silentThread.isAlive()) {
            ApkUpdater.stopSilentDownload = true;
        }

        // 终止后台上传日志service
        stopService(new Intent(this, UploadService.class));

        // if don't allow background download when close app, then stop all downloads
        if (!PrefStore.getInstance().isAllowBgDownload()) {
            DownloadManager.getInstance(getApplicationContext()).stopAll();
        }

        stopKickoffCheck();

        // Frees Glide's memory cache for the whole application.
        Glide.get(getApplicationContext()).clearMemory();
    }

    /**
     * Account module events by key: a password change is handled as a logout, and auto-login here
     * runs only refreshAfterAutoLogin, not the full onLoginSuccess.
     */
    public void onEventMainThread(NamedValueHolder namedValueHolder) {
        if ("account_login_success".equals(namedValueHolder.getKey())) {
            onLoginSuccess();
        } else if ("account_change_password_success".equals(namedValueHolder.getKey())) {
            onLogout();
        } else if ("account_auto_login_success".equals(namedValueHolder.getKey())) {
            refreshAfterAutoLogin();
        }
    }

    /**
     * All four tasks are queued before startWithActivity, which starts the dispatcher with this
     * activity.
     */
    private void dispatchStartupTasks() {
        TaskDispatcher.INSTANCE.addTask(new CheckOneKeyLoginTask(this, 1));
        TaskDispatcher.INSTANCE.addTask(new CheckNotificationTask(this, 3));
        TaskDispatcher.INSTANCE.addTask(new CheckAppUpdateTask(this, 4, getSupportFragmentManager()));
        TaskDispatcher.INSTANCE.addTask(new CheckServiceDialogTask(this, 5));
        TaskDispatcher.INSTANCE.startWithActivity(this);
    }

    /**
     * Intents from the start helpers arrive here when this instance is reused, and handleIntent
     * applies the same tab rules as at launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.i(this, "home activity new intent!");
        super.onNewIntent(intent);
        if (intent != null) {
            handleIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    public int getTabHeight() {
        return getResources().getDimensionPixelSize(R.dimen.home_tab_height);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void onBlankStateChanged(boolean isBlank) {
    }

    /**
     * Transparent status bar with the light flag off.
     */
    public void setStatusBarLight() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setLightStatusBar(this, false);
    }

    /**
     * Study center background colour with the light flag on.
     */
    public void setStatusBarBackground() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.study_center_background_color));
        StatusBarUtil.setLightStatusBar(this, true);
    }

    /**
     * White with the light flag on; applied at creation and on every page change.
     */
    public void setStatusBarDefault() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setLightStatusBar(this, true);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * NEW_TASK allows starting from a non-activity context; CLEAR_TOP removes the activities above
     * an existing HomeActivity in the task.
     */
    public static void startWithTab(Context context, int tabPosition) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_TAB_POSITION, tabPosition);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens the discover page and passes discoverTabPosition on to the fragment's selectTab.
     */
    public static void startWithDiscoverTab(Context context, int discoverTabPosition) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_TAB_POSITION, TAB_DISCOVER);
        intent.putExtra(EXTRA_DISCOVER_INDEX, discoverTabPosition);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private static final String EXTRA_SWITCH_COURSE_TAB = "extra_switch_course_tab";

    /**
     * handleIntent only checks that the extra is present, so both true and false select the study
     * page.
     */
    public static void startWithCourseTab(Context context, boolean showCheckedDialog) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_SWITCH_COURSE_TAB, showCheckedDialog);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * A tab position outside the pages, including the -1 default, is ignored. A Discover index of 0
     * or below is ignored too. A course tab request selects the study center.
     */
    private void handleIntent(Intent intent) {
        int tabPosition = intent.getIntExtra(EXTRA_TAB_POSITION, -1);
        if (tabPosition >= TAB_DISCOVER && tabPosition < TAB_COUNT) {
            viewPager.setCurrentItem(tabPosition);
        }
        // Checked after the tab position, so a course tab request overrides any tab extra.
        if (intent.hasExtra(EXTRA_SWITCH_COURSE_TAB)) {
            viewPager.setCurrentItem(TAB_STUDY);
        }
        int discoverIndex = intent.getIntExtra(EXTRA_DISCOVER_INDEX, -1);
        if (discoverIndex > 0) {
            // Returns without selecting when the discover fragment is missing or not yet added.
            if (discoverFragment == null || !discoverFragment.isAdded()) {
                return;
            }
            discoverFragment.selectTab(discoverIndex);
        }
    }

    @Override
    public void switchTab(int redPointCount) {

    }

    /**
     * Returns the base activity's container, so presenter requests and loadNewCourses share one
     * subscription container.
     */
    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * Reports active until finish has been called.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Routes app-wide events: manual and automatic login both run the full onLoginSuccess, logout
     * runs onLogout, and several events switch the pager page.
     */
    public void onEventMainThread(EventData eventData) {
        Logger.i(this, "receive msg info " + eventData.key.toString());
        switch (eventData.key) {
            // 消息分类accountMessage
            case ON_LOGIN:
            case ON_AUTOLOGIN:
                onLoginSuccess();
                break;
            case ON_LOGOT:
                onLogout();
                break;
            case ON_UPDATE_STATE_ANNOUNCE:
                syncIntentService();
                break;
            case ON_BUY_COURSE:
                if (viewPager != null) {
                    viewPager.setCurrentItem(TAB_DISCOVER);
                }
                break;
            case ON_GUIDANCE_FINISH:
            case ON_ARTICLE_JUMP:
                if (viewPager != null) {
                    viewPager.setCurrentItem(TAB_PERSON);
                }
                break;
            case ON_INTENT_EXAM_SELECT_SUCCESS:
                if (tabRefreshable != null) {
                    tabRefreshable.refresh();
                }
                break;
            // Shows the discover badge, which selecting the discover page hides again.
            case ON_DISCOVER_HAS_NEW:
                ((HomeTabView) tabLayout.getTabAt(TAB_DISCOVER).getCustomView()).showBadge();
                break;
        }
    }
}
