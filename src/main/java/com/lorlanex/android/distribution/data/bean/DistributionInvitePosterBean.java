/*
 * Carries the data for an invite poster for one course and is Serializable so it can be passed
 * between screens. It builds the share link, a QR-code request URL that wraps that link, and a
 * highlighted earnings prompt. The share link is personalised from AmbassadorManager only when an
 * ambassador record is present. courseCover and lessonCount are not set by the constructor and
 * must be supplied through setters.
 */
package com.lorlanex.android.distribution.data.bean;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.velrono.data.ApiConfig;

import java.io.Serializable;

public class DistributionInvitePosterBean implements Serializable {

    private String belongPage;
    private int courseId;
    private String courseName;
    private String courseCover;
    private int secondCategory;
    private String secondCategoryName;
    private String promoteFeeString;
    private int lessonCount;
    private String salesPhrase;

    /**
     * Leaves courseCover null and lessonCount 0 until their setters run.
     */
    public DistributionInvitePosterBean(String belongPage, int courseId, String courseName, int secondCategory, String secondCategoryName, String promoteFeeString, String salesPhrase){
        this.belongPage = belongPage;
        this.courseId = courseId;
        this.courseName = courseName;
        this.secondCategory = secondCategory;
        this.secondCategoryName = secondCategoryName;
        this.promoteFeeString = promoteFeeString;
        this.salesPhrase = salesPhrase;
    }

    public String getBelongPage() {
        return belongPage;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getGenerateQrcodeUrl() {
        // Uri.encode escapes characters such as "&" and "=" in the share URL, so the whole link
        // arrives as the single value of the url parameter.
        return ApiConfig.japiBaseUrl + "/sc/createAndGetRQCode?url=" + Uri.encode(getShareUrl());
    }

    public int getLessonCount() {
        return lessonCount;
    }

    /**
     * Builds a fixed prompt followed by "¥" and the fee, and colours only the appended fee part.
     */
    public CharSequence getPromoteFeeString() {
        String preText = "将海报保存至手机或复制链接，分享好友最高可赚";
        String promoteFeeStringFull = "¥" + promoteFeeString;

        SpannableStringBuilder s = new SpannableStringBuilder(preText);
        //改变文字颜色的起始点
        int start = s.length();
        s.append(promoteFeeStringFull);
        //改变文字颜色的结束点
        int end = s.length();
        //设置文字的颜色
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#F35063")), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    public String getSalesPhrase() {
        // A null or empty phrase falls back to a fixed slogan, so the result is never empty.
        if(TextUtils.isEmpty(salesPhrase)){
            return "移动学习，职达未来";
        }else{
            return salesPhrase;
        }
    }

    public int getSecondCategory() {
        return secondCategory;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    /**
     * Seller parameters are appended only when an ambassador record exists. For example, courseId
     * 12, uid 7 and inviteUid "null" give "...detail?gid=12&sellerId=7&fromblock=msort".
     */
    public String getShareUrl(){
        StringBuilder url = new StringBuilder();
        url.append("http://m.school.example/ke/class/detail?gid=");
        url.append(courseId);
        if(AmbassadorManager.INSTANCE.getAmbassadorBean() != null){
            url.append("&sellerId=");
            url.append(AmbassadorManager.INSTANCE.getAmbassadorBean().getUid());
            url.append("&fromblock=msort");
            // Skips inviteUid when it is empty or the literal text "null", so that text never
            // reaches the link.
            if (!TextUtils.isEmpty(AmbassadorManager.INSTANCE.getAmbassadorBean().getInviteUid()) && !"null".equals(AmbassadorManager.INSTANCE.getAmbassadorBean().getInviteUid())) {
                url.append("&inviteUid=");
                url.append(AmbassadorManager.INSTANCE.getAmbassadorBean().getInviteUid());
            }
        }
        return url.toString();
    }

    public void setBelongPage(String belongPage) {
        this.belongPage = belongPage;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public void setSalesPhrase(String salesPhrase) {
        this.salesPhrase = salesPhrase;
    }

    public void setSecondCategory(int secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }
}
