/*
 * Plays CSPro resource videos, started either with a ready play list or with a resource id and
 * type. With a play list it plays straight away. With a resource it first looks up the related
 * question ids, then asks ResourceDetailPresenterImpl for the resource details and turns each
 * returned entry into a play list item with one URL per available definition before playing.
 * prepareStudyDetail switches to another resource the same way, creating the presenter when it is
 * first needed. Learning statistics are sent for dispatched events when a task label is present,
 * and the presenter's loading callbacks are ignored.
 */
package com.zaltenex.newclass.cspro.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import base.VideoDefinition;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import com.velrono.data.server.cspro.entity.CSProResourceLiveInfo;
import com.velrono.data.server.cspro.entity.CSProStageTaskBean;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.zaltenex.newclass.appstat.LearningStat;
import com.zaltenex.newclass.cspro.activity.video.config.PlayerConfig;
import com.zaltenex.newclass.cspro.presenter.ResourceDetailContract;
import com.zaltenex.newclass.cspro.presenter.ResourceDetailPresenterImpl;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.video.CSProPlayListItem;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CSProWeikeVideoPlayActivity extends CSProBaseVideoPlayActivity implements ResourceDetailContract.ResourceDetailView {
    /**
     * Set from the study detail on each switch in prepareStudyDetail, and null until then.
     */
    protected String objName = null;
    /**
     * Live lesson id from the latest study detail's live info, and zero until prepareStudyDetail
     * sets it.
     */
    protected int liveLessonId;
    // 处理资料详情请求
    protected ResourceDetailPresenterImpl presenter4;
    /**
     * Resource to load details for, taken from the intent in resource mode or from a study
     * detail's playback ids; it is null after a play-list launch.
     */
    private String resourceId;
    /**
     * String form of the resource type, passed unchanged to the detail request.
     */
    private String resourceType;
    /**
     * A non-empty list makes onCreate play directly and skip the detail request.
     */
    private ArrayList<CSProPlayListItem> playList;
    /**
     * Start index, defaulting to 0, used both for a launched list and for the list built from
     * details.
     */
    protected int playIndex;
    /**
     * 关联问题id列表
     */
    protected List<Long> questionIds;

    /**
     * Resolves questionIds for the current resourceId in priority order: nested stage task results
     * first, then the flat study plan details, then the "question_ids" intent extra. The first
     * detail whose playback ids equal resourceId ends the search. If nothing matches and the extra
     * is absent or not an ArrayList, questionIds keeps its earlier value.
     */
    private void setPortraitLayout() {
        // Without a resource id nothing can match, so the question ids are left unchanged.
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }

        //这里获取其关联的问题id列表
        if (stageTasks != null && stageTasks.size() > 0) {
            for (CSProStageTaskBean stageTask : stageTasks) {
                List<CSProStageTaskBean.ResultDTO> largeResultItems = stageTask.getResult();
                if (largeResultItems != null && largeResultItems.size() > 0) {
                    for (CSProStageTaskBean.ResultDTO largeResultItem : largeResultItems) {
                        List<CSProStudyPlanDetailRes.StudyPlanDetail> detailList = largeResultItem.getList();
                        if (detailList != null && detailList.size() > 0) {
                            for (CSProStudyPlanDetailRes.StudyPlanDetail detailItem : detailList) {
                                if (detailItem == null) {
                                    continue;
                                }

                                CSProResourceLiveInfo resourceLive = detailItem.getResourceLive();
                                if (resourceLive == null) {
                                    continue;
                                }

                                // TextUtils.equals compares whole strings, so a playback value of
                                // "12" matches resourceId "12" but not "123".
                                if (TextUtils.equals(resourceLive.getPlaybackResIds(), resourceId)) {
                                    questionIds = detailItem.getQuestionList();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when no stage task detail matched.
        if (studyPlanDetails != null && studyPlanDetails.size() > 0) {
            for (CSProStudyPlanDetailRes.StudyPlanDetail detailItem : studyPlanDetails) {
                if (detailItem == null) {
                    continue;
                }

                CSProResourceLiveInfo resourceLive = detailItem.getResourceLive();
                if (resourceLive == null) {
                    continue;
                }

                if (TextUtils.equals(resourceLive.getPlaybackResIds(), resourceId)) {
                    questionIds = detailItem.getQuestionList();
                    return;
                }
            }
        }
        // Used as a last resort, once both in-memory sources have failed.
        Serializable extra = getIntent().getSerializableExtra("question_ids");
        if (extra instanceof ArrayList<?>) {
            questionIds = (ArrayList<Long>) extra;
        }
    }

    /**
     * Starts the detail request for the current resource with the user token, category and
     * product, and the presenter answers through showResourceDetails or showResourceError.
     * presenter4 must already exist, and both callers create it first.
     */
    private void showBarrageGuideIfNeeded() {
        presenter4.loadResourceDetails(AccountHelper.getToken(), categoryId, resourceId, resourceType, productId);
    }

    /**
     * Launches in play-list mode. No resource id or type extras are set, so getIntentData reads
     * them as null, and plan_date is added only when it is non-empty.
     */
    public static void launchPlayList(Context context, int categoryId, ArrayList<CSProPlayListItem> playList,
                                      int goodsId, long productId, int playIndex, int pathSource, String planDate, long pathId) {
        Intent intent = new Intent(context, CSProWeikeVideoPlayActivity.class);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_cspro_play_list", playList);
        intent.putExtra("intent_cspro_play_index", playIndex);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_product_id", productId);
        intent.putExtra("path_source", pathSource);
        intent.putExtra("intent_path_id", pathId);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Any load failure, including an empty result, shows a toast and closes the page one second
     * later so the message stays visible; the throwable itself is not inspected.
     */
    @Override
    public void showResourceError(Throwable throwable) {
        ToastUtil.showSimpleMessage(this, "\u83b7\u53d6\u8d44\u6e90\u8be6\u7ec6\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        contentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000L);
    }

    /**
     * Missing extras give null strings and a null list, and playIndex falls back to 0.
     */
    protected void getIntentData() {
        playList = (ArrayList<CSProPlayListItem>) getIntent().getSerializableExtra("intent_cspro_play_list");
        playIndex = getIntent().getIntExtra("intent_cspro_play_index", 0);
        resourceId = getIntent().getStringExtra("intent_resource_id");
        resourceType = getIntent().getStringExtra("intent_resource_type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the fixed page name in a static field shared by all instances, so the most
        // recently created page sets it; this happens before the intent is read.
        CSProBaseVideoPlayActivity.currentPageName = syncBarrageToPosition();
        getIntentData();

        // There are two launch modes: a ready play list, or a resource whose details must be
        // fetched first.
        if (playList != null && playList.size() > 0) {
            setPlayListAndPlay(playList, playIndex);
        } else {
            //隐藏播放列表
            mediaController.setVideoPlayListView(false);
            // presenter4 is created here or on the first study-detail switch, which is why onDestroy null-checks it.
            presenter4 = new ResourceDetailPresenterImpl(DataApiFactory.getInstance().getProductApi());
            presenter4.onAttach(this);

            // Question ids are resolved before the request starts, so they are in place when
            // showResourceDetails attaches them.
            setPortraitLayout();
            showBarrageGuideIfNeeded();
        }
        //隐藏下一任务
        mediaController.setNextTaskButton(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter4 stays null after a play-list launch that never switched study detail.
        if (presenter4 != null) {
            presenter4.onDetach();
        }
    }

    /**
     * Builds one play item per resource detail, copying the page's goods, category and product ids
     * and the same PlayerConfig position into every item, then plays from playIndex.
     */
    @Override
    public void showResourceDetails(List<CSProResourceDetailBean> resourceDetails) {
        // Null or empty results go through the error path, which closes the page.
        if (resourceDetails == null || resourceDetails.size() <= 0) {
            showResourceError(new ApiException("\u6570\u636e\u4e3a\u7a7a"));
            return;
        }
        ArrayList<CSProPlayListItem> playItems = new ArrayList<>();
        for (int i = 0; i < resourceDetails.size(); i++) {
            CSProResourceDetailBean item = resourceDetails.get(i);
            CSProPlayListItem playItem = new CSProPlayListItem();
            playItem.setResourceId((long) item.getResourceId());
            playItem.setName(item.getResourceName());
            playItem.setGoodsId(goodsId);
            playItem.setCategoryId(categoryId);
            playItem.setProductId(productId);
            playItem.setPosition(PlayerConfig.getInstance().getPosition());
            playItem.setTeacherId(item.getTeacherId());
            playItem.setTeacherName(item.getTeacherName());

            //一个资源可能对应多个画质url
            boolean hasUrl = false;
            // sdurl, mdurl and hdurl map to definition codes 3, 2 and 1 in that order, so an entry
            // with all three URLs gets three definitions.
            if (!TextUtils.isEmpty(item.getSdurl())) {
                playItem.addSupportVideoDefinition(new VideoDefinition(3,
                        item.getSdurl()));
                hasUrl = true;
            }

            if (!TextUtils.isEmpty(item.getMdurl())) {
                playItem.addSupportVideoDefinition(new VideoDefinition(2,
                        item.getMdurl()));
                hasUrl = true;
            }
            if (!TextUtils.isEmpty(item.getHdurl())) {
                playItem.addSupportVideoDefinition(new VideoDefinition(1,
                        item.getHdurl()));
                hasUrl = true;
            }

            // Only the last item receives questionIds; with three details, index 2 gets them and
            // indexes 0 and 1 do not.
            if (i == resourceDetails.size() - 1) {
                playItem.setQuestionIds(questionIds);
            }

            //没有分清晰度的地址时用老url
            if (!hasUrl) {
                playItem.addSupportVideoDefinition(new VideoDefinition(2,
                        item.getUrl()));
            }
            playItems.add(playItem);
        }
        setPlayListAndPlay(playItems, playIndex);
    }

    /**
     * Returns the progress of the item now playing, or 0 when the controller or current item is
     * missing.
     */
    @Override
    protected long getPlayedDuration() {
        if (mediaController == null) {
            return 0;
        }
        CSProPlayListItem playItem = mediaController.getCurrentPlayListItem();
        if (playItem == null) {
            return 0;
        }
        return playItem.getProgress();
    }

    /**
     * Returns the lesson type of the current item, with the same 0 fallback.
     */
    @Override
    protected int getStudyType() {
        if (mediaController == null) {
            return 0;
        }
        CSProPlayListItem playItem = mediaController.getCurrentPlayListItem();
        if (playItem == null) {
            return 0;
        }
        return playItem.getLessonType();
    }

    /**
     * Launches in resource mode. No play list extra is set, so onCreate takes the detail request
     * branch, and playIndex then picks among the items built from the response.
     */
    public static void launchByResource(Context context, int categoryId, String resourceType, String resourceId,
                                        int goodsId, long productId, int playIndex, int pathSource, String planDate, long pathId) {
        Intent intent = new Intent(context, CSProWeikeVideoPlayActivity.class);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_resource_type", resourceType);
        intent.putExtra("intent_resource_id", resourceId);
        intent.putExtra("intent_cspro_play_index", playIndex);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_product_id", productId);
        intent.putExtra("path_source", pathSource);
        intent.putExtra("intent_path_id", pathId);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        context.startActivity(intent);
    }

    /**
     * Runs after the base setup on every list change, including lists built from resource details,
     * so setFQQQuestionText(false) is applied to each new list.
     */
    @Override
    protected void setPlayListAndPlay(ArrayList<CSProPlayListItem> playList, int playIndex) {
        super.setPlayListAndPlay(playList, playIndex);
        mediaController.setFQQQuestionText(false);
    }

    /**
     * After the base handling, switches the page to the detail's playback resource and reloads its
     * details. A detail with no live info or with empty playback ids leaves the current resource,
     * question ids and names untouched.
     */
    @Override
    protected void prepareStudyDetail(CSProStudyPlanDetailRes.StudyPlanDetail detail) {
        super.prepareStudyDetail(detail);
        CSProResourceLiveInfo liveInfo = detail.getResourceLive();
        if (liveInfo == null) {
            return;
        }
        String playbackResIds = liveInfo.getPlaybackResIds();
        if (TextUtils.isEmpty(playbackResIds)) {
            return;
        }
        resourceId = playbackResIds;
        resourceType = String.valueOf(detail.getResourceType());
        // Here the question ids come straight from the detail, not through the setPortraitLayout
        // search.
        questionIds = detail.getQuestionList();
        objName = detail.getObjName();
        liveLessonId = liveInfo.getLiveLessonId();

        // Creates the presenter lazily for pages that were launched with a play list.
        if (presenter4 == null) {
            presenter4 = new ResourceDetailPresenterImpl(DataApiFactory.getInstance().getProductApi());
            presenter4.onAttach(this);
        }
        showBarrageGuideIfNeeded();
    }

    /**
     * After the base dispatch, also records the event with LearningStat, but only when
     * getReviewOrTaskLabel is non-empty and an item is playing. A non-empty extra1 sends an action
     * event carrying both extras; otherwise a duration event with the video length and duration is
     * sent.
     */
    @Override
    protected void dispatchStatEvent(String event, long videoLength, long duration, String extra1, String extra2) {
        super.dispatchStatEvent(event, videoLength, duration, extra1, extra2);
        CSProPlayListItem playListItem = mediaController.getCurrentPlayListItem();
        String taskUID = getReviewOrTaskLabel();
        if (!TextUtils.isEmpty(taskUID) && playListItem != null) {
            String productName = playListItem.getTitle();
            long goodsId = playListItem.getPosition();
            String lessonName = syncBarrageToPosition();
            String videoId = playListItem.getName();
            long videoStart = playListItem.getProgress();
            if (!TextUtils.isEmpty(extra1)) {
                LearningStat.trackLearningAction(this, productName, goodsId, lessonName, videoId, videoStart,
                        taskUID, event, extra1, extra2);
            } else {
                LearningStat.trackLearningDuration(this, productName, goodsId, lessonName, videoId, videoStart,
                        taskUID, event, videoLength, duration);
            }
        }
    }

    /**
     * Fixed name used as the static page name in onCreate and as the lesson name in statistics; a
     * subclass can override it to change both.
     */
    @NotNull
    protected String syncBarrageToPosition() {
        return "\u5fae\u8bfe";
    }

    /**
     * Left empty, so no loading indicator is shown while the details load.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
