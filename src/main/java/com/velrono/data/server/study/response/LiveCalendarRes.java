/*
 * Reply for the live calendar: data wraps userLiveLessonList, each UserLiveLessonListDTO
 * describing one live lesson with its start and end times, subscription state, teacher, category,
 * product, goods and order. Nearly all fields are read-only. positionOfAdapter is the one field
 * with a setter, and being transient it is skipped by Java serialization.
 */
package com.velrono.data.server.study.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class LiveCalendarRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Serializable wrapper with one list; getUserLiveLessonList returns the stored list, not a
     * copy.
     */
    public static class Data implements Serializable {
        private List<UserLiveLessonListDTO> userLiveLessonList;

        public List<UserLiveLessonListDTO> getUserLiveLessonList() {
            return userLiveLessonList;
        }
    }

    /**
     * Declared beside Data rather than inside it, so callers name it directly as
     * LiveCalendarRes.UserLiveLessonListDTO.
     */
    public static class UserLiveLessonListDTO implements Serializable {
        /**
         * startTime and endTime are both longs; this class does not check that endTime comes after
         * startTime.
         */
        private long startTime;
        private int userLiveLessonType;
        private long productClsId;
        private String liveLessonName;
        private String cname;
        private long endTime;
        private int liveSubscribeLessonId;
        /**
         * isSubscribe, isFree, isSummit, isCloudPrivateSchool and goodsIsExpire are int flags, not
         * booleans, and read 0 when unset.
         */
        private int isSubscribe;
        private long topid;
        private long sid;
        private int teacherId;
        private String teacherName;
        private long lastLessonId;
        private long secondCategoryId;
        private String secondCategoryName;
        /**
         * This first-level id is an int but secondCategoryId is a long; widen to long before
         * comparing the two.
         */
        private int categoryId;
        private String categoryName;
        private int isFree;
        private int isSummit;
        private long productExternalLessonId;
        private long productId;
        private int isCloudPrivateSchool;
        /**
         * Both an alias and a plain categoryName are kept; this class does not choose between
         * them.
         */
        private String categoryAliasName;
        private String productName;
        /**
         * liveType and status are int codes whose values come from the server; this class gives
         * them no meaning.
         */
        private int liveType;
        private int status;
        private long goodsId;
        private long orderId;
        private int belongSeatNum;
        private int goodsIsExpire;
        /**
         * A String, while the other ids on this lesson are numeric.
         */
        private String videoId;
        /** The row this lesson was last bound to; the app sets it, the server does not send it. */
        private transient int positionOfAdapter;
        private long pathId;

        public long getStartTime() {
            return startTime;
        }

        public int getUserLiveLessonType() {
            return userLiveLessonType;
        }

        public long getProductClsId() {
            return productClsId;
        }

        public String getLiveLessonName() {
            return liveLessonName;
        }

        public String getCname() {
            return cname;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getLiveSubscribeLessonId() {
            return liveSubscribeLessonId;
        }

        public int getIsSubscribe() {
            return isSubscribe;
        }

        public long getTopid() {
            return topid;
        }

        public long getSid() {
            return sid;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public long getLastLessonId() {
            return lastLessonId;
        }

        public long getSecondCategoryId() {
            return secondCategoryId;
        }

        public String getSecondCategoryName() {
            return secondCategoryName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getIsFree() {
            return isFree;
        }

        public int getIsSummit() {
            return isSummit;
        }

        public long getProductExternalLessonId() {
            return productExternalLessonId;
        }

        public long getProductId() {
            return productId;
        }

        public int getIsCloudPrivateSchool() {
            return isCloudPrivateSchool;
        }

        public String getCategoryAliasName() {
            return categoryAliasName;
        }

        public String getProductName() {
            return productName;
        }

        public int getLiveType() {
            return liveType;
        }

        public int getStatus() {
            return status;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public long getOrderId() {
            return orderId;
        }

        public int getBelongSeatNum() {
            return belongSeatNum;
        }

        public int getGoodsIsExpire() {
            return goodsIsExpire;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getPositionOfAdapter() {
            return positionOfAdapter;
        }

        /**
         * Stores the row index; because the field is transient, a copy made through Java
         * serialization loses it and reads 0.
         */
        public void setPositionOfAdapter(int positionOfAdapter) {
            this.positionOfAdapter = positionOfAdapter;
        }

        public long getPathId() {
            return pathId;
        }
    }
}
