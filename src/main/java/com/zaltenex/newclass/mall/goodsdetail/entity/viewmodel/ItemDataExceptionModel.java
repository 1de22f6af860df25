/*
 * Describes a placeholder row for empty, error or loading states, made of an icon resource, tip
 * text, a state code and a top margin.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailTypeRegistry;
import com.lorlanex.android.platform.R;
import com.lorlanex.android.platform.model.ListItem;

public class ItemDataExceptionModel implements ListItem {

    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_LOADING = 3;

    /**
     * Default icon and tip pairs for the empty and error states.
     */
    public enum DefaultItemExceptionResource {
        EMPTY(R.mipmap.platform_empty, "暂无相关内容"),
        ERROR(R.mipmap.platform_icon_warn_error, "获取失败，点击重试");

        private int resourceId;
        private String tipsStr;

        DefaultItemExceptionResource(int resourceId, String tipsStr) {
            this.resourceId = resourceId;
            this.tipsStr = tipsStr;
        }

        public int getResourceId() {
            return resourceId;
        }

        public String getTipsStr() {
            return tipsStr;
        }

        /**
         * Enum constants are single shared instances, so these setters change the default for
         * every caller that uses the constant afterwards.
         */
        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public void setTipsStr(String tipsStr) {
            this.tipsStr = tipsStr;
        }
    }

    public int iconResourceId;
    public String tips;
    // 类型[1:空态,2:错误]
    public int type;

    public int marginTop;

    /**
     * This method is separate from the int field named type; it returns the view type looked up in
     * the main registry.
     */
    @Override
    public int type() {
        return GoodsDetailTypeRegistry.getInstance().getType(this);
    }
}
