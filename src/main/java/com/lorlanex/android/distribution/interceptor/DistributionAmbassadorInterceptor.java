/*
 * Routes a navigation request through a router interceptor. The request continues when the
 * distribution service reports a pending sync. Otherwise the register dialog activity is opened
 * and the callback is never advanced, so the original request does not proceed.
 */
package com.lorlanex.android.distribution.interceptor;

import androidx.annotation.NonNull;

import com.lorlanex.android.distribution.ui.activity.DistributionHomeActivity;
import com.lorlanex.android.distribution.ui.activity.DistributionRegisterDialogActivity;
import com.lorlanex.android.service.ServiceLocator;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * 分销大使拦截器：非大使时弹出注册对话框
 *
 */
public class DistributionAmbassadorInterceptor implements UriInterceptor {
    private static final String TAG = "DistributionAmbassadorInterceptor";

    @Override
    public void intercept(@NonNull UriRequest chain, @NonNull UriCallback callback) {
        // Only this branch calls onNext; the other branch returns without calling the callback at
        // all.
        if (ServiceLocator.getDistributionService().hasPendingSync()){
            callback.onNext();
        }else{
            boolean isHomePage = false;
            // isHomePage is true only when the requesting context is a DistributionHomeActivity
            // that reports itself as the home page; any other context passes false.
            if(chain.getContext() instanceof DistributionHomeActivity){
                if(((DistributionHomeActivity)chain.getContext()).isHomePage()){
                    isHomePage = true;
                }
            }
            DistributionRegisterDialogActivity.start(chain.getContext(), isHomePage);
        }
    }
}
