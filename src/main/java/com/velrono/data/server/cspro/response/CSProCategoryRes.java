package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.model.SelectableItem;

import java.io.Serializable;
import java.util.List;

public class CSProCategoryRes extends BaseRes {
    private List<CSProCategory> data;

    public List<CSProCategory> getData() {
        return data;
    }

    /** A category of the personalised plan; its name is the list item's name. */
    public static class CSProCategory extends SelectableItem implements Serializable {
        private int categoryId;
        private String categoryAlias;
        private String secondCategoryName;
        private int secondCategoryId;
        private String categoryAliasOrName;
        private String categoryName;
        private long productId;
        private boolean hasSchedule;
        private int isExcludedCategory;
        private boolean isInStudyPlan;
        private String server;
        private int isRemediationRequest;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryAlias() {
            return categoryAlias;
        }

        public void setCategoryAlias(String categoryAlias) {
            this.categoryAlias = categoryAlias;
        }

        public String getSecondCategoryName() {
            return secondCategoryName;
        }

        public int getSecondCategoryId() {
            return secondCategoryId;
        }

        public String getCategoryAliasOrName() {
            return categoryAliasOrName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public long getProductId() {
            return productId;
        }

        public void setHasSchedule(boolean hasSchedule) {
            this.hasSchedule = hasSchedule;
        }

        public int getIsExcludedCategory() {
            return isExcludedCategory;
        }

        public void setIsInStudyPlan(boolean isInStudyPlan) {
            this.isInStudyPlan = isInStudyPlan;
        }

        /** 1 when the category needs make-up study. */
        public int getIsRemediationRequest() {
            return isRemediationRequest;
        }

        public String getServer() {
            return server;
        }
    }
}
