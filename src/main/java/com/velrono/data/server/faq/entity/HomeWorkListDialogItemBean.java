package com.velrono.data.server.faq.entity;

import com.lorlanex.android.platform.model.SelectableItem;

import java.io.Serializable;

/**
 * One choice of a list dialog: its position as the value and its text as the name.
 */
public class HomeWorkListDialogItemBean extends SelectableItem<Integer> implements Serializable {
    public HomeWorkListDialogItemBean(int arg0, String arg1) {
        super(arg1);
        setValue(arg0);
    }

    public HomeWorkListDialogItemBean() {
    }
}
