/*
 * Describes a goods group's detail: name, teachers, price ranges in several forms, activity and
 * promotion data, media pictures and the goods it contains. Many fields are private and read
 * through getters that return them unchanged; minPrice, maxPrice and originPrice are public and
 * have getters as well. Three nested types carry contained goods entries, teachers and the promote
 * activity's strings. hasTeachers is the only method that derives a value from fields.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsGroupDetailBean implements Serializable {
    /**
     * Fixed at 1 for callers to compare with a course type code.
     */
    public static final int COURSE_TYPE_TRAINING_CAMP = 1;
    private int goodsMediaType;
    public String name;
    public List<GoodsGroupTeacher> teachers;
    private boolean free;
    /**
     * Public and also returned by getMinPrice, so a write to the field shows through the getter;
     * the same goes for maxPrice.
     */
    public float minPrice;
    public float maxPrice;
    private boolean pinTuanActivity;
    private boolean showDisCountInfo;
    private float activityMinPrice;
    private float activityMaxPrice;
    private float minSalePrice;
    private float maxSalePrice;
    public String showTime;
    public int lessonCount;
    public String contentHtml;
    /** The goods' introduction as the server sends it (escaped HTML); contentHtml is its shown form. */
    public String content;
    private boolean distributionCourse;
    private boolean trainingCampCourse;
    public int id;
    private String courseTypeDesc;
    public int secondCategory;
    public String goodsPic;
    private boolean sellOut;
    public int boughtCount;
    public String limit;
    private List<String> teacherIds;
    private String teacherNames;
    private GoodsActivity goodsActivity;
    /**
     * An int while the other prices are floats, so a fractional origin price cannot be held here.
     */
    public int originPrice;
    private String remark;
    /**
     * A separate value from the end time inside goodsActivity's Info.
     */
    public long activityEndTime;
    private boolean discountedLimit;
    /**
     * Integer ids of the group's goods, apart from goodsGroupContentBeanList, whose entries hold
     * long goods ids with per-goods flags.
     */
    public List<Integer> goodsList;
    public List<GoodsGroupContentBean> goodsGroupContentBeanList;
    public int realNum;
    private PromoteActivity promoteActivity;
    private String customPic;
    private String goodsVideo;
    private String bigPic1;
    private String bigPic2;
    private String bigPic3;

    public int getGoodsMediaType() {
        return goodsMediaType;
    }

    public boolean isFree() {
        return free;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public boolean isPinTuanActivity() {
        return pinTuanActivity;
    }

    public boolean isShowDisCountInfo() {
        return showDisCountInfo;
    }

    public float getActivityMinPrice() {
        return activityMinPrice;
    }

    public float getActivityMaxPrice() {
        return activityMaxPrice;
    }

    public float getMinSalePrice() {
        return minSalePrice;
    }

    public float getMaxSalePrice() {
        return maxSalePrice;
    }

    public boolean isDistributionCourse() {
        return distributionCourse;
    }

    public boolean isTrainingCampCourse() {
        return trainingCampCourse;
    }

    public String getCourseTypeDesc() {
        return courseTypeDesc;
    }

    public boolean isSellOut() {
        return sellOut;
    }

    public List<String> getTeacherIds() {
        return teacherIds;
    }

    public String getTeacherNames() {
        return teacherNames;
    }

    /**
     * Null when the field was never filled, so callers check it before calling getInfo.
     */
    public GoodsActivity getGoodsActivity() {
        return goodsActivity;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isDiscountedLimit() {
        return discountedLimit;
    }

    public PromoteActivity getPromoteActivity() {
        return promoteActivity;
    }

    public String getCustomPic() {
        return customPic;
    }

    public String getGoodsVideo() {
        return goodsVideo;
    }

    public String getBigPic1() {
        return bigPic1;
    }

    public String getBigPic2() {
        return bigPic2;
    }

    public String getBigPic3() {
        return bigPic3;
    }

    /**
     * True only for a non-null list with at least one teacher; a null list and an empty list both
     * give false.
     */
    public boolean hasTeachers() {
        return teachers != null && !teachers.isEmpty();
    }

    /**
     * Returns a constant false without reading any field, so every instance reports not bought.
     */
    public boolean hasBought() {
        return false;
    }

    /**
     * One contained goods entry: a long id, a goodsNotEffect flag and a scheduleType code.
     */
    public static class GoodsGroupContentBean implements Serializable {
        public long goodsId;
        private boolean goodsNotEffect;
        private int scheduleType;

        public boolean isGoodsNotEffect() {
            return goodsNotEffect;
        }

        public int getScheduleType() {
            return scheduleType;
        }
    }

    /**
     * A teacher's name, picture and a list value kept as one string.
     */
    public static class GoodsGroupTeacher implements Serializable {
        public String name;
        public String pic;
        public String list;
    }

    /**
     * Promotion texts, with prices and fees held as ready strings, read-only through getters.
     */
    public static class PromoteActivity implements Serializable {
        private String salesPhrase;
        private String sharePromoteFeeString;
        private String promoteFeeString;
        private String priceString;

        public String getSalesPhrase() {
            return salesPhrase;
        }

        public String getSharePromoteFeeString() {
            return sharePromoteFeeString;
        }

        public String getPromoteFeeString() {
            return promoteFeeString;
        }

        public String getPriceString() {
            return priceString;
        }
    }
}
