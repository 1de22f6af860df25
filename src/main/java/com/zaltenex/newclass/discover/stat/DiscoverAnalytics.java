/*
 * Static helpers that assemble event properties and send one analytics event per call. The
 * Context-taking methods and trackTopicDetail fill a HashMap and pass it to StatAgent.onEvent. The
 * others fill a JSONObject and hand it straight to the SensorsDataAPI singleton's track. Only the
 * optional seat number is checked before being added, and event names are sent exactly as written,
 * some with a leading capital and some without.
 */
package com.zaltenex.newclass.discover.stat;

import android.content.Context;
import android.text.TextUtils;

import com.lorlanex.android.platform.stat.StatAgent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverAnalytics extends StatAgent {

    /**
     * Sends AppContentDetail. contentID is sent as text, while the strategy id and sort number
     * stay integers. Example: contentID 42 with an empty seatNum gives contentID "42" and no
     * seatNum key.
     */
    public static void trackContentDetail(Context context,
                                          String belongPage,
                                          String belongSeat,
                                          String contentType,
                                          long contentID,
                                          String contentName,
                                          String accountPetName,
                                          String contentLabel,
                                          String examinationName,
                                          String seatNum,
                                          int strategId,
                                          String strategName,
                                          String strategBelongExam,
                                          int strategSortNum) {
        // The capacity of 5 is only a sizing hint. The map grows to hold the twelve or thirteen
        // entries put below.
        Map<String, Object> params = new HashMap<>(5);

        // 当前页面
        params.put("belongPage", belongPage);
        // 当前位置
        params.put("belongSeat", belongSeat);
        // 内容类型
        params.put("contentType", contentType);
        // 内容ID
        params.put("contentID", String.valueOf(contentID));
        // 内容名称
        params.put("contentName", contentName);
        // 所属账户昵称
        params.put("accountPetName", accountPetName);
        // 内容标签
        params.put("contentLabel", contentLabel);
        // 所属考试
        params.put("examinationName", examinationName);
        // A null or empty seat number leaves the key out entirely instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(seatNum)) {
            // 位置序号
            params.put("seatNum", seatNum);
        }

        // 策略id
        params.put("strategId", strategId);
        // 推荐策略名称
        params.put("strategName", strategName);
        // 推荐的所属考试
        params.put("strategBelongExam", strategBelongExam);
        // 位置排序 序号大小从前到后进行排列
        params.put("strategSortNum", strategSortNum);

        StatAgent.onEvent(context, "AppContentDetail", params);
    }

    /**
     * Sends AppContentLike, with isEffective stored as a boolean rather than text.
     */
    public static void trackContentLike(Context context,
                                        String belongPage,
                                        String belongSeat,
                                        boolean isEffective,
                                        String contentID,
                                        String contentName,
                                        String accountPetName,
                                        String contentLabel,
                                        String examinationName) {
        // contentID is already a String here. String.valueOf turns a null id into the text "null"
        // rather than a null value.
        Map<String, Object> params = new HashMap<>(5);
        // 所属页面
        params.put("belongPage", belongPage);
        // 所属位置
        params.put("belongSeat", belongSeat);
        // 是否为有效点赞
        params.put("isEffective", isEffective);
        // 被点赞的内容ID
        params.put("contentID", String.valueOf(contentID));
        // 内容名称
        params.put("contentName", contentName);
        // 被点赞的所属账户
        params.put("accountPetName", accountPetName);
        // 内容标签
        params.put("contentLabel", contentLabel);
        // 所属考试
        params.put("examinationName", examinationName);

        StatAgent.onEvent(context, "AppContentLike", params);
    }

    //内容评论
    public static void trackContentComment(Context context,
                                           long contentID,
                                           String contentName,
                                           String accountPetName,
                                           String contentLabel,
                                           String examinationName,
                                           String commentCategory) {
        // The capacity matches the six entries put below.
        Map<String, Object> params = new HashMap<>(6);

        // 内容ID
        params.put("contentID", String.valueOf(contentID));
        // 内容名称
        params.put("contentName", contentName);
        // 所属账户昵称
        params.put("accountPetName", accountPetName);
        // 内容标签
        params.put("contentLabel", contentLabel);
        // 所属考试
        params.put("examinationName", examinationName);
        // 评论分类
        params.put("commentCategory", commentCategory);

        StatAgent.onEvent(context, "AppContentComment", params);
    }

    //话题详情埋点
    public static void trackTopicDetail(String topicName,
                                        String examinationName,
                                        String topicCategory,
                                        String belongPage,
                                        String belongSeat,
                                        String seatNum,
                                        int strategId,
                                        String strategName,
                                        String strategBelongExam,
                                        int strategSortNum) {
        // Nine or ten entries go into this map. topicCategory passes through String.valueOf, so a
        // null category is sent as the text "null".
        Map<String, Object> params = new HashMap<>(5);
        // 话题名称
        params.put("topicName", topicName);
        // 所属考试
        params.put("examinationName", examinationName);
        // 话题分类
        params.put("topicCategory", String.valueOf(topicCategory));
        // 当前页面
        params.put("belongPage", belongPage);
        // 当前位置
        params.put("belongSeat", belongSeat);
        if (!TextUtils.isEmpty(seatNum)) {
            // 位置序号
            params.put("seatNum", seatNum);
        }
        // 策略id
        params.put("strategId", strategId);
        // 推荐策略名称
        params.put("strategName", strategName);
        // 推荐的所属考试
        params.put("strategBelongExam", strategBelongExam);
        // 位置排序 序号大小从前到后进行排列
        params.put("strategSortNum", strategSortNum);

        // This method receives no Context, so null is passed in its place.
        StatAgent.onEvent(null, "AppTopicDetail", params);
    }

    //关注/取消关注
    public static void trackFollow(String belongPage, String follow, long accountId, String accountName) {
        JSONObject trackProperty = new JSONObject();
        try {
            //动作
            trackProperty.put("follow", follow);
            // 被关注人
            trackProperty.put("accountName", accountName);
            // 被关注人ID
            trackProperty.put("accountId", String.valueOf(accountId));
            // 所属界面
            trackProperty.put("belongPage", belongPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracking runs after the try block, so the event is sent even if a put threw. A null
        // value passed to JSONObject.put removes that key, so null arguments are left out rather
        // than sent.
        SensorsDataAPI.sharedInstance().track("AppFollow", trackProperty);
    }

    //视频播放效果
    public static void trackVideoEffect(long videoId,
                                        String videoTitle,
                                        long videoDuration,
                                        long playbackProgressDuration,
                                        String examinationName,
                                        String accountIssue,
                                        long playbackDuration,
                                        boolean isNext) {
        // The ids, durations and the isNext flag keep their numeric and boolean JSON types.
        // Durations are sent in whatever unit the caller supplies.
        JSONObject trackProperty = new JSONObject();
        try {
            //视频唯一标识
            trackProperty.put("videoId", videoId);
            //视频标题
            trackProperty.put("videoTitle", videoTitle);
            //时长
            trackProperty.put("videoDuration", videoDuration);
            //播放至时长
            trackProperty.put("playbackProgressDuration", playbackProgressDuration);
            //所属考试
            trackProperty.put("examinationName", examinationName);
            trackProperty.put("accountIssue", accountIssue);
            //播放中时长
            trackProperty.put("playbackDuration", playbackDuration);
            //是否播放下一个
            trackProperty.put("isNext", isNext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("videoEffect", trackProperty);
    }

    // A question sent to the teachers: where it was asked from and its category.
    public static void trackFaqCommit(String belongPage, String category) {
        JSONObject trackProperty = new JSONObject();
        try {
            trackProperty.put("belongPage", belongPage);
            trackProperty.put("category", category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The properties go straight to Sensors, bypassing StatAgent.
        SensorsDataAPI.sharedInstance().track("appFaqCommit", trackProperty);
    }

    //内容点击位置
    public static void trackContentClick(String belongPage, String clickElement) {
        // A null belongPage or clickElement removes that key, so the event may go out with fewer
        // properties.
        JSONObject trackProperty = new JSONObject();
        try {
            //所属页面
            trackProperty.put("belongPage", belongPage);
            //点击元素
            trackProperty.put("clickElement", clickElement);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("appContentClick", trackProperty);
    }

    /**
     * Sends appStay using a default-sized map. eventDuration stays a long number, and this event
     * has no optional keys.
     */
    public static void trackStay(Context context,
                                 String belongPage,
                                 String belongSeat,
                                 long eventDuration,
                                 String contentType,
                                 String contentName,
                                 String examinationName) {
        Map<String, Object> params = new HashMap<>();
        // 当前页面
        params.put("belongPage", belongPage);
        // 当前位置
        params.put("belongSeat", belongSeat);
        // 时长
        params.put("eventDuration", eventDuration);
        // 内容类型
        params.put("contentType", contentType);
        // 内容名称
        params.put("contentName", contentName);
        // 所属考试
        params.put("examinationName", examinationName);

        StatAgent.onEvent(context, "appStay", params);
    }

}
