/*
 * Pairs the desk-share view, which can reset, show a loading state and report its orientation,
 * with a presenter interface that adds nothing to IPresenter.
 */
package com.zaltenex.edu.app.deskshare;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;
import lib.live.base.model.Orientation;

public class DeskShareContract {
	public interface DeskShareContractView extends IView<DeskShareContractPresenter> {
		void reset();

		void showShareLoading(boolean loading);

		Orientation getScreenOrientation();
	}

	public interface DeskShareContractPresenter extends IPresenter<DeskShareContractView> {

	}
}
