/*
 * Tab item view for the home TabLayout, inflated from a layout that holds an icon, a title and a
 * badge. The Builder collects the icon, text and hideText and applies them to a new view with the
 * badge hidden. hideText only takes effect through setSelected, which hides the title while the
 * tab is selected and shows it otherwise.
 */
package com.zaltenex.newclass.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.utils.DensityUtils;

public class HomeTabView extends ConstraintLayout {
    private TextView titleView;
    private View badgeView;

    private ImageView iconView;

    private boolean hideText = false;

    public static class Builder {
        private final Context context;
        private String text;
        private int icon;
        private boolean hideText = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setHideText(boolean hideText) {
            this.hideText = hideText;
            return this;
        }

        public HomeTabView build() {
            HomeTabView itemView = new HomeTabView(context);
            itemView.setIcon(icon);
            itemView.setText(text);
            itemView.hideBadge();
            itemView.setHideText(hideText);
            return itemView;
        }
    }

    public HomeTabView(Context context) {
        this(context, null);
    }

    public HomeTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_tab_view, this);
        // Adds 2 dp of bottom padding, converted to pixels.
        setPadding(0, 0, 0, DensityUtils.dp2px(2));

        titleView = findViewById(R.id.text);
        badgeView = findViewById(R.id.badger);
        iconView = findViewById(R.id.image);
    }

    public void hideBadge() {
        badgeView.setVisibility(GONE);
    }

    public void showBadge() {
        badgeView.setVisibility(VISIBLE);
    }

    /**
     * Only stores the flag; the title's visibility changes on the next setSelected call.
     */
    public void setHideText(boolean hideText) {
        this.hideText = hideText;
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // With hideText true the title disappears on selection and returns once another tab is
        // chosen; with false it always shows.
        if (selected && hideText) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
        }
    }

    public void setText(String value) {
        titleView.setText(value);
    }
}
