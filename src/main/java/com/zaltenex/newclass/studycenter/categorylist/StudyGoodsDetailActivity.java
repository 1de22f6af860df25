/*
 * Shows one purchased course package. It resolves the package row from intent extras, the local
 * database, saved state or a server request, then fills the header, a row of shortcut tiles and
 * one pager page per course category. A presenter built in onCreate over a shared disk cache sends
 * the loading requests, and the answers arrive through the overridden view methods here, which
 * update flags such as hasQuestionBank, hasWechatGuide or planBean and rebuild the tiles through
 * buildTopBeans. Lifecycle observers check e-book and Q&A rights and feed the same rebuild.
 * EventBus events refresh lessons or re-read the cached category list after the study plan
 * changes.
 */
package com.zaltenex.newclass.studycenter.categorylist;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.entity.GoodsDetailBean;
import com.velrono.data.server.entity.ProductGroupBean;
import com.velrono.data.server.msgcenter.HQMessage;
import com.velrono.data.server.response.GoodsDetailInfoRes;
import com.velrono.data.server.response.UserExamAreaListRes;
import com.velrono.data.server.response.UserExamAreaRes;
import com.velrono.data.server.sc.entity.BrandBean;
import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean;
import com.velrono.data.server.sc.entity.SCCourseCenterTopModel;
import com.velrono.data.server.sc.entity.SCCourseLiveBean;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.velrono.data.server.sc.entity.SCGoodsProductCategorySort;
import com.velrono.data.server.sc.reponse.SCCourseUpdateRes;
import com.velrono.data.server.sc.reponse.SCQuestionBankRes;
import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.zaltenex.newclass.appinfo.AppInfoUtil;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.constant.GlobalConfig;
import com.zaltenex.newclass.cspro.activity.CSProNewHomeActivity;
import com.zaltenex.newclass.download.DownloadSelectActivity;
import com.zaltenex.newclass.download.bean.DownloadCategoryBean;
import com.zaltenex.newclass.download.bean.DownloadConstants;
import com.zaltenex.newclass.download.bean.DownloadGood;
import com.zaltenex.newclass.faq.presenter.FaqCategoryPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.service.MyIntentService;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.category.ExamAreaDialog;
import com.zaltenex.newclass.studycenter.category.adapter.CategoryPagerAdapter;
import com.zaltenex.newclass.studycenter.category.cache.GoodsCategoryCache;
import com.zaltenex.newclass.studycenter.category.listener.CategorySortController;
import com.zaltenex.newclass.studycenter.category.model.CategoryPage;
import com.zaltenex.newclass.studycenter.category.model.CategoryTab;
import com.zaltenex.newclass.studycenter.categorylist.adapter.StudyGoodsUpdateAdapter;
import com.zaltenex.newclass.studycenter.categorylist.widget.UpdateRecordWindow;
import com.zaltenex.newclass.studycenter.coursecenter.SCCourseCenterGoodsDetailFragment;
import com.zaltenex.newclass.studycenter.coursedescription.CourseDescActivity;
import com.zaltenex.newclass.studycenter.coursedescription.bean.CourseDescParams;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.StudyDetailsTopAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.widget.TopMessageWindow;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.CheckTrialActiveDelegate;
import com.zaltenex.newclass.studycenter.courseupdate.CourseUpdateActivity;
import com.zaltenex.newclass.studycenter.courseupdate.bean.CourseUpdateParams;
import com.zaltenex.newclass.studycenter.examservice.NewExamServiceActivity;
import com.zaltenex.newclass.studycenter.faq.FaqContract;
import com.zaltenex.newclass.studycenter.goods.GoodsCardRelatedActivity;
import com.zaltenex.newclass.studycenter.homework.activity.HomeworkCourseListActivity;
import com.zaltenex.newclass.studycenter.mokao.ExamMoKaoListActivity;
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetParams;
import com.zaltenex.newclass.studycenter.observer.CheckAnswerPermissionObserver;
import com.zaltenex.newclass.studycenter.studyplan.PrepareBeforeClassActivity;
import com.zaltenex.newclass.studycenter.studyplan.bean.PrepareBeforeClassParams;
import com.zaltenex.newclass.studycenter.studyreport.SCNewReportActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.StudyCenterCache;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.widget.StudyDetailGuideWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.ebook.book.check.observer.CheckEbooksObserver;
import com.lorlanex.android.ebook.ui.check.contract.EBookCheckContract;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.ebook.EbookRouter;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.binding.ActivityStudyGoodsDetailProductBinding;
import com.lorlanex.android.wechatsale.util.WechatSaleLauncher;
import com.lorlanex.android.wechatsale.observer.CourseScheduleWechatSaleObserver;
import com.lorlanex.android.wechatsale.presenter.WechatSaleView;
import com.lorlanex.android.wechatsale.widget.TeacherConsultDialog;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideLayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.gson.Gson;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品详情
 */
@RouterUri(
        path = "/subject",
        interceptors = LoginInterceptor.class
)
public class StudyGoodsDetailActivity extends AppBaseActivity implements StudyGoodsContract.StudyGoodsView, WechatSaleView {
    /**
     * Shared placeholder passed as the text argument to toasts, logs, tracking calls and dialogs
     * throughout the class.
     */
    public static final String emptyText = "";
    /**
     * Package row this screen shows; set by the paths in parseIntentExtras or by the server fetch
     * in loadGoodsFromDb, and null until then, which is why most navigation methods check it
     * before reading names or ids.
     */
    protected DBUserGoods dbUserGoods;

    /**
     * These ids first come from the intent and are then overwritten by initGoodsInfo from the
     * package row, so once a row is loaded they mirror it.
     */
    protected int goodsId;
    protected long orderId;
    protected int buyType;
    protected int secondCategoryId;
    /**
     * 是否是CS PRO
     */
    protected boolean isStudyPro;

    /**
     * Set by setEmptyState and passed on to the overflow menu window in showMoreMenu.
     */
    protected boolean hasPermission;

    protected ActivityStudyGoodsDetailProductBinding binding;
    protected CategoryPagerAdapter categoryAdapter;
    /**
     * One entry per pager page, in page order. The list object is created once and only refilled
     * with clear and addAll, so a pager position can be used directly as an index into it.
     */
    private List<SCGoodsProductCategory> goodsCategories = new ArrayList<>();
    /**
     * Every update notice from the last showCourseUpdate; created by setupUpdateList, while the
     * adapter may hold only the first entry when the section is collapsed.
     */
    private List<SCCourseUpdateRes.UpdateBean> updateList;
    private StudyGoodsUpdateAdapter updateAdapter;
    /**
     * isUpdateExpanded tracks which of the two views the update section shows; updateListHeight
     * caches one row's height in pixels, with 0 meaning not measured yet.
     */
    private boolean isUpdateExpanded = false;
    private int updateListHeight = 0;
    /**
     * -2 before any answer, -1 after showLoadError, otherwise the type given to showSelectedTab.
     * onResume retries only at -1, so the initial -2 keeps it from retrying before the first
     * result.
     */
    private long studyPlanStatus = -2;
    /**
     * Set on the first question bank answer that lists purchases; it reduces the tiles to the
     * single question bank tile and changes the first flag given to the overflow menu.
     */
    private boolean hasQuestionBank = false;

    /**
     * The presenter and the disk cache are created together in initStudyPlanCache; the presenter
     * is built on the cache, so onDestroy detaches it before the cache is closed.
     */
    protected GoodsDetailProductPresenter studyPlanPresenter;
    private SimpleDiskLruCache diskCache;

    /**
     * Last sales bean from onSaleBeanLoaded; its runtime type, WechatSaleBean or CrmSaleCodeBean,
     * picks which consult flow runs.
     */
    protected ISaleBean wechatSaleBean;
    protected FaqCategoryPresenter faqPresenter;
    private boolean hasAnswerPermission;

    /**
     * Checks Q&A rights for the category on the page shown now and stores the answer in
     * hasAnswerPermission, which decides whether buildTopBeans adds the answer tile. A category id
     * of 0 skips the check. Each call, including each page change, registers a new lifecycle
     * observer for that category.
     */
    private void addAnswerPermissionObserver() {
        long currentCategoryId = categoryAdapter.getItemIdAt(binding.viewPager.getCurrentItem());
        if (currentCategoryId == 0) {
            return;
        }
        //查询问答权限
        getLifecycle().addObserver(
                new CheckAnswerPermissionObserver(goodsId,
                        (int) currentCategoryId,
                        new FaqContract.PermissionCallback() {
                            @Override
                            public void onPermissionResult(boolean hasAnswerPermission) {
                                // The parameter has the same name as the field, so the outer
                                // instance must be named to store the result.
                                StudyGoodsDetailActivity.this.hasAnswerPermission = hasAnswerPermission;
                                refreshTopList();
                            }

                            @Override
                            public void onPermissionError(@NonNull Throwable e) {
                                // No parameter shadows the field here, so this reaches the field:
                                // a failed check hides the answer tile just like a denial.
                                hasAnswerPermission = false;

                                refreshTopList();
                            }
                        }));
    }


    /**
     * False until the e-book check succeeds; onCheckError does nothing, so a failed check leaves
     * it false. It controls the e-book tile and the overflow menu's primary options.
     */
    private boolean hasEbookRight;

    private void addEbookObserver() {
        getLifecycle().addObserver(
                new CheckEbooksObserver(goodsId, 1, new EBookCheckContract.CheckResultCallback() {
                    @Override
                    public void onCheckResult(boolean hasRight) {
                        hasEbookRight = hasRight;
                        refreshTopList();
                    }

                    @Override
                    public void onCheckError(@NonNull Throwable e) {

                    }
                }));
    }

    /**
     * Created lazily by buildTopBeans and reused on every rebuild, so the remind flag set in
     * onSaleBeanLoaded survives refreshTopList. Its remind flag also decides whether the collapsed
     * title bar shows the add-teacher button.
     */
    SCCourseCenterTopModel.CenterTopBean planBean;

