/*
 * Shows the product types under one study-goods category and sends a tapped item to the screen for
 * its object type. start or startWithOrder packs the category bean, goods id, category name and
 * optional order fields into the Intent. onCreate binds the views, calls restoreState to read
 * those values back (from the Intent, or from the saved Bundle after recreation), wires an adapter
 * and a ProductGroupPresenter, then calls refreshData. The presenter answers through the contract
 * callbacks, which either fill the adapter or swap the list for an empty-state view, and
 * getDiskCache exposes the disk cache that restoreState opens and onDestroy closes.
 */
package com.zaltenex.newclass.studycenter.productlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.ProductGroupBean;
import com.velrono.data.server.entity.StudyGoodsCategoryDataBean;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity;
import com.zaltenex.newclass.studycenter.homework.activity.HomeworkCourseListActivity;
import com.zaltenex.newclass.studycenter.mokao.ExamMoKaoListActivity;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 产品组列表
 */
public class ProductGroupListActivity extends AppBaseActivity implements
        View.OnClickListener, ProductGroupListContract.ProductGroupListView {

    /**
     * Intent extra keys read in restoreState; EXTRA_ORDER_ID and EXTRA_BUY_TYPE are put only by
     * startWithOrder.
     */
    private static final String EXTRA_STUDY_GOODS_ID = "extra_study_goods_id";
    private static final String EXTRA_STUDY_CATEGORY_BEAN = "extra_study_category_bean";
    private static final String EXTRA_CATEGORY_NAME = "extra_category_name";
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    private static final String EXTRA_BUY_TYPE = "extra_buy_type";

    /**
     * Bundle keys written in onSaveInstanceState and read back in restoreState when the Intent
     * holds no category bean.
     */
    private static final String SAVE_STUDY_GOODS_ID = "save_study_goods_id";
    private static final String SAVE_STUDY_CATEGORY_BEAN = "save_study_category_bean";
    private static final String SAVE_CATEGORY_NAME = "save_category_name";
    private static final String SAVE_ORDER_ID = "save_order_id";
    private static final String SAVE_BUY_TYPE = "save_buy_type";

    private View backView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView categoryNameView;
    private View mokaoEnterView;
    private View homeworkEnterView;
    private RecyclerView recyclerView;
    private LoadingDataStatusView statusView;

    private ProductGroupListAdapter adapter;
    private ProductGroupListContract presenter;

    private StudyGoodsCategoryDataBean.StudyGoodsCategoryBean categoryBean;
    private int goodsId = 0;
    /**
     * Neither saved nor passed as an extra: restoreState copies it from categoryBean.categoryId,
     * and it stays 0 when the bean is missing.
     */
    private int categoryId = 0;
    private String categoryName;
    private long orderId = 0;
    private int buyType = 0;
    /**
     * Opened at the end of restoreState and closed in onDestroy; it stays null if restoreState
     * returned early, which the null check in onDestroy allows for.
     */
    private SimpleDiskLruCache diskLruCache;

    private void initListener() {
        backView.setOnClickListener(this);
        mokaoEnterView.setOnClickListener(this);
        homeworkEnterView.setOnClickListener(this);

        // Pull-to-refresh reloads with the same ids as the first load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    private void refreshData() {
        // orderId and buyType are 0 when the activity was opened with start rather than
        // startWithOrder.
        presenter.loadProductGroups(goodsId, categoryId, orderId, buyType);
    }

    @Override
    public void showProductGroups(List<ProductGroupBean> bean, boolean hasContent) {
        // A null or empty list changes nothing on screen; only a non-empty list reaches the
        // hasContent branch.
        if (bean != null && bean.size() > 0) {
            if (hasContent) {
                recyclerView.setVisibility(View.VISIBLE);
                // onCreate already creates the adapter, so the else branch is the usual path; this
                // branch builds one only if adapter is null.
                if (adapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new ProductGroupListAdapter(this);
                    // Only the first group's productList is shown; any later groups in the list
                    // are ignored.
                    adapter.setData(bean.get(0).productList);
                    recyclerView.setAdapter(adapter);
                    adapter.setListener(new ProductGroupListAdapter.OnProductGroupClickListener() {
                        @Override
                        public void onProductGroupClick(ProductGroupBean.ProductTypeBean bean) {
                            openProductType(bean);
                        }
                    });
                } else {
                    adapter.setData(bean.get(0).productList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                // Pull-to-refresh is turned off here, and no code in this class turns it back on.
                swipeRefreshLayout.setEnabled(false);
                statusView.showEmptyViewWithBgColor("课程内容尚未发布，敬请期待~", R.color.white);
                statusView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoadingView() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        if (vID == R.id.product_group_mokao_enter_layout_view) {
            StatAgent2.onEvent(getApplicationContext(), "CourseDetails_clickRecentTasks");
            ExamMoKaoListActivity.launch(this, goodsId, categoryId);
        } else if (vID == R.id.product_group_homework_enter_view) {
            StatAgent2.onEvent(getApplicationContext(), "CourseDetails_clickLessonsHomework");
            // The cast needs productIds to be an ArrayList at runtime; any other List
            // implementation throws ClassCastException here.
            ArrayList<Integer> arrayList = (ArrayList<Integer>) categoryBean.productIds;
            HomeworkCourseListActivity.start(this, arrayList, goodsId);
        } else if (vID == R.id.cat_detail_product_list_header_left_view) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_group_list);

        // From Lollipop on, content is laid out behind a transparent status bar; the flags are
        // OR-ed into the current visibility so flags already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        backView = findViewById(R.id.cat_detail_product_list_header_left_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.product_group_learn_swipe_refresh_layout);
        categoryNameView = (TextView) findViewById(R.id.cat_detail_product_list_header_category_view);
        mokaoEnterView = findViewById(R.id.product_group_mokao_enter_layout_view);
        homeworkEnterView = findViewById(R.id.product_group_homework_enter_view);
        recyclerView = (RecyclerView) findViewById(R.id.product_group_quick_learn_recycler_view);
        statusView = (LoadingDataStatusView) findViewById(R.id.product_group_learn_status_view);

        // Must run after the views are bound because it sets categoryNameView's text; a finish()
        // inside it does not stop onCreate, which still carries on with the setup below.
        restoreState(savedInstanceState);
        initListener();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductGroupListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ProductGroupListAdapter.OnProductGroupClickListener() {
            @Override
            public void onProductGroupClick(ProductGroupBean.ProductTypeBean bean) {
                openProductType(bean);
            }
        });
        presenter = new ProductGroupPresenter(this);
        // setRefreshing does not call the refresh listener, so the spinner is shown here and
        // refreshData is called directly.
        swipeRefreshLayout.setRefreshing(true);
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (diskLruCache != null) {
            diskLruCache.closeQuietly();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // categoryId is not saved; restoreState derives it again from the saved bean.
        outState.putParcelable(SAVE_STUDY_CATEGORY_BEAN, categoryBean);
        outState.putInt(SAVE_STUDY_GOODS_ID, goodsId);
        outState.putString(SAVE_CATEGORY_NAME, categoryName);
        outState.putLong(SAVE_ORDER_ID, orderId);
        outState.putInt(SAVE_BUY_TYPE, buyType);
    }

    @Override
    public SimpleDiskLruCache getDiskCache() {
        return diskLruCache;
    }

    @Override
    public void showLoadingView() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showProductTypes(List<ProductGroupBean.ProductTypeBean> bean) {
        // Unlike showProductGroups, a null or empty list here does show the empty-state view.
        if (bean != null && bean.size() > 0) {
            adapter.setData(bean);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
            statusView.showEmptyViewWithBgColor("课程内容尚未发布，敬请期待~", R.color.white);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves out the order extras, so restoreState falls back to 0 for orderId and buyType.
     */
    public static void start(Context context, StudyGoodsCategoryDataBean.StudyGoodsCategoryBean bean,
                             int goodsId, String categoryName) {
        Intent intent = new Intent(context, ProductGroupListActivity.class);
        intent.putExtra(EXTRA_STUDY_CATEGORY_BEAN, bean);
        intent.putExtra(EXTRA_STUDY_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        context.startActivity(intent);
    }

    public static void startWithOrder(Context context, StudyGoodsCategoryDataBean.StudyGoodsCategoryBean bean,
                             int goodsId, String categoryName, long orderId, int buyType) {
        Intent intent = new Intent(context, ProductGroupListActivity.class);
        intent.putExtra(EXTRA_STUDY_CATEGORY_BEAN, bean);
        intent.putExtra(EXTRA_STUDY_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_BUY_TYPE, buyType);
        context.startActivity(intent);
    }

    private void restoreState(Bundle savedInstanceState) {
        // The Intent bean takes priority: the Bundle is read only when the Intent has no bean and
        // a Bundle exists, and in that case all five values come from the Bundle instead of the
        // Intent.
        categoryBean = getIntent().getParcelableExtra(EXTRA_STUDY_CATEGORY_BEAN);
        if (categoryBean == null && savedInstanceState != null) {
            categoryBean = savedInstanceState.getParcelable(SAVE_STUDY_CATEGORY_BEAN);
            goodsId = savedInstanceState.getInt(SAVE_STUDY_GOODS_ID);
            categoryName = savedInstanceState.getString(SAVE_CATEGORY_NAME);
            orderId = savedInstanceState.getLong(SAVE_ORDER_ID);
            buyType = savedInstanceState.getInt(SAVE_BUY_TYPE);
        } else {
            goodsId = getIntent().getIntExtra(EXTRA_STUDY_GOODS_ID, 0);
            categoryName = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);
            orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0L);
            buyType = getIntent().getIntExtra(EXTRA_BUY_TYPE, 0);
        }

        // Without a bean there is no categoryId to load with, so the activity closes; categoryId
        // stays 0 and diskLruCache stays null.
        if (categoryBean == null) {
            finish();
            return;
        }

        Logger.info(this, "course-path: category:" + categoryName);
        categoryId = categoryBean.categoryId;
        if (!TextUtils.isEmpty(categoryName)) {
            categoryNameView.setText(categoryName);
        } else {
            // Falls back to the locally stored category name when none was passed; if the DAO
            // finds no row, the header keeps its current text.
            Category category = DaoProvider.getInstance().getQaCategoryDao().getCategoryById(categoryId);
            if (category != null) {
                categoryNameView.setText(category.name);
            }
        }
        diskLruCache = SimpleDiskLruCache.createDefault(this);
    }

    private void openProductType(ProductGroupBean.ProductTypeBean bean) {
        // The zero-lesson guard applies only to types 0 and 13: a type 23 item with lessonCount 0
        // still opens its list.
        if (bean.lessonCount == 0 && (bean.objType == 0 || bean.objType == 13)) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "课程未更新，请耐心等待");
            return;
        }
        if (bean.objType == 0) {
            // 录播课详情
            CourseRecordDetailActivity.start(this, bean.objId, categoryId, goodsId, bean.name,
                    bean.lessonCount, bean.finishLessonCount, bean.secondCategory, orderId);
        } else if (bean.objType == 13) {
            // 直播课详情
            CourseLiveDetailActivity.start(this, bean.objId, categoryId, goodsId, bean.name, bean.lessonCount,
                    bean.finishLessonCount, bean.secondCategory, orderId);
        } else if (bean.objType == 23) {
            RouteNavigator.startInteractiveCourseList(this, bean.objId);
        } else if (bean.objType == 24) {
            // This branch passes the item's own buyOrderId, whereas types 0 and 13 pass the
            // activity's orderId.
            RouterNavigator.openMp3LessonDetail(this, bean.objId, bean.buyOrderId,
                    goodsId, bean.name, bean.lessonCount, bean.finishLessonCount, bean.secondCategory, null);
        } else if (bean.objType == 25) {
            String thirdUrl = bean.jumpThirdUrl;
            // A null or empty jumpThirdUrl shows a toast instead of opening the browser.
            if (TextUtils.isEmpty(thirdUrl)) {
                ToastUtil.showSimpleMessage(this, "暂无权限");
            } else {
                RouteNavigator.startBrowse(this, thirdUrl, true);
            }
        } else {
            // Any objType not matched above, such as 5, falls through to the generic list, which
            // receives the raw objType.
            ProductOtherTypeNoPhaseListActivity.start(this, bean.objId, bean.objType, categoryId, goodsId);
        }
    }
}
