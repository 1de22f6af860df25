package com.zaltenex.newclass.ui.home;

import android.content.Context;

import com.lorlanex.android.service.HomeService;
import com.sankuai.waimai.router.annotation.RouterService;
import com.zaltenex.newclass.storage.PrefStore;

/**
 * Home shows one exam category, on its discover tab: a switch stores the category and brings home
 * to the front on that tab.
 */
@RouterService(interfaces = HomeService.class, key = "home", singleton = true)
public class HomeServiceImpl implements HomeService {

    @Override
    public void switchCategory(Context context, int categoryId, String belongPage, String belongSeat,
                               String seatNum, boolean showMore) {
        PrefStore.getInstance().setSelectedCategoryId(categoryId);
        PrefStore.getInstance().setLastCategoryId(categoryId);
        HomeActivity.startWithTab(context, HomeActivity.TAB_DISCOVER);
    }
}
