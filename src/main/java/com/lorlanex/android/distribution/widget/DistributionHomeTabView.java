/*
 * A bottom tab view with an icon, a title and a badge dot, inflated from
 * distribution_home_tab_view in init. When hideText is set, selecting the tab hides the title and
 * deselecting shows it again. The Builder creates a tab with its icon and text set and the badge
 * hidden.
 */
package com.lorlanex.android.distribution.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.distribution.R;
import com.lorlanex.android.platform.utils.DensityUtils;

public class DistributionHomeTabView extends ConstraintLayout {
    private ImageView iconView;
    private View badgeView;
    private TextView titleView;
    /**
     * Read only in setSelected, so it decides whether a selected tab drops its title.
     */
    private boolean hideText = false;

    public DistributionHomeTabView(Context context) {
        this(context, null);
    }

    public DistributionHomeTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DistributionHomeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.distribution_home_tab_view, this);

        // Adds 2dp of bottom padding under the inflated content.
        setPadding(0, 0, 0, DensityUtils.dp2px(context, 2));
        titleView = findViewById(R.id.text);
        badgeView = findViewById(R.id.badger);
        iconView = findViewById(R.id.image);
    }

    public void hideBadge() {
        badgeView.setVisibility(View.GONE);
    }

    public void showBadge() {
        badgeView.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the flag; the title's visibility changes on the next setSelected call.
     */
    public void setHideText(boolean hideText) {
        this.hideText = hideText;
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // The title is hidden only when the tab is both selected and set to hide text. Any other
        // pair, such as selected with hideText false, shows it.
        if (selected && hideText) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }

    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public static class Builder {

        private final Context context;
        private int iconRes;
        private String text;
        private boolean hideText = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconRes(int resId) {
            iconRes = resId;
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

        /**
         * setHideText is called after the text is set and changes nothing visible at once. The
         * flag applies the first time setSelected is called on the built tab.
         */
        public DistributionHomeTabView build() {
            DistributionHomeTabView tabView = new DistributionHomeTabView(context);
            tabView.setIcon(iconRes);
            tabView.setText(text);
            tabView.hideBadge();
            tabView.setHideText(hideText);
            return tabView;
        }
    }
}
