/*
 * A tab cell that shows a title and a badge. The checked state is stored as the title view's
 * selected flag: setChecked sets it together with bold type, and isChecked reads it back. The
 * Builder applies its title and then its checked flag to a new view.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlanex.android.studycenter.binding.FaqTabViewBinding;

/**
 * A faq list tab: its title, bold while checked, over a badge that stays hidden until there is
 * news to show.
 */
public class FaqTabView extends FrameLayout {
    private final FaqTabViewBinding binding;

    public FaqTabView(Context context) {
        super(context);
        binding = FaqTabViewBinding.inflate(LayoutInflater.from(context), this);
        // The badge starts hidden, and no method in this class shows it.
        binding.faqTabBadger.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        binding.faqTabText.setText(title);
    }

    public void setChecked(boolean checked) {
        binding.faqTabText.setSelected(checked);
        binding.faqTabText.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
    }

    public boolean isChecked() {
        return binding.faqTabText.isSelected();
    }

    /** Shows this tab as the chosen one. */
    public void select() {
        // Checks only this tab and does not uncheck any other.
        setChecked(true);
    }

    public static class Builder {
        private final Context context;
        private boolean checked;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Values left unset build an unchecked tab with a null title.
         */
        public FaqTabView build() {
            FaqTabView view = new FaqTabView(context);
            view.setTitle(title);
            view.setChecked(checked);
            return view;
        }
    }
}
