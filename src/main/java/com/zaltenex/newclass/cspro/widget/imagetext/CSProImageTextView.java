/*
 * A vertical LinearLayout that holds a list of HtmlElement items, with an optional tag element put
 * first, plus a text colour and size read from styled attributes. setModel rebuilds the list and
 * calls load, which walks the items and stops as soon as the host Activity is finishing. Touches
 * ask getImageBitmapWrapper for a picture under the point. Because that method returns null in
 * this class, touches go to LinearLayout unless it is overridden. The view registers on the
 * EventBus in init and again on attach if needed, and unregisters on detach.
 */
package com.zaltenex.newclass.cspro.widget.imagetext;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.app.utils.htmlparser.HtmlElement;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class CSProImageTextView extends LinearLayout {
    /**
     * Set by setTag and put at the front of the list by the next setModel. A tag set later has no
     * effect until setModel runs again.
     */
    private HtmlElement mTag;
    protected int mDefaultHeight;
    protected boolean hasDetached;
    /**
     * Width minus horizontal padding, refreshed in onSizeChanged.
     */
    protected int mContentWidth;
    protected Map<String, BitmapWrapper> images;
    private float mTextSize;
    private int mTextColor;
    private List<HtmlElement> mModel = new ArrayList<>();

    public void setModel(List<HtmlElement> model) {
        if (mModel == null || model == null) {
            return;
        } else if (mModel.equals(model)) {
            return;
        }
        mModel.clear();
        if (mTag != null) {
            mModel.add(mTag);
        }
        mModel.addAll(model);
        load();
    }

    public void setTag(String tag) {
        mTag = new HtmlElement("tag", "", tag, 0, 0);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);
        int resId;
        int global = 0;
        // The last argument is defStyleRes, so 0 means no fallback style resource.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView, defStyleAttr, global);
        resId = R.styleable.ImageTextView_mainTextColor;
        //获取字体颜色
        int color = arr.getColor(resId, getResources().getColor(R.color.text_content));
        //设置字体颜色
        setTextColor(color);
        resId = R.styleable.ImageTextView_mainTextSize;
        // The size is kept in pixels. Without the attribute it is 13dp, converted to pixels for
        // this screen's density.
        float size = arr.getDimensionPixelSize(resId, DensityUtils.dip2px(context, 13));
        setTextSize(size);
        arr.recycle();
        // Registering here and again in onAttachedToWindow is the reason that method checks
        // isRegistered, which avoids a second registration.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // A height of 104dp stored in pixels.
        mDefaultHeight = DensityUtils.dip2px(context, 104);
    }

    private void load() {
        // An empty model returns at once.
        if (mModel.size() == 0) {
            return;
        }

        for (int i = 0; i < mModel.size(); i++) {
            HtmlElement e = mModel.get(i);
            // The finishing check runs only when the context is an Activity. Any other context
            // never ends the loop early.
            if (getContext() instanceof Activity) {
                if (((Activity) getContext()).isFinishing()) {
                    return;
                }
            }
        }
    }

    /**
     * The picture drawn at a point of the view, or null.
     */
    public Bitmap getImageBitmap(float x, float y) {
        return null;
    }

    /**
     * Returns null here, so the tap-to-show branch in onTouchEvent is only reached through an
     * override.
     */
    public BitmapWrapper getImageBitmapWrapper(float x, float y) {
        return null;
    }

    public void showBitmap(Bitmap showBitmap) {
    }

    public void showBitmapWrapper(BitmapWrapper imageBitmapWrapper) {
    }

    /**
     * A tap on a picture shows it: the press is taken when it lands on one, the lift shows it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        BitmapWrapper wrapper = getImageBitmapWrapper(event.getX(), event.getY());
        if (wrapper == null) {
            return super.onTouchEvent(event);
        }
        // DOWN and MOVE over a picture return true without showing it, which keeps the gesture
        // here so the lift arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showBitmap(wrapper.bitmap);
            showBitmapWrapper(wrapper);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w = 720 with 16px padding on each side gives 688.
        mContentWidth = w - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach unregisters the view, attaching again registers it anew.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // Set on detach and not reset anywhere in this class.
        hasDetached = true;
    }

    public void setTextColor(int mColor) {
        this.mTextColor = mColor;
    }

    public void setTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
    }

    /**
     * The other two constructors chain to this one, so init runs once for each instance.
     */
    public CSProImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public CSProImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProImageTextView(Context context) {
        this(context, null);
    }

}
