/*
 * Shows the assist-kit resources for one knowledge point and opens a video player or a material
 * page when a resource is tapped. onCreate reads the launch extras, builds the presenter and
 * adapter, and asks the presenter for resources only when the feedback list is non-empty. The
 * presenter answers through showResources or showError. bindResources groups video resources (type
 * 4) and material resources (type 5) under title rows, collects the type 4 entries into
 * resourceList and then calls loadResourceDetails to fetch their details in one batch request. The
 * click handler builds a full playlist from resourceDetails once that request has delivered data;
 * before that it launches the player with the comma-joined ids and types from resourceList.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.VideoDefinition;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProAssistKitFeedbackBean;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import com.velrono.data.server.cspro.response.CSProResourceDetailBatchRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProWeikeVideoPlayActivity;
import com.zaltenex.newclass.cspro.adapter.CSProRecyclerviewAdapter;
import com.zaltenex.newclass.cspro.holder.ResourceNameViewHolder;
import com.zaltenex.newclass.cspro.presenter.CSProAssistKitContract;
import com.zaltenex.newclass.cspro.presenter.CSProAssistKitPresenter;
import com.zaltenex.newclass.cspro.studyplan.ImageTitleItem;
import com.zaltenex.newclass.cspro.studyplan.SimpleCardItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.video.CSProPlayListItem;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：辅助工具列表页
 */
public class CSProAssisKitActivity extends AppBaseActivity implements CSProAssistKitContract.CSProAssistKitView{
    private RecyclerView recyclerView;
    private LinearLayout dataContainer;
    private LoadingDataStatusView statusView;

    private CSProRecyclerviewAdapter adapter;
    private CSProAssistKitContract.CSProAssistKitActions presenter;
    /**
     * Read from the "feed_back_list" extra and passed unchanged to the presenter; when it is null
     * or empty, onCreate shows the empty state and sends no request.
     */
    private ArrayList<CSProAssistKitFeedbackBean> feedbackList;
    /**
     * Stays null until the batch detail request returns a non-empty list; the click handler checks
     * it for null to choose between the playlist route and the id-based route.
     */
    private ArrayList<CSProResourceDetailBean> resourceDetails;
    /**
     * Created lazily in bindResources and filled only with type 4 resources, in sorted order; that
     * order defines the index passed to the player in the id-based route.
     */
    private ArrayList<CSProResource> resourceList; //微课资源
    private int categoryId;
    private int secondCategoryId;
    private int goodsId;
    private int knowledgeId;
    private long productId;
    private String knowledgeName;
    /**
     * Both values are only forwarded to the pages this activity launches; planDate can be null
     * because start puts it only when it is non-empty.
     */
    protected int pathSource;
    protected String planDate;


    @NonNull
    private String joinResourceIds(List<CSProResource> resourceList) {
        if (resourceList != null && resourceList.size() > 0) {
            // 拼接资源Id
            StringBuffer resourceIdsBuffer = new StringBuffer();
            for (int j = 0; j < resourceList.size(); j++) {
                CSProResource r = resourceList.get(j);
                if (r != null) {
                    resourceIdsBuffer.append(r.getResourceId());
                    if (j != resourceList.size() - 1) {
                        resourceIdsBuffer.append(",");
                    }
                }
            }
            return resourceIdsBuffer.toString();
        }
        return "";
    }

    /**
     * Same walk as joinResourceIds but over resource types, so for the same list both strings
     * describe the same entries in the same order; three videos give "4,4,4".
     */
    private String joinResourceTypes(List<CSProResource> resourceList) {
        if (resourceList != null && resourceList.size() > 0) {
            //拼接资源类型
            StringBuffer resourceTypesBuffer = new StringBuffer();
            for (int j = 0; j < resourceList.size(); j++) {
                CSProResource r = resourceList.get(j);
                if (r != null) {
                    resourceTypesBuffer.append(r.getResourceType());
                    if (j != resourceList.size() - 1) {
                        resourceTypesBuffer.append(",");
                    }
                }
            }
            return resourceTypesBuffer.toString();
        }
        return "";
    }

