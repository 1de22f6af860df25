/*
 * Wraps a response whose data is a list of CSProCategory. CSProCategory adds category,
 * second-category, product and plan-state fields to a selectable list item, and it can be passed
 * between Android components as a Parcelable as well as serialised. Parcelling writes the item
 * name first and then every field in a fixed order, and reading follows the same order.
 * getCategoryAliasOrName picks a display label from three name fields.
 */
package com.velrono.data.server.cspro.response;

import android.os.Parcel;
import android.os.Parcelable;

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
    public static class CSProCategory extends SelectableItem implements Serializable, Parcelable {
        private int categoryId;
        private String categoryAlias;
        private String secondCategoryName;
        private int secondCategoryId;
        private String categoryAliasOrName;
        private String categoryName;
        private long productId;
        private boolean hasSchedule;
        /**
         * isExcludedCategory and isRemediationRequest are ints while hasSchedule and isInStudyPlan
         * are booleans. The ints go into the parcel unchanged.
         */
        private int isExcludedCategory;
        private boolean isInStudyPlan;
        private String server;
        private int isRemediationRequest;

        /**
         * Android's Parcelable contract requires this public static CREATOR. It rebuilds an item
         * through the Parcel constructor and creates typed arrays.
         */
        public static final Creator<CSProCategory> CREATOR = new Creator<CSProCategory>() {
            @Override
            public CSProCategory createFromParcel(Parcel in) {
                return new CSProCategory(in);
            }

            @Override
            public CSProCategory[] newArray(int size) {
                return new CSProCategory[size];
            }
        };

        /**
         * Leaves every field at its default, name included.
         */
        public CSProCategory() {
        }

        /** Reads the fields in the order writeToParcel writes them. */
        protected CSProCategory(Parcel in) {
            // The name is held by SelectableItem, so it is set through setName, and it must stay
            // first to match writeToParcel.
            setName(in.readString());
            categoryId = in.readInt();
            categoryAlias = in.readString();
            secondCategoryName = in.readString();
            secondCategoryId = in.readInt();
            categoryAliasOrName = in.readString();
            categoryName = in.readString();
            productId = in.readLong();
            // Booleans travel as ints, and only 1 reads as true, which matches the 1 or 0 that is
            // written.
            hasSchedule = in.readInt() == 1;
            isExcludedCategory = in.readInt();
            isInStudyPlan = in.readInt() == 1;
            server = in.readString();
            isRemediationRequest = in.readInt();
        }

        /**
         * Any field added here must be written and read at the same position in both methods;
         * otherwise every later field is read from the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(getName());
            dest.writeInt(categoryId);
            dest.writeString(categoryAlias);
            dest.writeString(secondCategoryName);
            dest.writeInt(secondCategoryId);
            dest.writeString(categoryAliasOrName);
            dest.writeString(categoryName);
            dest.writeLong(productId);
            dest.writeInt(hasSchedule ? 1 : 0);
            dest.writeInt(isExcludedCategory);
            dest.writeInt(isInStudyPlan ? 1 : 0);
            dest.writeString(server);
            dest.writeInt(isRemediationRequest);
        }

        @Override
        public int describeContents() {
            // 0 states that the parcel holds no file descriptors.
            return 0;
        }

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

        /** The server's alias-or-name; else the alias, or the name when there is no alias. */
        public String getCategoryAliasOrName() {
            // Example: with categoryAliasOrName empty, categoryAlias null and categoryName set,
            // the name is returned. When all three are missing, the result is categoryName itself,
            // which may be null or empty.
            if (categoryAliasOrName != null && !categoryAliasOrName.isEmpty()) {
                return categoryAliasOrName;
            }
            return categoryAlias != null && !categoryAlias.isEmpty() ? categoryAlias : categoryName;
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

        /**
         * hasSchedule has a setter here but no getter.
         */
        public void setHasSchedule(boolean hasSchedule) {
            this.hasSchedule = hasSchedule;
        }

        public int getIsExcludedCategory() {
            return isExcludedCategory;
        }

        public void setIsInStudyPlan(boolean isInStudyPlan) {
            this.isInStudyPlan = isInStudyPlan;
        }

        public boolean isInStudyPlan() {
            return isInStudyPlan;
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
