package com.lorlanex.android.platform;

import androidx.fragment.app.Fragment;

import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

import rx.subscriptions.CompositeSubscription;

/**
 * Root of the app's fragments: active while attached to a live activity, and shows the shared
 * loading dialog on that activity.
 */
public class BaseFragment extends Fragment {

    protected LoadingDataStatusView mLoadingStatusView;
    /** Requests of this fragment; cancelled when it is destroyed. */
    protected final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void onDestroy() {
        mCompositeSubscription.clear();
        super.onDestroy();
    }

    /** A page that handles the Back key itself first (closes what it shows over its content). */
    public interface Refreshable {
        /** Whether the page used the key. */
        boolean canRefresh();
    }

    public boolean isActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && !isDetached();
    }

    public void showLoading() {
        if (getActivity() != null) {
            LoadingDialogUtils.showLoadingDialog(getActivity());
        }
    }

    public void hideLoading() {
        LoadingDialogUtils.dismissLoadingDialog();
    }

    /**
     * The page's own loading state: its status view when it has one, else the loading dialog.
     * Pages whose showLoading shows this view rely on it not calling showLoading back.
     */
    public void showLoadingView() {
        if (mLoadingStatusView != null) {
            mLoadingStatusView.showLoadingProgressBarView();
        } else if (getActivity() != null) {
            LoadingDialogUtils.showLoadingDialog(getActivity());
        }
    }

    public void hideLoadingView() {
        if (mLoadingStatusView != null) {
            mLoadingStatusView.hide();
        } else {
            LoadingDialogUtils.dismissLoadingDialog();
        }
    }
}
