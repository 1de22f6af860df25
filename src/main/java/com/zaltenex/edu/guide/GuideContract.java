package com.zaltenex.edu.guide;

/**
 * Pairs the guide view that shows the pages with the presenter that records that they were shown.
 */
public class GuideContract {

    /** 新功能引导页 **/
    public interface GuideView2 extends common.foundation.core.mvp.base.IView<GuidePresenter> {
        void showGuide();
    }

    /** 新功能引导页 **/
    public interface GuidePresenter extends common.foundation.core.mvp.base.IPresenter<GuideView2> {
        void markGuideShown();

    }

}
