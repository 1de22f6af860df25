/*
 * Shows one knowledge point's review screen: a header with its name, mastery text and study time,
 * followed by a list of study resources grouped under stage titles. initParams reads the intent
 * extras that start writes. loadData then asks the presenter for mastery when a path id is
 * present. The resource list arrives through renderResources, which also checks local downloads
 * for each resource and deletes records whose file is gone. Tapping an item opens a player,
 * material reader or homework screen by resource type, and the title bar's right button sends the
 * collected resources to the batch download screen.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.db.entity.DBCSProVideo;
import com.velrono.data.db.entity.DBCSProVideoDao;
import com.velrono.data.server.cspro.entity.CSProMasteryBean;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.entity.CSProStudyResourceBean;
import com.zaltenex.newclass.cspro.activity.question.CSProKnowledgeReviewHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProWeikeVideoPlayActivity;
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo;
import com.zaltenex.newclass.cspro.holder.ResourceLearnViewHolder;
import com.zaltenex.newclass.cspro.studyplan.LearnPatternItem;
import com.zaltenex.newclass.cspro.studyplan.TitleItem;
import com.zaltenex.newclass.download.activity.AddDownloadActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.utils.AccountHelper;
import com.halzhang.android.download.DownloadManager;
import com.halzhang.android.download.DownloadStatus;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extends the shared study-style screen, whose adapter, title bar, presenter and id fields are
 * used throughout; this class adds the header views and the path-based loading.
 */
public class CSProKnowledgeReviewActivity extends CSProStudyStyleActivity {
    private TextView knowledgeNameView;
    private TextView learnTimeView;
    private View dividerView;
    private TextView masteryView;
    /**
     * Mastery text from the intent; when it is empty onPrepareData hides the divider instead of
     * showing it.
     */
    private String masteryRate;
    /**
     * Raw length from the intent; onPrepareData switches between the hour and minute suffix at
     * 1000.
     */
    private long studyLength;
    private String goodsName;
    private String categoryName;
    private String secondCategoryName;

    /**
     * Zero when the extra is absent; loadData and onEvent only load by path when it is positive,
     * and the download and launch calls pass it on as is.
     */
    protected long pathId;

    /**
     * Only chooses the title text in onPrepareData.
     */
    protected boolean fromStudyLog;

    /**
     * Holds the type 1 and 2 beans from the latest render and is read by the title bar download
     * click; it starts empty, so a click before any render does nothing.
     */
    private List<CSProStudyResourceBean> resourceList = new ArrayList<>(0);

    /**
     * Builds the descriptor passed to the homework screen from the adapter row at position,
     * combining that row's resource id, type and name with this screen's knowledge id, knowledge
     * name and path id. If the row is not a LearnPatternItem, for example a stage TitleItem, or
     * the position is out of range, the exception is logged and null is returned.
     */
    private CSProResource createResource(int position) {
        CSProResource csProResource = null;
        try {
            LearnPatternItem learnPatternItem =
                    (LearnPatternItem) adapter.getDatas().get(position);
            csProResource = new CSProResource();
            csProResource.setResourceId(learnPatternItem.studyResource.getResourceId());
            csProResource.setResourceType(learnPatternItem.studyResource.getResourceType());
            csProResource.setResourceName(learnPatternItem.studyResource.getResourceName());
            csProResource.setObjId(knowledgeId);
            csProResource.setObjName(knowledgeName);
            csProResource.setObjType(1);
            csProResource.setPathId(pathId);
        } catch (Exception e) {
            Logger.error("", e);
        }
        return csProResource;
    }

    @Override
    public void showStudyResourcesError(Throwable error) {
        // Failures are only logged here; this method does not touch the list or the title bar.
        Logger.errorWithTag(this, " CSProKnowledgeDetailActivity onGetMasteryFailed ", error);
    }