    /**
     * Turns the presenter's list into adapter rows: a title row is inserted each time the resource
     * type differs from the previous kept resource, followed by one card row per resource.
     */
    private void bindResources(List<CSProResource> resourcesList) {
        if (resourcesList == null) return;
        // -1 matches no resource type, so the first kept resource always gets a title row before
        // its card.
        int lastResourceType = -1;
        // Sorts the caller's list in place using CSProResource's natural order; the grouping below
        // adds one title per group only if this order places equal types next to each other.
        Collections.sort(resourcesList);
        ArrayList<ListItem> data = new ArrayList<>();
        for (CSProResource resource : resourcesList) {
            if (resource == null) continue;
            int resourceType = resource.getResourceType();
            // 只展示微课(4)和资料(5)
            if (!(resourceType == 4 || resourceType == 5)) continue;
            // Example: sorted types 4, 4, 5 produce rows [微课 title, card, card, 资料 title, card].
            if (resourceType != lastResourceType) {
                //插入 组名title
                ImageTitleItem imageTitleItem = new ImageTitleItem();
                if (resourceType == 4) {
                    imageTitleItem.title = "微课";
                    imageTitleItem.imageResId = R.mipmap.cspro_ic_assist_kit_weike;
                    data.add(imageTitleItem);
                    lastResourceType = resourceType;
                } else if (resourceType == 5) {
                    imageTitleItem.title = "资料";
                    imageTitleItem.imageResId = R.mipmap.cspro_ic_assist_kit_material;
                    data.add(imageTitleItem);
                    lastResourceType = resourceType;
                }
            }
            SimpleCardItem simpleCardItem = new SimpleCardItem();
            simpleCardItem.resource = resource;
            // Only videos go into resourceList; materials are opened later by their own id and
            // need no detail request.
            if (resourceType == 4) {
                if (resourceList == null) {
                    // 用于请求微课详情
                    resourceList = new ArrayList<>();
                }
                resourceList.add(resource);
            }
            data.add(simpleCardItem);
        }
        // The adapter's rows are replaced as a whole and the full list is redrawn.
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        // The detail request starts only after the rows are shown, so taps made before it returns
        // use the id-based route in the click handler.
        loadResourceDetails();
    }



    /**
     * Must run after setContentView and before any view field is used; onCreate keeps that order.
     */
    private void findViews() {
        recyclerView = findViewById(R.id.recycler_view_assist_kit);
        dataContainer = findViewById(R.id.ll_data);
        statusView = findViewById(R.id.data_status_view_assist_kit);
    }

    private void loadAssistKitResources() {
        // The result comes back asynchronously through showResources or showError.
        presenter.fetchAssistKitBatch(AccountHelper.getToken(), this.categoryId, this.feedbackList);
    }

