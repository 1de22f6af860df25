package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Opens and closes a FilterView from a header: the header's arrow shows the up icon while the
 * panel is open and the down icon while it is closed.
 */
public class DropdownMenuHelper {

    private final TextView titleView;
    private final ImageView arrowView;
    private FilterView filterView;
    private int upIcon;
    private int downIcon;
    private boolean checked;
    private boolean dropdownEnabled = true;
    private int checkedColor;
    private int normalColor;

    public DropdownMenuHelper(Context context, TextView titleView, ImageView arrowView) {
        this.titleView = titleView;
        this.arrowView = arrowView;
    }

    public void setUpIcon(int upIcon) {
        this.upIcon = upIcon;
    }

    public void setDownIcon(int downIcon) {
        this.downIcon = downIcon;
        if (!checked) {
            arrowView.setImageResource(downIcon);
        }
    }

    public void setFilterView(FilterView filterView) {
        this.filterView = filterView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** With false the arrow hides and the header no longer opens the panel. */
    public void setDropdownEnabled(boolean enabled) {
        this.dropdownEnabled = enabled;
        arrowView.setVisibility(enabled ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** The title's colour while the panel is open. */
    public void setCheckedColor(int color) {
        this.checkedColor = color;
    }

    /** The title's colour while the panel is closed. */
    public void setNormalColor(int color) {
        this.normalColor = color;
        if (!checked) {
            titleView.setTextColor(color);
        }
    }

    /** Marks the menu open or closed: the arrow and the title follow, and closing hides the panel. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        titleView.setSelected(checked);
        int color = checked ? checkedColor : normalColor;
        if (color != 0) {
            titleView.setTextColor(color);
        }
        int icon = checked ? upIcon : downIcon;
        if (icon != 0) {
            arrowView.setImageResource(icon);
        }
        // a closed menu hides its panel, as a choice or a tap on the background closes it
        if (!checked && filterView != null) {
            filterView.dismiss();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /** Opens the panel when closed, closes it when open. */
    public void toggle() {
        if (!dropdownEnabled) {
            return;
        }
        setChecked(!checked);
        if (filterView != null) {
            if (checked) {
                filterView.show();
            } else {
                filterView.dismiss();
            }
        }
    }
}
