/*
 * Launch activity that gates startup on policy consent, then starts the presenter's setup. For a
 * logged-in user without cached intention ids, it waits for the intention fetch before showing
 * splash content. The splash step plays a Lottie JSON file or shows a static image from a stored
 * path, then posts MSG_NEXT_PAGE to the handler. Handling that message picks the intro,
 * exam-selection or home screen and finishes this activity. Tapping the splash can instead jump to
 * a cached banner link. The presenter is attached lazily in initAppAndProceed and detached in
 * onDestroy.
 */
package com.zaltenex.newclass.ui.splash;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Banner;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.service.MyIntentService;
import com.zaltenex.newclass.service.UserIntentionService;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.guide.IntroActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.selectcategory.SelectIntentExamActivity;
import com.zaltenex.newclass.utils.AppRedirector;
import com.zaltenex.newclass.utils.DeviceUtils;
import com.zaltenex.newclass.utils.KFHelper;
import com.zaltenex.newclass.utils.SessionHelper;
import com.efs.sdk.launch.LaunchManager;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class StartActivity extends ModuleBaseActivity implements SplashContract.SplashView {

    /**
     * Request code for which onRequestPermissionsResult proceeds with startup, whatever the grant
     * results are.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * The only message onHandleMessage reacts to. sendDelayedNext keeps at most one of these
     * queued.
     */
    private static final int MSG_NEXT_PAGE = 1;

    private SplashContract.SplashPresenter<SplashContract.SplashView> presenter;
    private ActivityHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);

        // If this activity is not the task root and was started by the launcher's MAIN intent, it
        // finishes at once. It returns before any layout or startup work runs.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return; // 使后续onCreate失效
            }
        }

        setContentView(R.layout.act_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // These flags let content draw under the now transparent status bar. They are OR'd
            // into the existing flags, so the other flags are kept.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        handler = new ActivityHandler(this);
        // Until consent is stored, no presenter is created and nothing is loaded.
        if (!PrefStore.getInstance().isAcceptPolicy()) {
            showPolicyDialog();
        } else {
            initAppAndProceed();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        if (handler != null) {
            handler.removeCallbacks(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        LaunchManager.onTracePage(this, "page_onResume", false);
        super.onResume();
    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    protected void onHandleMessage(Activity activity, Message msg) {
        super.onHandleMessage(activity, msg);
        // The next page is started before finish, so the new activity is launched before this one
        // goes away.
        if (msg.what == MSG_NEXT_PAGE) {
            openNextPage();
            finish();
        }
    }

    private void openNextPage() {
        KFHelper.logout();
        // The returned flag decides the branch. False leads to the intro. True leads to exam
        // selection when no intention ids are cached and to home otherwise, both without a
        // transition animation.
        boolean isFirstTime = PrefStore.getInstance().markFirstTimeKey(
                "TAG_FIRST_OPEN");
        if (!isFirstTime) {
            IntroActivity.launch(StartActivity.this);
        } else {
            Set<String> ids = PrefStore.getInstance().getIntentExamIds();
            if (ids == null || ids.size() <= 0) {
                SelectIntentExamActivity.startWithFlag(StartActivity.this, true);
                overridePendingTransition(0, 0);
                return;
            }

            HomeActivity.start(StartActivity.this);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash flow cannot be left midway.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true; // 拦截后退键
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Startup continues regardless of what grantResults hold.
        if (requestCode == REQUEST_PERMISSIONS) {
            initAppAndProceed();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void loadSplashAd() {
        String splashImagePath = PrefStore.getInstance().getSplashImagePath();
        // If the stored path fails this check, the splash is skipped and the next page is posted
        // with no delay.
        if (o.v.a.a.b.b.b(splashImagePath)) {
            LottieAnimationView animationView = findViewById(R.id.animation_view);

            // Paths ending in "json" play as Lottie animations and advance when playback ends. Any
            // other file is shown center-cropped as an image for 3000 ms.
            if (splashImagePath.endsWith("json")) {
                try {
                    animationView.setAnimation(FileUtils.openInputStream(new File(splashImagePath)), FilenameUtils.getName(splashImagePath));
                    animationView.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            sendDelayedNext(0);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animationView.playAnimation();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the file cannot be opened, the flow advances at once instead of waiting
                    // for an end event that will not come.
                    sendDelayedNext(0);
                }
            } else {
                animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                animationView.setImageURI(Uri.fromFile(new File(splashImagePath)));
                sendDelayedNext(3000);
            }

            animationView.setOnClickListener(v -> {
                // The banner is read from the disk cache on each tap, and the cache is closed
                // right away. A tap with no banner or an empty url does nothing, and the timed
                // advance goes on.
                SimpleDiskLruCache cache = SimpleDiskLruCache.createDefault(getApplicationContext());
                Banner banner = (Banner) cache.getSerializable("key_flash_banner");
                cache.closeQuietly();
                if (banner != null && !TextUtils.isEmpty(banner.url)) {
                    // The pending advance is cancelled so the next page is not opened twice. The
                    // next page is opened before the redirect, so the redirect target lands on top
                    // of it.
                    handler.removeMessages(MSG_NEXT_PAGE);
                    openNextPage();
                    AppRedirector.redirect(v.getContext(), banner.url, "闪屏", null);
                    finish();
                }
            });
        } else {
            sendDelayedNext(0);
        }
    }

    private void sendDelayedNext(long delay) {
        // Removing first means a new call replaces any earlier one. For example, a 0 ms post after
        // a 3000 ms post leaves only the immediate one.
        handler.removeMessages(MSG_NEXT_PAGE);
        handler.sendEmptyMessageDelayed(MSG_NEXT_PAGE, delay);
    }

    private void showPolicyDialog() {
        PolicyDialog dialog = new PolicyDialog(this);
        dialog.setAgreeListener(v -> {
            // Consent is stored and the app modules are initialized before startup continues, so
            // on this path they start only after acceptance.
            PrefStore.getInstance().setAcceptPolicy(true);
            ((HqApp) getApplication()).initModulesOnStart();
            initAppAndProceed();
        });
        dialog.setRefuseListener(v -> {
            // Refusing finishes the activity.
            finish();
        });
        dialog.show();
    }

    private void initAppAndProceed() {
        // The presenter is created and attached only once, so repeated calls (from agree or from a
        // permission result) reuse it.
        if (presenter == null) {
            presenter = new SplashPresenterImpl<>(DataApiFactory.getInstance()
                    .getServerApi());
            presenter.onAttach(this);
        }

        String deviceToken = DeviceUtils.getDeviceToken(StartActivity.this);
        StatAgent2.setDeviceToken(deviceToken);
        // initData is not waited on; onInitFinished is empty, so the splash flow moves forward
        // only through checkUserIntention.
        presenter.initData(getApplicationContext());
        checkUserIntention();

        // The stored first intention id is parsed as an int. A positive id is uploaded; zero or a
        // negative value queues UserIntentionService instead.
        int firstIntentExamId = Integer.parseInt(PrefStore.getInstance().getFirstIntentExamId());
        if (firstIntentExamId > 0) {
            MyIntentService.uploadFirstIntention(getApplicationContext(), firstIntentExamId);
        } else {
            MyIntentService.enqueueWithListener(StartActivity.this, new UserIntentionService());
        }
    }

    private void checkUserIntention() {
        // A logged-in user with cached ids has reminders reset and goes straight to the splash.
        // Without cached ids, the splash waits until the fetch reports success or error. A
        // logged-out user goes straight to the splash.
        if (SessionHelper.isLoggedIn()) {
            // 本地已有意向信息
            Set<String> ids = PrefStore.getInstance().getIntentExamIds();
            if (ids != null && ids.size() > 0) {
                MyIntentService.resetCalendarReminder(getApplicationContext());
                MyIntentService.resetWeatherReminder(getApplicationContext());
                loadSplashAd();
                return;
            }

            // 此时本地没有意向信息，需要等待请求完成
            if (presenter != null) {
                presenter.fetchUserIntention();
            } else {
                loadSplashAd();
            }

        } else {
            loadSplashAd();
        }
    }

    @Override
    public void onIntentionSuccess(Set<String> ids) {
        // Only a non-empty set is cached, so an empty result keeps any earlier stored ids. The
        // splash proceeds in both cases.
        if (ids != null && ids.size() > 0) {
            Logger.info(this, "onGetUserIntentionSuccess: " + ids.toString());
            // 本地缓存考试意向
            PrefStore.getInstance().setIntentExamIds(ids);
        }
        loadSplashAd();
    }

    @Override
    public void onIntentionError(Throwable error) {
        // The failure is logged and startup continues; the stored ids stay as they were.
        Logger.error(this, error);
        loadSplashAd();
    }

    @Override
    public void onInitFinished() {

    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }
}