    /**
     * 获取微课资源的详情
     */
    private void loadResourceDetails() {
        // No video resources means no request is sent and resourceDetails stays null.
        if (resourceList == null) return;
        if (resourceList.size() == 0) {
            return;
        }
        String resourceIds = joinResourceIds(resourceList);
        String resourceTypes = joinResourceTypes(resourceList);

        StudyApiService service = DataApiFactory.getInstance().getProductApi();
        // The request runs on the IO scheduler and results are delivered on the main thread, the
        // same thread the click handler reads resourceDetails on.
        Subscription subscription = service.fetchResourceDetailBatch(AccountHelper.getToken(), categoryId, resourceIds , resourceTypes, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProResourceDetailBatchRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed request leaves resourceDetails unchanged, so taps keep taking the
                    // id-based route.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CSProResourceDetailBatchRes resourceDetailBatchRes) {
                        // A null or empty response does not overwrite any details already stored.
                        if (resourceDetailBatchRes != null && resourceDetailBatchRes.getData() != null && resourceDetailBatchRes.getData().size() > 0) {
                            resourceDetails = (ArrayList<CSProResourceDetailBean>) resourceDetailBatchRes.getData();
                        }
                    }
                });
        // Kept in mCompositeSubscription, which comes from AppBaseActivity.
        mCompositeSubscription.add(subscription);
    }

    private void setListeners() {
        // The status view is visible in the empty and error states; tapping it shows the progress
        // bar and repeats the presenter request.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusView.showLoadingProgressBarView();
                loadAssistKitResources();
            }
        });

        adapter.setCheckListener(new ResourceNameViewHolder.OnResourceClickListener() {
            @Override
            public void onResourceClick(CSProResource resource) {
                if (resource == null) return;

                // Returns without launching anything when ClickUtils.isValidClick reports false.
                if (!ClickUtils.isValidClick()) {
                    return;
                }

                int type = resource.getResourceType();

                // Videos have two launch routes depending on whether the batch details have
                // arrived; materials are handled by the type 5 branch.
                if (type == 4) {
                    if (resourceDetails == null) {
                        //兜底逻辑，详情未获取到时按资源id进入播放页
                        if (resourceList == null) return;
                        if (resourceList.size() > 0) {
                            //寻找选中微课资源的下标
                            int selectedPosition = 0;
                            for (int j = 0; j < resourceList.size(); j++) {
                                CSProResource sourceItem = resourceList.get(j);
                                if (sourceItem != null) {
                                    if (resource.getResourceId() == sourceItem.getResourceId()) {
                                        selectedPosition = j;
                                        break;
                                    }
                                }
                            }
                            // Every video in resourceList is passed, together with the tapped
                            // one's index, rather than only the tapped resource.
                            String resourceTypes = joinResourceTypes(resourceList);
                            String resourceIds = joinResourceIds(resourceList);
                            CSProWeikeVideoPlayActivity.launchByResource(CSProAssisKitActivity.this, categoryId, resourceTypes, resourceIds, goodsId, productId, selectedPosition,
                                    pathSource, planDate, resource.getPathId()
                            );
                        }
                    } else {
                        //微课视频资源列表
                        ArrayList<CSProPlayListItem> playlist = new ArrayList<>();
                        //点击微课所在列表的下标
                        int selectedPosition = 0;
                        // Every non-null detail becomes a playlist entry. selectedPosition is the index in
                        // playlist of the entry whose id matches the tapped resource.
                        for (int m = 0 ; m < resourceDetails.size(); m++) {
                            CSProResourceDetailBean resourceDetail = resourceDetails.get(m);
                            if (resourceDetail != null) {
                                CSProPlayListItem item = new CSProPlayListItem();
                                item.setSecondCategoryId(secondCategoryId);
                                item.setKnowledgeId(knowledgeId);
                                item.setResourceId(resourceDetail.getResourceId());
                                item.setName(resourceDetail.getResourceName());
                                item.setGoodsId(goodsId);
                                item.setTeacherId(resourceDetail.getTeacherId());
                                item.setTeacherName(resourceDetail.getTeacherName());
                                // Every playlist entry takes the path id of the tapped resource,
                                // not one of its own.
                                item.setPathId(resource.getPathId());
                                boolean added = false;

                                // Each non-empty URL adds one definition in the order sd, md, hd,
                                // and added records whether any of them was added.
                                if (!TextUtils.isEmpty(resourceDetail.getSdurl())) {
                                    added = true;
                                    item.addSupportVideoDefinition(new VideoDefinition(3, resourceDetail.getSdurl()));
                                }

                                if (!TextUtils.isEmpty(resourceDetail.getMdurl())) {
                                    added = true;
                                    item.addSupportVideoDefinition(new VideoDefinition(2, resourceDetail.getMdurl()));
                                }
                                if (!TextUtils.isEmpty(resourceDetail.getHdurl())) {
                                    added = true;
                                    item.addSupportVideoDefinition(new VideoDefinition(1, resourceDetail.getHdurl()));
                                }
                                if (resourceDetail.getQuestionList() != null) {
                                    item.setQuestionList(resourceDetail.getQuestionList());
                                }

                                //如果没设置任何清晰度的URL再使用url
                                if (!added) {
                                    // Uses the same definition code as mdurl for the plain url;
                                    // this runs only when all three specific URLs are empty.
                                    item.addSupportVideoDefinition(new VideoDefinition(2, resourceDetail.getUrl()));
                                }

                                // playlist.size() is read before the add, so it equals the index
                                // this item receives; skipped null details do not shift it.
                                // Example: details [A, null, B] and a tap on B give 1.
                                if (resourceDetail.getResourceId() == resource.getResourceId()) {
                                    selectedPosition = playlist.size();
                                }
                                playlist.add(item);
                            }
                        }
                        CSProWeikeVideoPlayActivity.launchPlayList(CSProAssisKitActivity.this, categoryId, playlist, goodsId, productId, selectedPosition,
                                pathSource, planDate, resource.getPathId()
                                );
                    }
                } else if (type == 5) {
                    // Materials open with their own id and type and the FROM_OTHER source; the
                    // detail list is not used.
                    CSProMaterialStudyActivity.start(CSProAssisKitActivity.this, categoryId, secondCategoryId,
                            resource.getResourceId(), resource.getResourceType(),
                            knowledgeId, knowledgeName, CSProMaterialStudyActivity.SourceType.FROM_OTHER, goodsId, productId,
                            pathSource, planDate, resource.getPathId());
                }
            }
        });
    }

    private void showEmptyState() {
        dataContainer.setVisibility(View.GONE);
        statusView.showEmptyView("暂无内容");
    }

    /**
     * Unlike showEmptyState, this also makes the status view visible explicitly before showing the
     * error view.
     */
    private void showErrorState() {
        dataContainer.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        statusView.showErrorView();
    }

    private void showContentState() {
        dataContainer.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void showError(Throwable throwable) {
        // Logs the failure and switches to the error view; a tap on the status view retries.
        Logger.error(this, "onGetAssistKitResourceFailure", throwable);
        showErrorState();
    }

    @Override
    public void showResources(List<CSProResource> resourceList) {
        // A non-empty list switches to content before binding; a null or empty list shows the
        // empty state and binds nothing.
        if (resourceList != null && resourceList.size() > 0) {
            showContentState();
            bindResources(resourceList);

        } else {
            showEmptyState();
        }
    }

    @Override
    public boolean isActive() {
        // Reports false once the activity is finishing.
        return !isFinishing();
    }

    @Override
    public void setPresenter(CSProAssistKitContract.CSProAssistKitActions presenter) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_assist_kit);

        Intent intent = getIntent();
        if (intent != null) {
            // Missing int and long extras default to 0; knowledgeName and planDate may be null.
            secondCategoryId = intent.getIntExtra("intent_second_category_id", 0);
            categoryId = intent.getIntExtra("intent_category_id", 0);
            knowledgeId = intent.getIntExtra("intent_knowledge_id", 0);
            knowledgeName = intent.getStringExtra("intent_knowledge_name");
            goodsId = intent.getIntExtra("intent_goods_id", 0);
            productId = intent.getLongExtra("intent_product_id", 0);
            feedbackList = (ArrayList<CSProAssistKitFeedbackBean>) intent.getSerializableExtra("feed_back_list");
            pathSource = getIntent().getIntExtra("path_source", 0);
            planDate = getIntent().getStringExtra("plan_date");
        }

        findViews();
        // The progress bar stays until showResources or showError changes the state, or onCreate
        // shows the empty state below.
        statusView.showLoadingProgressBarView();
        // The presenter is built here with this view and the product API, not through
        // setPresenter.
        presenter = new CSProAssistKitPresenter(this, DataApiFactory.getInstance().getProductApi());
        adapter = new CSProRecyclerviewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // setListeners touches both statusView and adapter, so it must come after findViews and
        // after the adapter is created.
        setListeners();
        if (feedbackList != null && feedbackList.size() > 0) {
            loadAssistKitResources();
        } else {
            showEmptyState();
        }
    }

    /**
     * courseId is stored under "intent_goods_id" and read back into goodsId; planDate is put only
     * when non-empty.
     */
    public static void start(Context context, int categoryId, int secondCategoryId, int courseId, int knowledgeId, String knowledgeName,
                             ArrayList<CSProAssistKitFeedbackBean> feedBackList, long productId, int pathSource, String planDate) {
        Intent intent = new Intent(context, CSProAssisKitActivity.class);

        intent.putExtra("feed_back_list", feedBackList);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_knowledge_id", knowledgeId);
        intent.putExtra("intent_goods_id", courseId);
        intent.putExtra("intent_knowledge_name", knowledgeName);
        intent.putExtra("intent_product_id", productId);
        intent.putExtra("path_source", pathSource);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        context.startActivity(intent);
    }

}
