/*
 * A vertical LinearLayout that inflates the contacts layout into itself and sets the name, phone
 * and address text on it. It also has an optional title and a modify action whose label depends on
 * whether an address exists.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltenex.newclass.order.R;

/**
 * The order's delivery contact: name, phone and address of the chosen address.
 */
public class OrderContactsLayout extends LinearLayout {
    private final TextView nameView;
    private final TextView phoneView;
    private final TextView addressView;
    private final TextView titleView;
    private final TextView modifyView;

    public OrderContactsLayout(Context context) {
        this(context, null);
    }

    public OrderContactsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below find them on this view.
        LayoutInflater.from(context).inflate(R.layout.order_widget_contacts_layout, this);
        nameView = findViewById(R.id.tv_contacts_name);
        phoneView = findViewById(R.id.tv_contacts_phone);
        addressView = findViewById(R.id.tv_contacts_address);
        titleView = findViewById(R.id.tv_contacts_title);
        modifyView = findViewById(R.id.tv_contacts_modify);
    }

    /** On the order detail the block carries its title. */
    public void setOrderDetailStyle() {
        titleView.setVisibility(VISIBLE);
    }

    public TextView getModify() {
        return modifyView;
    }

    /** hasAddress: the order has an address to change; otherwise one is to be filled in. */
    public void showModify(boolean hasAddress) {
        modifyView.setVisibility(VISIBLE);
        // The action is shown first and then labelled, so one call both reveals it and picks its
        // label for the current address state.
        modifyView.setText(hasAddress ? R.string.order_contacts_modify : R.string.order_contacts_fill);
    }

    public void hideModify() {
        modifyView.setVisibility(GONE);
    }

    /**
     * Clears name and phone and puts the select-address prompt back in the address line, the state
     * for no chosen address.
     */
    public void reset() {
        nameView.setText("");
        phoneView.setText("");
        addressView.setText(R.string.order_message_select_address);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setPhone(String phone) {
        phoneView.setText(phone);
    }

    public void setAddress(String address) {
        addressView.setText(address);
    }
}
