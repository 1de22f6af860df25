/*
 * Builds a shape-backed horizontal button with a left arrow image followed by a camera image, both
 * added in code by every constructor. Callers can recolour the background through setSolidColor,
 * replace only the camera image, or drop the arrow and re-center what remains.
 */
package com.zaltenex.edu.app.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.zaltenex.ghost.widget.ShapeLinearLayout;

public class ContentButton extends ShapeLinearLayout {

    private ImageView arrowIcon;
    private ImageView cameraIcon;

    public ContentButton(Context context) {
        super(context);
        initViews(context);
    }

    public ContentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ContentButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // The icons start left-aligned and vertically centred. hideArrow later switches the layout
        // to full centering.
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // left arrow
        arrowIcon = new ImageView(context);
        arrowIcon.setImageResource(R.drawable.lc_btn_content_arrow);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // There are 6 dp before the arrow and 5 dp between the arrow and the camera icon. Both are
        // converted to pixels for the device density.
        arrowParams.leftMargin = DensityUtils.dp2px(context, 6.0f);
        addView(arrowIcon, arrowParams);

        // camera icon
        cameraIcon = new ImageView(context);
        cameraIcon.setImageResource(R.drawable.lc_btn_content_camera);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dp2px(context, 5.0f);
        addView(cameraIcon, params);
    }

    public void setColor(int color) {
        setSolidColor(color);
    }

    /**
     * Only the camera image changes here, and the arrow drawable stays fixed.
     */
    public void setIcon(int resId) {
        cameraIcon.setImageResource(resId);
    }

    /**
     * GONE rather than INVISIBLE frees the arrow's width and margin, so the camera icon alone is
     * centred.
     */
    public void hideArrow() {
        arrowIcon.setVisibility(View.GONE);
        setGravity(Gravity.CENTER);
    }
}
