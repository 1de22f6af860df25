package com.lorlanex.android.distribution.stat;

import android.content.Context;

import com.lorlanex.android.platform.stat.StatAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that build an event's property map and send it through StatAgent.onEvent. Event
 * names and keys are sent exactly as written, so renaming one changes what gets reported.
 */
public class DistributionStat extends StatAgent {

    /**
     * 课程详情页面 - 推广按钮点击量
     *
     * @param belongPage      来源
     * @param courseID        商品ID
     * @param courseName      商品名称
     * @param examinationID   考试类型ID
     * @param examinationName 考试类型名称
     */
    public static void trackCoursePromoteClick(Context context, String belongPage,int courseID, String courseName,
                                               int examinationID, String examinationName) {

        // Numeric ids are converted to strings. The capacity of 5 is only a sizing hint, so
        // methods that add more keys still work.
        Map<String, Object> params = new HashMap<>(5);
        params.put("belongPage", belongPage);
        params.put("courseID", String.valueOf(courseID));
        params.put("courseName", courseName);
        params.put("examinationID", String.valueOf(examinationID));
        params.put("examinationName", examinationName);

        StatAgent.onEvent(context, "retailCoursePromoteClick", params);
    }

    /**
     * 课程详情 - 课程详情页PV
     *
     * @param belongPage      来源
     * @param courseID        课程id
     * @param courseName      课程名称
     * @param examinationID   考试类型ID
     * @param examinationName 考试类型名称
     * @param role            角色
     * @param promoteUserId   分销员id
     */
    public static void trackCourseDetailView(Context context, String belongPage, int courseID, String courseName,
                                             int examinationID, String examinationName, String role, long promoteUserId) {
        // role is stored as given, including null.
        Map<String, Object> params = new HashMap<>(5);
        params.put("belongPage", belongPage);
        params.put("courseID", String.valueOf(courseID));
        params.put("courseName", courseName);
        params.put("examinationID", String.valueOf(examinationID));
        params.put("examinationName", examinationName);
        params.put("role", role);
        // A promoter id of zero or below is left out, so the key is absent instead of carrying 0.
        if (promoteUserId > 0) params.put("promoteUserId", String.valueOf(promoteUserId));

        StatAgent.onEvent(context, "retailViewCourseDetail", params);
    }

    /**
     * 课程详情页面 - 分享按钮点击量
     *
     * @param belongPage      来源
     * @param courseID        商品ID
     * @param courseName      商品名称
     * @param examinationID   考试类型ID
     * @param examinationName 考试类型名称
     * @param shareMethod     分享方式
     */
    public static void trackCourseShare(Context context, String belongPage,int courseID, String courseName,
                                        int examinationID, String examinationName, String shareMethod) {
        Map<String, Object> params = new HashMap<>(5);
        params.put("belongPage", belongPage);
        params.put("courseID", String.valueOf(courseID));
        params.put("courseName", courseName);
        params.put("examinationID", String.valueOf(examinationID));
        params.put("examinationName", examinationName);
        params.put("shareMethod", shareMethod);

        StatAgent.onEvent(context, "retailCourseShare", params);
    }

    /**
     * 课程详情页面 - 购买按钮点击量
     *
     * @param belongPage      来源
     * @param courseID        课程ID
     * @param courseName      课程名称
     * @param examinationID   考试类型ID
     * @param examinationName 考试类型名称
     * @param role            角色
     * @param promoteUserId   分销员id
     */
    public static void trackCoursePurchase(Context context, String belongPage,int courseID, String courseName,
                                           int examinationID, String examinationName, String role, long promoteUserId) {
        Map<String, Object> params = new HashMap<>(5);
        params.put("belongPage", belongPage);
        params.put("courseID", String.valueOf(courseID));
        params.put("courseName", courseName);
        params.put("examinationID", String.valueOf(examinationID));
        params.put("examinationName", examinationName);
        params.put("role", role);
        // Same rule as the detail view: promoteUserId is sent only when it is positive.
        if (promoteUserId > 0) params.put("promoteUserId", String.valueOf(promoteUserId));

        StatAgent.onEvent(context, "retailCourseBuy", params);
    }

    /**
     * 订单确认页面 - 提交按钮点击量
     *
     * @param courseID        课程ID
     * @param courseName      课程名称
     * @param examinationID   考试类型ID
     * @param examinationName 考试类型名称
     * @param goodsID         商品ID
     * @param goodsName       商品名称
     * @param payAmount       支付金额
     * @param oriPrice        原价
     * @param role            角色
     * @param promoteUserId   分销员id
     */
    public static void trackCourseOrderConfirm(Context context, int courseID, String courseName,
                                               int examinationID, String examinationName, String goodsID, String goodsName,
                                               double payAmount, double oriPrice, String role, long promoteUserId) {
        Map<String, Object> params = new HashMap<>(5);
        params.put("courseID", String.valueOf(courseID));
        params.put("courseName", courseName);
        params.put("examinationID", String.valueOf(examinationID));
        params.put("examinationName", examinationName);
        params.put("goodsID", goodsID);
        params.put("goodsName", goodsName);
        // The amounts stay Double values, unlike the ids, which are sent as strings.
        params.put("payAmount", payAmount);
        params.put("oriPrice", oriPrice);
        params.put("role", role);
        if (promoteUserId > 0) params.put("promoteUserId", String.valueOf(promoteUserId));

        StatAgent.onEvent(context, "retailCourseConfirm", params);
    }

    /**
     * 分销员申请成功Pv
     */
    public static void trackPromoterApplySuccess(Context context, String belongPage, String department_id,
                                                 String department_name,
                                                 String salesmanID, String salesmanName) {
        // Every value is stored unchanged, so null arguments become null entries in the map.
        Map<String, Object> params = new HashMap<>(5);
        params.put("belongPage", belongPage);
        params.put("department_id", department_id);
        params.put("department_name", department_name);
        params.put("salesmanID", salesmanID);
        params.put("salesmanName", salesmanName);
        StatAgent.onEvent(context, "promoterApplySuccess", params);
    }

}
