package com.lorlanex.android.platform.model;

/**
 * A choice of a radio or multi-select list: its id, whether it is checked, and whether it stands
 * for "all" (which stays checked once chosen).
 */
public abstract class ReportItemBase {

    private boolean checked;

    public abstract int getItemId();

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Whether this choice selects everything; plain choices do not. */
    public boolean isAllSelectedState() {
        return false;
    }
}
