package com.zaltenex.edu.app.deskshare;

import common.framework.core.mvp.base.BasePresenter;
import common.framework.core.mvp.base.BaseView;
import lib.live.base.model.Orientation;

public class DeskShareContract {
	/**
	 * getScreenOrientation comes from the AppView base class; the presenter uses only reset and
	 * showShareLoading.
	 */
	public interface DeskShareContractView extends BaseView<DeskShareContractPresenter> {
		void reset();

		void showShareLoading(boolean loading);

		Orientation getScreenOrientation();
	}

	public interface DeskShareContractPresenter extends BasePresenter<DeskShareContractView> {

	}
}