    @Override
    protected void renderResources(List<CSProStudyResourceBean> studyResourceBeans) {
        // A null list leaves the adapter, resourceList and title bar as they were.
        if (studyResourceBeans == null) {
            return;
        }

        // stage starts at -1, so the first bean gets a title row unless its own stage is -1. A
        // title is added whenever the stage differs from the previous bean's, so one title per
        // stage needs the input grouped by stage: stages 1,1,2 give title, item, item, title,
        // item, while 1,2,1 give three titles.
        int stage = -1;
        ArrayList<ListItem> listItems = new ArrayList<>();
        boolean hasAnyResource = false;
        resourceList.clear();
        for (CSProStudyResourceBean resourceBean : studyResourceBeans) {
            if (resourceBean.getStage() != stage) {
                TitleItem titleItem = new TitleItem();
                titleItem.title = resourceBean.getStageName();
                listItems.add(titleItem);

                stage = resourceBean.getStage();
            }

            // Only types 1 and 2 are collected for the batch download action in the title bar.
            // resourceList is a field that is cleared above and rebuilt on each render.
            if (resourceBean.getResourceType() == 1 || resourceBean.getResourceType() == 2) {
                resourceList.add(resourceBean);
                hasAnyResource = true;
            }

            // Reset first so the flag reflects only the check below; any exception during the
            // check leaves it false.
            resourceBean.setDownloaded(false);
            try {
                // Type 1 is looked up in the local video table; every other type, homework and
                // weike included, is looked up in the material table.
                if (resourceBean.getResourceType() == 1) {
                    List<DBCSProVideo> videos =
                            DBManager.getInstance()
                                    .csProVideoDao()
                                    .queryBuilder()
                                    .where(DBCSProVideoDao.Properties.ResourceId.eq(
                                                    resourceBean.getResourceId()))
                                    .list();
                    // Only the first matching row is used, and rows with a download id of zero or
                    // less are skipped.
                    if (!videos.isEmpty() && videos.get(0).getDownloadId() > 0) {
                        MyDownloadInfo info =
                                DownloadManager.getInstance(getApplicationContext())
                                        .getDownloadInfo((videos.get(0)).getDownloadId());
                        if (info != null
                                && (info.j == 200
                                        || info.j == 201)) {
                            String filePaht = info.e;
                            // When the file exists the bean is marked downloaded and carries the
                            // path, which onItemClick2 hands to the video player for type 1.
                            // Otherwise both the local table row and the download provider row
                            // with the same id are deleted, so a missing file is not reported as
                            // downloaded on later renders.
                            if (new File(filePaht).exists()) {
                                resourceBean.setDownloaded(true);
                                resourceBean.setDownloadFilePath(info.e);
                            } else {
                                // 删除附件信息
                                DBManager.getInstance()
                                        .csProVideoDao()
                                        .deleteByKey((long) info.a);
                                // 删除下载信息
                                Uri deleteUri =
                                        ContentUris.withAppendedId(
                                                DownloadStatus.CONTENT_URI, (long) info.a);
                                getContentResolver().delete(deleteUri, null, null);
                            }
                        }
                    }
                } else {
                    List<DBCSProMaterial> meterials =
                            DBManager.getInstance()
                                    .csProMaterialDao()
                                    .queryBuilder()
                                    .where(DBCSProMaterialDao.Properties.ResourceId.eq(
                                                    resourceBean.getResourceId()))
                                    .list();

                    // Same check and cleanup as the video branch, done against the material table.
                    if (!meterials.isEmpty() && meterials.get(0).getDownloadId() > 0) {
                        MyDownloadInfo info =
                                DownloadManager.getInstance(getApplicationContext())
                                        .getDownloadInfo((meterials.get(0)).getDownloadId());
                        if (info != null
                                && (info.j == 200
                                        || info.j == 201)) {
                            String filePaht = info.e;
                            if (new File(filePaht).exists()) {
                                resourceBean.setDownloaded(true);
                                resourceBean.setDownloadFilePath(info.e);
                            } else {
                                // 删除附件信息
                                DBManager.getInstance()
                                        .csProMaterialDao()
                                        .deleteByKey((long) info.a);
                                // 删除下载信息
                                Uri deleteUri =
                                        ContentUris.withAppendedId(
                                                DownloadStatus.CONTENT_URI, (long) info.a);
                                getContentResolver().delete(deleteUri, null, null);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Exceptions are caught per bean, so a failed lookup only leaves the downloaded
                // flag false and the bean is still listed below.
                ex.printStackTrace();
            }

            // Every bean gets a row, including types 3 and 4, which are not collected for
            // download.
            LearnPatternItem learnPatternItem = new LearnPatternItem();
            learnPatternItem.studyResource = resourceBean;
            listItems.add(learnPatternItem);
        }

        // The adapter data is replaced as a whole, so positions given to click handlers index this
        // list with its title rows included.
        adapter.setData(listItems);
        adapter.notifyDataSetChanged();

        // The right title bar button is shown only when at least one type 1 or 2 resource exists.
        if (hasAnyResource) {
            titleBar.setRightVisibility(View.VISIBLE);
        } else {
            titleBar.setRightVisibility(View.GONE);
        }
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        // Missing extras give null strings, a zero length and path id, and false; the parent's
        // initParams runs before these reads.
        masteryRate = intent.getStringExtra("intent_mastery_rate");
        studyLength = intent.getLongExtra("intent_study_length", 0);

        categoryName = intent.getStringExtra("intent_category_name");
        goodsName = intent.getStringExtra("intent_goods_name");
        secondCategoryName = intent.getStringExtra("intent_second_category_name");

        pathId = getIntent().getLongExtra("intent_path_id", 0);
        fromStudyLog = getIntent().getBooleanExtra("extra_from_study_log", false);
    }

    @Override
    protected void onPrepareData() {
        knowledgeNameView.setText(knowledgeName);
        // With no mastery text the divider is hidden and the mastery view is left unset.
        if (!TextUtils.isEmpty(masteryRate)) {
            masteryView.setText(masteryRate);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // Above 1000 the length goes through DateUtils2.formatHours with an hours suffix; 1000 or
        // less is shown unchanged with a minutes suffix, so 500 shows as 500分钟.
        if (studyLength > 1000) {
            learnTimeView.setText(DateUtils2.formatHours(studyLength) + "小时");
        } else {
            learnTimeView.setText(studyLength + "分钟");
        }

        if (fromStudyLog) {
            titleBar.setTitle("知识点复习");
        } else {
            titleBar.setTitle("知识点详情");
        }

        // Hides the inherited shadow and sets this screen's list background.
        shadowView.setVisibility(View.GONE);
        recyclerView.setBackgroundColor(Color.parseColor("#fff5f7fb"));
    }

    @Override
    public void onEvent(EventData msg) {
        super.onEvent(msg);
        // A study status update reloads the chapter resources for the path, which later come back
        // through renderResources; without a positive path id or a presenter nothing is reloaded.
        if (msg.key == EventType.CSPRO_UPDATE_STUDY_STATUS) {
            if (presenter != null && pathId > 0) {
                presenter.loadChapterResources(
                        AccountHelper.getToken(), categoryId, pathId, productId);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        knowledgeNameView = findViewById(R.id.tv_knowledge_name);
        learnTimeView = findViewById(R.id.tv_learn_time);
        dividerView = findViewById(R.id.line);
        masteryView = findViewById(R.id.tv_mastery);
    }

    @Override
    protected void loadData() {
        // With a path id only the mastery is requested here, and showMastery fills the header when
        // it arrives; otherwise the parent's loading runs instead.
        if (pathId > 0) {
            presenter.loadMastery(AccountHelper.getToken(), categoryId, pathId, productId);
        } else {
            super.loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_cspro_knowledge_review_header;
    }

    @Override
    protected void bindRetryClick() {
        super.bindRetryClick();

        // Builds one download entry per collected resource, copying the screen's goods, category,
        // product and path fields. The plan date falls back to today's date in
        // DateFormatUtils.DATE_FORMAT when none was supplied. objName is set to the resource name,
        // not the knowledge name, and an empty list makes the click do nothing.
        titleBar.setOnRightClickListener(
                new TitleBar.OnRightClickListener() {
                    @Override
                    public void onRightClick(View view, TitleBar titleBar) {
                        if (resourceList != null && resourceList.size() > 0) {
                            ArrayList<CSProDownloadInfo> infos = new ArrayList<>();
                            for (CSProStudyResourceBean resourceBean : resourceList) {
                                CSProDownloadInfo csProDownloadInfo = new CSProDownloadInfo();
                                csProDownloadInfo.setGoodsId(goodsId);
                                csProDownloadInfo.setGoodsName(goodsName);
                                csProDownloadInfo.setCategoryId(categoryId);
                                csProDownloadInfo.setCategoryName(categoryName);
                                csProDownloadInfo.setSecondCategoryId(secondCategoryId);
                                csProDownloadInfo.setSecondCategoryName(secondCategoryName);
                                if (!TextUtils.isEmpty(planDate)) {
                                    csProDownloadInfo.setPlanDate(planDate);
                                } else {
                                    csProDownloadInfo.setPlanDate(
                                            DateFormatUtils.DATE_FORMAT.format(new Date()));
                                }
                                csProDownloadInfo.setObjId(knowledgeId);
                                csProDownloadInfo.setPakurl(resourceBean.getPakurl());
                                csProDownloadInfo.setResourceId(resourceBean.getResourceId());
                                csProDownloadInfo.setResourceName(
                                        resourceBean.getResourceName());
                                csProDownloadInfo.setObjName(resourceBean.getResourceName());
                                csProDownloadInfo.setSize(resourceBean.getSize());
                                csProDownloadInfo.setProductId(productId);
                                csProDownloadInfo.setPathSource(pathSource);
                                csProDownloadInfo.setPathId(pathId);
                                csProDownloadInfo.setResourceType(resourceBean.getResourceType());
                                infos.add(csProDownloadInfo);
                            }
                            AddDownloadActivity.start(view.getContext(), 1, infos);
                        }
                    }
                });

        // Item taps go to onItemClick2 with the adapter position, which createResource later uses
        // to read the same row.
        adapter.setClickListener(
                new ResourceLearnViewHolder.OnLearnClickListener() {
                    @Override
                    public void onResourceLearn(
                            final CSProStudyResourceBean resource, final int position) {
                        onItemClick2(resource, position);
                    }
                });
    }

    /**
     * Packs every argument into an extra. planDate is added only when non-empty, so a reader sees
     * it absent rather than empty.
     */
    public static void start(
            Context context,
            long pathId,
            int knowledgeId,
            String knowledgeName,
            String masteryRate,
            long studyLength,
            int goodsId,
            String goodsName,
            int categoryId,
            String categoryName,
            int secondCategoryId,
            String secondCategoryName,
            long productId,
            boolean fromStudyLog,
            int pathSource,
            String planDate) {
        Intent intent = new Intent(context, CSProKnowledgeReviewActivity.class);
        intent.putExtra("intent_path_id", pathId);
        intent.putExtra("intent_knowledge_id", knowledgeId);
        intent.putExtra("intent_knowledge_name", knowledgeName);
        intent.putExtra("intent_mastery_rate", masteryRate);
        intent.putExtra("intent_study_length", studyLength);

        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_goods_name", goodsName);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_category_name", categoryName);
        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_second_category_name", secondCategoryName);

        intent.putExtra("intent_product_id", productId);
        intent.putExtra("extra_from_study_log", fromStudyLog);
        intent.putExtra("path_source", pathSource);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onItemClick2(CSProStudyResourceBean resource, int position) {
        if (resource != null) {
            // A null resource or a false canClick ends the tap without navigation.
            if (!ClickUtils.canClick()) {
                return;
            }

            // 1: video, 4: weike video, 2: material, 3: homework
            if (resource.getResourceType() == 1) {
                // The file path is set only by renderResources and only when the downloaded file
                // was found.
                CSProVideoPlayActivity.startSimple(
                        this,
                        resource.getDownloadFilePath(),
                        resource.getResourceId(),
                        knowledgeId,
                        knowledgeName,
                        categoryId,
                        secondCategoryId,
                        goodsId,
                        productId,
                        false,
                        true,
                        false,
                        pathSource,
                        planDate,
                        pathId);
            } else if (resource.getResourceType() == 4) {
                // Type and id are converted to strings for this launcher.
                CSProWeikeVideoPlayActivity.launchByResource(
                        this,
                        categoryId,
                        "" + resource.getResourceType(),
                        "" + resource.getResourceId(),
                        goodsId,
                        productId,
                        0,
                        pathSource,
                        planDate,
                        pathId);
            } else if (resource.getResourceType() == 2) {
                CSProMaterialStudyActivity.start(
                        this,
                        categoryId,
                        secondCategoryId,
                        resource.getResourceId(),
                        resource.getResourceType(),
                        knowledgeId,
                        knowledgeName,
                        CSProMaterialStudyActivity.SourceType.FROM_KNOWLEDGE_REVIEW,
                        goodsId,
                        productId,
                        pathSource,
                        planDate,
                        pathId);
            } else if (resource.getResourceType() == 3) {
                // Homework opens only when the bean carries a question list; otherwise the tap
                // does nothing. createResource returns null when the position does not point at a
                // LearnPatternItem.
                if (null != resource.getQuestionList()) {
                    CSProKnowledgeReviewHomeworkAnswerActivity
                            .launchKnowledgeReview(
                                this,
                                (ArrayList) resource.getQuestionList(),
                                    createResource(position),
                                    categoryId,
                                    secondCategoryId,
                                knowledgeId,
                                knowledgeName,
                                goodsId,
                                productId,
                                pathSource,
                                planDate,
                                pathId);


                }
            }
        }
    }

    @Override
    public void showMastery(CSProMasteryBean mastery) {
        // Null results are ignored. The mastery text is replaced only when non-empty, and study
        // time uses the same 1000 split as onPrepareData, so a loaded value overrides the one from
        // the intent.
        if (mastery == null) {
            return;
        }
        if (!TextUtils.isEmpty(mastery.getMasteryRateStr())) {
            masteryView.setText(mastery.getMasteryRateStr());
        }
        if (mastery.getStudyLength() > 1000) {
            learnTimeView.setText(DateUtils2.formatHours(mastery.getStudyLength()) + "小时");
        } else {
            learnTimeView.setText(mastery.getStudyLength() + "分钟");
        }
    }
}
