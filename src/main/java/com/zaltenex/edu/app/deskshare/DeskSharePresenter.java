/*
 * Drives the desk-share view from two sources: a SuiteService listener for connection results and
 * app resets, and EventBus events for slot ids, share activation and share results. A sharing flag
 * is set on activation and cleared on a successful result, and it decides whether an app id shows
 * the loading state or resets the view. Every view call is skipped while no view is attached.
 */
package com.zaltenex.edu.app.deskshare;

import com.zaltenex.edu.RoleType;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.events.ShareActiveEvent;
import com.zaltenex.edu.app.events.ShareResultEvent;
import com.zaltenex.edu.app.messages.AppTypeEvent;
import com.zaltenex.edu.app.messages.PlayEvent;
import com.zaltenex.edu.app.messages.SlotIdEvent;
import com.zaltenex.liveclass.SuiteListener;
import com.zaltenex.liveclass.SuiteListenerAdapter;
import com.zaltenex.liveclass.SuiteService;

import lib.live.base.mvp.contract.BasePresenter;
import de.greenrobot.event.EventBus;

public class DeskSharePresenter extends BasePresenter implements DeskShareContract.DeskShareContractPresenter {
	private DeskShareContract.DeskShareContractView view;

	private SuiteService suiteService;
	private SuiteListener listener;

	/**
	 * True from an active ShareActiveEvent until a successful ShareResultEvent arrives while a
	 * view is attached.
	 */
	private boolean sharing = false;

	public DeskSharePresenter(SuiteService suiteService) {
		this.suiteService = suiteService;
		// The listener is kept in a field so destroy can remove it from the same service.
		this.suiteService.addListener(listener = new SuiteListenerAdapter() {
			@Override
			public void onConnectResult(boolean succeed, int error, String message) {
				if (succeed) {
					dispatchAppId(DeskSharePresenter.this.suiteService.getAppId());
				}
			}

			@Override
			public void onAppReset(int own) {
				if (view != null) {
					view.reset();
				}
			}
		});
	}

	@Override
	public void attachView(DeskShareContract.DeskShareContractView view) {
		this.view = view;
	}

	@Override
	public void detachView() {
		this.view = null;
	}

	@Override
	public void destroy() {
		super.destroy();
		suiteService.removeListener(listener);
		listener = null;
	}

	public void onEventMainThread(SlotIdEvent event) {
		dispatchAppId(event.getSlotId());
	}

	public void onEventMainThread(ShareActiveEvent event) {
		if (event.active) {
			if (view != null) {
				view.reset();
			}
			sharing = true;
			if (suiteService.getAppId() == RoleType.DESK_SHARE) {
				EventBus.getDefault().post(new AppTypeEvent(AppType.Teacher));
			} else {
				EventBus.getDefault().post(new PlayEvent(PlayEvent.MODE_LOCAL, true));
			}
		}
	}

	/**
	 * With no view attached the id is dropped, not kept for later. Example: CAMERA while not
	 * sharing gives showShareLoading(true), and DESK_SHARE gives showShareLoading(false); any
	 * other id, or either of these while sharing, resets the view.
	 */
	private void dispatchAppId(int appId) {
		if (view == null) {
			return;
		}
		// Only the desk share and camera apps show the loading state, and only while no share is active
		if (appId == RoleType.DESK_SHARE || appId == RoleType.CAMERA) {
			if (!sharing) {
				view.showShareLoading(appId == RoleType.CAMERA);
				return;
			}
		}
		view.reset();
	}

	public void onEventMainThread(ShareResultEvent event) {
		if (event.success && view != null) {
			sharing = false;

			int appId = suiteService.getAppId();
			if (appId == RoleType.DESK_SHARE) {
				view.showShareLoading(false);
			} else if (appId == RoleType.CAMERA) {
				EventBus.getDefault().post(new PlayEvent(PlayEvent.MODE_LOCAL, true));
			}
		}
	}
}
