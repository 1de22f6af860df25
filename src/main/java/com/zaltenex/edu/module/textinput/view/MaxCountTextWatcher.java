/*
 * Caps the length of an EditText's content in two ways: an InputFilter trims or rejects each edit
 * before it lands, and afterTextChanged hands the finished text to a subclass's applyLimit. Both
 * read the limit from the same CountProvider on each call, so the limit can change at runtime, and
 * a limit of zero or less means no cap. The filter is an inner class that asks the watcher for its
 * current listener every time, so setListener changes who hears about overflow.
 */
package com.zaltenex.edu.module.textinput.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

public abstract class MaxCountTextWatcher implements TextWatcher {
    private OverMaxListener listener = null;
    private CountProvider countProvider = null;

    public MaxCountTextWatcher(EditText editText, OverMaxListener listener, CountProvider countProvider) {
        this.listener = listener;
        this.countProvider = countProvider;
        if (this.listener != null) {
            // The filter goes in only when a listener was passed, and setFilters replaces any
            // filters already on the field.
            editText.setFilters(new InputFilter[]{new MaxCountFilter(countProvider)});
        }
    }

    @Nullable
    public final OverMaxListener getListener() {
        return listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A non-positive maximum skips the subclass trim entirely.
        if (s != null && countProvider != null && countProvider.getMaxCount() > 0) {
            applyLimit(s, countProvider.getMaxCount());
        }
    }

    public final void setListener(@Nullable OverMaxListener listener) {
        this.listener = listener;
    }

    protected abstract void applyLimit(Editable s, int maxCount);

    public interface OverMaxListener {
        /**
         * called when the input would exceed the max count
         *
         * @param maxCount max count
         */
        void onOverMaxCount(int maxCount);
    }

    public interface CountProvider {
        int getMaxCount();
    }

    public final class MaxCountFilter implements InputFilter {
        CountProvider countProvider;

        public MaxCountFilter(CountProvider countProvider) {
            this.countProvider = countProvider;
        }

        @Nullable
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            int maxCount = Integer.MAX_VALUE;
            if (countProvider != null && countProvider.getMaxCount() > 0) {
                maxCount = countProvider.getMaxCount();
            }
            // Room left once the replaced range is removed: with max 10, an 8-char field and 2
            // chars selected, keep = 10 - (8 - 2) = 4.
            final int keep = maxCount - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                // show tip
                OverMaxListener listener = getListener();
                if (listener != null) {
                    listener.onOverMaxCount(maxCount);
                }
                // Returning an empty string drops the whole insertion.
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                // avoid splitting a surrogate pair (emoji)
                int realEnd = start + keep;
                // If the cut would end on a lone high surrogate, step back one char; when that
                // leaves nothing to insert, it counts as overflow.
                if (Character.isHighSurrogate(source.charAt(realEnd - 1))) {
                    --realEnd;
                    if (realEnd == start) {
                        // show tip
                        OverMaxListener listener = getListener();
                        if (listener != null) {
                            listener.onOverMaxCount(maxCount);
                        }
                        return "";
                    }
                }
                return source.subSequence(start, realEnd);
            }
        }
    }
}
