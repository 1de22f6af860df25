/*
 * Clickable text span that opens the study module for a fixed content id.
 */
package com.zaltenex.newclass.discover.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorlanex.android.service.RouterNavigator;

public class ClickableIdSpan extends ClickableSpan {
    private long contentId;

    public ClickableIdSpan(long contentId) {
        this.contentId = contentId;
    }

    @Override
    public void onClick(@NonNull View view) {
        // Uses the tapped view's Context, so the span holds no Context of its own.
        RouterNavigator.openStudyModuleById(view.getContext(), contentId);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies ClickableSpan's link colour and underline, and both are then replaced, so
        // the text shows a fixed colour with no underline.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#366DE8"));
        ds.setUnderlineText(false);
    }
}
