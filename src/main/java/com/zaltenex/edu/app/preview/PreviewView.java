/*
 * Shows a video preview that renders through one of three play views, chosen by the presenter's
 * live provider name. startPreview and stopPreview, guarded by started, switch a play view's
 * visibility, and the first start, or the first after resetRendered, hands the render view to the
 * presenter. lastTime remembers the start time, so slot, orientation and visibility changes can
 * restart or stop the preview. An avatar shown by onAvatarChanged blocks starting until it is
 * hidden again, and tapping the display toggles between the current layout and a full-size one.
 */
package com.zaltenex.edu.app.preview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.edu.ImageLoader;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppLayout;
import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.AppView;
import com.zaltenex.edu.app.LayoutMetrics;
import com.zaltenex.edu.app.camera.view.AgoraPlayView;
import com.zaltenex.edu.app.camera.view.BigoPlayView;
import com.zaltenex.edu.app.camera.view.TRTCPlayView;
import com.zaltenex.edu.app.control.event.ControlEvent;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.zaltenex.edu.trtc.StreamSource;

import lib.live.base.model.Orientation;
import de.greenrobot.event.EventBus;

public class PreviewView extends AppView implements PreviewContract.PreviewContractView {
	private static final String TAG = "LC:PreviewView";

	private PreviewContract.PreviewContractPresenter presenter;

	private boolean rendering = false;

	private View displayView;
	private TextView nameView;
	private CircleImageView avatarView;
	private ImageLoader.ImageLoadOptions avatarOptions;

	private TRTCPlayView trtcView;
	private BigoPlayView bigoView;
	private AgoraPlayView agoraView;

	/**
	 * True while a play view is visible; it makes startPreview and stopPreview act only once per
	 * change.
	 */
	private boolean started = false;
	/**
	 * Zero until the first start or avatar timestamp; setPreviewVisible and onAppSlotChanged act
	 * only when it is positive.
	 */
	private long lastTime;

	private boolean renderedOnce = false;
	private boolean avatarShown = false;
	private boolean expanded = false;
	private AppLayout layoutParams;

	public PreviewView(Context context) {
		super(context);

		setAppType(AppType.Student);
		setColor(getResources().getColor(R.color.lc_white));
		setIcon(R.drawable.lc_btn_content_camera);
		initTitleBar();

		reset();
	}

