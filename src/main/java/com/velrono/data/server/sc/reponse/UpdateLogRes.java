/*
 * Three nesting levels: an UpdateLogBean per entry, a ProductUpdateCategoryInfoVoListBean per
 * category in it, and a ProductUpdateDetailVoListBean per product in that. The outer list and each
 * product's status have setters, so app code can replace the list or change a product's status
 * after parsing; every other field is read-only.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/**
 * A product's lesson update log: entries by date, each with its categories and their updated
 * products.
 */
public class UpdateLogRes extends BaseRes {
    private List<UpdateLogBean> data;

    public List<UpdateLogBean> getData() {
        return data;
    }

    public void setData(List<UpdateLogBean> data) {
        this.data = data;
    }

    public static class UpdateLogBean {
        /**
         * Starts as an empty string, and getUpdateDate also maps a null to "", so callers never
         * get null from it.
         */
        private String updateDate = "";
        private String viewPosition;
        /**
         * Entry status, kept apart from each product's own status field further down.
         */
        private int status;
        private List<ProductUpdateCategoryInfoVoListBean> productUpdateCategoryInfoVoList;

        public String getUpdateDate() {
            return updateDate == null ? "" : updateDate;
        }

        public String getViewPosition() {
            return viewPosition;
        }

        public int getStatus() {
            return status;
        }

        public List<ProductUpdateCategoryInfoVoListBean> getProductUpdateCategoryInfoVoList() {
            return productUpdateCategoryInfoVoList;
        }

        public static class ProductUpdateCategoryInfoVoListBean {
            private String categoryAliasOrName;
            private List<ProductUpdateDetailVoListBean> productUpdateDetailVoList;

            public String getCategoryAliasOrName() {
                return categoryAliasOrName;
            }

            public List<ProductUpdateDetailVoListBean> getProductUpdateDetailVoList() {
                return productUpdateDetailVoList;
            }

            public static class ProductUpdateDetailVoListBean {
                private String productName;
                private int updateLessonCount;
                /**
                 * The only field below the top level with a setter, so callers can change a
                 * product's status in place; it reads 0 until set.
                 */
                private int status;

                public String getProductName() {
                    return productName;
                }

                public int getUpdateLessonCount() {
                    return updateLessonCount;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
