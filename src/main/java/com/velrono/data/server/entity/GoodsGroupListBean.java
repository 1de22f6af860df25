/*
 * Describes one goods group entry in a list: name, category, course type, sale counts, teachers,
 * sell points, price ranges, label flags, coupons and activity data. Almost every field is private
 * and read through a getter that returns it as stored. Only secondCategoryName and showTeJiaLabel
 * can be changed through setters. hasTimeLimitActivity is the one method that combines fields.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.coupon.entity.CouponDetail;
import java.io.Serializable;
import java.util.List;

public class GoodsGroupListBean implements Serializable {
    private boolean discountedLimit;
    public int id;
    public String name;
    private int secondCategory;
    private String content;
    private int courseType;
    private boolean saledFinish;
    public int limit;
    private int totalBoughtCount;
    private int remainingCount;
    private long activityEndTime;
    private String secondCategoryName;
    private int lessonCount;
    private String promotion;
    /**
     * A stored field, not worked out from teachers in this class, so it can differ from that list;
     * sellPointNotEmpty stands to sellPoint the same way.
     */
    private boolean teachersNotEmpty;
    private List<TeachersBean> teachers;
    private boolean sellPointNotEmpty;
    private List<String> sellPoint;
    private int maxSalePrice;
    /**
     * Protected, so this package and subclasses can read maxPrice and minPrice directly as well as
     * through the getters; prices here are whole ints while originPrice and upGradePrice are
     * doubles.
     */
    protected int maxPrice;
    private int minSalePrice;
    protected int minPrice;
    private boolean free;
    private boolean showYouHuiQuanLabel;
    private int couponCount;
    private boolean theLastInGroup;
    private double originPrice;
    private double upGradePrice;
    /**
     * A long goods id kept apart from the int id above.
     */
    private long goodsId;
    private boolean showTeJiaLabel;
    private boolean hasTeJiaLabel;
    private boolean discountPrice;
    private boolean rangePrice;
    private boolean groupBuyActivity;
    private String remark;
    private boolean yss;
    private String safeBrandName;
    /**
     * Coupon details for the entry; couponCount is a separate int and is not taken from this
     * list's size.
     */
    private List<CouponDetail> couponList;
    private List<String> iouActivity;
    private String server;

    public boolean isDiscountedLimit() {
        return discountedLimit;
    }

    public int getId() {
        return id;
    }

    public int getSecondCategory() {
        return secondCategory;
    }

    public String getContent() {
        return content;
    }

    public int getCourseType() {
        return courseType;
    }

    public boolean isSaledFinish() {
        return saledFinish;
    }

    public int getTotalBoughtCount() {
        return totalBoughtCount;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public long getActivityEndTime() {
        return activityEndTime;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public String getPromotion() {
        return promotion;
    }

    public boolean isTeachersNotEmpty() {
        return teachersNotEmpty;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public boolean isSellPointNotEmpty() {
        return sellPointNotEmpty;
    }

    public List<String> getSellPoint() {
        return sellPoint;
    }

    public int getMaxSalePrice() {
        return maxSalePrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinSalePrice() {
        return minSalePrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isShowYouHuiQuanLabel() {
        return showYouHuiQuanLabel;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public boolean isTheLastInGroup() {
        return theLastInGroup;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public double getUpGradePrice() {
        return upGradePrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    /**
     * Writes showTeJiaLabel, which no getter here returns; isHasTeJiaLabel reads the separate
     * hasTeJiaLabel field, so this call does not change that getter's answer.
     */
    public void setShowTeJiaLabel(boolean showTeJiaLabel) {
        this.showTeJiaLabel = showTeJiaLabel;
    }

    public boolean isHasTeJiaLabel() {
        return hasTeJiaLabel;
    }

    public boolean isDiscountPrice() {
        return discountPrice;
    }

    public boolean isRangePrice() {
        return rangePrice;
    }

    public boolean isGroupBuyActivity() {
        return groupBuyActivity;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isYss() {
        return yss;
    }

    public String getSafeBrandName() {
        return safeBrandName;
    }

    public List<CouponDetail> getCouponList() {
        return couponList;
    }

    public List<String> getIouActivity() {
        return iouActivity;
    }

    public String getServer() {
        return server;
    }

    /**
     * True when either flag is set; for example discountedLimit false and groupBuyActivity true
     * gives true, and both false gives false.
     */
    public boolean hasTimeLimitActivity() {
        return discountedLimit || groupBuyActivity;
    }

    /**
     * A teacher's picture and name, both read-only through getters.
     */
    public static class TeachersBean implements Serializable {
        private String pic;
        private String name;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }
    }
}
