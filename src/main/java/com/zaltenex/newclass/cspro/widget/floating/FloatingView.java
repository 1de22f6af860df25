/*
 * Base for a full-size overlay layout that inflates a fixed root, adds one content view of type T
 * that a subclass builds, and shows or hides itself by changing its visibility. Callers call
 * setContent before appear, because appear does nothing while there is no content. setContent
 * builds and adds the content once per instance. dismiss hides the overlay and reports false to
 * the listener, and any touch this layout receives calls dismiss.
 */
package com.zaltenex.newclass.cspro.widget.floating;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorlanex.android.studycenter.R;

public abstract class FloatingView<T extends View> extends RelativeLayout implements IFloating {

    /**
     * The view with id floating_root from the inflated layout; content is added under it, not
     * directly under this.
     */
    protected RelativeLayout mBlackBg;
    /**
     * Null until setContent runs. Afterwards it holds the view from buildView, which getUniView
     * hands back typed as T.
     */
    protected View mContent;
    private LayoutInflater mInflater;

    protected abstract T buildView();

    public void setOnFloatingChangedLister(OnFloatingChangedLister listener) {
        this.mOnFloatingChangedLister = listener;
    }

    protected OnFloatingChangedLister mOnFloatingChangedLister;

    /**
     * Receives true from appear and false from dismiss.
     */
    public interface OnFloatingChangedLister {
        void onChange(boolean isAppear);
    }

    public FloatingView(Context context) {
        super(context);
        init();
    }

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs from every constructor. Inflating with attachToRoot true makes floating_root a child of
     * this view, so findViewById can find it straight away.
     */
    protected void init() {
        mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.view_floating_layout, this, true);
        mBlackBg = findViewById(R.id.floating_root);
    }

    /**
     * Unlike View.isShown, only this view's own visibility is checked, not that of its ancestors.
     */
    public boolean isShown() {
        return getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("unchecked")
    protected T getUniView() {
        return (T) mContent;
    }

    public IFloating setContent() {
        // The null check keeps buildView to one call, so repeated setBitmap calls never add a
        // second child.
        if (mContent == null) {
            mContent = buildView();
            mBlackBg.addView(mContent);
        }
        return this;
    }

    public void appear() {
        // With no content yet, the overlay is not shown and the listener is not called.
        if (mContent != null) {
            setVisibility(View.VISIBLE);
            if (mOnFloatingChangedLister != null) {
                mOnFloatingChangedLister.onChange(true);
            }
        }
    }

    public void dismiss() {
        // dismiss does not check the current state, so the listener hears false even when the
        // overlay is already hidden.
        setVisibility(View.GONE);
        if (mOnFloatingChangedLister != null) {
            mOnFloatingChangedLister.onChange(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("FloatingView", "onTouch");
        this.dismiss();
        // Returning true consumes the whole gesture, so a touch on the overlay closes it and goes
        // no further.
        return true;
    }
}
