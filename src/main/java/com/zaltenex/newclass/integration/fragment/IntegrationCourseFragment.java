/*
 * Shows a pull-to-refresh list of course goods from CoursePresenter, filtered by a second-level
 * category the user picks in a popup. onCreateView runs initView, then coursePresenter.start(),
 * then a first loadGoods. Categories delivered to onCategoriesLoaded are kept in the categories
 * list behind an "all" entry, and that list is handed to a new SelectSecondCategoryWindow on each
 * tap of the category label. Picking a category stores its id in secondCategoryId, clears the
 * adapter and reloads. Every later load (pull-down, status-view tap or an
 * ON_REFRESH_INTEGRATION_GOODS event) then uses the last chosen id. canRefresh lets the host close
 * an open category window.
 */
package com.zaltenex.newclass.integration.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.SecondCategoryWindowBean;
import com.velrono.data.server.integration.entity.IntegrationCategoryEntity;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.integration.adapter.IntegrationCourseListAdapter;
import com.zaltenex.newclass.integration.presenter.CoursePresenter;
import com.zaltenex.newclass.mall.liveinfo.widget.SelectSecondCategoryWindow;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public class IntegrationCourseFragment extends AppBaseFragment implements BaseFragment.Refreshable {

    private HqwxRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IntegrationCourseListAdapter courseAdapter;
    private CoursePresenter coursePresenter;

    private TextView categoryTextView;
    /**
     * Filter sent with every load. It holds Java's default 0 until a category is picked in the
     * window.
     */
    private int secondCategoryId;
    SelectSecondCategoryWindow categoryWindow;
    /**
     * Rebuilt by onCategoriesLoaded and read both by the window and by the label lookup in
     * onCategorySelected; it stays empty until categories arrive.
     */
    List<SecondCategoryWindowBean> categories = new ArrayList<>(0);

    /**
     * Same gate as the coupon screen: reload only when o.v.a.a.b.c.e(getActivity()) is true.
     * Otherwise toast and stop the indicator by hand, since no callback will arrive.
     */
    private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout layout) {
            if (o.v.a.a.b.c.e(getActivity())) {
                loadGoods();
            } else {
                ToastUtil.showSimpleMessage(getActivity(), getString(R.string.network_not_available));
                layout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout layout) {

        }
    };

    /**
     * The single load path for goods: token, the fixed argument 1 and the current
     * secondCategoryId.
     */
    private void loadGoods() {
        coursePresenter.loadCourses(SessionHelper.getToken(), 1, secondCategoryId);
    }

    private CoursePresenter.View coursePresenterView = new CoursePresenter.View() {
        @Override
        public void onCoursesLoaded(List<IntegrationGoods> data) {
            // Data is set with no size check; the empty view comes instead from onNoData or from a
            // NoSuchElementException in onError.
            refreshLayout.finishRefresh();
            courseAdapter.setData(data);
            courseAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCategoriesLoaded(List<IntegrationCategoryEntity> data) {
            // Reveals the category label. Clearing the list first keeps a repeated delivery from
            // duplicating entries.
            categoryTextView.setVisibility(View.VISIBLE);
            categories.clear();
            // Leading "all" entry, selected by the id -1
            SecondCategoryWindowBean categoryAll = new SecondCategoryWindowBean();
            // Only the "all" entry sets firstCategoryId. For example, data with second ids 12 and
            // 15 yields the list [-1 全部, 12, 15].
            categoryAll.firstCategoryId = -1;
            categoryAll.secondCategoryId = -1;
            categoryAll.secondCategoryName = "全部";
            categories.add(categoryAll);
            // Copies only the second-level id and name; firstCategoryId is not copied for these
            // entries.
            for (int i = 0; i < data.size(); i++) {
                SecondCategoryWindowBean category = new SecondCategoryWindowBean();
                IntegrationCategoryEntity integrationCategoryEntity = data.get(i);
                category.secondCategoryId = integrationCategoryEntity.secondCategoryId;
                category.secondCategoryName = integrationCategoryEntity.secondCategoryName;
                categories.add(category);
            }
        }

        @Override
        public void dismissLoadingDialog() {
            hideLoadingView();
        }

        @Override
        public void onError(Throwable e) {
            refreshLayout.finishRefresh();
            handleError(e);
        }

        @Override
        public void onNoData() {
            refreshLayout.finishRefresh();
            showEmptyView();
        }

        @Override
        public void showLoadingDialog() {
            // The full-screen loading view appears only while the list is empty, for instance
            // right after a category switch clears it.
            if (courseAdapter == null || courseAdapter.isEmpty()) {
                showLoadingView();
            }
        }

        @Override
        public void onLoadFailed(String msg) {
            mLoadingStatusView.showErrorView();
        }
    };

    /**
     * Must run before start() and loadGoods, because it creates coursePresenter and attaches
     * coursePresenterView.
     */
    private void initView(View view) {

        refreshLayout = (HqwxRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = refreshLayout.getRecyclerView();
        mLoadingStatusView = (LoadingDataStatusView) view.findViewById(R.id.status_view);
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods();
            }
        });
        refreshLayout.setRefreshListeners(refreshListener);

        refreshLayout.setPushEnabled(false);
        courseAdapter = new IntegrationCourseListAdapter(getActivity());
        recyclerView.setAdapter(courseAdapter);
        coursePresenter = new CoursePresenter(mCompositeSubscription);
        coursePresenter.setView(coursePresenterView);


        categoryTextView = (TextView) view.findViewById(R.id.text_select_category);
        categoryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatAgent2.onEvent(getContext(), "PointsMall_clickExaminationScreen");
                // A new window is built on every tap and replaces the field, so canRefresh only
                // sees the most recent one.
                categoryWindow = new SelectSecondCategoryWindow(getContext());
                categoryWindow.setListener(new SelectSecondCategoryWindow.WindowListener() {
                    @Override
                    public void onCloseClicked() {

                    }

                    @Override
                    public void onCategorySelected(int firstCategoryId, int secondCategoryId) {
                        // Stored before loadGoods so the reload below filters by the new id.
                        IntegrationCourseFragment.this.secondCategoryId = secondCategoryId;
                        // Looks up the display name. If no entry matches the id, the label keeps
                        // its previous text; a null name would show as "null" through string
                        // concatenation.
                        for (SecondCategoryWindowBean category : categories) {
                            if (category.secondCategoryId == secondCategoryId) {
                                categoryTextView.setText("" + category.secondCategoryName);
                                break;
                            }
                        }
                        // Clearing first drops the old category's rows and lets
                        // showLoadingDialog's isEmpty check bring up the full-screen loading view.
                        courseAdapter.clearData();
                        courseAdapter.notifyDataSetChanged();
                        loadGoods();
                        categoryWindow.dismiss();
                    }

                    @Override
                    public void onDismissed() {

                    }
                });
                // The categories list is passed anew on each tap, so the window gets the latest
                // onCategoriesLoaded result.
                categoryWindow.setCategories(categories);

                // Anchored to the activity's decor view at the top with zero offsets.
                categoryWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, 0);
            }
        });

    }

    @Override
    protected String title() {
        return "积分兑换课程";
    }

    public static IntegrationCourseFragment newInstance() {
        return new IntegrationCourseFragment();
    }

    /**
     * NoSuchElementException shows the same empty text as showEmptyView; any other error shows the
     * error view.
     */
    protected void handleError(Throwable e) {
        if (e instanceof NoSuchElementException) {
            mLoadingStatusView.showEmptyView("暂无优惠课程~");
        } else {
            mLoadingStatusView.showErrorView();
        }
    }

    // Closes the category window if it is showing and reports whether it did
    @Override
    public boolean canRefresh() {
        // Read into a local so the null check and isShowing test use one reference.
        PopupWindow window = categoryWindow;
        if (window != null && window.isShowing()) {
            categoryWindow.dismiss();
            return true;
        }
        return false;
    }

    protected void showEmptyView() {
        mLoadingStatusView.showEmptyView("暂无优惠课程~");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integration_course_list, null);
        initView(view);
        // start() runs after initView has attached the View and before the first goods load.
        coursePresenter.start();
        loadGoods();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the goods with the current category filter on ON_REFRESH_INTEGRATION_GOODS; every
     * other key is ignored.
     */
    public void onEventMainThread(EventData eventData) {
        switch (eventData.key) {
            case ON_REFRESH_INTEGRATION_GOODS:
                loadGoods();
                break;
            default:
                break;
        }
    }
}
