/*
 * Opens homework answering for a question set and sets the base class's postCollectEvent hook to a
 * fixed value.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.content.Context;
import android.content.Intent;

import com.velrono.data.server.cspro.entity.CSProResource;

import java.util.ArrayList;

public class CSProTopicSetHomeworkAnswerActivity extends CSProHomeworkAnswerActivity {

    public static void start(Context context,
                             ArrayList<Long> questionIds,
                             CSProResource resource,
                             int categoryId,
                             int secondCategoryId,
                             int knowledgeId,
                             String knowledgeName,
                             int goodsId,
                             long productId,
                             int type,
                             boolean isPractice,
                             String goodsName,
                             String intentSecondCategoryName,
                             String intentCategoryName) {
        Intent intent = new Intent(context, CSProTopicSetHomeworkAnswerActivity.class);
        intent.putExtra("questionIds", questionIds);
        // isPractice selects openType 2, which is the analysis mode, instead of 1.
        intent.putExtra("openType", isPractice ? 2 : 1);
        intent.putExtra("questionType", 1);
        intent.putExtra("sourceType", 1);
        intent.putExtra("parent_resource", resource);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("knowledgeName", knowledgeName);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("productId", productId);
        intent.putExtra("type", type);
        intent.putExtra("intent_goods_name", goodsName);
        intent.putExtra("intent_second_category_name", intentSecondCategoryName);
        intent.putExtra("intent_category_name", intentCategoryName);
        intent.putExtra("path_source", 1);

        // Marks the session as a question set and sets the path source to 1.
        intent.putExtra("isQuestionSet", true);
        context.startActivity(intent);
    }

    @Override
    protected int postCollectEvent() {
        return 6;
    }

}
