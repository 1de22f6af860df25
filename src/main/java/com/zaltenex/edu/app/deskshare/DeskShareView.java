/*
 * Renders the desk-share app panel and implements the contract view that the presenter drives. The
 * constructor styles the panel and starts it hidden through reset, and onCreateView inflates the
 * display area and holder. The AppView hooks for show, hide, orientation and slot changes all come
 * down to display visibility and the three-flag button setting. showShareLoading is how the
 * presenter makes the panel visible, with one of two holder images and messages.
 */
package com.zaltenex.edu.app.deskshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppHolder;
import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.AppView;
import com.zaltenex.edu.app.messages.AppTypeEvent;

import lib.live.base.model.Orientation;
import de.greenrobot.event.EventBus;

public class DeskShareView extends AppView implements DeskShareContract.DeskShareContractView {
	private static final String TAG = "LC:DeskShareView";

	private DeskShareContract.DeskShareContractPresenter presenter;

	private View displayView;
	private AppHolder holder;

	public DeskShareView(Context context) {
		super(context);

		setColor(getResources().getColor(R.color.lc_white));
		setIcon(R.drawable.lc_btn_content_camera);
		initTitleBar();
		setLeftButton(R.drawable.lc_btn_close_3);

		reset();
	}

	@Override
	public void onCreateView(Context context) {
		setAppType(AppType.Other);

		View mediaView = LayoutInflater.from(context)
				.inflate(R.layout.lc_app_deskshare, this, true);
		displayView = mediaView.findViewById(R.id.lc_app_desk_display);
		displayView.setClickable(true);
		// A tap posts this app's type only in portrait and does nothing in landscape; in the Main
		// slot onAppSlotChanged makes the display unclickable.
		displayView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getScreenOrientation() == Orientation.Portrait) {
					EventBus.getDefault().post(new AppTypeEvent(getAppType()));
				}
			}
		});

		holder = (AppHolder) mediaView.findViewById(R.id.lc_app_desk_holder);
		holder.setTypeImage(R.drawable.lc_content_type_share_desktop);
	}

	@Override
	public void reset() {
		hideApp();
		setShowing(false);
	}

	@Override
	public void destroy() {
		if (holder != null) {
			holder.release();
		}
		presenter.detachView();
	}

	@Override
	protected void onShowChanged(boolean show) {
		refreshDisplay();
	}

	@Override
	protected void onStartShow() {
		setButtonsVisible(true, false, false);
		showDisplay();
	}

	@Override
	protected void onHide() {
		setButtonsVisible(false, false, true);
		hideDisplay();
	}

	@Override
	protected void onPause() {
	}

	@Override
	protected void onScreenOrientationChanged(Orientation orientation) {
		refreshDisplay();
	}

	@Override
	protected void onAppSlotChanged(AppSlot slot) {
		displayView.setClickable(slot != AppSlot.Main);

		refreshDisplay();

		holder.setProgressBarSize(slot == AppSlot.Main);
	}

	/**
	 * The Main slot and landscape turn every button off; only portrait outside Main shows one, the
	 * first when the display is visible and the third when it is gone.
	 */
	private void refreshDisplay() {
		AppSlot slot = getAppSlot();
		if (slot == AppSlot.Main) {
			setButtonsVisible(false, false, false);
		} else {
			Orientation orientation = getScreenOrientation();
			if (orientation == Orientation.Landscape) {
				setButtonsVisible(false, false, false);
			} else {
				if (isDisplayVisible()) {
					setButtonsVisible(true, false, false);
				} else {
					setButtonsVisible(false, false, true);
				}
			}
		}
	}

	private boolean isDisplayVisible() {
		return displayView.getVisibility() == VISIBLE;
	}

	private void hideDisplay() {
		displayView.setVisibility(GONE);
	}

	/**
	 * The presenter passes true for the camera app, which selects the teacher-camera image; false
	 * selects the desktop-share image, and each image has its own message.
	 */
	@Override
	public void showShareLoading(boolean loading) {
		showApp();
		showDisplay();
		setShowing(true);

		if (loading) {
			holder.setTypeImage(R.drawable.lc_content_type_camera_teacher);
			holder.setLoadingMsg("正在连接中...");
		} else {
			holder.setTypeImage(R.drawable.lc_content_type_share_desktop);
			holder.setLoadingMsg("等待老师开启桌面分享...");
		}
	}

	private void showDisplay() {
		displayView.setVisibility(VISIBLE);
	}

	/**
	 * Attaching here links the pair, and destroy calls detachView, so destroy needs a presenter to
	 * have been set first.
	 */
	@Override
	public void setPresenter(DeskShareContract.DeskShareContractPresenter presenter) {
		this.presenter = presenter;
		this.presenter.attachView(this);
	}
}
