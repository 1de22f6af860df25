/*
 * A text view that turns web addresses in its text into clickable spans and shows emoji through
 * the emoji2 helper. Span clicks come back through the superclass listener and are posted as
 * UrlClickEvent on EventBus. Every constructor calls init, which registers this view as the span
 * listener and applies the emoji transformation once.
 */
package com.zaltenex.edu.component.message.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import com.zaltenex.edu.ui.link.event.UrlClickEvent;
import com.zaltenex.ghost.widget.span.SpanClickableTextView;

import de.greenrobot.event.EventBus;

/**
 * 支持点击Url和emoji展示
 */

public class UrlClickableTextView extends SpanClickableTextView implements
        SpanClickableTextView.OnSpanClickListener {
    private EmojiTextViewHelper emojiHelper;
    private boolean transformationApplied;

    public UrlClickableTextView(Context context) {
        super(context);
        init();
    }

    public UrlClickableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UrlClickableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnSpanClickListener(this);
        if (!transformationApplied) {
            transformationApplied = true;
            // Applies the helper's transformation method so emoji in the text are shown by the
            // emoji2 library.
            getEmojiTextViewHelper().updateTransformationMethod();
        }
    }

    /**
     * Overridden setters can run from the superclass constructor, before this class's fields are
     * set, so the helper is created on first use instead of in a field initializer.
     */
    private EmojiTextViewHelper getEmojiTextViewHelper() {
        if (emojiHelper == null) {
            emojiHelper = new EmojiTextViewHelper(this);
        }
        return emojiHelper;
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        // Tells the helper about the caps change too, so its transformation matches the view.
        getEmojiTextViewHelper().setAllCaps(allCaps);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Lets the helper wrap the filters so its emoji processing is kept with them.
        super.setFilters(getEmojiTextViewHelper().getFilters(filters));
    }

    /** Shows the text with its web addresses as spans that can be clicked. */
    public void setData(CharSequence text) {
        // Null text becomes an empty string, which leaves the view blank instead of failing.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        setText(spannable);
    }

    @Override
    public void onSpanClick(View view, String url) {
        // Posts the span's URL on the bus instead of handling it here.
        EventBus.getDefault().post(new UrlClickEvent(url));
    }
}
