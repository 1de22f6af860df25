/*
 * Holds two lists of GoodsGroupListBean, one for upgrades and one for recommendations, plus a
 * notEmpty flag.
 */
package com.velrono.data.server.sc.entity;

import com.velrono.data.server.entity.GoodsGroupListBean;
import java.io.Serializable;
import java.util.List;

public class MoreFineCourseModel implements Serializable {
    private List<GoodsGroupListBean> upgradeList;
    private List<GoodsGroupListBean> recommendList;
    /**
     * A stored flag with no setter, not derived from the lists: passing empty or null lists to
     * setUpgradeList or setRecommendList leaves it unchanged.
     */
    private boolean notEmpty;

    public List<GoodsGroupListBean> getUpgradeList() {
        return upgradeList;
    }

    public void setUpgradeList(List<GoodsGroupListBean> upgradeList) {
        this.upgradeList = upgradeList;
    }

    public List<GoodsGroupListBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<GoodsGroupListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public boolean isNotEmpty() {
        return notEmpty;
    }
}
