/*
 * Pairs a guide view that can be told to show itself with a presenter that records the guide as
 * shown.
 */
package com.zaltenex.edu.guide;

import lib.live.base.mvp.contract.IView;

import lib.live.base.mvp.contract.IPresenter;

public class GuideContract {

    /** 新功能引导页 **/
    public interface GuideView2 extends lib.live.base.mvp.contract.IView<GuidePresenter> {
        void showGuide();
    }

    /** 新功能引导页 **/
    public interface GuidePresenter extends lib.live.base.mvp.contract.IPresenter<GuideView2> {
        void markGuideShown();

    }

}
