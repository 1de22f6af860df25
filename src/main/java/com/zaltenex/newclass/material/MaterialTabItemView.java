/*
 * Inflates a fixed tab layout into this ConstraintLayout and exposes only the title text inside
 * it. The Builder creates one such view per call and sets its text. All three constructors chain
 * into the three-argument one, so each instance inflates its layout once, whichever constructor
 * Android or code calls.
 */
package com.zaltenex.newclass.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.studycenter.R;

public class MaterialTabItemView extends ConstraintLayout {

    private TextView titleView;

    public MaterialTabItemView(Context context) {
        this(context, null);
    }

    public MaterialTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this view, which is
        // why findViewById on the next line can find the title.
        LayoutInflater.from(context).inflate(R.layout.material_course_tab, this);
        titleView = findViewById(R.id.text1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setText(String text) {
        // titleView is set during construction, so this can be called right after the view is
        // created.
        titleView.setText(text);
    }

    public static class Builder {

        private String text;

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Each call returns a new view. If withText was never called, text is null and the
         * TextView shows empty text.
         */
        public MaterialTabItemView build() {
            MaterialTabItemView view = new MaterialTabItemView(context);
            view.setText(text);
            return view;
        }
    }

}
