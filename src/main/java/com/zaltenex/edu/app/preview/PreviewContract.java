/*
 * Pairs the preview view with its presenter: the view exposes display, loading, avatar, name and
 * mic state for the presenter to set, and the presenter takes a render source and reports playing,
 * switching and provider state.
 */
package com.zaltenex.edu.app.preview;

import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.trtc.StreamSource;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;
import lib.live.base.model.Orientation;

public interface PreviewContract {

	interface PreviewContractView extends IView<PreviewContractPresenter> {

		void reset();

		void resetRendered();

		void showView();

		void hideDisplay();

		void showDisplay();

		void pausePreview();

		void onNetworkState(int networkState);

		void updateActions();

		void setMicOpenOrClose(boolean isOpen);

		void setPreviewVisible(boolean visible);

		void onAvatarChanged(long timeInMs, boolean show, String avatar);

		void setName(String name);

		void showLoading();

		void hideLoading();

		void setTime(String duration);

		AppSlot getAppSlot();

		Orientation getScreenOrientation();

		boolean isShowing();
	}

	interface PreviewContractPresenter extends IPresenter<PreviewContractView> {
		/**
		 * PreviewView calls this only once, until resetRendered clears its flag, passing the
		 * provider's render view and the start time.
		 */
		void startRender(StreamSource view, long time);

		void setPreviewActive(boolean active);

		String getLiveProvider();

		boolean isLocalPreview();

		void pauseRender();

		void setLandscape(boolean landscape);

		void exitLandscape();

		boolean isPlaying();

		boolean isSwitching();
	}
}
