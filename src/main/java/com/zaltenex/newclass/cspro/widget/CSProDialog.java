/*
 * Extends CommonDialogV1 with its own layout and an optional second message line. The nested
 * Builder makes the inherited builder produce this subclass.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.studycenter.R;

import org.jetbrains.annotations.NotNull;

public class CSProDialog extends CommonDialogV1 {

    private CharSequence mSubMessage;
    private TextView mMTvSubMessage;

    public CSProDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cspro_layout_dialog;
    }

    @Override
    protected void handleEmptyText() {
        // Hides the whole bottom panel only when all three button texts are empty. Any single
        // non-empty text keeps it.
        if (TextUtils.isEmpty(mLeftText) && TextUtils.isEmpty(mRightText) && TextUtils.isEmpty(mMiddleText)) {
            findViewById(R.id.common_dialog_bottom_panel).setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the text. The text is applied in setupView, so it must be set before that runs.
     */
    public void setSubMessage(CharSequence subMessage) {
        mSubMessage = subMessage;
    }

    @Override
    protected void setupView() {
        super.setupView();
        mMTvSubMessage = findViewById(R.id.tv_sub_message);
        // An empty or null sub message hides the line with GONE, so it takes no space.
        if (!TextUtils.isEmpty(mSubMessage)){
            mMTvSubMessage.setVisibility(View.VISIBLE);
            mMTvSubMessage.setText(mSubMessage);
        }else {
            mMTvSubMessage.setVisibility(View.GONE);
        }
    }

    public static class Builder extends CommonDialogV1.Builder {

        public Builder(Context context) {
            super(context);
        }

        @NotNull
        @Override
        protected CSProDialog createDialog(Context context) {
            return new CSProDialog(context);
        }
    }


}
