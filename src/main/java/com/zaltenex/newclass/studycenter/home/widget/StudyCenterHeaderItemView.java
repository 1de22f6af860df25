/*
 * A rounded white header tile with a title, an icon drawn above the title, and a red dot that can
 * be shown, hidden or shifted sideways. The layout is inflated into this RelativeLayout itself, so
 * the views it finds are its own children and are ready once construction ends.
 */
package com.zaltenex.newclass.studycenter.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlanex.android.studycenter.R;

public class StudyCenterHeaderItemView extends RelativeLayout {
    private TextView titleView;
    private Context context;
    //红点
    private View redPointView;

    public StudyCenterHeaderItemView(Context context) {
        // Delegates with null attributes so both constructors share the same setup.
        this(context,null);
    }

    public StudyCenterHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.sc_header_item_layout, this);
        titleView = findViewById(R.id.study_header_item_view);
        redPointView = findViewById(R.id.study_header_red_point_view);
        setBackgroundResource(R.drawable.shape_white_round_10dp);
    }

    public void setItem(String name,int imgResId,int padding){
        titleView.setText(name);
        Drawable drawable = getResources().getDrawable(imgResId);
        // A padding of 0 or less keeps the text view's existing compound-drawable padding.
        if(padding > 0){
            titleView.setCompoundDrawablePadding(padding);
        }
        // The icon is drawn at its own intrinsic size above the text.
        titleView.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
    }

    public void setTextPadding(int left, int top, int right, int bottom){
      titleView.setPadding(left,top,right,bottom);
    }

    public void setStudyPointView(boolean isVisibility){
        // GONE rather than INVISIBLE, so a hidden dot also gives up its space.
        redPointView.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    public void setStudyPointViewLeftMargin(int leftMargin){
        if(redPointView != null){
            // The cast expects the dot's layout params to be RelativeLayout.LayoutParams; the new
            // margin only takes effect once the params are set back on the view.
            LayoutParams layoutParams = (LayoutParams) redPointView.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            redPointView.setLayoutParams(layoutParams);
        }
    }
}