    private void refreshStudyPlanData() {
        studyPlanPresenter.reportPlayRecord(goodsId, buyType, secondCategoryId);
    }

    /**
     * 是否首次进入
     */
    private boolean isFirstEntry;

    private CheckTrialActiveDelegate trialDelegate;

    /**
     * Runs instead of the WeChat sale observer when the package is a trial course. The delegate is
     * built once and reused, but check runs on every call; a successful activation reloads study
     * progress.
     */
    private void initTrialActiveDelegate() {
        if (trialDelegate == null) {
            trialDelegate = new CheckTrialActiveDelegate(this, binding.titleBar,
                    secondCategoryId,
                    goodsId,
                    orderId, new CheckTrialActiveDelegate.OnActiveListener() {
                @Override
                public void onActiveSuccess() {
                    //试听激活成功
                    loadStudyPlanProgress();
                }
            });
        }
        trialDelegate.check();
    }


    /**
     * Tries three sources in order: all three ids positive in the intent, as launch sends them,
     * load the row from the database or the server; otherwise a serialized row from
     * launchWithGoods is used as is; otherwise, after recreation, the saved goods id is looked up
     * in the local database for the current user. Example: goods 7, order 0, buy type 2 skip the
     * first source because the order id is not positive.
     */
    private void parseIntentExtras(Bundle savedInstanceState) {
        goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
        orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0);
        buyType = getIntent().getIntExtra(EXTRA_BUY_TYPE, 0);
        secondCategoryId = getIntent().getIntExtra(EXTRA_SECOND_CATEGORY_ID, 0);
        if (goodsId > 0 && orderId > 0 && buyType > 0) {
            loadGoodsFromDb();
        } else {
            dbUserGoods = (DBUserGoods) getIntent().getSerializableExtra(EXTRA_USER_GOODS);
            if (dbUserGoods != null) {
                initGoodsInfo();
            } else {
                if (savedInstanceState != null) {
                    // onSaveInstanceState writes only the goods id, so the second category id read
                    // here is Bundle's default 0 until initGoodsInfo replaces it from the row.
                    goodsId = savedInstanceState.getInt(EXTRA_GOODS_ID);
                    secondCategoryId = savedInstanceState.getInt(EXTRA_SECOND_CATEGORY_ID);
                    if (goodsId > 0) {
                        List<DBUserGoods> goodsList = DBManager.getInstance().getUserGoodsDao().queryBuilder()
                                .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
                                        DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId())
                                ).list();
                        // When several rows match, the first one is used; with none, dbUserGoods
                        // stays null and this path loads nothing further.
                        if (goodsList != null && goodsList.size() > 0) {
                            dbUserGoods = goodsList.get(0);
                            initGoodsInfo();
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the package for this goods id and the current user in the local database and uses
     * the first row. With no row it asks the server, converts the answer into a row, stores it
     * locally with goods type 0 so the next lookup finds it, and then shows it.
     */
    private void loadGoodsFromDb() {
        List<DBUserGoods> goodsList = DBManager.getInstance().getUserGoodsDao().queryBuilder()
                .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
                        DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId())
                )
                .list();
        if (goodsList != null && goodsList.size() > 0) {
            // 缓存中有直接拿来用
            dbUserGoods = goodsList.get(0);
            initGoodsInfo();
        } else {
            // 缓存中没有，请求网络获取
            mCompositeSubscription.add(DataApiFactory.getInstance().getBookApi()
                    .getGoodsDetailInfo(goodsId, orderId, buyType, AccountHelper.getToken())
                    .doOnNext(new Action1<GoodsDetailInfoRes>() {
                        @Override
                        public void call(GoodsDetailInfoRes dataRes) {
                            if (dataRes.isSuccessful()) {
                                dbUserGoods = GoodsDetailBean.GoodsDetailInfo.convertGoodsDetailInfo(dataRes.data.goodsInfo);
                                dbUserGoods.setGoodsType(0);
                                DataApiFactory.getInstance().getLocalDbApi().saveUserGoods(dbUserGoods, AccountHelper.getUserId());
                            }
                        }
                    }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            LoadingDialogUtils.showLoadingDialog(StudyGoodsDetailActivity.this);
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GoodsDetailInfoRes>() {
                        // Delivered on the main thread. Success continues with initGoodsInfo using
                        // the row doOnNext has already built; failure only toasts and logs, and
                        // the dialog is closed in onCompleted.
                        @Override
                        public void onNext(GoodsDetailInfoRes dataRes) {
                            if (dataRes.isSuccessful()) {
                                initGoodsInfo();
                            } else {
                                ToastUtil.showMessage(getApplicationContext(), emptyText);
                                Logger.logMessage(this, emptyText, dataRes.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            LoadingDialogUtils.dismissLoadingDialog();
                        }

                        // onCompleted is not called after an error, so the loading dialog has to
                        // be dismissed here as well.
                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showMessage(getApplicationContext(), emptyText);
                            Logger.logError(this, emptyText, e);
                            LoadingDialogUtils.dismissLoadingDialog();
                        }
                    }));
        }
    }

    /**
     * Copies the row's ids over the intent values through the Safe getters, so later requests use
     * the row's order, buy type and category. A null row closes the screen after a toast.
     */
    private void initGoodsInfo() {
        if (dbUserGoods != null) {
            goodsId = dbUserGoods.getSafeGoodsId();
            orderId = dbUserGoods.getSafeBuyOrderId();
            buyType = dbUserGoods.getSafeBuyType();
            isStudyPro = dbUserGoods.isStudyPro();
            secondCategoryId = dbUserGoods.getSafeSecondCategoryId();
            applyGoodsInfo();
        } else {
            ToastUtil.showMessage(getApplicationContext(), emptyText);
            finish();
            Logger.logMessage(this, "get mDBUserGoods ==null");
        }

    }
    private StudyDetailsTopAdapter topAdapter;
    private ArrayList<SCCourseCenterTopModel.CenterTopBean> topBeans;

    protected ArrayList<CategoryTab> categoryFragments;


    /**
     * Formats the stored reminder time as yyyy-MM-dd and compares it with today's date string, so
     * any moment on the same calendar day counts as today. A missing or non-positive stored value
     * returns false. Example: the midnight value onTopBeanClick stores gives equal strings until
     * the date changes.
     */
    private boolean isReportRemindToday() {
        long lastRemindTime = PrefStore.getInstance().getLongByKey(getReportRemindKey());
        if (lastRemindTime > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(lastRemindTime);
            String currentDate = DateUtils2.getCurrentDate("yyyy-MM-dd");
            if (date.equals(currentDate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One key per user and package, built by string concatenation: user 42 and goods 7 give
     * "42_save_report_remind_7".
     */
    private String getReportRemindKey() {
        return AccountHelper.getUserId() + "_save_report_remind_" + goodsId;
    }

    private void fetchStudyPlan() {
        if (studyPlanPresenter != null) {
            studyPlanPresenter.selectTab(goodsId);
        }
    }

    private void releaseStudyPlan() {
        if (studyPlanPresenter != null) {
            studyPlanPresenter.loadProductCategory(goodsId);
        }
    }

    /**
     * Registers the observer that loads the sales bean, passing this activity as the
     * WechatSaleView that receives the result; initStudyData calls it only for packages that are
     * not trial courses.
     */
    private void addWechatSaleObserver() {
        getLifecycle().addObserver(
                new CourseScheduleWechatSaleObserver(secondCategoryId, String.valueOf(goodsId), orderId, this));
    }

    /**
     * Notice shown in the message bar; set only by showMessage when the title is non-empty, and
     * read by the bar's click handler.
     */
    private HQMessage topMessage;

    private void openEbook() {
        EbookRouter.INSTANCE.openEbookList(this, goodsId, 1, dbUserGoods.getGoodsName());
    }

    /**
     * Builds the tile list, binds it and picks the layout manager from the tile count. Each
     * adapter callback is wired here to a fixed handler, and the screen it opens is the one named
     * in the handler's body, not in the callback's name.
     */
    private void setupTopAdapter() {
        topAdapter = new StudyDetailsTopAdapter(this);
        topBeans = this.buildTopBeans();
        topAdapter.setData(topBeans);
        binding.topRecycleView.setAdapter(topAdapter);
        topAdapter.setTopClickListener(new StudyDetailsTopAdapter.TopClickListener() {
            @Override
            public void onBannerClick(SCCourseCenterTopModel.CenterTopBean bean) {
                // Banner taps open the study report; onTopBeanClick handles the reminder state.
                onTopBeanClick(bean);
            }

            @Override
            public void onStudyClick() {

                openDownloadSelect();
            }

            @Override
            public void onReportClick() {
                openHomeworkList();
            }

            @Override
            public void onAnswerClick() {
                openRelatedGoodsFromTop();
            }

            @Override
            public void onPlanClick() {
                // Needs at least one category. The category id of the page shown now is sent
                // together with the whole category list and the package ids; without categories a
                // toast is shown instead.
                if (goodsCategories != null && goodsCategories.size() > 0 && binding.viewPager.getCurrentItem() <= goodsCategories.size()) {
                    int cId = (int) categoryAdapter.getItemIdAt(binding.viewPager.getCurrentItem());
                    QuestionSetParams params = new QuestionSetParams();
                    // The question set reads each value under the field named here (as the study
                    // report sends them): total the buy type, type the order, count the category,
                    // position the goods, level and tag the second category's id and name.
                    params.setTotal(buyType);
                    params.setCount(cId);
                    params.setType((int) orderId);
                    params.setTimeLimit(1);
                    params.setCategories(goodsCategories);
                    params.setPosition(goodsId);
                    params.setLevel(secondCategoryId);
                    if (dbUserGoods != null) {
                        params.setKeyword(dbUserGoods.getGoodsName());
                    }
                    params.setTag(CategoryUtils.getCategoryName(secondCategoryId));
                    // The params are serialized with Gson before routing, so the receiving screen
                    // gets them as one JSON string.
                    RouterNavigator.openQuestionSet(StudyGoodsDetailActivity.this,
                            new Gson().toJson(params));
                } else {
                    ToastUtil.showMessage(StudyGoodsDetailActivity.this, "该课程暂无模考");
                }
            }

            @Override
            public void onTestClick() {
                openRelatedGoods();
            }

            @Override
            public void onNoteClick() {
                checkFaqAndOpen();
            }

            @Override
            public void onQuestionClick() {
                openPrepareBeforeClass();
            }


            @Override
            public void onDownloadClick() {
                openCourseDesc();
            }

            @Override
            public void onShareClick() {
                openEbook();
            }

            @Override
            public void onLiveClick() {
                openConsultService();
            }
        });
        updateTopLayoutManager(topBeans);
    }

    /**
     * Returns the upgrade tile when isRemind is true and the recommendation tile otherwise; each
     * call creates a new bean.
     */
    private SCCourseCenterTopModel.CenterTopBean createTopBean(boolean isRemind) {
        if (isRemind) {
            return new SCCourseCenterTopModel.CenterTopBean("升级课程", com.lorlanex.android.studycenter.R.mipmap.sc_ic_upgrade_course);
        }
        return new SCCourseCenterTopModel.CenterTopBean("课程推荐", com.lorlanex.android.studycenter.R.mipmap.sc_ic_recommend_course);
    }

    /**
     * Creates one detail fragment per category in list order, so page i shows
     * goodsCategories.get(i). The offscreen limit equals the page count, which keeps every page's
     * fragment alive rather than recreating it on swipe.
     */
    private void setupCategoryFragments() {
        categoryFragments = new ArrayList<>();
        for (int i = 0; i < goodsCategories.size(); i++) {
            SCGoodsProductCategory category = goodsCategories.get(i);
            SCCourseCenterGoodsDetailFragment fragment = SCCourseCenterGoodsDetailFragment.newInstance(dbUserGoods, category.category, category.hideElective);
            categoryFragments.add(new CategoryTab(fragment, category.categoryName, category.category, category.isInStudyPlan));

        }

        categoryAdapter = new CategoryPagerAdapter(getSupportFragmentManager(),
                categoryFragments, new HashMap<>());
        binding.viewPager.setAdapter(categoryAdapter);
        binding.viewPager.setOffscreenPageLimit(categoryFragments.size());
        // Restores the category last chosen for this package. Position 0 is already current, so
        // only a positive position is applied; any other result leaves the first page showing.
        long lastCategory = StudyCenterCache.INSTANCE.getSelectedCategoryId(this, goodsId);
        if (lastCategory >= 0) {
            int saveCategoryLastIndex = categoryAdapter.findPositionById(lastCategory);
            if (saveCategoryLastIndex > 0) {
                binding.viewPager.setCurrentItem(saveCategoryLastIndex);
            }
        }
        // The current item was set before the listener below is attached, so no page callback
        // fires for the starting page and its rights check must be started here.
        addAnswerPermissionObserver();

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each selection rechecks Q&A rights for the new category and saves it, so
                // reopening the package returns to this page.
                addAnswerPermissionObserver();
                StudyCenterCache.INSTANCE.saveSelectedCategoryId(StudyGoodsDetailActivity.this, goodsId, categoryAdapter.getItemIdAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Marks the selected tab bold by reaching into the tab views: child 0 of the TabLayout is the
     * tab strip, each tab is a LinearLayout inside it, and that tab's child 1 is its title
     * TextView. A different internal layout would make these casts throw.
     */
    private void setupTabLayout() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) ((LinearLayout) ((LinearLayout) binding.tabLayout.getChildAt(0))
                        .getChildAt(tab.getPosition())).getChildAt(1))
                        .setTextAppearance(getApplicationContext(), 0);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) ((LinearLayout) ((LinearLayout) binding.tabLayout.getChildAt(0))
                        .getChildAt(tab.getPosition())).getChildAt(1))
                        .getPaint().setFakeBoldText(true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Must run before any showCourseUpdate, which clears and refills updateList, and before the
     * expand and collapse code that reads it.
     */
    private void setupUpdateList() {
        updateList = new ArrayList<>();
        updateAdapter = new StudyGoodsUpdateAdapter(this);
        binding.rvScUpdate.setLayoutManager(new LinearLayoutManager(this));
        binding.rvScUpdate.setAdapter(updateAdapter);
    }

    /**
     * False while no row is loaded, so the trial-only branches cannot run before dbUserGoods is
     * set.
     */
    private boolean isTrialCourse() {
        return dbUserGoods != null && dbUserGoods.isTrialCourse();
    }

    //展开列表
    private void expandUpdateList() {
        // Shows up to five rows: the list height becomes one row's height times min(size, 5), and
        // the adapter gets the full list so further notices scroll inside it. Example: a 90 px row
        // and 8 notices give 450 px; 3 notices give 270 px.
        isUpdateExpanded = true;
        if (updateListHeight == 0) {
            // While collapsed the list shows exactly one row, so its measured height is taken as
            // the row height and cached for later toggles.
            updateListHeight = binding.rvScUpdate.getHeight();
        }
        // A height of zero or less means the view has not been laid out yet; 30 dp converted to
        // pixels is used instead.
        if (updateListHeight <= 0) { // 说明是初次展开，还没有值
            updateListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                    getResources().getDisplayMetrics());
        }
        setUpdateListHeight(updateListHeight * (updateList.size() <= 5 ? updateList.size() : 5));

        updateAdapter.setData(updateList);
        updateAdapter.notifyDataSetChanged();
        binding.tvOpenUp.setText(emptyText);
        setUpdateArrowIcon(com.lorlanex.android.studycenter.R.mipmap.sc_ic_put_away);

    }


    /**
     * 触发弹出框
     */
    private void handleExamPopTopUp() {
        // Shows the consult dialog and records it as shown for this package right after, so the
        // PrefStore check decides whether a later sales result shows it again.
        if (PrefStore.getInstance().isNeedShowTeacherConsultDialog(goodsId)) {
            showTeacherConsultDialog();
            PrefStore.getInstance().setTeacherConsultDialogShown(goodsId);
        }
    }

    /**
     * Posting to the tile list waits until the first item is laid out so its height can be read.
     * The guide is recorded as shown before measuring, so it is not retried when no holder exists
     * yet.
     */
    private void scheduleHeaderGuide() {
        binding.topRecycleView.post(() -> {
            PrefStore.getInstance().setRefundGuideShown();
            RecyclerView.ViewHolder viewHolder = binding.topRecycleView.findViewHolderForAdapterPosition(0);
            if (viewHolder != null) {
                int height = viewHolder.itemView.getHeight();
                showRefundGuide(height);
            }
        });
    }

    //收起列表
    private void collapseUpdateList() {
        // Shrinks the list to one row and hands the adapter only the first notice. updateList must
        // hold at least one item: the callers are the open/close toggle, visible only with more
        // than one notice, and showCourseUpdate with exactly one.
        isUpdateExpanded = false;
        // Unlike expand, no measurement is taken here; an unmeasured row height falls back to 30
        // dp.
        if (updateListHeight == 0) {
            updateListHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                    getResources().getDisplayMetrics());
        }
        setUpdateListHeight(updateListHeight);

        List<SCCourseUpdateRes.UpdateBean> data = new ArrayList<>();
        data.add(updateList.get(0));
        updateAdapter.setData(data);
        updateAdapter.notifyDataSetChanged();
        binding.tvOpenUp.setText(emptyText);
        setUpdateArrowIcon(com.lorlanex.android.studycenter.R.mipmap.sc_ic_update_open_up);
    }

    // 更新顶部列表
    private void refreshTopList() {
        // Rebuilds the tiles from the current flags and resets the layout manager before
        // notifying, because the new count may cross the five-tile limit in
        // updateTopLayoutManager. Needs topAdapter from setupTopAdapter.
        topBeans = buildTopBeans();
        updateTopLayoutManager(topBeans);
        topAdapter.setData(topBeans);
        topAdapter.notifyDataSetChanged();
    }

    private void applyGoodsInfo() {
        if (dbUserGoods != null) {
            binding.studyGoodsDetailName.setText(dbUserGoods.getGoodsName());
            binding.tvTitleGoodsName.setText(dbUserGoods.getGoodsName());
            // Whole days left, truncated toward zero by long division by 86,400,000 ms. Example:
            // 10 days and 5 hours left give 10; expired 5 hours ago gives 0; expired 2 days and 1
            // hour ago gives -2.
            long remainValidDay = (dbUserGoods.getEndTime() - System.currentTimeMillis()) / (60 * 60 * 24 * 1000);
            String remainValidDayStr = "课程有效期剩余 " + remainValidDay + "";
            binding.studyGoodsDetailEffectiveDate.setText(remainValidDayStr);
        }
        if (dbUserGoods == null) {
            ToastUtil.showMessage(this, emptyText);
            finish();
            return;
        }

        //顶部操作列表

        setupTopAdapter();
        // The tile adapter must exist before this, because the rights checks started here call
        // refreshTopList with their results.
        initStudyData();
    }

    private void initListener() {
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The bar counts as fully collapsed once the offset's magnitude reaches the total
                // scroll range. Collapsed shows the package name in the title and, when the plan
                // tile carries a reminder, the add-teacher button; any other offset hides both.
                // The exam day count is redrawn in both states, but only when positive.
                if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    // 完全折叠
                    if (examDays > 0) {
                        setTopReminderText("",
                                examDays);
                    }
                    if (planBean != null && planBean.isRemind()) {
                        addTeacherView.setVisibility(View.VISIBLE);
                    }
                    binding.tvTitleGoodsName.setVisibility(View.VISIBLE);
                } else {
                    if (examDays > 0) {
                        setTopReminderText("", examDays);
                    }

                    addTeacherView.setVisibility(View.GONE);
                    binding.tvTitleGoodsName.setVisibility(View.GONE);
                }
            }
        });

