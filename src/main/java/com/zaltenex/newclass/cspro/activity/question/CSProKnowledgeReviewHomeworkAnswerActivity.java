/*
 * Starts a CSProHomeworkAnswerActivity for a given list of question ids and overrides
 * postCollectEvent to return 3; everything else comes from the parent class.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrono.data.server.cspro.entity.CSProResource;

import java.util.ArrayList;

public class CSProKnowledgeReviewHomeworkAnswerActivity extends CSProHomeworkAnswerActivity {
    /**
     * Sends the ids as a serializable ArrayList, with openType, questionType and sourceType all
     * set to 1. plan_date is added only when non-empty. No FLAG_ACTIVITY_NEW_TASK is set, so
     * callers should pass an Activity context.
     */
    public static void launchKnowledgeReview(Context context, ArrayList<Long> questionIds, CSProResource resource, int categoryId, int secondCategoryId,int knowledgeId,String knowledgeName,int goodsId,long productId,int pathSource,String planDate,long intentPathId) {
        Intent intent = new Intent(context, CSProKnowledgeReviewHomeworkAnswerActivity.class);
        intent.putExtra("questionIds", questionIds);
        intent.putExtra("openType", 1);
        intent.putExtra("questionType", 1);
        intent.putExtra("sourceType", 1);
        intent.putExtra("parent_resource", resource);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("knowledgeName", knowledgeName);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("productId", productId);
        intent.putExtra("intent_path_id", intentPathId);
        intent.putExtra("path_source", pathSource);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }

        context.startActivity(intent);
    }

    @Override
    protected int postCollectEvent() {
        return 3;
    }
}
