/*
 * Extends the shared share popup by showing its forward entry. Tapping that entry notifies the
 * optional ShareListener and then dismisses the window.
 */
package com.zaltenex.newclass.discover.widget;

import android.content.Context;
import android.view.View;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.SharePopWindow;

public class ArticleSharePopWindow extends SharePopWindow {
    private ShareListener shareListener;

    public ArticleSharePopWindow(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        View forward = contentView.findViewById(R.id.common_share_pop_forward);
        forward.setVisibility(View.VISIBLE);
        // A null listener is allowed; the tap still dismisses the window, so callers that only
        // want the popup closed need not set one.
        forward.setOnClickListener(v -> {
            if (shareListener != null)
                shareListener.onShare();
            dismiss();
        });
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface ShareListener {
        void onShare();
    }
}
