/*
 * Card view that cuts two transparent circular notches into its left and right edges, just below
 * an anchor child named by an XML attribute. The anchor id is read at construction, and the anchor
 * view is looked up once inflation finishes. Each draw then clears two circles with a CLEAR-mode
 * paint on a software layer.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

public class MissAngleCardView extends CardView {

    private Paint mPaint;

    private int mCx;

    private int mCy;

    private int mRadius;

    private final int mAnchorId;

    private View mAnchorView;

    public MissAngleCardView(@NonNull Context context) {
        this(context, null);
    }

    public MissAngleCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissAngleCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MissAngleCardView);
        // A value of -1 means no anchor was given, and in that case no notches are ever drawn.
        mAnchorId = ta.getResourceId(R.styleable.MissAngleCardView_anchor_id, -1);
        ta.recycle();

        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mPaint.setXfermode(porterDuffXfermode);
        setLayerType(LAYER_TYPE_SOFTWARE, null); // disable hardware acceleration
        // View groups skip onDraw by default, so this line is needed for the notches to be drawn
        // at all.
        setWillNotDraw(false);

        mCx = DensityUtils.dp2px(3.0F);
        mRadius = DensityUtils.dp2px(10.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnchorView == null) {
            return;
        }
        // The notch's top touches the anchor's bottom, measured in the anchor's parent
        // coordinates. The centers sit mCx outside each edge, so with a 3dp offset and a 10dp
        // radius, each notch cuts 7dp into the card.
        mCy = mAnchorView.getBottom() + mRadius;
        canvas.drawCircle(- mCx, mCy , mRadius, mPaint);
        canvas.drawCircle(getMeasuredWidth() + mCx, mCy, mRadius, mPaint);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the children exist. If no child matches, mAnchorView stays null and
        // onDraw skips the notches.
        if (mAnchorId != -1 && mAnchorView == null) {
            // 尝试找到锚点view
            mAnchorView = findViewById(mAnchorId);
        }
    }
}
