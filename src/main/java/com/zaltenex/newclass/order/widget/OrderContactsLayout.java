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

    public OrderContactsLayout(Context context) {
        this(context, null);
    }

    public OrderContactsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.order_widget_contacts_layout, this);
        nameView = findViewById(R.id.tv_contacts_name);
        phoneView = findViewById(R.id.tv_contacts_phone);
        addressView = findViewById(R.id.tv_contacts_address);
    }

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
