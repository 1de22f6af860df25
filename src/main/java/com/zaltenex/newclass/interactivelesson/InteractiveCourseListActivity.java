/*
 * Lists the lessons of one product, whose id comes from the Intent, as a paged list in a
 * SmartRefreshLayout. The activity serves as the view of a CourseListPresenter: the refresh-layout
 * callbacks ask the presenter for the first or next page, and the View2 methods below receive the
 * results. showCourseInfo clears the adapter and puts a product header item first, while
 * onGetListData and onGetMoreListData append lesson items. The no-data and error methods switch
 * between the list, an empty view and an error view, and tapping a lesson opens its task list.
 */
package com.zaltenex.newclass.interactivelesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.data.server.interactivelesson.entity.InteractiveCourseListInfo;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonInfo;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.adapter.CourseListAdapter;
import com.zaltenex.newclass.interactivelesson.adapter.item.CourseProductItem;
import com.zaltenex.newclass.interactivelesson.adapter.item.LessonInfoItem;
import com.zaltenex.newclass.interactivelesson.presenter.CourseListContract;
import com.zaltenex.newclass.interactivelesson.presenter.CourseListPresenter;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;

import java.util.List;

@RouterUri(path = "/interactiveCourseList")
public class InteractiveCourseListActivity extends BaseActivity implements CourseListContract.View2 {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Defaults to 0 when the Intent carries no productId; start() is how callers supply it.
     */
    private int productId;

    private CourseListAdapter adapter;
    private CourseListContract.Presenter presenter;

    /**
     * Reads the LessonInfoItem from the clicked view's tag, so it only works on views tagged with
     * such an item, and opens the task list for that lesson's id.
     */
    private View.OnClickListener itemClickListener = v -> {
        LessonInfoItem item = (LessonInfoItem) v.getTag();
        InteractiveLessonTaskListActivity.start(this, item.getInfo().getLessonId());
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interactive_lesson_activity_course_list);
        ButterKnife.bind(this);
        // This field is not declared in this class, so it comes from the superclass; it is looked
        // up here, before the callbacks below that use it.
        mLoadingDataStatusView = (LoadingDataStatusView) findViewById(R.id.status_view);

        productId = getIntent().getIntExtra("productId", 0);

        // The presenter is attached before the first load is requested at the end of onCreate.
        this.presenter = new CourseListPresenter(productId);
        this.presenter.onAttach(this);

        mSmartRefreshLayout.m(true);
        mSmartRefreshLayout.a(false);
        mSmartRefreshLayout.o(true);
        mSmartRefreshLayout.a(new com.scwang.smartrefresh.layout.d.e() {
            @Override
            public void a(@NonNull j refreshLayout) {
                // Without a connection this shows a toast, calls f() on the layout and returns
                // without asking the presenter for the next page.
                if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    ToastUtil.showSimpleMessage(getApplicationContext(), "当前网络不可用");
                    mSmartRefreshLayout.f();
                    return;
                }
                InteractiveCourseListActivity.this.presenter.getNextPageData();
            }

            @Override
            public void b(@NonNull j refreshLayout) {
                // Same guard for the first page; in addition, when nothing is listed yet, the
                // error view is shown so there is something to tap.
                if (!o.v.a.a.b.c.e(getApplicationContext())) {
                    ToastUtil.showSimpleMessage(getApplicationContext(), "当前网络不可用");
                    mSmartRefreshLayout.c();
                    if (adapter == null || adapter.getItemCount() == 0) {
                        mLoadingDataStatusView.showErrorView();
                    }
                    return;
                }

                InteractiveCourseListActivity.this.presenter.getFirstPageData();
            }
        });

        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap hides the status view and repeats the i() call that ends onCreate.
                mLoadingDataStatusView.hide();
                mSmartRefreshLayout.i();
            }
        });

        adapter = new CourseListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        // Called last, after the adapter and layout manager are attached.
        mSmartRefreshLayout.i();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onAttach call in onCreate.
        this.presenter.onDetach();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }



    @Override
    public void showCourseInfo(InteractiveCourseListInfo info) {
        mLoadingDataStatusView.hide();
        // Clearing before adding the header keeps the header at position 0, ahead of the lesson
        // items appended afterwards.
        adapter.clearData();
        mTitleBar.setTitle(info.getProduct().getName());

        CourseProductItem item = new CourseProductItem();
        item.setLessonCount(info.getProduct().getLessonCount());
        item.setPublishedCount(info.getProduct().getPublishedCount());
        adapter.addData(item);
    }

    @Override
    public void onGetListData(List<InteractiveLessonInfo> infoList, boolean hasMore) {
        // Appends to what showCourseInfo left, then calls j() when more pages exist and c()
        // otherwise.
        addLessonItems(infoList);
        if (hasMore) {
            this.mSmartRefreshLayout.j();
        } else {
            mSmartRefreshLayout.c();
        }
    }

    @Override
    public void onGetMoreListData(List<InteractiveLessonInfo> list, boolean hasMore) {
        addLessonItems(list);
        mSmartRefreshLayout.f();
        Log.e("TAG", "InteractiveCourseListActivity onGetMoreListData:" );
    }


    @Override
    public void onNoData() {
        Log.e("TAG", "InteractiveCourseListActivity onNoData:" );
        mSmartRefreshLayout.c();
        mSmartRefreshLayout.d(true);
        // The empty view is sized 230 by 81 dp and shifted by 60 dp, with each size turned into
        // pixels by DensityUtils; 0xFFFFFFFF is opaque white for the tip text.
        mLoadingDataStatusView.setErrorPageWidthAndHeight(DensityUtils.dp2px(230.0F), DensityUtils.dp2px(81.0F));
        mLoadingDataStatusView.showEmptyView(R.mipmap.interactive_lesson_no_course, "课程待更新...");
        mLoadingDataStatusView.setErrorTipsTextColor(0xFFFFFFFF);
        mLoadingDataStatusView.setErrorViewMargin(DensityUtils.dp2px(60.0F));
    }

    @Override
    public void onNoMoreData() {
        Log.e("TAG", "InteractiveCourseListActivity onNoMoreData:" );
        mSmartRefreshLayout.h();
    }

    @Override
    public void onLoadError(boolean isRefresh, Throwable e) {
        Log.e("TAG", "InteractiveCourseListActivity onError:" );
        // isRefresh picks c(), the call used after a first page, or f(), the one used after a next
        // page.
        if (isRefresh) {
            mSmartRefreshLayout.c();
        } else {
            mSmartRefreshLayout.f();
        }

        // The error view appears only when nothing is listed; otherwise the existing items stay
        // and a toast reports the failure.
        if (adapter == null || adapter.getItemCount() == 0) {
            // 加载失败显示加载失败视图
            mLoadingDataStatusView.showErrorView();
        } else  {
            ToastUtil.showSimpleMessage(this, "获取数据异常");
        }
    }

    /**
     * productId is the only extra onCreate reads.
     */
    public static void start(Context context, int productId) {
        Intent intent = new Intent(context, InteractiveCourseListActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    private void addLessonItems(List<InteractiveLessonInfo> lessonInfoList) {
        if (lessonInfoList != null) {
            for (InteractiveLessonInfo lessonInfo : lessonInfoList) {
                LessonInfoItem item = new LessonInfoItem();
                item.setInfo(lessonInfo);
                item.setClickListener(itemClickListener);
                adapter.addData(item);
            }
        }
        // Runs even for a null list, which adds no items but still redraws.
        adapter.notifyDataSetChanged();
    }
}
