package com.lorlanex.android.platform;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the app's activities: reports whether it can still take results, shows the shared
 * loading dialog, and carries the stat seat (where the user came from) for the pages it opens.
 */
public abstract class BaseActivity extends AppCompatActivity implements ScreenAutoTracker {

    /** The page's status view (loading, empty, error), where the page has one. */
    protected LoadingDataStatusView mLoadingDataStatusView;

    private String mBelongSeat;
    private String mSeatNum;

    /** True between onResume and onPause, while the page takes input. */
    protected boolean mIsInteractiveState;

    @Override
    protected void onResume() {
        super.onResume();
        mIsInteractiveState = true;
    }

    @Override
    protected void onPause() {
        mIsInteractiveState = false;
        super.onPause();
    }

    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    public void showLoading() {
        LoadingDialogUtils.showLoadingDialog(this);
    }

    public void hideLoading() {
        LoadingDialogUtils.dismissLoadingDialog();
    }

    public void showLoadingView() {
        showLoading();
    }

    public void hideLoadingView() {
        hideLoading();
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public String getBelongSeat() {
        return mBelongSeat;
    }

    public void setBelongSeat(String belongSeat) {
        mBelongSeat = belongSeat;
    }

    public String getSeatNum() {
        return mSeatNum;
    }

    public void setSeatNum(String seatNum) {
        mSeatNum = seatNum;
    }

    @Override
    public String getScreenUrl() {
        return getClass().getCanonicalName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return new JSONObject();
    }
}
