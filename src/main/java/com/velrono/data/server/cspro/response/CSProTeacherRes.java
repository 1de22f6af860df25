/*
 * Wraps one CSProTeacherBean as the answer's data: a teacher's id, name, picture and descriptions,
 * chat contact fields, category fields, several int type codes and display strings for a sale
 * icon. Every field has a getter, and alreadyAdd alone also has a setter, so it is the one value
 * callers can change once the object is filled.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CSProTeacherRes extends BaseRes {
    private CSProTeacherBean data;

    public CSProTeacherBean getData() {
        return data;
    }

    public static class CSProTeacherBean implements Serializable {
        private boolean alreadyAdd;
        private String pic;
        private long id;
        private String webchatQrcodeUrl;
        private String name;
        private String remark;
        private String webchatNo;
        private String secondCategory;
        private String secondCategoryName;
        /**
         * Raw int codes are returned as stored; this class maps none of them to named values, and
         * an unset code reads as 0.
         */
        private int codeType;
        private int addTeacherPathType;
        private String addTeacherPathUrl;
        private String saleIcon;
        private String saleIconDescription;
        /**
         * Held as a String rather than a number, so callers get the text as received, or null when
         * it is absent.
         */
        private String bindCount;
        private String description;
        /**
         * Kept as a separate field beside codeType; the two are never compared or reconciled here.
         */
        private int originCodeType;
        private int originType;

        public boolean isAlreadyAdd() {
            return alreadyAdd;
        }

        /**
         * Changes only this object's copy of the flag; nothing in this class passes the change on.
         */
        public void setAlreadyAdd(boolean alreadyAdd) {
            this.alreadyAdd = alreadyAdd;
        }

        public String getPic() {
            return pic;
        }

        public long getId() {
            return id;
        }

        public String getWebchatQrcodeUrl() {
            return webchatQrcodeUrl;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getWebchatNo() {
            return webchatNo;
        }

        public String getSecondCategory() {
            return secondCategory;
        }

        public String getSecondCategoryName() {
            return secondCategoryName;
        }

        public int getCodeType() {
            return codeType;
        }

        public int getAddTeacherPathType() {
            return addTeacherPathType;
        }

        public String getAddTeacherPathUrl() {
            return addTeacherPathUrl;
        }

        public String getSaleIcon() {
            return saleIcon;
        }

        public String getSaleIconDescription() {
            return saleIconDescription;
        }

        public String getBindCount() {
            return bindCount;
        }

        public String getDescription() {
            return description;
        }

        public int getOriginCodeType() {
            return originCodeType;
        }

        public int getOriginType() {
            return originType;
        }
    }
}
