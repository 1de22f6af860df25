/*
 * Pairs a whiteboard presenter with its view: the presenter exposes the whiteboard service, a
 * visibility check and a login retry, and the view offers board, display, loading and error
 * toggles, a background color, fullscreen and its slot.
 */
package com.zaltenex.edu.app.whiteboard;

import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.whiteboard.WhiteboardService;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;

public class WhiteboardContract {

    public interface Presenter extends IPresenter<View2> {
        WhiteboardService getWhiteboardService();

        boolean isVisible();

        void retryLogin();
    }

    interface View2 extends IView<Presenter> {

        void hideBoard();

        void showBoard();

        void hideDisplay();

        void showDisplay();

        AppSlot getAppSlot();

        void setBgColor(int color);

        void showLoading();

        void hideLoading();

        void showLoginError();

        void toggleFullscreen();

        boolean isFullscreen();
    }
}
