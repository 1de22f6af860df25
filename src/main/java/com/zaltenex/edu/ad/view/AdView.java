/*
 * Shows ads in a lazily built full-screen dialog that hosts an ad web view. setPresenter attaches
 * this view, so the presenter may call updateAd at once. An AdInfo creates the dialog on first
 * use, shows it and loads the ad URL, while null dismisses it. Closing through the close control
 * or the web view's callback posts an AdShowEvent with the currently bound ad. destroy detaches
 * from the presenter and releases the dialog, so a later update would build a new one.
 */
package com.zaltenex.edu.ad.view;

import android.content.Context;
import android.view.View;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.LayoutMetrics;
import com.zaltenex.edu.common.group.GroupSession;
import com.zaltenex.edu.common.widget.FineDialog;
import com.zaltenex.edu.ad.event.AdShowEvent;
import com.zaltenex.edu.module.ad.widget.AdWebView;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.zaltenex.liveclass.AdInfo;

import lib.live.base.model.Orientation;

public class AdView implements AdContract.View {
    private static final String TAG = "AdView";

    private Context context;
    private AdContract.Presenter presenter;

    private AdDialog dialog;

    private GroupSession group;

    public AdView(Context context, GroupSession group) {
        this.context = context;
        this.group = group;
    }

    /**
     * The dialog is built once and reused, and the token is applied only at creation, so later
     * token changes never reach an existing dialog.
     */
    private void showAd(AdInfo liveClass) {
        if (dialog == null) {
            dialog = new AdDialog(context, group);
            dialog.setEduToken(presenter.getEduToken());
        }
        dialog.show();
        dialog.bindAd(liveClass);
    }

    private void hideAd() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setPresenter(AdContract.Presenter presenter) {
        // Assigned before attachView because attachView may call updateAd right away, and showAd
        // reads presenter for the token.
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        // Calls presenter without a null check, so setPresenter must have run before destroy.
        presenter.detachView();
        if (dialog != null) {
            dialog.dismiss();
            dialog.destroy();
            // Cleared so that any later showAd builds a fresh dialog.
            dialog = null;
        }
    }

    @Override
    public void updateAd(AdInfo liveClass) {
        if (liveClass == null) {
            // Hide ad
            hideAd();
        } else {
            // Show ad
            showAd(liveClass);
        }
    }

    /**
     * Full-screen transparent dialog that ignores outside touches and renders the ad in a web
     * view; liveClass holds the last bound ad, so close events report it.
     */
    private class AdDialog extends FineDialog {
        private AdWebView webView;
        private View closeView;
        private AdInfo liveClass;

        public AdDialog(Context context, GroupSession group) {
            super(context);
            setOutParentTouchable(true);
            setFeatures(true);
            setWindowFullscreen();
            setTransparentBackground();
            applyWindowStyle();
            setCanceledOnTouchOutside(false);
            setGroup(group);

            setPriority(400);
            // Each branch first sizes the window to the full screen for that orientation, binds
            // views, then shrinks to 315 by 250 dp, so both end the same size, e.g. 630 by 500 px
            // at density 2.
            setOnOrientationChangedListener(new FineDialog.OnOrientationChangedListener() {
                @Override
                public void onOrientationChanged(FineDialog dialog, Orientation o) {
                    if (o == Orientation.Portrait) {
                        setSize(LayoutMetrics.shortSide, LayoutMetrics.longSide);
                        bindViews();

                        int w = DensityUtils.dpToPx(getContext(), 315);
                        int h = DensityUtils.dpToPx(getContext(), 250);
                        setSize(w, h);
                    } else {
                        setSize(LayoutMetrics.landscapeWidth, LayoutMetrics.landscapeHeight);
                        bindViews();

                        int h = DensityUtils.dpToPx(getContext(), 250);
                        int w = DensityUtils.dpToPx(getContext(), 315);
                        setSize(w, h);
                    }

                }
            });

            // Content must be set before any lookup; a click before bindAd posts an AdShowEvent
            // whose AdInfo is null.
            setContentView(R.layout.lc_dlg_ad);
            final View v = findViewById(R.id.lc_ad_close_p);
            v.setClickable(true);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    de.greenrobot.event.EventBus.getDefault().post(new AdShowEvent(liveClass));
                }
            });

            // Required before webView is used below, since the field starts null; bindViews only
            // looks up views not yet found.
            bindViews();

            webView.setTouchable(true);
            webView.setCallback(new AdWebView.Callback() {
                @Override
                public void onClose() {
                    // Posts the same event as the close control but does not dismiss the dialog
                    // itself.
                    de.greenrobot.event.EventBus.getDefault().post(new AdShowEvent(liveClass));
                }
            });
        }

        private void bindViews() {
            if (closeView == null) {
                closeView = findViewById(R.id.lc_ad_close_p);
            }
            if (webView == null) {
                webView = (AdWebView) findViewById(R.id.lc_ad_webview);
            }
        }

        public AdInfo getLiveClass() {
            return liveClass;
        }

        /**
         * Relies on the constructor's bindViews having set webView.
         */
        public void setEduToken(String eduToken) {
            webView.setEduToken(eduToken);
        }

        /**
         * liveClass must be non-null; updateAd ensures this by routing null to hideAd.
         */
        public void bindAd(AdInfo liveClass) {
            this.liveClass = liveClass;
            this.webView.loadAd(liveClass.url, liveClass.extra);
        }
    }
}
