/*
 * Shows the grouped course content of one purchased goods item and category in a RecyclerView, and
 * opens a matching detail screen when an item is tapped. newInstance stores the goods, category id
 * and elective flag in the arguments. onCreateView builds the views, the adapter and the
 * listeners, and onViewCreated then reads the arguments. initData derives the ids from the goods
 * and attaches the adapter, and loadData fetches the category groups on an io thread and delivers
 * them on the main thread. The fragment switches between its content and empty layouts only while
 * its host is a StudyGoodsDetailActivity that reports multiple categories.
 */
package com.zaltenex.newclass.studycenter.coursecenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsCategory;
import com.velrono.data.server.entity.ProductGroupBean;
import com.velrono.data.server.entity.StudyGoodsCategoryDataBean;
import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean;
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean;
import com.velrono.data.server.sc.reponse.SCCategoryGroupInfoRes;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailActivity;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity;
import com.zaltenex.newclass.studycenter.mokao.ExamMoKaoListActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SCCourseCenterScheduleFragment extends AppBaseFragment {
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    private LoadingDataStatusView statusView;
    private StudyGoodsDetailAdapter adapter;
    private DBUserGoods userGoods;
    /**
     * goodsId, buyOrderId and buyType are copied from userGoods in initData and sent with every
     * request. categoryId comes from the arguments and can later be replaced through
     * updateArguments.
     */
    private int goodsId;
    private long buyOrderId;
    private int buyType;
    private long categoryId;
    private SCLastUserVideoLogBean lastUserVideoLog;
    /**
     * Holds the groups from the last successful non-empty response. Empty or failed loads leave
     * the previous value in place.
     */
    private List<SCCategoryGroupInfoBean> categoryGroups;
    public boolean loaded = false;
    /**
     * Sent to the server inverted: true becomes 0 and false becomes 1.
     */
    private boolean hideElective;

    /**
     * 检查宿主是否为StudyGoodsDetailActivity且满足更新界面的条件
     */
    private boolean isDetailActivityReady() {
        // Returns false when there is no activity or the host is another type, and otherwise
        // returns whatever hasMultipleCategories reports. The three layout-switching methods
        // return early on false, so in any other host the layout is never changed.
        boolean ready = true;
        if (getActivity() == null || !(getActivity() instanceof StudyGoodsDetailActivity)) {
            ready = false;
        } else {
            StudyGoodsDetailActivity activity = (StudyGoodsDetailActivity) getActivity();
            ready = activity.hasMultipleCategories();
        }
        return ready;
    }

    private boolean isStudyModeOn() {
        // True only when the stored sign status equals 1.
        return PrefStore.getInstance().getSignStatus() == 1;
    }

    public List<SCCategoryGroupInfoBean> getCategoryGroups() {
        return categoryGroups;
    }

    /**
     * 展示空布局
     */
    public void showEmptyView() {
        if (!isDetailActivityReady()) return;
        refreshLayout.setVisibility(View.GONE);
        statusView.showErrorView();
        // The status view is first put into its error state and then given the empty message text.
        statusView.showEmptyView("暂无内容~");
    }

    /**
     * 展示错误布局
     */
    public void showErrorView() {
        if (!isDetailActivityReady()) return;
        refreshLayout.setVisibility(View.GONE);
        statusView.showErrorView();
    }

    /**
     * 显示签到弹窗
     */
    public void showSignDialog() {
        // The dialog cannot be dismissed by cancelling. The left button has no listener, and the
        // right button opens the protocol page through RouteNavigator.
        new CommonDialog.Builder(getActivity())
                .setTitle(R.string.tips)
                .setMessage(getResources().getString(R.string.course_sign_string))
                .setLeftButton(R.string.cancel, null)
                .setRightButton(R.string.sign_dialog_right_text_notice, (dialog, which) ->
                        RouteNavigator.startMyProtocolWithCs(getActivity()))
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void hideLoadingView() {
        // Hides both the host activity's loading view, when the host is a BaseActivity, and the
        // fragment's own loading status view, when it exists.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingView();
        }
        if (mLoadingStatusView != null) {
            mLoadingStatusView.hide();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so it is not attached here.
        View view = inflater.inflate(R.layout.sc_fragment_course_center_schedule, null);
        // initView must run first because setListeners uses the adapter and refresh layout that
        // initView creates.
        initView(view);
        setListeners();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read only after the view exists, because initData attaches the adapter to
        // recyclerView and starts the first load.
        readArguments(savedInstanceState);
    }

    /**
     * 切换布局到内容展示状态
     */
    public void showContent() {
        if (!isDetailActivityReady()) return;
        refreshLayout.setVisibility(View.VISIBLE);
        statusView.showErrorView();
        statusView.hide();
    }

    public void setLastUserVideoLog(SCLastUserVideoLogBean lastUserVideoLog) {
        this.lastUserVideoLog = lastUserVideoLog;
        // Requires the adapter, so this may only be called after onCreateView.
        adapter.setLastVideoLog(lastUserVideoLog);
    }

    public static SCCourseCenterScheduleFragment newInstance(DBUserGoods bean, long categoryId, boolean hideElective) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in readArguments.
        bundle.putSerializable("extra_user_goods", bean);
        bundle.putLong("category_id", categoryId);
        bundle.putBoolean("hide_elective", hideElective);
        SCCourseCenterScheduleFragment fragment = new SCCourseCenterScheduleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments(@Nullable Bundle savedInstanceState) {
        // Depends on arguments set through newInstance; a fragment created another way has no
        // arguments to read.
        userGoods = (DBUserGoods) getArguments().getSerializable("extra_user_goods");
        categoryId = getArguments().getLong("category_id");
        hideElective = getArguments().getBoolean("hide_elective");
        initData();
    }

    /**
     * When refresh is false, the new values are only stored and are used by the next load, for
     * example the one started from the refresh callback.
     */
    public void updateArguments(long categoryId, boolean hideElective, boolean refresh) {
        this.categoryId = categoryId;
        this.hideElective = hideElective;
        if (refresh) {
            loadData(true);
        }
    }

    private void initView(View root) {
        refreshLayout = root.findViewById(R.id.smart_refresh_layout);
        statusView = root.findViewById(R.id.status_view);
        recyclerView = root.findViewById(R.id.recycler_view);

        statusView = (LoadingDataStatusView) root.findViewById(R.id.status_view);
        // Tapping the status view simply hides it.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.hide();
            }
        });
        refreshLayout.t(true);
        refreshLayout.i(false);
        refreshLayout.o(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is created here but only attached in initData, once the goods are known to
        // be present.
        adapter = new StudyGoodsDetailAdapter(getActivity());
    }

    /**
     * Returns null when the host is not a StudyGoodsDetailActivity, and that null is passed on to
     * the detail screens.
     */
    private ArrayList<Integer> getProductIdList(int objID) {
        FragmentActivity activity = getActivity();
        if (activity instanceof StudyGoodsDetailActivity) {
            return ((StudyGoodsDetailActivity) activity).getUpdateLessonIds(objID);
        }
        return null;
    }

    /**
     * Returns null for null or empty input. Each comma-separated id is parsed, so "3,7" becomes
     * [3, 7], and a non-numeric entry throws NumberFormatException. When the string is empty,
     * productIds stays unset on that entry.
     */
    private List<StudyGoodsCategoryDataBean.StudyGoodsCategoryBean> convertCategories(List<DBUserGoodsCategory> list) {
        if (list != null && list.size() > 0) {
            List<StudyGoodsCategoryDataBean.StudyGoodsCategoryBean> result = new ArrayList<>();
            for (DBUserGoodsCategory bean : list) {
                StudyGoodsCategoryDataBean.StudyGoodsCategoryBean category = new StudyGoodsCategoryDataBean.StudyGoodsCategoryBean();
                category.categoryId = bean.getCategoryId();
                category.firstCategory = bean.getFirstCategory();
                category.secondCategory = bean.getSecondCategory();
                category.learningTime = bean.getLearningTime();
                String productIds = bean.getProductIds();
                if (!TextUtils.isEmpty(productIds)) {
                    List<Integer> productIdList = new ArrayList<>();
                    String[] idArray = productIds.split(",");
                    for (String id : idArray) {
                        productIdList.add(Integer.parseInt(id));
                    }
                    category.productIds = productIdList;
                }
                result.add(category);
            }
            return result;
        }
        return null;
    }

    private void setListeners() {
        // Only product clicks are forwarded, to the fragment's own onProductClick; the other
        // callbacks have empty bodies.
        adapter.setListener(new StudyGoodsDetailAdapter.Listener() {

            @Override
            public void onGroupClick(int groupType, String value) {
            }

            @Override
            public void onOperateRequired() {
                StudyGoodsDetailActivity activity = (StudyGoodsDetailActivity) getActivity();
            }

            @Override
            public void onProductClick(ProductGroupBean.ProductTypeBean bean) {
                SCCourseCenterScheduleFragment.this.onProductClick(bean);
            }

            @Override
            public void onMoreClick() {
            }
        });

        // The callback b reloads the data when goods are present, and the callback a has an empty
        // body.
        refreshLayout.a(new e() {
            @Override
            public void b(@NonNull j refreshLayout) {
                if (userGoods != null) {
                    loadData(false);
                }
            }

            @Override
            public void a(@NonNull j refreshLayout) {

            }
        });
    }

    private void initData() {
        // Without goods there is nothing to show, so the host activity is finished.
        if (userGoods == null) {
            Logger.info(this, "SCCourseCenterScheduleFragment mDBUserGoods == null");
            getActivity().finish();
            return;
        }
        goodsId = userGoods.getSafeGoodsId();
        buyOrderId = userGoods.getSafeBuyOrderId();
        buyType = userGoods.getSafeBuyType();
        // The adapter flags come from the goods' expiry and validity states before the adapter is
        // attached.
        adapter.setElectiveFlag(userGoods.isGoodsOutOfDate());
        adapter.setShowProgress(userGoods.isGoodsVaild());
        recyclerView.setAdapter(adapter);
        loadData(true);
    }

    @Override
    protected String title() {
        return "课程中心";
    }

    private void loadData(boolean force) {
        if (userGoods == null) {
            hideLoadingView();
            return;
        }
        // The subscription is added to the base class's composite subscription. Results are
        // observed on the main thread so the callbacks can update views directly.
        mCompositeSubscription.add(DataApiFactory.getInstance()
                .getBookApi()
                .getCategoryGroupInfo(AccountHelper.getToken(), buyType, categoryId, goodsId, buyOrderId, hideElective ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCCategoryGroupInfoRes>() {
                    @Override
                    public void onCompleted() {
                        // c is called in both onCompleted and onError, so it runs once however the
                        // stream ends.
                        refreshLayout.c();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        refreshLayout.c();
                        // On error, the loading state is cleared and the empty layout is shown
                        // instead of the content.
                        hideLoading();
                        showEmptyView();
                    }

                    @Override
                    public void onNext(SCCategoryGroupInfoRes response) {
                        // A successful response with a non-empty list replaces categoryGroups and
                        // the adapter data and then shows the content. A successful response with
                        // a null or empty list, or an unsuccessful response, shows the empty
                        // layout and keeps the old data.
                        if (response.isSuccessful()) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                categoryGroups = response.getData();
                                adapter.setData(response.getData());
                                adapter.notifyDataSetChanged();
                                showContent();
                            } else {
                                showEmptyView();
                            }
                        } else {
                            showEmptyView();
                        }
                    }
                }));
    }

    private void onProductClick(final ProductGroupBean.ProductTypeBean bean) {
        if (bean == null || userGoods == null) {
            return;
        }
        // 此数据正在更新课程，不可进入
        if (bean.lessonCount == 0 &&
                (bean.objType == 13 || bean.objType == 0 || bean.objType == 24)) {
            ToastUtil.showSimpleMessage(getActivity(), "课程未更新，请耐心等待");
            return;
        }
        // categoryId is narrowed from long to int for both course detail screens.
        if (bean.objType == 13) {
            ArrayList<Integer> productIds = getProductIdList(bean.objId);
            CourseLiveDetailActivity.start(getActivity(), bean.objId,
                    (int) categoryId, goodsId, bean.name,
                    bean.lessonCount, bean.finishLessonCount, bean.secondCategory, buyOrderId, productIds);
        } else if (bean.objType == 0) {
            ArrayList<Integer> productIds = getProductIdList(bean.objId);
            CourseRecordDetailActivity.start(getActivity(), bean.objId,
                    (int) categoryId, goodsId, bean.name,
                    bean.lessonCount, bean.finishLessonCount, bean.secondCategory, buyOrderId, productIds);
        } else if (bean.objType == 24) {
            ArrayList<Integer> ids = getProductIdList(bean.objId);
            // Unlike the other branches, this one passes the bean's own buyOrderId rather than the
            // fragment's field.
            RouterNavigator.openMp3LessonDetail(getActivity(), bean.objId,
                    bean.buyOrderId, goodsId, bean.name,
                    bean.lessonCount, bean.finishLessonCount, bean.secondCategory, ids);
        } else if (bean.objType == 23) {
            RouteNavigator.startInteractiveCourseList(getActivity(), bean.objId);
        } else if (bean.objType == 25) {
            // Type 25 needs a non-empty jump URL; without one, the user gets a no-permission
            // toast.
            String jumpThirdUrl = bean.jumpThirdUrl;
            if (TextUtils.isEmpty(jumpThirdUrl)) {
                ToastUtil.showSimpleMessage(getActivity(), "暂无权限");
                return;
            }
            RouterNavigator.openUseGuideVideo(getActivity(), jumpThirdUrl);
        } else {
            // MOKAO考试
            StatAgent2.onEvent(getActivity(), "CourseDetails_clickRecentTasks");
            ExamMoKaoListActivity.launch(getActivity(), goodsId, (int) categoryId);
        }
    }
}
