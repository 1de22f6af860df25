/*
 * Holds the points balance and the banner list together, so one callback can hand both to the
 * screen. Both are set once in the constructor and never replaced.
 */
package com.zaltenex.newclass.integration.entity;

import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.study.entity.NewBannerBean;

import java.util.List;

/**
 * My points' header: the user's balance and the banners above the goods.
 */
public class IntegrationHeaderModel {

    private final UserIntegration userIntegration;
    private final List<NewBannerBean> bannerBeanList;

    public IntegrationHeaderModel(UserIntegration userIntegration, List<NewBannerBean> bannerBeanList) {
        this.userIntegration = userIntegration;
        this.bannerBeanList = bannerBeanList;
    }

    public UserIntegration getUserIntegration() {
        return userIntegration;
    }

    /**
     * Returns the very list passed in, not a copy.
     */
    public List<NewBannerBean> getBannerBeanList() {
        return bannerBeanList;
    }
}
