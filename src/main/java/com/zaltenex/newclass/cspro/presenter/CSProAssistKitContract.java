/*
 * Declares the view and presenter sides of the smart-assistant screen: the presenter loads
 * resource lists and hands them to the view's showResources or showError, and registers its
 * requests in the view's CompositeSubscription.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProAssistKitFeedbackBean;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.lorlanex.android.platform.PageContract;
import com.lorlanex.android.platform.Startable;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * cspro 智能助手 Contract
 */
public interface CSProAssistKitContract {
    interface CSProAssistKitView extends PageContract<CSProAssistKitActions> {
        void showResources(List<CSProResource> resourceList);

        CompositeSubscription getCompositeSubscription();

        void showError(Throwable e);
    }


    interface CSProAssistKitActions extends Startable {
        /**
         * Fetches the resources for a single knowledge point.
         */
        void fetchAssistKit(String account, long productId, String knowledgeId, int status);

        /**
         * 批量获取
         */
        void fetchAssistKitBatch(String account, long productId, List<CSProAssistKitFeedbackBean> requestBeanList);
    }
}
