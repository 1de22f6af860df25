/*
 * A study record carried in the reply's own fields rather than in a data wrapper: the lesson
 * result in UserStudyResultDTO, whether the goods is still in effect, the study time and source,
 * and, for path-based study, an AlStudyPathInfoVO. No field has a setter, so everything here is
 * read as the reply filled it.
 */
package com.velrono.data.server.study.response;

import com.lorlanex.android.platform.server.BaseRes;

public class ClassRecordRes extends BaseRes {
    private UserStudyResultDTO userStudyResult;
    private boolean goodsIsEffect;
    private String notEmpty;
    private String server;
    private long studyDate;
    /**
     * Source code of the record; the AlStudyPathInfoVO comment ties source 1 to a study path.
     */
    private int studySource;
    private AlStudyPathInfoVO alStudyPathInfoVO;

    /**
     * The lesson studied: type 0 recorded, 1 live, 4 video, 6 audio; complete 1 when it was
     * watched to the end.
     */
    public static class UserStudyResultDTO {
        private int goodsId;
        private String goodsName;
        private int productId;
        private String productName;
        private int lessonId;
        private String lessonName;
        /**
         * type and complete are boxed Integer, so they can be null; unboxing one into an int then
         * throws NullPointerException.
         */
        private Integer type;
        private Integer complete;
        /**
         * An int progress value; nothing here bounds it to a range.
         */
        private int finishProgress;
        /**
         * A long order id, wider than the int ids above it.
         */
        private long buyOrderId;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getLessonId() {
            return lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public Integer getType() {
            return type;
        }

        public Integer getComplete() {
            return complete;
        }

        public int getFinishProgress() {
            return finishProgress;
        }

        public long getBuyOrderId() {
            return buyOrderId;
        }
    }

    /**
     * The study path a record of source 1 came from.
     */
    public static class AlStudyPathInfoVO {
        private String categoryName;
        private int resourceType;

        public String getCategoryName() {
            return categoryName;
        }

        public int getResourceType() {
            return resourceType;
        }
    }

    public UserStudyResultDTO getUserStudyResult() {
        return userStudyResult;
    }

    public boolean isGoodsIsEffect() {
        return goodsIsEffect;
    }

    /**
     * Returns the notEmpty String despite the is prefix, so compare its value as text.
     */
    public String isNotEmpty() {
        return notEmpty;
    }

    public String getServer() {
        return server;
    }

    public long getStudyDate() {
        return studyDate;
    }

    public int getStudySource() {
        return studySource;
    }

    public AlStudyPathInfoVO getAlStudyPathInfoVO() {
        return alStudyPathInfoVO;
    }
}
