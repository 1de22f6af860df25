/*
 * Shows one of four states for an EmptyStateHolder in a LoadingDataStatusView row: hidden
 * placeholder, loading spinner, empty message, or error. bind reads the holder's state and sets
 * visibility and content to match. Only the error state gets a click handler. That handler
 * switches the holder to loading, rebinds so the spinner shows at once, then forwards the click to
 * the holder's own listener. Subclasses can adjust margins, the empty view, or the status view
 * through the protected hooks.
 */
package com.lorlanex.android.platform.expand;

import android.view.View;
import android.view.ViewGroup;

import com.lorlanex.android.platform.model.EmptyStateHolder;
import static com.lorlanex.android.platform.model.EmptyStateHolder.*;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;

import org.jetbrains.annotations.NotNull;

public class LoadingStatusViewHolder extends BaseViewHolder2 {

    public static final int TYPE_NONE = 9999;
    /**
     * These state values must match what EmptyStateHolder.getState returns; any other value makes
     * bind throw.
     */
    public static final int STATE_EMPTY_PLACEHOLDER = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    private EmptyStateHolder emptyStateHolder;

    public LoadingStatusViewHolder(@NotNull View itemView) {
        super(itemView);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Margin adjustments only run when the inflated row already has margin-capable layout
        // params.
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            applyLayoutParams((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
        }
    }

    protected void showEmptyState(LoadingDataStatusView statusView) {
        statusView.showEmptyView(R.mipmap.platform_ic_empty_content, "暂无内容", android.R.color.transparent);
    }

    /**
     * Empty hook; subclasses change margins here.
     */
    protected void applyLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
    }

    @Override
    public void bind(@NotNull Object data) {
        // A null item hides the row instead of binding.
        if (data == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // The item must be an EmptyStateHolder, or the cast throws. The holder is kept so the
        // error click handler can change and rebind it.
        emptyStateHolder = (EmptyStateHolder) data;
        int state = emptyStateHolder.getState();
        LoadingDataStatusView statusView = (LoadingDataStatusView) itemView;
        // Clears any handler left from an earlier error bind, because a reused row in another
        // state must not retry on click.
        statusView.setOnClickListener(null);
        // Runs before the state switch, so the switch's visibility and content win over anything
        // this hook sets.
        onBindView(statusView);

        switch (state) {
            case STATE_EMPTY_PLACEHOLDER:
                itemView.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                itemView.setVisibility(View.VISIBLE);
                statusView.showLoadingProgressBarView();
                break;
            case STATE_EMPTY:
                itemView.setVisibility(View.VISIBLE);
                showEmptyState(statusView);
                break;
            case STATE_ERROR:
                itemView.setVisibility(View.VISIBLE);
                statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the state to loading and rebinding replaces the error view with
                        // the spinner before the retry listener runs.
                        emptyStateHolder.setState(STATE_LOADING);
                        bind(emptyStateHolder);
                        if (emptyStateHolder != null && emptyStateHolder.getOnClickListener() != null) {
                            emptyStateHolder.getOnClickListener().onClick(v);
                        }
                    }
                });
                statusView.showErrorViewByThrowable(emptyStateHolder.getThrowable());
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + state);
        }
    }

    protected void onBindView(LoadingDataStatusView statusView) {

    }

}
