package com.zaltenex.newclass.link.studycenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltenex.newclass.cspro.activity.CSProNewStudyReportActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity;
import com.zaltenex.newclass.utils.UrlHelper;
import com.lorlanex.android.platform.checker.DefaultChecker;

import de.greenrobot.event.EventBus;

public class StudyCenterLinkHandler extends DefaultChecker {

    @Override
    public boolean canUse(Context context, String url) {
        boolean matched = url.startsWith("app://enterCenter");
        if (matched) {
            Uri uri = Uri.parse(url);
            String page = uri.getLastPathSegment();

            String sleepUserPushId = uri.getQueryParameter("sleepUserPushId");
            String source = uri.getQueryParameter("source");
            // The wake event is posted only when both sleepUserPushId and source are non-empty. It
            // is posted before any screen opens, whichever page is named.
            if (!TextUtils.isEmpty(sleepUserPushId) && !TextUtils.isEmpty(source)) {
                EventData event = EventData.create(EventType.STUDY_CENTER_WAKE);
                event.put("sleepUserPushId", sleepUserPushId);
                event.put("source", source);
                EventBus.getDefault().post(event);

            }
            if ("videoDetail".equals(page)) {
                openCourseDetail(context, uri);
            } else if ("CSProVideo".equals(page)) {
                // CS Pro 录播播放页面
                openVideoPlay(context, uri);
            } else if ("CSProStudyReprot".equals(page)) {
                openStudyReport(context, uri);
            }
        }
        return matched;
    }

    /**
     * Maps URL names to screen arguments: productId becomes the exam id, categoryId the type id,
     * secondCategoryId the major id and lessonId the lesson tab. A productType of 0 opens the
     * recorded course detail and 1 opens the live one; any other value opens nothing.
     */
    private void openCourseDetail(Context context, Uri uri) {
        int examId = UrlHelper.getIntQueryParam(uri, "productId");
        int goodsId = UrlHelper.getIntQueryParam(uri, "goodsId");
        int majorId = UrlHelper.getIntQueryParam(uri, "secondCategoryId");
        int typeId = UrlHelper.getIntQueryParam(uri, "categoryId");
        int productType = UrlHelper.getIntQueryParam(uri, "productType");
        int lessonTab = UrlHelper.getIntQueryParam(uri, "lessonId");
        UrlHelper.getIntQueryParam(uri, "position");
        if (productType == 0) {
            CourseRecordDetailActivity.start(context, examId, typeId, goodsId, "", majorId, lessonTab);
        } else if (productType == 1) {
            CourseLiveDetailActivity.start(context, examId, typeId, goodsId, "", majorId, lessonTab);
        }
    }

    /**
     * Starts CS Pro video playback with resourceId as the lesson id and knowledgeId as the plan
     * id. pathSource and pathId are passed through, all three boolean flags are false, and the
     * null and empty-string arguments are fixed.
     */
    private void openVideoPlay(Context context, Uri uri) {
        // CSPro 视频播放
        int lessonId = UrlHelper.getIntQueryParam(uri, "resourceId");
        int planId = UrlHelper.getIntQueryParam(uri, "knowledgeId");
        int typeId = UrlHelper.getIntQueryParam(uri, "categoryId");
        int majorId = UrlHelper.getIntQueryParam(uri, "secondCategoryId");
        int goodsId = UrlHelper.getIntQueryParam(uri, "goodsId");
        int productId = UrlHelper.getIntQueryParam(uri, "productId");
        int pathSource = UrlHelper.getIntQueryParam(uri, "pathSource");
        UrlHelper.getIntQueryParam(uri, "planDate");
        int pathId = UrlHelper.getIntQueryParam(uri, "pathId");

        CSProVideoPlayActivity.startSimple(context, null, lessonId, planId, "", typeId, majorId, goodsId, productId, false, false, false, pathSource, null, pathId);
    }

    /**
     * Opens the CS Pro study report with the "type" parameter as the store value, goodsName as the
     * title and secondCategoryName as the major name. The true flag and the null arguments are
     * fixed.
     */
    private void openStudyReport(Context context, Uri uri) {
        int goodsId = UrlHelper.getIntQueryParam(uri, "goodsId");
        String goodsTitle = uri.getQueryParameter("goodsName");
        UrlHelper.getIntQueryParam(uri, "productId");
        UrlHelper.getIntQueryParam(uri, "categoryId");
        uri.getQueryParameter("categoryName");
        int majorId = UrlHelper.getIntQueryParam(uri, "secondCategoryId");
        String majorName = uri.getQueryParameter("secondCategoryName");
        UrlHelper.getLongQueryParam(uri, "productId");
        int store = UrlHelper.getIntQueryParam(uri, "type");
        CSProNewStudyReportActivity.start(context, store, goodsId, goodsTitle, null, majorId, majorName, true, null);
    }
}
