/*
 * Presenter relaying toolbar-more bus events to an attached view: a show event makes the sign-in
 * entry visible and a hide event dismisses the panel. Events arriving with no view attached are
 * ignored.
 */
package com.zaltenex.edu.toolbarmore.view;

import com.zaltenex.edu.toolbarmore.event.ToolbarMoreHideEvent;
import com.zaltenex.edu.toolbarmore.event.ToolbarMoreShowEvent;

import lib.live.base.mvp.contract.BasePresenter;

public class ToolbarMorePresenter extends BasePresenter implements ToolbarMoreContract.Presenter {

    private ToolbarMoreContract.View view;

    @Override
    public void attachView(ToolbarMoreContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Only reveals the sign-in entry; it does not itself show the dialog.
     */
    public void onEventMainThread(ToolbarMoreShowEvent event) {
        if (view != null) {
            view.showSignIn();
        }
    }

    public void onEventMainThread(ToolbarMoreHideEvent event) {
        if (view != null) {
            view.dismissDialog();
        }
    }
}
