package com.lorlanex.android.platform.widgets.text;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizedMultilineTextView extends TextView {

    public EllipsizedMultilineTextView(Context context) {
        this(context, null);
    }

    public EllipsizedMultilineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows text cut to fit width as getEllipsizedText does, ending with the suffix (which may carry spans). */
    public void setEllipsizedText(CharSequence text, int width, CharSequence suffix) {
        CharSequence fitted = getEllipsizedText(text, width, suffix.toString());
        setText(fitted == text ? text : TextUtils.concat(fitted.subSequence(0, fitted.length() - suffix.length()), suffix));
    }

    /**
     * The text as it fits in this view's max lines at the given width: whole when it fits, else cut
     * at the last line so that the suffix still fits, with the suffix after it.
     */
    public CharSequence getEllipsizedText(CharSequence text, int width, String suffix) {
        int maxLines = getMaxLines() > 0 && getMaxLines() < Integer.MAX_VALUE ? getMaxLines() : 3;
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0f, 1f).build();
        if (layout.getLineCount() <= maxLines) {
            return text;
        }
        int lineStart = layout.getLineStart(maxLines - 1);
        int end = layout.getLineEnd(maxLines - 1);
        float room = width - getPaint().measureText(suffix);
        while (end > lineStart && getPaint().measureText(text, lineStart, end) > room) {
            end--;
        }
        return text.subSequence(0, end) + suffix;
    }
}
