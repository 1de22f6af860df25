/*
 * Holds the list of products with homework in data, each HomeworkListDto giving the product's id,
 * type and name, lesson id lists for all, collected and wrong lessons, and the matching counts.
 * The response also carries notEmpty and onEach as strings.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class SCQuestionSetHomeworkRes extends BaseRes {
    private List<HomeworkListDto> data;
    private String notEmpty;
    private String onEach;

    public List<HomeworkListDto> getData() {
        return data;
    }

    /**
     * isNotEmpty returns the String field, not a boolean, so a caller must compare its text
     * instead of testing it as a flag.
     */
    public String isNotEmpty() {
        return notEmpty;
    }

    public String getOnEach() {
        return onEach;
    }

    public static class HomeworkListDto implements Serializable {
        private String activity;
        private int productId;
        /**
         * The three lesson id lists hold Integer and are returned directly; nothing here keeps
         * errorCount or collectCount equal to the sizes of their lists.
         */
        private List<Integer> collectLessonIds;
        private List<Integer> errorLessonIds;
        private List<Integer> totalLessonIds;
        private String productName;
        private int productType;
        private int errorCount;
        private int collectCount;
        private int finishCount;
        private int totalCount;

        public String getActivity() {
            return activity;
        }

        public int getProductId() {
            return productId;
        }

        public List<Integer> getTotalLessonIds() {
            return totalLessonIds;
        }

        public List<Integer> getCollectLessonIds() {
            return collectLessonIds;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductType() {
            return productType;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<Integer> getErrorLessonIds() {
            return errorLessonIds;
        }
    }
}
