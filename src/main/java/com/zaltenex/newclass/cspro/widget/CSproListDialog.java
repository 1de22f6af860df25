/*
 * Specialises the common list dialog with this module's layouts, its own item layout and a fixed
 * reminder title. It switches to a landscape layout when the flag is set.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.widgets.CommonListDialog;
import com.lorlanex.android.studycenter.R;

public class CSproListDialog<T extends SelectableItem> extends CommonListDialog<T> {

    protected boolean isLandOrientation;


    public CSproListDialog(@NonNull Context context) {
        super(context);
        mTitle = "小过老师提醒";
    }

    @Override
    protected int getLayoutResId() {
        // The flag is read each time the layout id is requested. setLandOrientation therefore
        // affects only requests made after it is called.
        if (isLandOrientation) {
            return R.layout.cspro_layout_dialog_list_land;
        }
        return R.layout.cspro_layout_dialog_list;
    }

    @Override
    protected void handleTextColor(TextView textView, SelectableItem selectableItem) {

    }

    @Override
    protected int getItemLayout() {
        return R.layout.cspro_layout_list_dialog_item;
    }

    public void setLandOrientation(boolean landOrientation) {
        isLandOrientation = landOrientation;
    }

}
