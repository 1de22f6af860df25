package com.zaltenex.newclass.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * A one-time guide over the study goods page: an image that points at the part it explains, gone
 * on a tap anywhere.
 */
public class StudyDetailGuideWindow extends PopupWindow {

    private final ImageView imageView;
    private int guideType;

    public StudyDetailGuideWindow(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(v -> dismiss());
        setContentView(imageView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setGuideImage(int imageRes) {
        imageView.setImageResource(imageRes);
    }

    /** Which guide this is (where its image points). */
    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }
}
