/*
 * Clickable text span for content lists. A tap opens the study module for its content id, passing
 * the current page name and a fixed list source title. The text is drawn in a fixed colour without
 * underline.
 */
package com.zaltenex.newclass.discover.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.service.RouterNavigator;

public class ListClickSpan extends ClickableSpan {
    private long contentId;

    public ListClickSpan(long contentId) {
        this.contentId = contentId;
    }

    @Override
    public void onClick(@NonNull View view) {
        // The page name is read at tap time from the StatAgent singleton, not when the span is
        // built.
        RouterNavigator.openStudyModuleWithTitle(view.getContext(), contentId,
                StatAgent.getInstance().getPageName(), "内容列表");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#366DE8"));
        ds.setUnderlineText(false);
    }
}
