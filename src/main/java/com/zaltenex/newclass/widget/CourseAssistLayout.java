package com.zaltenex.newclass.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.wechatsale.entity.ISaleBean;

/**
 * The "me" tab's course-assistant entry: shows the assistant's entrance text once a sale bean is
 * bound, and is hidden when there is none.
 */
public class CourseAssistLayout extends LinearLayout {

    private final TextView entranceText;

    public CourseAssistLayout(Context context) {
        this(context, null);
    }

    public CourseAssistLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        entranceText = new TextView(context);
        addView(entranceText);
        setVisibility(GONE);
    }

    public void bindSaleBean(ISaleBean saleBean) {
        if (saleBean == null) {
            hide();
            return;
        }
        String text = saleBean.getEntranceDescription();
        entranceText.setText(TextUtils.isEmpty(text) ? saleBean.getTitle() : text);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