        //消息点击
        binding.constraintLayoutMessage.setOnClickListener(view -> {
            // Only notices with a body react. Body type 1 opens the message detail by id; types 2
            // and 3 open the body as a web page; other types open nothing but are still marked
            // read below.
            if (topMessage != null && topMessage.haveBody) {
                switch (topMessage.bodyType) {
                    case 1: {
                        RouteNavigator.startMessageDetail(view.getContext(), topMessage.id);
                        break;
                    }
                    case 2:
                    case 3: {
                        ServiceLocator.getAppService().openWebPage(StudyGoodsDetailActivity.this, topMessage.body, emptyText);
                        break;
                    }
                }

                // The notice is marked read locally first, so a second tap does not start the
                // service again, and the service then reports the new state.
                if (!topMessage.isReaded()) {
                    // 标记已读
                    topMessage.setReaded();
                    MyIntentService.startUpdateMsgReadState(view.getContext(), String.valueOf(topMessage.id));
                }
            }
        });

        setupTabLayout();

        binding.ivScUpdateDelete.setOnClickListener(view -> {
            hideUpdateList();
        });

        binding.tvOpenUp.setOnClickListener(view -> {
            // 展开/收起
            toggleUpdateList();
        });
    }

    private UserExamAreaRes.UserExamArea userExamArea;

    private List<UserExamAreaListRes.ExamAreaData> examAreaList;

    /**
     * Opens the exam area picker only when the user's area or the area list is known; a chosen
     * area goes to the presenter together with the second category id.
     */
    private void showExamDayPicker() {
        if (userExamArea == null && CollectionUtils.isEmpty(examAreaList))
            return;

        ExamAreaDialog examAreaDialog = new ExamAreaDialog(StudyGoodsDetailActivity.this,
                userExamArea, examAreaList);
        examAreaDialog.showAtTop();
        examAreaDialog.setListener(examArea -> {
            if (studyPlanPresenter != null) {
                studyPlanPresenter.searchCategory(examArea, secondCategoryId);
            }
        });
    }


    /**
     * Keys for intent extras and saved state; EXTRA_GOODS_ID serves both, which is how
     * parseIntentExtras reads back what onSaveInstanceState wrote.
     */
    public static final String EXTRA_GOODS_ID = "extra_goods_id";
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_BUY_TYPE = "extra_buy_type";
    public static final String EXTRA_SECOND_CATEGORY_ID = "extra_second_category_id";
    public static final String EXTRA_USER_GOODS = "extra_user_goods";

    /**
     * Set by setRefreshing; on first entry it adds the plan tile, it lets the guide go on to its
     * second page, and it toggles the overflow menu's secondary options.
     */
    private boolean hasWechatGuide;

    /**
     * Only a WechatSaleBean is used here, so other bean types return at once. A consult tap fills
     * in the package's id, category and title, records a tracking event with the bean's fields and
     * opens the mini program at the path the bean builds with the user token.
     */
    private void showTeacherConsultDialog() {
        if (!(wechatSaleBean instanceof WechatSaleBean)) {
            return;
        }
        WechatSaleBean wechatBean = (WechatSaleBean) wechatSaleBean;
        TeacherConsultDialog mTeacherConsultDialog = new TeacherConsultDialog(StudyGoodsDetailActivity.this);
        mTeacherConsultDialog.setOnConsultClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wechatSaleBean == null) {
                    return;
                }
                wechatBean.setGoodsID(emptyText + goodsId);
                if (dbUserGoods != null) {
                    wechatBean.setGoodsCategory(emptyText + dbUserGoods.getGoodCategory());
                    wechatBean.setGoodsTitle(dbUserGoods.getGoodsName());
                }
                WechatSaleLauncher.trackClick(StudyGoodsDetailActivity.this,
                        emptyText,
                        wechatBean.getName(),
                        wechatBean.getId(),
                        wechatBean.getQRCodeType(),
                        emptyText,
                        wechatBean.getSecondCategoryName(),
                        wechatBean.getCourseID(),
                        wechatBean.getCourseCategory(),
                        wechatBean.getCourseName(),
                        wechatBean.getGoodsID(),
                        wechatBean.getGoodsCategory(),
                        wechatBean.getGoodsTitle());
                MiniProgramLauncher.launch(StudyGoodsDetailActivity.this,
                        GlobalConfig.WX_APP_ID,
                        GlobalConfig.OfficialAccountIds.MINI_PROGRAM_ID,
                        wechatBean.getPllUpMiniPramaPath(0L, true, AccountHelper.getToken()));
            }
        });
        mTeacherConsultDialog.showDialog(wechatBean, false, true);
    }

    /**
     * Called from another popup's dismiss listener, so it first checks that the activity is still
     * alive; the window hangs below the tab bar, shifted 16 dp right and 3 dp up.
     */
    private void showStudyProgressGuide() {
        if (!isDestroyed() && !isFinishing()) {
            StudyDetailGuideWindow guideWindow = new StudyDetailGuideWindow(this);
            guideWindow.setGuideImage(com.lorlanex.android.studycenter.R.drawable.study_center_img_study_detail_explain);
            guideWindow.setGuideType(1);
            guideWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            guideWindow.showAsDropDown(binding.tabLayout, DensityUtils.dp2px(this, 16.0F),
                    -DensityUtils.dp2px(this, 3.0F));
        }
    }

    private void showStudyProgressDialog() {
        new CommonDialog.Builder(this).setTitle("学习进度说明")
                .setMessage((CharSequence) "当前学习进度指您在课程表中已学完的课节数量/已更新课节总数")
                .setCenterButton("", null).show();
    }


    /**
     * 首次进入课程时展示引导
     */
    private void showGuideOverlay() {
        // Two-page first-entry guide. A tap on page 0 goes on to page 1 only when hasWechatGuide
        // is set and otherwise ends the guide; each ending records the guide as shown. Any
        // exception while building or showing it is logged, and the screen carries on without the
        // guide.
        try {
            GuideLayer overlay = new GuideLayer(this, (controller, position) -> {
                if (position == 0) {
                    View view = LayoutInflater.from(this).inflate(com.lorlanex.android.studycenter.R.layout.study_center_study_detail_layout_new_guide_1, null);
                    ImageView imageView = (ImageView) view.findViewById(com.lorlanex.android.studycenter.R.id.iv_guide1);
                    GuideImageUtils.setImageBitmap(this, imageView,
                            BitmapFactory.decodeResource(getResources(), com.lorlanex.android.studycenter.R.drawable.study_center_img_study_details1));
                    imageView.setOnClickListener(v -> {
                        if (hasWechatGuide) {
                            controller.next();
                        } else {
                            controller.onComplete();
                            PrefStore.getInstance().setStudyDetailGuideShown();
                        }
                    });
                    return view;
                } else if (position == 1) {
                    View view = LayoutInflater.from(this).inflate(com.lorlanex.android.studycenter.R.layout.study_center_study_detail_layout_new_guide_2, null);
                    ImageView imageView = (ImageView) view.findViewById(com.lorlanex.android.studycenter.R.id.iv_guide2);
                    GuideImageUtils.setImageBitmap(this, imageView,
                            BitmapFactory.decodeResource(getResources(), com.lorlanex.android.studycenter.R.drawable.study_center_img_study_details2));
                    imageView.setOnClickListener(v -> {
                        controller.onComplete();
                        PrefStore.getInstance().setStudyDetailGuideShown();
                    });
                    return view;
                }
                // The layer asks for a view per position; positions past 1 get none.
                return null;
            });
            overlay.show(getWindow().getDecorView());
        } catch (Exception e) {
            Logger.logError(this, " StudyGoodsDetailActivity showGuide ", e);
        }
    }

    private View moreView;
    private View moreCountView;

    /**
     * Opens the overflow popup below the more button. The first flag is isFirstEntry only for
     * packages without a question bank; hasPermission and updateCount come from presenter
     * callbacks. As with the tiles, each listener's body, not its name, decides what opens.
     */
    private void showMoreMenu() {
        final UpdateRecordWindow updateRecordWindow = new UpdateRecordWindow(this,
                isFirstEntry && !hasQuestionBank, hasPermission, updateCount);
        updateRecordWindow.setListener(new UpdateRecordWindow.UpdateRecordListener() {
            @Override
            public void onDetailClick() {

                if (dbUserGoods != null) {
                    RouteNavigator.startShareFreeCourse(StudyGoodsDetailActivity.this, dbUserGoods.getGoodsId(),
                            dbUserGoods.getGoodsName(),
                            dbUserGoods.getSecondCategory(),
                            dbUserGoods.getSecondCategoryName(), emptyText);
                }


            }

            @Override
            public void onCloseClick() {
                StatAgent2.onEvent(getApplicationContext(), "CourseList_clickCommodityService");
                if (dbUserGoods == null) {
                    return;
                }
                NewExamServiceActivity.start(StudyGoodsDetailActivity.this,
                        goodsId,
                        dbUserGoods.getSafeBuyOrderId(),
                        dbUserGoods.getSafeBuyType(),
                        dbUserGoods.getSafeSecondCategoryId(),
                        dbUserGoods.isGoodsOutOfDate());
            }

            @Override
            public void onRecordClick() {
                openEbook();
            }

            @Override
            public void onBadgeClick() {
                openPrepareBeforeClass();
            }

            @Override
            public void onCountClick() {
                openCourseDesc();
            }

            @Override
            public void onHideClick() {

                openDownloadSelect();
            }

            // Opens the course update list and, if the count badge was showing, hides it and
            // resets updateCount to 0 for the next menu.
            @Override
            public void onClearClick() {
                CourseUpdateParams params = new CourseUpdateParams();
                params.setMode(goodsId);
                CourseUpdateActivity.Launcher.start(StudyGoodsDetailActivity.this, params);
                if (moreCountView.getVisibility() == View.VISIBLE) {
                    moreCountView.setVisibility(View.GONE);
                    updateCount = 0;
                }
            }
        });
        updateRecordWindow.setShowPrimaryOptions(hasEbookRight);
        updateRecordWindow.setShowSecondaryOptions(hasWechatGuide);
        updateRecordWindow.show(moreView);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Does nothing until a sales bean has arrived; the bean travels as its JSON string together
     * with the buy order id.
     */
    private void openTeacherConsult() {
        if (wechatSaleBean != null) {
            RouterNavigator.openWechatSaleWithOrder(this, wechatSaleBean.getJsonString(), emptyText, dbUserGoods.getBuyOrderId());
        }
    }

    private void openPrepareBeforeClass() {
        PrepareBeforeClassParams params = new PrepareBeforeClassParams();
        // The plan screens read the goods as mode, the order as timestamp, the second category as
        // position and the WeChat sale JSON as title.
        params.setMode(goodsId);
        params.setTimestamp(orderId);
        if (wechatSaleBean != null) {
            params.setTitle(wechatSaleBean.getJsonString());
        }
        params.setPosition(secondCategoryId);
        params.setCategoriesJson(new Gson().toJson(goodsCategories));

        PrepareBeforeClassActivity.start(this, params);


    }

    protected void openConsultService() {
        RouterNavigator.openTikuAppList(this);
    }

    protected void openRelatedGoods() {
        GoodsCardRelatedActivity.start(this, goodsId, orderId, false);
    }

    /**
     * Same screen as openRelatedGoods; only the last flag differs, true when opened from the tile
     * row.
     */
    protected void openRelatedGoodsFromTop() {
        GoodsCardRelatedActivity.start(this, goodsId, orderId, true);
    }

    /**
     * True only with more than one page and a visible tab bar; before categories load the adapter
     * is still null, so it is false.
     */
    public boolean hasMultipleCategories() {

        return categoryAdapter != null && categoryAdapter.getCount() > 1 && binding.tabLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Starts every package-level request once the row is known. The e-book check always runs; a
     * trial package goes through the activation delegate and gets no sales lookup, other packages
     * register the sales observer. The presenter requests then go out in this fixed order, and
     * their answers arrive through the view methods of this class.
     */
    protected void initStudyData() {
        addEbookObserver();
        if (isTrialCourse()) {
            initTrialActiveDelegate();
        } else {
            addWechatSaleObserver();
        }
        loadStudyPlanCategories();
        loadStudyPlanProgress();
        releaseStudyPlan();
        fetchStudyPlan();
        refreshStudyPlanData();
        if (studyPlanPresenter != null) {
            studyPlanPresenter.removeCategory(goodsId);
            studyPlanPresenter.collapseCategory(secondCategoryId);
            studyPlanPresenter.expandCategory(secondCategoryId);
        }

    }

    /**
     * Marks the study plan state as failed so onResume retries, and caches -1 under userId +
     * goodsId + "has_study_plan_service"; user 42 and goods 7 give "427has_study_plan_service",
     * the same key showSelectedTab writes.
     */
    @Override
    public void showLoadError(Throwable e) {
        studyPlanStatus = -1;
        if (diskCache != null) {
            diskCache.put(String.format("%s%shas_study_plan_service", AccountHelper.getUserId(), goodsId), String.valueOf(-1));
        }
    }

    /**
     * Used when no categories exist: the status view becomes visible and shows its error and then
     * its empty state.
     */
    protected void showLoadingError() {
        mLoadingDataStatusView.showErrorView();
        mLoadingDataStatusView.setVisibility(View.VISIBLE);
        mLoadingDataStatusView.showErrorView();
        mLoadingDataStatusView.showEmptyView(emptyText);
    }

    /**
     * Turns swiping back on, since initView disables it until pages exist, and links the tabs to
     * the pager so there is one tab per page title.
     */
    protected void setupTabViewPager() {
        if (binding.tabLayout != null) {
            binding.viewPager.setSwipeDisable(false);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            //显示隐藏多课程头部
            binding.tabLayoutContainer.setVisibility(View.VISIBLE);
        }

    }


    public void collapseAppBar() {
        binding.appbar.setExpanded(false, true);
    }

    private TextView addTeacherView;

    /**
     * Stores whether the WeChat guide applies. On first entry the tiles are rebuilt when the flag
     * is set, so the plan tile appears, and the guide overlay is shown whatever the flag.
     */
    @Override
    public void setRefreshing(boolean showTeacher) {
        hasWechatGuide = showTeacher;
        if (showTeacher && isFirstEntry) {
            refreshTopList();
        }
        if (isFirstEntry) {
            showGuideOverlay();
        }
    }

    /**
     * Called with false from initDataAndLoad at startup and with true for the REFRESH_NEW_LESSON
     * event.
     */
    public void refreshGoodsData(boolean isNew) {
        studyPlanPresenter.reportStudyStatus(goodsId, buyType, (int) orderId, isNew);
    }

    private int updateCount;
    private TextView examDayView;

    /**
     * Builds the custom title bar views and their click handlers. It reads isStudyPro and
     * dbUserGoods, which parseIntentExtras has already set when the row came from the intent or
     * the local database; a row fetched from the server arrives after this runs. Page swiping
     * starts disabled here.
     */
    protected void initView() {
        View rightView = LayoutInflater.from(this).inflate(com.lorlanex.android.studycenter.R.layout.study_center_titlebar_rigiht_product_view, null);
        mLoadingDataStatusView = binding.statusView;
        // Tapping the status view retries the progress request; showQuestionBank may later replace
        // this listener.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStudyPlanProgress();
            }
        });
        moreView = rightView.findViewById(com.lorlanex.android.studycenter.R.id.more_view);
        moreCountView = rightView.findViewById(com.lorlanex.android.studycenter.R.id.tv_more_count);
        examDayView = rightView.findViewById(com.lorlanex.android.studycenter.R.id.tv_exam_day);
        addTeacherView = rightView.findViewById(com.lorlanex.android.studycenter.R.id.tv_add_teacher);
        // 添加老师
        addTeacherView.setOnClickListener(view -> openTeacherConsult());

        moreView.setOnClickListener(view -> showMoreMenu());
        examDayView.setOnClickListener(view -> showExamDayPicker());
        binding.titleBar.setRightCustomView(rightView);
        binding.titleBar.setOnRightClickListener(null);

        //进度详情
        binding.studyHelpTv.setOnClickListener(view -> showStudyProgressDialog());
        binding.tvTitleGoodsName.setOnClickListener(view -> binding.appbar.setExpanded(true, true));
        binding.upIv.setOnClickListener(view -> collapseAppBar());
        if (isStudyPro && dbUserGoods != null) {
            binding.clCsproBottom.setVisibility(View.VISIBLE);
            // Before the CS Pro home opens, the package's brand name and both image addresses are
            // saved to app info, or cleared when the row has no brand.
            binding.clCsproBottom.setOnClickListener(view -> {
                if (dbUserGoods != null) {
                    BrandBean brandBean = dbUserGoods.getBrandBean();
                    if (brandBean != null) {
                        AppInfoUtil.INSTANCE.saveBrandName(this, brandBean.getName());
                        AppInfoUtil.INSTANCE.saveBrandMonoImgUrl(this, brandBean.getMonoImgUrl());
                        AppInfoUtil.INSTANCE.saveBrandColorImgUrl(this, brandBean.getColorImgUrl());
                    } else {
                        AppInfoUtil.INSTANCE.clearBrandInfo(this);
                    }
                    CSProNewHomeActivity.Companion.start(this,
                            dbUserGoods.getGoodsId(),
                            dbUserGoods.getGoodsName(),
                            dbUserGoods.getSecondCategory(),
                            dbUserGoods.getSafeEndTime(),
                            dbUserGoods.getSafeBuyOrderId(),
                            dbUserGoods.getSafeBuyType(),
                            dbUserGoods.getSafeGoodsType(),
                            dbUserGoods.getSecondCategoryName(), 1);
                }
            });
        } else {
            binding.clCsproBottom.setVisibility(View.GONE);
        }

        binding.viewPager.setSwipeDisable(true);
    }


    @Override
    public void showNetworkError(Throwable e) {
        mLoadingDataStatusView.showErrorViewByThrowable(e);
    }

    protected void resetCurrentPage() {
        binding.viewPager.setCurrentItem(0);
    }


    /**
     * Order matters: the first-entry flag is read before any tiles are built; the cache and
     * presenter must exist before parseIntentExtras, which may start loading at once; EventBus
     * registration comes last, after the first requests are sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudyGoodsDetailProductBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        //是否首次进入
        isFirstEntry = PrefStore.getInstance().isFirstEnterStudyDetail();
        initStudyPlanCache();
        parseIntentExtras(savedInstanceState);
        initView();
        initListener();
        initDataAndLoad();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * The presenter is detached and the trial delegate released before the disk cache the
     * presenter was built on is closed; EventBus is unregistered so no later event reaches this
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (studyPlanPresenter != null) {
            studyPlanPresenter.onDetach();
        }
        if (trialDelegate != null) {
            trialDelegate.destroy();
        }
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (diskCache != null) {
            diskCache.close();
        }
    }

    /**
     * Receives EventData posted on the greenrobot EventBus registered in onCreate. New lessons
     * trigger a goods refresh; both study plan events re-read the cached category list from the
     * disk cache and accept it only when its size equals the current page count, because the pages
     * are not rebuilt here.
     */
    public void onEvent(EventData data) {
        switch (data.key) {
            case REFRESH_NEW_LESSON: {
                refreshGoodsData(true);
                break;
            }
            case ON_STUDY_PLAN_SAVE_SUCCESS: {

                // The three functions let the cache helper check that the disk cache exists, test
                // for this package's key and read its JSON, touching the cache only through them.
                List<SCGoodsProductCategory> categoryList = GoodsCategoryCache.INSTANCE.loadCachedCategoryList(
                        new Function0<Boolean>() {
                            @Override
                            public Boolean invoke() {
                                return diskCache != null;
                            }
                        },
                        new Function0<Boolean>() {
                            @Override
                            public Boolean invoke() {
                                return diskCache.contains(GoodsCategoryCache.INSTANCE.getCacheKey(goodsId));
                            }
                        },
                        new Function0<String>() {
                            @Override
                            public String invoke() {
                                return diskCache.getString(GoodsCategoryCache.INSTANCE.getCacheKey(goodsId));
                            }
                        });
                // A null list or one of another length is ignored, since the pages built in
                // setupCategoryFragments stay as they are.
                if (categoryList == null || goodsCategories.size() != categoryList.size()) {
                    break;
                }
                goodsCategories.clear();
                goodsCategories.addAll(categoryList);
                // Collects the ids of categories in the study plan, in list order. Example: three
                // categories with the first and third in the plan give [id1, id3].
                List<Long> checkedCategoryIds = new ArrayList<>();
                for (int index = 0; index < categoryList.size(); index++) {
                    SCGoodsProductCategory category = categoryList.get(index);
                    if (category.isIsInStudyPlan()) {
                        checkedCategoryIds.add(category.category);
                    }
                }
                if (categoryAdapter != null) {
                    categoryAdapter.setCheckedCategoryIds(checkedCategoryIds);
                }
                break;


            }
            // Same size rule as above; here the ids come from the cache helper's toCategoryIds and
            // go to onCategoryIdsChanged.
            case ON_STUDY_PLAN_CATRGORIES_CHANGE: {
                if (diskCache != null) {
                    String key = GoodsCategoryCache.INSTANCE.getCacheKey(goodsId);
                    if (diskCache.contains(key)) {
                        String json = diskCache.getString(key);

                        List<SCGoodsProductCategory> categoryList = GoodsCategoryCache.INSTANCE.parseCategoryList(json);
                        if (categoryList == null || categoryList.size() != goodsCategories.size()) {
                            break;
                        }
                        goodsCategories.clear();
                        goodsCategories.addAll(categoryList);
                        List<Long> checkedCategoryIds = GoodsCategoryCache.INSTANCE.toCategoryIds(categoryList);
                        if (categoryAdapter != null) {
                            categoryAdapter.onCategoryIdsChanged(checkedCategoryIds);
                        }
                        break;
                    }

                }
            }
            // Ends this case on every path, including a missing cache or key.
            break;
            default:
                break;
        }
    }


    /**
     * Retries the category request whenever the screen returns after a study plan failure, state
     * -1, and only when a goods id is known.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (studyPlanStatus == -1) {
            if (studyPlanPresenter != null && goodsId > 0) {
                studyPlanPresenter.refreshCategory(goodsId);
            }
        }
    }

    /**
     * Only the goods id is saved; parseIntentExtras uses it to find the row again in the local
     * database.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_GOODS_ID, goodsId);
    }

    /**
     * Checks Q&A rights for the current page's category and opens the Q&A page on success. The
     * presenter and its callback are created on first use and reused; loading, success and denial
     * are all reported through that callback.
     */
    protected void requestFaqPermission() {
        if (goodsCategories != null && goodsCategories.size() > 0 && binding.viewPager.getCurrentItem() <= goodsCategories.size()) {
            if (faqPresenter == null) {
                faqPresenter = new FaqCategoryPresenter();
                faqPresenter.setPermissionCallback(new FaqCategoryPresenter.FaqPermissionCallback() {
                    @Override
                    public void dismissLoadingDialog() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onGetPermission() {

                        openQaPage();
                    }

                    @Override
                    public void onNoPermission() {
                        ToastUtil.showMessage(getApplicationContext(),
                                "");
                    }

                    @Override
                    public void showLoadingDialog() {
                        LoadingDialogUtils.showLoadingDialog(StudyGoodsDetailActivity.this);
                    }
                });
            }
            // The pager position is used directly as the list index, relying on pages being built
            // in goodsCategories order.
            SCGoodsProductCategory sort = goodsCategories.get(binding.viewPager.getCurrentItem());
            if (sort != null) {
                faqPresenter.checkPermission(getCompositeSubscription(), goodsId, (int) sort.category);
            }
        }
    }

    /**
     * Opens the disk cache, builds the presenter on it and attaches this view so presenter answers
     * can reach it; onCreate calls it before parseIntentExtras.
     */
    protected void initStudyPlanCache() {
        diskCache = SimpleDiskLruCache.open(this);
        studyPlanPresenter = new GoodsDetailProductPresenter(diskCache);
        studyPlanPresenter.onAttach(this);
    }

    protected void loadStudyPlanCategories() {
        if (studyPlanPresenter != null) {
            studyPlanPresenter.onCategoryClick(goodsId);
        }
    }

    // 构建顶部操作项
    protected ArrayList<SCCourseCenterTopModel.CenterTopBean> buildTopBeans() {
        // Builds a fresh tile list from the current flags; only planBean is kept across calls.
        // With a question bank the list is that single tile. Otherwise first entry gives info,
        // plan (only with hasWechatGuide) and practice, later visits give download, practice and
        // info; then answer and e-book when allowed, and the report last. Example: a later visit
        // with both rights gives six tiles. The list is never empty.
        ArrayList<SCCourseCenterTopModel.CenterTopBean> items = new ArrayList<>();

        SCCourseCenterTopModel.CenterTopBean down = new SCCourseCenterTopModel.CenterTopBean("批量下载", com.lorlanex.android.studycenter.R.mipmap.sc_course_top_download); // 下载
        SCCourseCenterTopModel.CenterTopBean info = new SCCourseCenterTopModel.CenterTopBean("课程说明", com.lorlanex.android.studycenter.R.drawable.sc_course_top_info);
        if (planBean == null) {
            planBean = new SCCourseCenterTopModel.CenterTopBean("课前准备", com.lorlanex.android.studycenter.R.drawable.sc_course_top_plan);
        }
        SCCourseCenterTopModel.CenterTopBean sday = new SCCourseCenterTopModel.CenterTopBean("学习报告", com.lorlanex.android.studycenter.R.drawable.sc_course_top_study_report); //报告
        SCCourseCenterTopModel.CenterTopBean answer = new SCCourseCenterTopModel.CenterTopBean("课程答疑", com.lorlanex.android.studycenter.R.drawable.sc_course_top_feq);
        SCCourseCenterTopModel.CenterTopBean question = new SCCourseCenterTopModel.CenterTopBean("随堂练习", com.lorlanex.android.studycenter.R.drawable.sc_course_top_question);
        SCCourseCenterTopModel.CenterTopBean tk = new SCCourseCenterTopModel.CenterTopBean("题库", com.lorlanex.android.studycenter.R.drawable.sc_course_top_tiku);
        SCCourseCenterTopModel.CenterTopBean ebook = new SCCourseCenterTopModel.CenterTopBean("电子书", com.lorlanex.android.studycenter.R.drawable.sc_course_top_ebook);

        if (hasQuestionBank) {
            items.add(tk);
        } else {
            if (isFirstEntry) {
                items.add(info);
                if (hasWechatGuide) {
                    items.add(planBean);
                }
            } else {
                items.add(down);
            }
            items.add(question);
            if (!isFirstEntry) {
                items.add(info);
            }
            if (hasAnswerPermission) {
                items.add(answer);
            }
            if (hasEbookRight) {
                items.add(ebook);
            }
            items.add(sday);
        }
        return items;
    }

    /**
     * Also the retry action of the status view and the follow-up after a trial activation
     * succeeds.
     */
    protected void loadStudyPlanProgress() {
        if (studyPlanPresenter != null) {
            studyPlanPresenter.reportWatchDuration(goodsId, buyType, orderId);
        }
    }

    /**
     * Creates the update list storage before the first goods refresh is requested.
     */
    protected void initDataAndLoad() {
        setupUpdateList();
        refreshGoodsData(false);
    }

    /**
     * Opens batch download for the whole package with one download category per page category, in
     * the same order; the second category id and its name travel in the goodsType and cover
     * fields.
     */
    protected void openDownloadSelect() {
        if (dbUserGoods != null && goodsCategories != null) {
            DownloadGood goods = new DownloadGood();
            goods.goodsId = dbUserGoods.getGoodsId();
            goods.goodsName = dbUserGoods.getGoodsName();
            goods.goodsType = dbUserGoods.getSecondCategory();
            goods.cover = dbUserGoods.getSecondCategoryName();
            ArrayList<DownloadCategoryBean> categoryBeans = new ArrayList<>();
            for (SCGoodsProductCategory category : goodsCategories) {
                DownloadCategoryBean categoryBean = new DownloadCategoryBean(category);
                categoryBean.setCategoryName(category.categoryName);
                categoryBeans.add(categoryBean);
            }

            DownloadSelectActivity.Companion.start(this, goods, DownloadConstants.DOWNLOAD_FROM_GOODS_DETAIL, categoryBeans, 1);
        }
    }


    // 跳转至模考
    protected void openMoKaoList() {
        // Records the tap, then passes the category of the page shown now; with no categories a
        // toast is shown instead.
        StatAgent2.onEvent(getApplicationContext(), "CourseDetails_clickRecentTasks");
        if (goodsCategories != null && goodsCategories.size() > 0 && binding.viewPager.getCurrentItem() <= goodsCategories.size()) {
            ExamMoKaoListActivity.launch(this, goodsId, (int) goodsCategories.get(binding.viewPager.getCurrentItem()).category);
        } else {
            ToastUtil.showMessage(this, "该课程暂无模考");
        }
    }


    protected void checkFaqAndOpen() {
        requestFaqPermission();

    }


    // 跳转至作业列表页
    protected void openHomeworkList() {
        // Collects the product ids from every group of the current page's fragment, for example
        // two groups with three and two products give five ids, and opens the homework list only
        // when at least one was found; a page whose fragment is another type adds none.
        if (goodsCategories != null && goodsCategories.size() > 0 && binding.viewPager.getCurrentItem() <= goodsCategories.size()) {
            Fragment fragment = categoryAdapter.getItem(binding.viewPager.getCurrentItem());
            ArrayList<Integer> productIds = new ArrayList<>();
            if (fragment instanceof SCCourseCenterGoodsDetailFragment) {
                List<SCCategoryGroupInfoBean> groups = ((SCCourseCenterGoodsDetailFragment) fragment).getCategoryGroupInfos();
                if (groups != null && groups.size() > 0) {
                    for (SCCategoryGroupInfoBean group : groups) {
                        List<ProductGroupBean.ProductTypeBean> products = group.productList;
                        if (products != null) {
                            for (ProductGroupBean.ProductTypeBean productType : products) {
                                productIds.add(productType.objId);
                            }
                        }
                    }
                }
            }
            if (productIds.size() > 0) {
                HomeworkCourseListActivity.start(this, productIds, goodsId);
            }
        }
    }

    /**
     * With no categories the tabs hide and the error state shows. Otherwise the pages and tabs are
     * built; on a later visit the one-time more-menu guide shows below the more button and opens
     * the study progress guide when dismissed. The sort controller then gets the page data, a
     * function returning the current page's category id and a callback that moves the pager to a
     * chosen id.
     */
    protected void onCategoriesLoaded() {
        if (goodsCategories == null || goodsCategories.size() == 0) {
            binding.tabLayoutContainer.setVisibility(View.GONE);
            hideLoadingView();
            showLoadingError();
            return;
        }
        mLoadingDataStatusView.setVisibility(View.GONE);
        setupCategoryFragments();
        setupTabViewPager();
        // The flag is stored before the popup shows, not when it is dismissed.
        if (PrefStore.getInstance().isNeedShowStudyDetailMoreGuide() && !isFirstEntry) {
            StudyDetailGuideWindow studyDetailGuideWindow = new StudyDetailGuideWindow(StudyGoodsDetailActivity.this);
            PrefStore.getInstance().setStudyDetailMoreGuideShown();
            studyDetailGuideWindow.setGuideImage(com.lorlanex.android.studycenter.R.drawable.study_center_img_study_detail_more);
            studyDetailGuideWindow.setGuideType(5);
            studyDetailGuideWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    showStudyProgressGuide();
                }
            });
            studyDetailGuideWindow.showAsDropDown(moreView);
        }
        CategoryPage page = new CategoryPage();
        // As the question set fills it: sorts, selected the buy type, index the goods, total the
        // second category and id the order.
        page.setSorts(goodsCategories);
        page.setSelected(buyType);
        page.setIndex(goodsId);
        page.setTotal(secondCategoryId);
        page.setId(orderId);
        // The function reads the pager's position each time it is invoked, so the controller
        // always sees the page shown at that moment.
        new CategorySortController(StudyGoodsDetailActivity.this,
                binding.ivCategoryMgr, page, diskCache, getSupportFragmentManager(), new Function0<Long>() {
            @Override
            public Long invoke() {
                return categoryAdapter.getItemIdAt(binding.viewPager.getCurrentItem());
            }
        }, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long id) {
                // The controller reports a category id, which is turned back into a page index
                // before moving.
                int position = categoryAdapter.findPositionById(id);
                binding.viewPager.setCurrentItem(position);
                return null;
            }
        });
    }

    /**
     * Places the service image 30 dp above the given height: topMargin = height - 30 dp, for
     * example 300 px at density 3 gives 300 - 90 = 210 px. On Android 5.0 (API 21) and older the
     * status bar height is added, building on the same LayoutParams object the first step changed.
     */
    private void showRefundGuide(int postion) {
        if (isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(com.lorlanex.android.studycenter.R.layout.guide_refund_restudy_layout, null);
        view.findViewById(com.lorlanex.android.studycenter.R.id.guide_refund_restudy_root_view);
        ImageView serviceImg = view.findViewById(com.lorlanex.android.studycenter.R.id.guide_refund_restudy_service_img_view);
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) serviceImg.getLayoutParams();
        params.topMargin = postion - DensityUtils.dp2px(getApplicationContext(), 30.0F);
        int version = Build.VERSION.SDK_INT;
        if (version <= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = DensityUtils.getStatusBarHeight(getApplicationContext());
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) serviceImg.getLayoutParams();
            params1.topMargin = params1.topMargin + statusBarHeight;
            serviceImg.setLayoutParams(params1);
        }

    }

    /**
     * While the tab bar is visible the header keeps its current minimum height; otherwise the
     * given value is applied.
     */
    private void setHeaderMinHeight(int minHeight) {
        Log.e("TAG", "StudyGoodsDetailActivity setHeaderViewMinHeight minHeight:" + minHeight);
        if (binding.header != null) {
            if (binding.tabLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            binding.header.setMinimumHeight(minHeight);
        }

    }


    /**
     * Kept for showExamDayPicker; a null or empty list keeps the picker closed unless the user's
     * own area is known.
     */
    @Override
    public void showExamAreas(List<UserExamAreaListRes.ExamAreaData> userExamAreaListRes) {
        this.examAreaList = userExamAreaListRes;
    }

    /**
     * Gathers lesson ids from every update notice for the given product, keeping order and
     * duplicates. Returns null when there are no notices at all but an empty list when notices
     * exist only for other products, so callers must handle both.
     */
    public ArrayList<Integer> getUpdateLessonIds(int productId) {
        if (updateList != null && updateList.size() > 0) {
            ArrayList<Integer> lessonIds = new ArrayList<>();
            for (SCCourseUpdateRes.UpdateBean updateBean : updateList) {
                if (updateBean.getProductId() == productId) {
                    lessonIds.addAll(updateBean.getLessonIds());
                }
            }
            return lessonIds;
        }
        return null;
    }

    /**
     * A null or empty hint is replaced with "0" before it is formatted into the progress text.
     */
    @Override
    public void showToast(String eventHint) {
        if (TextUtils.isEmpty(eventHint)) {
            eventHint = "0";
        }
        binding.studyProgressText.setText(String.format("", eventHint));
    }

    /**
     * A null or empty answer leaves the current pages as they are and shows the empty view only
     * when showError is set. A non-empty answer refills goodsCategories in place, builds the
     * pages, then asks the presenter for more data.
     */
    @Override
    public void showProductCategories(boolean showError, List<SCGoodsProductCategory> categoryList) {
        if (categoryList == null || categoryList.isEmpty()) {
            if (showError) {
                mLoadingDataStatusView.showEmptyView(emptyText);
            }
        } else {
            goodsCategories.clear();
            goodsCategories.addAll(categoryList);
            onCategoriesLoaded();
            studyPlanPresenter.refreshCategory(goodsId);
            studyPlanPresenter.loadData();
        }
    }


    /**
     * Five or more tiles scroll in a horizontal row; fewer use a grid with one column per tile so
     * they share the width. GridLayoutManager rejects a span count below 1, which buildTopBeans
     * never produces. Example: 3 tiles give a 3-column grid, 6 give a scrolling row.
     */
    private void updateTopLayoutManager(ArrayList<SCCourseCenterTopModel.CenterTopBean> beans) {
        if (beans.size() >= 5) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            binding.topRecycleView.setLayoutManager(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(this, beans.size(), LinearLayoutManager.VERTICAL, false);
            binding.topRecycleView.setLayoutManager(manager);
        }
    }


    /**
     * Reached after the permission check; sends the current page's category id and name with the
     * second category, order and goods ids.
     */
    protected void openQaPage() {
        if (goodsCategories != null && goodsCategories.size() > 0 && binding.viewPager.getCurrentItem() <= goodsCategories.size()) {
            SCGoodsProductCategory sort = goodsCategories.get(binding.viewPager.getCurrentItem());
            StatAgent2.onEvent(this, "MyLearning_clickQA");
            RouteNavigator.startFaq(this, secondCategoryId, (int) sort.category, sort.getName(), orderId, goodsId);
        }

    }

    /**
     * Each call creates a new window pinned to the top of the root view.
     */
    @Override
    public void showUnreadMessage(HQMessage message) {
        TopMessageWindow window = new TopMessageWindow(this);
        window.bindMessage(message);
        window.showAtLocation(binding.getRoot(), Gravity.TOP, 0, 0);
    }

    /**
     * On first entry the guide overlay is shown even though the categories failed.
     */
    @Override
    public void onCategoryError(Throwable throwable) {
        Logger.logThrowable(this, throwable);
        if (isFirstEntry) {
            showGuideOverlay();
        }
    }

    public static void launch(Context context, int goodsId, long orderId, int buyType, int getSecondCategory) {
        new com.sankuai.waimai.router.common.b(context, "/subject")
                .b(EXTRA_GOODS_ID, goodsId)
                .b(EXTRA_ORDER_ID, orderId)
                .b(EXTRA_BUY_TYPE, buyType)
                .b(EXTRA_SECOND_CATEGORY_ID, getSecondCategory)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    @Override
    public void setEmptyState(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    // 设置距考试天数
    private void setTopReminderText(String head, int count) {
        // Stores count in examDays even when negative, so the app bar listener redraws only
        // positive counts. A negative count displays as 0. Only the number is bold: the span
        // starts where head ends and, being SPAN_EXCLUSIVE_INCLUSIVE, also covers text appended at
        // its end. Example: a 4-character head and count 12 make characters 4 to 6 bold.
        examDays = count;
        SpannableStringBuilder style = new SpannableStringBuilder(head);
        int start = style.length();
        if (count >= 0) {
            style.append(String.valueOf(count));
        } else {
            style.append("0");
        }
        style.append("");
        style.setSpan(new StyleSpan(Typeface.BOLD), start, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        examDayView.setText(style);
    }

    /**
     * Passes the whole row as a Serializable extra, which parseIntentExtras uses when the id
     * extras are missing, so no lookup or request is needed.
     */
    public static void launchWithGoods(Context context, DBUserGoods userGoods) {
        Intent intent = new Intent(context, StudyGoodsDetailActivity.class);
        intent.putExtra(EXTRA_USER_GOODS, userGoods);
        context.startActivity(intent);
    }

    @Override
    public void setCategoryLoading(boolean isLoading) {
        studyPlanPresenter.expandCategory(secondCategoryId);
    }

    /**
     * Only trial packages show a message when the sales lookup fails; other packages get nothing.
     */
    @Override
    public void onSaleBeanError(boolean isPaidPlatform, Throwable throwable) {
        if (isTrialCourse()) {
            ToastUtil.showMessage(this, "");
        }
    }

    /**
     * Opens the study report for the current page's category, passing every category converted to
     * the CS Pro type. A tile with a reminder first stores today's midnight under
     * getReportRemindKey, which makes isReportRemindToday true until the date changes, then clears
     * the reminder and redraws; the two report calls differ only in their second argument, 1 after
     * a reminder and 0 otherwise.
     */
    protected void onTopBeanClick(SCCourseCenterTopModel.CenterTopBean bean) {
        StatAgent2.onEvent(getApplicationContext(), "MyLearning_CourseDetail_clickStudentReport");
        if (dbUserGoods == null) {
            return;
        }
        if (goodsCategories != null && goodsCategories.size() > 0 && binding.viewPager.getCurrentItem() <= goodsCategories.size()) {
            SCGoodsProductCategory category = goodsCategories.get(binding.viewPager.getCurrentItem());
            ArrayList<CSProCategoryRes.CSProCategory> categoryList = new ArrayList<>();
            for (SCGoodsProductCategory goodsCategory : goodsCategories) {
                CSProCategoryRes.CSProCategory proCategory = new CSProCategoryRes.CSProCategory();
                proCategory.setCategoryId((int) goodsCategory.category);
                proCategory.setCategoryName(goodsCategory.categoryName);
                proCategory.setIsInStudyPlan(goodsCategory.isInStudyPlan());
                categoryList.add(proCategory);
            }
            StatAgent2.onStudyReportClick(this,
                    false,
                    goodsId,
                    dbUserGoods.getGoodsName(),
                    secondCategoryId,
                    CategoryUtils.getCategoryName(secondCategoryId),
                    category.category,
                    category.categoryName,
                    bean.isRemind(),
                    emptyText,
                    emptyText,
                    emptyText);
            if (bean.isRemind()) {
                // 记录今天已提醒
                PrefStore.getInstance().putLongByKey(getReportRemindKey(), DateUtils2.parseTime(DateUtils2.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd"));
                bean.setRemind(false);
                topAdapter.notifyDataSetChanged();
                SCNewReportActivity.Companion.startReportWithFrom(this,
                        1,
                        goodsId,
                        dbUserGoods.getGoodsName(),
                        (int) category.category,
                        secondCategoryId,
                        CategoryUtils.getCategoryName(secondCategoryId),
                        categoryList, (int) orderId, buyType, null, 2);
            } else {
                SCNewReportActivity.Companion.startReportWithFrom(this,
                        0,
                        goodsId,
                        dbUserGoods.getGoodsName(),
                        (int) category.category,
                        secondCategoryId,
                        CategoryUtils.getCategoryName(secondCategoryId),
                        categoryList,
                        (int) orderId, buyType, null, 2);
            }

        }
    }

    /**
     * Wraps all tiles into one model, so the result always holds exactly one element.
     */
    private ArrayList<SCCourseCenterTopModel> wrapTopModels(ArrayList<SCCourseCenterTopModel.CenterTopBean> topBeans) { // 将bean封装成model
        ArrayList<SCCourseCenterTopModel> topModels = new ArrayList<>();
        SCCourseCenterTopModel topModel = new SCCourseCenterTopModel();
        topModel.setDatas(topBeans);
        topModels.add(topModel);

        return topModels;
    }

    /**
     * Days until the exam from the last setTopReminderText call; -1 when no date is known.
     */
    private int examDays;

    /**
     * A positive value shows the badge and becomes the count given to the overflow menu; zero or
     * less changes nothing, so an earlier badge stays.
     */
    @Override
    public void showRemainingDays(int days) {
        if (days > 0) {
            updateCount = days;
            moreCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A message without a title is ignored, and any earlier notice stays on screen.
     */
    @Override
    public void showMessage(HQMessage message) {
        if (message != null && !TextUtils.isEmpty(message.title)) {
            topMessage = message;
            binding.constraintLayoutMessage.setVisibility(View.VISIBLE);
            binding.tvGonggao.setText(topMessage.title);
        }
    }

    /**
     * Keeps the area for the picker; a missing area or one with no days left shows 0 and sets
     * examDays to -1.
     */
    @Override
    public void showExamArea(UserExamAreaRes.UserExamArea userExamArea) {
        this.userExamArea = userExamArea;
        if (userExamArea != null && userExamArea.getExamDistanceDays() > 0) {
            setTopReminderText("", userExamArea.getExamDistanceDays());
        } else {
            setTopReminderText("", -1);
        }
    }

    /**
     * Trial packages ignore sales data. A WechatSaleBean that is an official account marks the
     * plan tile and may show the consult dialog; a CrmSaleCodeBean always marks the tile and, when
     * the per-package preference allows, records the auto-show before opening the consult page
     * itself.
     */
    @Override
    public void onSaleBeanLoaded(boolean isPaidPlatform, ISaleBean bean) {
        //获取老师详情
        if (isTrialCourse()) {
            //试听课不拉去老师信息
            Log.e("TAG", "  onGetWechatSaleSuccess ------------");
            return;
        }
        wechatSaleBean = bean;
        if (wechatSaleBean instanceof WechatSaleBean) {
            if (bean.isOfficialAccount()) {
                if (planBean != null) {
                    planBean.setRemind(true);
                    topAdapter.notifyDataSetChanged();
                }
                handleExamPopTopUp();
            }
        } else if (wechatSaleBean instanceof CrmSaleCodeBean) {
            bean.getEntranceDescription();
            if (planBean != null) {
                planBean.setRemind(true);
                topAdapter.notifyDataSetChanged();
            }
            if (goodsId > 0 && PrefStore.getInstance().isNeedAutoShowCrmSale(goodsId)) {
                PrefStore.getInstance().setCrmSaleAutoShown(goodsId);
                openTeacherConsult();
            }
        }
    }

    /**
     * Clears the old notices first, so a failed or empty answer hides the section. A successful
     * answer keeps the current expanded or collapsed view, and a single notice with isAutoExpand
     * forces the one-row height. The open/close toggle appears only with more than one notice,
     * which keeps collapseUpdateList away from an empty list.
     */
    @Override
    public void showCourseUpdate(SCCourseUpdateRes res, boolean isAutoExpand) {
        updateList.clear();
        if (res.isSuccessful() && res.getData() != null && res.getData().size() > 0) {
            binding.clScUpdate.setVisibility(View.VISIBLE);

            updateList.addAll(res.getData());
            List<SCCourseUpdateRes.UpdateBean> data = new ArrayList<>();
            if (isUpdateExpanded) {
                data.addAll(updateList);
            } else {
                data.add(updateList.get(0));
            }
            if (isAutoExpand && updateList.size() == 1) {
                collapseUpdateList();
            }
            updateAdapter.setData(data);
            updateAdapter.notifyDataSetChanged();
        }

        //控制更新区和数量展开
        if (updateList.size() > 0) {
            binding.clScUpdate.setVisibility(View.VISIBLE);
        } else {
            binding.clScUpdate.setVisibility(View.GONE);
        }

        if (updateList.size() > 1) {
            binding.tvOpenUp.setVisibility(View.VISIBLE);
        } else {
            binding.tvOpenUp.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLiveCourse(SCCourseLiveBean res) {

    }

    /**
     * Returns early unless the user has bought question bank items. On the first load it sets
     * hasQuestionBank and turns the status view into a prompt whose tap opens the app list in
     * place of the retry action; the tiles are then rebuilt, down to the single question bank
     * tile.
     */
    @Override
    public void showQuestionBank(boolean isFirstLoad, SCQuestionBankRes res) {
        if (res.getData() == null || res.getData().getUserBuyList() == null || res.getData().getUserBuyList().size() <= 0) {
            return;
        }
        if (isFirstLoad) {
            hasQuestionBank = true;
            mLoadingDataStatusView.showErrorView(com.lorlanex.android.studycenter.R.mipmap.platform_empty, "课程中包含题库服务,\n下载快题库APP去做题~");
            mLoadingDataStatusView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openConsultService();
                        }
                    });
        }
        refreshTopList();
    }


    private void toggleUpdateList() {
        if (isUpdateExpanded) {
            collapseUpdateList();
        } else {
            expandUpdateList();
        }
    }

    /**
     * Only hides the section; the notices stay and the section shows again on the next
     * showCourseUpdate with data.
     */
    private void hideUpdateList() {
        binding.clScUpdate.setVisibility(View.GONE);
    }

    /**
     * Sets an explicit pixel height, replacing whatever height the layout gave the list.
     */
    private void setUpdateListHeight(int height) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rvScUpdate.getLayoutParams();
        layoutParams.height = height;
        binding.rvScUpdate.setLayoutParams(layoutParams);
    }

    /**
     * Puts the arrow on the right of the open/close text and leaves the other sides empty.
     */
    private void setUpdateArrowIcon(int resId) {
        binding.tvOpenUp.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }


    private void openCourseDesc() {
        if (goodsCategories != null) {
            CourseDescParams params = new CourseDescParams();
            // The description screens read the goods as position and the category JSON as title.
            params.setSourceType(buyType);
            params.setPosition(goodsId);
            params.setClassId(orderId);
            params.setTitle(new Gson().toJson(goodsCategories));
            CourseDescActivity.Companion.start(this, params);
        }

    }


    /**
     * Stores the state, caches it under the same key showLoadError uses, and hides the category
     * manager button when the state is 0 and there is only one category.
     */
    @Override
    public void showSelectedTab(int type) {
        studyPlanStatus = type;
        if (diskCache != null) {
            diskCache.put(
                    String.format("%s%shas_study_plan_service", AccountHelper.getUserId(), goodsId),
                    String.valueOf(type));
        }
        if (studyPlanStatus == 0 && goodsCategories != null && goodsCategories.size() == 1) {
            binding.ivCategoryMgr.setVisibility(View.GONE);
        }

    }

}
