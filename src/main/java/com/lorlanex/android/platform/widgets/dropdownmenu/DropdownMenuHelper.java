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

    /** Marks the menu open or closed: the arrow and the title follow. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        titleView.setSelected(checked);
        int icon = checked ? upIcon : downIcon;
        if (icon != 0) {
            arrowView.setImageResource(icon);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /** Opens the panel when closed, closes it when open. */
    public void toggle() {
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
