package com.zaltenex.edu.feature.share.view;

import com.zaltenex.edu.component.share.ShareComponent;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the share card of the class.
 */
public class ShareInfoPresenter extends BasePresenter {
    private final ShareComponent shareComponent;
    private ShareInfoView view;

    public ShareInfoPresenter(ShareComponent shareComponent) {
        this.shareComponent = shareComponent;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(ShareInfoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