	@Override
	public void onCreateView(Context context) {
		Logger.info(TAG, "onCreateView");

		View mediaView = LayoutInflater.from(context)
				.inflate(R.layout.lc_app_preview, this, true);
		displayView = mediaView.findViewById(R.id.lc_app_preview_display);
		displayView.setClickable(true);
		displayView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleLayout();
			}
		});
		agoraView = (AgoraPlayView) mediaView.findViewById(R.id.loc_app_preview_agora);
		bigoView = (BigoPlayView) mediaView.findViewById(R.id.loc_app_preview_bigo);
		trtcView = (TRTCPlayView) mediaView.findViewById(R.id.loc_app_preview_tx);

		nameView = (TextView) mediaView.findViewById(R.id.lc_app_preview_name);
		avatarView = (CircleImageView) mediaView.findViewById(R.id.lc_p_audio_name);
		avatarOptions = new ImageLoader.ImageLoadOptions();
		avatarOptions.errorResId = avatarOptions.placeholderResId = R.drawable.default_avatar;

		trtcView.setZoomEnabled(false,null);
	}

	/**
	 * params starts as the saved layout, which is what collapsing restores. Example: the first tap
	 * saves the current width, height and margins, flips expanded to true and applies the full
	 * landscape or portrait layout; the second tap flips it back and applies the layout saved on
	 * the first tap. The ControlEvent is posted before the layout changes.
	 */
	void toggleLayout() {
		AppLayout params = layoutParams;
		if (!expanded) {
			//创建新的布局
			layoutParams = new AppLayout(getLayoutWidth(), getLayoutHeight(), getLayoutTopMargin(), getLayoutLeftMargin());
		}
		expanded = !expanded;
		if (expanded) {
			if (getScreenOrientation() == Orientation.Landscape) {
				params = LayoutMetrics.getLandscapeLayout();
			} else {
				params = LayoutMetrics.getPortraitLayout();
			}
		}
		ControlEvent event = new ControlEvent(getAppType(), getAppSlot(), expanded);
		event.userAction = true;
		EventBus.getDefault().post(event);
		setLayout(params);
	}

	/**
	 * bigoView is null before onCreateView and after destroy, so detaching and resetRendered
	 * happen only with an inflated view; pausePreview reaches the presenter only when started, so
	 * the constructor can call reset before a presenter exists.
	 */
	@Override
	public void reset() {
		avatarShown = false;

		hideApp();
		setShowing(false);
		pausePreview();
		if (bigoView != null) {
			bigoView.detachRenderer();
			resetRendered();
		}
	}

	/**
	 * reset runs first, while the play views are still set, and then each view is released and
	 * nulled; the null checks in stopPreview cover calls made after this.
	 */
	@Override
	public void destroy() {
		reset();
		renderedOnce = false;
		agoraView.detachRenderer();
		agoraView = null;

		bigoView.detachRenderer();
		bigoView = null;

		trtcView.removeVideoView();
		trtcView = null;

		presenter.detachView();
	}

	@Override
	protected void onShowChanged(boolean show) {
		updateActions();
	}

	@Override
	protected void onHide() {
		if (getScreenOrientation() == Orientation.Landscape) {
			presenter.exitLandscape();
		} else {
			hideDisplay();
			stopPreview();
		}
	}

	@Override
	protected void onPause() {
		presenter.pauseRender();
	}

	@Override
	protected void onStartShow() {
		showDisplay();
		startPreview(lastTime);
	}

	@Override
	protected void onScreenOrientationChanged(Orientation orientation) {
		updateActions();

		// setLandscape is sent only after the render view was handed over; setPreviewVisible(true)
		// then restarts the preview if a start time is known.
		if (orientation == Orientation.Landscape) {
			if (renderedOnce) {
				presenter.setLandscape(true);
			}
		} else {
			if (renderedOnce) {
				presenter.setLandscape(false);
			}
		}
		setPreviewVisible(true);
	}

	@Override
	protected void onAppSlotChanged(AppSlot slot) {
		displayView.setClickable(slot != AppSlot.Main);

		updateActions();

		// Entering Main with nothing playing, the display hidden and a known start time shows the
		// display and restarts the preview; leaving Main under the same conditions with the
		// display visible hides it and stops the preview.
		if (slot == AppSlot.Main && !presenter.isPlaying() && !isDisplayVisible() && lastTime > 0) {
			showDisplay();
			setPreviewVisible(true);
		} else if (slot != AppSlot.Main && !presenter.isPlaying() && isDisplayVisible()&& lastTime > 0) {
			hideDisplay();
			setPreviewVisible(false);
		}
	}

	private boolean isDisplayVisible() {
		return displayView.getVisibility() == VISIBLE;
	}

	@Override
	public void hideDisplay() {
		displayView.setVisibility(GONE);
	}

	@Override
	public void showView() {
		showApp();
		setShowing(true);
	}

	@Override
	public void showDisplay() {
		displayView.setVisibility(VISIBLE);
	}

	/**
	 * Returns early while an avatar is shown, and does nothing when already started. A renderer is
	 * attached only if the chosen view has no surface yet, while the trtclive branch just makes
	 * its view visible.
	 */
	private void startPreview(long time) {
		if (avatarShown) {
			return;
		}
		if (!started) {
			this.lastTime = time;
			started = true;
			String liveProvider = presenter.getLiveProvider();
			if ("aestronlive".equals(liveProvider)) {
				if (bigoView.getSurfaceView() == null) {
					bigoView.attachRenderer();
				}
				bigoView.setVisibility(VISIBLE);
			} else if ("trtclive".equals(liveProvider)) {
				trtcView.setVisibility(VISIBLE);
			} else {
				if (agoraView.getSurfaceView() == null) {
					agoraView.attachRenderer();
				}
				agoraView.setVisibility(VISIBLE);
			}

			// The render view is handed to the presenter only once; later starts reuse it
			if (!renderedOnce) {
				presenter.startRender(getRenderView(), time);
				renderedOnce = true;
				presenter.setLandscape(getScreenOrientation() == Orientation.Landscape);
			} else {
				hideLoading();
			}
			setRendering(true);
		}
	}

	private void setRendering(boolean rendering) {
		if (this.rendering != rendering) {
			this.rendering = rendering;
		}
	}

	private StreamSource getRenderView() {
		StreamSource view;
		String liveProvider = presenter.getLiveProvider();
		if ("aestronlive".equals(liveProvider)) {
			view = bigoView;
		} else if ("trtclive".equals(liveProvider)){
			view = trtcView;
		} else {
			view = agoraView;
		}
		return view;
	}

	/**
	 * Each play view is null-checked because destroy nulls them; lastTime is kept, so a later
	 * start can reuse it.
	 */
	private void stopPreview() {
		if (started) {
			started = false;
			if (agoraView != null) {
				agoraView.setVisibility(GONE);
			}
			if (bigoView != null) {
				bigoView.setVisibility(GONE);
			}
			if(trtcView != null) {
				trtcView.setVisibility(GONE);
			}
			setRendering(false);
			showLoading();
		}
	}

	/**
	 * Unlike stopPreview, this also marks the preview inactive in the presenter, and only if a
	 * preview was running.
	 */
	@Override
	public void pausePreview() {
		if (started) {
			stopPreview();

			presenter.setPreviewActive(false);
		}
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void setTime(String time) {
	}

	@Override
	public void updateActions() {
		Log.i(TAG, "updateActions");
	}


	@Override
	public void resetRendered() {
		renderedOnce = false;
	}

	/**
	 * The name label is selected when the mic is closed; calls made before inflation are ignored.
	 */
	@Override
	public void setMicOpenOrClose(boolean isOpen){
		if(nameView == null){
			return;
		}
		if(isOpen){
			nameView.setSelected(false);
		}else{
			nameView.setSelected(true);
		}
	}

	@Override
	public void setName(String name) {
		if (!TextUtils.isEmpty(name)) {
			nameView.setText(name);
		}
	}

	/**
	 * While lastTime is still zero neither branch acts, so this cannot start a preview that never
	 * had a time.
	 */
	@Override
	public void setPreviewVisible(boolean visible) {
		if (visible) {
			if (lastTime > 0) {
				startPreview(lastTime);
			}
		} else {
			if (lastTime > 0) {
				stopPreview();
			}
		}
	}

	@Override
	public void setPresenter(PreviewContract.PreviewContractPresenter presenter) {
		Logger.info(TAG, "setPresenter");
		this.presenter = presenter;
		this.presenter.attachView(this);
	}


	/**
	 * @param timeInMs 时间戳
	 * @param show 是否显示头像
	 * @param avatar 头像链接
	 */
	@Override
	public void onAvatarChanged(long timeInMs, boolean show, String avatar) {
		// avatarShown is set first so that startPreview, which returns while it is true, can run
		// in the hide branch. Showing records the time for later restarts, and hiding starts the
		// preview and activates it in the presenter unless a preview is already running.
		avatarShown = show;
		if (show) {
			this.lastTime = timeInMs;
			avatarView.setVisibility(VISIBLE);
			ImageLoader.getInstance().displayImage(getContext(), avatar, avatarView, avatarOptions);
		} else {
			avatarView.setVisibility(GONE);
			if (!started) {
				startPreview(timeInMs);
				presenter.setPreviewActive(true);
			}
		}
	}

	@Override
	public void onNetworkState(int level) {
	}
}
