/*
 * MVP contract for the toolbar's more panel: a presenter with no extra methods and a view that
 * toggles sign-in and dismisses.
 */
package com.zaltenex.edu.toolbarmore.view;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;

public class ToolbarMoreContract {
    public interface Presenter extends IPresenter<View> {

    }
    interface View extends IView<Presenter> {
        void hideSignIn();
        void showSignIn();
        void dismissDialog();
    }
}
