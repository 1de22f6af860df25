/*
 * Models a reply whose data holds two lists, icon entries and category cards. Data carries both
 * lists, while DataBean declares no fields of its own and only groups the two element classes,
 * which is why they are named DataBean.IconListBean and DataBean.CateListBean. Every field is
 * private with a getter and no setter, so values arrive only by reflection or deserialization.
 */
package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class CategoryAndIconListRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<DataBean.IconListBean> iconList;
        private List<DataBean.CateListBean> cateList;

        /**
         * Returns the held list itself, not a copy, so changes made through it show in this
         * object; it is null when the list was never set.
         */
        public List<DataBean.IconListBean> getIconList() {
            return iconList;
        }

        public List<DataBean.CateListBean> getCateList() {
            return cateList;
        }
    }

    public static class DataBean implements Serializable {
        /**
         * Category card: an int isAll, an int secondCategory, and title, big image and tag
         * strings; this code gives the ints no range or meaning.
         */
        public static class CateListBean implements Serializable {
            private int isAll;
            private int secondCategory;
            private String title;
            private String bigImage;
            private String tag;

            public int getIsAll() {
                return isAll;
            }

            public int getSecondCategory() {
                return secondCategory;
            }

            public String getTitle() {
                return title;
            }

            public String getBigImage() {
                return bigImage;
            }

            public String getTag() {
                return tag;
            }
        }

        /**
         * Icon entry with a link url, title, picture and tag, all Strings that may each be null.
         */
        public static class IconListBean implements Serializable {
            private String url;
            private String title;
            private String pic;
            private String tag;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getTag() {
                return tag;
            }
        }
    }
}
