/*
 * Response holding category groups and named category lists. Its data holds a list of groups, each
 * with an int id and a name, and a map from string keys to lists of named entries, each entry
 * owning a list of units. A unit carries a category id and name, a group id, an editing flag and
 * an operation status meant to take one of the four STATUS constants. Unit setters let callers
 * change these after the reply is read.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CategoryGroupRes extends BaseRes {
    public CategoryGroupDataBean data;

    public static class CategoryGroupDataBean implements Serializable {
        private List<CategoryGroupDataBean.GroupCategoryBean> groupCategoryList;
        /**
         * The map keys are strings while group ids are ints, and nothing here ties a key to a
         * group, so callers do any matching.
         */
        private Map<String, List<CategoryGroupDataBean.NormalCategoryListBean>> normalCategoryList;

        public List<CategoryGroupDataBean.GroupCategoryBean> getGroupCategoryList() {
            return groupCategoryList;
        }

        public Map<String, List<CategoryGroupDataBean.NormalCategoryListBean>> getNormalCategoryList() {
            return normalCategoryList;
        }

        public static class GroupCategoryBean implements Serializable {
            private int groupId;
            private String groupName;

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }
        }

        /**
         * A named list of units; name and unitList have getters only.
         */
        public static class NormalCategoryListBean implements Serializable {
            private String name;
            private List<CategoryGroupDataBean.NormalCategoryListBean.UnitListBean> unitList;

            public String getName() {
                return name;
            }

            public List<CategoryGroupDataBean.NormalCategoryListBean.UnitListBean> getUnitList() {
                return unitList;
            }

            public static class UnitListBean implements Serializable {
                /**
                 * These are the intended operationStatus values, but setOperationStatus accepts
                 * any int without checking.
                 */
                public static final int STATUS_ADDED = 1;
                public static final int STATUS_ALLOWED_ADD = 2;
                public static final int STATUS_NORMAL = 3;
                public static final int STATUS_NOT_ALLOWED_ADD = 4;
                private int categoryId;
                private int groupId;
                private boolean editing;
                private int operationStatus;
                private String categoryName;
                private String categoryAlias;

                public int getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(int categoryId) {
                    this.categoryId = categoryId;
                }

                /**
                 * groupId has a setter but no getter, so outside code can write it but never read
                 * it back.
                 */
                public void setGroupId(int groupId) {
                    this.groupId = groupId;
                }

                public boolean isEditing() {
                    return editing;
                }

                public void setEditing(boolean editing) {
                    this.editing = editing;
                }

                public int getOperationStatus() {
                    return operationStatus;
                }

                public void setOperationStatus(int operationStatus) {
                    this.operationStatus = operationStatus;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                /**
                 * Despite its name, setName writes categoryName, so getCategoryName returns the
                 * value passed here.
                 */
                public void setName(String name) {
                    this.categoryName = name;
                }

                /**
                 * categoryAlias has a getter but no setter.
                 */
                public String getCategoryAlias() {
                    return categoryAlias;
                }
            }
        }
    }
}
