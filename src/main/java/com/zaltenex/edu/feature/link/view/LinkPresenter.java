/*
 * Keeps the suite service, the notice and goods components, and its view. LinkView.setPresenter
 * sets the view through attachView, and LinkView.destroy clears it through detachView.
 */
package com.zaltenex.edu.feature.link.view;

import com.zaltenex.edu.components.goods.GoodsComponent;
import com.zaltenex.edu.components.notice.NoticeComponent;
import com.zaltenex.liveclass.SuiteService;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the links the teacher pushes.
 */
public class LinkPresenter extends BasePresenter {
    private final SuiteService suiteService;
    private final NoticeComponent noticeComponent;
    private final GoodsComponent goodsComponent;
    /**
     * Set only while a LinkView is bound; null otherwise, so code reaching it must check first.
     */
    private LinkView view;

    public LinkPresenter(SuiteService suiteService, NoticeComponent noticeComponent, GoodsComponent goodsComponent) {
        this.suiteService = suiteService;
        this.noticeComponent = noticeComponent;
        this.goodsComponent = goodsComponent;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(LinkView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
