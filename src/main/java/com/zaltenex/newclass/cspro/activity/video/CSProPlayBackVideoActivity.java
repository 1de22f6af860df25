/*
 * Launches and runs a playback video screen on top of CSProWeikeVideoPlayActivity. Three static
 * starters pack the launch values into Intent extras, either from a params object or from loose
 * arguments. getIntentData then reads back the title, live lesson id and deadline, on top of what
 * the parent reads. When resource details arrive, showResourceDetails turns each detail into a
 * play list item with its available stream URLs and hands the list to setPlayListAndPlay at the
 * launch play index. Each lifecycle callback reports a stat event after the parent callback has
 * run.
 */
package com.zaltenex.newclass.cspro.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import base.VideoDefinition;

import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import com.zaltenex.newclass.cspro.activity.video.config.PlayerConfig;
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams;
import com.zaltenex.newclass.video.CSProPlayListItem;
import com.lorlanex.android.platform.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CSProPlayBackVideoActivity extends CSProWeikeVideoPlayActivity {
    private static final String TAG = "CSProPlayBackVideoActivity";

    /**
     * Builds the launch Intent from a params object. Unlike the other two starters, it also
     * carries title, live lesson id and deadline, which getIntentData reads. The resource type
     * goes through String.valueOf, so all three starters store a string under
     * intent_resource_type.
     */
    public static void start(Context context, CSProPlayBackVideoParams params) {
        Intent intent = new Intent(context, CSProPlayBackVideoActivity.class);
        intent.putExtra("intent_category_id", params.getCategoryId());
        intent.putExtra("intent_resource_type", String.valueOf(params.getResourceType()));
        intent.putExtra("intent_resource_id", params.getPlaybackResId());
        intent.putExtra("intent_cspro_play_index", params.getPlayIndex());
        intent.putExtra("intent_goods_id", params.getGoodsId());
        intent.putExtra("intent_product_id", params.getProductId());
        intent.putExtra("path_source", params.getPathSource());
        // plan_date is put only when non-empty, so a reader then finds no extra at all rather than
        // an empty string.
        if (!TextUtils.isEmpty(params.getPlanDate())) {
            intent.putExtra("plan_date", params.getPlanDate());
        }
        intent.putExtra("intent_path_id", params.getPathId());
        intent.putExtra("deadline", params.getDeadline());
        intent.putExtra("question_ids", params.getQuestionIds());
        intent.putExtra("title", params.getTitle());
        intent.putExtra("live_lesson_id", params.getLiveLessonId());

        context.startActivity(intent);
    }

    /**
     * Loose-argument starter without question ids, title, live lesson id or deadline.
     * getIntentData then gets a null title and 0 for the lesson id and deadline, so item names
     * come from the resource names.
     */
    public static void startPlayback(Context context, int categoryId, String resourceType, String resourceId, int goodsId, long productId, int playIndex, int source, String planDate, long pathId) {
        Intent intent = new Intent(context, CSProPlayBackVideoActivity.class);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_resource_type", resourceType);
        intent.putExtra("intent_resource_id", resourceId);
        intent.putExtra("intent_cspro_play_index", playIndex);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_product_id", productId);
        intent.putExtra("path_source", source);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        intent.putExtra("intent_path_id", pathId);

        context.startActivity(intent);
    }

    /**
     * Same as startPlayback plus the question id list, which showResourceDetails attaches only to
     * the last play list item.
     */
    public static void startPlaybackWithQuestions(Context context, int categoryId, String resourceType, String resourceId, int goodsId, long productId, int playIndex, int source, String planDate, long pathId, ArrayList<Long> questionIds) {
        Intent intent = new Intent(context, CSProPlayBackVideoActivity.class);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_resource_type", resourceType);
        intent.putExtra("intent_resource_id", resourceId);
        intent.putExtra("intent_cspro_play_index", playIndex);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_product_id", productId);
        intent.putExtra("path_source", source);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }
        intent.putExtra("intent_path_id", pathId);
        intent.putExtra("question_ids", questionIds);

        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Missing extras leave a null title and 0 for both the live lesson id and the deadline.
        videoTitle = getIntent().getStringExtra("title");
        liveLessonId = getIntent().getIntExtra("live_lesson_id", 0);
        deadlineMillis = getIntent().getLongExtra("deadline", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportPlayerStat("进入播放页", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reportPlayerStat("退出播放页", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        reportPlayerStat("切换后台", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPlayerStat("切换前台", 0);
    }

    @Override
    public void enterPictureInPicture() {
        super.enterPictureInPicture();
    }

    @Override
    public void showResourceDetails(List<CSProResourceDetailBean> details) {
        // Null or empty details are reported through showResourceError with an ApiException
        // instead of starting playback.
        if (details != null && details.size() > 0) {
            ArrayList<CSProPlayListItem> items = new ArrayList<>();
            for (int i = 0; i < details.size(); i++) {
                CSProResourceDetailBean documents = details.get(i);
                CSProPlayListItem item = new CSProPlayListItem();
                item.setResourceId((long) documents.getResourceId());
                // A launch title, when present, replaces every item's own resource name, so all
                // items then share one name.
                if (!TextUtils.isEmpty(videoTitle)) {
                    item.setName(videoTitle);
                } else {
                    item.setName(documents.getResourceName());
                }
                item.setGoodsId(goodsId);
                item.setCategoryId(categoryId);
                item.setProductId(productId);
                item.setLiveLessonId(liveLessonId);
                item.setResourceType(PlayerConfig.getInstance().getPosition());
                item.setTeacherId(documents.getTeacherId());
                item.setTeacherName(documents.getTeacherName());

                // hasSD turns true once any of the three quality URLs has been added, not only the
                // SD one. The URLs are added with definition codes 3, 2 and 1 in that order.
                boolean hasSD = false;
                if (!TextUtils.isEmpty(documents.getSdurl())) {
                    item.addSupportVideoDefinition(new VideoDefinition(3, documents.getSdurl()));
                    hasSD = true;
                }
                if (!TextUtils.isEmpty(documents.getMdurl())) {
                    item.addSupportVideoDefinition(new VideoDefinition(2, documents.getMdurl()));
                    hasSD = true;
                }
                if (!TextUtils.isEmpty(documents.getHdurl())) {
                    item.addSupportVideoDefinition(new VideoDefinition(1, documents.getHdurl()));
                    hasSD = true;
                }
                // Only the last item gets the question ids. With three details, items 0 and 1 keep
                // no point ids and item 2 gets questionIds.
                if (i == details.size() - 1) {
                    item.setPointIds(questionIds);
                }

                // 实体不存在SD、MD、HD地址时取Url赋值
                if (!hasSD) {
                    item.addSupportVideoDefinition(new VideoDefinition(2, documents.getUrl()));
                }
                items.add(item);
            }

            // playIndex comes from the launch extras and picks which of the built items starts
            // first.
            setPlayListAndPlay(items, playIndex);
        } else {
            showResourceError(new ApiException("数据为空"));
        }
    }


    @NotNull
    @Override
    protected String syncBarrageToPosition() {
        // The returned label is the same constant for every item played on this screen.
        return "直播回放";
    }

    @Override
    protected String getStatSource() {
        // Stat events from this screen are tagged with the class TAG.
        return TAG;
    }
}
