/*
 * A fixed 140×50 dp tip popup with a transparent background. It closes when its text is tapped or
 * when a touch lands outside it.
 */
package com.zaltenex.newclass.studycenter.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import io.vov.vitamio.widget.CustomPopupWindow;

public class CourseHideTipsWindow extends CustomPopupWindow {

    private TextView tipsTextView;

    public CourseHideTipsWindow(Context context) {
        super(context);

        // The content must be set before the text view is looked up, or findViewById has nothing
        // to search.
        setContentView(R.layout.sc_home_popup_course_hide_tips);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_background));

        tipsTextView = (TextView) findViewById(R.id.text_course_hide_tips);
        tipsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setWidth(DensityUtils.dip2px(context, 140.0F));
        setHeight(DensityUtils.dip2px(context, 50.0F));
        setOutsideTouchable(true);
    }
}
