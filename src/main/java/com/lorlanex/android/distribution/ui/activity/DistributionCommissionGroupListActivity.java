/*
 * Tabbed commission-list screen built on the shared group list activity. It creates one commission
 * list fragment per tab index, reads the tab titles from a string array resource and returns a
 * fixed header title. Its route path is registered together with the interceptor class named in
 * the annotation.
 */
package com.lorlanex.android.distribution.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorlanex.android.distribution.R;
import com.lorlanex.android.distribution.interceptor.DistributionAmbassadorInterceptor;
import com.lorlanex.android.distribution.ui.fragment.DistributionCommissionListFragment;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.b;

@RouterUri(path = {"/distributionCommissionList"}, interceptors = DistributionAmbassadorInterceptor.class)
public class DistributionCommissionGroupListActivity extends BaseGroupListActivity {

    // Passes the same path as the annotation together with Intent.FLAG_ACTIVITY_NEW_TASK. That
    // standard flag is needed whenever an activity is launched from a context that is not an
    // activity.
    public static void start(Context context) {
        new b(context, "/distributionCommissionList")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    @Override
    public Fragment createFragment(int position) {
        return DistributionCommissionListFragment.newInstance(position);
    }

    @Override
    protected String[] getTabTitles() {
        return getResources().getStringArray(R.array.distribution_commission_group_type_array);
    }

    @Override
    protected String getHeaderTitle() {
        return "\u63d0\u73b0\u8bb0\u5f55";
    }
}
